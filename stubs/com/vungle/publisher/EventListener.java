// Stand-in for the Vungle 3.x SDK's event listener (the SDK is not available here); nothing calls it.
package com.vungle.publisher;

public interface EventListener {
	void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis);

	void onAdStart();

	void onAdUnavailable(String reason);

	void onAdEnd(boolean wasCallToActionClicked);

	void onCachedAdAvailable();
}
