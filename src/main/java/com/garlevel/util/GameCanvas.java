package com.garlevel.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * The game's screen. GameActivity calls update() and then paint() once a frame; paint() draws
 * into an offscreen frame, and the view shows the last frame whenever it is drawn, so drawing
 * the view never advances the game.
 */
public abstract class GameCanvas extends View {

	private Bitmap frame;
	private Canvas frameCanvas;

	public GameCanvas(Context context) {
		super(context);
		// Sized to the screen until the first layout, so a subclass constructor that reads
		// getWidth()/getHeight() gets the screen size rather than 0.
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		layout(0, 0, metrics.widthPixels, metrics.heightPixels);
	}

	/** Draws the frame, then advances the game. */
	public abstract void paint(Canvas canvas);

	/** The loading steps; may sleep. */
	public abstract void update();

	public void accelorometerListener(int value) {
	}

	public void pointerPressed(int x, int y) {
	}

	public void pointerDragged(int x, int y) {
	}

	public void pointerReleased(int x, int y) {
	}

	public void hideNotify() {
	}

	public void showNotify() {
	}

	/** One frame: paint() into the offscreen frame (sized to the view), then show it. */
	void paintFrame() {
		int w = getWidth();
		int h = getHeight();
		if (w <= 0 || h <= 0) {
			return;
		}
		if (frame == null || frame.getWidth() != w || frame.getHeight() != h) {
			frame = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			frameCanvas = new Canvas(frame);
		}
		paint(frameCanvas);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (frame != null) {
			canvas.drawBitmap(frame, 0, 0, null);
		}
	}
}
