/*
 * Callback contract for rewarded video: one notice that an ad is available and one to grant coins.
 */
package com.garlevel.adssdk.videoads;

public interface RewardedVideoAdListener {
	public void adAvailable();
	public void rewardCoins();
	
}
