/*
 * Contract that BulletGenerator drives for every weapon: resource lifecycle, per-frame update and
 * paint, fire requests, and ammo and loading-time queries.
 */
package com.garlevel.zombieroadrash.weapons;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface IGun {
	public void load();
	public void unload();
	public void reset();
	public void paint(Canvas g, Paint paintObject);
	public void update();
	void addBulletToFire() ;
	public int getBulletCount() ;
	
	public void resetBulletCount() ;
	public int getWaitCounterLoading();
	public int getWaitLoading();
}
