/*
 * Base for projectiles painted each frame; parent is the IFireListener whose active-shot count a
 * subclass lowers when finished.
 */
package com.garlevel.fire;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Vector;

public abstract class ExternalBlasts {
	
	IFireListener parent;
	
	
	public void setParent(IFireListener parent) {
		this.parent = parent;
	}
	
	public IFireListener getParent() {
		return parent;
	}


	public abstract boolean paint(Canvas g, Vector bombFire,Object attackingCharactor,Paint paintObject);

}
