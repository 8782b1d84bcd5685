/*
 * Checks three BackgammonMidlet behaviours under Robolectric: a save and load round trip of
 * progress kept in Constants, purchases that fail and change nothing, and the ad waterfall
 * skipping premium players. The first two build the midlet directly after initialising
 * GlobalStorage. The third runs the activity through setup and idles the main looper so that
 * posted work completes.
 */
package com.garlevel.backgammon;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garlevel.util.GameActivity;
import com.garlevel.util.GlobalStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class BackgammonMidletTest {

	@Test
	public void progressSavedBySaveRmsIsReadBackByLoadRms() {
		GlobalStorage.getInstance().init(RuntimeEnvironment.getApplication(), false);
		BackgammonMidlet midlet = new BackgammonMidlet();
		boolean[] locks = Constants.IS_LOCKED_TOURNAMENT.clone();
		int money = Constants.PLAYER1_MONEY;
		Constants.PLAYER1_MONEY = 4321;
		Constants.MONTECARLO_score[3] = 4;
		midlet.saveRMS();
		// Clearing the values after saving makes the asserts show that loadRMS restored them, not
		// that they were never changed.
		Constants.IS_LOCKED_TOURNAMENT = null;
		Constants.MONTECARLO_score[3] = 0;
		Constants.PLAYER1_MONEY = 0;
		midlet.loadRMS();
		assertArrayEquals(locks, Constants.IS_LOCKED_TOURNAMENT);
		assertEquals(4, Constants.MONTECARLO_score[3]);
		assertEquals(4321, Constants.PLAYER1_MONEY);
		// Constants are static, so the test puts back what it changed for tests that run later in
		// the same process.
		Constants.MONTECARLO_score[3] = 0;
		Constants.PLAYER1_MONEY = money;
	}

	@Test
	public void purchaseAnswersUnpaidAndGrantsNothing() {
		GlobalStorage.getInstance().init(RuntimeEnvironment.getApplication(), false);
		BackgammonMidlet midlet = new BackgammonMidlet();
		int money = Constants.PLAYER1_MONEY;
		midlet.doPurchase(0);
		midlet.doPurchase(3);
		assertEquals(2, logs("Billing", "itemPurchaseFailed"));
		assertEquals(money, Constants.PLAYER1_MONEY);
		assertFalse(GameActivity.premiumVesion);
		assertNull(GlobalStorage.getInstance().getValue("premium"));
	}

	@Test
	public void waterfallShowsAnInterstitialAtLoadAdButNotToAPremiumPlayer() {
		Robolectric.buildActivity(BackgammonMidlet.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		GameActivity.premiumVesion = true;
		// With the premium flag set, loadAd shows nothing; after the flag is cleared, the same
		// call shows one.
		BackgammonMidlet.apponAds.loadAd(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, logs("TAG", "The ad was shown."));
		GameActivity.premiumVesion = false;
		BackgammonMidlet.apponAds.loadAd(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, logs("TAG", "The ad was shown."));
	}

	/**
	 * Counts log lines under the tag whose message is exactly the given text.
	 */
	private static int logs(String tag, String message) {
		int count = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.equals(message)) {
				count++;
			}
		}
		return count;
	}
}
