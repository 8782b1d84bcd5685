/*
 * Wraps a Google Mobile Ads interstitial in the shared full-screen ad interface. It loads with a
 * bounded number of retries and reports each result to the ApponAdsListener under this adapter's
 * name. fetchAd resets the attempt counter and starts internalLoad. The load callback then either
 * stores the ad and attaches show callbacks, or retries until the limit is reached. isAdLoaded
 * tests the stored ad, and displayAd pauses the game canvas thread before showing it.
 */
package com.garlevel.adssdk.apponadaptor;

import android.app.Activity;
import android.util.Log;

import com.garlevel.adssdk.AppOnAdActivity;
import com.garlevel.adssdk.ApponAdsListener;
import com.garlevel.util.GameActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AppOnAdmobFullscreenAd extends AppOnFullScreenAbstractAd {
	InterstitialAd mInterstitial;
	/**
	 * Static, so setRetryCount on any instance changes the limit for every instance of this
	 * adapter.
	 */
	private static int MAX_TRY = 2;
	private int loadingCounter;

	ApponAdsListener listener;

	public AppOnAdmobFullscreenAd(Activity activity, ApponAdsListener listener) {
		super(activity, listener);
		this.listener = listener;
		loadingCounter = 0;
	}

	@Override
	public void fetchAd() {
		loadingCounter = 0;
		internalLoad();
	}

	private void internalLoad() {
		AdRequest adRequest = new AdRequest.Builder().build();

		InterstitialAd.load(
				AppOnAdActivity.getAdsActivity(),
				"YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID",
				adRequest,
				new InterstitialAdLoadCallback() {
					@Override
					public void onAdLoaded(InterstitialAd interstitialAd) {
						super.onAdLoaded(interstitialAd);
						mInterstitial = interstitialAd;

						loadingCounter = 0;
						listener.adLoaded(getName());

						mInterstitial
								.setFullScreenContentCallback(new FullScreenContentCallback() {
									@Override
									public void onAdShowedFullScreenContent() {
										// Cleared once the ad is shown, so isAdLoaded reports
										// false and a fresh fetchAd is needed before the next
										// display. The canvas thread is stopped on a new thread,
										// and any exception there is ignored.
										mInterstitial = null;
										new Thread(new Runnable() {

											@Override
											public void run() {
												try {
													Log.v("SWAROOP", "In opened...");
													GameActivity.getInstance()
															.getCanvas()
															.threadStop();
												} catch (Exception e) {
												}
											}
										}).start();
										Log.d("TAG", "The ad was shown.");
									}

									@Override
									public void onAdFailedToShowFullScreenContent(AdError adError) {
										Log.d("TAG", "The ad failed to show.");
										mInterstitial = null;
									}

									@Override
									public void onAdDismissedFullScreenContent() {
										Log.d("TAG", "The ad was dismissed.");
									}
								});

					}

					@Override
					public void onAdFailedToLoad(LoadAdError loadAdError) {
						super.onAdFailedToLoad(loadAdError);
						mInterstitial = null;
						if (loadingCounter < MAX_TRY) {
							internalLoad();
						} else {
							listener.adFailedToLoad(getName());
						}

					}
				});

		// Counted right after the request is issued, while the callback arrives later, so the
		// callback sees this attempt already counted. With MAX_TRY 2, fetchAd leaves the counter
		// at 1. A failure retries (1 < 2) and raises it to 2, and a second failure reports
		// adFailedToLoad.
		loadingCounter++;
	}

	@Override
	public boolean isAdLoaded() {
		return mInterstitial != null;
	}

	@Override
	public void displayAd() {
		// The canvas is stopped even when no ad is ready to show.
		GameActivity.getInstance().getCanvas().threadStop();
		if (mInterstitial != null) {
			mInterstitial.show(AppOnAdActivity.getAdsActivity());
		} else {
			Log.d("TAG", "The interstitial ad wasn't ready yet.");
		}
	}

	@Override
	public void setRetryCount(int count) {
		MAX_TRY = count;

	}

	@Override
	public int getRetrayCount() {
		return MAX_TRY;
	}
}
