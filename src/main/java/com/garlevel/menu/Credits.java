/*
 * Shows a full-screen credits page: a title, and under it a ScrollableBox holding the credit text.
 * Key presses, pointer presses and pointer drags are all passed to that box. The right soft key,
 * or item index 1, returns the game to the loading-menu state through the shared
 * ZombieRoadrashCanvas instance.
 */
package com.garlevel.menu;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.garlevel.gtantra.GFont;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.helper.CustomCanvas;
import com.garlevel.util.ScrollableBox;
import com.garlevel.zombieroadrash.adaptor.CustomEventListener;
import com.brivovia.zombieroadrash.Constant;
import com.brivovia.zombieroadrash.ZombieRoadrashCanvas;

public class Credits extends CustomCanvas implements CustomEventListener {
	public static final int MENU_PADDING_Y = 25;

	ScrollableBox scrollableBox;
	private String str;
	private String title;
	private int _x;
	private int _y;

	public Credits(GFont font, String lsk, String rsk, String title, String str) {
		super(lsk, rsk);
		// The arrow image is loaded before the box is built because the box gets its bitmap
		// through getImage. The image is cleared again at the end of the constructor.
		load();
		this.str = str;
		this.title = title;
		// The box height is the screen minus the menu start line, the soft keys and the padding.
		// Paint places the box at MAIN_MENU_START_Y + MENU_PADDING_Y, so it ends exactly at HEIGHT
		// - getSoftKeyHeight().
		scrollableBox = new ScrollableBox(str, font, Constant.WIDTH, Constant.HEIGHT
				- (HandleMenu.MAIN_MENU_START_Y + getSoftKeyHeight())
				- MENU_PADDING_Y, Constant.IMG_PAUSE_ARROW.getImage(), 0);
		setListener(this);
		unload();
	}

	@Override
	public void listenMenu(int menuIndex) {

	}

	@Override
	public void itemClicked(int itemIndex) {
		switch (itemIndex) {
		case 1:
			ZombieRoadrashCanvas.getInstance().setGameState(Constant.GAME_LOADING_MENU);
			break;
		}
	}

	public void load() {
		Constant.IMG_PAUSE_ARROW.loadImage();
	}

	public void unload() {
		Constant.IMG_PAUSE_ARROW.clear();
	}

	@Override
	protected void paint(Canvas canvas, Paint paintInstance) {
		// The whole screen is filled black before drawing. The title is drawn after the box, so it
		// sits on top of it.
		paintInstance.setColor(Color.BLACK);
		GraphicsUtil.fillRect(0.0F, 0.0F, Constant.WIDTH, Constant.HEIGHT, canvas,
				paintInstance);
		_x = 0;
		_y = HandleMenu.MAIN_MENU_START_Y;
		scrollableBox.paint(canvas, _x, _y + MENU_PADDING_Y, paintInstance);

		Constant.GFONT.setColor(0);
		Constant.GFONT.drawString(canvas, title, Constant.WIDTH >> 1, _y,
				20, paintInstance);
		Constant.GFONT.drawString(canvas, title, Constant.WIDTH >> 1, _y,
				20, paintInstance);

	}

	protected void keyPressed(int keyCode, int key) {
		// Only the logical key is passed to the box; keyCode is not used.
		scrollableBox.keyPressed(key);
	}

	@Override
	protected void pointerDragged(int x, int y) {

		scrollableBox.pointerDragged(x, y);

	}

	@Override
	protected void pointerPressed(int x, int y) {

		scrollableBox.pointerPressed(x, y);

	}

	@Override
	protected void pointerReleased(int x, int y) {

	}

	@Override
	public void listenSoftKeys(int softKey) {
		switch (softKey) {
		// Leaving through the right soft key also clears the arrow image.
		case Constant.RSK_VALUE:
			ZombieRoadrashCanvas.getInstance().setGameState(Constant.GAME_LOADING_MENU);
			unload();
			break;

		default:
			break;
		}
	}

}
