package com.garlevel.miniframework.controls;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.miniframework.Control;
import com.garlevel.miniframework.ResourceManager;

import java.util.Map;

/**
 * A button with two states, each with its icon (file keys "icon" for off, "ticon" for on). A tap
 * first raises the file's event id, if it has one, with the state unchanged, then flips the state
 * and raises 2.
 */
public class ToggleIconControl extends Control {

	private static final int EVENT_TOGGLED = 2;

	private Bitmap icon;
	private Bitmap toggledIcon;
	private boolean toggleSelected;

	public void setToggleSelected(boolean toggleSelected) {
		this.toggleSelected = toggleSelected;
	}

	@Override
	protected void bind(Map<String, String> attributes, ResourceManager resources) {
		super.bind(attributes, resources);
		icon = imageAttribute(attributes, "icon", resources);
		toggledIcon = imageAttribute(attributes, "ticon", resources);
	}

	@Override
	protected boolean isPressable() {
		return true;
	}

	@Override
	protected void onTap() {
		raise(eventId);
		toggleSelected = !toggleSelected;
		raise(EVENT_TOGGLED);
	}

	@Override
	protected int contentWidth() {
		return Math.max(super.contentWidth(), Math.max(widthOf(icon), widthOf(toggledIcon)));
	}

	@Override
	protected int contentHeight() {
		return Math.max(super.contentHeight(), Math.max(heightOf(icon), heightOf(toggledIcon)));
	}

	@Override
	protected void paint(Canvas g, Paint paint, int left, int top) {
		paintBackground(g, left, top);
		drawCentred(g, toggleSelected ? toggledIcon : icon, left, top, getWidth(), getHeight());
	}

	@Override
	protected void release() {
		super.release();
		icon = null;
		toggledIcon = null;
	}
}
