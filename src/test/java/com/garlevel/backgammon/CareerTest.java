package com.garlevel.backgammon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garlevel.backgammon.screen.BackGrounds;
import com.garlevel.backgammon.screen.Triangle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class CareerTest {

	/** A first launch taken to the main menu: English, John, OK under the first day's reward. */
	static Device mainMenu() throws Exception {
		Device d = new Device(null);
		d.until(2, 30);
		d.tap(250, 100);
		d.tap(400, 433);
		d.tap(300, 230);
		d.tap(400, 420);
		// State 8 is the main menu; the 15 frames run before the caller's first tap.
		assertTrue(d.until(8, 150));
		d.frames(15);
		return d;
	}

	/** Ends the game in play: the winner has borne off all its checkers; the engine takes it to the decision popup. */
	static void win(Device d, boolean red) {
		BackGammonEngine engine = BackGammonEngine.getInstance();
		Triangle[] t = BackGrounds.getInstance().getBoard().getTriangles();
		int color = red ? Constants.RED_COIN : Constants.YELLOW_COIN;
		// Points holding the winner's colour are emptied (count 0), except 24 and 25, which are
		// left as they are.
		for (int i = 0; i < 28; i++) {
			if (t[i].getColor() == color && i != 24 && i != 25) {
				t[i] = new Triangle(t[i].getTriangle_id(), color, 0);
			}
		}
		// The winner becomes the current player before engine state 21, from which the game must
		// reach state 33 within 30 frames.
		Constants.CUURRENT_PLAYER = red ? engine.player1 : engine.player2;
		engine.setEngineState(21);
		assertTrue(d.until(33, 30));
		if (d.dialog() != null) {
			d.back(); // rate us: later
		}
	}

	/** Plays the opponent at (x, y) of Monte Carlo (from the tournaments) for five games won by red or yellow. */
	private static void match(Device d, int x, int y, boolean red) {
		d.tap(150, 265);
		d.tap(x, y);
		d.tap(650, 432); // play
		// A match is five games; after the fifth, the tap at (755, 436) leads back to the
		// tournaments (state 9).
		for (int game = 0; game < 5; game++) {
			assertTrue(d.until(18, 60));
			win(d, red);
			d.tap(755, 436); // next game, or the tournaments after the fifth
		}
		assertEquals(9, BackgammonCanvas.getInstance().getGamestate());
	}

	@Test
	public void aWonMatchPaysBetAndBonusAndUnlocksTheNextOpponentALostOneCostsTheBet() throws Exception {
		Device d = mainMenu();
		d.tap(400, 279); // tournament
		d.tap(400, 272); // new career
		d.tap(332, 306); // yes
		d.tap(400, 265); // Bahamas is locked
		assertEquals(9, BackgammonCanvas.getInstance().getGamestate());
		int money = Constants.PLAYER1_MONEY;
		match(d, 230, 160, true);
		// Won: 100 plus 50, the bet and the bonus.
		assertEquals(money + 100 + 50, Constants.PLAYER1_MONEY);
		assertTrue(Constants.IS_DEFEATED_MONTECARLO_CHALLENGES[0]);
		assertFalse(Constants.IS_LOCKED_MONTECARLO_CHALLENGES[1]);
		match(d, 350, 160, false);
		// Lost: the 150 won before, minus the bet of 200 against the second opponent.
		assertEquals(money + 150 - 200, Constants.PLAYER1_MONEY);
		assertFalse(Constants.IS_DEFEATED_MONTECARLO_CHALLENGES[1]);
		// The loss leaves the third opponent locked.
		assertTrue(Constants.IS_LOCKED_MONTECARLO_CHALLENGES[2]);
	}
}
