/*
 * Scrolls a vertical background made of two stacked copies of one level part, and periodically
 * swaps them for a randomly chosen part. load must run before reset, update and paint, since those
 * use the two slots it fills. update recomputes both slots' y from one shared offset, and it
 * replaces a flagged slot only as that slot moves past its own height.
 */
package com.garlevel.zombieroadrash.background;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.util.Util;

public class BackgraundVertical {
	private static BackgraundVertical backgraundVertical;
	private static final int WAIT_TIME_BG_CHANGED = 200;
	private int counterChengeId;
	int y;
	BgPartVertical[] bgPartVerticalsActual;
	BgPartVertical[] bgPartUsed = new BgPartVertical[2];
	BgPartVertical nextBgPart;
	
	private boolean isNextChange = false;
	private int idNextChangeBgPart = -1;
	private int randomBGPartId = -1;
	
	private BackgraundVertical(BgPartVertical[] bgPartVerticals){
		bgPartVerticalsActual = bgPartVerticals;
	}

	
	/**
	 * Singleton: a later call hands it that level's parts.
	 */
	public static BackgraundVertical getInstance(BgPartVertical[] bgPartVerticals){
		if(backgraundVertical == null){
			backgraundVertical = new BackgraundVertical(bgPartVerticals);
		} else {
			backgraundVertical.bgPartVerticalsActual = bgPartVerticals;
		}
		return backgraundVertical;
	}
	public void load(){
		for(int i = 0; i < bgPartVerticalsActual.length; i++){
			bgPartVerticalsActual[i].load();
		}
		bgPartUsed[0] = bgPartVerticalsActual[0].clone();
		bgPartUsed[1] = bgPartVerticalsActual[0].clone();
		for(int i = 0; i < bgPartUsed.length; i++){
			bgPartUsed[i].load();
		}
	}
	
	
	public void unload(){
		for(int i = 0; i < bgPartUsed.length; i++){
			bgPartUsed[i].unload();
		}
		if(bgPartVerticalsActual != null){
			for(int i = 0; i < bgPartVerticalsActual.length; i++){
				if(bgPartVerticalsActual[i] != null){
					bgPartVerticalsActual[i].unload();
				}
			}
		}
	}
	
	public void reset(){
		// Slot 0 begins one full height above the top edge.
		y = -bgPartUsed[0].getHeight();
		for(int i = 0; i < bgPartUsed.length; i++){
			bgPartUsed[i].reset(true);
		}
	}
	
	public void paint(Canvas g, Paint paintObject){
		for(int i = 0; i < bgPartUsed.length; i++){
			bgPartUsed[i].paint(g, paintObject);
		}
	}
	
	public void update(int gameSpeed){
		counterChengeId++;
		int _y = y;
		for(int i = 0; i < bgPartUsed.length; i++){
			// Each slot's offset wraps by twice slot 0's height once it reaches that height. With
			// both heights 800 and y 700, slot 0 sits at 700 and slot 1 at 1500 - 1600 = -100,
			// above it.
			if(_y >= bgPartUsed[0].getHeight()){
				_y -= (bgPartUsed[0].getHeight() << 1);
			}
			bgPartUsed[i].update(gameSpeed,_y);
			_y = _y + bgPartUsed[i].getHeight();
		}
		y += gameSpeed;
		// Keeps y cycling within [-h, h), carrying the overshoot past h.
		if(y >= bgPartUsed[0].getHeight()){
			y -= (bgPartUsed[0].getHeight() << 1);
		}
		
		// counterChengeId is reset to 0 here, so this fires every 200th update, flagging both
		// slots and drawing one part index for them.
		if((counterChengeId % WAIT_TIME_BG_CHANGED) == 0){
			for(int i = 0; i < bgPartUsed.length; i++){
				bgPartUsed[i].setIsNextChaned(true);
			}
			randomBGPartId = Util.getRandomNumber(0, bgPartVerticalsActual.length);
			// Clamps the random index to the last part in case the draw returns the upper bound.
			if(randomBGPartId >= bgPartVerticalsActual.length){
				randomBGPartId = bgPartVerticalsActual.length - 1;
			}
			isNextChange = true;
			counterChengeId = 0;
		}
		if(isNextChange){
			for(int i = 0; i < bgPartUsed.length; i++){
				if(bgPartUsed[i].isNextChaned() && ((bgPartUsed[i].getY() + gameSpeed) >= bgPartUsed[i].getHeight())){
					// The join image is used only while both slots are still flagged, so the first
					// slot swapped gets it and the second does not.
					bgPartUsed[i] = nextBgChange(randomBGPartId,bgPartUsed[i],bgPartUsed[0].isNextChaned() && bgPartUsed[1].isNextChaned());
				}
			}
			// Fresh clones come back unflagged from reset, so the change ends once both slots have
			// been replaced.
			if(!bgPartUsed[0].isNextChaned() && !bgPartUsed[1].isNextChaned()){
				isNextChange = false;
			}
		}
	}
	
	public BgPartVertical nextBgChange(int idNextChangeBgPart, BgPartVertical bgPart, boolean isJoinImg){
		this.idNextChangeBgPart = idNextChangeBgPart;
		// For an index at or past the end, the previously built nextBgPart is returned as is.
		if(this.idNextChangeBgPart < bgPartVerticalsActual.length){
			nextBgPart = bgPartVerticalsActual[this.idNextChangeBgPart].clone();
			nextBgPart.reset(isJoinImg);
		}
		return nextBgPart;
		
	}
	
	public void setIsNextChange(boolean isNextChange){
		this.isNextChange = isNextChange;
	}
}
