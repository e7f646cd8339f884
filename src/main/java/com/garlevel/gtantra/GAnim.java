package com.garlevel.gtantra;

import android.graphics.Canvas;

/**
 * Plays one animation of a GTantra. Each render draws the current frame and counts one tick;
 * after the frame's ticks it moves to the next frame. A looped play starts over after the last
 * frame; a play once stays on the last frame and is then over until reset.
 */
public class GAnim {

	private GTantra gt;
	private int animId;
	private int index;
	private int tick;
	private boolean over;
	private GAnimListener listener;

	public GAnim(GTantra gt, int animId) {
		this.gt = gt;
		this.animId = animId;
	}

	public void render(Canvas g, int x, int y, int flags, boolean loop) {
		renderWithoutUpdate(g, x, y, flags, loop);
		if (over || ++tick < gt.getAnimTicks(animId, index)) {
			return;
		}
		tick = 0;
		int next = index + 1;
		if (next == gt.getAnimLength(animId)) {
			if (!loop) {
				over = true;
				if (listener != null) {
					listener.animationOver(this);
				}
				return;
			}
			next = 0;
			if (listener != null) {
				listener.animationOver(this);
			}
		}
		if (next != index) {
			index = next;
			if (listener != null) {
				listener.frameChanged(this);
			}
		}
	}

	/** Draws the current frame without advancing. */
	public void renderWithoutUpdate(Canvas g, int x, int y, int flags, boolean loop) {
		gt.DrawFrame(g, getCurrentFrame(), x, y, flags);
	}

	public boolean isAnimationOver() {
		return over;
	}

	public void reset() {
		index = 0;
		tick = 0;
		over = false;
	}

	/** Position in the animation's frame sequence. */
	public int getCurrentFrameIndex() {
		return index;
	}

	/** Id of the GTantra frame being shown. */
	public int getCurrentFrame() {
		return gt.getAnimFrame(animId, index);
	}

	public int getAnimId() {
		return animId;
	}

	public void setAnimListener(GAnimListener listener) {
		this.listener = listener;
	}
}
