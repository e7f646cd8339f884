/*
 * Pause menu built on HandleMenu that is its own listener, so the fire key, the right soft key and
 * taps all reach itemClicked. That method resumes play, toggles sound, or leaves for menu loading.
 * The rows are centred in a half-screen box that starts at GAME_OVER_START_Y, and the slide ends
 * when animBoxX reaches zero instead of at the base threshold. setSoundIndex keeps the label of
 * row 1 in step with the sound state.
 */
package com.garlevel.menu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GFont;
import com.garlevel.helper.SoundManager;
import com.garlevel.util.Util;
import com.garlevel.zombieroadrash.adaptor.CustomEventListener;
import com.brivovia.zombieroadrash.Constant;
import com.brivovia.zombieroadrash.ZombieRoadrashCanvas;

public class InGameMenu extends HandleMenu implements CustomEventListener {

	/**
	 * For a 320-pixel height this is 320 - 160 - 80 = 80.
	 */
	private final int GAME_OVER_START_Y = Constant.HEIGHT
			- (Constant.HEIGHT >> 1) - (Constant.HEIGHT >> 2);

	public InGameMenu(GFont gfont, String[][] elements, Object lskImg,
			Object rskImg) {
		super(gfont, elements, lskImg, rskImg);
		setListener(this);
	}

	@Override
	public void listenMenu(int menuIndex) {
		itemClicked(menuIndex);
	}

	@Override
	public void reset() {
		super.reset();
		
	}

	@Override
	public void listenSoftKeys(int key) {
		switch (key) {
		case Constant.RSK_VALUE:
			// The right soft key acts on the highlighted row, the same as fire.
			listenMenu(direction);
			break;
		}
	}

	public void update() {

	}

	public void setSoundIndex(boolean val) {
		if (val) {
			// True shows label 0 and false shows label 1, so row 1 must be a two-entry toggle.
			indexes[1] = 0;
		} else {
			indexes[1] = 1;
		}
	}

	@Override
	public void itemClicked(int index) {
		switch (index) {
		case Constant.INGAME_MENU_RESUME:
			ZombieRoadrashCanvas.getInstance().setGameState(Constant.GAME_PLAY);

			break;
		case Constant.INGAME_MENU_SOUND:
			// This changes the sound state only; the row's label follows only through
			// setSoundIndex or toggleMenu.
			SoundManager.getInstance().soundSwitchToggle();
			break;
		case Constant.INGAME_MENU_MAIN_MENU:
			BuyAmmno.clickOnCancle = false;
			
			ZombieRoadrashCanvas.getInstance().setGameState(Constant.GAME_LOADING_MENU);
			break;
		}

	}

	@Override
	protected void paint(Canvas g, Paint paintObject) {
		
		animationMenu(g,paintObject);

		int temp_y = 0;
		int boxHeight = Constant.HEIGHT - (Constant.HEIGHT >> 1);

		// For example, a 320-pixel height with a box of 160 and a text height of 72 gives 80 + 44
		// = 124.
		temp_y = GAME_OVER_START_Y + (boxHeight - textHeight) / 2;

		for (int i = 0; i < elements.length; i++) {
			paintObject.setColor(-65536);
			if (direction == i) {
				gfont.setColor(1);
			} else {
				gfont.setColor(0);
			}

			if (elements[i].length == 1) {
				// For non toggle menus
				if (animate) {
					gfont.drawString(g, elements[i][0], animTextX, temp_y,
							20, paintObject);
				} else {
					gfont.drawString(g, elements[i][0], Constant.WIDTH >> 1,
							temp_y, 20, paintObject);
				}
			} else if (elements[i].length == 2) {

				// toggle menu

				if (animate) {
					gfont.drawString(g, elements[i][indexes[i]], animTextX,
							temp_y, 20, paintObject);
				} else {
					this.gfont.drawString(g, elements[i][indexes[i]],
							Constant.WIDTH >> 1, temp_y,
							20, paintObject);
				}
			}
			temp_y += gfont.getCharHeight('A') + (gfont.getCharHeight('A') >> 1);
		}
		gfont.setColor(0);
	}

	@Override
	public void animationMenu(Canvas g,Paint paintObject) {
		if (animate) {
			animBoxX += Constant.WIDTH / FILL_STEP;
			animTextX -= Constant.WIDTH / FILL_STEP;
			// Using the base step of 5, a 240-pixel width moves the box from -245 by 48 each
			// frame, reaching 43 on the sixth frame.
			if (animBoxX >= 0) {
				animate = false;
			}
		}
	}

	public void drawDeshBox(Canvas g, int x, int y, int w, int h,Paint paintObject) {

		for (int i = y; i <= y + h; i += 2){
			if(i==y){
				paintObject.setColor(-1);
			} else if(i==y+h){
				paintObject.setColor(-1);
			}else{
				paintObject.setColor(-16777216);
			}
		}

	}
	
	@Override
	protected void keyPressed(int keyCode, int gameKey) {

		if (Util.isUpPressed(gameKey)) {
			direction = direction > 0 ? direction - 1 : elements.length - 1;
		} else if (Util.isDownPressed(gameKey)) {
			direction = direction < (elements.length - 1) ? direction + 1 : 0;
		} else if (Util.isFirePressed(gameKey)) {
			if (listener != null) {
				listener.listenMenu(direction);
			}
		}
	}
	@Override
	public void pointerPressed(int x, int y) {
		if (!animate) {
			int temp_y;
			int boxHeight = Constant.HEIGHT - (Constant.HEIGHT >> 1);

			temp_y = GAME_OVER_START_Y + (boxHeight - textHeight) / 2;

			for (int i = 0; i < elements.length; i++) {
				// Unlike the base, the hit box starts at the row's y and is exactly the string
				// height.
				if (Util.isInRect(Constant.WIDTH - gfont.getStringWidth(elements[i][indexes[i]]) >> 1, temp_y, 
						gfont.getStringWidth(elements[i][indexes[i]]), 
						gfont.getStringHeight(elements[i][indexes[i]]), x, y)) {
					direction = i;
					if (listener != null) {
						listener.itemClicked(direction);
					}
				}
				temp_y += gfont.getCharHeight('A') + (gfont.getCharHeight('A') >> 1);
			}
		}
	}

	@Override
	protected void toggleMenu() {
		if (elements[direction].length == 2) {
			indexes[direction] = 1 - indexes[direction];
		}
	}

}
