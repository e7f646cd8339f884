/*
 * Each frame, paintStar draws the coin at the LineWalker's position, then advances it one step of
 * Constant.HEIGHT/5 and removes this coin from the caller's vector once the walk is over.
 */
package com.garlevel.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;
import com.brivovia.zombieroadrash.Constant;

import java.util.Vector;

public class MovingCoin{

	public static int END_X = 1;
	public static final int STAR_MOVING_SPEED = Constant.HEIGHT/5;
	public static int END_Y = 1;
	
	LineWalker line;
	private Bitmap imgCoin;

	public MovingCoin(int posX,int posY) {
		line = new LineWalker();
		line.init(posX, posY , END_X, END_Y);
	}
	public MovingCoin(int startXPos, int startYPos, int endXPos, int endYPos, Bitmap imgCoin) {
		line = new LineWalker();
		
		// The target is stored statically, so coins later built with the two-argument constructor
		// head to the last target set here.
		END_X = endXPos;
		END_Y = endYPos;
		
		this.imgCoin = imgCoin;
		
		line.init(startXPos, startYPos , endXPos, endYPos);
	}
	
	public void load() {
	}

	

	public void paintStar(Canvas canvas, Vector gameCoins,Paint paintObject) {

		GraphicsUtil.drawBitmap(canvas, imgCoin, line.getX(), line.getY(), 0);
		
		update(gameCoins);
	}

	private void update(Vector gameCoins) {

		line.update(STAR_MOVING_SPEED);

		if(line.isOver())
		{
			gameCoins.removeElement(this);
			
		}
		
	}
	
}
