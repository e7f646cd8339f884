/*
 * Runs a large zombie that walks sideways toward the hero car's horizontal center, grabs the car
 * when it touches the car's front strip, and then plays a dying sequence before hiding itself.
 * Each frame `checkCollision` first calls `update`, then tests overlap with the car. `update`
 * either walks the shape along a horizontal line or, while holding, shifts it up by the car speed
 * and lets go when the front overlap ends. `paint` reads the same `isStop` and
 * `isCollitionOccured` flags to choose the hold, pre-death, death or walk animation, and it counts
 * the frames spent holding.
 */
package com.garlevel.zombis;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GAnim;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.util.LineWalker;
import com.garlevel.util.Util;
import com.brivovia.zombieroadrash.Constant;
import com.brivovia.zombieroadrash.ZombieRoadrashEngine;

public class ZombiBig extends Zombi{
	
	/**
	 * Re-initialised on every walking update from the shape's current x to the car's current
	 * center, so the target follows the car as it moves.
	 */
	LineWalker lineWalker = new LineWalker();
	private GAnim animZombiWalkLeft, animZombiWalkRight, animZombiDie, animZombiBeforeDie, animZombiStop;
	/**
	 * Number of `paint` calls the zombie holds the car; `waitCouter` must exceed it, so the 21st
	 * held frame ends the hold.
	 */
	private static final int WAIT_TIME_STOPER = 20;
	private int waitCouter;
	private boolean isLeftWalk;
	private boolean isStop = false;
	 
	public ZombiBig(int speed, int health) {
		super(speed, health);
		
		animZombiWalkLeft = new GAnim(ZombieRoadrashEngine.getInstance().getGtZombiBig(), 4);
		animZombiWalkRight = new GAnim(ZombieRoadrashEngine.getInstance().getGtZombiBig(), 5);
		animZombiDie = new GAnim(ZombieRoadrashEngine.getInstance().getGtEffect(), 1);
		animZombiStop = new GAnim(ZombieRoadrashEngine.getInstance().getGtZombiBig(), 1);
	}
	
	
	
	@Override
	public void reset() {
		animZombiDie.reset();
		animZombiWalkLeft.reset();
		animZombiWalkRight.reset();
		animZombiStop.reset();
		isCollitionOccured = false;
		isStop = false;
		isLeftWalk = false;
		waitCouter = 0;
	}
	
	
	@Override
	public void paint(Canvas g, int x, int y, Paint paintObject) {
		// `x` and `y` are stored as the sprite center, the given top-left plus half the frame
		// size; for a width of 80 that is 40 px to the right.
		this.x = (getWidth() >> 1) + x;
		this.y = (getHeight() >> 1) + y;
		if(isStop){
			// the zombie holds the car for a short while before it gets killed
			waitCouter++;
			animZombiStop.render(g, this.x, this.y, 0, true);
			// Once held long enough, the zombie switches to dying; setting `isCollitionOccured`
			// also makes `checkCollision` return null from then on.
			if(waitCouter > WAIT_TIME_STOPER){
				isCollitionOccured = true;
				isStop = false;
			}
		}else{
			if(isCollitionOccured){
				// `animZombiBeforeDie` is only set when the car breaks away or hits the zombie
				// side-on; if it is null, the effect death plays straight away.
				if(animZombiBeforeDie != null){
					animZombiBeforeDie.render(g, this.x, this.y, 0, false);
					if(animZombiBeforeDie.isAnimationOver()){
						// Clearing it lets the following frames fall through to the death effect.
						animZombiBeforeDie = null;
					}
				}else{
					animZombiDie.render(g, this.x, this.y, 0, false);
					if(animZombiDie.isAnimationOver()){
						// The death animation is rewound so a reused zombie can play it again, and
						// the zombie is hidden; `isCollitionOccured` stays true until `reset`.
						animZombiDie.reset();
						setIsVisible(false);
						isCollitionOccured = true;
					}
				}
			}else{
				if(isLeftWalk){
					effectShadow.paint(g, this.x, this.y, false, paintObject);
					animZombiWalkLeft.render(g, this.x, this.y, 0, true);
				}else{
					effectShadow.paint(g, this.x, this.y, false, paintObject);
					animZombiWalkRight.render(g, this.x, this.y, 0, true);
				}
			}
		}
		
	}
	
