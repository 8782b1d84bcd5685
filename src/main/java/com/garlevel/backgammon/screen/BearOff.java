/*
 * Decides and carries out bearing off for two sides: red, which moves toward index 0 and leaves
 * below it, and yellow, which moves toward TOTAL_TRIANGLE and leaves at or past it. Every method
 * works on state held elsewhere: the triangle array from the board singleton, the dice and the
 * move and option vectors on the engine singleton, and global flags such as
 * Constants.CUURRENT_PLAYER and MODE_BEAROFF. On a human turn, CheckValidMovesForBearOff fills the
 * engine's move vector with at most one arrow per movable point. After the user picks one,
 * showOptionsToPlaceCoinForBearOff fills the option vector with landing spots for that point's
 * coin. On a computer yellow turn, doBearOff applies at most one move per call and steers the
 * engine through numeric state codes, while canDoBearOff and isGameover test the board for a side.
 */
package com.garlevel.backgammon.screen;

import com.garlevel.backgammon.BackGammonEngine;
import com.garlevel.backgammon.Constants;
import com.garlevel.backgammon.Player;
import com.garlevel.util.SoundManager;

import java.util.Vector;

/**
 * Keeps no board state of its own; each method re-reads the board and engine singletons, so every
 * result reflects whatever those hold at the moment of the call.
 */
public class BearOff {
	/**
	 * Refers to this same object, so getInstance returns the receiver itself. Unlike a singleton
	 * accessor, it neither creates nor looks up an instance, and a caller must already hold one.
	 */
	public BearOff bearOff=this;
	public BearOff getInstance()
	{
		return bearOff;
	}
	
	/**
	 * Returns true only when the current player's colour has no coin on any index below
	 * TOTAL_TRIANGLE and that side's extra slot is empty (26 for player 1's red, 27 for player 2's
	 * yellow). In the loop, the break on the first occupied point of that colour leaves false,
	 * while the else branch keeps setting true, so true survives only when no point held the
	 * colour. If the current player matches neither engine player, false is returned.
	 */
	public boolean isGameover() {
		boolean gameover = false;
		Triangle[] triangles = BackGrounds.getInstance().getBoard()
				.getTriangles();
		if (Constants.CUURRENT_PLAYER == BackGammonEngine.getInstance()
				.getPlayer1()) {
			for (int i = 0; i < Constants.TOTAL_TRIANGLE; i++) {
				if (triangles[i].getColor() == Constants.RED_COIN
						&& triangles[i].totalcoin > 0) {
					gameover = false;
					break;
				} else {
					gameover = true;
				}
			}
			// A coin on index 26 still counts as in play, so it overrides a board whose points
			// hold no red at all.
			if (triangles[26].totalcoin != 0) {
				gameover = false;
				return gameover;
			}
		} else if (Constants.CUURRENT_PLAYER == BackGammonEngine.getInstance()
				.getPlayer2()) {
			for (int i = 0; i < Constants.TOTAL_TRIANGLE; i++) {
				if (triangles[i].getColor() == Constants.YELLOW_COIN
						&& triangles[i].totalcoin > 0) {
					gameover = false;
					break;
				} else {
					gameover = true;
				}
			}
			// Same override for yellow, using index 27.
			if (triangles[27].totalcoin != 0) {
				gameover = false;
				return gameover;
			}
		}
		return gameover;
	}

	/**
	 * Decides whether the given player may bear off. Red must have no coin on index 6 or higher,
	 * yellow must have none below TOTAL_TRIANGLE - 6, and that colour's slot (26 or 27) must be
	 * empty. Besides returning the answer, the method writes it into the global
	 * Constants.MODE_BEAROFF, so asking about either player changes that flag. A player that
	 * matches neither engine player yields false.
	 */
	public boolean canDoBearOff(Player player) {
		boolean doBearOff = false;
		Triangle[] triangles = BackGrounds.getInstance().getBoard()
				.getTriangles();
		if (player == BackGammonEngine.getInstance().getPlayer1()) {
			// Red may bear off only once all its coins sit within the six lowest indices, so the
			// scan covers everything from index 6 upward.
			for (int i = 6; i < Constants.TOTAL_TRIANGLE; i++) {
				if (triangles[i].getColor() == Constants.RED_COIN
						&& triangles[i].totalcoin > 0) {
					doBearOff = false;
					break;
				} else {
					doBearOff = true;
				}
			}
			if (triangles[26].totalcoin != 0) {
				doBearOff = false;
			}
		} else if (player == BackGammonEngine.getInstance().getPlayer2()) {
			// Yellow's allowed region is the six highest indices, so every index below
			// TOTAL_TRIANGLE - 6 is scanned for yellow coins.
			for (int i = 0; i < Constants.TOTAL_TRIANGLE - 6; i++) {
				if (triangles[i].getColor() == Constants.YELLOW_COIN
						&& triangles[i].totalcoin > 0) {
					doBearOff = false;
					break;
				} else {
					doBearOff = true;
				}
			}
			if (triangles[27].totalcoin != 0) {
				doBearOff = false;
			}
		}
		// The flag is overwritten on every call, and it is set to false even when the player
		// matched neither branch.
		if (doBearOff) {
			Constants.MODE_BEAROFF = true;
		} else {
			Constants.MODE_BEAROFF = false;
		}
		return doBearOff;
	}

