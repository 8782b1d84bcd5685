/*
 * Drives the game through the main menu's exit dialog, a quick-play game and its pause menu,
 * counting the interstitials shown in the log. Once the premium flag is set, further exits add no
 * more.
 */
package com.garlevel.backgammon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garlevel.util.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class AdsTest {

	private Device d;

	/** Interstitials shown so far. Nothing reloads the ad after a show, so every other request shows one. */
	private static int ads() {
		int n = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TAG")) {
			n += item.msg.equals("The ad was shown.") ? 1 : 0;
		}
		return n;
	}

	private void exitAndCancel() {
		d.tap(45, 435);
		d.frames(15);
		d.back();
	}

	private void pauseAndResume() {
		d.tap(28, 28);
		d.frames(15);
		d.back();
	}

	@Test
	public void interstitialsComeOnExitPauseAndGameOverButNotForAPremiumPlayer() throws Exception {
		d = CareerTest.mainMenu(); // the loading screen before the menu showed one
		assertEquals(1, ads());
		// Two exit requests give one show, since every other request shows one, so the count goes
		// from 1 to 2.
		exitAndCancel();
		exitAndCancel();
		assertEquals(2, ads());
		d.tap(400, 147); // quick play
		d.tap(400, 178);
		d.tap(650, 432);
		assertTrue(d.until(18, 60));
		pauseAndResume();
		// Two pauses likewise add one, to 3. The third pause is an odd request that the game over
		// then pairs with, to 4.
		pauseAndResume();
		assertEquals(3, ads());
		pauseAndResume();
		CareerTest.win(d, true);
		d.frames(15);
		assertEquals(4, ads());
		GameActivity.premiumVesion = true;
		d.tap(755, 436); // home
		assertTrue(d.until(8, 150));
		exitAndCancel();
		exitAndCancel();
		assertEquals(4, ads());
	}
}