	public void update(int rectX, int rectY, int rectWidth, int rectHeight, AddedShape addedShape){
		
		if(isStop){
			// The zombie's box is narrowed to a strip from 3w/8 to 5w/8 and tested against the
			// middle half of the car rect; for w = 80 the strip starts 30 px in and is 20 px wide.
			// Losing overlap means the car has steered away.
			if(!Util.isRectCollision(addedShape.getX() + addedShape.getAdditionalX() + (getWidth() >> 2) + (getWidth() >> 3),
					y, (getWidth() >> 1) - (getWidth() >> 2), getHeight(),
					rectX + (rectWidth >> 2), rectY, rectWidth >> 1, rectHeight)){
				
				// The pre-death animation is picked by side: sequence 2 when the car's center is
				// left of the zombie, sequence 3 otherwise.
				if(rectX + (rectWidth >> 1) < addedShape.getX() + addedShape.getAdditionalX()){
					animZombiBeforeDie = new GAnim(ZombieRoadrashEngine.getInstance().getGtZombiBig(), 2);
				}else{
					
					animZombiBeforeDie = new GAnim(ZombieRoadrashEngine.getInstance().getGtZombiBig(), 3);
				}
				
				healthRemaning(health);
				isStop = false;
			}
			// While held, the shape moves up by the car speed on every update, so it keeps pace
			// with the car.
			addedShape.setY(addedShape.getY() -  Constant.getSpeedCar());
		}else{
			// Uses the center x stored by the last `paint`; the zombie faces right while it is
			// left of the car center, and left otherwise.
			if(x < ZombieRoadrashEngine.getInstance().getHeroCar().getxCenterOfCar()){
				isLeftWalk = false;
			}else{
				isLeftWalk = true;
			}
			// Both end points share `y`, so the walk is purely horizontal, advancing by `speed`
			// per update.
			lineWalker.init(addedShape.getX(), y, ZombieRoadrashEngine.getInstance().getHeroCar().getxCenterOfCar(), y );
			lineWalker.update(speed);
			addedShape.setX(lineWalker.getX());
		}
		
	}
	

	@Override
	public int getHeight() {
		return ZombieRoadrashEngine.getInstance().getGtZombiBig().getFrameHeight(5);
	}

	@Override
	public int getWidth() {
		return ZombieRoadrashEngine.getInstance().getGtZombiBig().getFrameWidth(5);
		 
	}

	
	@Override
	public AddedShape checkCollision(int rectX, int rectY, int rectWidth, int rectHeight, AddedShape addedShape) {
		// Movement runs before any early return, so the zombie still moves while the jetpack is
		// active.
		update(rectX, rectY, rectWidth, rectHeight, addedShape);
		if(Constant.IS_JETPACK_POWER){
			isStop = false;
			return null;
		}
		
		// The first test checks the car's four corner points against the full zombie rect. If
		// there is no overlap, or the zombie is already dying, nothing is returned.
		if(isCollitionOccured || !Util.isRectCollisionCar(ZombieRoadrashEngine.getInstance().getHeroCar().getPointsCorners()[0],
				ZombieRoadrashEngine.getInstance().getHeroCar().getPointsCorners()[1],
				ZombieRoadrashEngine.getInstance().getHeroCar().getPointsCorners()[2],
				ZombieRoadrashEngine.getInstance().getHeroCar().getPointsCorners()[3],
				addedShape.getX() + addedShape.getAdditionalX(),
				y, getWidth(), getHeight())){
			return null;
		}
		
		
		 if(addedShape.isCollisionOccured()){
			 return null;
		 }
		
		// A front hit, using the same narrow strip as `update`. With a shield, NOS or cutter power
		// the zombie dies at once; otherwise it starts holding the car.
		if(Util.isRectCollision(addedShape.getX() + addedShape.getAdditionalX() + (getWidth() >> 2) + (getWidth() >> 3),
				y, (getWidth() >> 1) - (getWidth() >> 2), getHeight(),
				rectX + (rectWidth >> 2), rectY, rectWidth >> 1, rectHeight)){
			
			
			if(Constant.IS_SHEILD_POWER_ACTIVE || Constant.IS_NOS_POWER_ACTIVE || Constant.IS_CUTTER_POWER){
				
				healthRemaning(health);
			}else{
				isStop = true;
				// Places the zombie center above the car's rect center by half the car height plus
				// half the zombie height; with rectY 500, rectHeight 200, height 100 and
				// additionalY 0, y becomes 350.
				addedShape.setY(rectY - (rectHeight >> 1) - (getHeight() >> 1) - addedShape.getAdditionalY());
			}
			
			return addedShape;
		}
		// The zombie overlaps the car but not its front strip, so it is a side hit: the zombie
		// dies and plays the side animation chosen as in `update`.
		if(!addedShape.isCollisionOccured()){
			if(rectX + (rectWidth >> 1) < addedShape.getX() + addedShape.getAdditionalX()){
				animZombiBeforeDie = new GAnim(ZombieRoadrashEngine.getInstance().getGtZombiBig(), 2);
				
			}else{
				animZombiBeforeDie = new GAnim(ZombieRoadrashEngine.getInstance().getGtZombiBig(), 3);
			}
			
			healthRemaning(health);
			isStop = false;
			return addedShape;
		}
		
		return null;
	}
	
	public void updateCheckBulletCollied(AddedShape addedShape){
	}

	/**
	 * Returns the center y stored by `paint`, not the shape's top-left.
	 */
	@Override
	public int getY() {
		return y;
		}

	@Override
	public int getX() {
		return x;
	}
}
