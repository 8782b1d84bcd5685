/*
 * Drives the shop from the main menu on a simulated device. A free-chips tap reports that no video
 * is available, and the billing taps only log, changing neither the premium flag nor the chips.
 * Two Facebook taps add 300 chips in all.
 */
package com.garlevel.backgammon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import com.garlevel.util.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ShopTest {

	@Test
	public void noVideoIsAvailableBillingAnswersUnpaidAndTheLikePaysOnce() throws Exception {
		Device d = CareerTest.mainMenu();
		int money = Constants.PLAYER1_MONEY;
		d.tap(754, 435); // shop
		d.tap(670, 210); // free chips: a video
		assertEquals("Not Available", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		d.back();
		d.tap(670, 310); // remove ads
		d.tap(670, 110); // chip packs
		d.tap(170, 326);
		d.tap(630, 326);
		// Three taps (remove ads and the two chip packs) leave three entries under the Billing
		// tag.
		assertEquals(3, ShadowLog.getLogsForTag("Billing").size());
		assertFalse(GameActivity.premiumVesion);
		assertEquals(money, Constants.PLAYER1_MONEY);
		d.back();
		for (int like = 0; like < 2; like++) {
			d.tap(670, 410); // facebook: its chips come 2 s later
			// Sleeping 2.5 s outlasts that delay, so each tap's chips are in before the next tap
			// and before the check.
			Thread.sleep(2500);
		}
		// Two taps give 300 in all, which the test's name reads as the like paying once.
		assertEquals(money + 300, Constants.PLAYER1_MONEY);
	}
}
