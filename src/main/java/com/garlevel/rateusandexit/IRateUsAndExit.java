package com.garlevel.rateusandexit;

/**
 * Told by RateUsAndExit when the rate-us step is over (no dialog, Maybe or Back), so the game goes
 * on from where it asked.
 */
public interface IRateUsAndExit {

	public void onBackRateUsEvent();
}
