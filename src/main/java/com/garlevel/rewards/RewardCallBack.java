/*
 * Callback that receives either a reward day number or a no-reward result.
 */
package com.garlevel.rewards;

public interface RewardCallBack {
	
	void showReward(int rewardNumber);
	
	void nothingRetured();

}
