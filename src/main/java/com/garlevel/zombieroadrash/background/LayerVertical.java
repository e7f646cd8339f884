/*
 * Builds a vertical column of tiles from a base image, with an optional join image as the bottom
 * tile. reset picks the tile count that covers the screen height and must run before paint or
 * getHeightTotal, which read imgUse. update drops the join image once the column's y reaches the
 * screen height.
 */
package com.garlevel.zombieroadrash.background;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.util.ImageLoadInfo;
import com.brivovia.zombieroadrash.Constant;

public class LayerVertical {
	private ImageLoadInfo imgActual[];
	private ImageLoadInfo imgUse[];
	private boolean isJoinImg = false;
	
	public LayerVertical(ImageLoadInfo img, ImageLoadInfo imgJoin) {
		if(imgJoin != null){
			imgActual = new ImageLoadInfo[2];
			isJoinImg = true;
			imgActual[1] = imgJoin;
		}else{
			imgActual = new ImageLoadInfo[1];
		}
		imgActual[0] = img;
	}
	
	public void load(){
		for(int i = 0; i < imgActual.length; i++){
			imgActual[i].loadImage();
		}
	}
	
	
	
	public void unload(){
		if(imgUse != null){
			for(int i = 0; i < imgUse.length; i++){
				if(imgUse[i] != null){
					imgUse[i].clear();
				}
			}
		}
		if(imgActual != null){
			for(int i = 0; i < imgActual.length; i++){
				if(imgActual[i] != null){
					imgActual[i].clear();
				}
			}
		}
	}
	
	public void reset(boolean isJoinImg){
		imgUse = null;
		this.isJoinImg = isJoinImg;
		int height = imgActual[0].getHeight();
		ImageLoadInfo imgJoin = null;
		
		if(isJoinImg){
			// Asking for a join image when there is none falls back to the base image.
			if(imgActual.length > 1 && imgActual[1] != null){
				imgJoin = imgActual[1];
			}else{
				imgJoin = imgActual[0];
			}
		}else{
			imgJoin = imgActual[0];
		}
		// Leaves room for the last tile, then adds a tile if the base tiles still fall short. With
		// HEIGHT 800 and both images 300 high, 500 / 300 = 1, and 2 * 300 = 600 < 800 raises it to
		// 2, so three tiles span 900.
		int divide = ((Constant.HEIGHT - imgJoin.getHeight()) / height);
		if(((divide + 1) * height) < Constant.HEIGHT){
			divide += 1;
		}
		imgUse = new ImageLoadInfo[divide + 1];
		for(int i = 0; i < divide; i++){
			imgUse[i] = imgActual[0];
		}
		imgUse[divide] = imgJoin;
	}
	
	public void paint(Canvas g, int x, int y, Paint paintObject){
		for(int i = 0; i < imgUse.length; i++){
			GraphicsUtil.drawBitmap(g, imgUse[i].getImage(), x, y, 0);
			y += imgUse[i].getHeight();
		}
	}
	
	public void update(int y){
		if(y >= Constant.HEIGHT && isJoinImg){
			reset(false);
		}
	}
	
	public void setIsJoinImg(boolean isJoinImg){
		this.isJoinImg = isJoinImg;
	}
	public boolean isJoinImg(){
		return isJoinImg;
	}
	@Override
	public LayerVertical clone(){
		LayerVertical layerVertical;
		if(imgActual.length > 1){
			// The clone shares the same ImageLoadInfo objects and starts with the join image.
			layerVertical = new LayerVertical(imgActual[0], imgActual[1]);
		}else{
			layerVertical = new LayerVertical(imgActual[0], null);
		}
		
		layerVertical.reset(true);
		return layerVertical;
	}
	
	public int getWidth(){
		return imgActual[0].getWidth();
	}
	public int getHeightTotal(){
		// Counts every tile, the join tile included, at the base image height.
		return (imgUse.length)* imgActual[0].getHeight();
	}
	public int getHeight(){
		return imgActual[0].getHeight();
	}
}
