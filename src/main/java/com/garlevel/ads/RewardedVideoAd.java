/*
 * Wraps the AdColony and Vungle video ad SDKs behind one lazily created shared instance that
 * records which source has an ad ready and picks one to play. init must run first with an
 * Activity: it configures AdColony with the app, plain video and rewarded zones, registers this
 * object for availability and reward callbacks, and starts Vungle with its own event listener.
 * Those callbacks set or clear the availability flags and call the RewardedVideoAdListener, while
 * showAd and showRewardedAd try AdColony before Vungle and clear the flag of the source they use.
 * Completed rewarded views from either SDK call rewardCoins on the listener.
 */
package com.garlevel.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.util.Log;

import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyV4VCAd;
import com.jirbo.adcolony.AdColonyV4VCListener;
import com.jirbo.adcolony.AdColonyV4VCReward;
import com.jirbo.adcolony.AdColonyVideoAd;
import com.vungle.publisher.AdConfig;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;

public class RewardedVideoAd  implements AdColonyAdListener,
		AdColonyV4VCListener, AdColonyAdAvailabilityListener {

	/**
	 * Caps rewarded plays counted in adsShownCounter, which this class only ever increments; with
	 * 10, after the tenth play isRewardedVideoAdAvailable returns false and new-ad callbacks stop
	 * calling adAvailable.
	 */
	public static int MAX_ADS_ALLOWED = 10;
	/**
	 * Read only by isAdAvailable; showAd itself does not check it.
	 */
	public static boolean showVideoAds = true;

	final VunglePub vunglePub = VunglePub.getInstance();

	public static RewardedVideoAd videoAd;
	AdColonyV4VCAd v4vc_ad;

	/**
	 * These flags are set by SDK availability callbacks and cleared as soon as an ad from that
	 * source is played.
	 */
	private boolean isRewardedAdColonyAdAvailable = false;
	private boolean isAdColonyAdAvailable = false;
	private boolean isVungleAdAvailable = false;

	private int adsShownCounter = 0;

	RewardedVideoAdListener listener;

	Activity activity;
	Dialog dialogue;

	private RewardedVideoAd() {

	}

	private void log(String tag, String message) {
		Log.v("ADS", tag + " : " + message);
	}

	public void setListener(RewardedVideoAdListener listener) {
		this.listener = listener;
	}

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static RewardedVideoAd getInstance() {
		if (videoAd == null) {
			videoAd = new RewardedVideoAd();
		}
		return videoAd;

	}

	public void init(Activity activity) {
		this.activity = activity;
		// The zone strings passed here are the same ones used to build ads and to match zone_id in
		// onAdColonyAdAvailabilityChange, so all of them must stay identical.
		AdColony.configure(activity, "version:2.1,store:google",
				"YOUR_ADCOLONY_APP_ID", "YOUR_ADCOLONY_VIDEO_ZONE_ID",
				"YOUR_ADCOLONY_V4VC_ZONE_ID");
		AdColony.addV4VCListener(this);
		AdColony.addAdAvailabilityListener(this);

		vunglePub.init(activity, "YOUR_VUNGLE_APP_ID");
		vunglePub.setEventListener(vungleListener);
	}

	/**
	 * Ignores showVideoAds and the plain AdColony zone; it needs the rewarded zone or Vungle ready
	 * and the play count below the cap.
	 */
	public boolean isRewardedVideoAdAvailable() {
		return (isRewardedAdColonyAdAvailable || isVungleAdAvailable)
				&& adsShownCounter < MAX_ADS_ALLOWED ;
	}

	public boolean isAdAvailable() {
		return showVideoAds && (isAdColonyAdAvailable || isVungleAdAvailable);
	}

	/**
	 * Clearing the flag before playing means a second call plays nothing until a callback marks
	 * the source ready again; if neither source is ready this does nothing.
	 */
	public void showAd() {
		if (isAdColonyAdAvailable) {
			log("AdColony", "Show Video Ad");
			isAdColonyAdAvailable = false;
			AdColonyVideoAd ad = new AdColonyVideoAd("YOUR_ADCOLONY_VIDEO_ZONE_ID");
			ad.show();
		} else if (isVungleAdAvailable) {
			log("Vungle", "Show Video Ad");
			isVungleAdAvailable = false;
			AdConfig overrideConfig = new AdConfig();
			// Vungle is played non-incentivized here, unlike in showRewardedAd.
			overrideConfig.setIncentivized(false);
			overrideConfig.setSoundEnabled(true);
			vunglePub.playAd(overrideConfig);
		}
	}

	/**
	 * Each successful branch counts toward MAX_ADS_ALLOWED before the ad plays; the AdColony ad is
	 * given this object as listener so its result reaches onAdColonyV4VCReward.
	 */
	public void showRewardedAd() {
		if (isRewardedAdColonyAdAvailable) {
			log("AdColony", "Show Video Ad");
			adsShownCounter++;
			isRewardedAdColonyAdAvailable = false;
			v4vc_ad = new AdColonyV4VCAd("YOUR_ADCOLONY_V4VC_ZONE_ID")
					.withListener(this);
			v4vc_ad.show();
			Analytics.getInstance().rewardedVideoAdShown();
		} else if (isVungleAdAvailable) {
			log("Vungle", "Show Video Ad");
			adsShownCounter++;
			isVungleAdAvailable = false;
			AdConfig overrideConfig = new AdConfig();
			overrideConfig.setIncentivized(true);
			overrideConfig.setSoundEnabled(true);
			vunglePub.playAd(overrideConfig);
			Analytics.getInstance().rewardedVideoAdShown();
		} else {
			// No source is ready: the shortfall is reported, and a notice dialog is built inside a
			// Runnable posted to the ads handler; if that handler is null no dialog appears.
			Analytics.getInstance().rewardedVideoAdInventryLeft();
			if (AppOnAdActivity.getAdsActivity().getAdsHandler() != null) {
				AppOnAdActivity.getAdsActivity().getAdsHandler().post(new Runnable() {

					@Override
					public void run() {
						// The dialog is stored in a field so the button listener can dismiss it.
						dialogue = new AlertDialog.Builder(activity)
								.setTitle("Not Available")
								.setMessage("Sorry! No videos available this time. Please come back later.")
								.setPositiveButton("OK",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
												dialogue.dismiss();
											}
										}).show();
					}
				});
			}
		}
	}

	public void pause() {
		AdColony.pause();
		vunglePub.onPause();
	}

	public void resume() {
		// Uses the Activity saved by init.
		AdColony.resume(activity);
		vunglePub.onResume();
	}

	@Override
	public void onAdColonyV4VCReward(AdColonyV4VCReward reward) {
		// Coins are granted only for a successful reward and only when a listener has been set.
		if (reward.success()) {
			// Grant your reward here
			if (listener != null) {
				log("Ad Colony", "Give rewards");
				listener.rewardCoins();
			}
		}
	}

	@Override
	public void onAdColonyAdAttemptFinished(AdColonyAd ad) {

	}

	@Override
	public void onAdColonyAdAvailabilityChange(boolean available, String zone_id) {
		if (available) {
			Log.d("AdColony", "ad is now available");
			// Any available zone other than the rewarded one marks the plain video flag, while the
			// unavailable branch below clears a flag only for the two known zones.
			if ("YOUR_ADCOLONY_V4VC_ZONE_ID".equals(zone_id)) {
				isRewardedAdColonyAdAvailable = true;
				if (adsShownCounter < MAX_ADS_ALLOWED) {
					log("Ad Colony", "Ad is now available");
					if (listener != null)
						listener.adAvailable();
				}
			} else {
				isAdColonyAdAvailable = true;
			}
		} else {
			if ("YOUR_ADCOLONY_V4VC_ZONE_ID".equals(zone_id)) {
				log("Ad Colony", "Ad is not available");
				isRewardedAdColonyAdAvailable = false;
			} else if ("YOUR_ADCOLONY_VIDEO_ZONE_ID".equals(zone_id)) {
				log("Ad Colony", "Ad is not available");
				isAdColonyAdAvailable = false;
			}
		}
	}

	@Override
	public void onAdColonyAdStarted(AdColonyAd ad) {

	}

	/**
	 * Shares the availability flags and the play counter with the AdColony callbacks above.
	 */
	private final EventListener vungleListener = new EventListener() {

		@Override
		public void onVideoView(boolean isCompletedView, 
				int watchedMillis, 
				int videoDurationMillis) {
			
			// Views that were not completed grant nothing.
			if (isCompletedView) {
				// Called each time an ad completed view.
				// isCompletedView - true if the user viewed the video to
				// completion
				
				if (listener != null) {
					log("Vangule", "Give rewards coins");
					listener.rewardCoins();
				}
				
			}
		}

		@Override
		public void onAdStart() {

		}

		@Override
		public void onAdUnavailable(String reason) {
			log("Vangule", "ad not available");
			isVungleAdAvailable = false;
		}

		@Override
		public void onAdEnd(boolean wasCallToActionClicked) {
			// Called after a video ad is dismissed (i.e. user presses 'x'). 
			// wasCallToActionClicked - true if the user clicked on the advert
			// during playback.
		}

		@Override
		public void onCachedAdAvailable() {
			// Like the AdColony rewarded zone, the flag is set regardless of the cap, but the
			// listener is told only while plays remain below MAX_ADS_ALLOWED.
			isVungleAdAvailable = true;

			if (adsShownCounter < MAX_ADS_ALLOWED) {
				log("Vangule", "ad is now available");
				if (listener != null) {
					listener.adAvailable();
				}
			}
		}
	};

}
