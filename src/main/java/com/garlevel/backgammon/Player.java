/*
 * Holds per-player match state: pip count (starting at 167), score, a hit flag and doubling-cube
 * ownership. It also has two checks that decide whether a doubling offer is due, based on the
 * pip-count gap between the engine's two players. Both checks read player1, player2 and the
 * current player from shared state, not from this instance.
 */
package com.garlevel.backgammon;

public class Player {
	public boolean isHited = false;
	private String name;
	private int color;
	public boolean isComputer;
	public int pipcount=167;
	public int Scorecount=1;
	public boolean isownerofdoublingcube=true;
	public Player(String name, boolean isComputer) {
		this.name = name;
		this.isComputer = isComputer;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public int getColor() {
		return color;
	}

	public String getName() {
		return name;
	}
	/**
	 * True only on player1's turn when player2.pipcount minus player1.pipcount is at most a
	 * threshold. The threshold depends on player2's count: 35 at 101 or more, 25 from 40 to 100,
	 * and 20 below 40. For example, 120 against 90 gives a gap of 30, within 35, so the result is
	 * true.
	 */
	public boolean offerDoublingTo_Ai() {
		Player player1 = BackGammonEngine.getInstance().getPlayer1();
		Player player2 = BackGammonEngine.getInstance().getPlayer2();
		
		 {
			 if(Constants.CUURRENT_PLAYER==player1)
			{
			if ((player2.pipcount >= 101)) {
				 if(((player2.pipcount-player1.pipcount)<=35))
					 
				 return true;
				
			} else if ((player2.pipcount < 101) && (player2.pipcount >= 40)) {
				 if(((player2.pipcount-player1.pipcount)<=25))
					 
				 return true;
				
			} else {
				if(((player2.pipcount-player1.pipcount)<=20))
				 
			return true;
			}
		 }
		
		}
		return false;
	}
	

	/**
	 * Mirror check for player2's turn, which also requires player2 to own the cube.
	 * player1.pipcount minus player2.pipcount must reach the same tiered threshold. For example,
	 * player2 at 80 and player1 at 110 gives 30, which meets the 25 needed.
	 */
	public boolean offerDoublingTo_Player() {
		Player player1 = BackGammonEngine.getInstance().getPlayer1();
		Player player2 = BackGammonEngine.getInstance().getPlayer2();
		

		 
			if(Constants.CUURRENT_PLAYER==player2&&player2.isownerofdoublingcube)
			{if ((player2.pipcount >= 101)) {
				 if(((player1.pipcount-player2.pipcount)>=35))
					 
				 return true;
				
			} else if ((player2.pipcount < 101) && (player2.pipcount >= 40)) {
				 if(((player1.pipcount-player2.pipcount)>=25))
					 
				 return true;
				
			} else {
				if(((player1.pipcount-player2.pipcount)>=20))
				 
			return true;
			}
			
			 }
		return false;
	}
	

}
