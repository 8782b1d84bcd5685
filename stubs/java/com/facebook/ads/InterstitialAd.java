// Stand-in for Facebook Audience Network's InterstitialAd (the SDK is not served by the registry; ads are not rebuilt).
// Every load succeeds at once; showing the ad uses it up. The game attaches no listener, so none is told.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

	private boolean loaded;

	/**
	 * Both arguments are ignored here.
	 */
	public InterstitialAd(Context context, String placementId) {
	}

	public void loadAd() {
		loaded = true;
	}

	public boolean isAdLoaded() {
		return loaded;
	}

	public void show() {
		loaded = false;
	}
}
