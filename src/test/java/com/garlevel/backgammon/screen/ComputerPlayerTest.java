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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ComputerPlayerTest {
	private final Canvas frame = new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888));
	private BackgammonCanvas game;
	private BackGammonEngine engine;
	private Triangle[] t;

	@Before
	public void newGameAgainstTheComputer() {
		Robolectric.buildActivity(BackgammonMidlet.class).setup();
		BackGammonLocalization.getInstance().languageSelected(2);
		GameType.isComputer = true;
		ComputerPlayer.setMode(3);
		game = BackgammonCanvas.getInstance();
		game.setGamestate(6);
		game.paint(frame);
		engine = BackGammonEngine.getInstance();
		t = BackGrounds.getInstance().getBoard().getTriangles();
		Constants.CUURRENT_PLAYER = engine.player2;
	}

	private void put(int i, int color, int n) {
		t[i] = new Triangle(t[i].getTriangle_id(), color, n);
	}

	private void clearAndRoll(int d1, int d2) {
		for (int i = 0; i < t.length; i++)
			put(i, t[i].getColor(), 0);
		engine.die1.setValue(d1);
		engine.die2.setValue(d2);
		engine.die1.isRolled = engine.die2.isRolled = true;
	}

	@Test
	public void aCheckerOnTheBarEntersFirstNotOnAClosedPointAndSendsTheBlotToTheBar() {
		clearAndRoll(3, 5);
		put(27, Constants.YELLOW_COIN, 1);
		put(0, Constants.YELLOW_COIN, 2);
		put(2, Constants.RED_COIN, 2);
		put(4, Constants.RED_COIN, 2);
		ComputerPlayer.CheckValidMovesOfComputer();
		assertTrue(BackGammonEngine.validMovesvector.isEmpty());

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
		put(17, Constants.YELLOW_COIN, 0);
		put(23, Constants.YELLOW_COIN, 1);
		assertTrue(engine.getBearOff().canDoBearOff(engine.player2));
	}

	private void playUntilTheHumansTurn() {
		game.setGamestate(18);
		engine.setEngineState(21);
		for (int frames = 0; frames < 3000 && !(Constants.CUURRENT_PLAYER == engine.player1 && engine.getEngineState() == 21); frames++) {
			game.update();
			game.paint(frame);
		}
		assertEquals(engine.player1, Constants.CUURRENT_PLAYER);
		assertEquals(21, engine.getEngineState());
		assertFalse(engine.die1.isRolled);
	}

	@Test
	public void aComputerTurnLeavesALegalPositionAndHandsTheTurnBack() {
		playUntilTheHumansTurn();
		int dice = engine.die1.getValue() + engine.die2.getValue();
		int yellow = 0, red = 0, pips = 0;
		for (int i = 0; i < 28; i++) {
			for (int c = 0; c < t[i].getTotalcoin(); c++)
				assertTrue(((Coin) t[i].coins.elementAt(c)).isvisible);
			if (t[i].getColor() == Constants.YELLOW_COIN) {
				yellow += t[i].getTotalcoin();
				pips += i < 24 ? (24 - i) * t[i].getTotalcoin() : 0;
			} else
				red += t[i].getTotalcoin();
		}
		assertEquals(15, yellow);
		assertEquals(15, red);
		assertEquals(167 - (engine.die1.getValue() == engine.die2.getValue() ? 2 * dice : dice), pips);
		assertEquals(pips, engine.player2.pipcount);
	}

	@Test
	public void aComputerThatMayBearOffButCannotMoveDances() {
		clearAndRoll(1, 2);
		put(21, Constants.YELLOW_COIN, 1);
		put(25, Constants.YELLOW_COIN, 14);
		put(22, Constants.RED_COIN, 2);
		put(23, Constants.RED_COIN, 13);
		Constants.DICE_ROLL_COUNTER = 0;
		playUntilTheHumansTurn();
		assertEquals(1, t[21].getTotalcoin());
	}
}
