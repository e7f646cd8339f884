/*
 * Runs a zombie that walks until the hero car comes within 3/8 of the screen height, then jumps
 * along a line to the car's center. It rides the bonnet, damaging the car each time its attack
 * animation completes, and dies once it stops overlapping the car. `checkCollision` drives
 * `update` every frame, which moves the shape and advances the phases from walk to jump (`isJump`)
 * to attack (`isAttack`). `checkCollision` then sets the dying side once the rider is thrown.
 * `paint` chooses animations from these same flags, creating the take-off and landing animations
 * itself if `update` has not already done so.
 */
package com.garlevel.zombis;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.garlevel.gtantra.GAnim;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.util.LineWalker;
import com.garlevel.util.Util;
import com.garlevel.zombieroadrash.cars.Car;
import com.brivovia.zombieroadrash.Constant;
import com.brivovia.zombieroadrash.ZombieRoadrashEngine;

public class ZombiBonnetOnCar extends Zombi{

	/**
	 * Phase flags: neither flag means walking; dying is tracked separately by
	 * `isCollitionOccured`.
	 */
	private boolean isJump = false, isAttack = false;
	private boolean isLeftJump = false, isDieLeft = false;
	private GAnim animZombiWalk, animZombiDie, animZombiJump, animZombiAfterJump, animZombiAttack, animZombiBeforeJump, animZombiBeforeDieLeft, animZombiBeforeDieRight;
	/**
	 * Static and shared by all instances; each constructor rescales it from a base of 15 through
	 * `port()`.
	 */
	private static int SPEED_OF_JUMP = 15;
	/**
	 * Number of attack-phase updates before the zombie can be thrown off.
	 */
	private static final int WAIT_TIME = 50;
	private int waitCounter;
	/**
	 * Null until the jump starts, which makes the jump trigger fire only once; `reset` clears it
	 * so a reused zombie can jump again.
	 */
	private LineWalker lineWalker;
	
	public ZombiBonnetOnCar(int speed, int health) {
		super(speed, health);
		port();
		
		lineWalker = null;
		animZombiWalk = new GAnim(ZombieRoadrashEngine.getInstance().getGtZombiBonetOnCarAndHanger(), 0);
		animZombiDie = new GAnim(ZombieRoadrashEngine.getInstance().getGtEffect(), 1);
		animZombiJump = new GAnim(ZombieRoadrashEngine.getInstance().getGtZombiBonetOnCarAndHanger(), 2);
		animZombiAttack = new GAnim(ZombieRoadrashEngine.getInstance().getGtZombiBonetOnCarAndHanger(), 4);
		animZombiBeforeDieLeft = new GAnim(ZombieRoadrashEngine.getInstance().getGtZombiBonetOnCarAndHanger(), 7);
		animZombiBeforeDieRight = new GAnim(ZombieRoadrashEngine.getInstance().getGtZombiBonetOnCarAndHanger(), 6);
	}
	
