/*
 * Game activity. It keeps a static reference to its instance for other classes, forwards touches
 * to the ad SDK and turns the back key into game state changes. It also saves level and coins when
 * destroyed, stores the Facebook session, checks connectivity and credits coins from purchase
 * responses.
 */
package com.brivovia.zombieroadrash;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.MotionEvent;

import com.garlevel.helper.SoundManager;
import com.garlevel.rateusandexit.RateUsAndExit;
import com.garlevel.util.GameActivity;
import com.garlevel.util.Util;
import com.facebook.Session;
import com.iinmobi.adsdk.AdSdk;
import com.brivovia.payment.sdk.Response;
import com.brivovia.payment.sdk.SDKError;

import org.json.JSONObject;

public class ZombieRoadrashMidlet extends GameActivity {

	/**
	 * Dialog ids handled by onCreateDialog.
	 */
	public static final int STATUS_NO_EXIT_DIALOG = 4;
	public static final int STATUS_NO_RATEUS_DIALOG = 5;
	
	
	/**
	 * Set by the constructor, so it holds the most recently constructed activity.
	 */
	private static ZombieRoadrashMidlet dragonDefenseMidlet;
	
	public static GameActivity getInstance() {
		return getMidlet();
	}
	
	public ZombieRoadrashMidlet() {
		dragonDefenseMidlet = this;
	}

	public void startApp() {
		
	}

	public void pauseApp() {
		
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		// The ad SDK sees every touch before normal handling.
		AdSdk.getInstance().onTouchEvent(event);
		
		return super.onTouchEvent(event);
	}

	/**
	 * Sound is released first, then level and coins are stored as decimal text bytes.
	 */
	public void destroyApp(boolean unconditional) {
		SoundManager.getInstance().destroySound();
		Util.updateRecord(ZombieRoadrashCanvas.RMS_LEVEL_CONTINUE, (Constant.CURRENT_LEVEL_ID + "").getBytes());
		Util.updateRecord(ZombieRoadrashCanvas.RMS_XP, (Constant.XP_AMOUNT + "").getBytes());

		notifyDestroyed();
	}
	
	public static ZombieRoadrashMidlet getMidlet() {
		return dragonDefenseMidlet;
	}

	@Override
	public void currencyReceived(int currencyBalance){

	}
	
	/**
	 * States not listed ignore the back key.
	 */
	@Override
	public void onBackPressed() {
		switch (ZombieRoadrashCanvas.getInstance().getGameState()) {

		// From the main menu back opens the exit flow.
		case Constant.GAME_MENU:
			RateUsAndExit.Exit();
			break;
		case Constant.GAME_PLAY:
			ZombieRoadrashCanvas.getInstance().setGameState(Constant.GAME_INGAME_MENU);
			break;
		case Constant.GAME_CREDIT:
		case Constant.GAME_OVER:
		case Constant.GAME_CHALLENGE_LOST:
		case Constant.GAME_CHALLENGE_WON:
		case Constant.GAME_CHALLENGES_SCREEN:
			ZombieRoadrashCanvas.getInstance().setGameState(Constant.GAME_LOADING_MENU);
			break;
		// Both in-game menus resume play.
		case Constant.GAME_INGAME_MENU:
		case Constant.GAME_INGAME_MENU_LEVEL:
			ZombieRoadrashCanvas.getInstance().setGameState(Constant.GAME_PLAY);
			break;
        // Shop screens step back one level and unload the screen being left; the gun shop returns
        // to the car shop.
        case Constant.GAME_MENU_SHOP_CAR:
            ZombieRoadrashCanvas.getInstance().setGameState(Constant.GAME_LOADING_MENU);
            ZombieRoadrashCanvas.getInstance().getMenuShopCar().unload();
            break;
        case Constant.GAME_MENU_SHOP_GUNS:
            ZombieRoadrashCanvas.getInstance().setGameState(Constant.GAME_MENU_SHOP_CAR);
            ZombieRoadrashCanvas.getInstance().getMenuShopGuns().unload();
            break;
        case Constant.GAME_MENU_QUICK:
            ZombieRoadrashCanvas.getInstance().setGameState(Constant.GAME_LOADING_MENU);
            ZombieRoadrashCanvas.getInstance().getMenuQuick().unload();
            break;
		default:
			break;
		}
		
		
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keeps the Facebook login across activity recreation.
		Session session = Session.getActiveSession();
		Session.saveSession(session, outState);
	}
	
	@Override
	public Dialog onCreateDialog(int id) {
		switch (id) {
		case STATUS_NO_EXIT_DIALOG:
			return RateUsAndExit.makeAndShowExitDialogBox();
		case STATUS_NO_RATEUS_DIALOG:
			return RateUsAndExit.makeRateusDialogBox();

		}
		return super.onCreateDialog(id);
	}  
	
	/**
	 * True if mobile data or wifi is connected or connecting; false when the connectivity service
	 * is unavailable.
	 */
	public static final boolean checkInternetConnection()
	{
		boolean connected=false;
		ConnectivityManager conMan = (ConnectivityManager)getMidlet().getSystemService(Context.CONNECTIVITY_SERVICE);

		if(conMan!=null)
		{    	
			// A device without one of the two radios has no info for it.
			NetworkInfo mobileInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			NetworkInfo wifiInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			NetworkInfo.State mobile = mobileInfo == null ? null : mobileInfo.getState(); //mobile     
			NetworkInfo.State wifi = wifiInfo == null ? null : wifiInfo.getState(); //wifi

			if(mobile == NetworkInfo.State.CONNECTED || mobile == NetworkInfo.State.CONNECTING) 
				connected=true;   
			else if( wifi == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTING ) 
				connected=true;
		}
				
		return connected;
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onStop() {
	    super.onStop();
	}

	@Override
	public void onSuccessful(final int code, final Response response) {
		System.out.println("onSuccessful == " + code);
		// Type 100 is only logged; type 101 carries JSON whose PRO_ID selects the coin pack.
		if (response.getType() == 100) {
			System.out.println("sssssssssssssssssssssssssssssssssssssssssss");
		}else if (response.getType() == 101) {
				
			try {
				JSONObject json_response = new JSONObject(response.getData());
				System.out.println("json_response product id === "+json_response.getString("PRO_ID"));
				// Coins are added to the in-memory total only; destroyApp writes it to storage. An
				// unknown product id credits nothing, and a JSON error is printed.
				if (json_response.getString("PRO_ID").equals(Coins_50)) {
					Constant.XP_AMOUNT +=50;
					System.out.println("json_response product id === r");
					showToast("Thank you for purchase.");
				}else if (json_response.getString("PRO_ID").equals(Coins_250)) {
					System.out.println("json_response product id === 1");
					Constant.XP_AMOUNT +=250;
					showToast("Thank you for purchase.");
				}else if (json_response.getString("PRO_ID").equals(Coins_1000)) {
					Constant.XP_AMOUNT +=1000;
					System.out.println("json_response product id === 2");
					showToast("Thank you for purchase.");
				}else if (json_response.getString("PRO_ID").equals(Coins_2000)) {
					System.out.println("json_response product id === 3");
					Constant.XP_AMOUNT +=2000;
					showToast("Thank you for purchase.");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Whatever the response type, it is marked "00" and an empty message 0 is posted to the
		// handler.
		response.setMessage("00");
		handler.sendEmptyMessage(0);
	}

	@Override
	public void onErrorResponse(final SDKError error) {
		// Payment errors are only logged.
		System.out.println("onErrorResponse === "+error.getMessage());
	}
	
}
