/*
 * Zombie that walks in one of eight random directions, splitting its speed between a horizontal
 * part taken from the cosine of the direction angle and a vertical remainder. checkCollision moves
 * it through update and then tests it against the hero car's corners. A hit kills it outright and
 * returns the shape; otherwise null is returned. paint draws it walking over its shadow, or plays
 * the death effect once and then hides it.
 */
package com.garlevel.zombis;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GAnim;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.util.Util;
import com.brivovia.zombieroadrash.Constant;
import com.brivovia.zombieroadrash.ZombieRoadrashEngine;

public class ZombiAllDirection extends Zombi {

	/**
	 * Any result of 8 or more is clamped to 7 in the constructor, so the angle direction * 45 runs
	 * in 45-degree steps from 0 to 315.
	 */
	public int direction = Util.getRandomNumber(0, 8);
	int directionSpeed;
	private GAnim animZombiWalk, animZombiDie;

	public ZombiAllDirection(int speed, int health) {
		super(speed, health);

		if(direction>=8) {
			direction = 7;
		}
		// Horizontal speed is Util.cos(direction * 45) times speed, shifted right 14 bits;
		// vertical movement uses what that part leaves of speed.
		directionSpeed = (Util.cos(direction * 45) * speed >> 14);
		animZombiWalk = new GAnim(ZombieRoadrashEngine.getInstance()
				.getGtZombiAllDirection(), direction);

		animZombiDie = new GAnim(ZombieRoadrashEngine.getInstance().getGtEffect(), 1);
	}

	public void reset() {
		animZombiDie.reset();

		animZombiWalk.reset();
		isCollitionOccured = false;
	}

	public void paint(Canvas g, int _xPos,int _yPos,Paint paint) {
		// Anchors drawing at the bottom centre of the frame.
		x = _xPos + (getWidth() >> 1);
		y = _yPos + getHeight();
		
		if (isCollitionOccured) {
			animZombiDie.render(g, x, y, 0, false);
			// The death effect plays once, and then the zombie is hidden.
			if (animZombiDie.isAnimationOver()) {
				animZombiDie.reset();
				isCollitionOccured = true;
				setIsVisible(false);
			}
		} else {
			effectShadow.paint(g, x, y, false, paint);
			animZombiWalk.render(g, x, y, 0, true);
		}
	}

	public void update(AddedShape addedShape) {
		addedShape.setX(addedShape.getX()+ directionSpeed);
		// Directions 5 to 7 move up the screen and 0 to 4 move down; a direction whose cosine term
		// is zero puts all of speed into vertical motion.
		if (direction > 4) {
			addedShape.setY(addedShape.getY() - (speed - Math.abs(directionSpeed)));
		}else{
			addedShape.setY(addedShape.getY() + (speed - Math.abs(directionSpeed)));
		}

		// A dead zombie also drifts up by the car's speed.
		if(isCollitionOccured) {
			addedShape.setY(addedShape.getY() - Constant.getSpeedCar());
		}
	}

	public int getHeight() {
		return ZombieRoadrashEngine.getInstance().getGtZombiAllDirection().getFrameHeight(
				0);
	}

	public int getWidth() {
		return ZombieRoadrashEngine.getInstance().getGtZombiAllDirection().getFrameWidth(
				0);
	}

	@Override
	public AddedShape checkCollision(int x, int y, int width, int height, AddedShape addedShape) {
		
		update(addedShape);
		// While jetpack power is on, nothing collides.
		if (Constant.IS_JETPACK_POWER) {
			addedShape = null;
		} else {
			
			if (Util.isRectCollisionCar(
					ZombieRoadrashEngine.getInstance().getHeroCar()
							.getPointsCorners()[0], ZombieRoadrashEngine
							.getInstance().getHeroCar().getPointsCorners()[1],
					ZombieRoadrashEngine.getInstance().getHeroCar()
							.getPointsCorners()[2], ZombieRoadrashEngine
							.getInstance().getHeroCar().getPointsCorners()[3],
						addedShape.getX() + addedShape.getAdditionalX(),
						addedShape.getY() + addedShape.getAdditionalY(),
						getWidth(), getHeight())) {
				// Damage equals current health, so one hit kills; the hit is skipped when the
				// shape has already recorded a collision.
				if (!addedShape.isCollisionOccured()) {
					healthRemaning(health);
				}
			} else {
				addedShape = null;
			}
		}
		return addedShape;
	}

}