	// a higher die bears off only when no checker lies farther from home than the die's point
	private boolean hasCoinBefore(Triangle[] triangles, int index) {
		// Scans indices 0 to index - 1, the points farther from yellow's exit than the given
		// point, and only yellow coins count, so the helper serves the yellow computer side alone.
		// A yellow coin on index 0 makes it true for any positive index, and an index of 0 returns
		// false without checking anything.
		for (int i = 0; i < index; i++) {
			if (triangles[i].getTotalcoin() != 0 && triangles[i].getColor() == Constants.YELLOW_COIN) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Acts only when player 2 is both the current player and a computer; human turns and player 1
	 * pass through untouched. It plays the pickup sound unless sound is off. It then calls the
	 * doubles routine when both dice show the same value and the plain routine otherwise. Each
	 * call moves at most one coin, so further moves need further calls from the engine.
	 */
	public void doBearOff() {
		Die die1 = BackGammonEngine.getInstance().getDie1();
		Die die2 = BackGammonEngine.getInstance().getDie2();
		if (Constants.CUURRENT_PLAYER == BackGammonEngine.getInstance().getPlayer2()) {
				if (BackGammonEngine.getInstance().getPlayer2().isComputer) {
					if (!SoundManager.getInstance().isSoundOff())
						SoundManager.getInstance()
								.playSound(SoundManager.SOUND_BAGAMMON_COIN_PICKUP);
					if (die1.getValue() == die2.getValue()) {
						doBearOffForComputer_Doubles();
					} else {
						doBearOffForComputer();
					}
				}
		}
	}

	/**
	 * Applies one yellow move in a fixed priority: an exact bear-off with die 1, then with die 2;
	 * then a normal forward move with die 1, then with die 2; and last, a bear-off with a die
	 * larger than needed, die 1 before die 2. Once a step moves a coin, the select flag blocks
	 * every later step. Afterwards it sets state 26 when a die is free but nothing moved, and it
	 * resets the dice when both are spent.
	 */
	private void doBearOffForComputer() {
		Triangle[] triangles = BackGrounds.getInstance().getBoard().getTriangles();
		Die die1 = BackGammonEngine.getInstance().getDie1();
		Die die2 = BackGammonEngine.getInstance().getDie2();
		Player player2 = BackGammonEngine.getInstance().player2;
		int dest = 0;
		boolean select = false;
		// Yellow bears off exactly from index TOTAL_TRIANGLE - die value. For a die of 3 that is
		// TOTAL_TRIANGLE - 3, and adding the 3 lands exactly on TOTAL_TRIANGLE.
		int	endTriangleIndex = Constants.TOTAL_TRIANGLE - die1.getValue();
		int	endTriangleIndex2 = Constants.TOTAL_TRIANGLE - die2.getValue();
		
		if (!die1.isUsed) {
			if (triangles[endTriangleIndex].getColor() == Constants.YELLOW_COIN && triangles[endTriangleIndex].getTotalcoin() != 0) {
			
				// Index 25 collects yellow's borne-off coins here, and the player-2 option builder
				// below uses the same index for its bear-off landing.
				dest = 25;
				ComputerPlayer.translateCoinOfTriangleForComputer(endTriangleIndex, dest,
						die1.getValue(), false,
						Constants.NEW_YELLOW_BIG_COIN);
				// The engine gets state 25 with 27 queued next; every move in this class sets the
				// same pair.
				BackGammonEngine.getInstance().setEngineState(25);
				BackGammonEngine.getInstance().setEngineNextState(27);
				// The last Coin in the source vector is the one moved. It is appended to the
				// destination before being removed from the source, and the totalcoin counters on
				// both triangles are adjusted by hand to match the vectors.
				triangles[dest].coins
						.addElement(triangles[endTriangleIndex].coins
								.lastElement());
				triangles[dest].totalcoin++;
				triangles[endTriangleIndex].coins
						.removeElement(triangles[endTriangleIndex].coins
								.lastElement());
				triangles[endTriangleIndex].totalcoin--;
				((Coin) triangles[dest].coins.lastElement()).isvisible = false;
				// Setting select stops every later step from moving a second coin with the other
				// die in this call.
				select = true;
				BackGammonEngine.getInstance().die1.isUsed = true;
				if (Constants.CUURRENT_PLAYER == BackGammonEngine.getInstance().getPlayer2()){
					triangles[dest].setColor(Constants.YELLOW_COIN);
				}
			}
		}
		// Die 2's exact bear-off is tried only when die 1 did not already move a coin.
		if (!die2.isUsed && !select) {
			if (triangles[endTriangleIndex2].getColor() == Constants.YELLOW_COIN && triangles[endTriangleIndex2].getTotalcoin() != 0) {
			
				dest = 25;
				ComputerPlayer.translateCoinOfTriangleForComputer(endTriangleIndex2, dest,
						die2.getValue(), false,
						Constants.NEW_YELLOW_BIG_COIN);
				BackGammonEngine.getInstance().setEngineState(25);
				BackGammonEngine.getInstance().setEngineNextState(27);
				triangles[dest].coins
						.addElement(triangles[endTriangleIndex2].coins
								.lastElement());
				triangles[dest].totalcoin++;
				triangles[endTriangleIndex2].coins
						.removeElement(triangles[endTriangleIndex2].coins
								.lastElement());
				triangles[endTriangleIndex2].totalcoin--;
				((Coin) triangles[dest].coins.lastElement()).isvisible = false;
				select = true;
				BackGammonEngine.getInstance().die2.isUsed = true;
				if (Constants.CUURRENT_PLAYER == BackGammonEngine.getInstance().getPlayer2()){
					triangles[dest].setColor(Constants.YELLOW_COIN);
				}
			}
		}
		
		// Normal move with die 1. The scan runs upward from index 0, starting with the coin
		// farthest from yellow's exit, and moves the first yellow coin whose landing stays below
		// TOTAL_TRIANGLE and is not held by two or more red coins. Example: die 4 with yellow on
		// indices 2 and 9, both below TOTAL_TRIANGLE - 4. If index 6 holds two red coins, index 2
		// is skipped and the coin on 9 moves to 13.
		if(!die1.isUsed && !select ){
		int start = 0;
		// Sources stop below the exact bear-off point, because a coin at or above it would land at
		// or past TOTAL_TRIANGLE.
		while (start < endTriangleIndex) {
			
			if (triangles[start].getTotalcoin() != 0
					&& Constants.CUURRENT_PLAYER == player2) {
				if (triangles[start].getColor() == Constants.YELLOW_COIN) {
					dest = start + die1.getValue();
					if (dest < Constants.TOTAL_TRIANGLE) {
						int coindest = triangles[dest].getTotalcoin();
						int c = triangles[dest].getColor();
						// The empty branch skips a landing held by two or more red coins; a single
						// red coin does not stop the move.
						if (coindest > 1 && c == Constants.RED_COIN) {

						} else {
							ComputerPlayer.translateCoinOfTriangleForComputer(
									start, dest, die1.getValue(), false,
									Constants.NEW_YELLOW_BIG_COIN);
							BackGammonEngine.getInstance().setEngineState(25);
							BackGammonEngine.getInstance().setEngineNextState(27);
							triangles[dest].coins
									.addElement(triangles[start].coins
											.lastElement());
							triangles[dest].totalcoin++;
							triangles[start].coins
									.removeElement(triangles[start].coins
											.lastElement());
							triangles[start].totalcoin--;
							((Coin) triangles[dest].coins.lastElement()).isvisible = false;
							select = true;
							BackGammonEngine.getInstance().die1.isUsed = true;
							if (Constants.CUURRENT_PLAYER == BackGammonEngine
									.getInstance().getPlayer2()) {
								triangles[dest]
										.setColor(Constants.YELLOW_COIN);
							}
							// break ends the scan after the first move, so only the lowest movable
							// yellow coin is taken for this die.
							break;
						}
					}
				}
			}
			start++;
		}
		}
			
		// Same forward scan for die 2, reached only when die 1 produced no move.
		if(!die2.isUsed && !select ){
		int start2 = 0;
		while (start2 < endTriangleIndex2) {
			if (triangles[start2].getTotalcoin() != 0
					&& Constants.CUURRENT_PLAYER == player2) {
				if (triangles[start2].getColor() == Constants.YELLOW_COIN) {
					// The landing uses die 2's value, measured from the same low-to-high scan.
					dest = start2 + die2.getValue();
					if (dest < Constants.TOTAL_TRIANGLE) {
						int coindest = triangles[dest].getTotalcoin();
						int c = triangles[dest].getColor();
						if (coindest > 1 && c == Constants.RED_COIN) {

						} else {
							ComputerPlayer.translateCoinOfTriangleForComputer(
									start2, dest, die1.getValue(), false,
									Constants.NEW_YELLOW_BIG_COIN);
							BackGammonEngine.getInstance().setEngineState(25);
							BackGammonEngine.getInstance().setEngineNextState(27);
							triangles[dest].coins
									.addElement(triangles[start2].coins
											.lastElement());
							triangles[dest].totalcoin++;
							triangles[start2].coins
									.removeElement(triangles[start2].coins
											.lastElement());
							triangles[start2].totalcoin--;
							((Coin) triangles[dest].coins.lastElement()).isvisible = false;
							select = true;
							BackGammonEngine.getInstance().die2.isUsed = true;
							if (Constants.CUURRENT_PLAYER == BackGammonEngine
									.getInstance().getPlayer2()) {
								triangles[dest]
										.setColor(Constants.YELLOW_COIN);
							}
							break;

						}
					}

				}
			}
			start2++;
		}
		}
		
		// Bear-off with a larger die, allowed only when no yellow coin sits below the exact point.
		// The walk then climbs from that point toward TOTAL_TRIANGLE and bears off the first
		// yellow coin it meets, which is the farthest one left. Example: die 5 with TOTAL_TRIANGLE
		// - 5 and - 4 empty and yellow on - 3 and - 1; the walk skips two points and takes the
		// coin on - 3.
		if (!die1.isUsed && !select && !hasCoinBefore(triangles, endTriangleIndex)) {
			while (!die1.isUsed && endTriangleIndex < Constants.TOTAL_TRIANGLE) {
				if (triangles[endTriangleIndex].getColor() == Constants.YELLOW_COIN
						&& triangles[endTriangleIndex].getTotalcoin() != 0) {
					
					dest = 25;
					ComputerPlayer.translateCoinOfTriangleForComputer(endTriangleIndex, dest,
							die1.getValue(), false,
							Constants.NEW_YELLOW_BIG_COIN);
					BackGammonEngine.getInstance().setEngineState(25);
					BackGammonEngine.getInstance().setEngineNextState(27);
					triangles[dest].coins
							.addElement(triangles[endTriangleIndex].coins
									.lastElement());
					triangles[dest].totalcoin++;
					triangles[endTriangleIndex].coins
							.removeElement(triangles[endTriangleIndex].coins
									.lastElement());
					triangles[endTriangleIndex].totalcoin--;
					((Coin) triangles[dest].coins.lastElement()).isvisible = false;
					select = true;
					BackGammonEngine.getInstance().die1.isUsed = true;
					if (Constants.CUURRENT_PLAYER == BackGammonEngine.getInstance().getPlayer2()){
						triangles[dest].setColor(Constants.YELLOW_COIN);
					}
					break;
				} else {
					// Stepping the index up also leaves endTriangleIndex changed, but die 1 does
					// not read it again after this walk.
					endTriangleIndex++;
				}
			}
		}
		
		// Same larger-die bear-off for die 2, tried only when nothing above moved a coin.
		if (!die2.isUsed && !select && !hasCoinBefore(triangles, endTriangleIndex2)) {
			while (!die2.isUsed && endTriangleIndex2 < Constants.TOTAL_TRIANGLE) {
				if (triangles[endTriangleIndex2].getColor() == Constants.YELLOW_COIN
						&& triangles[endTriangleIndex2].getTotalcoin() != 0) {
					
					dest = 25;
					ComputerPlayer.translateCoinOfTriangleForComputer(endTriangleIndex2, dest,
							die2.getValue(), false,
							Constants.NEW_YELLOW_BIG_COIN);
					BackGammonEngine.getInstance().setEngineState(25);
					BackGammonEngine.getInstance().setEngineNextState(27);
					triangles[dest].coins
							.addElement(triangles[endTriangleIndex2].coins
									.lastElement());
					triangles[dest].totalcoin++;
					triangles[endTriangleIndex2].coins
							.removeElement(triangles[endTriangleIndex2].coins
									.lastElement());
					triangles[endTriangleIndex2].totalcoin--;
					((Coin) triangles[dest].coins.lastElement()).isvisible = false;
					select = true;
					BackGammonEngine.getInstance().die2.isUsed = true;
					if (Constants.CUURRENT_PLAYER == BackGammonEngine.getInstance().getPlayer2()){
						triangles[dest].setColor(Constants.YELLOW_COIN);
					}
					break;
				} else {
					endTriangleIndex2++;
				}
			}
		}
		
		// State 26 is set only when at least one die is still free and none of the steps above
		// moved a coin, so the engine learns that this call made no move.
		if ((!BackGammonEngine.getInstance().die1.isUsed || !BackGammonEngine
				.getInstance().die2.isUsed) && select==false) {
			BackGammonEngine.getInstance().setEngineState(26);
		}
			
		// Both dice are spent, so their rolled and used flags are cleared, DICE_ROLL_COUNTER
		// becomes 5 and next state 21 is queued. Because this runs after the move, it replaces the
		// next state 27 that the move set.
		if (BackGammonEngine.getInstance().die1.isUsed
				&& BackGammonEngine.getInstance().die2.isUsed) {

			BackGammonEngine.getInstance().die2.isRolled=false;
			BackGammonEngine.getInstance().die1.isRolled=false;
			BackGammonEngine.getInstance().die2.isUsed=false;
			BackGammonEngine.getInstance().die1.isUsed=false;
			Constants.DICE_ROLL_COUNTER = 5;
			BackGammonEngine.getInstance().setEngineNextState(21);
		}
		
	}

	/**
	 * Uses the same priority order and move steps as the plain routine, but both dice hold one
	 * value, so the die-1 and die-2 checks look at the same points. Only the ending differs, and
	 * it depends on COMPUTER_DOUBLES_USAGE_OVER, which this routine sets but never clears. If that
	 * flag is already true when a doubles turn begins, the turn ends after the first two moves.
	 */
	private void doBearOffForComputer_Doubles() {
		Triangle[] triangles = BackGrounds.getInstance().getBoard()
				.getTriangles();
		Die die1 = BackGammonEngine.getInstance().getDie1();
		Die die2 = BackGammonEngine.getInstance().getDie2();
		Player player2 = BackGammonEngine.getInstance().player2;
		int dest = 0;
		boolean select = false;
		int start = 0;
		// The two end indices are equal, since this routine runs only when the dice match.
		int endTriangleIndex = Constants.TOTAL_TRIANGLE - die1.getValue();
		int endTriangleIndex2 = Constants.TOTAL_TRIANGLE - die2.getValue();
		// Exact bear-off with die 1; die 2 gets the same chance only if this step does not fire.
		if (!die1.isUsed) {
			if (triangles[endTriangleIndex].getColor() == Constants.YELLOW_COIN
					&& triangles[endTriangleIndex].getTotalcoin() != 0) {
				dest = 25;
				ComputerPlayer.translateCoinOfTriangleForComputer(
						endTriangleIndex, dest, die1.getValue(), false,
						Constants.NEW_YELLOW_BIG_COIN);
				BackGammonEngine.getInstance().setEngineState(25);
				BackGammonEngine.getInstance().setEngineNextState(27);
				triangles[dest].coins
						.addElement(triangles[endTriangleIndex].coins
								.lastElement());
				triangles[dest].totalcoin++;
				triangles[endTriangleIndex].coins
						.removeElement(triangles[endTriangleIndex].coins
								.lastElement());
				triangles[endTriangleIndex].totalcoin--;
				((Coin) triangles[dest].coins.lastElement()).isvisible = false;
				select = true;
				BackGammonEngine.getInstance().die1.isUsed = true;
				if ((Constants.CUURRENT_PLAYER == BackGammonEngine
						.getInstance().getPlayer2())) {
					triangles[dest].setColor(Constants.YELLOW_COIN);
				}
			}
		}
		// Exact bear-off with die 2, the second move of the pair when die 1 was used on an earlier
		// call.
		if (!die2.isUsed && !select) {
			if (triangles[endTriangleIndex2].getColor() == Constants.YELLOW_COIN
					&& triangles[endTriangleIndex2].getTotalcoin() != 0) {
				dest = 25;
				ComputerPlayer.translateCoinOfTriangleForComputer(
						endTriangleIndex2, dest, die2.getValue(), false,
						Constants.NEW_YELLOW_BIG_COIN);
				BackGammonEngine.getInstance().setEngineState(25);
				BackGammonEngine.getInstance().setEngineNextState(27);
				triangles[dest].coins
						.addElement(triangles[endTriangleIndex2].coins
								.lastElement());
				triangles[dest].totalcoin++;
				triangles[endTriangleIndex2].coins
						.removeElement(triangles[endTriangleIndex2].coins
								.lastElement());
				triangles[endTriangleIndex2].totalcoin--;
				((Coin) triangles[dest].coins.lastElement()).isvisible = false;
				select = true;
				BackGammonEngine.getInstance().die2.isUsed = true;
				if ((Constants.CUURRENT_PLAYER == BackGammonEngine
						.getInstance().getPlayer2())) {
					triangles[dest].setColor(Constants.YELLOW_COIN);
				}
			}
		}
		// Forward move with die 1, scanning upward from index 0 and skipping landings held by two
		// or more red coins.
		if (!die1.isUsed && !select) {
			while (start < endTriangleIndex) {
				if (triangles[start].getTotalcoin() != 0
						&& Constants.CUURRENT_PLAYER == player2) {
					if (triangles[start].getColor() == Constants.YELLOW_COIN) {
						dest = start + die1.getValue();
						if (dest < Constants.TOTAL_TRIANGLE) {
							int coindest = triangles[dest].getTotalcoin();
							int c = triangles[dest].getColor();
							if (coindest > 1 && c == Constants.RED_COIN) {

							} else {
								ComputerPlayer.translateCoinOfTriangleForComputer(
										start, dest, die1.getValue(), false,
										Constants.NEW_YELLOW_BIG_COIN);
								BackGammonEngine.getInstance()
										.setEngineState(25);
								BackGammonEngine.getInstance()
										.setEngineNextState(27);
								triangles[dest].coins
										.addElement(triangles[start].coins
												.lastElement());
								triangles[dest].totalcoin++;
								triangles[start].coins
										.removeElement(triangles[start].coins
												.lastElement());
								triangles[start].totalcoin--;
								((Coin) triangles[dest].coins.lastElement()).isvisible = false;
								select = true;
								BackGammonEngine.getInstance().die1.isUsed = true;
								if ((Constants.CUURRENT_PLAYER == BackGammonEngine
										.getInstance().getPlayer2())) {
									triangles[dest]
											.setColor(Constants.YELLOW_COIN);
								}
								break;
							}
						}
					}
				}
				start++;
			}
		}
		// start is reset because the die-1 scan may have advanced it; without this, the die-2 scan
		// would begin part-way up the board and miss the farthest coins.
		start = 0;
		// Forward move with die 2, reached only if nothing earlier moved a coin.
		if (!die2.isUsed && !select) {
			while (start < endTriangleIndex2) {
				if (triangles[start].getTotalcoin() != 0
						&& Constants.CUURRENT_PLAYER == player2) {
					if (triangles[start].getColor() == Constants.YELLOW_COIN) {
						dest = start + die2.getValue();
						if (dest < Constants.TOTAL_TRIANGLE) {
							int coindest = triangles[dest].getTotalcoin();
							int c = triangles[dest].getColor();
							if (coindest > 1 && c == Constants.RED_COIN) {

							} else {
								ComputerPlayer.translateCoinOfTriangleForComputer(
										start, dest, die1.getValue(), false,
										Constants.NEW_YELLOW_BIG_COIN);
								BackGammonEngine.getInstance()
										.setEngineState(25);
								BackGammonEngine.getInstance()
										.setEngineNextState(27);
								triangles[dest].coins
										.addElement(triangles[start].coins
												.lastElement());
								triangles[dest].totalcoin++;
								triangles[start].coins
										.removeElement(triangles[start].coins
												.lastElement());
								triangles[start].totalcoin--;
								((Coin) triangles[dest].coins.lastElement()).isvisible = false;
								select = true;
								BackGammonEngine.getInstance().die2.isUsed = true;
								if ((Constants.CUURRENT_PLAYER == BackGammonEngine
										.getInstance().getPlayer2())) {
									triangles[dest]
											.setColor(Constants.YELLOW_COIN);
								}
								break;
							}
						}
					}
				}
				start++;
			}
		}
		// Bear-off with a larger die for die 1, allowed only while no yellow coin lies below the
		// exact point; the walk climbs to the first yellow coin.
		if (!die1.isUsed && !select && !hasCoinBefore(triangles, endTriangleIndex)) {
			while (!die1.isUsed && endTriangleIndex < Constants.TOTAL_TRIANGLE) {
				if (triangles[endTriangleIndex].getColor() == Constants.YELLOW_COIN
						&& triangles[endTriangleIndex].getTotalcoin() != 0) {
					dest = 25;
					ComputerPlayer.translateCoinOfTriangleForComputer(
							endTriangleIndex, dest, die1.getValue(), false,
							Constants.NEW_YELLOW_BIG_COIN);
					BackGammonEngine.getInstance().setEngineState(25);
					BackGammonEngine.getInstance().setEngineNextState(27);
					triangles[dest].coins
							.addElement(triangles[endTriangleIndex].coins
									.lastElement());
					triangles[dest].totalcoin++;
					triangles[endTriangleIndex].coins
							.removeElement(triangles[endTriangleIndex].coins
									.lastElement());
					triangles[endTriangleIndex].totalcoin--;
					((Coin) triangles[dest].coins.lastElement()).isvisible = false;
					select = true;
					BackGammonEngine.getInstance().die1.isUsed = true;
					if ((Constants.CUURRENT_PLAYER == BackGammonEngine
							.getInstance().getPlayer2())) {
						triangles[dest].setColor(Constants.YELLOW_COIN);
					}
					break;
				} else {
					endTriangleIndex++;
				}
			}
		}
		// Same larger-die bear-off for die 2.
		if (!die2.isUsed && !select && !hasCoinBefore(triangles, endTriangleIndex2)) {
			while (!die2.isUsed && endTriangleIndex2 < Constants.TOTAL_TRIANGLE) {
				if (triangles[endTriangleIndex2].getColor() == Constants.YELLOW_COIN
						&& triangles[endTriangleIndex2].getTotalcoin() != 0) {
					dest = 25;
					ComputerPlayer.translateCoinOfTriangleForComputer(
							endTriangleIndex2, dest, die2.getValue(), false,
							Constants.NEW_YELLOW_BIG_COIN);
					BackGammonEngine.getInstance().setEngineState(25);
					BackGammonEngine.getInstance().setEngineNextState(27);
					triangles[dest].coins
							.addElement(triangles[endTriangleIndex2].coins
									.lastElement());
					triangles[dest].totalcoin++;
					triangles[endTriangleIndex2].coins
							.removeElement(triangles[endTriangleIndex2].coins
									.lastElement());
					triangles[endTriangleIndex2].totalcoin--;
					((Coin) triangles[dest].coins.lastElement()).isvisible = false;
					select = true;
					BackGammonEngine.getInstance().die2.isUsed = true;
					if ((Constants.CUURRENT_PLAYER == BackGammonEngine
							.getInstance().getPlayer2())) {
						triangles[dest].setColor(Constants.YELLOW_COIN);
					}
					break;
				} else {
					endTriangleIndex2++;
				}
			}
		}
		// No coin moved while a die is still free, so the engine is given state 26.
		if ((!BackGammonEngine.getInstance().die1.isUsed || !BackGammonEngine
				.getInstance().die2.isUsed) && select==false) {
			BackGammonEngine
					.getInstance()
					.setEngineState(26);
		}
			
		// Doubles give two rounds: the first resets the dice, the second ends the turn
		if(!Constants.COMPUTER_DOUBLES_USAGE_OVER && BackGammonEngine.getInstance().die1.isUsed && BackGammonEngine.getInstance().die2.isUsed){
			// Clearing isUsed without touching isRolled lets the same rolled value be played for
			// two more moves, and next state 27 is kept instead of 21.
			BackGammonEngine.getInstance().die2.isUsed = false;
			BackGammonEngine.getInstance().die1.isUsed = false;
			BackGammonEngine.getInstance().setEngineNextState(27);
			
			// Set after the reset, so the next time both dice are used the else branch ends the
			// turn rather than granting a third pair.
			Constants.COMPUTER_DOUBLES_USAGE_OVER=true;
			
		}else if (Constants.COMPUTER_DOUBLES_USAGE_OVER && BackGammonEngine.getInstance().die1.isUsed
				&& BackGammonEngine.getInstance().die2.isUsed) {

			// Second pair spent: the rolled and used flags are cleared, DICE_ROLL_COUNTER becomes
			// 5 and state 21 is queued, as in the plain routine.
			BackGammonEngine.getInstance().die2.isRolled=false;
			BackGammonEngine.getInstance().die1.isRolled=false;
			BackGammonEngine.getInstance().die2.isUsed=false;
			BackGammonEngine.getInstance().die1.isUsed=false;
			Constants.DICE_ROLL_COUNTER = 5;
			BackGammonEngine.getInstance().setEngineNextState(21);
		}
	}
	
	/**
	 * Sends arrow building to the current side. For player 2 it builds arrows only when that
	 * player is not a computer, so a computer turn leaves the move vector untouched. If the
	 * current player matches neither, nothing happens.
	 */
	public void CheckValidMovesForBearOff() {

		Player player1 = BackGammonEngine.getInstance().player1;
		Player player2 = BackGammonEngine.getInstance().player2;
		if (Constants.CUURRENT_PLAYER == player1) {
			CheckValidMovesForBearOffForPlayer1();
		} else if (Constants.CUURRENT_PLAYER == player2) {
			if (!Constants.CUURRENT_PLAYER.isComputer) {
				CheckValidMovesForBearOffForPlayer2();
			}
		}

	}

	/**
	 * Builds landing options for the current side and then has the engine sort the option vector.
	 * Unlike the arrow builder, it does not skip a computer player 2, and the sort runs even when
	 * neither branch matched.
	 */
	public void showOptionsToPlaceCoinForBearOff() {
		Player player1 = BackGammonEngine.getInstance().player1;
		Player player2 = BackGammonEngine.getInstance().player2;
		if (Constants.CUURRENT_PLAYER == player1) {
			showOptionsToPlaceCoinForBearOffForPlayer1();
		} else if (Constants.CUURRENT_PLAYER == player2) {
			showOptionsToPlaceCoinForBearOffForPlayer2();
		}
		BackGammonEngine.getInstance().sortValidOptionVector();
	}

	/**
	 * Rebuilds the engine's move vector for red. A point gets an arrow if an unused die lands it
	 * on a point not held by two or more yellow coins, or takes it below index 0. Nothing is
	 * offered while index 26 holds a coin, or when both dice are used, because tempI then stays
	 * -1. The engine sorts the vector even when it is left empty.
	 */
	private void CheckValidMovesForBearOffForPlayer1() {
		Die die1 = BackGammonEngine.getInstance().die1;
		Die die2 = BackGammonEngine.getInstance().die2;
		Vector validMovesvector = BackGammonEngine.getInstance()
				.getValidMovesvector();
		Player player1 = BackGammonEngine.getInstance().player1;
		validMovesvector.removeAllElements();
		Triangle[] triangles = BackGrounds.getInstance().getBoard()
				.getTriangles();
		int[] rect = new int[4];
		if (triangles[26].getTotalcoin() == 0) {
			// tempI is the lowest index scanned for arrows, and -1 means no scan.
			int tempI = -1;
			if (!die1.isUsed && !die2.isUsed) {
				// With both dice free, the smaller value sets the lower bound, because a point
				// below the smaller die's point cannot move with either die while coins lie
				// farther out. Equal dice take this branch.
				if (die1.getValue() <= die2.getValue()) {
					// Red bears off exactly from index die - 1: a 3 leaves from index 2 and lands
					// on 2 - 3 = -1.
					int startTriangleIndex = die1.getValue() - 1;
					// start at the die's point unless every checker lies below it
					tempI = startTriangleIndex;
					int endTriangleIndex = Constants.TOTAL_TRIANGLE - 1;
					boolean allOtherHome = true;
					// A red coin anywhere at or above the die's point keeps tempI at that point.
					for (int i = endTriangleIndex; i >= startTriangleIndex; i--) {
						if (triangles[i].getTotalcoin() != 0
								&& Constants.CUURRENT_PLAYER == player1) {
							if (triangles[i].getColor() == Constants.RED_COIN) {
								allOtherHome = false;
							}
						}
					}
					// Every red coin lies below the die's point, so the bound drops to the highest
					// of them, the farthest coin, which alone may then bear off with a larger die.
					// Example: die 4 with red only on indices 0 and 1 gives a start of 3; nothing
					// is at 3 or above, so tempI becomes 1 and only index 1 gets an arrow.
					if (allOtherHome) {
						int start = startTriangleIndex - 1;
						for (int i = start; i >= 0; i--) {
							if (triangles[i].getTotalcoin() != 0
									&& Constants.CUURRENT_PLAYER == player1) {
								if (triangles[i].getColor() == Constants.RED_COIN) {
									tempI = i;
									break;
								}
							}
						}

					}
				} else if (die1.getValue() > die2.getValue()) {
					// Die 2 is the smaller die here, so its point sets the bound; the steps mirror
					// the branch above.
					int startTriangleIndex2 = die2.getValue() - 1;
					tempI = startTriangleIndex2;
					int endTriangleIndex = Constants.TOTAL_TRIANGLE - 1;
					boolean allOtherHome = true;
					for (int i = endTriangleIndex; i >= startTriangleIndex2; i--) {
						if (triangles[i].getTotalcoin() != 0
								&& Constants.CUURRENT_PLAYER == player1) {
							if (triangles[i].getColor() == Constants.RED_COIN) {
								allOtherHome = false;
							}
						}
					}
					if (allOtherHome) {
						int start = startTriangleIndex2 - 1;
						for (int i = start; i >= 0; i--) {
							if (triangles[i].getTotalcoin() != 0
									&& Constants.CUURRENT_PLAYER == player1) {
								if (triangles[i].getColor() == Constants.RED_COIN) {
									tempI = i;
									break;
								}
							}
						}

					}
				}
			} else if (!die1.isUsed && die2.isUsed) {
				// Only die 1 is left, so its point alone sets the bound.
				int startTriangleIndex = die1.getValue() - 1;
				tempI = startTriangleIndex;
				int endTriangleIndex = Constants.TOTAL_TRIANGLE - 1;
				boolean allOtherHome = true;
				for (int i = endTriangleIndex; i >= startTriangleIndex; i--) {
					if (triangles[i].getTotalcoin() != 0
							&& Constants.CUURRENT_PLAYER == player1) {
						if (triangles[i].getColor() == Constants.RED_COIN) {
							allOtherHome = false;
						}
					}
				}
				if (allOtherHome) {
					int start = startTriangleIndex - 1;
					for (int i = start; i >= 0; i--) {
						if (triangles[i].getTotalcoin() != 0
								&& Constants.CUURRENT_PLAYER == player1) {
							if (triangles[i].getColor() == Constants.RED_COIN) {
								tempI = i;
								break;
							}
						}
					}

				}
			} else if (die1.isUsed && !die2.isUsed) {
				// Only die 2 is left, so its point alone sets the bound.
				int startTriangleIndex2 = die2.getValue() - 1;
				tempI = startTriangleIndex2;
				int endTriangleIndex = Constants.TOTAL_TRIANGLE - 1;
				boolean allOtherHome = true;
				for (int i = endTriangleIndex; i >= startTriangleIndex2; i--) {
					if (triangles[i].getTotalcoin() != 0
							&& Constants.CUURRENT_PLAYER == player1) {
						if (triangles[i].getColor() == Constants.RED_COIN) {
							allOtherHome = false;
						}
					}
				}
				if (allOtherHome) {
					int start = startTriangleIndex2 - 1;
					for (int i = start; i >= 0; i--) {
						if (triangles[i].getTotalcoin() != 0
								&& Constants.CUURRENT_PLAYER == player1) {
							if (triangles[i].getColor() == Constants.RED_COIN) {
								tempI = i;
								break;
							}
						}
					}

				}
			}
			int dest = 0;
			if (tempI != -1) {
				// Every point from tempI upward is checked. Its screen rectangle is looked up by
				// triangle id minus 1 before the coin test, and the board offset turns it into
				// screen coordinates for the arrow.
				for (int y = tempI; y < Constants.TOTAL_TRIANGLE; y++) {
					Constants.BACK_BOARD_gTantra.getCollisionRect(0, rect,
							triangles[y].getTriangle_id() - 1);
					int tempX = rect[0] + Constants.BOARD_X_POSITION;
					int tempY = rect[1] + Constants.BOARD_Y_POSITION;
					if (triangles[y].getTotalcoin() != 0
							&& Constants.CUURRENT_PLAYER == player1) {
						if (triangles[y].getColor() == Constants.RED_COIN) {
							// valid lets each point contribute at most one arrow, even when both
							// dice would allow a move.
							boolean valid = false;
							if (!die1.isUsed && !die2.isUsed) {
								// Red moves toward lower indices, so each die is subtracted; a
								// negative result means the coin would leave the board.
								dest = y - die1.getValue();
								int dest2 = y - die2.getValue();
								if (dest >= 0) {
									int coindest = triangles[dest]
											.getTotalcoin();
									int c = triangles[dest].getColor();
									// The empty branch closes a landing held by two or more yellow
									// coins; a single yellow coin does not block.
									if (coindest > 1
											&& c == Constants.YELLOW_COIN) {
									} else {
										validMovesvector
												.addElement(new ArrowSelection(
														tempX, tempY, y));
										valid = true;
									}
								}
								if (dest2 >= 0 && !valid) {
									int coindest = triangles[dest2]
											.getTotalcoin();
									int c = triangles[dest2].getColor();
									if (coindest > 1
											&& c == Constants.YELLOW_COIN) {
									} else {
										validMovesvector
												.addElement(new ArrowSelection(
														tempX, tempY, y));
										valid = true;
									}
								}
								// A negative landing is a bear-off and earns the arrow if no board
								// landing did. Example: a coin on index 1 with dice 2 and 5 gives
								// -1 and -4, and the single arrow comes from the first check.
								if (dest < 0 && !valid) {
									validMovesvector.addElement(new ArrowSelection(
											tempX, tempY, y));
									valid = true;
								}
								if (dest2 < 0 && !valid) {
									validMovesvector.addElement(new ArrowSelection(
											tempX, tempY, y));
								}
							} else if (!die2.isUsed && die1.isUsed) {
								dest = y - die2.getValue();
								if (dest >= 0) {
									int coindest = triangles[dest]
											.getTotalcoin();
									int c = triangles[dest].getColor();
									if (coindest > 1
											&& c == Constants.YELLOW_COIN) {
									} else {
										validMovesvector
												.addElement(new ArrowSelection(
														tempX, tempY, y));
										valid = true;
									}
								}
								if (dest < 0 && !valid) {
									validMovesvector.addElement(new ArrowSelection(
											tempX, tempY, y));
									valid = true;
								}

							} else if (!die1.isUsed && die2.isUsed) {
								dest = y - die1.getValue();
								if (dest >= 0) {
									int coindest = triangles[dest]
											.getTotalcoin();
									int c = triangles[dest].getColor();
									if (coindest > 1
											&& c == Constants.YELLOW_COIN) {
									} else {
										validMovesvector
												.addElement(new ArrowSelection(
														tempX, tempY, y));
										valid = true;
									}
								}
								if (dest < 0 && !valid) {
									validMovesvector.addElement(new ArrowSelection(
											tempX, tempY, y));
									valid = true;
								}
							}
						}
					}
				}
			}
		}
		BackGammonEngine.getInstance().sortValidMovesVector();
	}
	


	/**
	 * Mirrors the red version for yellow. Landings are y plus the die, any landing at or past
	 * TOTAL_TRIANGLE is a bear-off, blocking needs two or more red coins, and index 27 must be
	 * empty. Computer turns never reach this method, because the dispatcher filters them out.
	 */
	private void CheckValidMovesForBearOffForPlayer2() {
		Die die1 = BackGammonEngine.getInstance().die1;
		Die die2 = BackGammonEngine.getInstance().die2;
		Vector validMovesvector = BackGammonEngine.getInstance()
				.getValidMovesvector();
		Player player2 = BackGammonEngine.getInstance().player2;
		validMovesvector.removeAllElements();
		Triangle[] triangles = BackGrounds.getInstance().getBoard()
				.getTriangles();
		int[] rect = new int[4];

		if (triangles[27].getTotalcoin() == 0) {
			int tempI = -1;
			if (!die1.isUsed && !die2.isUsed) {
				if (die1.getValue() <= die2.getValue()) {
					// Yellow bears off exactly from TOTAL_TRIANGLE - die: a 2 leaves from
					// TOTAL_TRIANGLE - 2 and lands on TOTAL_TRIANGLE.
					int startTriangleIndex = Constants.TOTAL_TRIANGLE - die1.getValue();
					// start at the die's point unless every checker lies beyond it
					tempI = startTriangleIndex;
					int endTriangleIndex = 0;
					boolean allOtherHome = true;
					// The check runs from 0 through the die's point inclusive; a yellow coin
					// anywhere there keeps tempI at that point.
					for (int i = endTriangleIndex; i <= startTriangleIndex; i++) {
						if (triangles[i].getTotalcoin() != 0
								&& Constants.CUURRENT_PLAYER == player2) {
							if (triangles[i].getColor() == Constants.YELLOW_COIN) {
								allOtherHome = false;
							}
						}
					}
					// No yellow coin sits at or below the die's point, so tempI moves up to the
					// lowest yellow point above it. That point holds the farthest coin left, which
					// alone may then bear off with a larger die.
					if (allOtherHome) {
						int start = startTriangleIndex;
						for (int i = start; i < Constants.TOTAL_TRIANGLE; i++) {
							if (triangles[i].getTotalcoin() != 0
									&& Constants.CUURRENT_PLAYER == player2) {
								if (triangles[i].getColor() == Constants.YELLOW_COIN) {
									tempI = i;
									break;
								}
							}
						}

					}
				} else if (die1.getValue() > die2.getValue()) {
					// Die 2 is smaller, so its exact point sets the bound.
					int startTriangleIndex2 = Constants.TOTAL_TRIANGLE - die2.getValue();
					tempI = startTriangleIndex2;
					int endTriangleIndex = 0;
					boolean allOtherHome = true;
					for (int i = endTriangleIndex; i <= startTriangleIndex2; i++) {
						if (triangles[i].getTotalcoin() != 0
								&& Constants.CUURRENT_PLAYER == player2) {
							if (triangles[i].getColor() == Constants.YELLOW_COIN) {
								allOtherHome = false;
							}
						}
					}
					if (allOtherHome) {
						int start = startTriangleIndex2;
						for (int i = start; i < Constants.TOTAL_TRIANGLE; i++) {
							if (triangles[i].getTotalcoin() != 0
									&& Constants.CUURRENT_PLAYER == player2) {
								if (triangles[i].getColor() == Constants.YELLOW_COIN) {
									tempI = i;
									break;
								}
							}
						}

					}
				}
			} else if (!die1.isUsed && die2.isUsed) {
				// Only die 1 is left, so its point alone sets the bound.
				int startTriangleIndex = Constants.TOTAL_TRIANGLE - die1.getValue();
				tempI = startTriangleIndex;
				int endTriangleIndex = 0;
				boolean allOtherHome = true;
				for (int i = endTriangleIndex; i <= startTriangleIndex; i++) {
					if (triangles[i].getTotalcoin() != 0
							&& Constants.CUURRENT_PLAYER == player2) {
						if (triangles[i].getColor() == Constants.YELLOW_COIN) {
							allOtherHome = false;
						}
					}
				}
				if (allOtherHome) {
					int start = startTriangleIndex;
					for (int i = start; i < Constants.TOTAL_TRIANGLE; i++) {
						if (triangles[i].getTotalcoin() != 0
								&& Constants.CUURRENT_PLAYER == player2) {
							if (triangles[i].getColor() == Constants.YELLOW_COIN) {
								tempI = i;
								break;
							}
						}
					}

				}
			} else if (die1.isUsed && !die2.isUsed) {
				// Only die 2 is left, so its point alone sets the bound.
				int startTriangleIndex2 = Constants.TOTAL_TRIANGLE - die2.getValue();
				tempI = startTriangleIndex2;
				int endTriangleIndex = 0;
				boolean allOtherHome = true;
				for (int i = endTriangleIndex; i <= startTriangleIndex2; i++) {
					if (triangles[i].getTotalcoin() != 0
							&& Constants.CUURRENT_PLAYER == player2) {
						if (triangles[i].getColor() == Constants.YELLOW_COIN) {
							allOtherHome = false;
						}
					}
				}
				if (allOtherHome) {
					int start = startTriangleIndex2;
					for (int i = start; i < Constants.TOTAL_TRIANGLE; i++) {
						if (triangles[i].getTotalcoin() != 0
								&& Constants.CUURRENT_PLAYER == player2) {
							if (triangles[i].getColor() == Constants.YELLOW_COIN) {
								tempI = i;
								break;
							}
						}
					}

				}
			}
			int dest = 0;
			if (tempI != -1) {
				// Scans 0 through tempI inclusive: the die's point and everything farther from
				// yellow's exit. Points above tempI would need less than the smaller die to leave,
				// so they get no arrow.
				for (int y = 0; y <= tempI; y++) {
					Constants.BACK_BOARD_gTantra.getCollisionRect(0, rect,
							triangles[y].getTriangle_id() - 1);
					int tempX = rect[0] + Constants.BOARD_X_POSITION;
					int tempY = rect[1] + Constants.BOARD_Y_POSITION;
					if (triangles[y].getTotalcoin() != 0
							&& Constants.CUURRENT_PLAYER == player2) {
						if (triangles[y].getColor() == Constants.YELLOW_COIN) {
							boolean valid = false;
							if (!die1.isUsed && !die2.isUsed) {
								dest = die1.getValue() + y;
								int dest2 = die2.getValue() + y;
								// A landing inside the board must not hold two or more red coins.
								if (dest >= 0 && dest < Constants.TOTAL_TRIANGLE) {
									int coindest = triangles[dest]
											.getTotalcoin();
									int c = triangles[dest].getColor();
									if (coindest > 1
											&& c == Constants.RED_COIN) {
									} else {
										validMovesvector
												.addElement(new ArrowSelection(
														tempX, tempY, y));
										valid = true;
									}
								}
								if (dest2 >= 0 && dest2 < Constants.TOTAL_TRIANGLE && !valid) {
									int coindest = triangles[dest2]
											.getTotalcoin();
									int c = triangles[dest2].getColor();
									if (coindest > 1
											&& c == Constants.RED_COIN) {
									} else {
										validMovesvector
												.addElement(new ArrowSelection(
														tempX, tempY, y));
										valid = true;
									}
								}
								// A landing at or past TOTAL_TRIANGLE is a bear-off and is offered
								// whenever no board landing was.
								if (dest >= Constants.TOTAL_TRIANGLE && !valid) {
									validMovesvector.addElement(new ArrowSelection(
											tempX, tempY, y));
									valid = true;
								}
								if (dest2 >= Constants.TOTAL_TRIANGLE && !valid) {
									validMovesvector.addElement(new ArrowSelection(
											tempX, tempY, y));
								}
							} else if (!die2.isUsed && die1.isUsed) {
								dest = die2.getValue() + y;
								if (dest >= 0 && dest < Constants.TOTAL_TRIANGLE) {
									int coindest = triangles[dest]
											.getTotalcoin();
									int c = triangles[dest].getColor();
									if (coindest > 1
											&& c == Constants.RED_COIN) {
									} else {
										validMovesvector
												.addElement(new ArrowSelection(
														tempX, tempY, y));
										valid = true;
									}
								}
								if (dest >= Constants.TOTAL_TRIANGLE && !valid) {
									validMovesvector.addElement(new ArrowSelection(
											tempX, tempY, y));
									valid = true;
								}

							} else if (!die1.isUsed && die2.isUsed) {
								dest = die1.getValue() + y;
								if (dest >= 0 && dest < Constants.TOTAL_TRIANGLE) {
									int coindest = triangles[dest]
											.getTotalcoin();
									int c = triangles[dest].getColor();
									if (coindest > 1
											&& c == Constants.RED_COIN) {
									} else {
										validMovesvector
												.addElement(new ArrowSelection(
														tempX, tempY, y));
										valid = true;
									}
								}
								if (dest >= Constants.TOTAL_TRIANGLE && !valid) {
									validMovesvector.addElement(new ArrowSelection(
											tempX, tempY, y));
									valid = true;
								}
							}
						}
					}
				}
			}
		}
		BackGammonEngine.getInstance().sortValidMovesVector();
	}

	/**
	 * For the arrow the user selected (Constants.CURRENT_TRIANGLE_SELECTED indexes the move
	 * vector), fills the option vector with where its red coin may go. Each option is a point
	 * reached by an unused die, or the bear-off spot with triangle id -1, and carries the value of
	 * the die that gets it there. Whenever a selection exists, a final entry at the arrow's own
	 * position with die value 0 is appended, even if no landing was found. Nothing is built while
	 * index 26 holds a coin.
	 */
	private void showOptionsToPlaceCoinForBearOffForPlayer1() {
		Die die1 = BackGammonEngine.getInstance().die1;
		Die die2 = BackGammonEngine.getInstance().die2;
		Vector validoptionvector = BackGammonEngine.getInstance()
				.getValidoptionvector();
		Vector validMovesvector = BackGammonEngine.getInstance()
				.getValidMovesvector();
		Player player1 = BackGammonEngine.getInstance().player1;
		validoptionvector.removeAllElements();
		Triangle[] triangles = BackGrounds.getInstance().getBoard()
				.getTriangles();
		int[] rect = new int[4];
		if (triangles[26].getTotalcoin() == 0) {
			// The selection must fall inside the move vector and must not be -1 before it is read.
			if (Constants.CURRENT_TRIANGLE_SELECTED < validMovesvector.size()) {
				if (Constants.CURRENT_TRIANGLE_SELECTED != -1) {
					int triangle_id = ((ArrowSelection) validMovesvector
							.elementAt(Constants.CURRENT_TRIANGLE_SELECTED))
							.getTriangle_id();
					if (triangles[triangle_id].getTotalcoin() != 0
							&& Constants.CUURRENT_PLAYER == player1) {
						if (triangles[triangle_id].getColor() == Constants.RED_COIN) {
							// first records that die 1 already produced an option, so die 2 can
							// avoid duplicating it.
							boolean first = false;
							if (!die1.isUsed && !die2.isUsed) {
								int dest = triangle_id - die1.getValue();
								int dest2 = triangle_id - die2.getValue();
								if (dest >= 0) {
									int coindest = triangles[dest]
											.getTotalcoin();
									int c = triangles[dest].getColor();
									if (coindest > 1
											&& c == Constants.YELLOW_COIN) {
									} else {
										Constants.BACK_BOARD_gTantra
												.getCollisionRect(
														0,
														rect,
														triangles[dest]
																.getTriangle_id() - 1);
										int tempX = rect[0]
												+ Constants.BOARD_X_POSITION;
										int tempY = rect[1]
												+ Constants.BOARD_Y_POSITION;
										validoptionvector
												.addElement(new CoinSelection(
														tempX, tempY, dest,
														die1.getValue()));
										first = true;
									}
								}
								// A negative landing takes the screen spot of index 24 and
								// triangle id -1 as its bear-off option.
								if (dest < 0 && !first) {
									Constants.BACK_BOARD_gTantra
											.getCollisionRect(0, rect, 24);
									int tempX = rect[0]
											+ Constants.BOARD_X_POSITION;
									int tempY = rect[1]
											+ Constants.BOARD_Y_POSITION;
									validoptionvector
											.addElement(new CoinSelection(
													tempX, tempY, -1, die1
															.getValue()));
									first = true;
								}
								if (dest2 >= 0) {
									int coindest = triangles[dest2]
											.getTotalcoin();
									int c = triangles[dest2].getColor();
									if (coindest > 1
											&& c == Constants.YELLOW_COIN) {
									} else {
										Constants.BACK_BOARD_gTantra
												.getCollisionRect(
														0,
														rect,
														triangles[dest2]
																.getTriangle_id() - 1);
										int tempX = rect[0]
												+ Constants.BOARD_X_POSITION;
										int tempY = rect[1]
												+ Constants.BOARD_Y_POSITION;
										// When die 1 already gave a board landing, die 2's landing
										// is added only if it is a different triangle, which drops
										// the duplicate from matching dice. Example: a coin on
										// index 8 with dice 3 and 3 reaches 5 twice, and only the
										// die-1 entry stays.
										if (first) {
											if (dest < 0) {
												validoptionvector
														.addElement(new CoinSelection(
																tempX, tempY,
																dest2, die2
																		.getValue()));
											} else {
												if (triangles[dest2]
														.getTriangle_id() != triangles[dest]
														.getTriangle_id()) {
													validoptionvector
															.addElement(new CoinSelection(
																	tempX,
																	tempY,
																	dest2,
																	die2.getValue()));
												}
											}
										} else {
											validoptionvector
													.addElement(new CoinSelection(
															tempX, tempY,
															dest2, die2
																	.getValue()));
										}
									}
								}

								// Die 2 bears off and die 1 produced nothing, so one bear-off
								// option with die 2's value is added.
								if (dest2 < 0 && !first) {
									Constants.BACK_BOARD_gTantra
											.getCollisionRect(0, rect, 24);
									int tempX = rect[0]
											+ Constants.BOARD_X_POSITION;
									int tempY = rect[1]
											+ Constants.BOARD_Y_POSITION;
									validoptionvector
											.addElement(new CoinSelection(
													tempX, tempY, -1, die2
															.getValue()));
								} else if (dest2 < 0 && first) {
									Constants.BACK_BOARD_gTantra
											.getCollisionRect(0, rect, 24);
									int tempX = rect[0]
											+ Constants.BOARD_X_POSITION;
									int tempY = rect[1]
											+ Constants.BOARD_Y_POSITION;
									if (dest >= 0) {
										if (triangles[24].getTriangle_id() != triangles[dest]
												.getTriangle_id()) {
											validoptionvector
													.addElement(new CoinSelection(
															tempX, tempY, -1,
															die2.getValue()));
										}
									} else if (dest < 0) {
										if (die1.getValue() > die2.getValue()) {
											for (int i = 0; i < validoptionvector
													.size(); i++) {
												if (((CoinSelection) validoptionvector
														.elementAt(i))
														.getTriangle_id() == -1) {
													validoptionvector
															.removeElementAt(i);
												}
											}
											validoptionvector
													.addElement(new CoinSelection(
															tempX, tempY, -1,
															die2.getValue()));

										}
									}

								}
							} else if (!die2.isUsed && die1.isUsed) {
								int dest2 = triangle_id - die2.getValue();
								if (dest2 >= 0) {
									int coindest = triangles[dest2]
											.getTotalcoin();
									int c = triangles[dest2].getColor();
									if (coindest > 1
											&& c == Constants.YELLOW_COIN) {
									} else {
										Constants.BACK_BOARD_gTantra
												.getCollisionRect(
														0,
														rect,
														triangles[dest2]
																.getTriangle_id() - 1);
										int tempX = rect[0]
												+ Constants.BOARD_X_POSITION;
										int tempY = rect[1]
												+ Constants.BOARD_Y_POSITION;
										validoptionvector
												.addElement(new CoinSelection(
														tempX, tempY, dest2,
														die2.getValue()));
									}
								}
								if (dest2 < 0) {
									Constants.BACK_BOARD_gTantra
											.getCollisionRect(0, rect, 24);
									int tempX = rect[0]
											+ Constants.BOARD_X_POSITION;
									int tempY = rect[1]
											+ Constants.BOARD_Y_POSITION;
									validoptionvector
											.addElement(new CoinSelection(
													tempX, tempY, -1, die2
															.getValue()));
								}

							} else if (!die1.isUsed && die2.isUsed) {
								int dest = triangle_id - die1.getValue();
								if (dest >= 0) {
									int coindest = triangles[dest]
											.getTotalcoin();
									int c = triangles[dest].getColor();
									if (coindest > 1
											&& c == Constants.YELLOW_COIN) {
									} else {
										Constants.BACK_BOARD_gTantra
												.getCollisionRect(
														0,
														rect,
														triangles[dest]
																.getTriangle_id() - 1);
										int tempX = rect[0]
												+ Constants.BOARD_X_POSITION;
										int tempY = rect[1]
												+ Constants.BOARD_Y_POSITION;
										validoptionvector
												.addElement(new CoinSelection(
														tempX, tempY, dest,
														die1.getValue()));
									}
								}
								if (dest < 0) {
									Constants.BACK_BOARD_gTantra
											.getCollisionRect(0, rect, 24);
									int tempX = rect[0]
											+ Constants.BOARD_X_POSITION;
									int tempY = rect[1]
											+ Constants.BOARD_Y_POSITION;
									validoptionvector
											.addElement(new CoinSelection(
													tempX, tempY, -1, die1
															.getValue()));
								}
							}
						}
					}

					// The trailing entry reuses the selected arrow's own coordinates and triangle
					// id, so it sits at the source point and carries no die.
					int tempX = ((ArrowSelection) validMovesvector
							.elementAt(Constants.CURRENT_TRIANGLE_SELECTED))
							.getX();
					int tempY = ((ArrowSelection) validMovesvector
							.elementAt(Constants.CURRENT_TRIANGLE_SELECTED))
							.getY();
					int tempI = ((ArrowSelection) validMovesvector
							.elementAt(Constants.CURRENT_TRIANGLE_SELECTED))
							.getTriangle_id();
					validoptionvector.addElement(new CoinSelection(tempX,
							tempY, tempI, 0));
				}
			}
		}

	}

	/**
	 * Mirrors the red version for yellow. Landings add the die, and any landing at or past
	 * TOTAL_TRIANGLE becomes a bear-off option that uses index 25 for both its screen spot and its
	 * triangle id. Blocking needs two or more red coins, and index 27 must be empty.
	 */
	private void showOptionsToPlaceCoinForBearOffForPlayer2() {
		Die die1 = BackGammonEngine.getInstance().die1;
		Die die2 = BackGammonEngine.getInstance().die2;
		Vector validoptionvector = BackGammonEngine.getInstance()
				.getValidoptionvector();
		Vector validMovesvector = BackGammonEngine.getInstance()
				.getValidMovesvector();
		Player player2 = BackGammonEngine.getInstance().player2;
		validoptionvector.removeAllElements();
		Triangle[] triangles = BackGrounds.getInstance().getBoard()
				.getTriangles();
		int[] rect = new int[4];
		if (triangles[27].getTotalcoin() == 0) {
			if (Constants.CURRENT_TRIANGLE_SELECTED < validMovesvector.size()) {
				if (Constants.CURRENT_TRIANGLE_SELECTED != -1) {
					int triangle_id = ((ArrowSelection) validMovesvector
							.elementAt(Constants.CURRENT_TRIANGLE_SELECTED))
							.getTriangle_id();
					if (triangles[triangle_id].getTotalcoin() != 0
							&& Constants.CUURRENT_PLAYER == player2) {
						if (triangles[triangle_id].getColor() == Constants.YELLOW_COIN) {
							boolean first = false;
							if (!die1.isUsed && !die2.isUsed) {
								int dest = die1.getValue() + triangle_id;
								int dest2 = triangle_id + die2.getValue();
								if (dest >= 0 && dest < Constants.TOTAL_TRIANGLE) {
									int coindest = triangles[dest]
											.getTotalcoin();
									int c = triangles[dest].getColor();
									if (coindest > 1
											&& c == Constants.RED_COIN) {
									} else {
										Constants.BACK_BOARD_gTantra
												.getCollisionRect(
														0,
														rect,
														triangles[dest]
																.getTriangle_id() - 1);
										int tempX = rect[0]
												+ Constants.BOARD_X_POSITION;
										int tempY = rect[1]
												+ Constants.BOARD_Y_POSITION;
										validoptionvector
												.addElement(new CoinSelection(
														tempX, tempY, dest,
														die1.getValue()));
										first = true;
									}
								}
								// A landing at or past TOTAL_TRIANGLE becomes the index-25
								// bear-off option for die 1 when die 1 has no board landing.
								if (dest >= Constants.TOTAL_TRIANGLE && !first) {
									Constants.BACK_BOARD_gTantra
											.getCollisionRect(0, rect, 25);
									int tempX = rect[0]
											+ Constants.BOARD_X_POSITION;
									int tempY = rect[1]
											+ Constants.BOARD_Y_POSITION;
									validoptionvector
											.addElement(new CoinSelection(
													tempX, tempY, 25, die1
															.getValue()));
									first = true;
								}
								if (dest2 >= 0 && dest2 < Constants.TOTAL_TRIANGLE) {
									int coindest = triangles[dest2]
											.getTotalcoin();
									int c = triangles[dest2].getColor();
									if (coindest > 1
											&& c == Constants.RED_COIN) {
									} else {
										Constants.BACK_BOARD_gTantra
												.getCollisionRect(
														0,
														rect,
														triangles[dest2]
																.getTriangle_id() - 1);
										int tempX = rect[0]
												+ Constants.BOARD_X_POSITION;
										int tempY = rect[1]
												+ Constants.BOARD_Y_POSITION;
										// As for red, die 2's board landing is skipped when it is
										// the same triangle die 1 already offered.
										if (first) {
											if (dest >= Constants.TOTAL_TRIANGLE) {
												validoptionvector
														.addElement(new CoinSelection(
																tempX, tempY,
																dest2, die2
																		.getValue()));
											} else {
												if (triangles[dest2]
														.getTriangle_id() != triangles[dest]
														.getTriangle_id()) {
													validoptionvector
															.addElement(new CoinSelection(
																	tempX,
																	tempY,
																	dest2,
																	die2.getValue()));
												}
											}
										} else {
											validoptionvector
													.addElement(new CoinSelection(
															tempX, tempY,
															dest2, die2
																	.getValue()));
										}
									}
								}
								if (dest2 >= Constants.TOTAL_TRIANGLE && !first) {
									Constants.BACK_BOARD_gTantra
											.getCollisionRect(0, rect, 25);
									int tempX = rect[0]
											+ Constants.BOARD_X_POSITION;
									int tempY = rect[1]
											+ Constants.BOARD_Y_POSITION;
									validoptionvector
											.addElement(new CoinSelection(
													tempX, tempY, 25, die2
															.getValue()));
								} else if (dest2 >= Constants.TOTAL_TRIANGLE && first) {
									Constants.BACK_BOARD_gTantra
											.getCollisionRect(0, rect, 25);
									int tempX = rect[0]
											+ Constants.BOARD_X_POSITION;
									int tempY = rect[1]
											+ Constants.BOARD_Y_POSITION;
									if (dest >= 0 && dest < Constants.TOTAL_TRIANGLE) {
										if (triangles[25].getTriangle_id() != triangles[dest]
												.getTriangle_id()) {
											validoptionvector
													.addElement(new CoinSelection(
															tempX, tempY, 25,
															die2.getValue()));
										}
									} else if (dest >= Constants.TOTAL_TRIANGLE) {
										// Both dice bear off, and the smaller value wins. Example:
										// a coin on TOTAL_TRIANGLE - 2 with dice 6 and 4 passes
										// the edge both times, so (25, 6) is dropped for (25, 4).
										if (die1.getValue() > die2.getValue()) {
											for (int i = 0; i < validoptionvector
													.size(); i++) {
												if (((CoinSelection) validoptionvector
														.elementAt(i))
														.getTriangle_id() == 25) {
													validoptionvector
															.removeElementAt(i);
												}
											}
											validoptionvector
													.addElement(new CoinSelection(
															tempX, tempY, 25,
															die2.getValue()));

										}
									}

								}
							} else if (!die2.isUsed && die1.isUsed) {
								// Only die 2 is left: one landing, or a bear-off at or past
								// TOTAL_TRIANGLE.
								int dest2 = triangle_id + die2.getValue();
								if (dest2 >= 0 && dest2 < Constants.TOTAL_TRIANGLE) {
									int coindest = triangles[dest2]
											.getTotalcoin();
									int c = triangles[dest2].getColor();
									if (coindest > 1
											&& c == Constants.RED_COIN) {
									} else {
										Constants.BACK_BOARD_gTantra
												.getCollisionRect(
														0,
														rect,
														triangles[dest2]
																.getTriangle_id() - 1);
										int tempX = rect[0]
												+ Constants.BOARD_X_POSITION;
										int tempY = rect[1]
												+ Constants.BOARD_Y_POSITION;
										validoptionvector
												.addElement(new CoinSelection(
														tempX, tempY, dest2,
														die2.getValue()));
									}
								}
								if (dest2 >= Constants.TOTAL_TRIANGLE) {
									Constants.BACK_BOARD_gTantra
											.getCollisionRect(0, rect, 25);
									int tempX = rect[0]
											+ Constants.BOARD_X_POSITION;
									int tempY = rect[1]
											+ Constants.BOARD_Y_POSITION;
									validoptionvector
											.addElement(new CoinSelection(
													tempX, tempY, 25, die2
															.getValue()));
								}

							} else if (!die1.isUsed && die2.isUsed) {
								// Only die 1 is left: one landing, or a bear-off at or past
								// TOTAL_TRIANGLE.
								int dest = triangle_id + die1.getValue();
								if (dest >= 0 && dest < Constants.TOTAL_TRIANGLE) {
									int coindest = triangles[dest]
											.getTotalcoin();
									int c = triangles[dest].getColor();
									if (coindest > 1
											&& c == Constants.RED_COIN) {
									} else {
										Constants.BACK_BOARD_gTantra
												.getCollisionRect(
														0,
														rect,
														triangles[dest]
																.getTriangle_id() - 1);
										int tempX = rect[0]
												+ Constants.BOARD_X_POSITION;
										int tempY = rect[1]
												+ Constants.BOARD_Y_POSITION;
										validoptionvector
												.addElement(new CoinSelection(
														tempX, tempY, dest,
														die1.getValue()));
									}
								}
								if (dest >= Constants.TOTAL_TRIANGLE) {
									Constants.BACK_BOARD_gTantra
											.getCollisionRect(0, rect, 25);
									int tempX = rect[0]
											+ Constants.BOARD_X_POSITION;
									int tempY = rect[1]
											+ Constants.BOARD_Y_POSITION;
									validoptionvector
											.addElement(new CoinSelection(
													tempX, tempY, 25, die1
															.getValue()));
								}
							}
						}
					}

					int tempX = ((ArrowSelection) validMovesvector
							.elementAt(Constants.CURRENT_TRIANGLE_SELECTED))
							.getX();
					int tempY = ((ArrowSelection) validMovesvector
							.elementAt(Constants.CURRENT_TRIANGLE_SELECTED))
							.getY();
					int tempI = ((ArrowSelection) validMovesvector
							.elementAt(Constants.CURRENT_TRIANGLE_SELECTED))
							.getTriangle_id();
					// Trailing source entry with die value 0, built from the selected arrow
					// exactly as in the player-1 version.
					validoptionvector.addElement(new CoinSelection(tempX,
							tempY, tempI, 0));
				}
			}
		}
	}
}
