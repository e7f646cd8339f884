/*
 * A fire shot that travels along a straight line from (x1,y1) to (x2,y2) showing the blow
 * animation, then plays the blast animation at the end point. When the blast ends it may knock a
 * HeroCar out of control. It then removes itself from the bombFire vector and decrements the
 * parent's fire-shot count, so setParent must be called before it can finish.
 */
package com.garlevel.fire;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GAnim;
import com.garlevel.util.LineWalker;
import com.garlevel.util.Util;
import com.garlevel.zombieroadrash.cars.HeroCar;
import com.brivovia.zombieroadrash.Constant;

import java.util.Vector;

public class FireBlast extends ExternalBlasts {
	
	public static int RADIUS_EFFECT = 60;
	
	private GAnim animBlow;
	private GAnim animBlast;
	
	LineWalker path  = new LineWalker();
	
	private static final int STEADY_FRAME = 3;
	
	private boolean inStepTwo = false;
	
	
	private int speeOfFire = 12;
	
	
	public FireBlast(int x1 ,int y1,int x2,int y2,GAnim animBlow,GAnim animBlast) {
		this.animBlow = animBlow;
		this.animBlast = animBlast;
		path.init(x1, y1, x2, y2);
		// The per-frame step of 12 is scaled to the screen height.
		speeOfFire=Constant.portSingleValueOnHeight(speeOfFire);
	}
	

	@Override
	public boolean paint(Canvas g, Vector bombFire, Object attackingCharactor, Paint paintObject) {
		paintBlast(g,bombFire,attackingCharactor,paintObject);
		return false;
	}
	
	private boolean paintBlast(Canvas g, Vector bombFire,Object attackingCharactor,Paint paintObject) {
		if(inStepTwo) {
			
			animBlast.render(g, path.getX(), path.getY(), 0, false);
			if(animBlast.isAnimationOver()) {
				
				if(attackingCharactor instanceof HeroCar) {
					HeroCar car = (HeroCar) attackingCharactor;
					// The hit test takes the car's horizontal centre and its y, with radius
					// RADIUS_EFFECT.
					if(Util.isCollisionCircleWithRectangle(path.getX(), path.getY(), RADIUS_EFFECT, car.getX() + (car.getWidth() >> 1), car.getY()) ) {
						
						
						boolean toright = false;
						// Side test against the car centre: car x=200 and width 80 give centre
						// 240, so a blast at x=250 sets toright true.
						if(path.getX() >= car.getX() + (car.getWidth() >> 1) ) {
							toright = true;
						} 
						car.setUncontrolCar(toright);
						
					}
					
					
				}
				
				animBlast.reset();
				// Removing itself from bombFire and resetting animBlast ends this shot; it is not
				// painted again.
				bombFire.removeElement(this);
				
				getParent().setFireShot(getParent().getFireShot() -1);
				inStepTwo = false;
				return true;
			}
			
		} else {

				// hold the blow animation on its steady frame while it travels
				if(animBlow.getCurrentFrameIndex() > STEADY_FRAME) {
					animBlow.renderWithoutUpdate(g, path.getX() , path.getY(), 0, false);
				} else {
					animBlow.render(g, path.getX() , path.getY() , 0, false);
				}
				
				
				
				path.update(speeOfFire);
				// The next paint switches to the blast stage at the line's end point.
				if(path.isOver()){
					inStepTwo = true;
				}
				
		}
		return false;
		
	}

}
