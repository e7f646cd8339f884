/*
 * Game component contract: resource load and unload, reset, update, painting onto an Android
 * Canvas, and reporting its bounds.
 */
package com.garlevel.zombieroadrash.adaptor;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface IEngineListener {
	public void unload();
	public void load();
	public void paint(Canvas g , Paint paintObject);
	public void update();
	public void reset();
	
	public int getX() ;
	public int getY() ;
	public int getWidth();
	public int getHeight();

}
