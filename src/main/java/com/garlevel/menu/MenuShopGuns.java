/*
 * Runs a weapon-shop screen: it keeps one state character per gun ('0' locked, '1' owned, '2'
 * equipped) in a static buffer loaded from record storage, builds a scrollable gun menu and a buy
 * dialog from layout files, and turns their touch events into changes to Constant.XP_AMOUNT,
 * Constant.GUN_TYPE and that buffer. setButtonType is the single writer of gun states; it keeps at
 * most one '2', refreshes the controls through changeButtons and saves the buffer. load must run
 * before reset, paint or the pointer methods, because they all dereference the containers it
 * builds. The isNotEnoughCoinActive flag sends painting and input to the buy dialog instead of the
 * menu, and isUnloackNewGun makes paint play the coin and confetti effects until the confetti
 * finishes.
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
import com.brivovia.zombieroadrash.Constant;
import com.brivovia.zombieroadrash.Hud;
import com.brivovia.zombieroadrash.ZombieRoadrashCanvas;
import com.brivovia.zombieroadrash.ZombieRoadrashEngine;
import com.brivovia.zombieroadrash.ZombieRoadrashMidlet;

public class MenuShopGuns {
	
	private ScrollableContainer containerShopGuns ;
	private static final String RMS_GUNS  = "guns";
	/**
	 * Static, so every instance and getGunTypeCurrent share it; the default gives gun 0 equipped
	 * and the other three locked, and its length sets how many entries changeButtons walks.
	 */
	private static StringBuffer strGunsType = new StringBuffer("2000"); // '0' - buy (shown locked), '1' - use, '2' - used
	/**
	 * Stays -1 until a locked gun is tapped without enough coins; then 1, 2 or 3 picks the price
	 * that loadBuyCoinText and the buy dialog's confirm handler use.
	 */
	public int selected_gun = -1; 
	
	/**
	 * Centre of the equipped gun's icon, recorded by changeButtons; paint draws the confetti
	 * effect there.
	 */
	private int xEffectConfite;
	private int yEffectConfite;
	private Effect effectConfite;
	private Effect effectCoin;
	
	/**
	 * Set when a gun is bought; paint clears it once the confetti effect reports it is over.
	 */
	boolean isUnloackNewGun = false;
	/**
	 * While true, paint draws the buy dialog over the menu and all pointer input goes to the
	 * dialog instead of the gun list.
	 */
	private boolean isNotEnoughCoinActive = false;
	
	public MenuShopGuns() {
		
		// A stored record replaces the default states; with no record the shared buffer keeps
		// whatever it holds. The bytes are decoded with the platform default charset.
		byte[] byteData = Util.getRmsData(RMS_GUNS);
		if (byteData != null) {
			strGunsType = new StringBuffer(new String(byteData));
		}

		try {

			// Both effects are created once per instance; an exception is printed and construction
			// goes on.
			effectConfite = ZombieRoadrashEngine.getEffectGroupPowersEffect().createEffect(Constant.EFFECT_CAR_OR_GUN_UNLOCK);
			effectConfite.reset();
			
			effectCoin = ZombieRoadrashEngine.getEffectGroupPowersEffect().createEffect(Constant.EFFECT_ON_COIN);
			effectCoin.reset();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reloads the record into the shared buffer and returns the index of the first '2', or 0 if
	 * none is found; for example "1200" gives 1.
	 */
	public static int getGunTypeCurrent() {

		int select_gun = 0;
		byte[] byteData = Util.getRmsData(RMS_GUNS);
		if (byteData != null) {
			strGunsType = new StringBuffer(new String(byteData));
		}
		
		for (int i = 0; i < strGunsType.length(); i++) {
			if (strGunsType.charAt(i) == '2') {
				select_gun = i;
				break;
			}
		}
		return select_gun;
	}
	
	
	/**
	 * Every resource slot below is read by index by the layout that loadContainer parses, so the
	 * slots must be filled before the container is loaded.
	 */
	public void load() {
		Constant.IMG_MENU_BG.loadImage();

		Constant.IMG_BUTTON_BUY.loadImage();
		Constant.IMG_BUTTON_USE.loadImage();
		Constant.IMG_BUTTON_USED.loadImage();
		
		Constant.IMG_COIN_HUD.loadImage();
		
		Hud.getGtHud();
		
		// Runs before the slot assignments that follow: it binds slots 0 and 1 to its own images
		// while the dialog layout loads, and the lines below then rebind those slots for the shop
		// layout.
		loadBuyCoin();
		
		ResourceManager.getInstance().setFontResource(0, Constant.GFONT_SOFTKEY);
		ResourceManager.getInstance().setImageResource(0,
				ZombieRoadrashCanvas.getInstance().loadImage("gun3.png"));
		ResourceManager.getInstance().setImageResource(1,	Constant.IMG_LOCK.getImage());
		ResourceManager.getInstance().setImageResource(2,ZombieRoadrashCanvas.getInstance().loadImage("arrow_l.png"));
		ResourceManager.getInstance().setImageResource(3,ZombieRoadrashCanvas.getInstance().loadImage("arrow_l1.png"));
		ResourceManager.getInstance().setImageResource(4,ZombieRoadrashCanvas.getInstance().loadImage("arrow.png"));
		ResourceManager.getInstance().setImageResource(5,ZombieRoadrashCanvas.getInstance().loadImage("arrow1.png"));
		ResourceManager.getInstance().setImageResource(6, Constant.IMG_BUTTON_BUY.getImage());
		ResourceManager.getInstance().setImageResource(7,ZombieRoadrashCanvas.getInstance().loadImage("buy_button_s.png"));
		ResourceManager.getInstance().setImageResource(8,Constant.IMG_BUTTON_SMALL_BG.getImage());
		ResourceManager.getInstance().setImageResource(9,Constant.IMG_BUTTON_SMALL_BG_SELECT.getImage());
		
		ResourceManager.getInstance().setImageResource(10,ZombieRoadrashCanvas.getInstance().loadImage("i_back.png"));
		ResourceManager.getInstance().setImageResource(11,	ZombieRoadrashCanvas.getInstance().loadImage("i_play.png"));
		
		ResourceManager.getInstance().setImageResource(12, ZombieRoadrashCanvas.getInstance().loadImage("gun1.png"));
		ResourceManager.getInstance().setImageResource(13, ZombieRoadrashCanvas.getInstance().loadImage("gun2.png"));
		ResourceManager.getInstance().setImageResource(14, ZombieRoadrashCanvas.getInstance().loadImage("gun4.png"));
		ResourceManager.getInstance().setImageResource(15, ZombieRoadrashCanvas.getInstance().loadImage("platfrom.png"));
		
		try {
			// The layout is scaled from the master resolution to the current screen size; any
			// failure in this block is printed and the container may be left unset.
			containerShopGuns = com.garlevel.miniframework.Util.loadContainer(GTantra.getFileByteData("/shopgunmenu.menuex",
					ZombieRoadrashMidlet.getMidlet()), Constant.MASTER_VERSION_WIDTH, Constant.MASTER_VERSION_HEIGHT, Constant.WIDTH, Constant.HEIGHT, Constant.ISTOUCH);
			loadText();
			// Event id 0 is handled only for controls 43 and 42, and id 4 for the arrows and the
			// four gun buttons; other ids and sources are ignored.
			containerShopGuns.setEventManager(new EventManager() {
				@Override
				public void event(Event event) {
					if(event.getEventId() == 0){						
						switch (event.getSource().getId()) {
						
						// Both navigation buttons change the game state first and then unload this
						// menu's images and containers.
						case 43:
							ZombieRoadrashCanvas.getInstance().setGameState(Constant.GAME_LOADING_INGAME);
							unload();
							break;
						case 42:
							ZombieRoadrashCanvas.getInstance().setGameState(Constant.GAME_MENU_SHOP_CAR);
							unload();
							break;
							
						default:
							break;
						}
					}
					else if (event.getEventId() == 4) {

						switch (event.getSource().getId()) {
						
						// Arrow taps are forwarded as key presses to container 3, the gun list, so
						// touch and key scrolling share one path.
						case 16: // Left arrow
							ScrollableContainer gunListLeft = (ScrollableContainer) com.garlevel.miniframework.Util.findControl(containerShopGuns, 3);
							gunListLeft.keyPressed(Constant.LEFT, Constant.LEFT);
							break;
						case 18: // Right arrow
							ScrollableContainer gunListRight = (ScrollableContainer) com.garlevel.miniframework.Util.findControl(containerShopGuns, 3);
							gunListRight.keyPressed(Constant.RIGHT, Constant.RIGHT);
							break;
						// The first gun has no price, so its only transition is from owned to
						// equipped.
						case 19: // Use 1
							if (getButtonType(0) == '1') { 
								setButtonType(0, '2');
								Constant.GUN_TYPE = 0;
							}
							break;
						// Three cases: locked and affordable pays 500, equips the gun and starts
						// the unlock effect; owned just equips; locked with fewer than 500 coins
						// opens the buy dialog for gun 1. For example, with 300 coins the third
						// branch runs. An equipped gun ('2') matches none of them.
						case 54: // Use 2
							if (getButtonType(1) == '0'	&& Constant.XP_AMOUNT >= 500) {
								setButtonType(1, '2');
								Constant.GUN_TYPE = 1;
								isUnloackNewGun = true;
								Constant.XP_AMOUNT = Constant.XP_AMOUNT - 500;
							} else if (getButtonType(1) == '1') {
								setButtonType(1,	'2');
								Constant.GUN_TYPE = 1;
							} else if (getButtonType(1) == '0'	&& Constant.XP_AMOUNT < 500) {
								selected_gun = 1;
								loadBuyCoinText();
								isNotEnoughCoinActive = true;
								reset();
							}
							break;
						// Same pattern as the second gun at a price of 800, except that the coins
						// are deducted before the state changes.
						case 66: // Use 3
							if (getButtonType(2) == '0' && Constant.XP_AMOUNT >= 800) {
								Constant.XP_AMOUNT = Constant.XP_AMOUNT - 800;
								
								isUnloackNewGun = true;
								setButtonType(2, '2');
								Constant.GUN_TYPE = 2;
							} else if (getButtonType(2)== '1') {
								setButtonType(2,
										'2');
								Constant.GUN_TYPE = 2;
							} else if (getButtonType(2) == '0'	&& Constant.XP_AMOUNT < 800) {
								selected_gun = 2;
								loadBuyCoinText();
								isNotEnoughCoinActive = true;
								reset();
							}
							break;
						// Same pattern at a price of 1000.
						case 78: // Use 4
							if (getButtonType(3) == '0' && Constant.XP_AMOUNT >= 1000) {
								Constant.XP_AMOUNT = Constant.XP_AMOUNT - 1000;
								
								isUnloackNewGun = true;
								setButtonType(3, '2');
								Constant.GUN_TYPE = 3;
							} else if (getButtonType(3) == '1') {
								setButtonType(3,	'2');
								Constant.GUN_TYPE = 3;
							}  else if (getButtonType(3) == '0'	&& Constant.XP_AMOUNT < 1000) {
								selected_gun = 3;
								loadBuyCoinText();
								isNotEnoughCoinActive = true;
								reset();
							}
							break;
						default:
							break;
						}
					}
				}
			});
			
			// Single-selectable, so only one entry of the gun list is highlighted at a time.
			ScrollableContainer gunList = (ScrollableContainer) com.garlevel.miniframework.Util.findControl(containerShopGuns, 3);
			gunList.setSingleSelectable(true);
			
			com.garlevel.miniframework.Util.reallignContainer(containerShopGuns);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	ScrollableContainer containerBuyCoin;
	/**
	 * Builds the buy dialog that reset and paint show while isNotEnoughCoinActive is set; its text
	 * is filled from selected_gun.
	 */
	private void loadBuyCoin () {
		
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
		ResourceManager.getInstance().setImageResource(0, Constant.IMG_BUTTON_USED.getImage());
		ResourceManager.getInstance().setImageResource(1, ZombieRoadrashCanvas.getInstance().loadImage("buy_button_s.png"));
		
		try {
			containerBuyCoin = com.garlevel.miniframework.Util.loadContainer(GTantra.getFileByteData("/buy.menuex",
					ZombieRoadrashMidlet.getMidlet()), Constant.MASTER_VERSION_WIDTH, Constant.MASTER_VERSION_HEIGHT, Constant.WIDTH, Constant.HEIGHT, Constant.ISTOUCH);
			loadBuyCoinText();
			
			containerBuyCoin.setEventManager(new EventManager() {
				@Override
				public void event(Event event) {
					if(event.getEventId() == 0){						
						switch (event.getSource().getId()) {
						
						// The cancel button closes the dialog, and reset then prepares the gun
						// menu again.
						case 5:
							isNotEnoughCoinActive = false;
							reset();
							break;
						// The confirm button deducts the price when the balance now covers it;
						// otherwise it asks GameActivity to buy a coin pack sized to the
						// shortfall. Either way the balance is saved, the text is rebuilt and the
						// dialog closes. Only the coin balance changes here, not the gun's entry
						// in strGunsType.
						case 4:
							
							switch (selected_gun) {
							case 1:
								if (Constant.XP_AMOUNT >= 500) {
									int price = 500;
									Constant.XP_AMOUNT = Constant.XP_AMOUNT - price;
									
									com.garlevel.miniframework.Util.prepareDisplay(containerBuyCoin);

								} else {
									int price = 500;
									// In this branch the balance is below the price, so the
									// absolute value equals price minus balance; for example 500 -
									// 120 gives a shortfall of 380.
									price = Math.abs(Constant.XP_AMOUNT - price);
									GameActivity.getInstance().doPurchase(getPackPrice(price));
								}
								break;
							case 2:
								if (Constant.XP_AMOUNT >= 800) {
									int price = 800;
									Constant.XP_AMOUNT = Constant.XP_AMOUNT - price;
									com.garlevel.miniframework.Util.prepareDisplay(containerBuyCoin);

								} else {
									int price = 800;
									price = Math.abs(Constant.XP_AMOUNT - price);
									GameActivity.getInstance().doPurchase(getPackPrice(price));
								}
								break;
							case 3:
								
								if (Constant.XP_AMOUNT >= 1000) {
									int price = 1000;
									Constant.XP_AMOUNT = Constant.XP_AMOUNT	- price;
									com.garlevel.miniframework.Util.prepareDisplay(containerBuyCoin);

								} else {
									int price = 1000;
									price = Math.abs(Constant.XP_AMOUNT - price);
									GameActivity.getInstance().doPurchase(getPackPrice(price));
								}
								break;
							default:
								break;
							}
							// Runs after every selected_gun case, including the default, so the
							// current balance is always written back.
							Util.updateRecord(ZombieRoadrashCanvas.RMS_XP,("" + Constant.XP_AMOUNT).getBytes());
							loadBuyCoinText();
							isNotEnoughCoinActive = false;
							reset();
							break;

						default:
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
	
	
	ScrollableContainer containerNotEnoughCoin;
	/**
	 * Builds a separate not-enough-money dialog whose control 4 closes it; its text comes from the
	 * localized table instead of being built from prices.
	 */
	private void loadNotEnoughCoin() {
		
		ResourceManager.getInstance().setFontResource(0, Constant.GFONT_SOFTKEY);
		ResourceManager.getInstance().setImageResource(0, Constant.IMG_BUTTON_USED.getImage());
		ResourceManager.getInstance().setImageResource(1, ZombieRoadrashCanvas.getInstance().loadImage("buy_button_s.png"));	
		
		try {
			containerNotEnoughCoin = com.garlevel.miniframework.Util.loadContainer(GTantra.getFileByteData("/notenoughcoin.menuex",
					ZombieRoadrashMidlet.getMidlet()), Constant.MASTER_VERSION_WIDTH, Constant.MASTER_VERSION_HEIGHT, Constant.WIDTH, Constant.HEIGHT, Constant.ISTOUCH);
		
			((MultilineTextControl)com.garlevel.miniframework.Util.findControl(containerNotEnoughCoin, 3)).setText((String)LocalizedText.gameTextLocalize.elementAt(AllLangText.TEXT_ID_NOT_ENOUGH_MONEY));
			((TextControl)com.garlevel.miniframework.Util.findControl(containerNotEnoughCoin, 4)).setText((String)LocalizedText.gameTextLocalize.elementAt(AllLangText.TEXT_ID_OK));

			containerNotEnoughCoin.setEventManager(new EventManager() {
				@Override
				public void event(Event event) {
					if(event.getEventId() == 0){						
						switch (event.getSource().getId()) {
						
						case 4:
							isNotEnoughCoinActive = false;
							reset();
							break;

						default:
							break;
						}
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Releases this screen's images, both containers and every resource slot; the gun states and
	 * the effects are left untouched.
	 */
	public void unload() {
		Constant.IMG_MENU_BG.clear();
		
		Constant.IMG_BUTTON_BUY.clear();
		Constant.IMG_BUTTON_USE.clear();
		Constant.IMG_BUTTON_USED.clear();
		
		Constant.IMG_COIN_HUD.clear();
		
		containerShopGuns.cleanup();
		containerBuyCoin.cleanup();

		ResourceManager.getInstance().clear();
	}
	/**
	 * Static, so it counts menu resets across all instances; only the first reset scrolls the gun
	 * list.
	 */
	private static int SCROLL_COUNTER;
	/**
	 * While the dialog is active, only the dialog is prepared; otherwise the menu's labels, icons,
	 * layout and effects are rebuilt before it is prepared for display.
	 */
	public void reset() {

		if (isNotEnoughCoinActive) { // buy dialog
			
			com.garlevel.miniframework.Util.prepareDisplay(containerBuyCoin);
		
		} else {// menu
			
			ScrollableContainer gunList = (ScrollableContainer) com.garlevel.miniframework.Util.findControl(containerShopGuns, 3);
			gunList.getScrolledX();
			
			((TextControl)com.garlevel.miniframework.Util.findControl(containerShopGuns, 54)).setText(""+500);
			((TextControl)com.garlevel.miniframework.Util.findControl(containerShopGuns, 66)).setText(""+800);
			((TextControl)com.garlevel.miniframework.Util.findControl(containerShopGuns, 78)).setText(""+1000);
			
			// Runs after the price labels are set: getTextButton returns null for '0', so locked
			// guns keep their price text, while owned and equipped guns are relabelled.
			changeButtons();
			
			((ScrollableContainer) com.garlevel.miniframework.Util.findControl(	containerShopGuns, 14)).	setY(	com.garlevel.miniframework.Util.getActualY(com.garlevel.miniframework.Util.findControl(	containerShopGuns, 17)));
			((ScrollableContainer) com.garlevel.miniframework.Util.findControl(	containerShopGuns, 14)).	setTouchSelectable(true);
			((ImageControl) com.garlevel.miniframework.Util.findControl(	containerShopGuns, 16)).	setTouchSelectable(true);
			((ImageControl) com.garlevel.miniframework.Util.findControl(	containerShopGuns, 18)).	setTouchSelectable(true);
			
			// Resetting the effects here restarts them from the beginning the next time an unlock
			// is painted.
			effectConfite.reset();
			effectCoin.reset();
			
			com.garlevel.miniframework.Util.prepareDisplay(containerShopGuns);
			// scroll to the end only the first time the menu is shown
			if(SCROLL_COUNTER < 1){
				((ScrollableContainer) com.garlevel.miniframework.Util.findControl(containerShopGuns, 3)).setScrolledX(((ScrollableContainer) com.garlevel.miniframework.Util.findControl(containerShopGuns, 3)).getTotalWidth());
			}
			// Counted after the check, so the first reset sees 0 and scrolls the list to its total
			// width; every later reset leaves the scroll position as it is.
			SCROLL_COUNTER++;
		}
	}
	
	public void paint(Canvas g, Paint paint) {
		
		// Container 14 is centred on a line half a font height below control 17's top each frame.
		// For example, control 17 at y 200 with font height 20 gives y 210, and a container 60
		// high is placed at y 180.
		int y = (com.garlevel.miniframework.Util.getActualY(com.garlevel.miniframework.Util.findControl(
				containerShopGuns, 17)) + (Constant.GFONT_SOFTKEY.getFontHeight() >> 1));
		((ScrollableContainer) com.garlevel.miniframework.Util.findControl(
				containerShopGuns, 14)).setY(y	- (((ScrollableContainer) com.garlevel.miniframework.Util.findControl(
				containerShopGuns, 14)).getHeight() >> 1));
		
		
		GraphicsUtil.drawBitmap(g, Constant.IMG_MENU_BG.getImage(), 0L, 0, 0);
		
		Hud.getGtHud().DrawFrame(g, 0, 0, 0,	0);
		
		GraphicsUtil.drawBitmap(g, Constant.IMG_COIN_HUD.getImage(), 0L, 0, 0);
		Constant.GFONT_SOFTKEY.setColor(1);
		// Hud.getPosCoin returns x, y, width and height, and the balance is centred inside that
		// box. For example, x 10 with width 100 and a string 40 wide draws at x 40.
		Constant.GFONT_SOFTKEY.drawString(g, "" + Constant.XP_AMOUNT,
		Hud.getPosCoin()[0]+(Hud.getPosCoin()[2]>>1)-(Constant.GFONT_SOFTKEY.getStringWidth(""+Constant.XP_AMOUNT)>>1), Hud.getPosCoin()[1]+(Hud.getPosCoin()[3]>>1)-(Constant.GFONT_SOFTKEY.getFontHeight()>>1), 0, paint);

		
		containerShopGuns.paintUI(g, paint);
		
		// The coin effect plays at the centre of the coin box and the confetti at the equipped
		// icon; both are reset together when the confetti ends, so each purchase plays them once.
		if (isUnloackNewGun) {
			
			effectCoin.paint(g, Hud.getPosCoin()[0]+(Hud.getPosCoin()[2]>>1), Hud.getPosCoin()[1]+(Hud.getPosCoin()[3]>>1), false, paint);
			effectConfite.paint(g, xEffectConfite, yEffectConfite, false, paint);
			
			if (effectConfite.isEffectOver()) {
				effectCoin.reset();
				isUnloackNewGun = false;
				effectConfite.reset();
			}
		}
		
		// Painted last so the dialog covers the menu behind it.
		if(isNotEnoughCoinActive ) {
			containerBuyCoin.paintUI(g, paint);
		}
		
	}

	
	/**
	 * Pointer events go to exactly one container, chosen by the dialog flag; the same routing is
	 * used for drag and press.
	 */
	public void pointerReleased(int x, int y) {
		if (isNotEnoughCoinActive) {
			containerBuyCoin.pointerReleased(x, y);
		} else {
			containerShopGuns.pointerReleased(x, y);
		}
	}

	public void pointerDragged(int x, int y) {
		if (isNotEnoughCoinActive) {
			containerBuyCoin.pointerDragged(x, y);
		} else {
			containerShopGuns.pointerDragged(x, y);
		}
	}
	
	public void pointerPressed(int x, int y) {
		if (isNotEnoughCoinActive) {
			containerBuyCoin.pointerPressed(x, y);
		} else {
			containerShopGuns.pointerPressed(x, y);
		}
	}
	
	
	/**
	 * Replaces the character at idButton by inserting the new one after it and then deleting the
	 * old one. For example, "2000" with (1, '2') becomes "20200", then "2200", and the loop below
	 * turns it into "1200". idButton must lie within 0..length-1, otherwise StringBuffer throws.
	 */
	public void setButtonType(int idButton, char idButtonType) {
		strGunsType.insert(idButton+1, idButtonType);
		strGunsType.deleteCharAt(idButton);
		
		// only one gun can be in use; the previously used one becomes "use"
		if (idButtonType == '2') {
			// Only one gun can be equipped, so any other '2' is turned into '1' with the same
			// insert-then-delete swap.
			for (int i = 0; i < strGunsType.length(); i++) {
				if (idButton != i	&& strGunsType.charAt(i) == '2') {
					strGunsType.insert(i + 1, '1');
					strGunsType.deleteCharAt(i);
				}
			}
		}
		changeButtons();
		Util.updateRecord(RMS_GUNS, strGunsType.toString().getBytes());
	}

	/**
	 * Throws if idButton is outside the buffer.
	 */
	public char getButtonType(int idButton) {
		return strGunsType.charAt(idButton);
	}
	
	/**
	 * Any character other than '1' or '2' gets the buy image.
	 */
	public Bitmap getButtonImg(char idButtonType) {
		Bitmap imgButton = null;
		
			switch (idButtonType) {
			case '0':	imgButton = Constant.IMG_BUTTON_BUY.getImage();		break;
			case '1':	imgButton = Constant.IMG_BUTTON_USE.getImage();		break;
			case '2':	imgButton = Constant.IMG_BUTTON_USED.getImage();	break;

			default:							imgButton = Constant.IMG_BUTTON_BUY.getImage();		break;
			}
			
		return imgButton;
	}
	/**
	 * Returns null for '0' and for unknown characters; changeButtons then keeps the control's
	 * existing text, which is the price label that reset set.
	 */
	private String getTextButton(char idButtonType) {
		String itemText = null;
		
		switch (idButtonType) {
		case '1':	itemText = (String)LocalizedText.gameTextLocalize.elementAt(AllLangText.TEXT_ID_USE);	break;
		case '2':	itemText = (String)LocalizedText.gameTextLocalize.elementAt(AllLangText.TEXT_ID_EQUIPPED);	break;
		}
		return itemText;
	}
	/**
	 * Unknown characters leave the lock visible, the same as '0'.
	 */
	private boolean isLockVisible(char idButtonType) {
		boolean isVisible = true;
		
		switch (idButtonType) {
		case '0':	isVisible = true; break;
		case '1':	isVisible = false; break;
		case '2':	isVisible = false; break;
		}
		
		return isVisible;
	}
	/**
	 * Only the equipped state shows the select icon.
	 */
	private boolean isSelectIconVisible(char idButtonType) {
		boolean isVisible = false;
		
		switch (idButtonType) {
		case '0':	isVisible = false; break;
		case '1':	isVisible = false; break;
		case '2':	isVisible = true; break;
		}
		
		return isVisible;
	}
	
	/**
	 * Maps each gun index to its layout controls: icons 7, 46, 58 and 70, and buttons 19, 54, 66
	 * and 78. Indices above 3 match no case and are skipped. When several entries are '2', the
	 * last one sets the confetti position.
	 */
	private void changeButtons() {
		
		for (int i = 0; i < strGunsType.length(); i++) {
			
			char idButtonType = getButtonType(i);
			
			Bitmap imgButton = getButtonImg(idButtonType);
			String txtButton = getTextButton(idButtonType);
			boolean isLockVisible = isLockVisible(idButtonType);
			boolean isSelectIconVisible = isSelectIconVisible(idButtonType);
			
			switch (i) {
				case 0:
					
					ImageControl imgLock = (ImageControl) com.garlevel.miniframework.Util.findControl(containerShopGuns, 7);
					imgLock.setVisible(isLockVisible);
					
					// The lock control doubles as the equipped mark: for '2' it is first hidden,
					// then shown again with the select icon in place of the lock.
					if(isSelectIconVisible) {
						imgLock.setVisible(isSelectIconVisible);
						imgLock.setIcon(Constant.IMG_SELECT_ICON.getImage());
						
						xEffectConfite = com.garlevel.miniframework.Util.getActualX(imgLock) + (imgLock.getWidth() >> 1);
						yEffectConfite = com.garlevel.miniframework.Util.getActualY(imgLock) + (imgLock.getHeight() >> 1);
					}
					
					TextControl textControl = (TextControl) com.garlevel.miniframework.Util.findControl(containerShopGuns, 19);
					if(txtButton != null) {
						textControl.setText(txtButton);
					}
					// The background is set on every pass, even when the text is left unchanged.
					textControl.setBgImage(imgButton);
				break;
				
				case 1:
					
					ImageControl imgLock1 = (ImageControl) com.garlevel.miniframework.Util.findControl(containerShopGuns, 46);
					imgLock1.setVisible(isLockVisible);
					
					if(isSelectIconVisible) {
						imgLock1.setVisible(isSelectIconVisible);
						imgLock1.setIcon(Constant.IMG_SELECT_ICON.getImage());
						
						xEffectConfite = com.garlevel.miniframework.Util.getActualX(imgLock1) + (imgLock1.getWidth() >> 1);
						yEffectConfite = com.garlevel.miniframework.Util.getActualY(imgLock1) + (imgLock1.getHeight() >> 1);
					}
					
					TextControl textControl1 = (TextControl) com.garlevel.miniframework.Util.findControl(containerShopGuns, 54);
					if(txtButton != null) {
						textControl1.setText(txtButton);
					}
					textControl1.setBgImage(imgButton);
				break;					
				case 2:
					
					ImageControl imgLock2 = (ImageControl) com.garlevel.miniframework.Util.findControl(containerShopGuns, 58);
					imgLock2.setVisible(isLockVisible);
					
					if(isSelectIconVisible) {
						imgLock2.setVisible(isSelectIconVisible);
						imgLock2.setIcon(Constant.IMG_SELECT_ICON.getImage());
						
						xEffectConfite = com.garlevel.miniframework.Util.getActualX(imgLock2) + (imgLock2.getWidth() >> 1);
						yEffectConfite = com.garlevel.miniframework.Util.getActualY(imgLock2) + (imgLock2.getHeight() >> 1);
					}
					
					TextControl textControl2 = (TextControl) com.garlevel.miniframework.Util.findControl(containerShopGuns, 66);
					if(txtButton != null) {
						textControl2.setText(txtButton);
					}
					textControl2.setBgImage(imgButton);
				break;
				case 3:
					
					ImageControl imgLock3 = (ImageControl) com.garlevel.miniframework.Util.findControl(containerShopGuns, 70);
					imgLock3.setVisible(isLockVisible);
					
					
					
					if(isSelectIconVisible) {
						imgLock3.setVisible(isSelectIconVisible);
						imgLock3.setIcon(Constant.IMG_SELECT_ICON.getImage());
						
						xEffectConfite = com.garlevel.miniframework.Util.getActualX(imgLock3) + (imgLock3.getWidth() >> 1);
						yEffectConfite = com.garlevel.miniframework.Util.getActualY(imgLock3) + (imgLock3.getHeight() >> 1);
					}
					

					TextControl textControl3 = (TextControl) com.garlevel.miniframework.Util.findControl(containerShopGuns, 78);
					if(txtButton != null) {
						textControl3.setText(txtButton);
					}
					
					textControl3.setBgImage(imgButton);
				break;
			}
		}
	}
	
	/**
	 * Fills the title and the four gun names; control 17 also serves reset and paint as the
	 * vertical anchor for container 14.
	 */
	private void loadText() {
		
		((TextControl) com.garlevel.miniframework.Util.findControl(containerShopGuns, 15)).	setText((String)LocalizedText.gameTextLocalize.elementAt(AllLangText.TEXT_ID_SELECT_WEAPON));
		((TextControl) com.garlevel.miniframework.Util.findControl(containerShopGuns, 17)).	setText((String)LocalizedText.gameTextLocalize.elementAt(AllLangText.TEXT_ID_PISTOL));
		((TextControl) com.garlevel.miniframework.Util.findControl(containerShopGuns, 55)).	setText((String)LocalizedText.gameTextLocalize.elementAt(AllLangText.TEXT_ID_SMG));
		((TextControl) com.garlevel.miniframework.Util.findControl(containerShopGuns, 67)).	setText((String)LocalizedText.gameTextLocalize.elementAt(AllLangText.TEXT_ID_SHOT_GUN));
		((TextControl) com.garlevel.miniframework.Util.findControl(containerShopGuns, 79)).	setText((String)LocalizedText.gameTextLocalize.elementAt(AllLangText.TEXT_ID_LAUNCHER));
	}
	

	
	/**
	 * Builds the dialog text from selected_gun and the current balance; with -1 or any other value
	 * the detail and button text stay empty. For example, with 320 coins and gun 2 the shortfall
	 * is 480, which offers the 1000-coin pack for Rs.30.
	 */
	public void loadBuyCoinText() {
		int price = 0;
		String txtDetail = "";
		String txtButton = "";
		
		
		switch (selected_gun) {
		case 1:
			
			price = 500;
			price = Math.abs(Constant.XP_AMOUNT - price);
			
			
			if(Constant.XP_AMOUNT >= 500) {
				txtDetail = "Buy this gun for 500 coins?";
				txtButton = "Buy"; 
		
			} else {
				txtDetail = "Buy this gun for 500 coins? You need " + price + " more coins. Get " +
							getPackvalue(price) + " coins pack for Rs." + getPackPrice(price);
				
				txtButton = "Buy"; 
			}
			
		break;
		case 2:
			
			price = 800;
			price = Math.abs(Constant.XP_AMOUNT - price);
			
			if(Constant.XP_AMOUNT >= 800) {
				txtDetail = "Buy this gun for 800 coins?";
				txtButton = "Buy"; 
				
			} else {
				txtDetail = "Buy this gun for 800 coins? You need " + price + " more coins. Get " +
							getPackvalue(price) + " coins pack for Rs." + getPackPrice(price);
				
				txtButton = "Buy"; 
			}
			
		break;
		case 3:
			
			price = 1000;
			price = Math.abs(Constant.XP_AMOUNT - price);
			
			if(Constant.XP_AMOUNT >= 1000) {
				txtDetail = "Buy this gun for 1000 coins?";
				txtButton = "Buy";
				
			} else {
				txtDetail = "Buy this gun for 1000 coins? You need " + price + " more coins. Get " +
						    getPackvalue(price) + " coins pack for Rs." + getPackPrice(price);
				txtButton = "Buy";
				
		    }
			
		break;
		}
				
		((TextControl)com.garlevel.miniframework.Util.findControl(containerBuyCoin, 1)).setText("Buy Guns");
		((TextControl)com.garlevel.miniframework.Util.findControl(containerBuyCoin, 4)).setText(txtButton);
		((MultilineTextControl)com.garlevel.miniframework.Util.findControl(containerBuyCoin, 2)).setText(txtDetail);
		
		com.garlevel.miniframework.Util.prepareDisplay(containerBuyCoin);
	}
	
	/**
	 * Picks the smallest pack tier that covers the shortfall: up to 50, 250, 1000 or 2000 coins.
	 * For example, 1200 gives 2000; zero, negative amounts and amounts above 2000 fall back to
	 * 250.
	 */
	public int getPackvalue(int amount){
		int packamount = 250;
		if (amount > 0 && amount <= 50){
    		 packamount = 50;
    	} else if(amount > 50 && amount <= 250){
    		 packamount = 250;
    	}else if(amount > 250 && amount <= 1000){
    		 packamount = 1000;
    	}else if(amount > 1000 && amount <= 2000){
    		 packamount = 2000;
    	}
		return packamount;
	}
	/**
	 * Uses the same tier boundaries as getPackvalue, so each price matches the pack offered for
	 * that amount; out-of-range amounts fall back to 10.
	 */
	public int getPackPrice(int amount){
		int packamount = 10;
		if (amount > 0 && amount <= 50){
    		 packamount = 5;
    	} else if(amount > 50 && amount <= 250){
    		 packamount = 10;
    	}else if(amount > 250 && amount <= 1000){
    		 packamount = 30;
    	}else if(amount > 1000 && amount <= 2000){
    		 packamount = 49;
    	}
		return packamount;
	}
}
