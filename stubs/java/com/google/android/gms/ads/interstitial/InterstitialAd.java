// Stand-in for Google Mobile Ads' InterstitialAd (the SDK is not served by the registry; ads are not rebuilt).
// Every load succeeds at once. Shown, the ad covers the activity as the real one does (the activity pauses),
// reports shown, and after SHOWN_MS on the main looper reports dismissed and the activity resumes.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd {

	public static final int SHOWN_MS = 1000;
	private FullScreenContentCallback callback;

	public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
		// Answers before load returns.
		loadCallback.onAdLoaded(new InterstitialAd());
	}

	public void setFullScreenContentCallback(FullScreenContentCallback callback) {
		this.callback = callback;
	}

	public void show(final Activity activity) {
		final Instrumentation host = new Instrumentation();
		host.callActivityOnPause(activity);
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		// Throws if no content callback was set, unlike the SDK.
		callback.onAdShowedFullScreenContent();
		final Set<Thread> started = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
		started.removeAll(before);
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			public void run() {
				// as on a device, the threads the app started on "shown" end before the ad is closed
				for (Thread t : started) {
					try {
						t.join(SHOWN_MS);
					} catch (InterruptedException e) {
					}
				}
				callback.onAdDismissedFullScreenContent();
				host.callActivityOnResume(activity);
			}
		}, SHOWN_MS);
	}
}
