/*
 * Runs a dog zombie that moves with the road until its shape passes a quarter of the visible
 * area's height, then charges up the screen. Each checkCollision call first runs update. While
 * charging, the dog's shape rises by the car speed each frame, and any other zombie it overlaps,
 * except dogs and bats, trades full-health damage with it. A hit from the hero car drains its
 * health and stops the charge.
 */
package com.garlevel.zombis;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GAnim;
import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.model.CustomShape;
import com.garlevel.util.Util;
import com.brivovia.zombieroadrash.Constant;
import com.brivovia.zombieroadrash.ZombieRoadrashEngine;

public class ZombiDog extends Zombi {

	private boolean isChasing = false;
	private GAnim animZombiWalk;
	private GAnim animZombiDie;
	private GAnim animZombiChasing;

	public ZombiDog(int speed, int health) {
		super(speed, health);
		animZombiWalk = new GAnim(ZombieRoadrashEngine.getInstance()
				.getGtZombiDog(), 0);
		animZombiDie = new GAnim(ZombieRoadrashEngine.getInstance()
				.getGtEffect(), 0);
		animZombiChasing = new GAnim(ZombieRoadrashEngine.getInstance()
				.getGtZombiDog(), 1);
		
	}

	public void reset() {
		animZombiDie.reset();
		animZombiWalk.reset();

		isCollitionOccured = false;
		isChasing = false;
	}

	public void paint(Canvas g, int _x, int _y, Paint paintObject) {
		// x and y keep the top-left corner from the last paint for checkCollisionOnZombis, while
		// the sprite is drawn centered on that box.
		x = _x;
		y = _y;
		_x += (getWidth() >>1);
		_y += (getHeight() >>1);
		if (isCollitionOccured) {
			animZombiDie.render(g, _x, _y, 0, false);
			if (animZombiDie.isAnimationOver()) {
				animZombiDie.reset();
				isCollitionOccured = true;
				setIsVisible(false);
			}
		} else {
			if (isChasing) {
				animZombiChasing.render(g, _x, _y, 0, true);
			} else {
				animZombiWalk.render(g, _x, _y, 0, true);
			}
		}
	}



	public void update(int rectX, int rectY, int rectWidth, int rectHeight,
			AddedShape addedShape) {
		// NOS or jetpack pauses the charge, and the dog falls back to the normal speed path until
		// the power ends.
		if (isChasing && !Constant.IS_NOS_POWER_ACTIVE
				&& !Constant.IS_JETPACK_POWER) {
			// Moving up the screen means subtracting the car speed from y.
			addedShape.setY(addedShape.getY() - Constant.getSpeedCar());
			checkCollisionOnZombis();
		} else {
			if (!isCollitionOccured) {
				// With rectY 0 and rectHeight 800, the charge starts once the shape's y plus
				// additionalY passes 200.
				if ((addedShape.getY() + addedShape.getAdditionalY()) > ((rectHeight >> 2) + rectY)) {
					isChasing = true;
				}
				setZombiSpeed(addedShape);
			}
		}
	}

	@Override
	public int getHeight() {
		return ZombieRoadrashEngine.getInstance().getGtZombiDog()
				.getFrameHeight(0);
	}

	@Override
	public int getWidth() {

		return ZombieRoadrashEngine.getInstance().getGtZombiDog()
				.getFrameWidth(0);
	}

	@Override
	public AddedShape checkCollision(int x, int y, int width, int height,
			AddedShape addedShape) {

	

		update(x, y, width, height, addedShape);
		if (Constant.IS_JETPACK_POWER) {
			addedShape = null;
		} else if (Util.isRectCollisionCar(ZombieRoadrashEngine.getInstance()
				.getHeroCar().getPointsCorners()[0], ZombieRoadrashEngine
				.getInstance().getHeroCar().getPointsCorners()[1],
				ZombieRoadrashEngine.getInstance().getHeroCar()
						.getPointsCorners()[2], ZombieRoadrashEngine
						.getInstance().getHeroCar().getPointsCorners()[3],
				addedShape.getX() + addedShape.getAdditionalX(), addedShape
						.getY() + addedShape.getAdditionalY(), getWidth(),
				getHeight())) {

			// The whole health goes in one hit, and the charge stops.
			if (!addedShape.isCollisionOccured()) {
				healthRemaning(health);
				isChasing = false;
			}
		} else {
			addedShape = null;
		}

		return addedShape;
	}

	public boolean isChasing() {
		return isChasing;
	}
	public void checkCollisionOnZombis() {
		// Walks the on-screen list from the end. The dog's box uses x and y from its last paint,
		// while each other zombie uses its shape position plus offsets.
		for (int i = RunnerManager.getManager().getOnScreenObjects().size() - 1; i >= 0; i--) {
			AddedShape objectZombis = (AddedShape) RunnerManager.getManager()
					.getOnScreenObjects().elementAt(i);
			if (objectZombis.getShape() instanceof CustomShape
					&& objectZombis.getShape() instanceof Zombi) {
				Zombi zombi = (Zombi) objectZombis.getShape();
				if (!(zombi instanceof ZombiDog))
					if (!(zombi instanceof ZombiBat))// Bat Doesn't get
														// Destroy with Dog
					{
						if (!zombi.isIsCollitionOccured()) {
							if (Util.isRectCollision(
									objectZombis.getX()
											+ objectZombis.getAdditionalX(),
									objectZombis.getY()
											+ objectZombis.getAdditionalY(),
									objectZombis.getShape().getWidth(),
									objectZombis.getShape().getHeight(), x, y,
									getWidth(), getHeight())) {
								// Each side loses the dog's full health, the other zombie first.
								// The dog's own health drops to zero, while a zombie with more
								// health than the dog survives.
								zombi.healthRemaning(this.health);
								healthRemaning(this.health);
							}
						}
					}
			}

		}
	}

}
