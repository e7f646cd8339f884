package com.garlevel.util;

/**
 * Flies an arc from a start point to an end point: it moves along the straight line between
 * them and rises above it, highest (by height pixels) halfway.
 */
public class ParabolicPathMissile {

	private final LineWalker line = new LineWalker();
	private int height;

	public ParabolicPathMissile() {
	}

	/** target and type are not used by the path itself. */
	public void ballInit(int x1, int y1, int x2, int y2, int height, Object target, int type) {
		line.init(x1, y1, x2, y2);
		this.height = height;
	}

	public void update(int speed) {
		line.update(speed);
	}

	public int getX() {
		return line.getX();
	}

	public int getY() {
		int length = line.length;
		if (length == 0) {
			return line.getY();
		}
		// 4*h*t*(1-t) with t = walked/length, which is h at t = 1/2; up is -y.
		return line.getY() - (int) (4L * height * line.walked * (length - line.walked) / ((long) length * length));
	}

	public boolean isMissileOver() {
		return line.isOver();
	}
}
