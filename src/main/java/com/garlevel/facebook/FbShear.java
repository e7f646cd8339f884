/*
 * Opens a prefilled share dialog through the Facebook SDK and reports the outcome with toasts.
 * getIntance creates the single instance lazily, and on that first call only also creates the
 * shared Utility.mFacebook client, so FBShear should be reached through getIntance. FBShear posts
 * its work to the handler from ZombieRoadrashMidlet.getHandler(). There it checks connectivity,
 * then opens the "feed" dialog, whose result goes to an UpdateStatusListener.
 */
package com.garlevel.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.brivovia.zombieroadrash.ZombieRoadrashMidlet;

public class FbShear {

	private static FbShear intance = null;
	
	private FbShear() {
		
	}
	
	public static FbShear getIntance() {
		if(intance == null) {
			// The client is built only together with the first instance, so every later call
			// reuses it.
			Utility.mFacebook = new Facebook("YOUR_FACEBOOK_APP_ID");
			intance = new FbShear();
		}
		
		return intance;
	}
	
	public void FBShear() {
		Handler mRunOnUi = ZombieRoadrashMidlet.getHandler();
		// The connectivity check, dialog and toast all run inside the posted Runnable, on the
		// handler's thread rather than the caller's.
		mRunOnUi.post(new Runnable() {
			@Override
			public void run() {
				boolean isConnected=ZombieRoadrashMidlet.checkInternetConnection();
				// With no connection only a toast is shown, and the dialog is never opened.
				if(isConnected)
				{
					Bundle params = new Bundle();
					params.putString("caption", "Example Games");
					params.putString("description", "Enjoying the most addictive zombie survival game.Experience a deadly rash driving against Zombie hordes. Highly Recommended!");
					params.putString("link", "https://play.google.com/store/apps/details?id=com.example.zombieroadrash");
					params.putString("name", "Zombie Roadrash");
					params.putString("picture", "http://www.games.example/images/128.png");
					Utility.mFacebook.dialog(ZombieRoadrashMidlet.getMidlet(), "feed", params, new UpdateStatusListener());
				}
				else
				{
					Toast.makeText(ZombieRoadrashMidlet.getMidlet(),
							"Check Connection", Toast.LENGTH_LONG).show();
				}
					
			}
		});
	}


	/**
	 * Dialog callbacks: a completion is treated as a successful post only when the returned bundle
	 * carries a post_id.
	 */
	public class UpdateStatusListener extends BaseDialogListener {
		@Override
		public void onComplete(Bundle values) {
			final String postId = values.getString("post_id");
			if (postId != null) {
				Toast toast = Toast.makeText(ZombieRoadrashMidlet.getMidlet(),
						"You get XP", Toast.LENGTH_SHORT);
				toast.show();
				Handler mRunOnUi = ZombieRoadrashMidlet.getHandler();
				mRunOnUi.post(new Runnable() {

					@Override
					public void run() {
					}
				});

			} else {
				Toast toast = Toast.makeText(ZombieRoadrashMidlet.getMidlet(),
						"Error in Posting", Toast.LENGTH_SHORT);
				toast.show();
			}

		}

		@Override
		public void onFacebookError(FacebookError error) {
			Toast.makeText(ZombieRoadrashMidlet.getMidlet(),
					"Facebook Error: " + error.getMessage(), Toast.LENGTH_SHORT)
					.show();
		}

		@Override
		public void onCancel() {
			Toast toast = Toast.makeText(ZombieRoadrashMidlet.getMidlet(),
					"Update status cancelled", Toast.LENGTH_SHORT);
			toast.show();
		}
	}
}
