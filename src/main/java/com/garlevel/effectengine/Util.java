package com.garlevel.effectengine;

import com.garlevel.util.Resources;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/*
 * The .effect format: UTF-8 text, one item per line, fields split by blanks; blank lines and lines
 * starting with '#' are skipped. "effect <id>" starts effect <id>; each "frame <ticks> <image> <x>
 * <y> <w> <h>" after it adds a frame that shows the PNG <image> (from assets/all/, through
 * Resources.createImage) stretched over the box whose top-left is (<x>, <y>) from the effect centre,
 * for <ticks> paints. "rect <id> <w> <h>" is the size of a named rectangle for findShape. Lengths
 * are pixels of the 800-pixel-wide screen the effects are made for; the game ports them to its own.
 */
public class Util {

	private static int resizePercent = 0;

	/**
	 * Scales by percent every length of the effect files loaded after this call (50 makes them
	 * one and a half times as big, -30 takes 30% off).
	 */
	public static void setResizePercent(int percent) {
		resizePercent = percent;
	}

	public static EffectGroup loadEffect(byte[] data) {
		EffectGroup group = new EffectGroup();
		ArrayList<EffectGroup.Frame> frames = null;
		for (String line : new String(data, StandardCharsets.UTF_8).split("\n")) {
			String[] f = line.trim().split("\\s+");
			if (f[0].length() == 0 || f[0].startsWith("#")) {
				continue;
			}
			if (f[0].equals("effect")) {
				frames = new ArrayList<EffectGroup.Frame>();
				group.effects.put(Integer.parseInt(f[1]), frames);
			} else if (f[0].equals("frame")) {
				if (!group.images.containsKey(f[2])) {
					group.images.put(f[2], Resources.createImage(f[2]));
				}
				frames.add(new EffectGroup.Frame(Integer.parseInt(f[1]), group.images.get(f[2]), size(f[3]),
						size(f[4]), size(f[5]), size(f[6])));
			} else {
				group.rects.put(Integer.parseInt(f[1]), new ERect(size(f[2]), size(f[3])));
			}
		}
		return group;
	}

	private static int size(String value) {
		return com.garlevel.util.Util.getScaleValue(Integer.parseInt(value), resizePercent);
	}

	/**
	 * The rectangle named shapeId in the group, or null if it has none.
	 */
	public static ERect findShape(EffectGroup group, int shapeId) {
		return group.rects.get(shapeId);
	}
}
