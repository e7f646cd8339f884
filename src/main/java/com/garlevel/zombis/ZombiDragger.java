/*
 * Drives a zombie that crosses the road on a diagonal and is tested against the hero car's corner
 * points. The constructor picks one of two directions. That choice sets both the sideways speed
 * and the walk animation. Each checkCollision call moves the zombie first and then tests it,
 * returning the shape on contact and null otherwise. paint records the anchor point and draws
 * either the walk or the death effect.
 */
package com.garlevel.zombis;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GAnim;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.util.Util;
import com.brivovia.zombieroadrash.Constant;
import com.brivovia.zombieroadrash.ZombieRoadrashEngine;

public class ZombiDragger extends Zombi {

	private GAnim animZombiWalk;
	private GAnim animZombiDie;
	/**
	 * Sideways step added to x on every live update; its sign follows the direction chosen in the
	 * constructor.
	 */
	int directionSpeed = 0;

	public ZombiDragger(int speed, int health) {
		super(speed, health);

		int direction = Util.getRandomNumber(0, 2);

		// Any result above 1 is folded into 1, so only 0 and 1 reach the angle and the animation
		// id below.
		if (direction > 1) {
			direction = 1;
		}

		// Direction 0 gives angle 45 and direction 1 gives 135; the shift by 14 brings speed times
		// Util.cos back down to speed units.
		directionSpeed = (speed * Util.cos((90 * direction) + 45)) >> 14;

		animZombiWalk = new GAnim(
				ZombieRoadrashEngine.getInstance().getGtZombiDraggerAndLady(),
				direction);
		animZombiDie = new GAnim(
				ZombieRoadrashEngine.getInstance().getGtEffect(), 1);

	}

	@Override
	public void reset() {
		animZombiDie.reset();
		animZombiWalk.reset();
		isCollitionOccured = false;
	}

	@Override
	public void paint(Canvas g, int x, int y, Paint paintObject) {
		this.x = x + (getWidth() >> 1);
		this.y = y + getHeight();
	

		if (isCollitionOccured) {
			animZombiDie.render(g, this.x, this.y, 0, false);
		} else {
		
			effectShadow.paint(g, this.x, this.y, false, paintObject);
			animZombiWalk.render(g, this.x, this.y, 0, true);
		}

	}

	@Override
	public void update(AddedShape addedShape) {
		if (isCollitionOccured) {
			// A hit zombie shifts y by minus the car speed until its death effect ends, then it is
			// hidden here rather than in paint.
			addedShape.setY(addedShape.getY() - Constant.getSpeedCar());
			if (animZombiDie.isAnimationOver()) {
				animZombiDie.reset();
				isCollitionOccured = true;
				setIsVisible(false);
			}
		} else {
			// A live zombie splits speed between the axes: with speed 10 and directionSpeed 7, x
			// moves 7 and y moves 3, so the two step sizes add up to speed.
			addedShape.setX(addedShape.getX() + directionSpeed);
			addedShape.setY(addedShape.getY()
					+ (speed - Math.abs(directionSpeed)));
		}

	}

	@Override
	public int getHeight() {
		return ZombieRoadrashEngine.getInstance()
				.getGtZombiDraggerAndLady().getFrameHeight(0);
	}

	@Override
	public int getWidth() {
		return ZombieRoadrashEngine.getInstance()
				.getGtZombiDraggerAndLady().getFrameWidth(0);
	}

	@Override
	public AddedShape checkCollision(int rectX, int rectY, int rectWidth,
			int rectHeight, AddedShape addedShape) {

		// setZombiSpeed runs before update, so update's diagonal step is applied on top of
		// whatever it sets.
		setZombiSpeed(addedShape);
		update(addedShape);
		if (Constant.IS_JETPACK_POWER) {
			addedShape = null;
		} else {
			if (Util.isRectCollisionCar(
				ZombieRoadrashEngine.getInstance().getHeroCar()
								.getPointsCorners()[0],
						ZombieRoadrashEngine.getInstance().getHeroCar()
								.getPointsCorners()[1],
						ZombieRoadrashEngine.getInstance().getHeroCar()
								.getPointsCorners()[2],
						ZombieRoadrashEngine.getInstance().getHeroCar()
								.getPointsCorners()[3],
						addedShape.getX() + addedShape.getAdditionalX(),
						addedShape.getY() + addedShape.getAdditionalY(),
						getWidth(), getHeight())) {
				// Health is taken only on the first contact; a shape already marked as collided is
				// still returned but costs no more health.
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
