// Stand-in for the Vungle 3.x SDK's ad settings (the SDK is not available here); they go nowhere.
package com.vungle.publisher;

public class AdConfig {

	public void setIncentivized(boolean incentivized) {
	}

	public void setSoundEnabled(boolean soundEnabled) {
	}
}
