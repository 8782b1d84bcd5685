/*
 * Holds the game's 28 board slots as Triangle objects, sets up their starting layout, paints them,
 * and puts a saved position back on undo. The constructor loads the coin sprite data first. It
 * then fills the slots with either the standard opening or one of the learn layouts, chosen by
 * Constants.IS_RULES_SElECTED and Constants.RULE_CASES. Other code reads and changes the live
 * arrays through the getters. undo copies the backup slots into the live ones and writes the saved
 * dice, player, score, doubles and engine state back into BackGammonEngine, Constants and Score.
 */
package com.garlevel.backgammon.screen;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.backgammon.BackGammonEngine;
import com.garlevel.backgammon.BackgammonCanvas;
import com.garlevel.backgammon.BackgammonMidlet;
import com.garlevel.backgammon.Constants;
import com.garlevel.gtantra.GTantra;

public class Board {

	/**
	 * Live board slots, indexed by slot number minus one. They are rebuilt with new Triangle
	 * objects each time a create method runs, so references held from an earlier getTriangles call
	 * then point at the old objects.
	 */
	Triangle[] triangles;
	/**
	 * Same length as triangles, so undo can copy index for index. The constructor fills it with
	 * placeholder Triangle(-2, 0) entries, and undo fills it with them again when it finishes.
	 */
	Triangle[] backuptriangles = new Triangle[28];
	
	/**
	 * Saved copies of per-player and score state. undo reads these from the board that
	 * BackGrounds.getInstance().getBoard() returns, which is not necessarily this instance.
	 */
	boolean backupplayer1isownerofdoublingcube,backupplayer2isownerofdoublingcube;
	int backupplayer1pipcount,backupplayer2pipcount;
	int backupplayer1Scorecount,backupplayer2Scorecount;
	int backupscorepoint;
	/**
	 * Saved dice state. Unlike the fields above, undo reads these from this instance directly.
	 */
	boolean backupisdouble;
	boolean backupdie1isused,backupdie2isused;
	boolean backupdie1isRolled,backupdie2isRolled;
	int     backupdie1value,backupdie2value; 

	
	/**
	 * Backup placeholders are created before the live array, so undo never finds a null backup
	 * entry unless other code sets one. Sprite data is loaded before the layout is built. The
	 * coins file name comes from Constants.BoardNo, so BoardNo 2 loads "/coins_2.GT".
	 */
	public Board(){
		for(int i=0;i<backuptriangles.length;i++){
			backuptriangles[i]=new Triangle(-2, 0);
		}
		this.triangles=new Triangle[28];
		Constants.COIN_SELECTION_gTantra.Load(GTantra.getFileByteData("/coin_selection.GT", BackgammonMidlet.getInstance()), true);
		Constants.COIN_GTANTRA.Load(GTantra.getFileByteData("/coins_"+Constants.BoardNo+".GT", BackgammonMidlet.getInstance()), true);
		if(Constants.IS_RULES_SElECTED)
		createLearnBoard();
		else
		createBoard();
	}

	/**
	 * Standard opening. The loop bound TOTAL_TRIANGLE+4 must not exceed the 28-slot array, and the
	 * switch names slots 1 to 28. Red gets 5+3+5+2 = 15 coins on slots 6, 8, 13 and 24. Yellow
	 * gets 2+5+3+5 = 15 on slots 1, 12, 17 and 19. Unnamed slots get an empty two-argument
	 * Triangle.
	 */
	private void createBoard() {
		for (int i = 0; i < Constants.TOTAL_TRIANGLE+4; i++) {
			switch (i + 1) {
			case 1:
				triangles[i] = new Triangle(i + 1, Constants.YELLOW_COIN, 2);
				break;

			case 6:
				triangles[i] = new Triangle(i + 1, Constants.RED_COIN, 5);
				break;


			case 8:
				triangles[i] = new Triangle(i + 1, Constants.RED_COIN, 3);
				break;

			case 12:
				triangles[i] = new Triangle(i + 1, Constants.YELLOW_COIN, 5);
				break;

			case 13:
				triangles[i] = new Triangle(i + 1, Constants.RED_COIN, 5);
				break;

			case 17:
				triangles[i] = new Triangle(i + 1, Constants.YELLOW_COIN, 3);
				break;

			case 19:
				triangles[i] = new Triangle(i + 1, Constants.YELLOW_COIN, 5);
				break;

			case 24:
				triangles[i] = new Triangle(i + 1, Constants.RED_COIN, 2);
				break;
			// Slots 25 to 28 start with zero coins. Only slot 25 is given the number -1 instead of
			// i + 1.
			case 25:
				triangles[i] = new Triangle(-1, Constants.RED_COIN, 0);
				break;
			case 26:
				triangles[i] = new Triangle(i + 1, Constants.YELLOW_COIN, 0);
				break;
			case 27:
				triangles[i] = new Triangle(i + 1, Constants.RED_COIN, 0);
				break;
			case 28:
				triangles[i] = new Triangle(i + 1, Constants.YELLOW_COIN, 0);
				break;

			default:
				triangles[i] = new Triangle(i + 1, 0);
				break;

			}

		}

	}
	
