/*
 * Facebook Audience Network version of the full-screen adapter. The interstitial is created once
 * in the constructor and reused for every load and show. fetchAd resets the attempt counter before
 * loading. The inner listener reports load, click and error results by name, and retries on error
 * while attempts stay below MAX_TRY.
 */
package com.garlevel.adssdk.apponadaptor;

import android.app.Activity;

import com.garlevel.adssdk.ApponAdsListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class AppOnFBFullscreenAd extends AppOnFullScreenAbstractAd {
	InterstitialAd mInterstitial;
	/**
	 * Static and shared by all instances. At 1, an error after fetchAd (counter 1) is reported as
	 * a failure without any retry.
	 */
	private static int MAX_TRY = 1;
	private int loadingCounter = 0;

	ApponAdsListener listener;
	public AppOnFBFullscreenAd(Activity activity, ApponAdsListener listener) {
		super(activity, listener);

		// FB Interstitial
			 mInterstitial = new InterstitialAd(activity,
			 "YOUR_FB_PLACEMENT_ID");
		this.listener=listener;
		loadingCounter = 0;
	}

	@Override
	public void fetchAd() {
		loadingCounter = 0;
		internalLoad();
	}

	private void internalLoad() {
		mInterstitial.loadAd();
		loadingCounter++;
	}

	@Override
	public boolean isAdLoaded() {
		return mInterstitial.isAdLoaded();
	}

	@Override
	public void displayAd() {
		mInterstitial.show();
	}

	@Override
	public void setRetryCount(int count) {
		MAX_TRY = count;
	}

	@Override
	public int getRetrayCount() {
		return MAX_TRY;
	}

	class FBAdListener implements InterstitialAdListener {

		@Override
		public void onAdClicked(Ad ad) {
			listener.adClicked(getName());
		}

		@Override
		public void onAdLoaded(Ad ad) {
			loadingCounter = 0;
			listener.adLoaded(getName());
		}

		@Override
		public void onError(Ad ad, AdError error) {
			if (loadingCounter < MAX_TRY) {
				internalLoad();
			} else {
				listener.adFailedToLoad(getName());
			}

		}

		@Override
		public void onInterstitialDismissed(Ad ad) {
			// After a dismissal the listener is asked to reload this adapter by name, because the
			// same interstitial object is reused for the next show.
			listener.requestReload(getName());

		}

		@Override
		public void onInterstitialDisplayed(Ad ad) {

		}

		@Override
		public void onLoggingImpression(Ad ad) {

		}

	}
}
