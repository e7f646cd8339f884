/*
 * Places one LayerVertical on screen. reset centres it horizontally and clears its replacement
 * flag, and update takes the y computed by the owning background and passes it on to the layer.
 */
package com.garlevel.zombieroadrash.background;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.brivovia.zombieroadrash.Constant;

public class BgPartVertical {
	LayerVertical layerVertical;
	private int x, y;
	private boolean isNextChaned = false;
	public BgPartVertical(LayerVertical layerVertical) {
		this.layerVertical = layerVertical;
	}
	
	
	public void load(){
		layerVertical.load();
	}
	
	public void unload(){
		if(layerVertical != null){
			layerVertical.unload();
		}
	}
	
	public void reset(boolean isJoinImg) {
		isNextChaned  = false;
		layerVertical.reset(isJoinImg);
		// Centres the layer: with a 480 wide screen and a 400 wide layer, x is 240 - 200 = 40.
		x = (Constant.WIDTH >> 1) - (layerVertical.getWidth() >> 1);
	}
	
	public void paint(Canvas g, Paint paintObject){
		layerVertical.paint(g, x,y, paintObject);
	}
	
	public void update(int gameSpeed, int y){
		this.y = y;
		layerVertical.update(y);
	}
	
	public int getY(){
		return y;
	}
	
	public void setIsNextChaned(boolean isNextChaned){
		this.isNextChaned = isNextChaned;
	}
	public boolean isNextChaned(){
		return isNextChaned;
	}
	
	@Override
	public BgPartVertical clone(){
		// The copy gets its own cloned layer and starts unflagged without the join image.
		BgPartVertical bgPartVertical = new BgPartVertical(layerVertical.clone());
		bgPartVertical.reset(false);
		return bgPartVertical;
	}
	public int getHeight(){
		return layerVertical.getHeightTotal();
	}
}
