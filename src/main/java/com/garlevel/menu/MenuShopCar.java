/*
 * Runs the car shop screen: a shop layout and a purchase dialog are built from menu files, and
 * button events move each car through locked, owned and equipped states. Those states are kept as
 * one character per car in a static string buffer saved under the "cars" record. load must run
 * before reset, paint or the pointer handlers, because they all use the containers it builds;
 * unload frees those containers when the screen is left. While isNotEnoughCoinActive is set, the
 * purchase dialog is drawn over the shop and receives all pointer input. setButtonType is the only
 * method here that edits a car's state in place; it refreshes the buttons, applies the equipped
 * car's abilities and saves the string.
 */
package com.garlevel.menu;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.localize.AllLangText;
import com.garlevel.localize.LocalizedText;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.controls.ImageControl;
import com.garlevel.miniframework.controls.MultilineTextControl;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.util.GameActivity;
import com.garlevel.util.Util;
import com.garlevel.zombieroadrash.cars.Car;
import com.brivovia.zombieroadrash.AbilitiesOfCharecterManagement;
import com.brivovia.zombieroadrash.Constant;
import com.brivovia.zombieroadrash.Hud;
import com.brivovia.zombieroadrash.ZombieRoadrashCanvas;
import com.brivovia.zombieroadrash.ZombieRoadrashEngine;
import com.brivovia.zombieroadrash.ZombieRoadrashMidlet;

public class MenuShopCar {

	/**
	 * Record name under which strCarType is saved and reloaded; the constructor and
	 * getCarTypeCurrent both read it.
	 */
	private final static String RMS_CARS     = "cars";
	/**
	 * Static, so it counts reset calls across every instance; reset scrolls the car list to its
	 * end only while this is below 1.
	 */
	private static int          SCROLL_COUNTER = 0;

	private ScrollableContainer containerShopCar;
	/**
	 * Index of the car whose purchase dialog is open (1 to 3); -1 until a locked car is tapped
	 * without enough coins, in which case loadBuyCoinText sets empty dialog texts.
	 */
	public int                  selected_car = -1;
	/**
	 * Set when a car is bought outright; paint draws the coin and confetti effects while it holds
	 * and clears it once the confetti effect ends.
	 */
	boolean                     isUnloackNewCar = false;
	/**
	 * Centre of the equipped car's image control, written by changeButtons and used as the
	 * confetti position.
	 */
	private int                 xEffectConfite;
	private int                 yEffectConfite;

	// Button state of each car, saved to rms: '0' locked, '1' "use" button,
	// '2' car currently in use.
	private static StringBuffer strCarType   = new StringBuffer("2000");
	/**
	 * When true the purchase dialog is drawn on top and takes all pointer input instead of the
	 * shop.
	 */
	private boolean             isNotEnoughCoinActive = false;

	private Effect              effectConfite;
	private Effect              effectCoin;

