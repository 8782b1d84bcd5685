package com.garlevel.backgammon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.garlevel.backgammon.screen.BackGrounds;
import com.garlevel.backgammon.screen.Coin;
import com.garlevel.backgammon.screen.Triangle;
import com.garlevel.rateus.RateUs;
import com.garlevel.util.GlobalStorage;
import com.garlevel.util.SoundManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class QuickPlayTest {

	/** The players play until one of them has borne off all fifteen checkers; the pips are the board's. */
	static void playToTheEnd(Device device) {
		// The bound keeps a game that never reaches state 33 from hanging; the assert below then
		// fails.
		for (int i = 0; i < 30000 && BackgammonCanvas.getInstance().getGamestate() != 33; i++) {
			device.step();
		}
		BackGammonEngine engine = BackGammonEngine.getInstance();
		Triangle[] t = BackGrounds.getInstance().getBoard().getTriangles();
		assertEquals(33, BackgammonCanvas.getInstance().getGamestate());
		// The current player at the end is the winner: tray 24 is player 1's and tray 25 player
		// 2's, and it must hold all 15.
		assertEquals(15, t[Constants.CUURRENT_PLAYER == engine.player1 ? 24 : 25].getTotalcoin());
		// A checker on the bar (26 red, 27 yellow) is 25 pips from home.
		int red = 25 * t[26].getTotalcoin(), yellow = 25 * t[27].getTotalcoin();
		for (int i = 0; i < t.length; i++) {
			// Every checker, on points, bars and trays alike, must be drawn.
			for (Object coin : t[i].coins) {
				assertTrue(((Coin) coin).isvisible);
			}
		}
		// Red moves toward index 0 and yellow toward 23: a red checker on index 5 counts 6 pips, a
		// yellow one there counts 19; empty points add 0 either way.
		for (int i = 0; i < 24; i++) {
			if (t[i].getColor() == Constants.RED_COIN) {
				red += (i + 1) * t[i].getTotalcoin();
			} else {
				yellow += (24 - i) * t[i].getTotalcoin();
			}
		}
		// Player 1 is red and player 2 yellow.
		assertEquals(red, engine.player1.pipcount);
		assertEquals(yellow, engine.player2.pipcount);
	}

	private static void toTheGame(Device device) {
		// Taps are screen coordinates on the 800x480 landscape screen set by @Config.
		device.tap(400, 147); // Quick Play
		device.tap(400, 309); // Hard
		device.tap(650, 431); // the board selection's play
		assertTrue(device.until(18, 100));
	}

	@Test
	public void quickPlayLeadsThroughTheBoardSelectionToAWholeGameAgainstTheComputer() throws Exception {
		Device device = CareerTest.mainMenu();
		toTheGame(device);
		device.tap(20, 20); // pause
		device.tap(271, 287); // main menu
		assertTrue(device.until(8, 150));
		toTheGame(device);
		device.tap(20, 20);
		device.tap(357, 287); // sound
		device.tap(441, 287); // music
		assertTrue(SoundManager.getInstance().isSoundOff() && SoundManager.getInstance().isMusicOff());
		device.tap(400, 177); // resume
		assertEquals(18, BackgammonCanvas.getInstance().getGamestate());
		device.tap(20, 20);
		device.tap(527, 287); // restart
		assertTrue(device.until(18, 100));

		device.tap(300, 240); // the opening roll
		// The chips before the game, to compare after it.
		int chips = Constants.PLAYER1_MONEY;
		Constants.CURRENT_CHALLENGES_LEVEL_COUNT = 4; // this is the fifth game: RateUs asks for a rating
		playToTheEnd(device);
		boolean won = Constants.CUURRENT_PLAYER == BackGammonEngine.getInstance().player1;
		// Only a win pays, with the bonus at index 2 for the Hard level tapped above; a loss
		// leaves the chips as they were.
		assertEquals(chips + (won ? Constants.QUICKPLAY_BONUS[2] : 0), Constants.PLAYER1_MONEY);
		// The rating dialog shows only after one more frame.
		device.frames(1);
		assertEquals("RATE US !", shadowOf((AlertDialog) device.dialog()).getTitle());
		device.back();
		device.tap(755, 437); // home
		assertTrue(device.until(8, 150));

		// the player bears off the last checker by a tap: the prompt that its press brings stays on screen
		toTheGame(device);
		device.tap(300, 240); // the opening roll
		device.frames(30);
		BackGammonEngine engine = BackGammonEngine.getInstance();
		Triangle[] t = BackGrounds.getInstance().getBoard().getTriangles();
		for (int i = 0; i < 24; i++) {
			if (t[i].getColor() == Constants.RED_COIN) {
				// Every red point is emptied but keeps its id, so only the checker set below is
				// red.
				t[i] = new Triangle(t[i].getTriangle_id(), Constants.RED_COIN, 0);
			}
		}
		t[0] = new Triangle(t[0].getTriangle_id(), Constants.RED_COIN, 1); // red's last checker, on point 1: every roll bears it off
		Constants.CUURRENT_PLAYER = engine.player1;
		// Undone dice and state 21 start player 1's turn afresh.
		engine.die1.isRolled = engine.die2.isRolled = false;
		engine.setEngineState(21);
		GlobalStorage.getInstance().addValue("counter", 0); // it asks again
		// One checker to bear off needs few steps; 100 is a bound, not a count.
		for (int i = 0; i < 100 && BackgammonCanvas.getInstance().getGamestate() != 33; i++) {
			device.step();
		}
		assertEquals(33, BackgammonCanvas.getInstance().getGamestate());
		device.frames(1);
		assertEquals("RATE US !", shadowOf((AlertDialog) device.dialog()).getTitle());

		// rated: after a restart, whose statics start anew, the game's end asks no more
		((AlertDialog) device.dialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		// The test needs the rated answer to outlive these statics: with them reset, no dialog may
		// show.
		RateUs.rateNever = false;
		RateUs.rateCounter = 0;
		RateUs.DisplayRateus();
		device.frames(1);
		assertNull(device.dialog());
	}
}
