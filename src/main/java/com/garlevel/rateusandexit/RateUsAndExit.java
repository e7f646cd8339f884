/*
 * Shows a store-rating prompt and an exit confirmation as Android dialogs, using texts, an icon
 * and a listener that init stores in static fields, so init must run first. rateUs and Exit post
 * their work to the GameActivity handler. DisplayRateus decides whether to hand control straight
 * to the listener's onBackRateUsEvent or ask the midlet for dialog 5. The dialog builders read and
 * write the shared rateNever and rateCounter fields and the GlobalStorage keys "rateactivated",
 * "counter" and "rate".
 */
package com.garlevel.rateusandexit;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;

import com.garlevel.ads.AppOnAdActivity;
import com.garlevel.helper.SoundManager;
import com.garlevel.util.GameActivity;
import com.garlevel.util.GlobalStorage;
import com.brivovia.zombieroadrash.Constant;
import com.brivovia.zombieroadrash.ZombieRoadrashCanvas;
import com.brivovia.zombieroadrash.ZombieRoadrashMidlet;

public class RateUsAndExit {

	/**
	 * Notified through onBackRateUsEvent when the rating flow is skipped or dismissed; it stays
	 * null until init runs, and every path that uses it dereferences it.
	 */
	private static IRateUsAndExit objRateUsAndExit;
	public static boolean rateNever = false;
	private static int iconId;
	private static String wouldLikeToRateUs;
	private static String rateUs;
	private static String doYouWantToExit;
	private static String exit;
	private static String yes;
	private static String no;
	private static String maybe;
	public static int rateCounter;
	public static boolean isExit = false;
	/**
	 * Local copy of the GlobalStorage "rateactivated" value, refreshed at the start of each
	 * DisplayRateus call.
	 */
	private static boolean rateActivated; 

	
/**
 * Only stores its arguments; the dialog builders read these fields when they are called, so texts
 * changed after building take effect only for later dialogs.
 */
public static void init(IRateUsAndExit objRateUsAndExit,int iconId,String wouldLikeToRateUs,String rateUs,String doYouWantToExit,String exit,String yes,String no,String maybe){
	
	
	RateUsAndExit.objRateUsAndExit = objRateUsAndExit;
	
	 RateUsAndExit.iconId = iconId;
	 RateUsAndExit.wouldLikeToRateUs = wouldLikeToRateUs;
	 RateUsAndExit.rateUs = rateUs;
	 RateUsAndExit.doYouWantToExit = doYouWantToExit;
	 RateUsAndExit.exit = exit;
	 RateUsAndExit.yes = yes;
	 RateUsAndExit.no = no;
	 RateUsAndExit.maybe = maybe;
}
	
/**
 * Defers DisplayRateus to the GameActivity handler instead of running it on the caller's thread.
 */
public static void rateUs() {
	GameActivity.getHandler().post(new Runnable() {

			@Override
			public void run() {
				DisplayRateus();
			}
	});
}


private static void DisplayRateus() {
	
	// The key is absent until activation first happens, so the null check keeps the earlier value;
	// the cast expects a Boolean to be stored.
	if(GlobalStorage.getInstance().getValue("rateactivated") != null){
	Boolean rateus = (Boolean)GlobalStorage.getInstance().getValue("rateactivated");
	 rateActivated = rateus.booleanValue();
	}
	
	// Activation only goes one way: at level 3 nothing changes, at level 4 or above the flag
	// becomes true and is stored, and nothing here resets it.
	if (Constant.CURRENT_LEVEL_ID >= 4 && !rateActivated) {

		rateActivated = true;
		GlobalStorage.getInstance().addValue("rateactivated",rateActivated);
	}

	// These values keep the rating prompt from being shown
	rateNever = true;
	rateCounter = 10;
	
	
	// After the two assignments above, rateNever is true, so this test fails and the else branch
	// at 111 runs.
	if (!rateNever && rateActivated) {

		// The prompt is requested only on even counts up to 8: a count of 3 calls the listener,
		// while a count of 4 shows dialog 5.
		if ((rateCounter != 0) && (rateCounter != 2) && (rateCounter != 4)
				&& (rateCounter != 6) && (rateCounter != 8)) {

			
			objRateUsAndExit.onBackRateUsEvent();

			if (rateActivated && !rateNever) {
				rateCounter = rateCounter + 1;
				GlobalStorage.getInstance().addValue("counter", rateCounter);
				
			}

			

		} else {
			
			
			GameActivity.handler.post(new Runnable() {
				public void run() {
					ZombieRoadrashMidlet.getMidlet().showDialog(5);
				}
			});
			// Advancing and storing the count makes the next call take the other branch.
			rateCounter = rateCounter + 1;
			GlobalStorage.getInstance().addValue("counter", rateCounter);
			
		}

	} else {

		objRateUsAndExit.onBackRateUsEvent();
		// The count advances only while prompting is active and not turned off.
		if (rateActivated && !rateNever) {
			
			rateCounter = rateCounter + 1;
			GlobalStorage.getInstance().addValue("counter", rateCounter);

		}

	}

}

public static Dialog makeRateusDialogBox() {

	// Restores the count and the opt-out flag from GlobalStorage before building, so the Maybe and
	// back-key handlers see the stored values.
	if(GlobalStorage.getInstance().getValue("counter") != null){
		Integer counter = (Integer) GlobalStorage.getInstance().getValue("counter");
		 rateCounter = counter.intValue(); 
	}
	
	if(GlobalStorage.getInstance().getValue("rate") != null){
	Boolean rateus = (Boolean) GlobalStorage.getInstance().getValue("rate");	
	 rateNever = rateus.booleanValue();
	}
	
	return new AlertDialog.Builder(ZombieRoadrashMidlet.getMidlet())

	.setIcon(iconId).setTitle(rateUs)

	.setMessage(wouldLikeToRateUs)

	/* set a neutral (yes) button and create a listener */

			.setNeutralButton(yes, new DialogInterface.OnClickListener() {

				// Yes opens the store page and stores rateNever so prompting stops; setting the
				// current game state again re-applies it after the dialog closes.
				public void onClick(DialogInterface dialog, int whichButton) {

					ZombieRoadrashMidlet.getMidlet().startActivity(
							new Intent(Intent.ACTION_VIEW,
									Uri.parse("market://details?id=com.garlevel.zombieroadrash")));

					/* User clicked Yes so do some stuff */

					rateNever = true;
					GlobalStorage.getInstance().addValue("rate", rateNever);
					GlobalStorage.getInstance().addValue("counter",rateCounter);
					/* close the popup */
					dialog.dismiss();
					ZombieRoadrashCanvas.getInstance().setGameState(ZombieRoadrashCanvas.getInstance().getGameState());
				}

			}).setNegativeButton(maybe,new DialogInterface.OnClickListener() {

						/* User clicked Maybe so do some stuff */
						public void onClick(DialogInterface dialog,int whichButton) {

							// Maybe turns prompting off for good only once the count reaches 8;
							// below that it just dismisses and returns control to the listener.
							if (rateCounter >= 8) {

								rateNever = true;
								GlobalStorage.getInstance().addValue("rate",rateNever);
								GlobalStorage.getInstance().addValue("counter",rateCounter);

							}

							dialog.dismiss();
							objRateUsAndExit.onBackRateUsEvent();
						}

					}).setOnKeyListener(new DialogInterface.OnKeyListener() {
						public boolean onKey(DialogInterface dialog, int keyCode,KeyEvent event) {

							// The back key gets the same handling as Maybe; returning false leaves
							// the key event unconsumed.
							if (keyCode == KeyEvent.KEYCODE_BACK) {
								if (rateCounter >= 8) {

									rateNever = true;
									GlobalStorage.getInstance().addValue("rate",rateNever);
									GlobalStorage.getInstance().addValue("counter",rateCounter);

								}

								dialog.dismiss();
								objRateUsAndExit.onBackRateUsEvent();
							}

							return false;
						}
					}).create();

}



public static void Exit() {

	// Requests the ad load, marks isExit and asks the midlet for dialog 4, all on the handler.
	GameActivity.getHandler().post(new Runnable() {
		public void run() {

			AppOnAdActivity.apponAds.loadAd(2);
			isExit = true;
			ZombieRoadrashMidlet.getMidlet().showDialog(4);
		}
	});
}

public static Dialog makeAndShowExitDialogBox() {
	return new AlertDialog.Builder(ZombieRoadrashMidlet.getMidlet()).setTitle(exit).setMessage(doYouWantToExit).setPositiveButton(yes,new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {

			// Yes ends the app through the midlet and clears isExit.
			ZombieRoadrashMidlet.getMidlet().destroyApp(true);
			isExit = false;
		}
	}).setNegativeButton(no, new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {

			// No only restarts the menu background sound; isExit is left as it was.
			SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_BG, true);
		}
	}).create();
}

}
