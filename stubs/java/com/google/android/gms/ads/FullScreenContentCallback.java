// Stand-in for Google Mobile Ads' FullScreenContentCallback (the SDK is not served by the registry; ads are not rebuilt).
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

	public void onAdShowedFullScreenContent() {
	}

	public void onAdFailedToShowFullScreenContent(AdError adError) {
	}

	public void onAdDismissedFullScreenContent() {
	}
}
