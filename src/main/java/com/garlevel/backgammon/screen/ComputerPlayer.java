/*
 * Plays the yellow side by reusing the engine's own move search. CheckValidMovesOfComputer fills a
 * static list of from, to and die triples, and play then picks one by a board score weighted by
 * difficulty plus a random term. play updates the board and dice and chooses the engine's next
 * state. translateCoinOfTriangleForComputer handles a hit and the score and aims the shared line
 * walker at the destination, and paintTranslateCoinOfComputer draws and advances the walker each
 * frame. All state is static, so the check must run for the current roll before play uses the
 * list.
 */
package com.garlevel.backgammon.screen;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.backgammon.BackGammonEngine;
import com.garlevel.backgammon.Constants;
import com.garlevel.util.LineWalker;
import com.garlevel.util.Util;

import java.util.Vector;

/**
 * The computer opponent (player 2, yellow): finds its moves with the engine's own player-2 rules and
 * makes one move per call of play(), at the difficulty set by setMode (1 easy, 2 medium, 3 hard).
 */
public class ComputerPlayer {

	public static boolean hithappened;
	private static int mode = 1;
	private static int coin_added_triangle;
	private static int coinFrame;
	private static LineWalker lineWalker = new LineWalker();
	private static Vector moves = new Vector(); // int[] {from, to, die value}

	public static int getMode() {
		return mode;
	}

	public static void setMode(int mode) {
		ComputerPlayer.mode = mode;
	}

	public static LineWalker getLineWalker() {
		return lineWalker;
	}

	public static boolean isHithappened() {
		return hithappened;
	}

	public static int getCoin_added_triangle() {
		return coin_added_triangle;
	}

	/**
	 * For each source in the engine's valid-moves vector, this method asks the engine for
	 * placement options and keeps those whose die value matches a die not yet used. A source with
	 * no kept option is removed from the engine's vector as well.
	 */
	public static void CheckValidMovesOfComputer() {
		BackGammonEngine engine = BackGammonEngine.getInstance();
		Vector sources = BackGammonEngine.validMovesvector;
		Vector options = BackGammonEngine.validoptionvector;
		moves.removeAllElements();
		// the engine's own checks skip a computer player
		engine.player2.isComputer = false;
		engine.CheckValidMoves();
		// The loop runs backwards so that removeElementAt(i) only shifts elements already visited.
		for (int i = sources.size() - 1; i >= 0; i--) {
			// The selection is set to source i before showOptionsToPlaceCoin, so the options read
			// next are taken as belonging to that source.
			Constants.CURRENT_TRIANGLE_SELECTED = i;
			engine.showOptionsToPlaceCoin();
			int found = moves.size();
			for (int j = 0; j < options.size(); j++) {
				int d = ((CoinSelection) options.elementAt(j)).getDievalue();
				// For example, with dice 3 and 5 and the 3 already used, an option with die value
				// 3 is skipped and one with 5 is kept.
				if ((d == engine.die1.getValue() && !engine.die1.isUsed) || (d == engine.die2.getValue() && !engine.die2.isUsed)) {
					moves.addElement(new int[] { ((ArrowSelection) sources.elementAt(i)).getTriangle_id(),
							((CoinSelection) options.elementAt(j)).getTriangle_id(), d });
				}
			}
			if (found == moves.size()) {
				sources.removeElementAt(i);
			}
		}
		// The flag, the selected point and the options are reset so that nothing from the probe
		// carries over into the computer's turn.
		engine.player2.isComputer = true;
		engine.resetCurrentTrianglePosition();
		options.removeAllElements();
	}

	/**
	 * moves must not be empty: with no entries, move stays null and move[0] throws a
	 * NullPointerException.
	 */
	public static void play() {
		BackGammonEngine engine = BackGammonEngine.getInstance();
		Triangle[] triangles = BackGrounds.getInstance().getBoard().getTriangles();
		int[] move = null;
		int best = Integer.MIN_VALUE;
		for (int i = 0; i < moves.size(); i++) {
			int[] m = (int[]) moves.elementAt(i);
			// The difficulty weights the board value by 0, 1 or 2, so easy picks only by the
			// random term. On hard, a hit (value 6) scores 12 plus the random term and an empty
			// point (-3) scores -6 plus the random term. On a tie the earlier move is kept because
			// the comparison is strict.
			int v = value(triangles, m[0], m[1]) * (mode - 1) + Util.getRandomNumber(0, 6);
			if (v > best) {
				best = v;
				move = m;
			}
		}
		int from = move[0], to = move[1];
		// This call has to come before moveCoin, because it reads the moving checker at the top of
		// the source and handles a lone red checker still on the destination.
		translateCoinOfTriangleForComputer(from, to, move[2], false, Constants.NEW_YELLOW_BIG_COIN);
		moveCoin(triangles, from, to);
		// The destination is recoloured because after a hit it was still tagged red.
		triangles[to].setColor(Constants.YELLOW_COIN);

		Die die1 = engine.die1, die2 = engine.die2;
		// The move marks die1 if that die matches and is unused, and die2 otherwise. With 4-4 the
		// first move marks die1 and the second marks die2.
		if (move[2] == die1.getValue() && !die1.isUsed) {
			die1.isUsed = true;
		} else {
			die2.isUsed = true;
		}
		engine.setEngineState(25);
		// The turn ends when both dice are used and either the roll was not doubles or the
		// doubles' second round is done. The dice are then reset and the engine goes next to state
		// 21.
		if (die1.isUsed && die2.isUsed && (die1.getValue() != die2.getValue() || Constants.COMPUTER_DOUBLES_USAGE_OVER)) {
			die1.isRolled = false;
			die2.isRolled = false;
			die1.isUsed = false;
			die2.isUsed = false;
			Constants.DICE_ROLL_COUNTER = 5;
			engine.setEngineNextState(21);
			return;
		}
		// On the first round of a doubles roll, both dice are freed and the flag is set, so two
		// more moves follow with the same values.
		if (die1.isUsed && die2.isUsed) {
			// doubles: the second round of two moves
			die1.isUsed = false;
			die2.isUsed = false;
			Constants.COMPUTER_DOUBLES_USAGE_OVER = true;
		}
		// The next state is 27 when BearOff reports that player 2 can bear off, and 26 otherwise.
		engine.setEngineNextState(engine.getBearOff().canDoBearOff(engine.player2) ? 27 : 26);
	}

