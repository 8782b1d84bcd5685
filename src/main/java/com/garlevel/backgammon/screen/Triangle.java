/*
 * Models one board point as a stack of Coin objects that carries a color, a coin count kept beside
 * the vector and its own highlight animations, and applies a player's chosen move to the shared
 * board. addCoin reads the source and target from the engine's arrow and coin-option selections
 * and first snapshots the board, dice, players, score, doubles flags and engine states into backup
 * fields, so the backup holds the values from before the move. It then moves the source's top coin
 * to the target, sending a lone opposing coin to slot 26 or 27 first. It then updates the score,
 * marks dice or doubles steps as used and picks the engine's next state. paintTriangle renumbers
 * and draws the coins, and resetAnimations rewinds every triangle's and coin's animations.
 */
package com.garlevel.backgammon.screen;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.backgammon.BackGammonEngine;
import com.garlevel.backgammon.Constants;
import com.garlevel.gtantra.GAnim;
import com.garlevel.util.LineWalker;

import java.util.Vector;

public class Triangle {

	int triangle_id;
	/**
	 * Color constant of the coins on this point, such as Constants.RED_COIN or
	 * Constants.YELLOW_COIN; addCoin overwrites it whenever a coin lands here or a hit empties and
	 * refills the point.
	 */
	int color;
	/**
	 * Coin count kept alongside coins; addCoin changes both together, but setTotalcoin changes
	 * only this number, so the two stay equal only if callers keep them so.
	 */
	int totalcoin;
	/**
	 * Stack of Coin objects whose last element is the top coin, the one that is picked, moved or
	 * hit.
	 */
	public Vector coins = new Vector();
	/**
	 * Each triangle owns its own animation instances, so resetAnimations has to rewind them
	 * triangle by triangle.
	 */
	GAnim trianim_down = new GAnim(Constants.COIN_SELECTION_gTantra, 10);
	GAnim trianim_up = new GAnim(Constants.COIN_SELECTION_gTantra, 0);
	GAnim boxanim = new GAnim(Constants.COIN_SELECTION_gTantra, 13);
	LineWalker lineWalker = new LineWalker();

	/**
	 * Fills coins with totalcoin fresh Coin objects; color stays at the int default 0 until
	 * setColor is called.
	 */
	public Triangle(int triangle_id, int totalcoin) {
		this.triangle_id = triangle_id;
		this.totalcoin = totalcoin;
		createCoin();
	}

	public Triangle(int triangle_id, int color, int totalcoin) {
		this.triangle_id = triangle_id;
		this.color = color;
		this.totalcoin = totalcoin;
		createCoin();
	}

	/**
	 * Copies id, color and count but builds new Coin objects through createCoin, so the copy keeps
	 * none of the source coins' own state such as ispicked or isvisible; addCoin uses it for the
	 * board backups.
	 */
	public Triangle(Triangle source_triangle) {
		this.triangle_id = source_triangle.triangle_id;
		this.color = source_triangle.color;
		this.totalcoin = source_triangle.totalcoin;
		createCoin();
	}

	public int getTriangle_id() {
		return triangle_id;
	}

	public int getColor() {
		return color;
	}

