/*
 * Callbacks for a rewarded video being earned or becoming available.
 */
package com.garlevel.adssdk;

public interface RewardedVideoAdListener {
	void rewardCoins();
	void adAvailable();
}
