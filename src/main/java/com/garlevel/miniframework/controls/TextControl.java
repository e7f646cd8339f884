package com.garlevel.miniframework.controls;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GFont;
import com.garlevel.miniframework.Control;
import com.garlevel.miniframework.ResourceManager;

import java.util.Map;

/**
 * One line of text centred in the box, over an optional background (file keys "text", "font",
 * "bg", "sbg"). Font colour 0 is normal, 1 highlighted. Without a font no text is drawn.
 */
public class TextControl extends Control {

	protected String text = "";
	protected GFont font;

	public void setText(String text) {
		this.text = text;
	}

	public void setBgImage(Bitmap bgImage) {
		this.bgImage = bgImage;
	}

	@Override
	protected void bind(Map<String, String> attributes, ResourceManager resources) {
		super.bind(attributes, resources);
		if (attributes.containsKey("text")) {
			text = attributes.get("text");
		}
		font = fontAttribute(attributes, "font", resources);
	}

	@Override
	protected int contentWidth() {
		return Math.max(super.contentWidth(), textWidth(text));
	}

	@Override
	protected int contentHeight() {
		return Math.max(super.contentHeight(), lineHeight());
	}

	@Override
	protected void paint(Canvas g, Paint paint, int left, int top) {
		paintBackground(g, left, top);
		drawLine(g, paint, text, left, top + ((getHeight() - lineHeight()) >> 1));
	}

	/** Draws one line centred across the box, with its top at y. */
	protected void drawLine(Canvas g, Paint paint, String line, int left, int y) {
		if (font != null && line.length() > 0) {
			font.setColor(isHighlighted() ? 1 : 0);
			font.drawString(g, line, left + ((getWidth() - font.getStringWidth(line)) >> 1), y, 0, paint);
		}
	}

	protected int textWidth(String line) {
		return font == null ? 0 : font.getStringWidth(line);
	}

	protected int lineHeight() {
		return font == null ? 0 : font.getFontHeight();
	}

	@Override
	protected void release() {
		super.release();
		font = null;
	}
}
