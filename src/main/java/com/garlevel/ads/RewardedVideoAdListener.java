/*
 * Callbacks for granting coins and announcing that a rewarded ad is ready.
 */
package com.garlevel.ads;

public interface RewardedVideoAdListener {
	public void rewardCoins();
	public void adAvailable();
}
