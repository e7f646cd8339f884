package com.garlevel.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Front of the ad service, which is not joined here: it shows no ad. apponAds is there from class
 * load, and its methods are safe to call from any thread.
 */
public class AppOnAdActivity {

	private static final String TAG = "AppOnAdActivity";

	public static AppOnAdActivity apponAds = new AppOnAdActivity();

	public static AppOnAdActivity getAdsActivity() {
		return apponAds;
	}

	/**
	 * Asks for the ad of a placement: 0 splash, 1 end of a run (win and lose screens), 2 exit
	 * dialog. No ad service, so none is shown.
	 */
	public void loadAd(int placement) {
		Log.d(TAG, "no ad for placement " + placement);
	}

	/**
	 * Runs ad UI work on the main thread.
	 */
	public Handler getAdsHandler() {
		return new Handler(Looper.getMainLooper());
	}
}
