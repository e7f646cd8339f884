/*
 * Shows the game-over screen. load builds the layout and its click handler, and reset fills in the
 * XP amount. Each paint call then grows a dark red blood curtain down the screen, plays the
 * grabbed effect, and draws the buttons only once that effect finishes. load has to run before
 * reset, paint and the input methods, because they all use the container it creates. Touch and key
 * input go straight to the container, whose event manager handles replay and the return to the
 * menu.
 */
package com.garlevel.menu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.ads.Analytics;
import com.garlevel.effectengine.Effect;
import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.helper.SoundManager;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.rateusandexit.RateUsAndExit;
import com.brivovia.zombieroadrash.Constant;
import com.brivovia.zombieroadrash.ZombieRoadrashCanvas;
import com.brivovia.zombieroadrash.ZombieRoadrashEngine;
import com.brivovia.zombieroadrash.ZombieRoadrashMidlet;

public class MenuLose {

	/**
	 * The curtain moves by a tenth of the screen height per frame. With HEIGHT 800 that is 80
	 * pixels a frame, so crossing the full height takes about ten frames.
	 */
	private static final int SPEED_BLOOD_SPREAD = Constant.HEIGHT / 10;
	private ScrollableContainer menuLoseContainer;
	private Effect effectGrabbed;

	/**
	 * paint sets this once the curtain reaches yBloodEnd, and it gates the effect and the UI.
	 * reset clears it again.
	 */
	private boolean isBloodSpreadOver = false;
	private int yBlood;
	/**
	 * The target curtain edge, which is the y of control 1 as it was laid out when reset ran.
	 */
	private int yBloodEnd;

	/**
	 * Rewinds the intro so the next paint starts with no curtain. It must follow load, because it
	 * looks up controls 6 and 1 in the loaded container.
	 */
	public void reset() {
		isBloodSpreadOver = false;
		yBlood = 0;

		// Control 6 shows the XP amount as plain digits.
		TextControl txtCoin = ((TextControl) Util.findControl(menuLoseContainer, 6));
		txtCoin.setText(String.valueOf(Constant.XP_AMOUNT));

		ScrollableContainer container = ((ScrollableContainer) Util.findControl(menuLoseContainer, 1));
		yBloodEnd = container.getY();

		Util.prepareDisplay(menuLoseContainer);
	}

	/**
	 * Registers the font and the images in resource slots 0 to 4 before the layout is built, then
	 * creates the grabbed effect and the container. Any exception is printed, and the fields keep
	 * whatever was assigned before it.
	 */
	public void load() {
		Constant.IMG_BLOOD_LOSE.loadImage();
		Constant.IMG_MENU.loadImage();

		ResourceManager.getInstance().setFontResource(0, Constant.GFONT_SOFTKEY);
		ResourceManager.getInstance().setImageResource(0, Constant.IMG_BUTTON_SMALL_BG.getImage());
		ResourceManager.getInstance().setImageResource(1, Constant.IMG_BUTTON_SMALL_BG_SELECT.getImage());
		ResourceManager.getInstance().setImageResource(2, ZombieRoadrashCanvas.getInstance().loadImage("i_replay.png"));
		ResourceManager.getInstance().setImageResource(3, Constant.IMG_MENU.getImage());
		ResourceManager.getInstance().setImageResource(4, Constant.IMG_COIN.getImage());

		try {
			// Nulled first, so if createEffect throws, the field holds no effect from an earlier
			// load.
			effectGrabbed = null;
			effectGrabbed = ZombieRoadrashEngine.getInstance().getEffectGroupPowersEffect().createEffect(Constant.EFFECT_GRABBED);
			effectGrabbed.reset();

			menuLoseContainer = Util.loadContainer(GTantra.getFileByteData("/menulose.menuex", ZombieRoadrashMidlet.getMidlet()), Constant.MASTER_VERSION_WIDTH, Constant.MASTER_VERSION_HEIGHT, Constant.WIDTH,
					Constant.HEIGHT, Constant.ISTOUCH);

			menuLoseContainer.setEventManager(new EventManager() {

				public void event(Event event) {
					// Cleared on every event from this screen, not only on clicks.
					BuyAmmno.clickOnCancle=false;
					// button clicked
					if (event.getEventId() == 0) {
						switch (event.getSource().getId()) {
						case 2: // replay
				            // Reports the retry against CURRENT_LEVEL_ID plus one, so an id of 0
				            // is sent as 1. This case does not change the game state itself.
				            Analytics.retry(Constant.CURRENT_LEVEL_ID+1);
							RateUsAndExit.rateUs();
							break;
						case 3: // back to menu
							// Stops the race track by id and then all other sound before the
							// looping menu track starts, so the two never overlap.
							SoundManager.getInstance().stopSound(SoundManager.SOUND_ZOMBI_CAR_BG_MUSIC);
					        SoundManager.getInstance().stopSound();
					        SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_BG, true);
							// The state change comes before unload, which frees this screen's
							// images, its container and every resource slot.
							ZombieRoadrashCanvas.getInstance().setGameState(Constant.GAME_LOADING_MENU);
							unload();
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
	 * Clears the shared ResourceManager as a whole, so load must run again before this screen is
	 * used.
	 */
	public void unload() {
		Constant.IMG_BLOOD_LOSE.clear();
		Constant.IMG_MENU.clear();

		menuLoseContainer.cleanup();
		ResourceManager.getInstance().clear();
	}

	public void paint(Canvas g, Paint paintObject) {
		// Fills from the top down to the curtain edge in solid dark red, then draws the blood
		// image with its top at that edge.
		paintObject.setColor(0xff790005);
		GraphicsUtil.fillRect(0, 0, Constant.WIDTH, yBlood, g, paintObject);
		GraphicsUtil.drawBitmap(g, Constant.IMG_BLOOD_LOSE.getImage(), 0, yBlood, 0);

		// Example with a step of 80 and yBloodEnd 350: edges are drawn at 0, 80, ..., 320, 400.
		// After the 400 frame the value is pulled back to 350 and the spread ends, and later
		// frames draw at 350.
		if (yBlood < yBloodEnd) {
			yBlood += SPEED_BLOOD_SPREAD;
		} else {
			yBlood = yBloodEnd;
			isBloodSpreadOver = true;
		}

		if (isBloodSpreadOver) {
			// Centred on the screen and painted on every frame after the spread.
			effectGrabbed.paint(g, Constant.WIDTH >> 1, Constant.HEIGHT >> 1, false, paintObject);

			// The buttons are drawn only once the effect reports it is over.
			if (effectGrabbed.isEffectOver()) {
				menuLoseContainer.paintUI(g, paintObject);
			}
		}
	}

	/**
	 * Input reaches the container from the first frame, whether or not its UI has been drawn yet.
	 */
	public void pointerPressed(int x, int y) {
		menuLoseContainer.pointerPressed(x, y);
	}

	public void pointerReleased(int x, int y) {
		menuLoseContainer.pointerReleased(x, y);
	}

	public void pointerDragged(int x, int y) {
		menuLoseContainer.pointerDragged(x, y);
	}

	public void keyPressed(int keyCode, int gameKey) {
		menuLoseContainer.keyPressed(keyCode, gameKey);
	}

	public void keyReleased(int keyCode, int gameKey) {
		menuLoseContainer.keyReleased(keyCode, gameKey);
	}
}
