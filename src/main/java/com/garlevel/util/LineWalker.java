package com.garlevel.util;

/**
 * Walks the straight line from (x1, y1) to (x2, y2) a given number of pixels per update. It
 * stops on the end point, and isOver() is true from then on.
 */
public class LineWalker {

	private int startX, startY, finalX, finalY;
	private int x, y;
	/** Pixels from start to end, and walked so far; ParabolicPathMissile reads them. */
	int length;
	int walked;

	public LineWalker() {
	}

	public void init(int x1, int y1, int x2, int y2) {
		startX = x1;
		startY = y1;
		finalX = x2;
		finalY = y2;
		x = x1;
		y = y1;
		walked = 0;
		length = (int) Math.round(Math.hypot(x2 - x1, y2 - y1));
	}

	public void update(int step) {
		if (step <= 0 || isOver()) {
			return;
		}
		walked += step;
		if (walked >= length) {
			walked = length;
			x = finalX;
			y = finalY;
		} else {
			x = startX + (finalX - startX) * walked / length;
			y = startY + (finalY - startY) * walked / length;
		}
	}

	/** True on the end point; a line whose ends are the same point is over at once. */
	public boolean isOver() {
		return walked >= length;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getFinalX() {
		return finalX;
	}

	public int getFinalY() {
		return finalY;
	}
}