	/**
	 * Builds a reduced position for the rule case in Constants.RULE_CASES. Every branch except
	 * default rebuilds all slots. Any value not listed, for example 11, assigns nothing, and the
	 * array keeps whatever it held.
	 */
	public void createLearnBoard(){
		switch (Constants.RULE_CASES) {
		// Cases -1, 0 and 1 share one layout: a single red coin on slot 24 and every other slot
		// empty.
		case -1:
		case 0:
		case 1:
			for (int i = 0; i < Constants.TOTAL_TRIANGLE+4; i++) {
		switch (i + 1) {
			
		case 24:
			triangles[i] = new Triangle(i + 1, Constants.RED_COIN, 1);
			break;
		case 25:
			triangles[i] = new Triangle(-1, Constants.RED_COIN, 0);
			break;
		case 26:
			triangles[i] = new Triangle(i + 1, Constants.YELLOW_COIN, 0);
			break;
		case 27:
			triangles[i] = new Triangle(i + 1, Constants.RED_COIN, 0);
			break;
		case 28:
			triangles[i] = new Triangle(i + 1, Constants.YELLOW_COIN, 0);
			break;

		default:
			triangles[i] = new Triangle(i + 1, 0);
			break;

		}

	}
			break;
		// Two yellow coins on slot 14 and two red coins on slot 24.
		case 2:
			for (int i = 0; i < Constants.TOTAL_TRIANGLE+4; i++) {
				switch (i + 1) {
				
				case 14:
					triangles[i] = new Triangle(i + 1, Constants.YELLOW_COIN, 2);
					break;
				case 24:
					triangles[i] = new Triangle(i + 1, Constants.RED_COIN, 2);
					break;
				case 25:
					triangles[i] = new Triangle(-1, Constants.RED_COIN, 0);
					break;
				case 26:
					triangles[i] = new Triangle(i + 1, Constants.YELLOW_COIN, 0);
					break;
				case 27:
					triangles[i] = new Triangle(i + 1, Constants.RED_COIN, 0);
					break;
				case 28:
					triangles[i] = new Triangle(i + 1, Constants.YELLOW_COIN, 0);
					break;

				default:
					triangles[i] = new Triangle(i + 1, 0);
					break;

				}

			}
			break;
		// Same layout as cases -1 to 1: one red coin on slot 24.
		case 3:
			for (int i = 0; i < Constants.TOTAL_TRIANGLE+4; i++) {
				switch (i + 1) {
				
							case 24:
								triangles[i] = new Triangle(i + 1, Constants.RED_COIN, 1);
								break;
							case 25:
								triangles[i] = new Triangle(-1, Constants.RED_COIN, 0);
								break;
							case 26:
								triangles[i] = new Triangle(i + 1, Constants.YELLOW_COIN, 0);
								break;
							case 27:
								triangles[i] = new Triangle(i + 1, Constants.RED_COIN, 0);
								break;
							case 28:
								triangles[i] = new Triangle(i + 1, Constants.YELLOW_COIN, 0);
								break;

							default:
								triangles[i] = new Triangle(i + 1, 0);
								break;

							}

						}
						break;
		// Yellow has 1+2+1 = 4 coins on slots 14, 18 and 20. Red has a single coin on slot 24.
		case 4:
			for (int i = 0; i < Constants.TOTAL_TRIANGLE+4; i++) {
				switch (i + 1) {
				
						case 14:
							triangles[i] = new Triangle(i + 1, Constants.YELLOW_COIN, 1);
							break;
						
						case 18:
							triangles[i] = new Triangle(i + 1, Constants.YELLOW_COIN, 2);
							break;
							
						case 20:
							triangles[i] = new Triangle(i + 1, Constants.YELLOW_COIN, 1);
							break;
							
							case 24:
								triangles[i] = new Triangle(i + 1, Constants.RED_COIN, 1);
								break;
							case 25:
								triangles[i] = new Triangle(-1, Constants.RED_COIN, 0);
								break;
							case 26:
								triangles[i] = new Triangle(i + 1, Constants.YELLOW_COIN, 0);
								break;
							case 27:
								triangles[i] = new Triangle(i + 1, Constants.RED_COIN, 0);
								break;
							case 28:
								triangles[i] = new Triangle(i + 1, Constants.YELLOW_COIN, 0);
								break;

						default:
							triangles[i] = new Triangle(i + 1, 0);
							break;

						}

					}
					break;
				
		// Slot 24 is not named here, so red has no coin on the points. Its only coins are the two
		// placed in slot 27, facing one yellow coin on slot 14.
		case 5:
			for (int i = 0; i < Constants.TOTAL_TRIANGLE+4; i++) {
						switch (i + 1) {
						
						case 14:
							triangles[i] = new Triangle(i + 1, Constants.YELLOW_COIN, 1);
							break;

							
									case 25:
										triangles[i] = new Triangle(-1, Constants.RED_COIN, 0);
										break;
									case 26:
										triangles[i] = new Triangle(i + 1, Constants.YELLOW_COIN, 0);
										break;
									case 27:
										triangles[i] = new Triangle(i + 1, Constants.RED_COIN, 2);
										break;
									case 28:
										triangles[i] = new Triangle(i + 1, Constants.YELLOW_COIN, 0);
										break;

									default:
										triangles[i] = new Triangle(i + 1, 0);
										break;

									}
						   }
						   break;
						   
		// Yellow has two coins each on slots 18 and 20. Red has one coin on slot 24.
		case 6:
			for (int i = 0; i < Constants.TOTAL_TRIANGLE+4; i++) {
						switch (i + 1) {
						
						case 18:
							triangles[i] = new Triangle(i + 1, Constants.YELLOW_COIN, 2);
							break;
							
						case 20:
							triangles[i] = new Triangle(i + 1, Constants.YELLOW_COIN, 2);
							break;
							
									case 24:
										triangles[i] = new Triangle(i + 1, Constants.RED_COIN, 1);
										break;
									case 25:
										triangles[i] = new Triangle(-1, Constants.RED_COIN, 0);
										break;
									case 26:
										triangles[i] = new Triangle(i + 1, Constants.YELLOW_COIN, 0);
										break;
									case 27:
										triangles[i] = new Triangle(i + 1, Constants.RED_COIN, 0);
										break;
									case 28:
										triangles[i] = new Triangle(i + 1, Constants.YELLOW_COIN, 0);
										break;

									default:
										triangles[i] = new Triangle(i + 1, 0);
										break;

									}
						   }
						   break;
						   
		// All 15 red coins sit on slots 1 to 6 as 4+3+3+2+2+1. Yellow has two coins on slot 24.
		case 7:
			for (int i = 0; i < Constants.TOTAL_TRIANGLE+4; i++) {
						switch (i + 1) {
						
						case 1:
							triangles[i] = new Triangle(i + 1, Constants.RED_COIN, 4);
							break;
							
						case 2:
							triangles[i] = new Triangle(i + 1, Constants.RED_COIN, 3);
							break;
							
						case 3:
							triangles[i] = new Triangle(i + 1, Constants.RED_COIN, 3);
							break;
							
						case 4:
							triangles[i] = new Triangle(i + 1, Constants.RED_COIN, 2);
							break;
							
						case 5:
							triangles[i] = new Triangle(i + 1, Constants.RED_COIN, 2);
							break;
							
						case 6:
							triangles[i] = new Triangle(i + 1, Constants.RED_COIN, 1);
							break;
							
									case 24:
										triangles[i] = new Triangle(i + 1, Constants.YELLOW_COIN, 2);
										break;
									case 25:
										triangles[i] = new Triangle(-1, Constants.RED_COIN, 0);
										break;
									case 26:
										triangles[i] = new Triangle(i + 1, Constants.YELLOW_COIN, 0);
										break;
									case 27:
										triangles[i] = new Triangle(i + 1, Constants.RED_COIN, 0);
										break;
									case 28:
										triangles[i] = new Triangle(i + 1, Constants.YELLOW_COIN, 0);
										break;

									default:
										triangles[i] = new Triangle(i + 1, 0);
										break;

									}
						   }
						   break;
						   
		// Each side has 15 coins in total. Red has 2 on slot 1 plus 13 in slot 25. Yellow has 2 on
		// slot 24 plus 13 in slot 26.
		case 8:
			for (int i = 0; i < Constants.TOTAL_TRIANGLE+4; i++) {
						switch (i + 1) {
						
						case 1:
							triangles[i] = new Triangle(i + 1, Constants.RED_COIN, 2);
							break;
							
									case 24:
										triangles[i] = new Triangle(i + 1, Constants.YELLOW_COIN, 2);
										break;
									case 25:
										triangles[i] = new Triangle(-1, Constants.RED_COIN, 13);
										break;
									case 26:
										triangles[i] = new Triangle(i + 1, Constants.YELLOW_COIN, 13);
										break;
									case 27:
										triangles[i] = new Triangle(i + 1, Constants.RED_COIN, 0);
										break;
									case 28:
										triangles[i] = new Triangle(i + 1, Constants.YELLOW_COIN, 0);
										break;

									default:
										triangles[i] = new Triangle(i + 1, 0);
										break;

									}
						   }
						   break;
						   
		// Case 9 falls through to case 10. Both leave every slot empty.
		case 9:

		case 10:
			for (int i = 0; i < Constants.TOTAL_TRIANGLE+4; i++) {
						switch (i + 1) {
						
								default:
										triangles[i] = new Triangle(i + 1, 0);
										break;

									}
						   }
						   break;
		  default:
					           break;
		               }
	         }


