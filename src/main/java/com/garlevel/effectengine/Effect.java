package com.garlevel.effectengine;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.ArrayList;

/**
 * One player of an effect. Each paint draws the current frame centred at (x, y) and counts one tick
 * of it; when a frame's ticks are used up the next one follows. At the end a looped play starts
 * again, and a play once stays on its last frame with isEffectOver() true until reset().
 */
public class Effect {

	/**
	 * Frames are drawn with this paint, not the caller's: callers hand over whatever colour and
	 * alpha they last used (the engine paints with colour 0, fully transparent, just before).
	 */
	private static final Paint PAINT = new Paint(Paint.FILTER_BITMAP_FLAG);

	private final ArrayList<EffectGroup.Frame> frames;
	private final Rect box = new Rect();
	private int frame;
	private int tick;
	private boolean over;

	Effect(ArrayList<EffectGroup.Frame> frames) {
		this.frames = frames;
	}

	public void reset() {
		frame = 0;
		tick = 0;
		over = false;
	}

	public boolean isEffectOver() {
		return over;
	}

	public int getMaxFrame() {
		return frames.size();
	}

	public void paint(Canvas g, int x, int y, boolean loop, Paint p) {
		paint(g, x, y, loop, 0, 0, 0, 0, p);
	}

	/**
	 * As paint, turned clockwise by angle degrees about (x, y). The three ints after the angle
	 * are not used (every caller passes 0).
	 */
	public void paint(Canvas g, int x, int y, boolean loop, int angle, int a, int b, int c, Paint p) {
		draw(g, frames.get(frame), x, y, angle);
		if (over || ++tick < frames.get(frame).ticks) {
			return;
		}
		tick = 0;
		if (frame < frames.size() - 1) {
			frame++;
		} else if (loop) {
			frame = 0;
		} else {
			over = true;
		}
	}

	/**
	 * Draws frame frameId (held to 0 .. getMaxFrame() - 1) without moving the play on.
	 */
	public void paintFrame(Canvas g, int x, int y, boolean loop, int angle, int a, int b, int c, int frameId,
			Paint p) {
		draw(g, frames.get(Math.max(0, Math.min(frameId, frames.size() - 1))), x, y, angle);
	}

	private void draw(Canvas g, EffectGroup.Frame f, int x, int y, int angle) {
		if (f.image == null) {
			return;
		}
		box.set(x + f.x, y + f.y, x + f.x + f.width, y + f.y + f.height);
		g.save();
		g.rotate(angle, x, y);
		g.drawBitmap(f.image, null, box, PAINT);
		g.restore();
	}
}
