package com.garlevel.miniframework;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GFont;

import java.util.Map;

/**
 * Base of every control in a layout. Positions are in screen pixels relative to the parent's
 * content (before the parent's scroll); sizes are on-screen pixels.
 */
public abstract class Control {

	/** Marks a design x or y left out of the file: the control is centred on that axis. */
	static final int CENTRE = Integer.MIN_VALUE;

	int id = -1;
	/** Event id a tap raises to the root's EventManager, -1 for none (the file's "event"). */
	protected int eventId = -1;
	Container parent;

	int x, y, width, height;
	/** Position from the file, already scaled to the real screen, or CENTRE. */
	int specX, specY;
	/** Size from the file, already scaled to the real screen; 0 means "from the content". */
	protected int specW, specH;

	boolean visible = true;
	boolean touchSelectable;
	/** Persistent highlight: the chosen item of a single-selectable list, or the key focus. */
	protected boolean selected;
	/** Transient highlight while a pointer is held down on the control. */
	protected boolean pressed;

	/** Background drawn centred in the box, and the one shown while highlighted (file "bg", "sbg"). */
	protected Bitmap bgImage, selectedBgImage;

	public int getId() {
		return id;
	}

	public Container getParent() {
		return parent;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public void setTouchSelectable(boolean touchSelectable) {
		this.touchSelectable = touchSelectable;
	}

	/** Reads the control's own attributes of its layout line; slots are resolved here, once. */
	protected void bind(Map<String, String> attributes, ResourceManager resources) {
		bgImage = imageAttribute(attributes, "bg", resources);
		selectedBgImage = imageAttribute(attributes, "sbg", resources);
	}

	/** Width when the file gives none: the background's. */
	protected int contentWidth() {
		return widthOf(bgImage);
	}

	protected int contentHeight() {
		return heightOf(bgImage);
	}

	/** Sizes the control; containers also place their children. */
	void layout() {
		width = specW > 0 ? specW : contentWidth();
		height = specH > 0 ? specH : contentHeight();
	}

	/** Draws the control with its top-left corner at the screen position (left, top). */
	protected abstract void paint(Canvas g, Paint paint, int left, int top);

	/** Drops the references to images and fonts; nothing is recycled, other screens share them. */
	protected void release() {
		bgImage = null;
		selectedBgImage = null;
	}

	protected void paintBackground(Canvas g, int left, int top) {
		drawCentred(g, isHighlighted() && selectedBgImage != null ? selectedBgImage : bgImage, left, top, width, height);
	}

	protected boolean isHighlighted() {
		return pressed || selected;
	}

	/** Controls that a tap reaches: those that raise an event. */
	protected boolean isPressable() {
		return eventId >= 0;
	}

	/** A completed tap: raises the control's event. */
	protected void onTap() {
		raise(eventId);
	}

	/** Sends an event to the EventManager of the root container, if the control is still in one. */
	protected void raise(int id) {
		if (id < 0) {
			return;
		}
		Container root = Util.getRootControl(this);
		if (root != null && root.eventManager != null) {
			root.eventManager.event(new Event(id, this));
		}
	}

	static int intAttribute(Map<String, String> attributes, String key, int def) {
		String value = attributes.get(key);
		return value == null ? def : Integer.parseInt(value);
	}

	/** The image of slot "key" of the line, or null when the line names none. */
	protected static Bitmap imageAttribute(Map<String, String> attributes, String key, ResourceManager resources) {
		String value = attributes.get(key);
		return value == null ? null : resources.getImageResource(Integer.parseInt(value));
	}

	/** The font of slot "key" of the line, or null when the line names none. */
	protected static GFont fontAttribute(Map<String, String> attributes, String key, ResourceManager resources) {
		String value = attributes.get(key);
		return value == null ? null : resources.getFontResource(Integer.parseInt(value));
	}

	protected static void drawCentred(Canvas g, Bitmap image, int left, int top, int w, int h) {
		if (image != null) {
			g.drawBitmap(image, left + ((w - image.getWidth()) >> 1), top + ((h - image.getHeight()) >> 1), null);
		}
	}

	protected static int widthOf(Bitmap image) {
		return image == null ? 0 : image.getWidth();
	}

	protected static int heightOf(Bitmap image) {
		return image == null ? 0 : image.getHeight();
	}
}
