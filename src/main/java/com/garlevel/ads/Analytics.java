package com.garlevel.ads;

import android.util.Log;

/**
 * Game events for analytics. No analytics service is joined, so each event is written to the log.
 * Safe to call from any thread.
 */
public class Analytics {

	private static final String TAG = "Analytics";

	private static final Analytics instance = new Analytics();

	public static Analytics getInstance() {
		return instance;
	}

	private static void event(String name) {
		Log.i(TAG, name);
	}

	/**
	 * level is 1-based.
	 */
	public static void lost(int level) {
		event("lost level " + level);
	}

	public static void won(int level) {
		event("won level " + level);
	}

	public static void retry(int level) {
		event("retry level " + level);
	}

	public static void highScore(float score) {
		event("high score " + score);
	}

	public static void facebook() {
		event("facebook");
	}

	public static void twitter() {
		event("twitter");
	}

	public static void giftBox() {
		event("gift box");
	}

	public void rewardedVideoAdShown() {
		event("rewarded video ad shown");
	}

	/**
	 * A rewarded video was asked for while none was available.
	 */
	public void rewardedVideoAdInventryLeft() {
		event("rewarded video ad not available");
	}
}
