/*
 * Base class for vertical text menus. Each row is either a fixed label or a two-state toggle whose
 * shown label is chosen by indexes, and direction is the highlighted row. reset sets the total
 * text height and writes the static MAIN_MENU_START_Y, so the most recent reset of any menu sets
 * it for all menus. paint moves the slide one step and then draws the rows. Up and down keys move
 * the highlight with wraparound, fire reports through listenMenu, and taps after the slide report
 * through itemClicked.
 */
package com.garlevel.menu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GFont;
import com.garlevel.helper.CustomCanvas;
import com.garlevel.util.Util;
import com.brivovia.zombieroadrash.Constant;

public class HandleMenu extends CustomCanvas {

	public static final int FILL_STEP = 5;

	protected int direction = 0;
	/**
	 * This is static, so every HandleMenu instance shares it.
	 */
	public static int MAIN_MENU_START_Y;
	protected boolean animate = true;
	protected GFont gfont;
	protected int animTextX;
	protected int animBoxX;

	int noOfLineDisplay = 0;

	protected int textHeight;

	/**
	 * The array of strings to toggle array within the main string array
	 */

	protected String[][] elements;
	/**
	 * The index of toggle array
	 */
	protected int[] indexes;

	public HandleMenu(GFont gfont, String[][] elements, Object lskImg,
			Object rskImg) {
		super(lskImg, rskImg);
		// Entries start at 0, so each toggle first shows its first label.
		indexes = new int[elements.length];
		this.elements = elements;
		this.gfont = gfont;
		reset();

	}

	public void reset() {
		this.animBoxX = -(Constant.WIDTH + 5);
		this.animTextX = Constant.WIDTH + 5;
		this.animate = true;

		// For example, a 12-pixel glyph and 4 rows give 18 * 4 = 72, and on a 320-pixel screen the
		// start y is 160 - 36 = 124.
		this.textHeight = (gfont.getCharHeight('A') + (gfont
				.getCharHeight('A') >> 1))
				* elements.length;
		MAIN_MENU_START_Y = (Constant.HEIGHT >> 1) - (textHeight >> 1);
	}

	@Override
	protected void paint(Canvas g, Paint paintObject) {
		
		animationMenu(g,paintObject);
		int temp_y = MAIN_MENU_START_Y;
		for (int i = 0; i < elements.length; i++) {
			paintObject.setColor(-65536);
			if (direction == i) {
				gfont.setColor(1);
			} else {
				gfont.setColor(0);
			}

			// Rows with any other length are not drawn but still take up a row of space.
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

	protected void keyPressed(int keyCode, int gameKey) {

		if (Util.isUpPressed(gameKey)) {
			// Pressing up on the first row wraps to the last row, and pressing down on the last
			// row wraps to the first.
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
			int temp_y = MAIN_MENU_START_Y;
			for (int i = 0; i < elements.length; i++) {
				// The shift binds after the subtraction, so x is (WIDTH - textWidth) >> 1; the hit
				// box starts half a glyph above the row and is that much taller.
				if (Util.isInRect(
						Constant.WIDTH - gfont.getStringWidth(elements[i][indexes[i]]) >> 1,
						temp_y - (gfont.getCharHeight('A') >> 1),
						gfont.getStringWidth(elements[i][indexes[i]]),
						gfont.getStringHeight(elements[i][indexes[i]])
								+ (gfont.getCharHeight('A') >> 1), x, y)) {
					direction = i;
					if (listener != null) {
						listener.itemClicked(direction);
					}
				}
				temp_y += gfont.getCharHeight('A') + (gfont.getCharHeight('A') >> 1);
			}
		}
	}

	protected void toggleMenu() {
		if (elements[direction].length == 2) {
			// This flips a two-entry row between label 0 and label 1 and does nothing for fixed
			// rows.
			indexes[direction] = 1 - indexes[direction];
		}
	}

	public void animationMenu(Canvas g,Paint paintObject) {
		if (animate) {
			animBoxX += Constant.WIDTH / FILL_STEP;
			animTextX -= Constant.WIDTH / FILL_STEP;

			// With a width of 240 the box starts at -245 and moves by 48, and it stops once it
			// reaches -95: -197, -149, -101, -53, which is 4 frames.
			if (animBoxX >= -((Constant.WIDTH >> 3) + 5 + (Constant.WIDTH >> 2))) {
				animate = false;
			}
		}
	}

	@Override
	public void pointerDragged(int x, int y) {
		
	}

	@Override
	protected void pointerReleased(int x, int y) {
		
	}

}
