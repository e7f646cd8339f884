/*
 * Paints a fixed loading frame on each call: it fills the whole screen, draws two horizontal lines
 * a set share of the height above the bottom, and writes a loading label just above them. All
 * input methods do nothing.
 */
package com.garlevel.menu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.helper.CustomCanvas;
import com.brivovia.zombieroadrash.Constant;

public class LoadingScreen extends CustomCanvas {
	private static final String loadingStrips = "Loading...";

	public static final int DOWN_PERSET = 15;

	public LoadingScreen() {
		super(null, null);

	}

	public void reset() {

	}

	@Override
	public void pointerDragged(int x, int y) {

	}

	protected void keyPressed(int keyCode, int gameKey) {

	}

	@Override
	protected void pointerPressed(int x, int y) {

	}

	@Override
	protected void pointerReleased(int x, int y) {

	}

	public void update() {

	}

	@Override
	protected void paint(Canvas g, Paint paintObject) {

		paintObject.setColor(0);
		GraphicsUtil.fillRect(0.0F, 0.0F, Constant.WIDTH, Constant.HEIGHT, g, paintObject);
	
		// On a 320-pixel screen this is 4800 / 100 = 48, so the lines sit at y 272 and 274 and the
		// label baseline at 270.
		int downPadding = (Constant.HEIGHT * DOWN_PERSET) / 100;		
		// The value -256 is the ARGB int for opaque yellow.
		paintObject.setColor(-256);
		GraphicsUtil.drawLine(0.0F, Constant.HEIGHT - downPadding, Constant.WIDTH, Constant.HEIGHT - downPadding, g, paintObject);
		GraphicsUtil.drawLine(0.0F, Constant.HEIGHT - downPadding+2, Constant.WIDTH, Constant.HEIGHT - downPadding + 2, g, paintObject);
		Constant.GFONT_SOFTKEY.drawString(g, "  " + loadingStrips, 0 + 2, (Constant.HEIGHT - downPadding) - 2, 9,  paintObject);
	}
}
