/*
 * Shows the quick-play game-over screen. reset compares the run's distance with the stored best
 * and fills in the score texts. On a new best it also saves the value and reports it. paint runs
 * the same blood curtain and grabbed-effect intro before drawing the layout. load must run first,
 * because reset, paint and the input methods all use the container it builds. Its event manager
 * handles only the return to the menu, which changes state and frees the screen.
 */
package com.garlevel.menu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.ads.Analytics;
import com.garlevel.effectengine.Effect;
import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.helper.SoundManager;
import com.garlevel.localize.AllLangText;
import com.garlevel.localize.LocalizedText;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.TextControl;
import com.brivovia.zombieroadrash.Constant;
import com.brivovia.zombieroadrash.ZombieRoadrashCanvas;
import com.brivovia.zombieroadrash.ZombieRoadrashEngine;
import com.brivovia.zombieroadrash.ZombieRoadrashMidlet;

public class MenuLoseQuickPlay {

	/**
	 * The curtain moves by a tenth of the screen height per frame, so with HEIGHT 800 the step is
	 * 80.
	 */
	private static final int SPEED_BLOOD_SPREAD = Constant.HEIGHT / 10;
	private ScrollableContainer menuLoseQuickPlayContainer;
	private Effect effectGrabbed;

	private boolean isBloodSpreadOver = false;
	private int yBlood;
	private int yBloodEnd;

	/**
	 * Rewinds the intro and fills in the score texts. It must follow load, because it looks up
	 * controls 1, 6, 7 and 8.
	 */
	public void reset() {
		isBloodSpreadOver = false;
		yBlood = 0;

		// The comparison is strict, so a distance equal to the best goes to the else branch.
		// Calling reset twice for one run shows a new best only the first time, because the first
		// call stores KM_SCORE as HIGH_SCORE.
		if ((Constant.KM_SCORE) > (Constant.HIGH_SCORE)) {
			TextControl txtScore = ((TextControl) Util.findControl(menuLoseQuickPlayContainer, 6));
			// String.format gives two decimals, so 120.456 shows as 120.46. The format follows the
			// default locale, so the decimal separator can differ.
			String score = LocalizedText.gameTextLocalize.elementAt(AllLangText.TEXT_ID_NEWHIGHSCORE) + " : " + String.format("%.02f", Constant.KM_SCORE) + " ";
			txtScore.setText(score);

			ScrollableContainer txtHighScore = ((ScrollableContainer) Util.findControl(menuLoseQuickPlayContainer, 7));

			// Control 7 is a container and is hidden here, so only the new-best line shows.
			txtHighScore.setVisible(false);

			// HIGH_SCORE is raised before the analytics check and the save, so both use the new
			// value. The save writes it as the bytes of String.valueOf, so 120.5 is stored as
			// "120.5" with full precision.
			Constant.HIGH_SCORE = Constant.KM_SCORE;

			if (Constant.HIGH_SCORE > 500)
				Analytics.highScore(Constant.HIGH_SCORE); // Calling HighScore Analytics only if
															// highScore > 500

			com.garlevel.util.Util.updateRecord(ZombieRoadrashCanvas.RMS_HIGH_SCORE, String.valueOf(Constant.HIGH_SCORE).getBytes());

		} else {

			// Shows the run distance in control 6 and the unchanged best in control 8. For
			// example, 80.5 against a best of 120.5 shows both with two decimals.
			TextControl txtScore = ((TextControl) Util.findControl(menuLoseQuickPlayContainer, 6));
			String score = LocalizedText.gameTextLocalize.elementAt(AllLangText.TEXT_ID_SCORE) + " : " + String.format("%.02f", Constant.KM_SCORE) + " ";
			txtScore.setText(score);

			TextControl txtHighScore = ((TextControl) Util.findControl(menuLoseQuickPlayContainer, 8));
			txtHighScore.setText(LocalizedText.gameTextLocalize.elementAt(AllLangText.TEXT_ID_HIGHSCORE) + " : " + String.format("%.02f", Constant.HIGH_SCORE) + " ");

		}

		// Read after the texts are set but before reallignContainer runs, so this is control 1's y
		// before the realign.
		ScrollableContainer container = ((ScrollableContainer) Util.findControl(menuLoseQuickPlayContainer, 1));
		yBloodEnd = container.getY();

		Util.reallignContainer(menuLoseQuickPlayContainer);
	}

