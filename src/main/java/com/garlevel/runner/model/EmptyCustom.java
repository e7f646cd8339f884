package com.garlevel.runner.model;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Placeholder template for a custom class id. It holds only the class id and the base Shape fields;
 * RunnerManager swaps it for the game object of that id when a placement enters the screen. An id
 * with no game object keeps the placeholder, which has no size and draws nothing.
 */
public class EmptyCustom extends CustomShape {

	@Override
	public int getWidth() {
		return 0;
	}

	@Override
	public int getHeight() {
		return 0;
	}

	@Override
	public void paint(Canvas g, int x, int y, Paint paintObject) {
	}

	@Override
	public void reset() {
	}
}
