package com.garlevel.miniframework.controls;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Text wrapped to the box width (GFont.getBoxString), each line centred, the block centred in the box.
 */
public class MultilineTextControl extends TextControl {

	@Override
	protected int contentHeight() {
		return Math.max(super.contentHeight(), wrap(specW).length * lineHeight());
	}

	@Override
	protected void paint(Canvas g, Paint paint, int left, int top) {
		paintBackground(g, left, top);
		String[] lines = wrap(getWidth());
		int y = top + ((getHeight() - lines.length * lineHeight()) >> 1);
		for (int i = 0; i < lines.length; i++) {
			drawLine(g, paint, lines[i], left, y);
			y += lineHeight();
		}
	}

	private String[] wrap(int maxWidth) {
		return font == null ? new String[0] : font.getBoxString(text, maxWidth, -1);
	}
}
