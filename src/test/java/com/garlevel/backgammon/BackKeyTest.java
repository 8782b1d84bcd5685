/*
 * Walks from the main menu (state 8) into each screen and back, checking the game state after
 * every tap or back key. It then checks that pausing the activity during a game lands on the pause
 * menu, with the game locked until it resumes.
 */
package com.garlevel.backgammon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class BackKeyTest {

	private Device d;

	/**
	 * Asserting after every step makes a failure point at the exact tap or back key where
	 * navigation went wrong.
	 */
	private void tap(int x, int y, int state) {
		d.tap(x, y);
		assertEquals(state, BackgammonCanvas.getInstance().getGamestate());
	}

	private void back(int state) {
		d.back();
		assertEquals(state, BackgammonCanvas.getInstance().getGamestate());
	}

	@Test
	public void theBackKeyLeadsBackFromEachScreenAndPausingAGameOpensThePauseMenu() throws Exception {
		d = CareerTest.mainMenu();
		tap(400, 213, 7); // two players
		back(8);
		tap(400, 345, 12); // learn
		back(8);
		tap(400, 279, 10); // tournament
		tap(400, 272, 11); // new career?
		tap(332, 306, 9);
		tap(150, 265, 32); // Monte Carlo
		tap(230, 160, 38); // the first opponent
		tap(772, 32, 39); // shop
		tap(670, 110, 40); // chip packs
		back(39);
		back(38);
		back(32);
		back(9);
		back(10);
		back(8);
		// On the main menu the back key opens the exit dialog instead of changing state, and the
		// second back cancels that dialog through Device.back.
		d.back();
		assertNotNull(d.dialog()); // exit?
		d.back();
		tap(400, 147, 17); // quick play
		tap(400, 178, 38); // easy
		back(17);
		tap(400, 178, 38);
		d.tap(650, 432); // play
		assertTrue(d.until(18, 60));
		back(31);
		back(18);
		// Pausing the activity from the game (18) goes to state 31, as the back key does, whereas
		// a back key in 31 returns to 18.
		d.controller.pause();
		assertEquals(31, BackgammonCanvas.getInstance().getGamestate());
		assertTrue(BackgammonCanvas.getInstance().locked); // sound stopped
		d.controller.resume();
		d.frames(2);
		assertFalse(BackgammonCanvas.getInstance().locked);
		back(18);
		back(31);
	}
}