	/**
	 * Loads the three images before their bitmaps are registered, and puts the distance image in
	 * slot 4. Any exception is printed and leaves the fields as assigned so far.
	 */
	public void load() {
		Constant.IMG_BLOOD_LOSE.loadImage();
		Constant.IMG_MENU.loadImage();
		Constant.IMG_KM_IN_LOSE.loadImage();

		ResourceManager.getInstance().setFontResource(0, Constant.GFONT_SOFTKEY);
		ResourceManager.getInstance().setImageResource(0, Constant.IMG_BUTTON_SMALL_BG.getImage());
		ResourceManager.getInstance().setImageResource(1, Constant.IMG_BUTTON_SMALL_BG_SELECT.getImage());
		ResourceManager.getInstance().setImageResource(2, ZombieRoadrashCanvas.getInstance().loadImage("i_replay.png"));
		ResourceManager.getInstance().setImageResource(3, Constant.IMG_MENU.getImage());
		ResourceManager.getInstance().setImageResource(4, Constant.IMG_KM_IN_LOSE.getImage());

		try {
			// Nulled first, so a failed createEffect leaves no effect from an earlier load.
			effectGrabbed = null;
			effectGrabbed = ZombieRoadrashEngine.getInstance().getEffectGroupPowersEffect().createEffect(Constant.EFFECT_GRABBED);
			effectGrabbed.reset();

			menuLoseQuickPlayContainer = Util.loadContainer(GTantra.getFileByteData("/menulosequickplay.menuex", ZombieRoadrashMidlet.getMidlet()), Constant.MASTER_VERSION_WIDTH,
					Constant.MASTER_VERSION_HEIGHT, Constant.WIDTH, Constant.HEIGHT, Constant.ISTOUCH);

			menuLoseQuickPlayContainer.setEventManager(new EventManager() {

				public void event(Event event) {
					// button clicked
					if (event.getEventId() == 0) {
					     // Cleared only for click events on this screen.
					     BuyAmmno.clickOnCancle=false;
						switch (event.getSource().getId()) {

						// Swaps the music, then changes state, then calls unload, which frees this
						// screen's images, its container and every resource slot.
						case 3: // back to menu
							SoundManager.getInstance().stopSound(SoundManager.SOUND_ZOMBI_CAR_BG_MUSIC);
							SoundManager.getInstance().stopSound();
							SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_BG, true);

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
	 * Clears all three images and the whole shared ResourceManager, so load must run again before
	 * reuse.
	 */
	public void unload() {
		Constant.IMG_BLOOD_LOSE.clear();
		Constant.IMG_MENU.clear();
		Constant.IMG_KM_IN_LOSE.clear();

		menuLoseQuickPlayContainer.cleanup();
		ResourceManager.getInstance().clear();
	}

	public void paint(Canvas g, Paint paintObject) {
		paintObject.setColor(0xff790005);
		GraphicsUtil.fillRect(0, 0, Constant.WIDTH, yBlood, g, paintObject);
		GraphicsUtil.drawBitmap(g, Constant.IMG_BLOOD_LOSE.getImage(), 0, yBlood, 0);

		// Same curtain step as the other lose screen. Once the edge reaches or passes yBloodEnd,
		// it is pinned there and the spread ends.
		if (yBlood < yBloodEnd) {
			yBlood += SPEED_BLOOD_SPREAD;
		} else {
			yBlood = yBloodEnd;
			isBloodSpreadOver = true;
		}

		if (isBloodSpreadOver) {
			// Centred horizontally and raised by a sixteenth of the height. With HEIGHT 800 it is
			// drawn at y 400 - 50 = 350.
			effectGrabbed.paint(g, Constant.WIDTH >> 1, (Constant.HEIGHT >> 1) - (Constant.HEIGHT >> 4), false, paintObject);

			// The layout is drawn only after the effect is over.
			if (effectGrabbed.isEffectOver()) {
				menuLoseQuickPlayContainer.paintUI(g, paintObject);
			}
		}
	}

	/**
	 * Input reaches the container even during the intro.
	 */
	public void pointerPressed(int x, int y) {
		menuLoseQuickPlayContainer.pointerPressed(x, y);
	}

	public void pointerReleased(int x, int y) {
		menuLoseQuickPlayContainer.pointerReleased(x, y);
	}

	public void pointerDragged(int x, int y) {
		menuLoseQuickPlayContainer.pointerDragged(x, y);
	}

	public void keyPressed(int keyCode, int gameKey) {
		menuLoseQuickPlayContainer.keyPressed(keyCode, gameKey);
	}

	public void keyReleased(int keyCode, int gameKey) {
		menuLoseQuickPlayContainer.keyReleased(keyCode, gameKey);
	}
}
