package com.garlevel.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GFont;

/**
 * A box of text, word-wrapped to its width with lines centred, that scrolls by dragging or by
 * the up and down keys. The arrow is drawn at the bottom while more text lies below.
 */
public class ScrollableBox {

	private final String text;
	private final GFont font;
	private final int width;
	private final int height;
	private final Bitmap arrow;
	private String[] lines;
	private int scrollY;
	private int lastPointerY;

	/** scrollY is where the text starts scrolled to, 0 for the top. */
	public ScrollableBox(String text, GFont font, int width, int height, Bitmap arrow, int scrollY) {
		this.text = text;
		this.font = font;
		this.width = width;
		this.height = height;
		this.arrow = arrow;
		this.scrollY = scrollY;
	}

	/** Wrapped on first use, so building the box measures nothing. */
	private String[] getLines() {
		if (lines == null) {
			lines = font.getBoxString(text, width, -1);
		}
		return lines;
	}

	private int getMaxScroll() {
		return Math.max(0, getLines().length * font.getFontHeight() - height);
	}

	private void scrollBy(int dy) {
		scrollY = Math.max(0, Math.min(getMaxScroll(), scrollY + dy));
	}

	public void paint(Canvas g, int x, int y, Paint p) {
		String[] all = getLines();
		int lineHeight = font.getFontHeight();
		g.save();
		g.clipRect(x, y, x + width, y + height);
		for (int i = 0; i < all.length; i++) {
			int lineY = y + i * lineHeight - scrollY;
			if (lineY + lineHeight > y && lineY < y + height) {
				font.drawString(g, all[i], x + (width >> 1), lineY, 20, p);
			}
		}
		g.restore();
		if (arrow != null && scrollY < getMaxScroll()) {
			g.drawBitmap(arrow, x + ((width - arrow.getWidth()) >> 1), y + height - arrow.getHeight(), p);
		}
	}

	public void keyPressed(int key) {
		if (Util.isUpPressed(key)) {
			scrollBy(-font.getFontHeight());
		} else if (Util.isDownPressed(key)) {
			scrollBy(font.getFontHeight());
		}
	}

	public void pointerPressed(int x, int y) {
		lastPointerY = y;
	}

	/** Dragging up moves the text up. */
	public void pointerDragged(int x, int y) {
		scrollBy(lastPointerY - y);
		lastPointerY = y;
	}
}