	// how good moving a checker from one point to another is: hits and made points count, blots cost
	private static int value(Triangle[] triangles, int from, int to) {
		// Landing on an empty point scores -3, on a point with two or more checkers 1, on a lone
		// red checker (a hit) 6, and on a lone checker of any other colour 4.
		int v = triangles[to].totalcoin == 0 ? -3 : triangles[to].totalcoin > 1 ? 1
				: triangles[to].getColor() == Constants.RED_COIN ? 6 : 4;
		// Leaving exactly two checkers on a board point costs 2, for example moving from such a
		// point onto a lone red checker scores 6 - 2 = 4. Sources at index 24 or above skip this
		// check.
		return from < Constants.TOTAL_TRIANGLE && triangles[from].totalcoin == 2 ? v - 2 : v;
	}

	/**
	 * moveCoin moves the top coin of a stack and keeps totalcoin in step with the coins vector. It
	 * then marks the moved coin invisible.
	 */
	private static void moveCoin(Triangle[] triangles, int from, int to) {
		triangles[to].coins.addElement(triangles[from].coins.lastElement());
		triangles[to].totalcoin++;
		triangles[from].coins.removeElement(triangles[from].coins.lastElement());
		triangles[from].totalcoin--;
		((Coin) triangles[to].coins.lastElement()).isvisible = false;
	}

	public static void translateCoinOfTriangleForComputer(int from, int to, int dieValue, boolean isOver, int coinFrame) {
		Triangle[] triangles = BackGrounds.getInstance().getBoard().getTriangles();
		Coin coin = (Coin) triangles[from].coins.lastElement();
		int x, y;
		if (to < 26) {
			// a move of the computer's own, from play() or BearOff (26 and 27: a hit checker going to the bar)
			hithappened = triangles[to].totalcoin == 1 && triangles[to].getColor() == Constants.RED_COIN;
			if (hithappened) {
				moveCoin(triangles, to, 26);
				triangles[26].setColor(Constants.RED_COIN);
			}
			// The distance passed to the score depends on the move. Bearing off to 25 from 20
			// gives 24 - 20 = 4, entering from 27 onto 2 gives 3, and moving from 5 to 9 gives 4.
			// The last argument is 24 minus the destination.
			Score.updateScore(to == 25 ? Constants.TOTAL_TRIANGLE - from : from == 27 ? to + 1 : to - from, hithappened, Constants.TOTAL_TRIANGLE - to);
		}
		// On an empty point, the target centres the red frame across the point's collision rect.
		// It sits at the rect's bottom for points below 12 and at its top otherwise; with rect
		// {100, 0, 60, 200}, a 40x40 frame and board x -200, point 5 gives x -90 and y 160.
		if (triangles[to].coins.isEmpty()) {
			int[] rect = Constants.TRIANGLES_COLLISSION_XY;
			Constants.BACK_BOARD_gTantra.getCollisionRect(0, rect, to);
			x = Constants.BOARD_X_POSITION + rect[0] + (rect[2] >> 1)
					- (Constants.COIN_SELECTION_gTantra.getFrameWidth(Constants.RED_COIN) >> 1);
			y = Constants.BOARD_Y_POSITION + rect[1]
					+ (to < 12 ? rect[3] - Constants.COIN_SELECTION_gTantra.getFrameHeight(Constants.RED_COIN) : 0);
		} else {
			// Otherwise the slide ends at the position of the coin now on top of the destination.
			x = ((Coin) triangles[to].coins.lastElement()).getX();
			y = ((Coin) triangles[to].coins.lastElement()).getY();
		}
		lineWalker.init(coin.getX(), coin.getY(), x, y);
		ComputerPlayer.coinFrame = coinFrame;
		coin_added_triangle = to;
	}

	public static void paintTranslateCoinOfComputer(Canvas g, Paint p) {
		// Each paint draws the frame at the walker's current point and only then advances it by
		// SPEED_2, so the drawing lags one step behind the walker.
		Constants.COIN_GTANTRA.DrawFrame(g, coinFrame, lineWalker.getX(), lineWalker.getY(), 0);
		lineWalker.update(Constants.SPEED_2);
	}
}
