/*
 * One blood mark that moves down by the car speed on each update and flags itself for removal
 * after passing the bottom of the screen. All marks draw from one static sprite sheet, which must
 * be set before paint.
 */
package com.garlevel.zombieroadrash.cars;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GTantra;
import com.brivovia.zombieroadrash.Constant;

public class BloodTrail {

	private int x, y;
	private static GTantra gtBloodTrailHeroCar;
	private int frameID;
	private boolean isExit = false;
	

	public BloodTrail(int x, int y, int frameId) {
		this.x = x;
		this.y = y;
		this.frameID = frameId;
	}

	public void paint(Canvas g, Paint paintObject) {
		gtBloodTrailHeroCar.DrawFrame(g, frameID, x, y, 0);
	}

	public void update() {
		y += Constant.getSpeedCar();
		if(y > Constant.HEIGHT){
			isExit = true;
		}
	}
	public static void setGtBloodTrailHeroCar(GTantra gtBloodTrailHeroCar) {
		BloodTrail.gtBloodTrailHeroCar = gtBloodTrailHeroCar;
	}
	public boolean isExit() {
		return isExit;
	}

}
