// Stand-in for the AdColony 2.x SDK's ad listener (the SDK is not available here); nothing calls it.
package com.jirbo.adcolony;

public interface AdColonyAdListener {
	void onAdColonyAdAttemptFinished(AdColonyAd ad);

	void onAdColonyAdStarted(AdColonyAd ad);
}
