/*
 * Adapts the shared RewardedVideoAd singleton to the full-screen interface without loading
 * anything itself. Availability is checked on each call, and the retry count is fixed at 1 with
 * the setter ignored.
 */
package com.garlevel.adssdk.apponadaptor;

import android.app.Activity;
import android.util.Log;

import com.garlevel.adssdk.ApponAdsListener;
import com.garlevel.adssdk.adsai.AdsAI;
import com.garlevel.adssdk.videoads.RewardedVideoAd;

public class AppOnVideoFullscreenAd extends AppOnFullScreenAbstractAd {

	ApponAdsListener listener;
	
	public AppOnVideoFullscreenAd(Activity activity, ApponAdsListener listener) {
		super(activity, listener);
		this.listener = listener;
				
	}
	

	private void internalLoad(){
		// Answers at once from current availability, so adLoaded or adFailedToLoad reaches the
		// listener synchronously inside fetchAd.
		if(RewardedVideoAd.getInstance().isAdAvailable()){
			listener.adLoaded(getName());
		}else{
			listener.adFailedToLoad(getName());
		}
	}
	
	@Override
	public void fetchAd() {
		internalLoad();
	}

	@Override
	public boolean isAdLoaded() {
		Log.v(AdsAI.DEBUG_TAG, "video ad loaded" + RewardedVideoAd.getInstance().isAdAvailable());
		return RewardedVideoAd.getInstance().isAdAvailable();
	}

	@Override
	public void displayAd() {
		RewardedVideoAd.getInstance().showAd();
		Log.v(AdsAI.DEBUG_TAG, "displaying video ad");
		// A reload is requested right after showAd returns, not when the video ends.
		listener.requestReload(getName());
	}

	@Override
	public void setRetryCount(int count) {

	}

	@Override
	public int getRetrayCount() {
		return 1;
	}

}
