/*
 * Filled red circle whose radius is read after the common Shape fields; collision treats the
 * position as the top-left corner of a square twice the radius wide.
 */
package com.garlevel.runner.model;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.runner.util.Util;

import java.io.InputStream;

public class CircleShape extends Shape{
		
	private int radius;
	
	
	@Override
	public void deserilize(InputStream bis) throws Exception {
		super.deserilize(bis);
		radius = Util.read(bis, 2);
		
	}

	@Override
	public void paint(Canvas g, int x, int y, Paint paintObject) {
			paintObject.setColor(0xFFFF0000);
			GraphicsUtil.fillArc(g, x, y, radius<<1, radius<<1, 0, 360,paintObject);
	}
	
	public void update() {
	}

	/**
	 * set the Radious for the <Code> Circle </Code>
	 * @param radius
	 */
	public void setRadius(int radius) {
		this.radius = radius;
	}

	@Override
	public int getWidth() {
		return radius * 2;
	}

	@Override
	public int getHeight() {
		return radius * 2;
	}

	@Override
	public AddedShape checkCollision(int x, int y, int width, int height,  AddedShape parent) {
		
		// Centre is position plus offset plus radius: a placement at (100, 50) with offset (10, 0)
		// and radius 8 tests a circle centred at (118, 58).
		return Util.circleToRectangle(parent.getX() + radius
				+ parent.getAdditionalX(), parent.getY() + radius
				+ parent.getAdditionalY(), radius, x, y, width,
				height) ? parent : null;
	}

	@Override
	public void reset() {
		
	}
	
}
