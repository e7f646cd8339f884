package com.garlevel.miniframework;

import android.graphics.Bitmap;

import com.garlevel.gtantra.GFont;

import java.util.Vector;

/**
 * Numbered image and font slots that a screen fills before it loads its layout. Controls copy the
 * slot contents when the layout loads, so the next screen may refill or clear the slots at once.
 */
public class ResourceManager {

	private static ResourceManager instance;

	private final Vector<Bitmap> images = new Vector<Bitmap>();
	private final Vector<GFont> fonts = new Vector<GFont>();

	public static ResourceManager getInstance() {
		if (instance == null) {
			instance = new ResourceManager();
		}
		return instance;
	}

	public void setImageResource(int slot, Bitmap image) {
		if (images.size() <= slot) {
			images.setSize(slot + 1);
		}
		images.set(slot, image);
	}

	public void setFontResource(int slot, GFont font) {
		if (fonts.size() <= slot) {
			fonts.setSize(slot + 1);
		}
		fonts.set(slot, font);
	}

	/** Null for a slot that is empty or was never filled. */
	Bitmap getImageResource(int slot) {
		return slot < images.size() ? images.elementAt(slot) : null;
	}

	GFont getFontResource(int slot) {
		return slot < fonts.size() ? fonts.elementAt(slot) : null;
	}

	/** Empties every slot. The images are not recycled: other screens still draw them. */
	public void clear() {
		images.removeAllElements();
		fonts.removeAllElements();
	}
}
