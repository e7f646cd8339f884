package com.garlevel.miniframework.controls;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Vector;

/**
 * Text wrapped at spaces to the box width, each line centred, the block centred in the box.
 */
public class MultilineTextControl extends TextControl {

	@Override
	protected int contentHeight() {
		return Math.max(super.contentHeight(), wrap(specW).size() * lineHeight());
	}

	@Override
	protected void paint(Canvas g, Paint paint, int left, int top) {
		paintBackground(g, left, top);
		Vector<String> lines = wrap(getWidth());
		int y = top + ((getHeight() - lines.size() * lineHeight()) >> 1);
		for (int i = 0; i < lines.size(); i++) {
			drawLine(g, paint, lines.elementAt(i), left, y);
			y += lineHeight();
		}
	}

	/** Greedy wrap: as many words on a line as fit; a word wider than the box gets a line alone. */
	private Vector<String> wrap(int maxWidth) {
		Vector<String> lines = new Vector<String>();
		String line = "";
		String[] words = text.split(" ");
		for (int i = 0; i < words.length; i++) {
			if (words[i].length() == 0) {
				continue;
			}
			String longer = line.length() == 0 ? words[i] : line + " " + words[i];
			if (line.length() > 0 && maxWidth > 0 && textWidth(longer) > maxWidth) {
				lines.addElement(line);
				line = words[i];
			} else {
				line = longer;
			}
		}
		if (line.length() > 0) {
			lines.addElement(line);
		}
		return lines;
	}
}
