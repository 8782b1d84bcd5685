/*
 * Marks the first nine Monte Carlo opponents beaten and unlocked, then plays and wins against the
 * tenth through the menus. Only the next tournament, Bahamas, opens, along with its first
 * challenge. The third stays locked, and tapping it leaves the screen in state 9 while Bahamas
 * moves it to 32.
 */
package com.garlevel.backgammon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class TournamentTest {

	@Test
	public void beatingTheTenthOpponentUnlocksTheNextTournamentOnly() throws Exception {
		Device d = CareerTest.mainMenu();
		for (int i = 0; i < 9; i++) {
			// Opponents 0 to 8 are beaten and each following one is unlocked, so index 9, the
			// tenth, can be picked.
			Constants.IS_DEFEATED_MONTECARLO_CHALLENGES[i] = true;
			Constants.IS_LOCKED_MONTECARLO_CHALLENGES[i + 1] = false;
		}
		Constants.MONTECARLO_score[9] = 4;
		d.tap(400, 279); // tournament
		d.tap(400, 197); // continue
		d.tap(150, 265); // Monte Carlo
		d.tap(710, 318); // the tenth opponent
		d.tap(650, 432); // play
		assertTrue(d.until(18, 60));
		CareerTest.win(d, true);
		d.tap(755, 436); // to the tournaments
		// Index 1 of the tournaments opens; the asserts below keep index 2 locked.
		assertFalse(Constants.IS_LOCKED_TOURNAMENT[1]);
		assertFalse(Constants.IS_LOCKED_BAHAMAS_CHALLENGES[0]);
		assertTrue(Constants.IS_LOCKED_TOURNAMENT[2]);
		d.tap(650, 265); // Las Vegas stays locked
		// The locked tap changes nothing, so the state stays 9; the open one moves it to 32.
		assertEquals(9, BackgammonCanvas.getInstance().getGamestate());
		d.tap(400, 265); // Bahamas
		assertEquals(32, BackgammonCanvas.getInstance().getGamestate());
	}
}
