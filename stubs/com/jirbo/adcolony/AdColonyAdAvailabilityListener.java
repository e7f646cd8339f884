// Stand-in for the AdColony 2.x SDK's availability listener (the SDK is not available here); nothing calls it.
package com.jirbo.adcolony;

public interface AdColonyAdAvailabilityListener {
	void onAdColonyAdAvailabilityChange(boolean available, String zoneId);
}
