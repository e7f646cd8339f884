package com.garlevel.miniframework.controls;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.miniframework.Control;
import com.garlevel.miniframework.ResourceManager;

import java.util.Map;

/**
 * An icon over an optional background; while highlighted it shows its selected icon and
 * background where the file gives them (file keys "icon", "sicon", "bg", "sbg").
 */
public class ImageControl extends Control {

	private Bitmap icon;
	private Bitmap selectedIcon;

	/** Swaps the picture; the control keeps its size. */
	public void setIcon(Bitmap icon) {
		this.icon = icon;
	}

	@Override
	protected void bind(Map<String, String> attributes, ResourceManager resources) {
		super.bind(attributes, resources);
		icon = imageAttribute(attributes, "icon", resources);
		selectedIcon = imageAttribute(attributes, "sicon", resources);
	}

	@Override
	protected int contentWidth() {
		return Math.max(super.contentWidth(), widthOf(icon));
	}

	@Override
	protected int contentHeight() {
		return Math.max(super.contentHeight(), heightOf(icon));
	}

	@Override
	protected void paint(Canvas g, Paint paint, int left, int top) {
		paintBackground(g, left, top);
		drawCentred(g, isHighlighted() && selectedIcon != null ? selectedIcon : icon, left, top, getWidth(), getHeight());
	}

	@Override
	protected void release() {
		super.release();
		icon = null;
		selectedIcon = null;
	}
}