	public MenuShopCar() {
		// A saved record replaces the default state string; with none, the default leaves car 0
		// equipped and cars 1 to 3 locked. The buffer is static, so this also changes what
		// getCarTypeCurrent and every other instance see.
		byte[] data = Util.getRmsData(RMS_CARS);
		if (data != null) {
			strCarType = new StringBuffer(new String(data));
		}
		// If effect creation throws, the trace is printed and the effect fields stay null.
		try {
			this.effectConfite = ZombieRoadrashEngine.getEffectGroupPowersEffect().createEffect(Constant.EFFECT_CAR_OR_GUN_UNLOCK);
			this.effectConfite.reset();

			this.effectCoin = ZombieRoadrashEngine.getEffectGroupPowersEffect().createEffect(Constant.EFFECT_ON_COIN);
			this.effectCoin.reset();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Return current using car
	 * 
	 * @return
	 */
	public static int getCarTypeCurrent() {
		// Reloads the record first so the answer reflects the last saved state, then returns the
		// index of the first '2'; for example "1200" returns 1. With no '2' the result is 0.
		byte[] data = Util.getRmsData(RMS_CARS);
		if (data != null) {
			strCarType = new StringBuffer(new String(data));
		}

		int result = 0;
		for (int i = 0; i < strCarType.length(); i++) {
			if (strCarType.charAt(i) == '2') {
				result = i;
				break;
			}
		}
		return result;
	}

	/*
	 * Initialize method.
	 */
	public void load() {
		// Clears any unlock animation left from an earlier visit before the layout is rebuilt.
		isUnloackNewCar = false;
		
		Constant.IMG_MENU_BG.loadImage();
		Constant.IMG_BUTTON_BUY.loadImage();
		Constant.IMG_BUTTON_USE.loadImage();
		Constant.IMG_BUTTON_USED.loadImage();
		Constant.IMG_LOCK.loadImage();
		Constant.IMG_SELECT_ICON.loadImage();
		
		Constant.IMG_MENU.loadImage();
		Constant.IMG_COIN_HUD.loadImage();

		Constant.IMG_COIN.loadImage();

		Hud.getGtHud();

		// loadBuyCoin runs before the slot assignments below because it puts its own images into
		// slots 0 and 1 and builds the dialog from them; the calls that follow overwrite those
		// slots before the shop layout is read.
		loadBuyCoin();
		ResourceManager.getInstance().setFontResource(0, Constant.GFONT_SOFTKEY);
		// Resource slots are numbered positions filled here, slots 0 to 14, before the shop layout
		// file is loaded.
		ResourceManager.getInstance().setImageResource(0, ZombieRoadrashCanvas.getInstance().loadImage("hummer.png"));

		ResourceManager.getInstance().setImageResource(1, Constant.IMG_LOCK.getImage());
		ResourceManager.getInstance().setImageResource(2, ZombieRoadrashCanvas.getInstance().loadImage("arrow_l.png"));
		ResourceManager.getInstance().setImageResource(3, ZombieRoadrashCanvas.getInstance().loadImage("arrow_l1.png"));
		ResourceManager.getInstance().setImageResource(4, ZombieRoadrashCanvas.getInstance().loadImage("arrow.png"));
		ResourceManager.getInstance().setImageResource(5, ZombieRoadrashCanvas.getInstance().loadImage("arrow1.png"));
		ResourceManager.getInstance().setImageResource(6, Constant.IMG_BUTTON_BUY.getImage());

		ResourceManager.getInstance().setImageResource(7, ZombieRoadrashCanvas.getInstance().loadImage("buy_button_s.png"));
		ResourceManager.getInstance().setImageResource(8, Constant.IMG_BUTTON_SMALL_BG.getImage());
		ResourceManager.getInstance().setImageResource(9, Constant.IMG_BUTTON_SMALL_BG_SELECT.getImage());
		ResourceManager.getInstance().setImageResource(10, Constant.IMG_MENU.getImage());
		ResourceManager.getInstance().setImageResource(11, ZombieRoadrashCanvas.getInstance().loadImage("i_next.png"));

		ResourceManager.getInstance().setImageResource(12, ZombieRoadrashCanvas.getInstance().loadImage("basiccar.png"));
		ResourceManager.getInstance().setImageResource(13, ZombieRoadrashCanvas.getInstance().loadImage("jeep.png"));
		ResourceManager.getInstance().setImageResource(14, ZombieRoadrashCanvas.getInstance().loadImage("truk.png"));

		try {
			// The layout file is loaded with both the master and the actual screen sizes plus the
			// touch flag.
			containerShopCar = com.garlevel.miniframework.Util.loadContainer(GTantra.getFileByteData("/shopcarmenu.menuex", ZombieRoadrashMidlet.getMidlet()),
                    Constant.MASTER_VERSION_WIDTH, Constant.MASTER_VERSION_HEIGHT, Constant.WIDTH, Constant.HEIGHT, Constant.ISTOUCH);
			// Labels are filled right after loading so every control has its text before the
			// layout is realigned at the end.
			loadText();
			containerShopCar.setEventManager(new EventManager() {
				@Override
				public void event(Event event) {
					// Event id 0 from control 42 returns to the loading menu and from control 43
					// switches to the guns shop; both free this screen's resources through unload
					// after the state change.
					if (event.getEventId() == 0) {
						switch (event.getSource().getId()) {
						case 42:
							ZombieRoadrashCanvas.getInstance().setGameState(Constant.GAME_LOADING_MENU);
							unload();
							break;
						case 43:
							ZombieRoadrashCanvas.getInstance().setGameState(Constant.GAME_MENU_SHOP_GUNS);
							unload();
							break;
						}

					} else if (event.getEventId() == 4) {
						// Event id 4 comes from the per-car buttons (19, 54, 66, 78 for cars 0 to
						// 3) and from the arrow images 16 and 18.
						switch (event.getSource().getId()) {
						case 19:
							// Car 0 has no price: its button only switches it from owned to
							// equipped, and tapping it while equipped does nothing.
							if (getButtonType(0) == '1') {
								setButtonType(0, '2');

								Car.setCarType(0);
							}
							break;
						case 54:
							// Three outcomes per priced car. If it is locked and the balance
							// covers the price, it is bought and equipped at once, e.g. 1000 coins
							// become 200 after the 800 price, and the unlock effects start. If it
							// is owned, it is just equipped. If it is locked and short, the car is
							// recorded and the purchase dialog opens. Tapping an equipped car
							// matches no branch.
							if (getButtonType(1) == '0' && Constant.XP_AMOUNT >= 800) {
								setButtonType(1, '2');

								Car.setCarType(1);
								isUnloackNewCar = true;

								Constant.XP_AMOUNT -= 800;
							} else if (getButtonType(1) == '1') {
								setButtonType(1, '2');

								Car.setCarType(1);
							} else if (getButtonType(1) == '0'
									&& Constant.XP_AMOUNT < 800) {
								// selected_car must be set before loadBuyCoinText, which builds
								// the dialog message from it, and isNotEnoughCoinActive before
								// reset, which then only prepares the dialog.
								selected_car = 1;

								loadBuyCoinText();
								isNotEnoughCoinActive = true;
								reset();
							}
							break;
						case 66:
							// Same flow as car 1 with a price of 1200 coins.
							if (getButtonType(2) == '0' && Constant.XP_AMOUNT >= 1200) {
								setButtonType(2, '2');

								Car.setCarType(2);
								isUnloackNewCar = true;

								Constant.XP_AMOUNT -= 1200;
							} else if (getButtonType(2) == '1') {
								setButtonType(2, '2');

								Car.setCarType(2);
							} else if (getButtonType(2) == '0'
									&& Constant.XP_AMOUNT < 1200) {
								selected_car = 2;
								loadBuyCoinText();
								isNotEnoughCoinActive = true;
								reset();
							}
							break;
						case 78:
							// Same flow as car 1 with a price of 2000 coins.
							if (getButtonType(3) == '0' && Constant.XP_AMOUNT >= 2000) {
								setButtonType(3, '2');

								Car.setCarType(3);
								isUnloackNewCar = true;

								Constant.XP_AMOUNT -= 2000;
							} else if (getButtonType(3) == '1') {
								setButtonType(3, '2');

								Car.setCarType(3);
							} else if (getButtonType(3) == '0'
									&& Constant.XP_AMOUNT < 2000) {
								selected_car = 3;
								loadBuyCoinText();
								isNotEnoughCoinActive = true;
								reset();
							}
							break;

						case 18:
							// scroll the car list with the arrow buttons
							ScrollableContainer carListRight = (ScrollableContainer) com.garlevel.miniframework.Util
									.findControl(containerShopCar, 3);
							carListRight.keyPressed(Constant.RIGHT, Constant.RIGHT);
							break;
						case 16:
							ScrollableContainer carListLeft = (ScrollableContainer) com.garlevel.miniframework.Util
									.findControl(containerShopCar, 3);
							carListLeft.keyPressed(Constant.LEFT, Constant.LEFT);
							break;
						}
					}
				}
			});

			ScrollableContainer carList = (ScrollableContainer) com.garlevel.miniframework.Util.findControl(containerShopCar, 3);
			carList.setSingleSelectable(true);

			com.garlevel.miniframework.Util.reallignContainer(containerShopCar);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Load memory buy coin menu
	 */
	private void loadBuyCoin() {
		Constant.IMG_MENU_BG.loadImage();
		Constant.IMG_BUTTON_BUY.loadImage();
		Constant.IMG_BUTTON_USE.loadImage();
		Constant.IMG_BUTTON_USED.loadImage();
		Constant.IMG_LOCK.loadImage();
		Constant.IMG_SELECT_ICON.loadImage();

		Constant.IMG_MENU.loadImage();
		Constant.IMG_COIN_HUD.loadImage();

		Constant.IMG_COIN.loadImage();

		ResourceManager.getInstance().setFontResource(0, Constant.GFONT_SOFTKEY);

		// Slots 0 and 1 are set for the dialog layout read below; load reassigns them afterwards.
		ResourceManager.getInstance().setImageResource(0, Constant.IMG_BUTTON_USED.getImage());
		ResourceManager.getInstance().setImageResource(1, ZombieRoadrashCanvas.getInstance().loadImage("buy_button_s.png"));

		try {
			containerBuyCoin = com.garlevel.miniframework.Util.loadContainer(
                    GTantra.getFileByteData("/buy.menuex",
                            ZombieRoadrashMidlet.getMidlet()), Constant.MASTER_VERSION_WIDTH, Constant.MASTER_VERSION_HEIGHT,
                    Constant.WIDTH, Constant.HEIGHT, Constant.ISTOUCH);
			// If selected_car is still -1, the message and button texts are set empty;
			// loadBuyCoinText runs again when a locked car is tapped.
			loadBuyCoinText();

			containerBuyCoin.setEventManager(new EventManager() {
				@Override
				public void event(Event event) {
					if (event.getEventId() == 0) {
						switch (event.getSource().getId()) {
						// Control 5 closes the dialog without changing the balance.
						case 5:
							isNotEnoughCoinActive = false;
							reset();
							break;
						// Control 4 compares the balance with the chosen car's price. With enough
						// coins the price is deducted; otherwise the pack price for the shortfall
						// goes to doPurchase. With selected_car outside 1 to 3 nothing is
						// deducted. In every case the balance is then saved, the texts refreshed
						// and the dialog closed.
						case 4:
							int pack = 0;
							switch (selected_car) {
							case 1:
								pack = 800;
								if (Constant.XP_AMOUNT >= pack) {
									Constant.XP_AMOUNT -= pack;
									com.garlevel.miniframework.Util.prepareDisplay(containerBuyCoin);
								} else {
									// XP_AMOUNT is below pack in this branch, so the absolute
									// value is the shortfall: 300 coins against 800 gives 500, and
									// getPackPrice(500) gives 30.
									int valueToBuy = Math.abs(Constant.XP_AMOUNT - pack);

									GameActivity.getInstance().doPurchase(getPackPrice(valueToBuy));
								}
								break;
							case 2:
								pack = 1200;
								if (Constant.XP_AMOUNT >= pack) {
									Constant.XP_AMOUNT -= pack;
									com.garlevel.miniframework.Util.prepareDisplay(containerBuyCoin);
								} else {
									int valueToBuy = Math.abs(Constant.XP_AMOUNT - pack);

									GameActivity.getInstance().doPurchase(getPackPrice(valueToBuy));
								}
								break;
							case 3:
								pack = 2000;
								if (Constant.XP_AMOUNT >= pack) {
									Constant.XP_AMOUNT -= pack;
									com.garlevel.miniframework.Util.prepareDisplay(containerBuyCoin);
								} else {
									int valueToBuy = Math.abs(Constant.XP_AMOUNT - pack);

									GameActivity.getInstance().doPurchase(getPackPrice(valueToBuy));
								}
								break;
							}

							// Saves the balance as its decimal text under the XP record, whether
							// or not it changed.
							Util.updateRecord(ZombieRoadrashCanvas.RMS_XP, new String(Constant.XP_AMOUNT + "").getBytes());
							loadBuyCoinText();

							isNotEnoughCoinActive = false;
							reset();
							break;
						}
					}
				}
			});

			com.garlevel.miniframework.Util.reallignContainer(containerBuyCoin);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
	}
	
	/**
	 * Purchase dialog built by loadBuyCoin and shown while isNotEnoughCoinActive is set; the
	 * second field holds the dialog built by loadNotEnoughCoin.
	 */
	ScrollableContainer containerBuyCoin;
	ScrollableContainer containerNotEnoughCoin;
	

	/**
	 * Load memory not enough coin.
	 */
	private void loadNotEnoughCoin() {
		// Builds a message dialog: text control 3 gets the not-enough-money text and control 4 the
		// OK label, and pressing 4 calls doPurchase with 0 and clears the dialog flag.
		ResourceManager.getInstance().setFontResource(0, Constant.GFONT_SOFTKEY);

		ResourceManager.getInstance().setImageResource(0, Constant.IMG_BUTTON_USED.getImage());
		ResourceManager.getInstance().setImageResource(1, ZombieRoadrashCanvas.getInstance().loadImage("buy_button_s.png"));

		try {
			containerNotEnoughCoin = com.garlevel.miniframework.Util.loadContainer(
                    GTantra.getFileByteData("/notenoughcoin.menuex",
                            ZombieRoadrashMidlet.getMidlet()), Constant.MASTER_VERSION_WIDTH, Constant.MASTER_VERSION_HEIGHT,
                    Constant.WIDTH, Constant.HEIGHT, Constant.ISTOUCH);
			((MultilineTextControl) com.garlevel.miniframework.Util.findControl(containerNotEnoughCoin, 3)).setText((String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TEXT_ID_NOT_ENOUGH_MONEY));
			((TextControl) com.garlevel.miniframework.Util.findControl(containerNotEnoughCoin, 4)).setText((String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TEXT_ID_OK));
			containerNotEnoughCoin.setEventManager(new EventManager() {
				@Override
				public void event(Event event) {
					if (event.getEventId() == 0) {
						switch (event.getSource().getId()) {
						case 4:
							GameActivity.getInstance().doPurchase(0);
							isNotEnoughCoinActive = false;
							reset();
							break;
						}
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * Free data method.
	 */
	public void unload() {
		// Releases the shared images and both containers, then empties every resource slot, so
		// load must run again before this screen is painted.
		Constant.IMG_MENU_BG.clear();
		Constant.IMG_BUTTON_BUY.clear();
		Constant.IMG_BUTTON_USE.clear();
		Constant.IMG_BUTTON_USED.clear();
		Constant.IMG_LOCK.clear();
		Constant.IMG_SELECT_ICON.clear();

		Constant.IMG_MENU.clear();
		Constant.IMG_COIN_HUD.clear();

		Constant.IMG_COIN.clear();

		containerShopCar.cleanup();
		containerBuyCoin.cleanup();
		ResourceManager.getInstance().clear();
	}

	/*
	 * Reset method.
	 */
	public void reset() {
		// While the dialog is open only the dialog is prepared, leaving the shop controls as they
		// are.
		if(isNotEnoughCoinActive){
			com.garlevel.miniframework.Util.prepareDisplay(containerBuyCoin);
		}else{
			ScrollableContainer scrollableContainer = ((ScrollableContainer) com.garlevel.miniframework.Util.findControl(containerShopCar, 3));
			scrollableContainer.getScrolledX();
			
			((TextControl) com.garlevel.miniframework.Util.findControl(containerShopCar, 54)).setText("800");
			((TextControl) com.garlevel.miniframework.Util.findControl(containerShopCar, 66)).setText("1200");
			((TextControl) com.garlevel.miniframework.Util.findControl(containerShopCar, 78)).setText("2000");
			
			// Runs after the prices are written: changeButtons replaces the text only for owned or
			// equipped cars, so locked cars keep their price as button text.
			changeButtons();
	
			// Control 14 is placed at the on-screen Y of label 17 and made touch-selectable, as
			// are the arrow images 16 and 18.
			int title_Y = com.garlevel.miniframework.Util.getActualY(com.garlevel.miniframework.Util.findControl(containerShopCar, 17));
			((ScrollableContainer) com.garlevel.miniframework.Util.findControl(containerShopCar, 14)).setY(title_Y);
			((ScrollableContainer) com.garlevel.miniframework.Util.findControl(containerShopCar, 14)).setTouchSelectable(true);
			
			((ImageControl) com.garlevel.miniframework.Util.findControl(containerShopCar, 16)).setTouchSelectable(true);
			((ImageControl) com.garlevel.miniframework.Util.findControl(containerShopCar, 18)).setTouchSelectable(true);
			
			// Any running unlock animation is stopped and both effects rewound before the shop is
			// shown.
			isUnloackNewCar = false;
	
			effectConfite.reset();
			effectConfite.reset();
			effectCoin.reset();
			com.garlevel.miniframework.Util.prepareDisplay(containerShopCar);

			// on the first reset, move the scroll to the end of the car list
			if(SCROLL_COUNTER < 1) {
				((ScrollableContainer) com.garlevel.miniframework.Util.findControl(containerShopCar, 3)).setScrolledX(((ScrollableContainer) com.garlevel.miniframework.Util.findControl(containerShopCar, 3)).getTotalWidth());
			}
			// Counted on every shop reset, so later resets keep the current scroll position.
			SCROLL_COUNTER++;
		}
	}

	/*
	 * Paint method for drawing mini framework container.
	 */
	public void paint(Canvas g, Paint PaintObject) {
		// Recomputed every frame so that control 14 is centred vertically on the middle of label
		// 17's text: with label 17 at y 40, font height 20 and control 14 height 30, control 14
		// goes to 50 - 15 = 35.
		int actualY = com.garlevel.miniframework.Util.getActualY(com.garlevel.miniframework.Util.findControl(containerShopCar, 17)) + Constant.GFONT_SOFTKEY.getFontHeight() / 2;
		((ScrollableContainer) com.garlevel.miniframework.Util.findControl(containerShopCar, 14)).setY(actualY - ((ScrollableContainer) com.garlevel.miniframework.Util.findControl(containerShopCar, 14)).getHeight() / 2);
		
		// Draw order: background, HUD frame, coin panel and balance, shop controls, unlock
		// effects, then the dialog on top.
		GraphicsUtil.drawBitmap(g, Constant.IMG_MENU_BG.getImage(), 0, 0, 0);

		Hud.getGtHud().DrawFrame(g, 0, 0, 0, 0);

		GraphicsUtil.drawBitmap(g, Constant.IMG_COIN_HUD.getImage(), 0, 0, 0);

		Constant.GFONT_SOFTKEY.setColor(1);
		// The balance is centred in the coin rectangle from Hud.getPosCoin (x, y, width, height):
		// with x 100, width 80 and a text width of 24, it starts at 100 + 40 - 12 = 128.
		Constant.GFONT_SOFTKEY.drawString(g, new String("" + Constant.XP_AMOUNT),
				Hud.getPosCoin()[0]	+ Hud.getPosCoin()[2] / 2- Constant.GFONT_SOFTKEY.getStringWidth(new String(""+ Constant.XP_AMOUNT)) / 2,
				Hud.getPosCoin()[1] + Hud.getPosCoin()[3] / 2 - Constant.GFONT_SOFTKEY.getFontHeight() / 2, 0, PaintObject);

		containerShopCar.paintUI(g, PaintObject);
		// The coin effect plays at the coin panel's centre and the confetti at the equipped car's
		// image; both stop and rewind once the confetti effect reports it is over.
		if (isUnloackNewCar) {
			effectCoin.paint(g, Hud.getPosCoin()[0] + Hud.getPosCoin()[2] / 2,Hud.getPosCoin()[1] + Hud.getPosCoin()[3] / 2, false, PaintObject);

			effectConfite.paint(g, xEffectConfite, yEffectConfite, false, PaintObject);
			if (effectConfite.isEffectOver()) {
				isUnloackNewCar = false;
				effectConfite.reset();

				effectCoin.reset();
			}
		}

		if (isNotEnoughCoinActive) {
			containerBuyCoin.paintUI(g, PaintObject);
		}
	}

	/*
	 * Pointer released handler.
	 */
	public void pointerReleased(int x, int y) {
		// Input goes only to the dialog while it is open, so the shop cannot be used behind it.
		if(isNotEnoughCoinActive){
			containerBuyCoin.pointerReleased(x, y);
		}else{
			containerShopCar.pointerReleased(x, y);
		}
	}

	/*
	 * Pointer dragged handler.
	 */
	public void pointerDragged(int x, int y) {
		if(isNotEnoughCoinActive){
			containerBuyCoin.pointerDragged(x, y);
		}else{
			containerShopCar.pointerDragged(x, y);
		}
	}

	/*
	 * Pointer pressed handler.
	 */
	public void pointerPressed(int x, int y) {
		if(isNotEnoughCoinActive){
			containerBuyCoin.pointerPressed(x, y);
		}else{
			containerShopCar.pointerPressed(x, y);
		}
	}

	/**
	 * Install type button for a some car.
	 * 
	 * @param currentCar
	 *            car id
	 * @param value
	 *            new button type.
	 */
	public void setButtonType(int currentCar, char value) {
		// Replaces the character at currentCar by inserting the new one after it and deleting the
		// old one, keeping the length: "2000" with car 1 set to '2' becomes "2200". When the new
		// value is '2', every other '2' is then turned into '1', so "2200" ends as "1200" and one
		// car stays equipped.
		strCarType.insert(currentCar + 1, value);
		strCarType.deleteCharAt(currentCar);

		if (value == '2') {
			for (int i = 0; i < strCarType.length(); i++) {
				if (currentCar != i && strCarType.charAt(i) == '2') {
					strCarType.insert(i + 1, '1');
					strCarType.deleteCharAt(i);
				}
			}
		}
		changeButtons();// refreshes the buttons after changes

		// Calls the speed and acceleration updates for each car marked '2', which after a '2'
		// assignment is exactly one car.
		for (int i = 0; i < strCarType.length(); i++) {
			char type = getButtonType(i);
			if (type == '2') {
				// upgrades speed
				AbilitiesOfCharecterManagement.abilitiesOfGameSpeed(i);
				// upgrades acceleration
				AbilitiesOfCharecterManagement.accelerationOnFPS(i);
			}
		}

		// The state is saved after every change, so the next constructor or getCarTypeCurrent call
		// reads it back.
		Util.updateRecord(RMS_CARS, strCarType.toString().getBytes());
	}

	/**
	 * Return type button for current car.
	 * 
	 * @param currentCar
	 *            car id
	 * @return '0' - lock bg, '1' - button 'Use', '2' - button 'Used'.
	 */
	public char getButtonType(int currentCar) {
		// currentCar must lie inside the state string, otherwise charAt throws
		// StringIndexOutOfBoundsException; the default string covers cars 0 to 3.
		return strCarType.charAt(currentCar);
	}

	/**
	 * Return bg type button for current car.
	 * 
	 * @param buttonType
	 *            button type for current car.
	 * @return bg image for the button.
	 */
	public Bitmap getButtonImg(char buttonType) {
		// Any character other than '1' or '2' gets the buy image, the same as a locked car.
		Bitmap result;

		switch (buttonType) {
		case '0':
			result = Constant.IMG_BUTTON_BUY.getImage();
			break;
		case '1':
			result = Constant.IMG_BUTTON_USE.getImage();
			break;
		case '2':
			result = Constant.IMG_BUTTON_USED.getImage();
			break;
		default:
			result = Constant.IMG_BUTTON_BUY.getImage();
		}

		return result;
	}

	/**
	 * Returns null for a locked or unknown state, which tells changeButtons to leave the existing
	 * text, the price set by reset, in place.
	 */
	private String getTextButton(char buttonType) {
		String result = null;

		switch (buttonType) {
		case '0':

			break;
		case '1':
			result = (String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TEXT_ID_USE);
			break;
		case '2':
			result = (String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TEXT_ID_EQUIPPED);
			break;
		}

		return result;
	}

	/**
	 * The lock image stays visible for '0' and any unknown state, and is hidden for owned or
	 * equipped cars.
	 */
	private boolean isLockVisible(char buttonType) {
		boolean result = true;

		switch (buttonType) {
		case '0':

			break;
		case '1':
			result = false;
			break;
		case '2':
			result = false;
		}

		return result;
	}

	/**
	 * Only the equipped state shows the selection icon.
	 */
	private boolean isSelectIconVisible(char buttonType) {
		boolean result = false;

		switch (buttonType) {
			case '2':
				result = true;
				break;
			default:
				
				break;
		}

		return result;
	}

	/**
	 * Update grade for all car buttons.
	 */
	private void changeButtons() {

		// Each car index maps to an image control (7, 46, 58, 70) and a button text control (19,
		// 54, 66, 78); only indices 0 to 3 are handled, so further characters in the string change
		// no control.
		for (int i = 0; i < strCarType.length(); i++) {
			char buttonType = getButtonType(i);

			Bitmap imgButton = getButtonImg(buttonType);
			String textButton = getTextButton(buttonType);
			
			boolean isLock = isLockVisible(buttonType);
			boolean isSelectVisible = isSelectIconVisible(buttonType);

			switch (i) {

			case 0:
				ImageControl image = (ImageControl) com.garlevel.miniframework.Util.findControl(containerShopCar, 7);
				image.setVisible(isLock);
				// For the equipped car the image is shown with the selection icon, and its centre
				// becomes the confetti position: an image at x 200 with width 60 gives
				// xEffectConfite 230.
				if (isSelectVisible) {
					image.setVisible(isSelectVisible);
					image.setIcon(Constant.IMG_SELECT_ICON.getImage());
					xEffectConfite = com.garlevel.miniframework.Util.getActualX(image) + image.getWidth() / 2;
					yEffectConfite = com.garlevel.miniframework.Util.getActualY(image) + image.getHeight() / 2;
				}

				TextControl textControl = (TextControl) com.garlevel.miniframework.Util.findControl(containerShopCar, 19);
				if(textButton != null) {
					textControl.setText(textButton);
				}
				// The button background follows the state in every case, even when the text is
				// kept.
				textControl.setBgImage(imgButton);

				break;

			case 1:
				image = (ImageControl) com.garlevel.miniframework.Util.findControl(containerShopCar, 46);
				image.setVisible(isLock);
				if (isSelectVisible) {
					image.setVisible(isSelectVisible);
					image.setIcon(Constant.IMG_SELECT_ICON.getImage());
					xEffectConfite = com.garlevel.miniframework.Util.getActualX(image) + image.getWidth() / 2;
					yEffectConfite = com.garlevel.miniframework.Util.getActualY(image) + image.getHeight() / 2;
				}

				textControl = (TextControl) com.garlevel.miniframework.Util.findControl(containerShopCar, 54);
				if(textButton != null) {
					textControl.setText(textButton);
				}
				textControl.setBgImage(imgButton);
				break;
			case 2:
				image = (ImageControl) com.garlevel.miniframework.Util.findControl(containerShopCar, 58);
				image.setVisible(isLock);
				if (isSelectVisible) {
					image.setVisible(isSelectVisible);
					image.setIcon(Constant.IMG_SELECT_ICON.getImage());
					xEffectConfite = com.garlevel.miniframework.Util.getActualX(image) + image.getWidth() / 2;
					yEffectConfite = com.garlevel.miniframework.Util.getActualY(image) + image.getHeight() / 2;
				}

				textControl = (TextControl) com.garlevel.miniframework.Util.findControl(containerShopCar, 66);
				if(textButton != null) {
					textControl.setText(textButton);
				}
				textControl.setBgImage(imgButton);
				break;

			case 3:
				image = (ImageControl) com.garlevel.miniframework.Util.findControl(containerShopCar, 70);
				image.setVisible(isLock);
				if (isSelectVisible) {
					image.setVisible(isSelectVisible);
					image.setIcon(Constant.IMG_SELECT_ICON.getImage());
					xEffectConfite = com.garlevel.miniframework.Util.getActualX(image) + image.getWidth() / 2;
					yEffectConfite = com.garlevel.miniframework.Util.getActualY(image) + image.getHeight() / 2;
				}

				textControl = (TextControl) com.garlevel.miniframework.Util.findControl(containerShopCar, 78);
				if(textButton != null) {
					textControl.setText(textButton);
				}
				textControl.setBgImage(imgButton);
				break;

			}

		}
	}

	/**
	 * Loading text for all buttons.
	 */
	private void loadText() {
		((TextControl) com.garlevel.miniframework.Util.findControl(containerShopCar, 15)).setText((String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TEXT_ID_SELECT_CAR));
		((TextControl) com.garlevel.miniframework.Util.findControl(containerShopCar, 8)).setText((String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TEXT_ID_TOP_SPEED));
		((TextControl) com.garlevel.miniframework.Util.findControl(containerShopCar, 48)).setText((String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TEXT_ID_TOP_SPEED));
		((TextControl) com.garlevel.miniframework.Util.findControl(containerShopCar, 60)).setText((String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TEXT_ID_TOP_SPEED));
		((TextControl) com.garlevel.miniframework.Util.findControl(containerShopCar, 72)).setText((String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TEXT_ID_TOP_SPEED));
		((TextControl) com.garlevel.miniframework.Util.findControl(containerShopCar, 10)).setText((String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TEXT_ID_STRENGTH));
		((TextControl) com.garlevel.miniframework.Util.findControl(containerShopCar, 50)).setText((String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TEXT_ID_STRENGTH));
		((TextControl) com.garlevel.miniframework.Util.findControl(containerShopCar, 62)).setText((String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TEXT_ID_STRENGTH));
		((TextControl) com.garlevel.miniframework.Util.findControl(containerShopCar, 74)).setText((String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TEXT_ID_STRENGTH));
		((TextControl) com.garlevel.miniframework.Util.findControl(containerShopCar, 12)).setText((String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TEXT_ID_PICK_UP));
		((TextControl) com.garlevel.miniframework.Util.findControl(containerShopCar, 52)).setText((String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TEXT_ID_PICK_UP));
		((TextControl) com.garlevel.miniframework.Util.findControl(containerShopCar, 64)).setText((String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TEXT_ID_PICK_UP));
		((TextControl) com.garlevel.miniframework.Util.findControl(containerShopCar, 76)).setText((String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TEXT_ID_PICK_UP));
		
		((TextControl) com.garlevel.miniframework.Util.findControl(containerShopCar, 17)).setText((String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TEXT_ID_TORQUE));
		
		((TextControl) com.garlevel.miniframework.Util.findControl(containerShopCar, 55)).setText((String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TEXT_ID_TOCKSTAR));
		((TextControl) com.garlevel.miniframework.Util.findControl(containerShopCar, 67)).setText((String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TEXT_ID_HUMMER));
		((TextControl) com.garlevel.miniframework.Util.findControl(containerShopCar, 79)).setText((String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TEXT_ID_CRUSHER));
	}
	
	/**
	 * Load text to buy coin menu.
	 */
	public void loadBuyCoinText() {
		
		// Builds the dialog text for selected_car; outside 1 to 3 both strings stay empty.
		String msgToBuy = "";
		String btName = "";
		
		int packAmount, priceToPay;

		switch (selected_car) {
			case 1:
				// The shortfall, used only when the balance is below the price: 300 coins against
				// 800 gives 500, which getPackvalue maps to a 1000 pack priced at 30.
				priceToPay = Math.abs(Constant.XP_AMOUNT - 800);
				if(Constant.XP_AMOUNT >= 800) {
					msgToBuy = "Buy this truck for 800 coins?";
					btName = "Buy";
				}else {
					packAmount = getPackvalue(priceToPay);
					msgToBuy = "Buy this truck for 800 coins? You need " + priceToPay + " more coins. Get " + packAmount + " coins pack for Rs." + getPackPrice(priceToPay);
					btName = "Buy";
				}

				break;
			case 2:
				priceToPay = Math.abs(Constant.XP_AMOUNT - 1200);
				if(Constant.XP_AMOUNT >= 1200) {
					msgToBuy = "Buy this truck for 1200 coins?";
					btName = "Buy";
				}else {
					packAmount = getPackvalue(priceToPay);
					msgToBuy = "Buy this truck for 1200 coins? You need " + priceToPay + " more coins. Get " + packAmount + " coins pack for Rs." + getPackPrice(priceToPay);
					btName = "Buy";
				}

				break;

			case 3:
				priceToPay = Math.abs(Constant.XP_AMOUNT - 2000);
				if(Constant.XP_AMOUNT >= 2000) {
					msgToBuy = "Buy this truck for 2000 coins?";
					btName = "Buy";
				}else {
					packAmount = getPackvalue(priceToPay);
					msgToBuy = "Buy this truck for 2000 coins? You need " + priceToPay + " more coins. Get " + packAmount + " coins pack for Rs." + getPackPrice(priceToPay);
					btName = "Buy";
				}

				break;
		}



		((TextControl) com.garlevel.miniframework.Util.findControl(containerBuyCoin, 1)).setText("Buy Truck");
		((TextControl) com.garlevel.miniframework.Util.findControl(containerBuyCoin, 4)).setText(btName);

		((MultilineTextControl) com.garlevel.miniframework.Util.findControl(containerBuyCoin, 2)).setText(msgToBuy);
		
		// Prepares the dialog again so it shows the new texts.
		com.garlevel.miniframework.Util.prepareDisplay(containerBuyCoin);
	}
	
	/**
	 * Maps a shortfall to a pack size: up to 50 gives 50, up to 250 gives 250, up to 1000 gives
	 * 1000, up to 2000 gives 2000. Zero, negative values and anything above 2000 fall through to
	 * 250.
	 */
	public int getPackvalue(int priceToPay) {
		if (priceToPay > 0 && priceToPay <= 50) {
			return 50;
		} else if (priceToPay > 50 && priceToPay <= 250) {
			return 250;
		} else if (priceToPay > 250 && priceToPay <= 1000) {
			return 1000;
		} else if (priceToPay > 1000 && priceToPay <= 2000) {
			return 2000;
		}
		return 250;
	}
	
	/**
	 * Price for the same ranges as getPackvalue: 5, 10, 30 or 49, and 10 for anything outside 1 to
	 * 2000; a shortfall of 700 gives 30.
	 */
	public int getPackPrice(int priceToPay) {
		if (priceToPay > 0 && priceToPay <= 50) {
			return 5;
		} else if (priceToPay > 50 && priceToPay <= 250) {
			return 10;
		} else if (priceToPay > 250 && priceToPay <= 1000) {
			return 30;
		} else if (priceToPay > 1000 && priceToPay <= 2000) {
			return 49;
		}
		return 10;
	}
}
