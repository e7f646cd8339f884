package com.garlevel.effectengine;

/**
 * A named rectangle of an effect file (a hit box or a layout size), relative to the effect centre.
 */
public class ERect {

	int x, y, width, height;

	ERect(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
