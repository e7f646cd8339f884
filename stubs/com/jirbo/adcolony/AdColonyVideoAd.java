// Stand-in for the AdColony 2.x SDK's video ad (the SDK is not available here): show() plays nothing.
package com.jirbo.adcolony;

public class AdColonyVideoAd extends AdColonyAd {

	public AdColonyVideoAd(String zoneId) {
	}

	public void show() {
	}
}
