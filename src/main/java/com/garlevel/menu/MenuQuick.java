/*
 * Builds a quick-play menu screen from the /menuquick.menuex layout and turns button presses into
 * game state changes. load must run first, because every other method uses containerMenuQuick
 * without a null check. Controls 2 and 3 get localized labels and both open the car shop state,
 * differing only in the level-mode flag sent to the level generator. Control 4 returns to the
 * loading menu. Each of these three buttons then calls unload, which releases the background
 * image, the container and every ResourceManager slot that load filled.
 */
package com.garlevel.menu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GTantra;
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
import com.brivovia.zombieroadrash.ZombieRoadrashMidlet;

public class MenuQuick {
	private ScrollableContainer containerMenuQuick;
	
	/**
	 * Fills ResourceManager font slot 0 and image slots 0 to 4 and loads the background before the
	 * container is built; unload clears them again.
	 */
	public void load() {
		ResourceManager.getInstance().setFontResource(0, Constant.GFONT_SOFTKEY);
		ResourceManager.getInstance().setImageResource(0, ZombieRoadrashCanvas.getInstance().loadImage("button.png"));
		ResourceManager.getInstance().setImageResource(1, ZombieRoadrashCanvas.getInstance().loadImage("button_press.png"));
		ResourceManager.getInstance().setImageResource(2, ZombieRoadrashCanvas.getInstance().loadImage("i_home.png"));
		ResourceManager.getInstance().setImageResource(3, ZombieRoadrashCanvas.getInstance().loadImage("button_s.png"));
		ResourceManager.getInstance().setImageResource(4, ZombieRoadrashCanvas.getInstance().loadImage("button_s_s.png"));

		Constant.IMG_MENU_BG.loadImage();

		try {
			// The layout is scaled from the master width and height to the current screen size,
			// with the touch flag passed along. If anything in this block throws, the exception is
			// only printed and the field keeps whatever value it had before.
			containerMenuQuick = Util.loadContainer(GTantra.getFileByteData("/menuquick.menuex", ZombieRoadrashMidlet.getMidlet()), Constant.MASTER_VERSION_WIDTH, Constant.MASTER_VERSION_HEIGHT, Constant.WIDTH, Constant.HEIGHT, Constant.ISTOUCH);
			((TextControl)Util.findControl(containerMenuQuick, 2)).setText((String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TEXT_ID_CHALLENGES));
			((TextControl)Util.findControl(containerMenuQuick, 3)).setText((String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TEXT_ID_SURVIVAL));
			containerMenuQuick.setEventManager(new EventManager() {
				@Override
				public void event(Event event) {
					// Only events with id 0 are acted on; every other event id is ignored.
					if (event.getEventId() == 0) {
						switch (event.getSource().getId()) {
						case 2:
							ZombieRoadrashCanvas.getInstance().getLevelGenerator().setInLevelMode(true);
							ZombieRoadrashCanvas.getInstance().setGameState(Constant.GAME_MENU_SHOP_CAR);
							// unload runs after the state switch, so this screen's resources are
							// freed once the next state has been set.
							MenuQuick.this.unload();
							break;
						case 3:
							ZombieRoadrashCanvas.getInstance().getLevelGenerator().setInLevelMode(false);
							ZombieRoadrashCanvas.getInstance().setGameState(Constant.GAME_MENU_SHOP_CAR);
							MenuQuick.this.unload();
							break;

						case 4:
							ZombieRoadrashCanvas.getInstance().setGameState(Constant.GAME_LOADING_MENU);
							MenuQuick.this.unload();
							break;
						}
					}
				}
			});

			Util.reallignContainer(containerMenuQuick);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Clears the shared ResourceManager as a whole, not just this screen's slots, and needs a
	 * container that load has already built.
	 */
	public void unload() {
		Constant.IMG_MENU_BG.clear();
		containerMenuQuick.cleanup();
		ResourceManager.getInstance().clear();
	}

	public void reset() {
		Util.prepareDisplay(containerMenuQuick);
	}

	/**
	 * The background is drawn at the origin first so the container's controls appear on top of it.
	 */
	public void paint(Canvas g, Paint paintObject) {
		g.drawBitmap(Constant.IMG_MENU_BG.getImage(), 0,0, paintObject);
		containerMenuQuick.paintUI(g,paintObject);
	}

	/**
	 * Does nothing each frame; all changes come from the button events.
	 */
	public void update() {
		
	}

	/**
	 * Touch input is forwarded to the container, which raises the events handled in load.
	 */
	public void pointerPressed(int x, int y) {
		containerMenuQuick.pointerPressed(x, y);
	}

	public void pointerDragged(int x, int y) {
		containerMenuQuick.pointerDragged(x, y);
	}

	public void pointerReleased(int x, int y) {
		containerMenuQuick.pointerReleased(x, y);
	}
}
