// Stand-in for the AdColony 2.x SDK (not available here): it never has a video ad and never calls its listeners.
package com.jirbo.adcolony;

import android.app.Activity;

public class AdColony {

	public static void configure(Activity activity, String clientOptions, String appId, String... zoneIds) {
	}

	public static void addV4VCListener(AdColonyV4VCListener listener) {
	}

	public static void addAdAvailabilityListener(AdColonyAdAvailabilityListener listener) {
	}

	public static void pause() {
	}

	public static void resume(Activity activity) {
	}
}
