/*
 * Places an effect at a screen position that scrolls down with the road and marks itself to exit
 * once the effect finishes playing or its y passes Constant.HEIGHT. paint draws the effect and
 * checks whether it has ended, and update moves it.
 */
package com.brivovia.zombieroadrash;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;

public class EffectHolder {
	private int x, y;
	private Effect effect;
	private boolean isExit = false;

	public EffectHolder(Effect effect, int x, int y) {
		this.effect = effect;
		this.x = x;
		this.y = y;
		this.reset();
	}
	public void reset() {
		effect.reset();
	}

	public void paint(Canvas g, Paint paintObject) {
		effect.paint(g, x, y, false, paintObject);
		if (effect.isEffectOver()) {
			isExit = true;
			effect.reset();
		}
	}

	
	public void update(int roadSpeed) {
		y +=  roadSpeed;
		if(y > Constant.HEIGHT){
			isExit = true;
		}
	}

	public boolean isExit() {
		return isExit;
	}
	

}
