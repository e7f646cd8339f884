/*
 * A filled red rectangle whose width and height are read after the common Shape fields and which
 * collides as an axis-aligned box.
 */
package com.garlevel.runner.model;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.runner.util.Util;

import java.io.InputStream;

public class RectangleShape extends Shape{
	

	int width,height;
	
	@Override
	public void paint(Canvas g, int x, int y, Paint paintObject){
			paintObject.setColor(0xFFFF0000);
			GraphicsUtil.fillRect(x, y, width, height, g, paintObject);
	}
	
	
	@Override
	public void deserilize(InputStream bis) throws Exception {
		super.deserilize(bis);
		width = Util.read(bis, 2);
		height = Util.read(bis, 2);
	}
	
	/**
	 * set the size of the Rectangle
	 * @param width
	 * @param height
	 */
	
	public void setDiamentions(int width, int height){
		this.width=width;
		this.height=height;
	}
	
	@Override
	public int getWidth(){
		return width;
	}
	
	@Override
	public int getHeight(){
		return height;
	}


	@Override
	public AddedShape checkCollision(int x, int y, int width, int height, AddedShape parent) {
		// The width and height parameters here are the other box and hide the fields, so this
		// shape's own size comes through getWidth() and getHeight().
		return Util.isRectCollision(parent.getX() + parent.getAdditionalX(),
				parent.getY() + parent.getAdditionalY(), getWidth(),
				getHeight(), x, y, width, height) ? parent : null;
	}


	@Override
	public void reset() {
		
	}

}
