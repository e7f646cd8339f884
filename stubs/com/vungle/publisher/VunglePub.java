// Stand-in for the Vungle 3.x SDK (not available here): it never has a video ad and never calls its listener.
package com.vungle.publisher;

import android.content.Context;

public class VunglePub {

	private static final VunglePub instance = new VunglePub();

	public static VunglePub getInstance() {
		return instance;
	}

	public void init(Context context, String appId) {
	}

	public void setEventListener(EventListener listener) {
	}

	public void playAd(AdConfig config) {
	}

	public void onPause() {
	}

	public void onResume() {
	}
}
