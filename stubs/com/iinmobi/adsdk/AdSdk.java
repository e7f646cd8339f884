// Stand-in for the iinmobi ad SDK (not available here): it shows no ads and consumes no touch.
package com.iinmobi.adsdk;

import android.view.MotionEvent;

public class AdSdk {

	private static final AdSdk instance = new AdSdk();

	public static AdSdk getInstance() {
		return instance;
	}

	public boolean onTouchEvent(MotionEvent event) {
		return false;
	}
}
