package com.garlevel.effectengine;

import android.graphics.Bitmap;

import com.garlevel.util.Util;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The effects and named rectangles of one .effect file (see Util.loadEffect).
 */
public class EffectGroup {

	/** One picture of an effect: a bitmap stretched over a box placed from the effect centre. */
	static class Frame {
		final int ticks;
		final Bitmap image;
		int x, y, width, height;

		Frame(int ticks, Bitmap image, int x, int y, int width, int height) {
			this.ticks = ticks;
			this.image = image;
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
		}
	}

	final HashMap<Integer, ArrayList<Frame>> effects = new HashMap<Integer, ArrayList<Frame>>();
	final HashMap<Integer, ERect> rects = new HashMap<Integer, ERect>();
	/** Bitmaps by file name, so frames that name the same PNG share it. */
	final HashMap<String, Bitmap> images = new HashMap<String, Bitmap>();

	/**
	 * A new player of effect effectId, at its first frame. Players share the frames but each keeps
	 * its own place in them.
	 */
	public Effect createEffect(int effectId) {
		return new Effect(effects.get(effectId));
	}

	/**
	 * Rescales every frame box and rectangle: widths and x by percentX, heights and y by percentY,
	 * as v + v * percent / 100 (-70 keeps 30%).
	 */
	public void port(int percentX, int percentY) {
		for (ArrayList<Frame> frames : effects.values()) {
			for (Frame frame : frames) {
				frame.x = Util.getScaleValue(frame.x, percentX);
				frame.y = Util.getScaleValue(frame.y, percentY);
				frame.width = Util.getScaleValue(frame.width, percentX);
				frame.height = Util.getScaleValue(frame.height, percentY);
			}
		}
		for (ERect rect : rects.values()) {
			rect.width = Util.getScaleValue(rect.width, percentX);
			rect.height = Util.getScaleValue(rect.height, percentY);
		}
	}
}
