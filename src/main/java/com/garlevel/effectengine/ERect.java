package com.garlevel.effectengine;

/**
 * A named rectangle's size in an effect file (a hit box or a layout size).
 */
public class ERect {

	int width, height;

	ERect(int width, int height) {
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
