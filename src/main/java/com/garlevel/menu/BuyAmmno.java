/*
 * Shows an ammo alert for the current gun and lets the player buy a refill with coins or start a
 * purchase instead. load must run first: it loads the images, fills the resource slots, builds the
 * container from buy.menuex, fills its texts and installs the click handler. The handler reads the
 * shared Constant.GUN_TYPE and Constant.XP_AMOUNT. On success it deducts coins, resets the gun's
 * bullet count and returns to game play. unload releases the images, the container and every
 * resource slot.
 */
package com.garlevel.menu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GTantra;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.MultilineTextControl;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.util.GameActivity;
import com.garlevel.zombieroadrash.weapons.BulletGenerator;
import com.brivovia.zombieroadrash.Constant;
import com.brivovia.zombieroadrash.ZombieRoadrashCanvas;
import com.brivovia.zombieroadrash.ZombieRoadrashMidlet;

public class BuyAmmno {

	private ScrollableContainer containerbuyAmno;
	/**
	 * Set true when control 5 is clicked and false when control 4 is clicked. It is static so
	 * other classes can read how the alert was left.
	 */
	public static boolean clickOnCancle = false;

	public void load() {
		Constant.IMG_MENU_BG.loadImage();
		Constant.IMG_BUTTON_BUY.loadImage();
		Constant.IMG_BUTTON_USE.loadImage();
		Constant.IMG_BUTTON_USED.loadImage();
		Constant.IMG_LOCK.loadImage();
		Constant.IMG_SELECT_ICON.loadImage();
		Constant.IMG_MENU.loadImage();
		Constant.IMG_COIN_HUD.loadImage();
		Constant.IMG_COIN.loadImage();
		

		// Font slot 0 and image slots 0 and 1 are filled before the container is built from
		// buy.menuex.
		ResourceManager.getInstance().setFontResource(0, Constant.GFONT_SOFTKEY);
		ResourceManager.getInstance().setImageResource(0, Constant.IMG_BUTTON_USED.getImage());
		ResourceManager.getInstance().setImageResource(1, ZombieRoadrashCanvas.getInstance().loadImage("buy_button_s.png"));
		try {
			containerbuyAmno = Util.loadContainer(
					GTantra.getFileByteData("/buy.menuex", ZombieRoadrashMidlet.getMidlet()), Constant.MASTER_VERSION_WIDTH, Constant.MASTER_VERSION_HEIGHT, Constant.WIDTH, Constant.HEIGHT,
					true);
			loadText();
			containerbuyAmno.setEventManager(new EventManager() {
				@Override
				public void event(Event event) {
					// Only event id 0 is handled. Source 5 sets clickOnCancle and returns to play;
					// source 4 tries the purchase.
					if (event.getEventId() == 0) {
						switch (event.getSource().getId()) {
						case 5:
							clickOnCancle = true;
							ZombieRoadrashCanvas.getInstance().setGameState(Constant.GAME_PLAY);
							Util.reallignContainer(containerbuyAmno);
							Util.prepareDisplay(containerbuyAmno);
							break;
						case 4:
							clickOnCancle = false;
							int value;
							// Each gun type has a coin threshold: 10, 15, 20 and 30 for types 0 to
							// 3. With enough coins the price is deducted, ammo is refilled and
							// play resumes. Otherwise doPurchase gets getPackPrice(5), which is 5,
							// and no coins are taken; for example, type 1 with XP_AMOUNT 12 is
							// under 15.
							switch (Constant.GUN_TYPE) {
							case 0:
								// The balance check uses a fixed amount for each gun type, equal
								// to the matching Constant price that is deducted.
								value = Constant.Pistol_price;
								if (Constant.XP_AMOUNT >= 10) {
									Constant.XP_AMOUNT -= value;
									BulletGenerator.gun.resetBulletCount();
									ZombieRoadrashCanvas.getInstance().setGameState(Constant.GAME_PLAY);
									Util.prepareDisplay(containerbuyAmno);
								} else 
									GameActivity.getInstance().doPurchase(getPackPrice(5));
								break;

							case 1:
								value = Constant.MMG_price;
								if (Constant.XP_AMOUNT >= 15) {
									Constant.XP_AMOUNT -= value;
									BulletGenerator.gun.resetBulletCount();
									ZombieRoadrashCanvas.getInstance().setGameState(Constant.GAME_PLAY);
									Util.prepareDisplay(containerbuyAmno);
								} else 
									GameActivity.getInstance().doPurchase(getPackPrice(5));
								break;

							case 2:
								value = Constant.Shotgun_price;
								if (Constant.XP_AMOUNT >= 20) {
									Constant.XP_AMOUNT -= value;
									BulletGenerator.gun.resetBulletCount();
									ZombieRoadrashCanvas.getInstance().setGameState(Constant.GAME_PLAY);
									Util.prepareDisplay(containerbuyAmno);
								} else 
									GameActivity.getInstance().doPurchase(getPackPrice(5));
								break;
							case 3:
								value = Constant.Rocket_price;
								if (Constant.XP_AMOUNT >= 30) {
									Constant.XP_AMOUNT -= value;
									BulletGenerator.gun.resetBulletCount();
									ZombieRoadrashCanvas.getInstance().setGameState(Constant.GAME_PLAY);
									Util.prepareDisplay(containerbuyAmno);
								}
								else 
									GameActivity.getInstance().doPurchase(getPackPrice(5));
								break;
							}
							// Runs after either outcome, so the message is rebuilt from the new
							// balance.
							loadText();
							Util.reallignContainer(containerbuyAmno);
							Util.prepareDisplay(containerbuyAmno);
							break;
						}
					}
				}
			});
			Util.reallignContainer(containerbuyAmno);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Clears the shared ResourceManager entirely. containerbuyAmno is cleaned up but still
	 * referenced, so load must run again before paint or input.
	 */
	public void unload() {
		Constant.IMG_MENU_BG.clear();
		Constant.IMG_BUTTON_BUY.clear();
		Constant.IMG_BUTTON_USE.clear();
		Constant.IMG_BUTTON_USED.clear();
		Constant.IMG_LOCK.clear();
		Constant.IMG_SELECT_ICON.clear();
		Constant.IMG_MENU.clear();
		Constant.IMG_COIN_HUD.clear();
		Constant.IMG_COIN.clear();
		containerbuyAmno.cleanup();
		ResourceManager.getInstance().clear();
	}

	public void reset() {
		Util.prepareDisplay(containerbuyAmno);
	}

	public void paint(Canvas g, Paint paintObject) {
		containerbuyAmno.paintUI(g, paintObject);

	}

	public void pointerReleased(int x, int y) {
		containerbuyAmno.pointerReleased(x, y);
	}

	public void pointerDragged(int x, int y) {
		containerbuyAmno.pointerDragged(x, y);
	}

	public void pointerPressed(int x, int y) {
		containerbuyAmno.pointerPressed(x, y);
	}

	/**
	 * The message depends on whether XP_AMOUNT reaches the gun's threshold. Below it, value is the
	 * shortfall, because the absolute difference equals threshold minus XP_AMOUNT. For example, a
	 * pistol with 7 coins gives |7 - 10| = 3, so "You need 3 more coins". A GUN_TYPE outside 0 to
	 * 3 leaves message and button empty.
	 */
	private void loadText() {
		String message = "";
		String button = "";
		int value = 0;

		switch (Constant.GUN_TYPE) {
		case 0:
			value = Constant.XP_AMOUNT - 10;
			value = Math.abs(value);

			if (Constant.XP_AMOUNT >= 10) {
				message = "You dont have any ammo left! Buy" + " " + Constant.Pistol_ammno + " ammo for 10 coins?";
				button = "Buy";
			} else {
				message = "You dont have any ammo left! Buy" + " " + Constant.Pistol_ammno + " ammo for 10 coins?" +" You need "+value+" more coins. Get 10 coins pack for Rs. 5.";
				button = "Buy";
			}
			break;

		case 1:
			value = Constant.XP_AMOUNT - 15;
			value = Math.abs(value);
			if (Constant.XP_AMOUNT >= 15) {
				message = "You dont have any ammo left! Buy" + " " + Constant.MMG_ammno + " ammo for 15 coins?";
				button = "Buy";

			} else {
				message = "You dont have any ammo left! Buy" + " " + Constant.MMG_ammno + " ammo for 15 coins?" +" You need "+value+" more coins. Get 15 coins pack for Rs. 5.";
				button = "Buy";
			}

			break;

		case 2:
			value = Constant.XP_AMOUNT - 20;
			value = Math.abs(value);
			if (Constant.XP_AMOUNT >= 20) {
				message ="You dont have any ammo left! Buy" + " " + Constant.Shotgun_ammno + " ammo for 20 coins?";
				button = "Buy";
			} else {
				message ="You dont have any ammo left! Buy" + " " + Constant.Shotgun_ammno + " ammo for 20 coins?" +" You need "+value+" more coins. Get 20 coins pack for Rs. 5."; 
				button = "Buy";
			}

			break;

		case 3:
			value = Constant.XP_AMOUNT - 30;
			value = Math.abs(value);
			if (Constant.XP_AMOUNT >= 30) {

				message = "You dont have any ammo left! Buy" + " " + Constant.Rocket_ammno + " ammo for 30 coins?";
				button = "Buy";
			} else {

				message ="You dont have any ammo left! Buy" + " " + Constant.Rocket_ammno + " ammo for 30 coins?" +" You need "+value+" more coins. Get 30 coins pack for Rs. 5.";
				button = "Buy";
			}

			break;

		}

		((TextControl) Util.findControl(containerbuyAmno, 1)).setText("AMMO ALERT");
		((TextControl) Util.findControl(containerbuyAmno, 4)).setText(button);
		((MultilineTextControl) Util.findControl(containerbuyAmno, 2)).setText(message);
		Util.prepareDisplay(containerbuyAmno);
	}

	/**
	 * Maps a coin count to a pack price by range: 1-50 gives 5, 51-250 gives 10, 251-1000 gives 30
	 * and 1001-2000 gives 49. Zero, negative counts and counts above 2000 keep the default of 10.
	 */
	public int getPackPrice(int coin) {
		int price = 10;

		if ((coin > 0) && (coin <= 50)) {
			price = 5;
		} else if ((coin > 50) && (coin <= 250)) {
			price = 10;
		} else if ((coin > 250) && (coin <= 1000)) {
			price = 30;
		} else if ((coin > 1000) && (coin <= 2000)) {
			price = 49;
		}

		return price;
	}

}
