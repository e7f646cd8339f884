package com.garlevel.runner.model;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.runner.util.Util;

import java.io.InputStream;

/**
 * Line segment whose end points are relative to the draw position.
 */
public class LineShape extends Shape{
	
	int x1,y1,x2,y2;
	
	@Override
	public void paint(Canvas g, int x, int y, Paint paintObject){
			paintObject.setColor(0xFFFF0000);
			GraphicsUtil.drawLine(x1+x, y1+y, x2+x, y2+y, g, paintObject);
	}
	
	@Override
	public void deserilize(InputStream bis) throws Exception {
		super.deserilize(bis);
		x1 = Util.read(bis, 4);
		x2 = Util.read(bis, 4);
		y1 = Util.read(bis, 4);
		y2 = Util.read(bis, 4);
	}
	
	/**
	 * Set two co-ordinate of the Line..!
	 * @param x1
	 * @param y1
	 * @param x2
	 * @param y2
	 */
	
	public void setCoordinate(int x1,int y1,int x2,int y2){
		this.x1=x1;
		this.y1=y1;
		this.x2=x2;
		this.y2=y2;
	}
	

	public void update() {
	}

	/**
	 * Reports the larger end coordinate from the origin, not the span. A line from x 5 to x 30
	 * reports width 30.
	 */
	@Override
	public int getWidth() {
		return Math.max(x1, x2);
		}

	@Override
	public int getHeight() {
		return Math.max(y1, y2);
	}
	
	public void zoom(int zoomX, int zoomY) {
		// Equal x values would divide by zero in the slope, so a vertical line only moves y2; a
		// horizontal line has no x for a new y, so it only moves x2.
		if (x1 == x2) {
			// vertical line
			y2 += zoomY;
		} else {
			double M = (double) (y2 - y1) / (x2 - x1);
			double C = y1 - x1 * M;

			if (zoomX > 0) {
				x2 += zoomX;
				y2 = (int) Math.round(x2 * M + C);
			}
			if (zoomY > 0 && M != 0) {
				y2 += zoomY;
				x2 = (int) Math.round((y2 - C) / M);
			}
		}
	}

	@Override
	public AddedShape checkCollision(int x, int y, int width, int height, AddedShape parent) {
		// Both end points are shifted by the placement position and group origin before the
		// rectangle test.
		return Util.lineToRectangle(x1 + parent.getX() + parent.getAdditionalX(),
				y1 + parent.getY() + parent.getAdditionalY(), x2 + parent.getX()
						+ parent.getAdditionalX(), y2 + parent.getY()
						+ parent.getAdditionalY(), x, y, width, height) ? parent : null;
	}

	@Override
	public void reset() {
		
	}

	

}
