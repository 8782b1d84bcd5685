/*
 * Runs a first launch to the first day's reward card, choosing Jane, and checks that card 501 is
 * selected and 100 chips are added to the starting 2000. After OK it calls dailyRewards directly
 * for days 5 and 6 and checks each day's card and the chips they add.
 */
package com.garlevel.backgammon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garlevel.miniframework.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class DailyRewardTest {

	@Test
	public void theFirstDayShowsItsCardAndPays100LaterDaysPayTheirs() throws Exception {
		Device d = new Device(null);
		d.until(2, 30);
		d.tap(250, 100);
		d.tap(400, 433);
		d.tap(500, 230); // Jane
		BackgammonCanvas game = BackgammonCanvas.getInstance();
		assertEquals(0, game.getGamestate());
		assertTrue(Util.findControl(game.dailyRewardsContainer, 501).isSelected());
		assertEquals(2000 + 100, Constants.PLAYER1_MONEY);
		d.tap(400, 420); // OK
		assertEquals(41, game.getGamestate());
		game.dailyRewards(5);
		assertTrue(Util.findControl(game.dailyRewardsContainer, 505).isSelected());
		game.dailyRewards(6);
		assertTrue(Util.findControl(game.dailyRewardsContainer, 31).isSelected());
		// The two later days add 550 in all: 500 and 50.
		assertEquals(2100 + 500 + 50, Constants.PLAYER1_MONEY);
	}
}
