/*
 * Keeps a list of blood marks. Each update moves and prunes the existing marks, then adds one mark
 * at each of two given points, cycling their frame from 21 to 25. load must come before reset,
 * paint and update, which use the list it creates.
 */
package com.garlevel.zombieroadrash.cars;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GTantra;
import com.brivovia.zombieroadrash.Point;

import java.util.Vector;

public class BloodTrailGenerator {

	private Vector bloodTrail;
	/**
	 * Static, so every generator shares one frame cycle.
	 */
	private static int FRAME_ID_TRAIL = 21;
	int counter;
	public BloodTrailGenerator() {
	}
	public void load(GTantra gtBloodTrail){
		bloodTrail = new Vector();
		BloodTrail.setGtBloodTrailHeroCar(gtBloodTrail);
	}
	public void unload(){
		bloodTrail = null;
	}
	public void reset(){
		bloodTrail.removeAllElements();
	}
	public void paint(Canvas g, Paint paintObject){
		for(int i = 0; i < bloodTrail.size(); i++){
			((BloodTrail)bloodTrail.elementAt(i)).paint(g, paintObject);
		}
	}
	public void update(Point firstPoint, Point secondPoint){
		for(int i = 0; i < bloodTrail.size(); i++){
			((BloodTrail)bloodTrail.elementAt(i)).update();
			if(((BloodTrail)bloodTrail.elementAt(i)).isExit()){
				bloodTrail.removeElementAt(i);
				// Steps back so the element shifted into this slot is not skipped.
				i--;
			}
		}
		counter++;
		// The first 20 updates use frame 21, updates 21 to 24 step it up to 25, and after 25 is
		// emitted it returns to 21.
		if(counter % FRAME_ID_TRAIL ==0){
			FRAME_ID_TRAIL++;
		}
		if(FRAME_ID_TRAIL < 26){
			bloodTrail.addElement(new BloodTrail(firstPoint.getX(), firstPoint.getY(), FRAME_ID_TRAIL));
			bloodTrail.addElement(new BloodTrail(secondPoint.getX(), secondPoint.getY(), FRAME_ID_TRAIL));
			if(FRAME_ID_TRAIL == 25){
				resetFrameId();
			}
		}
		
	}
	public void resetFrameId() {
		FRAME_ID_TRAIL = 21;
	}
}
