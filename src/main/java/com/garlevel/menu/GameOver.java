/*
 * Draws a game-over screen as a column of text rows that slide in from the right over several
 * frames and then sit at mid width, and turns soft keys into state changes on the shared canvas
 * singleton. Call reset before showing it so the slide starts again, because each paint call moves
 * the slide one step through animationMenu before drawing. The left soft key goes to menu loading.
 * The right soft key first advances the level when the state is challenge won, then asks for a
 * resource reload with the load counter set to zero.
 */
package com.garlevel.menu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GFont;
import com.garlevel.helper.CustomCanvas;
import com.garlevel.util.ImageLoadInfo;
import com.garlevel.zombieroadrash.adaptor.CustomEventListener;
import com.brivovia.zombieroadrash.Constant;
import com.brivovia.zombieroadrash.ZombieRoadrashCanvas;

public class GameOver extends CustomCanvas implements CustomEventListener {
	public static final int FILL_STEP = 8;
	private int animTextX;
	private int animBoxX;
	private boolean animate = true;
	public GFont gfont;
	public int highScoreStrheight = Constant.HEIGHT + 10;
	private String[][] elements;
	ImageLoadInfo imgMedal;
	/**
	 * This comes to about a quarter of the height, for example 320 - (160 + 80) = 80 when the
	 * height is 320.
	 */
	private final int GAME_OVER_START_Y = Constant.HEIGHT
			- ((Constant.HEIGHT >> 1) + (Constant.HEIGHT >> 2));

	public GameOver(GFont gfont, String[][] elements, Object lskImg, Object rskImg) {
		super(lskImg, rskImg);
		this.gfont = gfont;
		this.elements = elements;
		setListener(this);
	}

	public void load() {
	}

	public void reset() {
		this.animBoxX = -Constant.WIDTH;
		this.animTextX = Constant.WIDTH;
		this.animate = true;
		highScoreStrheight = Constant.HEIGHT + 10;
		load();
	}

	@Override
	public void listenSoftKeys(int key) {
		// The cancel flag is cleared before either soft key changes state.
		BuyAmmno.clickOnCancle = false;
		switch (key) {
		case Constant.LSK_VALUE:
			ZombieRoadrashCanvas.getInstance().setGameState(Constant.GAME_LOADING_MENU);
			break;
		case Constant.RSK_VALUE:
			int gameState = ZombieRoadrashCanvas.getInstance().getGameState();
			/* If Game is previously on Level Mode */
			if (gameState == Constant.GAME_CHALLENGE_WON) {
				ZombieRoadrashCanvas.getInstance().getLevelGenerator()
						.nextLevel();
			}
			/* Start with Loading Resources */
			ZombieRoadrashCanvas.getInstance().setGameState(Constant.GAME_LOAD_RESET);
			// The load counter is zeroed along with the switch to the reset-loading state.
			ZombieRoadrashCanvas.getInstance().loadUnloadCounter = 0;
			break;
		}
	}

	public void update() {

	}

	@Override
	public void paint(Canvas g, Paint paintObject) {

		animationMenu(g,paintObject);
		int temp_y = GAME_OVER_START_Y
				+ gfont.getCharHeight('A');
		for (int i = 0; i < elements.length; i++) {
			String rowText = elements[i][0];
			if (i == 2) {
				// The third row is drawn with the digits 10 in front of its text.
				rowText = "" + 10 + rowText;
			}
			// The value -65536 is the ARGB int for opaque red.
			paintObject.setColor(-65536);

			// Font colors alternate row by row: even rows use color 0 and odd rows use color 1.
			if (i % 2 == 0) {
				gfont.setColor(0);
			} else {
				gfont.setColor(1);
			}
			// One- and two-entry rows slide in and then sit at mid width. Longer rows are always
			// drawn at mid width.
			if (elements[i].length == 1) {
				if (animate) {
					gfont.drawString(g, rowText, animTextX, temp_y,
							20, paintObject);
				} else {
					gfont.drawString(g, rowText, Constant.WIDTH >> 1, temp_y,
							20, paintObject);
				}
			} else if (elements[i].length == 2) {
				// toggle menu
				if (animate) {
					gfont.drawString(g, rowText, animTextX, temp_y,
							20, paintObject);
				} else {
					gfont.drawString(g, rowText, Constant.WIDTH >> 1, temp_y,
							20, paintObject);
				}
			} else {
				gfont.drawString(g, rowText, Constant.WIDTH >> 1, temp_y,
						20, paintObject);
			}

			// Rows are spaced 1.5 character heights apart, so a 12-pixel glyph gives a step of 12
			// + 6 = 18.
			temp_y += gfont.getCharHeight('A') + (gfont.getCharHeight('A') >> 1);

		}

		// The font color is reset to 0 so later text does not inherit a row's color.
		gfont.setColor(0);
	}

	public void animationMenu(Canvas g,Paint paintObject) {
		if (animate) {
			// With a width of 240 the step is 30, so the box moves from -240 to 0 in 8 frames
			// while the text moves from 240 to 0.
			animBoxX += Constant.WIDTH / FILL_STEP;
			animTextX -= Constant.WIDTH / FILL_STEP;
			if (animBoxX >= 0) {
				animate = false;
			}
		}
	}

	protected void keyPressed(int keyCode, int gameKey) {
	}

	@Override
	protected void pointerPressed(int x, int y) {
	}

	@Override
	public void pointerDragged(int x, int y) {

	}

	@Override
	protected void pointerReleased(int x, int y) {

	}

	@Override
	public void listenMenu(int menuIndex) {

	}

	@Override
	public void itemClicked(int index) {
		// Only index 0 is handled; it switches to in-game loading, and every other index is
		// ignored.
		switch (index) {
		case 0:
			ZombieRoadrashCanvas.getInstance().setGameState(Constant.GAME_LOADING_INGAME);
			break;
		}
	}

}
