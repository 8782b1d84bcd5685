/*
 * Tests the computer player and the board's rules by writing positions straight into the engine's
 * points and dice. It then either calls the computer's move routines or runs update and paint
 * frames, with taps sent to the canvas as pointer events. Each test starts from a fresh activity
 * in English, with the computer opponent at mode 3 and yellow (player 2) to move. By the
 * assertions here and in QuickPlayTest, indices 0 to 23 are the board, 24 and 25 hold red's and
 * yellow's borne-off checkers, 26 is red's bar and 27 is yellow's.
 */
package com.garlevel.backgammon.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.garlevel.backgammon.BackGammonEngine;
import com.garlevel.backgammon.BackgammonCanvas;
import com.garlevel.backgammon.BackgammonMidlet;
import com.garlevel.backgammon.Constants;
import com.garlevel.backgammon.GameType;
import com.garlevel.localization.BackGammonLocalization;
import com.garlevel.util.SoundManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ComputerPlayerTest {
	/**
	 * One 800 by 480 frame that every paint draws into; no test reads its pixels.
	 */
	private final Canvas frame = new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888));
	private BackgammonCanvas game;
	private BackGammonEngine engine;
	/**
	 * The engine's own array, so put replaces its elements in place and the engine plays on the
	 * new points.
	 */
	private Triangle[] t;

	@Before
	public void newGameAgainstTheComputer() {
		Robolectric.buildActivity(BackgammonMidlet.class).setup();
		BackGammonLocalization.getInstance().languageSelected(2);
		GameType.isComputer = true;
		ComputerPlayer.setMode(3);
		SoundManager.getInstance().initSounds(BackgammonMidlet.getInstance());
		game = BackgammonCanvas.getInstance();
		game.setGamestate(6);
		game.paint(frame);
		engine = BackGammonEngine.getInstance();
		t = BackGrounds.getInstance().getBoard().getTriangles();
		// Yellow, the computer, is to move unless a test changes it.
		Constants.CUURRENT_PLAYER = engine.player2;
	}

	private void put(int i, int color, int n) {
		// A new Triangle keeps the id and sets the colour even for a count of 0, which
		// clearAndRoll relies on.
		t[i] = new Triangle(t[i].getTriangle_id(), color, n);
	}

	private void clearAndRoll(int d1, int d2) {
		// Empties every slot, bars and borne-off slots included, keeping each colour.
		for (int i = 0; i < t.length; i++)
			put(i, t[i].getColor(), 0);
		engine.die1.setValue(d1);
		engine.die2.setValue(d2);
		engine.die1.isRolled = engine.die2.isRolled = true;
		Constants.COMPUTER_DOUBLES_USAGE_OVER = false; // as the computer's turn starts, whatever it rolled before
	}

	@Test
	public void aCheckerOnTheBarEntersFirstNotOnAClosedPointAndSendsTheBlotToTheBar() {
		clearAndRoll(3, 5);
		put(27, Constants.YELLOW_COIN, 1);
		put(0, Constants.YELLOW_COIN, 2);
		put(2, Constants.RED_COIN, 2);
		put(4, Constants.RED_COIN, 2);
		// Yellow enters from its bar with die d on index d - 1: the 3 on index 2 and the 5 on
		// index 4, both held by two red, so no move is valid.
		ComputerPlayer.CheckValidMovesOfComputer();
		assertTrue(BackGammonEngine.validMovesvector.isEmpty());

		// A single red on index 4 makes the 5 a hitting entry, while the 3 still finds index 2
		// closed: one move, from the bar.
		put(4, Constants.RED_COIN, 1);
		ComputerPlayer.CheckValidMovesOfComputer();
		assertEquals(1, BackGammonEngine.validMovesvector.size());
		assertEquals(27, ((ArrowSelection) BackGammonEngine.validMovesvector.elementAt(0)).getTriangle_id());
		ComputerPlayer.play();
		assertEquals(0, t[27].getTotalcoin());
		assertEquals(Constants.YELLOW_COIN, t[4].getColor());
		assertEquals(1, t[4].getTotalcoin());
		assertTrue(ComputerPlayer.isHithappened());
		assertEquals(1, t[26].getTotalcoin());
		assertTrue(engine.die2.isUsed);
		assertEquals(25, engine.getEngineState());
		assertEquals(26, engine.getEngineNextState());
	}

	@Test
	public void bearingOffOnlyWithAllCheckersHome() {
		clearAndRoll(6, 1);
		put(18, Constants.YELLOW_COIN, 14);
		put(17, Constants.YELLOW_COIN, 1);
		assertFalse(engine.getBearOff().canDoBearOff(engine.player2));
		// Index 17 lies outside yellow's home (18 to 23); moving that checker to 23 brings all
		// fifteen home.
		put(17, Constants.YELLOW_COIN, 0);
		put(23, Constants.YELLOW_COIN, 1);
		assertTrue(engine.getBearOff().canDoBearOff(engine.player2));
	}

	private void frames(int n) {
		for (int i = 0; i < n; i++) {
			game.update();
			game.paint(frame);
		}
	}

	private void tap(int x, int y) {
		// A press and release at one spot, then a frame so the game acts on the tap.
		game.pointerPressed(x, y);
		game.pointerReleased(x, y);
		frames(1);
	}

	private void tapPoint(int point) {
		int[] p = point(point);
		tap(p[0], p[1]);
	}

	/** The middle of a point of the board on the screen. */
	private static int[] point(int point) {
		int[] r = new int[4];
		// Fills r with area number point of frame 0 as x, y, width, height relative to the board;
		// adding the board's offset gives screen coordinates, and areas past 23 (such as 35 for
		// UNDO) work the same way.
		Constants.BACK_BOARD_gTantra.getCollisionRect(0, r, point);
		return new int[] { Constants.BOARD_X_POSITION + r[0] + r[2] / 2, Constants.BOARD_Y_POSITION + r[1] + r[3] / 2 };
	}

	/** The player (red) to move with a 3 and a 1. */
	private void redToMoveWithThreeAndOne() {
		game.setGamestate(18);
		Constants.CUURRENT_PLAYER = engine.player1;
		engine.die1.setValue(3);
		engine.die2.setValue(1);
		engine.die1.isRolled = engine.die2.isRolled = true;
		Constants.BEAROFF_DOUBLES_USAGE_OVER = true;
		engine.setEngineState(20);
		frames(1);
	}

	/** The player (red) offers the computer a double at the start of its turn. */
	private void offerADouble() {
		game.setGamestate(18);
		Constants.CUURRENT_PLAYER = engine.player1;
		engine.setEngineState(21);
		frames(20);
		// top is the dice row's y plus half the height of coin frame 6; the tap falls halfway from
		// there to player 2's initial y.
		int top = Constants.DICE_BOARD_Y + (Constants.COIN_GTANTRA.getFrameHeight(6) >> 1);
		tap(Constants.DICE_BOARD_X, top + (Constants.INITIAL_y_PLAYER2 - top) / 2); // Double, under the dice
		tap(331, 305); // yes, offer it
		frames(30);
	}

	private void playUntilTheHumansTurn() {
		game.setGamestate(18);
		// Stops at state 29, or when red is at the start of its turn (state 21); 3000 frames cap a
		// run that reaches neither.
		for (int frames = 0; frames < 3000 && engine.getEngineState() != 29
				&& !(Constants.CUURRENT_PLAYER == engine.player1 && engine.getEngineState() == 21); frames++) {
			frames(1);
		}
	}

	@Test
	public void aComputerThatCannotMoveDancesAndBearsNothingOffPastAFartherChecker() {
		clearAndRoll(5, 4);
		put(18, Constants.YELLOW_COIN, 1);
		put(21, Constants.YELLOW_COIN, 1);
		put(25, Constants.YELLOW_COIN, 13);
		put(22, Constants.RED_COIN, 2);
		put(23, Constants.RED_COIN, 13);
		Constants.DICE_ROLL_COUNTER = 0;
		engine.setEngineState(21);
		// Counting (24 - i), index 18 is 6 pips from off and index 21 is 3. From 18 the 5 and 4
		// land on red's closed 23 and 22. From 21 both dice overshoot while the farther checker on
		// 18 remains. Nothing moves and the turn passes to red.
		playUntilTheHumansTurn();
		assertEquals(21, engine.getEngineState());
		assertEquals(1, t[18].getTotalcoin());
		assertEquals(1, t[21].getTotalcoin());
	}

	@Test
	public void theComputerBearsOffWithAnExactAndAHigherDieHittingABlotOnTheWay() {
		clearAndRoll(4, 4);
		put(18, Constants.YELLOW_COIN, 1);
		put(20, Constants.YELLOW_COIN, 1);
		put(21, Constants.YELLOW_COIN, 1);
		put(25, Constants.YELLOW_COIN, 12);
		put(22, Constants.RED_COIN, 1);
		put(0, Constants.RED_COIN, 14);
		// 13 = 6 (index 18) + 4 (index 20) + 3 (index 21).
		engine.player2.pipcount = 13;
		Constants.DICE_ROLL_COUNTER = 0;
		engine.setEngineState(21);
		playUntilTheHumansTurn();
		// 20 off (exact), 18 to 22 (hit), then 21 and 22 off (higher)
		assertEquals(29, engine.getEngineState());
		// 12 already off plus the three borne off this turn.
		assertEquals(15, t[25].getTotalcoin());
		// The red blot on 22 was hit onto red's bar.
		assertEquals(1, t[26].getTotalcoin());
		assertEquals(0, engine.player2.pipcount);
	}

	@Test
	public void theComputerAcceptsADoubleWhenCloseAndOffersOneWhenAheadWhichDeclinedEndsTheGame() {
		offerADouble();
		assertEquals(21, engine.getEngineState());
		assertEquals(2, Score.getPoint());
		assertTrue(engine.player2.isownerofdoublingcube);
		assertFalse(engine.player1.isownerofdoublingcube);

		// With red 100 pips further behind, the computer doubles at its turn's start, shown as
		// state 30 awaiting red's answer.
		engine.player1.pipcount += 100;
		Constants.CUURRENT_PLAYER = engine.player2;
		engine.setEngineState(21);
		frames(1);
		assertEquals(30, engine.getEngineState());
		tap(468, 305); // no
		frames(1);
		assertEquals(33, game.getGamestate());
		assertEquals(engine.player2, Constants.CUURRENT_PLAYER);
	}

	@Test
	public void theComputerFarBehindDeclinesADoubleWhichGivesThePointOnce() {
		engine.player2.pipcount += 100;
		offerADouble();
		// Declined, the game ends at once with 2 for red and nothing for yellow.
		assertEquals(33, game.getGamestate());
		assertEquals(2, engine.player1.Scorecount);
		assertEquals(0, engine.player2.Scorecount);
	}

	@Test
	public void aHitBlotGoesToTheBarAndItsPointTakesTheMoversColour() {
		put(4, Constants.YELLOW_COIN, 1);
		redToMoveWithThreeAndOne();
		tapPoint(7);
		int[] p = point(4);
		// The point turns red on the press already, before the release and the frames that carry
		// the checker.
		game.pointerPressed(p[0], p[1]); // the move lands on the blot
		assertEquals(Constants.RED_COIN, t[4].getColor());
		game.pointerReleased(p[0], p[1]);
		frames(20);
		assertEquals(1, t[4].getTotalcoin());
		assertEquals(1, t[27].getTotalcoin());
	}

	@Test
	public void undoTakesBackOnlyTheCurrentTurnsMoves() {
		redToMoveWithThreeAndOne();
		tapPoint(7);
		tapPoint(4);
		frames(20);
		tapPoint(35); // UNDO
		assertEquals(3, t[7].getTotalcoin());
		assertEquals(0, t[4].getTotalcoin());

		tapPoint(7);
		tapPoint(4);
		frames(20);
		tapPoint(5);
		tapPoint(4);
		// With both dice used the computer plays its turn; UNDO at red's next turn must leave the
		// board as this snapshot shows.
		playUntilTheHumansTurn();
		String board = board();
		tapPoint(35);
		assertEquals(board, board());
	}

	private String board() {
		// Colour and count of each slot in order, so two snapshots are equal only if no checker
		// moved.
		String b = "";
		for (Triangle p : t)
			b += p.getColor() + ":" + p.getTotalcoin() + " ";
		return b;
	}
}