	public LineWalker getLineWalker() {
		return lineWalker;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public int getTotalcoin() {
		return totalcoin;
	}

	public void setTotalcoin(int totalcoin) {
		this.totalcoin = totalcoin;
	}

	/**
	 * Renumbers every coin by its current vector index before drawing, so after coins are added or
	 * removed the ids run from 0 to size minus 1 again; a point that lost the top of three coins
	 * draws ids 0 and 1.
	 */
	public void paintTriangle(Canvas canvas, Paint paint) {
		// make the total coin index dynamic
		for (int c = 0; c < coins.size(); c++) {
			((Coin) coins.elementAt(c)).coinid = c;
		}
		// Drawing is a separate pass, so every id is already current when any coin is drawn.
		for (int c = 0; c < coins.size(); c++) {
			((Coin) coins.elementAt(c)).drawCoin(canvas, this, paint);
		}
	}

	/**
	 * Appends rather than replaces, which is why it runs only from the constructors, where coins
	 * starts empty; a count of 0 or less adds nothing.
	 */
	private void createCoin() {
		for (int i = 0; i < totalcoin; i++) {
			coins.addElement(new Coin());
		}
	}

	/**
	 * Applies the move currently selected in the engine. Preconditions: both selection indexes
	 * must be in range of the engine's vectors and the source point must hold at least one coin,
	 * otherwise elementAt or lastElement throws.
	 */
	public static void addCoin() {
		// Works on copies of the engine's vectors, so changes the engine makes to its own vectors
		// during the move cannot shift the indexes read below.
		Vector tempvalidmoves = new Vector(BackGammonEngine.getInstance()
				.getValidMovesvector());
		Vector tempvalidmovesOptions = new Vector(BackGammonEngine
				.getInstance().getValidoptionvector());

		Triangle[] triangle = BackGrounds.getInstance().getBoard()
				.getTriangles();
		Triangle[] backuptriangles = BackGrounds.getInstance().getBoard()
				.getBackuptriangles();
		// Takes the backup before anything is changed; each backup triangle gets only id, color
		// and count, with new coins.
		for (int c = 0; c < triangle.length; c++) {
			backuptriangles[c] = new Triangle(triangle[c]);

			// These state copies sit inside the triangle loop, so they are written once per
			// triangle, each time with the same pre-move values.
			BackGrounds.getInstance().getBoard().backupdie1isused = BackGammonEngine
					.getInstance().die1.isUsed;
			BackGrounds.getInstance().getBoard().backupdie2isused = BackGammonEngine
					.getInstance().die2.isUsed;

			Constants.BACKUP_CURRENT_TRIANGLE_SELECTED = Constants.CURRENT_TRIANGLE_SELECTED;
			Constants.BACKUP_CURRENT_COIN_SELECTED_TRIANGLE = Constants.CURRENT_COIN_SELECTED_TRIANGLE;
			Constants.BACKUP_CUURRENT_PLAYER = Constants.CUURRENT_PLAYER;
			BackGrounds.getInstance().getBoard().backupdie1isRolled = BackGammonEngine
					.getInstance().die1.isRolled;
			BackGrounds.getInstance().getBoard().backupdie2isRolled = BackGammonEngine
					.getInstance().die2.isRolled;
			BackGrounds.getInstance().getBoard().backupdie1value = BackGammonEngine
					.getInstance().die1.getValue();
			BackGrounds.getInstance().getBoard().backupdie2value = BackGammonEngine
					.getInstance().die2.getValue();
			BackGrounds.getInstance().getBoard().backupplayer1isownerofdoublingcube = BackGammonEngine
					.getInstance().player1.isownerofdoublingcube;
			BackGrounds.getInstance().getBoard().backupplayer2isownerofdoublingcube = BackGammonEngine
					.getInstance().player2.isownerofdoublingcube;
			BackGrounds.getInstance().getBoard().backupplayer1pipcount = BackGammonEngine
					.getInstance().player1.pipcount;
			BackGrounds.getInstance().getBoard().backupplayer2pipcount = BackGammonEngine
					.getInstance().player2.pipcount;
			BackGrounds.getInstance().getBoard().backupplayer1Scorecount = BackGammonEngine
					.getInstance().player1.Scorecount;
			BackGrounds.getInstance().getBoard().backupplayer2Scorecount = BackGammonEngine
					.getInstance().player2.Scorecount;

			BackGrounds.getInstance().getBoard().backupscorepoint = Score
					.getPoint();

			BackGrounds.getInstance().getBoard().backupisdouble = BackGammonEngine
					.getInstance().isdouble;
			Constants.BACKUP_DOUBLE_INT_VALUE_1 = Constants.DOUBLE_INT_VALUE_1;
			Constants.BACKUP_DOUBLE_INT_VALUE_2 = Constants.DOUBLE_INT_VALUE_2;
			Constants.BACKUP_DOUBLE_INT_VALUE_3 = Constants.DOUBLE_INT_VALUE_3;
			Constants.BACKUP_DOUBLE_INT_VALUE_4 = Constants.DOUBLE_INT_VALUE_4;

			Constants.BACKUP_DOUBLES_VALUE_1_ISUSED = Constants.DOUBLES_VALUE_1_ISUSED;
			Constants.BACKUP_DOUBLES_VALUE_2_ISUSED = Constants.DOUBLES_VALUE_2_ISUSED;
			Constants.BACKUP_DOUBLES_VALUE_3_ISUSED = Constants.DOUBLES_VALUE_3_ISUSED;
			Constants.BACKUP_DOUBLES_VALUE_3_PART_1_ISUSED = Constants.DOUBLES_VALUE_3_PART_1_ISUSED;
			Constants.BACKUP_DOUBLES_VALUE_3_PART_2_ISUSED = Constants.DOUBLES_VALUE_3_PART_2_ISUSED;
			Constants.BACKUP_DOUBLES_VALUE_4_ISUSED = Constants.DOUBLES_VALUE_4_ISUSED;
			Constants.BACKUP_DOUBLES_VALUE_4_PART_1_ISUSED = Constants.DOUBLES_VALUE_4_PART_1_ISUSED;
			Constants.BACKUP_DOUBLES_VALUE_4_PART_2_ISUSED = Constants.DOUBLES_VALUE_4_PART_2_ISUSED;
			Constants.BACKUP_DOUBLES_VALUE_4_PART_3_ISUSED = Constants.DOUBLES_VALUE_4_PART_3_ISUSED;
			Constants.BACKUP_DOUBLES_VALUE_4_PART_4_ISUSED = Constants.DOUBLES_VALUE_4_PART_4_ISUSED;

			// Engine states are saved here because the setEngineState and setEngineNextState calls
			// below change them.
			Constants.BACKUP_ENGINE_STATE = BackGammonEngine.getInstance()
					.getEngineState();
			Constants.BACKUP_ENGINE_PREV_STATE = BackGammonEngine
					.getInstance().getEnginePrevState();
			Constants.BACKUP_ENGINE_NEXT_STATE = BackGammonEngine
					.getInstance().getEngineNextState();

			Constants.BACKUP_COMPUTER_DOUBLES_USAGE_OVER = Constants.COMPUTER_DOUBLES_USAGE_OVER;
			Constants.BACKUP_BEAROFF_DOUBLES_USAGE_OVER = Constants.BEAROFF_DOUBLES_USAGE_OVER;
		}
		// Source point: the triangle id of the arrow selection at the current arrow index.
		int selectedtriangle = ((ArrowSelection) tempvalidmoves
				.elementAt(Constants.CURRENT_TRIANGLE_SELECTED))
				.getTriangle_id();

		// Target point: the triangle id of the chosen coin option; the same option also supplies
		// the die value spent by this move.
		int selectedcoinoption = ((CoinSelection) tempvalidmovesOptions
				.elementAt(Constants.CURRENT_COIN_SELECTED_TRIANGLE))
				.getTriangle_id();

		// -1 is mapped to slot 24, which the scoring further down treats as bearing a coin off;
		// for example, an option with id -1 taken from source 2 scores 3.
		if (selectedcoinoption == -1) {
			selectedcoinoption = 24;
		}

		int dievaluerollednow = ((CoinSelection) tempvalidmovesOptions
				.elementAt(Constants.CURRENT_COIN_SELECTED_TRIANGLE))
				.getDievalue();

		// Same source and target: only the in-triangle translation runs, no coin changes points
		// and no die is marked.
		if (selectedtriangle == selectedcoinoption) {
			// arrow is on the triangle the coin is taken from

			BackGammonEngine.getInstance().translateCoinWithinTriangle(true);
			BackGammonEngine.getInstance().setEngineState(25);
		
			// A next state is chosen only while the top coin is still picked: 24 with doubles, 27
			// when the previous state was 28, else 20; otherwise the next state is left unchanged.
			if (((Coin) triangle[selectedtriangle].coins.lastElement()).ispicked == true) {
				if (BackGammonEngine.getInstance().isdouble) {
					BackGammonEngine.getInstance().setEngineNextState(24);
				} else if (BackGammonEngine.getInstance().getEnginePrevState() == 28) {
					BackGammonEngine.getInstance().setEngineNextState(27);
				} else {

					BackGammonEngine.getInstance().setEngineNextState(20);
				}
			}
		} else {
			// arrow points to another triangle:
			// a lone opposite coin there (blot) is hit and sent to the bar,
			// otherwise the coin is simply moved

			if (selectedtriangle != selectedcoinoption) {
				// Assigned on every path below and read at the end to set the target's color again
				// after a hit.
				boolean yellowdoblotishitted;
				boolean reddoblotishitted;
				// Player 1 landing on a single yellow coin hits it; player 1 moves red coins, as
				// the color set further down shows.
				if (triangle[selectedcoinoption].totalcoin == 1
						&& triangle[selectedcoinoption].getColor() == Constants.YELLOW_COIN
						&& Constants.CUURRENT_PLAYER==BackGammonEngine.getInstance().getPlayer1()) {

					// The hit coin goes to slot 27, which collects yellow coins, and is hidden
					// there.
					triangle[27].totalcoin++;
					triangle[27]
							.coins
							.addElement(
									triangle[selectedcoinoption].coins
											.lastElement());
					triangle[27].setColor(Constants.YELLOW_COIN);
					((Coin) triangle[27].coins.lastElement())
							.isvisible = false;

					// Takes the hit coin off the target and decrements its count, so the point is
					// empty before the mover arrives.
					triangle[selectedcoinoption].coins.removeElementAt(
							triangle[selectedcoinoption].coins.indexOf(
									triangle[selectedcoinoption].coins
											.lastElement()));

					triangle[selectedcoinoption].totalcoin--;

					// Non-touch devices animate within the triangle; touch devices translate
					// between the two points with the hit flag set to true.
					if (!Constants.touchPhone) {
						
						BackGammonEngine.getInstance()
								.translateCoinWithinTriangle(true);
					} else {
						
						BackGammonEngine
								.getInstance()
								.translateCoinOfTriangleForPlayer(
										selectedtriangle, selectedcoinoption,
										dievaluerollednow, true,
										Constants.NEW_RED_BIG_COIN);
					}
					
					BackGammonEngine.getInstance().setEngineState(25);

					// Clears the picked mark on the moving coin before it is appended, since the
					// same Coin object sits in both vectors until the source removal after the
					// branches.
					if (((Coin) triangle[selectedtriangle].coins.lastElement()).ispicked == true) {
						((Coin) triangle[selectedtriangle].coins.lastElement()).ispicked = false;
					}

					// Appends the source's top coin to the target; it stays in the source vector
					// too until it is removed after the branch.
					triangle[selectedcoinoption].coins.addElement(
							triangle[selectedtriangle].coins
									.lastElement());

					triangle[selectedcoinoption].totalcoin++;
					triangle[selectedcoinoption].setColor(Constants.RED_COIN);
				    BackGammonEngine.getInstance().player2.isHited= true; 
				// Score for a hit by player 1: the third argument is the target index plus one, so
				// target 4 passes 5.
				Score.updateScore(dievaluerollednow, true, selectedcoinoption+1);
					yellowdoblotishitted = true;
					reddoblotishitted = false;
			} else if (triangle[selectedcoinoption].totalcoin == 1
						&& triangle[selectedcoinoption].getColor() == Constants.RED_COIN
						&& Constants.CUURRENT_PLAYER == BackGammonEngine.getInstance().getPlayer2()) {

					// Mirror case for player 2 hitting a lone red coin: the coin goes to slot 26,
					// the mover turns the point yellow and player 1 is marked as hit.
					triangle[26].totalcoin++;
					triangle[26]
							.coins
							.addElement(
									triangle[selectedcoinoption].coins
											.lastElement());
					triangle[26].setColor(Constants.RED_COIN);
					((Coin) triangle[26].coins.lastElement())
							.isvisible = false;

					triangle[selectedcoinoption].coins.removeElementAt(
							triangle[selectedcoinoption].coins.indexOf(
									triangle[selectedcoinoption].coins
											.lastElement()));

					triangle[selectedcoinoption].totalcoin--;

					if (!Constants.touchPhone) {
						
						BackGammonEngine.getInstance()
								.translateCoinWithinTriangle(true);
					} else {
						BackGammonEngine
								.getInstance()
								.translateCoinOfTriangleForPlayer(
										selectedtriangle, selectedcoinoption,
										dievaluerollednow, true,
										Constants.NEW_RED_BIG_COIN);
					}
					
					BackGammonEngine.getInstance().setEngineState(25);

					if (((Coin) triangle[selectedtriangle].coins.lastElement()).ispicked == true) {
						((Coin) triangle[selectedtriangle].coins.lastElement()).ispicked = false;
					}

					triangle[selectedcoinoption].coins.addElement(
							triangle[selectedtriangle].coins
									.lastElement());

					triangle[selectedcoinoption].totalcoin++;
					triangle[selectedcoinoption]
							.setColor(Constants.YELLOW_COIN);
                    BackGammonEngine.getInstance().player1.isHited= true; 
					// The third argument counts from the other end, TOTAL_TRIANGLE minus the
					// target index.
					Score.updateScore(dievaluerollednow, true, Constants.TOTAL_TRIANGLE-selectedcoinoption);
					yellowdoblotishitted = false;
					reddoblotishitted = true;
				} else {
					
					// Plain move without a hit: touch devices translate with the hit flag false.
					if (!Constants.touchPhone) {
						
						BackGammonEngine.getInstance()
								.translateCoinWithinTriangle(true);
					} else {
						BackGammonEngine
								.getInstance()
								.translateCoinOfTriangleForPlayer(
										selectedtriangle, selectedcoinoption,
										dievaluerollednow, false,
										Constants.NEW_RED_BIG_COIN);
					}
					BackGammonEngine.getInstance().setEngineState(25);

					if (((Coin) triangle[selectedtriangle].coins.lastElement()).ispicked == true) {
						((Coin) triangle[selectedtriangle].coins.lastElement()).ispicked = false;
					}

					triangle[selectedcoinoption].coins.addElement(
							triangle[selectedtriangle].coins
									.lastElement());

					// Unlike in the hit branches, the arriving coin is hidden here.
					triangle[selectedcoinoption].totalcoin++;
					((Coin) triangle[selectedcoinoption].coins.lastElement())
							.isvisible = false;

					// The mover's color follows the player: player 1 makes the point red, anyone
					// else yellow.
					if (Constants.CUURRENT_PLAYER==BackGammonEngine.getInstance().getPlayer1()) {
						triangle[selectedcoinoption].setColor(Constants.RED_COIN);
					} else {
						triangle[selectedcoinoption]
								.setColor(Constants.YELLOW_COIN);
					}
					// check for off coin point update
					if (selectedcoinoption == 24) {
						// Bearing off to slot 24 scores by source index: sources 0 to 5 pass 1 to
						// 6, so source 3 passes 4, and any other source makes no score call.
						switch (selectedtriangle) {
						case 0: {

							Score.updateScore(1, false, 0);
						}
							break;
						case 1: {

							Score.updateScore(2, false, 0);
						}
							break;
						case 2: {

							Score.updateScore(3, false, 0);
						}
							break;
						case 3: {

							Score.updateScore(4, false, 0);
						}
							break;
						case 4: {

							Score.updateScore(5, false, 0);
						}
							break;
						case 5: {

							Score.updateScore(6, false, 0);
						}
							break;
						}
					}
				   else{
					   // Other targets score the die value, except slot 25, which scores
					   // TOTAL_TRIANGLE minus the source index instead.
					   Score.updateScore(selectedcoinoption == 25 ? Constants.TOTAL_TRIANGLE - selectedtriangle : dievaluerollednow, false, 0);
				   } 
					yellowdoblotishitted = false;
					reddoblotishitted = false;
				}

				// The moving coin leaves the source only now, because the target append above
				// reads the same lastElement; removing it first would move the coin beneath it
				// instead.
				triangle[selectedtriangle].coins.removeElement(
						triangle[selectedtriangle].coins.lastElement());
				triangle[selectedtriangle].totalcoin--;

				// Without doubles, die1 is tried first, then die2, then their sum; with 3 and 5
				// rolled, a move of 5 marks die2, a move of 8 marks both, and a value matching
				// none marks nothing.
				if (!BackGammonEngine.getInstance().isdouble) {

					if ((dievaluerollednow == BackGammonEngine.getInstance().die1
							.getValue())
							&& (!BackGammonEngine.getInstance().die1.isUsed))
					{
						BackGammonEngine.getInstance().die1.isUsed = true;
					} else if ((dievaluerollednow == BackGammonEngine
							.getInstance().die2.getValue())
							&& (!BackGammonEngine.getInstance().die2.isUsed))
					// d2 is used depending on value rolled
					{
						BackGammonEngine.getInstance().die2.isUsed = true;
					} else {
						// both dice used
						if ((dievaluerollednow == BackGammonEngine.getInstance().die1
								.getValue()
								+ BackGammonEngine.getInstance().die2
										.getValue())
								&& (!BackGammonEngine.getInstance().die1.isUsed)
								&& (!BackGammonEngine.getInstance().die2.isUsed)) {
							BackGammonEngine.getInstance().die2.isUsed = true;
							BackGammonEngine.getInstance().die1.isUsed = true;
						}
					}
				} else {
					// With doubles, four VALUE flags plus PART flags record progress through the
					// move set; each branch marks the matched value together with a fixed set of
					// other flags, and value 1 closes all four values at once.
					if ((dievaluerollednow == Constants.DOUBLE_INT_VALUE_1)
							&& Constants.DOUBLES_VALUE_1_ISUSED == false) {
						// FIRST DOUBLE VALUE ISUSED
						Constants.DOUBLES_VALUE_1_ISUSED = true;
						Constants.DOUBLES_VALUE_2_ISUSED = true;
						Constants.DOUBLES_VALUE_3_ISUSED = true;
						Constants.DOUBLES_VALUE_4_ISUSED = true;
					} else if ((dievaluerollednow == Constants.DOUBLE_INT_VALUE_2)
							&& Constants.DOUBLES_VALUE_2_ISUSED == false
							&& Constants.DOUBLES_VALUE_4_PART_1_ISUSED == false) {
						// SECOND DOUBLE VALUE ISUSED UPDATE 4TH PART 1 ALSO
						Constants.DOUBLES_VALUE_1_ISUSED = true;
						// Value 2 while part 1 of value 4 is open: values 1 to 3 and parts 1 to 3
						// of value 4 become used, while value 4 and its part 4 stay open.
						Constants.DOUBLES_VALUE_2_ISUSED = true;
						Constants.DOUBLES_VALUE_3_ISUSED = true;

						Constants.DOUBLES_VALUE_4_ISUSED = false;
						Constants.DOUBLES_VALUE_4_PART_1_ISUSED = true;
						Constants.DOUBLES_VALUE_4_PART_2_ISUSED = true;
						Constants.DOUBLES_VALUE_4_PART_3_ISUSED = true;
						Constants.DOUBLES_VALUE_4_PART_4_ISUSED = false;
					} else if ((dievaluerollednow == Constants.DOUBLE_INT_VALUE_2)
							&& Constants.DOUBLES_VALUE_2_ISUSED == false
							&& Constants.DOUBLES_VALUE_4_PART_1_ISUSED == true) {
						// SECOND DOUBLE VALUE ISUSED AND 4TH PART 1 ISUSED
						// AND 4TH PART 2 ISUSED AND 4TH PART 3 ISUSED
						// UPDATE 4TH PART ALSO
						Constants.DOUBLES_VALUE_1_ISUSED = true;
						// Value 2 after part 1 of value 4: every doubles flag is set, which ends
						// the doubles at the check below.
						Constants.DOUBLES_VALUE_2_ISUSED = true;
						Constants.DOUBLES_VALUE_3_ISUSED = true;
						Constants.DOUBLES_VALUE_4_ISUSED = true;
						Constants.DOUBLES_VALUE_4_PART_1_ISUSED = true;
						Constants.DOUBLES_VALUE_4_PART_2_ISUSED = true;
						Constants.DOUBLES_VALUE_4_PART_3_ISUSED = true;
						Constants.DOUBLES_VALUE_4_PART_4_ISUSED = true;
					} else if ((dievaluerollednow == Constants.DOUBLE_INT_VALUE_3)
							&& Constants.DOUBLES_VALUE_3_ISUSED == false) {
						// THIRD DOUBLE VALUE IS NOT ISUSED

						Constants.DOUBLES_VALUE_1_ISUSED = true;
						Constants.DOUBLES_VALUE_2_ISUSED = true;

						// First use of value 3 with no part of value 3 and neither of the first
						// two parts of value 4 spent: marks part 1 of value 3 and parts 1 and 2 of
						// value 4, leaving values 3 and 4 open; a part pattern matching none of
						// these three tests marks only values 1 and 2.
						if (Constants.DOUBLES_VALUE_3_PART_1_ISUSED == false
								&& Constants.DOUBLES_VALUE_3_PART_2_ISUSED == false
								&& Constants.DOUBLES_VALUE_4_PART_1_ISUSED == false
								&& Constants.DOUBLES_VALUE_4_PART_2_ISUSED == false) {
							Constants.DOUBLES_VALUE_3_PART_1_ISUSED = true;

							Constants.DOUBLES_VALUE_4_ISUSED = false;
							Constants.DOUBLES_VALUE_4_PART_1_ISUSED = true;
							Constants.DOUBLES_VALUE_4_PART_2_ISUSED = true;
							Constants.DOUBLES_VALUE_4_PART_3_ISUSED = false;
							Constants.DOUBLES_VALUE_4_PART_4_ISUSED = false;

						}

						else if (Constants.DOUBLES_VALUE_3_PART_1_ISUSED == false
								&& Constants.DOUBLES_VALUE_3_PART_2_ISUSED == false
								&& Constants.DOUBLES_VALUE_4_PART_1_ISUSED == true) {
							// 3RD PART1 ISUSED AND 3RD PART2 ISUSED UPDATE
							// 4TH PART
							Constants.DOUBLES_VALUE_3_PART_1_ISUSED = true;
							// Value 3 after part 1 of value 4 is spent: closes value 3 and parts 1
							// to 3 of value 4.
							Constants.DOUBLES_VALUE_3_PART_2_ISUSED = true;
							Constants.DOUBLES_VALUE_3_ISUSED = true;
							Constants.DOUBLES_VALUE_4_ISUSED = false;
							Constants.DOUBLES_VALUE_4_PART_1_ISUSED = true;
							Constants.DOUBLES_VALUE_4_PART_2_ISUSED = true;
							Constants.DOUBLES_VALUE_4_PART_3_ISUSED = true;
							Constants.DOUBLES_VALUE_4_PART_4_ISUSED = false;
						}

						else if (Constants.DOUBLES_VALUE_3_PART_1_ISUSED == true
								&& Constants.DOUBLES_VALUE_3_PART_2_ISUSED == false) {
							// 3RD PART1 ISUSED UPDATE 3RD PART
							Constants.DOUBLES_VALUE_3_PART_2_ISUSED = true;
							// Second part of value 3 closes value 3 and value 4 as well.
							Constants.DOUBLES_VALUE_3_ISUSED = true;
							Constants.DOUBLES_VALUE_4_ISUSED = true;
						}

					} else if ((dievaluerollednow == Constants.DOUBLE_INT_VALUE_4)
							&& Constants.DOUBLES_VALUE_4_ISUSED == false) {
						// LAST DOUBLE VALUE NOT ISUSED

						if (Constants.DOUBLES_VALUE_4_PART_1_ISUSED == false
								&& Constants.DOUBLES_VALUE_4_PART_2_ISUSED == false
								&& Constants.DOUBLES_VALUE_4_PART_3_ISUSED == false
								&& Constants.DOUBLES_VALUE_4_PART_4_ISUSED == false) {

							// Value 4 advances one part per move: none spent gives part 1, part 1
							// gives part 2, and so on; each step closes more of the smaller
							// values, and part 4 also closes value 4 itself.
							Constants.DOUBLES_VALUE_4_PART_1_ISUSED = true;

							Constants.DOUBLES_VALUE_1_ISUSED = true;

						}

						else if (Constants.DOUBLES_VALUE_4_PART_1_ISUSED == true
								&& Constants.DOUBLES_VALUE_4_PART_2_ISUSED == false
								&& Constants.DOUBLES_VALUE_4_PART_3_ISUSED == false
								&& Constants.DOUBLES_VALUE_4_PART_4_ISUSED == false) {

							Constants.DOUBLES_VALUE_4_PART_2_ISUSED = true;

							Constants.DOUBLES_VALUE_1_ISUSED = true;
							Constants.DOUBLES_VALUE_2_ISUSED = true;
							Constants.DOUBLES_VALUE_3_PART_1_ISUSED = true;

						}

						else if (Constants.DOUBLES_VALUE_4_PART_1_ISUSED == true
								&& Constants.DOUBLES_VALUE_4_PART_2_ISUSED == true
								&& Constants.DOUBLES_VALUE_4_PART_3_ISUSED == false
								&& Constants.DOUBLES_VALUE_4_PART_4_ISUSED == false) {

							Constants.DOUBLES_VALUE_4_PART_3_ISUSED = true;

							Constants.DOUBLES_VALUE_1_ISUSED = true;

							Constants.DOUBLES_VALUE_2_ISUSED = true;

							Constants.DOUBLES_VALUE_3_PART_1_ISUSED = true;
							Constants.DOUBLES_VALUE_3_PART_2_ISUSED = true;
							Constants.DOUBLES_VALUE_3_ISUSED = true;

						}

						else if (Constants.DOUBLES_VALUE_4_PART_1_ISUSED == true
								&& Constants.DOUBLES_VALUE_4_PART_2_ISUSED == true
								&& Constants.DOUBLES_VALUE_4_PART_3_ISUSED == true
								&& Constants.DOUBLES_VALUE_4_PART_4_ISUSED == false) {

							Constants.DOUBLES_VALUE_4_PART_4_ISUSED = true;

							Constants.DOUBLES_VALUE_1_ISUSED = true;

							Constants.DOUBLES_VALUE_2_ISUSED = true;

							Constants.DOUBLES_VALUE_3_PART_1_ISUSED = true;
							Constants.DOUBLES_VALUE_3_PART_2_ISUSED = true;
							Constants.DOUBLES_VALUE_3_ISUSED = true;
							Constants.DOUBLES_VALUE_4_ISUSED = true;

						}
					}

					// Once all four values are spent, both dice are marked, which feeds the
					// both-dice check below.
					if ((Constants.DOUBLES_VALUE_1_ISUSED)
							&& (Constants.DOUBLES_VALUE_2_ISUSED)
							&& (Constants.DOUBLES_VALUE_3_ISUSED)
							&& (Constants.DOUBLES_VALUE_4_ISUSED)) {
						BackGammonEngine.getInstance().die1.isUsed = true;
						BackGammonEngine.getInstance().die2.isUsed = true;

					}

				}

				// both dice used up
				if (BackGammonEngine.getInstance().die1.isUsed
						&& BackGammonEngine.getInstance().die2.isUsed) {

					// The first time both dice are spent while BEAROFF_DOUBLES_USAGE_OVER is
					// false, the dice are reopened and the flag is set, so play continues in state
					// 27; the next time, the turn ends.
					if (!Constants.BEAROFF_DOUBLES_USAGE_OVER) {
						BackGammonEngine.getInstance().die2.isUsed = false;
						BackGammonEngine.getInstance().die1.isUsed = false;
						BackGammonEngine.getInstance()
								.resetCurrentTrianglePosition();
						BackGammonEngine.getInstance().setEngineNextState(27);

						Constants.BEAROFF_DOUBLES_USAGE_OVER = true;
					} else if (Constants.BEAROFF_DOUBLES_USAGE_OVER) {
						// End of turn: both dice unrolled and unused, DICE_ROLL_COUNTER set to 5
						// and next state 21.
						BackGammonEngine.getInstance().die2.isRolled = false;
						BackGammonEngine.getInstance().die1.isRolled = false;
						BackGammonEngine.getInstance().die2.isUsed = false;
						BackGammonEngine.getInstance().die1.isUsed = false;
						Constants.DICE_ROLL_COUNTER = 5;
						BackGammonEngine.getInstance().setEngineNextState(21);
					}

				} else {

					// give back the control for proper selection of coin
					// if more than one coins on same position

					BackGammonEngine.getInstance()
							.resetCurrentTrianglePosition();

					if (BackGammonEngine.getInstance().isdouble) {
						// When the current player can bear off with doubles, the value-4 part
						// progress decides the dice flags and BEAROFF_DOUBLES_USAGE_OVER; the
						// first four tests need value 4 open and differ in their parts, and the
						// fifth needs it closed, so at most one applies, and any other pattern
						// leaves the flags unchanged.
						if (BackGammonEngine.getInstance().getBearOff()
								.getInstance()
								.canDoBearOff(Constants.CUURRENT_PLAYER)) {
							if (!Constants.DOUBLES_VALUE_4_ISUSED
									&& !Constants.DOUBLES_VALUE_4_PART_1_ISUSED
									&& !Constants.DOUBLES_VALUE_4_PART_2_ISUSED
									&& !Constants.DOUBLES_VALUE_4_PART_3_ISUSED
									&& !Constants.DOUBLES_VALUE_4_PART_4_ISUSED) {
								BackGammonEngine.getInstance().die1.isUsed = false;
								BackGammonEngine.getInstance().die2.isUsed = false;
								Constants.BEAROFF_DOUBLES_USAGE_OVER = false;
							}
							if (!Constants.DOUBLES_VALUE_4_ISUSED
									&& Constants.DOUBLES_VALUE_4_PART_1_ISUSED
									&& !Constants.DOUBLES_VALUE_4_PART_2_ISUSED
									&& !Constants.DOUBLES_VALUE_4_PART_3_ISUSED
									&& !Constants.DOUBLES_VALUE_4_PART_4_ISUSED) {
								BackGammonEngine.getInstance().die1.isUsed = true;
								BackGammonEngine.getInstance().die2.isUsed = false;
								Constants.BEAROFF_DOUBLES_USAGE_OVER = false;
							}
							if (!Constants.DOUBLES_VALUE_4_ISUSED
									&& Constants.DOUBLES_VALUE_4_PART_1_ISUSED
									&& Constants.DOUBLES_VALUE_4_PART_2_ISUSED
									&& !Constants.DOUBLES_VALUE_4_PART_3_ISUSED
									&& !Constants.DOUBLES_VALUE_4_PART_4_ISUSED) {
								// Two parts spent: the dice reopen but the flag is set, so the
								// next time both dice are spent the turn ends.
								BackGammonEngine.getInstance().die1.isUsed = false;
								BackGammonEngine.getInstance().die2.isUsed = false;
								Constants.BEAROFF_DOUBLES_USAGE_OVER = true;
							}
							if (!Constants.DOUBLES_VALUE_4_ISUSED
									&& Constants.DOUBLES_VALUE_4_PART_1_ISUSED
									&& Constants.DOUBLES_VALUE_4_PART_2_ISUSED
									&& Constants.DOUBLES_VALUE_4_PART_3_ISUSED
									&& !Constants.DOUBLES_VALUE_4_PART_4_ISUSED) {
								BackGammonEngine.getInstance().die1.isUsed = true;
								BackGammonEngine.getInstance().die2.isUsed = false;
								Constants.BEAROFF_DOUBLES_USAGE_OVER = true;
							}
							if (Constants.DOUBLES_VALUE_4_ISUSED) {
								BackGammonEngine.getInstance().die1.isUsed = true;
								BackGammonEngine.getInstance().die2.isUsed = true;
								Constants.BEAROFF_DOUBLES_USAGE_OVER = true;
							}

							BackGammonEngine.getInstance().setEngineNextState(
									27);

						} else {
							// Doubles without bear-off go to state 24.
							BackGammonEngine.getInstance().setEngineNextState(
									24);
						}
					} else if (BackGammonEngine.getInstance()
							.getEnginePrevState() == 28) {
						// Without doubles: a previous state of 28, or of 27 on touch devices,
						// leads to 27; otherwise a player who can bear off also gets 27, and
						// everyone else gets 20.
						BackGammonEngine.getInstance()
								.setEngineNextState(27);
					} else if (BackGammonEngine.getInstance().getEnginePrevState() == 27 && Constants.touchPhone) {
						BackGammonEngine.getInstance()
						.setEngineNextState(27);
						
					} else if (BackGammonEngine.getInstance().getBearOff()
							.getInstance()
							.canDoBearOff(Constants.CUURRENT_PLAYER)) {
						// Setting the flag here makes the next time both dice are spent end the
						// turn at once instead of reopening the dice.
						Constants.BEAROFF_DOUBLES_USAGE_OVER = true;
						BackGammonEngine.getInstance()
								.setEngineNextState(27);
					} else {
						BackGammonEngine.getInstance().setEngineNextState(20);
					}
				}

				// colour of the target triangle after a blot was hit
				if (yellowdoblotishitted && !reddoblotishitted) {
					// Sets the mover's color on the target again after a hit; a plain move keeps
					// the color set earlier.
					triangle[selectedcoinoption]
							.setColor(Constants.RED_COIN);
				} else if (!yellowdoblotishitted && reddoblotishitted) {
					triangle[selectedcoinoption].setColor(Constants.YELLOW_COIN);
				}

			}

		}

	}

	/**
	 * posby4 below 12 renders trianim_down and 12 or more renders trianim_up, so 11 draws the
	 * first and 12 the second.
	 */
	public void paintHighlitedTriangle(Canvas canvas, int x, int y, int posby4,
			Paint paint) {
		if (posby4 < 12) {

			trianim_down.render(canvas, x, y, 0, true, paint);
		} else {

			trianim_up.render(canvas, x, y, 0, true, paint);
		}
	}

	public void paintHighlitedBox(Canvas canvas, int x, int y, int posby4,
			Paint paint) {

		boxanim.render(canvas, x, y, 0, true, paint);

	}

	/**
	 * Rewinds the three highlight animations of every triangle on the board and the two ring
	 * animations of each of its coins.
	 */
	public static void resetAnimations() {
		Triangle[] triangles = BackGrounds.getInstance().getBoard()
				.getTriangles();

		for (int i = 0; i < triangles.length; i++) {

			// Slots in the board's triangle array can be null, so each one is checked before its
			// animations are reset.
			if (triangles[i] != null) {
				triangles[i].trianim_up.reset();
				triangles[i].trianim_down.reset();
				triangles[i].boxanim.reset();
				
				if(!triangles[i].coins.isEmpty())
				{
					Vector coins = triangles[i].coins;
					for (int j = 0; j < coins.size(); j++) {
						((Coin)coins.elementAt(j)).ringAnim.reset();
						((Coin)coins.elementAt(j)).bigRingAnim.reset();
					}
				}
			}
		}

	}

}
