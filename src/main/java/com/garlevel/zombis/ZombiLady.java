/*
 * Drives a zombie that walks straight down at the standard zombie speed and is tested against the
 * hero car's corner points. checkCollision moves it through update and then tests it, returning
 * the shape on contact and null otherwise. After a hit, the shape's y shifts by minus the car
 * speed while paint plays the death effect, and paint then hides the zombie.
 */
package com.garlevel.zombis;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GAnim;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.util.Util;
import com.brivovia.zombieroadrash.Constant;
import com.brivovia.zombieroadrash.ZombieRoadrashEngine;

public class ZombiLady extends Zombi {

	
	private GAnim animZombiWalk;
	private GAnim animZombiDie;

	public ZombiLady(int speed, int health) {
		super(speed, health);

		animZombiWalk = new GAnim(ZombieRoadrashEngine.getInstance().getGtZombiDraggerAndLady(), 2);
		animZombiDie = new GAnim(ZombieRoadrashEngine.getInstance().getGtEffect(), 1);
		
	}

	@Override
	public void reset() {
		animZombiDie.reset();
		animZombiWalk.reset();
		isCollitionOccured = false;
	}

	@Override
	public void paint(Canvas g, int x, int y, Paint paintObject) {
		// x and y are stored as the bottom-centre point that both animations are drawn at.
		this.x = x + (getWidth() >> 1);
		this.y = y + getHeight();
		

		if (isCollitionOccured) {
			animZombiDie.render(g, this.x, this.y, 0, false);
			// Hiding happens here in paint, once the death effect has finished.
			if (animZombiDie.isAnimationOver()) {
				animZombiDie.reset();
				isCollitionOccured = true;
				setIsVisible(false);
			}
		} else {
			effectShadow.paint(g, this.x, this.y, false, paintObject);
			animZombiWalk.render(g, this.x, this.y, 0, true);
		}

	}

	@Override
	public void update(AddedShape addedShape) {
		if (isCollitionOccured) {
			addedShape.setY(addedShape.getY() - Constant.getSpeedCar());
		} else {
			setZombiSpeed(addedShape);
		}

	}

	@Override
	public int getHeight() {
		// Size comes from frame 4 of the shared sheet, whichever animation is showing.
		return ZombieRoadrashEngine.getInstance()
				.getGtZombiDraggerAndLady().getFrameHeight(4);
	}

	@Override
	public int getWidth() {
		return ZombieRoadrashEngine.getInstance()
				.getGtZombiDraggerAndLady().getFrameWidth(4);
	}

	@Override
	public AddedShape checkCollision(int rectX, int rectY, int rectWidth,
			int rectHeight, AddedShape addedShape) {

		// update runs even under the jetpack power, so the zombie keeps moving though null is
		// returned.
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
							.getPointsCorners()[3], addedShape.getX()
							+ addedShape.getAdditionalX(), addedShape.getY()
							+ addedShape.getAdditionalY(), getWidth(),
					getHeight())) {
				// Only the first contact takes health; later overlaps still return the shape.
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