	/**
	 * Outside basics mode, every slot is painted. In basics mode, BASIC_CASES 3 paints only slots
	 * whose color is RED_COIN, and 4 paints only YELLOW_COIN slots. Any other BASIC_CASES value
	 * paints nothing.
	 */
	public void paintBoard(Canvas c,Paint p) {
		for (int i = 0; i < Constants.TOTAL_TRIANGLE+4; i++) {
			if(Constants.IS_BASICS_SElECTED){
				if(Constants.BASIC_CASES==3)
				{
					if(triangles[i].getColor()==Constants.RED_COIN)
					{
						triangles[i].paintTriangle(c, p);
					}
				}
				else if(Constants.BASIC_CASES==4)
				{
					if(triangles[i].getColor()==Constants.YELLOW_COIN)
					{
					   triangles[i].paintTriangle(c, p);
					}
				}
			}
			else
			triangles[i].paintTriangle(c, p);
		}
		
	}

	/**
	 * Returns the live array itself, so changes made by callers change this board.
	 */
	public Triangle[] getTriangles() {
		return triangles;
	}

	/**
	 * Always 28, because the constructor allocates that size.
	 */
	public int getTrianglesSize() {
		return triangles.length;
	}

	/**
	 * Returns the live backup array, which undo copies from and then resets.
	 */
	public Triangle[] getBackuptriangles() {
		return backuptriangles;
	}

