/*
 * A shape drawn from a bitmap found by its user data key, with a red text placeholder when no
 * bitmap is set.
 */
package com.garlevel.runner.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.runner.util.Util;
import com.garlevel.util.Resources;

import java.io.InputStream;

public class ImageShape extends Shape {
	
	private Bitmap image;
	
	@Override
	public void paint(Canvas g, int x, int y, Paint paintObject) {

		if(image==null){
			paintObject.setColor(0xFFFF0000);
			g.drawText("Image", x, y, paintObject);
		}else{
		 GraphicsUtil.drawBitmap(g, image,
		 x, y, 0);
		}

	}
	
	@Override
	public void deserilize(InputStream bis) throws Exception {
		super.deserilize(bis);
		// Must follow super.deserilize, which fills userData with the key used for the lookup.
		image=Resources.getInstance().getImageFromKey(userData);
	}

	/**
	 * set the Image for PaintMethod....!
	 * @param image
	 */
	public void setImage(Bitmap image) {
		this.image = image;
	}
	
	
	public Bitmap getImage() {
		return image;
	}

	@Override
	public int getWidth() {
		// Without a bitmap the size falls back to 20 by 20, so collision still tests a 20-pixel
		// square at the placement.
		return image == null ? 20 :image.getWidth();
	}

	@Override
	public int getHeight() {
		return image == null ? 20 :image.getHeight();
	}

	
	@Override
	public AddedShape checkCollision(int x, int y, int width, int height,  AddedShape parent) {
		return Util.isRectCollision(parent.getX() + parent.getAdditionalX(),
				parent.getY() + parent.getAdditionalY(), getWidth(),
				getHeight(), x, y, width, height) ? parent : null;
	}


	@Override
	public void reset() {
		
	}

}
