package com.garlevel.adssdk;

/** Ad timings and reminder texts; the timings are replaced by the ads server's values when it sends them. */
public class AdsConstants {

	/**
	 * All three stay 0 until the ads server's values arrive.
	 */
	public static int MIDDLE_AD_TIME_DELAY = 0;
	public static int VIDEO_ADS_TIMING_GENERAL = 0;
	public static int VIDEO_ADS_TIMING_ON_EXIT = 0;

	public static boolean PLAY_SOUND_ON_1ST_ALERT = true;
	public static boolean PLAY_SOUND_ON_XST_ALERT = false;
	public static final boolean DEFAULT_ALERT_ON = true;

	public static String[] NON_REWARD_BASED_ALERTS_TEXT = { "Your backgammon board is waiting. Come back and play!",
			"The computer wants a rematch. Roll the dice!" };
	public static String[] REWARD_BASED_ALERTS_TEXT = { "Your daily reward of xx chips is waiting!",
			"Come back today and collect xx chips!" };
	// chips paid by BackgammonCanvas.dailyRewards for days 1 to 5, then every later day
	public static String[] DAILY_XP_REWARDS = { "100", "200", "300", "400", "500", "50" };
}