	public static void port() {
		SPEED_OF_JUMP = Constant.portSingleValueOnHeight(15);
	}
	
	
	@Override
	public void reset() {
		animZombiDie.reset();
		animZombiWalk.reset();
		animZombiAttack.reset();
		animZombiJump.reset();
		animZombiBeforeDieLeft.reset();
		animZombiBeforeDieRight.reset();
		isCollitionOccured = false;
		isJump = false;
		lineWalker = null;
		isAttack = false;
		isDieLeft = false;
		isLeftJump = false;
		waitCounter = 0;
	}
	
	
	@Override
	public void paint(Canvas g, int x, int y, Paint paintObject) {
		this.x = x;
		this.y = y;
		
		if(isCollitionOccured){
			// The side pre-death animation plays until it ends, then the shared death effect
			// plays; when that ends it is rewound and the zombie is hidden.
			if(isDieLeft){
				if(animZombiBeforeDieLeft.isAnimationOver()){
					animZombiDie.render(g, x, y, 0, false);
					if(animZombiDie.isAnimationOver()){
						animZombiDie.reset();
						isCollitionOccured = true;
						setIsVisible(false);
					}
				}else{
					animZombiBeforeDieLeft.render(g, x, y, 0, false);
				}
			}else{
				if(animZombiBeforeDieRight.isAnimationOver()){
					animZombiDie.render(g, x, y, 0, false);
					if(animZombiDie.isAnimationOver()){
						animZombiDie.reset();
						isCollitionOccured = true;
						setIsVisible(false);
					}
				}else{
					animZombiBeforeDieRight.render(g, x, y, 0, false);
				}
			}
		}else if(isJump){
			// This fallback picks the take-off animation by screen half, the same way `update`
			// does.
			if(animZombiBeforeJump == null){
				if(x < Constant.WIDTH >> 1){
					animZombiBeforeJump = new GAnim(ZombieRoadrashEngine.getInstance().getGtZombiBonetOnCarAndHanger(), 13);
				}else{
					animZombiBeforeJump = new GAnim(ZombieRoadrashEngine.getInstance().getGtZombiBonetOnCarAndHanger(), 1);
				}
			}
			// After take-off, the flight animation loops until `update` ends the jump.
			if(animZombiBeforeJump.isAnimationOver()){
				animZombiJump.render(g, x, y, 0, true);
			}else{
				animZombiBeforeJump.render(g, x, y, 0, false);
			}
		}else if(isAttack){
			if(animZombiAfterJump == null){
				if(isLeftJump){
					animZombiAfterJump = new GAnim(ZombieRoadrashEngine.getInstance().getGtZombiBonetOnCarAndHanger(), 14);
				}else{
					animZombiAfterJump = new GAnim(ZombieRoadrashEngine.getInstance().getGtZombiBonetOnCarAndHanger(), 3);
				}
			}
			
			if(animZombiAfterJump.isAnimationOver()){
				animZombiAttack.render(g, x, y, 0, false);
				// Every completed attack cycle rewinds the animation and applies
				// `DAMAGE_HEALTH_BY_ZOMBI_BONNET` through `Car.setHealth`, so damage repeats for
				// as long as the attack lasts.
				if(animZombiAttack.isAnimationOver()){
					animZombiAttack.reset();
					Car.setHealth(Constant.DAMAGE_HEALTH_BY_ZOMBI_BONNET);
				}
			}else{
				animZombiAfterJump.render(g, x, y, 0, false);
			}
		}else{
			animZombiWalk.render(g, x, y, 0, true);
		}
		// Leaves the shared paint set to white for whatever draws next.
		paintObject.setColor(Color.WHITE);
	}
	
