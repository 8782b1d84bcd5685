/*
 * A single shared Analytics instance writes ad and screen events to the Android log at info level
 * under the tag "Analytics". Each instance method passes a fixed message to the static logEvent,
 * and logEventWithData joins keys and values into one line.
 */
package com.garlevel.adssdk;

import android.util.Log;

/** The game's analytics: CustomAnalytics' events and the ads' events, written to the Android log. */
public class Analytics extends CustomAnalytics {

	private static final String TAG = "Analytics";
	private static final Analytics instance = new Analytics();

	public static Analytics getInstance() {
		return instance;
	}

	public static void logEvent(String event) {
		Log.i(TAG, event);
	}

	public static void logEventWithData(String event, String[] keys, String[] values) {
		StringBuilder line = new StringBuilder(event);
		// Keys and values are paired by index, so values needs at least as many entries as keys or
		// the loop throws ArrayIndexOutOfBoundsException; for example event "win", keys {"level"}
		// and values {"3"} log "win, level: 3".
		for (int i = 0; i < keys.length; i++) {
			line.append(", ").append(keys[i]).append(": ").append(values[i]);
		}
		Log.i(TAG, line.toString());
	}

	public void exitVideoAdsShown() {
		logEvent("Video ad shown: exit");
	}

	public void videoAdsShown() {
		logEvent("Video ad shown: middle");
	}

	public void leftAdInventryEmpty() {
		logEvent("Ad inventory empty");
	}

	public void houseAdShown() {
		logEvent("House ad shown");
	}

	public void rewardedVideoAdInventryLeft() {
		logEvent("Rewarded video requested");
	}

	public void logScreenSize(int width, int height) {
		logEvent("Screen size: " + width + "x" + height);
	}
}