	/**
	 * For each index with a non-null backup entry, the live slot is replaced by a new Triangle
	 * built from that backup. The rest of the restore block is inside the same loop, so it runs
	 * again for every such index. With the placeholders described above, that means every index.
	 */
	public void undo(){
		for(int i=0;i<triangles.length;i++){
			if(backuptriangles[i]!=null){
				{
					
					triangles[i]=new Triangle(backuptriangles[i]);
					
				    // Die flags come from this board's backup fields. The current player and
				    // selected coin triangle come from the BACKUP_ copies in Constants.
				    BackGammonEngine.getInstance().die1.isUsed=backupdie1isused;	
				    BackGammonEngine.getInstance().die2.isUsed=backupdie2isused;	
					
					Constants.CURRENT_COIN_SELECTED_TRIANGLE=Constants.BACKUP_CURRENT_COIN_SELECTED_TRIANGLE;
					Constants.CUURRENT_PLAYER=Constants.BACKUP_CUURRENT_PLAYER;
					BackGammonEngine.getInstance().die1.isRolled=backupdie1isRolled;
					BackGammonEngine.getInstance().die2.isRolled=backupdie2isRolled;
					
					BackGammonEngine.getInstance().die1.setValue(backupdie1value);
					BackGammonEngine.getInstance().die2.setValue(backupdie2value);
					

					
					// Ownership of the doubling cube, pip counts and score counts are restored
					// from the board that BackGrounds returns.
					BackGammonEngine.getInstance().player1.isownerofdoublingcube=BackGrounds.getInstance().getBoard().backupplayer1isownerofdoublingcube;
					BackGammonEngine.getInstance().player2.isownerofdoublingcube=BackGrounds.getInstance().getBoard().backupplayer2isownerofdoublingcube;
					BackGammonEngine.getInstance().player1.pipcount=BackGrounds.getInstance().getBoard().backupplayer1pipcount;                                              //update pipcount value
					BackGammonEngine.getInstance().player2.pipcount=BackGrounds.getInstance().getBoard().backupplayer2pipcount;                 //update pipcount value
					BackGammonEngine.getInstance().player1.Scorecount=BackGrounds.getInstance().getBoard().backupplayer1Scorecount;                                           //update score value
					BackGammonEngine.getInstance().player2.Scorecount=BackGrounds.getInstance().getBoard().backupplayer2Scorecount;
		            Score.setPoint(BackGrounds.getInstance().getBoard().backupscorepoint);
		            
				    BackGammonEngine.getInstance().isdouble=BackGrounds.getInstance().getBoard().backupisdouble;
				    
				    // Restores the doubles move values and the used flags for each part of a
				    // doubles move. Mixing restored and current flags could leave a doubles turn
				    // partly played.
				    Constants.DOUBLE_INT_VALUE_1=Constants.BACKUP_DOUBLE_INT_VALUE_1;
				    Constants.DOUBLE_INT_VALUE_2=Constants.BACKUP_DOUBLE_INT_VALUE_2;
				    Constants.DOUBLE_INT_VALUE_3=Constants.BACKUP_DOUBLE_INT_VALUE_3;
				    Constants.DOUBLE_INT_VALUE_4=Constants.BACKUP_DOUBLE_INT_VALUE_4;
				    
				    Constants.DOUBLES_VALUE_1_ISUSED=Constants.BACKUP_DOUBLES_VALUE_1_ISUSED;
				    Constants.DOUBLES_VALUE_2_ISUSED=Constants.BACKUP_DOUBLES_VALUE_2_ISUSED;

				    Constants.DOUBLES_VALUE_3_ISUSED=Constants.BACKUP_DOUBLES_VALUE_3_ISUSED;
				    Constants.DOUBLES_VALUE_3_PART_1_ISUSED=Constants.BACKUP_DOUBLES_VALUE_3_PART_1_ISUSED;
				    Constants.DOUBLES_VALUE_3_PART_2_ISUSED=Constants.BACKUP_DOUBLES_VALUE_3_PART_2_ISUSED;
				    
				    Constants.DOUBLES_VALUE_4_ISUSED=Constants.BACKUP_DOUBLES_VALUE_4_ISUSED;
				    Constants.DOUBLES_VALUE_4_PART_1_ISUSED=Constants.BACKUP_DOUBLES_VALUE_4_PART_1_ISUSED;
				    Constants.DOUBLES_VALUE_4_PART_2_ISUSED=Constants.BACKUP_DOUBLES_VALUE_4_PART_2_ISUSED;
				    Constants.DOUBLES_VALUE_4_PART_3_ISUSED=Constants.BACKUP_DOUBLES_VALUE_4_PART_3_ISUSED;
				    Constants.DOUBLES_VALUE_4_PART_4_ISUSED=Constants.BACKUP_DOUBLES_VALUE_4_PART_4_ISUSED;
				    
				    Constants.COMPUTER_DOUBLES_USAGE_OVER=Constants.BACKUP_COMPUTER_DOUBLES_USAGE_OVER;
				    
				    Constants.BEAROFF_DOUBLES_USAGE_OVER=Constants.BACKUP_BEAROFF_DOUBLES_USAGE_OVER;
					
				    // Runs only after the slots, dice and doubles flags are restored, so whatever
				    // it reads of that state is the restored version. The arrow position on the
				    // next line is then computed from the valid-move vector it leaves.
				    BackGammonEngine.getInstance().CheckValidMoves();

					Constants.CURRENT_TRIANGLE_SELECTED=ArrowSelection.getArowPosition(BackgammonCanvas.getInstance().getG(), BackGammonEngine.getInstance().getValidMovesvector(), BackGammonEngine.getInstance().triangle_height, BackgammonCanvas.getInstance().getPaintObject());
					
					// Engine states are set last, after the position and move list are in place.
					BackGammonEngine.getInstance().setEngineState(Constants.BACKUP_ENGINE_STATE);
					BackGammonEngine.getInstance().setEnginePrevState(Constants.BACKUP_ENGINE_PREV_STATE);
					BackGammonEngine.getInstance().setEngineNextState(Constants.BACKUP_ENGINE_NEXT_STATE);
				}
			}
		}
		// Resets every backup slot to a new Triangle(-2, 0) placeholder, as the constructor does.
		for(int i=0;i<this.backuptriangles.length;i++){
			backuptriangles[i]=new Triangle(-2, 0);
		}
	}
	
}
