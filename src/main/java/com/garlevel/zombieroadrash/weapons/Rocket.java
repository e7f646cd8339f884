/*
 * Moves one rocket along a LineWalker path. It starts slow and checks each update against the
 * on-screen objects held by RunnerManager. Zombies it overlaps have their health passed to
 * healthRemaning. Collidable image obstacles it overlaps are removed, with a blast effect queued
 * at their center. Hitting something does not stop it; only leaving the screen sets isCollied,
 * which the owner reads to drop it.
 */
package com.garlevel.zombieroadrash.weapons;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.ERect;
import com.garlevel.effectengine.Effect;
import com.garlevel.effectengine.Util;
import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.model.CustomShape;
import com.garlevel.runner.model.ImageShape;
import com.garlevel.util.LineWalker;
import com.garlevel.zombis.Zombi;
import com.garlevel.zombis.ZombiBat;
import com.brivovia.zombieroadrash.Constant;
import com.brivovia.zombieroadrash.EffectHolder;
import com.brivovia.zombieroadrash.ZombieRoadrashEngine;

import java.util.Vector;

public class Rocket {
	
	private int x; 
	private int y; 
	
	private int width;
	private int height;
	
	private final int damage;
	private final int speed_bullet;
	private int theta;
	private LineWalker lineWalker;
	
	private boolean isCollied = false;
	public static final int WAIT_ROCKET_SPEEDUP  = 8;
	private Effect effectRocket ;
	private int waitCounter;
	
	public Rocket(int x, int y, int damage, int speed_bullet, LineWalker lineWalker, int theta){
		// Converts the car angle for drawing: 90 becomes 360 and 0 becomes 450.
		this.theta = 360-(theta -90);
		this.damage = damage;
		this.speed_bullet = speed_bullet;
		this.lineWalker = lineWalker;
		this.x = x;
		this.y = y;
		
		try {
			// Effect creation and the shape lookup share one try. If either throws, width and
			// height stay 0 and the collision box has no size.
			effectRocket = ZombieRoadrashEngine.getInstance().getEffectGroupPowersEffect().createEffect(Constant.EFFECT_POWER_ID_ROCKET);
			effectRocket.reset();
			
			ERect rectAni = Util.findShape(ZombieRoadrashEngine.getInstance().getEffectGroupPowersEffect(), 1687);
			width  =  rectAni.getWidth();
			height = rectAni.getHeight();
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		
	}
	
	
	
	public void reset(){
		
		isCollied = false;
		
	}

	
	
	public void paint(Canvas g, Paint paintObject) {
		effectRocket.paint(g, x, y,false, theta,0,0,0, paintObject);
	}

	
	public void update() {
		waitCounter++;
		
		// slow start, full speed after the first few updates
		if(waitCounter > WAIT_ROCKET_SPEEDUP){
			lineWalker.update( speed_bullet);
		}else{
			// Shifting by 3 moves at an eighth of the speed, so 24 becomes 3, for the first
			// WAIT_ROCKET_SPEEDUP (8) updates.
			lineWalker.update( (speed_bullet>>3));
		}
		
		
		x = lineWalker.getX();
		y = lineWalker.getY();

		
		
		// An x exactly equal to Constant.WIDTH still counts as on screen, and there is no
		// bottom-edge check.
		if(y<0 || x < 0 || x> Constant.WIDTH){
			
			setIsCollied(true);
			
		}else{
			// Walking backwards lets the removal below drop an obstacle without skipping the next
			// one.
			for(int i=RunnerManager.getManager().getOnScreenObjects().size()-1; i>=0;  i--){
				AddedShape objectOnScreen = (AddedShape) RunnerManager.getManager().getOnScreenObjects().elementAt(i);
				
				if(objectOnScreen.getShape() instanceof CustomShape){
					if(objectOnScreen.getShape() instanceof Zombi){
						Zombi zombi = (Zombi)objectOnScreen.getShape();
						// Bats and zombies already marked as collided are ignored.
						if(zombi instanceof ZombiBat || zombi.isIsCollitionOccured()){
							
						}else{
							// The object's box is its position plus its additional offset, sized
							// by its shape. The rocket's box starts at its current x and y.
							if(com.garlevel.util.Util.isRectCollision(objectOnScreen.getX() + objectOnScreen.getAdditionalX(), objectOnScreen.getY() +objectOnScreen.getAdditionalY(), objectOnScreen.getShape().getWidth(),objectOnScreen.getShape().getHeight(),
									x, y,
									getWidth(),getheight())) {
								// The zombie's whole current health goes to healthRemaning.
								zombi.healthRemaning(zombi.getHealth());
							}
							
						}
						
					}
					
				}else if(objectOnScreen.getShape() instanceof ImageShape){
					ImageShape imgShape = (ImageShape)objectOnScreen.getShape();
					
					if(imgShape.isIsCollidable()){
						if(com.garlevel.util.Util.isRectCollision(objectOnScreen.getX() + objectOnScreen.getAdditionalX(), objectOnScreen.getY() +objectOnScreen.getAdditionalY(), objectOnScreen.getShape().getWidth(),objectOnScreen.getShape().getHeight(),
								x, y,
								getWidth(),getheight())) {
							
							try {
								Vector blastOnHurdal = ZombieRoadrashEngine.getInstance().getBlastOnHurdal();
								Effect effect = ZombieRoadrashEngine.getInstance().getEffectGroupPowersEffect().createEffect(Constant.EFFECT_BLAST_ON_HURDAL);
								// The blast is centered on the obstacle: position plus offset plus
								// half its width or height.
								int blastX = objectOnScreen.getX() + objectOnScreen.getAdditionalX() + (objectOnScreen.getShape().getWidth() >>1);
								int blastY = objectOnScreen.getY() + objectOnScreen.getAdditionalY() + (objectOnScreen.getShape().getHeight() >>1);
								blastOnHurdal.addElement(new EffectHolder(effect, blastX, blastY));
							} catch (Exception e) {
								e.printStackTrace();
							}
							
							// Once out of the on-screen list, the obstacle can't be hit again by
							// later updates.
							RunnerManager.getManager().getOnScreenObjects().removeElement(objectOnScreen);
							
						}
						
					}
				}
				
			}
			
		}
		
		
	}
	
	public void setIsCollied(boolean isCollied){
		this.isCollied = isCollied;
	}
	public boolean isIsCollied(){
		return isCollied;
	}



	public int getX() {
		return x;
	}



	public int getY() {
		return y;
	}
	public int getWidth() {
		return width;
	}



	public int getheight() {
		return height;
	}





	
	
	
	
}
