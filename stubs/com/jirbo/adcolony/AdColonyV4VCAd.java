// Stand-in for the AdColony 2.x SDK's rewarded video ad (the SDK is not available here): show() plays nothing.
package com.jirbo.adcolony;

public class AdColonyV4VCAd extends AdColonyAd {

	public AdColonyV4VCAd(String zoneId) {
	}

	public AdColonyV4VCAd withListener(AdColonyAdListener listener) {
		return this;
	}

	public void show() {
	}
}