	public void update(AddedShape addedShape, int rectX, int rectY, int rectWidth, int rectHeight){
		if(isAttack){
			// Counts attack updates; only `reset` sets it back to zero.
			waitCounter++;
			// stay on the bonnet until the wait is over and the player steers away
			if(waitCounter < WAIT_TIME || !ZombieRoadrashEngine.getInstance().getHeroCar().isKeyPressedLeft() &&
					!ZombieRoadrashEngine.getInstance().getHeroCar().isKeyPressedRight()){
				addedShape.setX(ZombieRoadrashEngine.getInstance().getHeroCar().getxCenterOfCar());
			}
			// Y is pinned to the car top, offset by the additional Y and the road speed, plus a
			// quarter of the zombie's height.
			addedShape.setY(rectY  - addedShape.getAdditionalY() - Constant.getSpeedCar() + (getHeight() >> 2));
		}else{
			
			// The jump starts when the vertical gap between the car top and the zombie is under
			// HEIGHT/4 + HEIGHT/8; for a HEIGHT of 800 that is 300 px.
			if(lineWalker == null && Math.abs(rectY - (addedShape.getY() + addedShape.getAdditionalY()))
					< (Constant.HEIGHT >> 2) + (Constant.HEIGHT >> 3)){
				isJump = true;
				// The jump side is chosen by screen half: the left half uses sequence 13 and marks
				// a left jump, the right half uses sequence 1.
				if(addedShape.getX() < Constant.WIDTH >> 1){
					isLeftJump = true;
					animZombiBeforeJump = new GAnim(ZombieRoadrashEngine.getInstance().getGtZombiBonetOnCarAndHanger(), 13);
				}else{
					isLeftJump = false;
					animZombiBeforeJump = new GAnim(ZombieRoadrashEngine.getInstance().getGtZombiBonetOnCarAndHanger(), 1);
				}
				lineWalker = new LineWalker();
				lineWalker.init(addedShape.getX(), addedShape.getY() + addedShape.getAdditionalY(),
						ZombieRoadrashEngine.getInstance().getHeroCar().getxCenterOfCar() , rectY);
			}
			
			// Before the jump, movement is delegated to `setZombiSpeed`; after landing neither
			// branch runs, because the attack branch above handles it.
			if(lineWalker == null){
				setZombiSpeed(addedShape);
			}else if(isJump){
				setZombiBangOnSpeed(addedShape, rectX, rectY, rectWidth, rectHeight);
			}
		}
	}
	private void setZombiBangOnSpeed(AddedShape addedShape, int rectX, int rectY,int rectWidth, int rectHeight){
		
		// Advances the jump by `SPEED_OF_JUMP` along the line; once the walker is over, the zombie
		// lands and the side-specific landing animation is created.
		lineWalker.update(SPEED_OF_JUMP);
		if(lineWalker.isOver()){
			isJump = false;
			isAttack = true;
			if(isLeftJump){
				animZombiAfterJump = new GAnim(ZombieRoadrashEngine.getInstance().getGtZombiBonetOnCarAndHanger(), 14);
			}else{
				animZombiAfterJump = new GAnim(ZombieRoadrashEngine.getInstance().getGtZombiBonetOnCarAndHanger(), 3);
			}
		}else{
			// The line is rebuilt each step from the new position to the car's current center, so
			// the jump path bends to follow the car.
			addedShape.setX(lineWalker.getX());
			addedShape.setY(lineWalker.getY() - addedShape.getAdditionalY());
			lineWalker.init(addedShape.getX(), addedShape.getY() + addedShape.getAdditionalY(),
					ZombieRoadrashEngine.getInstance().getHeroCar().getxCenterOfCar() , rectY);
		}
	}

	@Override
	public int getHeight() {
		return ZombieRoadrashEngine.getInstance().getGtZombiBonetOnCarAndHanger().getFrameHeight(0);
		 
	}

	@Override
	public int getWidth() {
		return ZombieRoadrashEngine.getInstance().getGtZombiBonetOnCarAndHanger().getFrameWidth(0);
		
	}

	@Override
	public AddedShape checkCollision(int rectX, int rectY, int rectWidth, int rectHeight, AddedShape addedShape) {
		if(Constant.IS_JETPACK_POWER){
			isAttack = false;
			isJump = false;
			
			return null;
		}
		
		update(addedShape, rectX, rectY, rectWidth, rectHeight);
		
		 // Throw-off is checked only after the full wait in attack, and not if the shape has
		 // already collided.
		 if(waitCounter <  WAIT_TIME || !isAttack || addedShape.isCollisionOccured()){
			 return null;
		 }
		
		// the zombie falls off once it no longer overlaps the car
		if(!Util.isRectCollision(addedShape.getX() + addedShape.getAdditionalX() - (getWidth() >> 2),
				addedShape.getY() + addedShape.getAdditionalY(), getWidth() >> 1, getHeight() >> 1,
				rectX + (rectWidth >> 2), rectY, rectWidth >> 1, rectHeight)){
			// The zombie's box (w/2 wide and h/2 tall, starting w/4 left of the shape) no longer
			// touches the middle half of the car, so the zombie is knocked off and dies.
			isJump = false;
			isAttack = false;
			healthRemaning(health);
			// It falls toward the side of the car center it ended up on.
			if(addedShape.getX() + addedShape.getAdditionalX() < ZombieRoadrashEngine.getInstance().getHeroCar().getxCenterOfCar()){
				isDieLeft = true;
			}else{
				isDieLeft = false;
			}
			return addedShape;
		}
		
		return null;
	 }
	
	

}
