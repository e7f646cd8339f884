/*
 * Per-frame update and paint, lifecycle hooks and an exit flag shared by the power classes.
 */
package com.garlevel.zombieroadrash.powers;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface IPowersListenar {
	public void update();

	public void paint(Canvas g, Paint paintObject);

	public void reset();
	
	public void load();
	
	public void unload();

	public boolean isExit();
}
