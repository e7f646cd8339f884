// Stand-in for the AdColony 2.x SDK's reward listener (the SDK is not available here); nothing calls it.
package com.jirbo.adcolony;

public interface AdColonyV4VCListener {
	void onAdColonyV4VCReward(AdColonyV4VCReward reward);
}
