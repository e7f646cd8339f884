// Stand-in for the AdColony 2.x SDK's reward (the SDK is not available here): never a success.
package com.jirbo.adcolony;

public class AdColonyV4VCReward {

	public boolean success() {
		return false;
	}
}
