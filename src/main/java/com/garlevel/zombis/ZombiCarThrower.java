/*
 * Runs a roadside zombie that throws one car at the hero once its shape comes within half a screen
 * height of the visible area. If it dies before throwing, it spawns a falling car instead. Each
 * checkCollision call first runs update, which can start the throw animation, and then tests the
 * hero car's four corner points against the zombie's rectangle. paint records the sprite's
 * bottom-center anchor in x and y and picks a throw animation by screen side. The throw animations
 * call back frameChanged, which reads an offset from frame 4 and hands it to carAttack to launch a
 * ZombiCar through the engine.
 */
package com.garlevel.zombis;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GAnimListener;
import com.garlevel.helper.SoundManager;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.util.LineWalker;
import com.garlevel.util.Util;
import com.brivovia.zombieroadrash.Constant;
import com.brivovia.zombieroadrash.ZombieRoadrashEngine;

public class ZombiCarThrower extends Zombi implements GAnimListener {
	private GAnim animZombiStand;
	private GAnim animZombiDie;
	/**
	 * Filled by getCollisionRect in frameChanged; only pos[0] and pos[1] are read, as offsets from
	 * the paint anchor.
	 */
	private int[] pos = new int[4];
	private boolean isCarThrowAnim = false;
	/**
	 * Set by carAttack; while it is still false at death, healthRemaning spawns the dropped car.
	 */
	private boolean isCarThrown = false;
	private static final int FRAME_ID_CAR_THROW_ANIM = 4;
	/**
	 * Counts throws started; update starts one only while this is below 1, and reset leaves it
	 * unchanged.
	 */
	private int couterCarThroing = 0;
	private GAnim animZombiCarThrowLeft;
	private GAnim animZombiCarThrowRight;

	public ZombiCarThrower(int speed, int health) {
		super(speed, health);
		animZombiStand = new GAnim(ZombieRoadrashEngine.getInstance()
				.getGtZombiCarThrower(), 0);
		animZombiDie = new GAnim(ZombieRoadrashEngine.getInstance()
				.getGtEffect(), 1);
		animZombiCarThrowLeft = new GAnim(ZombieRoadrashEngine.getInstance()
				.getGtZombiCarThrower(), 1);
		animZombiCarThrowRight = new GAnim(ZombieRoadrashEngine.getInstance()
				.getGtZombiCarThrower(), 3);
		// Only the two throw animations get this listener, so frameChanged runs only while a throw
		// plays.
		animZombiCarThrowLeft.setAnimListener(this);
		animZombiCarThrowRight.setAnimListener(this);
	}

	public void reset() {
		animZombiDie.reset();
		animZombiStand.reset();
		animZombiCarThrowLeft.reset();
		animZombiCarThrowRight.reset();

		isCollitionOccured = false;
		isCarThrowAnim = false;
		isCarThrown = false;
	}

	public void paint(Canvas g, int _x, int _y, Paint paintObject) {
		// The anchor is the sprite's bottom-center: _x 100 with width 60 gives x 130, and y is the
		// feet line. frameChanged and healthRemaning reuse these values.
		x = _x + (getWidth() >> 1);
		y = _y + getHeight();
		if (isCollitionOccured) {
			animZombiDie.render(g, x, y, 0, false);
			if (animZombiDie.isAnimationOver()) {
				animZombiDie.reset();
				isCollitionOccured = true;
				setIsVisible(false);
			}
		} else {
			if (isCarThrowAnim) {
				// Compares the sprite's right edge with the screen center. With WIDTH 480, x 130
				// and width 60 the edge is 160 < 240, so a zombie on the left half plays
				// animZombiCarThrowRight.
				if (x + (getWidth() >> 1) < (Constant.WIDTH >> 1)) {
					animZombiCarThrowRight.render(g, x, y, 0, false);
				} else {
					animZombiCarThrowLeft.render(g, x, y, 0, false);
				}
			} else {
				animZombiStand.render(g, x, y, 0, true);
			}
		}
	}



	public void update(AddedShape addedShape, int rectX, int rectY,
			int rectWidth, int rectHeight) {
		if (isCollitionOccured) {
			isCarThrowAnim = false;
		} else {
			// Shift binds tighter than <, so the bound is half the screen height: HEIGHT 800,
			// rectY 0 and a shape at y 350 give 350 < 400, which starts the throw.
			if (couterCarThroing < 1
					&& Math.abs(rectY
							- (addedShape.getY() + addedShape.getAdditionalY())) < Constant.HEIGHT >> 1) {

				isCarThrowAnim = true;
				couterCarThroing++;
			}
			// Runs on every live frame, whether or not a throw started.
			setZombiSpeed(addedShape);
		}
	}

	@Override
	public int getHeight() {
		return ZombieRoadrashEngine.getInstance().getGtZombiCarThrower()
				.getFrameHeight(FRAME_ID_CAR_THROW_ANIM);
	}

	@Override
	public int getWidth() {
		return ZombieRoadrashEngine.getInstance().getGtZombiCarThrower()
				.getFrameWidth(FRAME_ID_CAR_THROW_ANIM);
	}

	@Override
	public AddedShape checkCollision(int x, int y, int width, int height,
			AddedShape addedShape) {

		// update runs before the hit test, so the throw can start on frames without a hit.
		update(addedShape, x, y, width, height);
		// While the jetpack power is on, no hit is reported and null is returned.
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

			// Takes the zombie's whole health, so one hit kills it; a shape already marked as
			// collided is not damaged again.
			if (!addedShape.isCollisionOccured()) {
				healthRemaning(health);
			}
		} else {
			addedShape = null;
		}

		return addedShape;
	}



	private void carAttack(int _x, int _y) {
		isCarThrown = true;

		LineWalker lineWalker = new LineWalker();
		int random;
			// Uses the same right-edge test as paint, so the car flies into the opposite half. On
			// the left side the target x is random between _x + width + WIDTH/2 and
			// CAR_MOVING_MAX_X. On the right side it lies between CAR_MOVING_MIN_X and _x -
			// WIDTH/2. Both ends share _y, so the car moves only horizontally.
			if (_x + (getWidth() >> 1) < (Constant.WIDTH >> 1)) {
				random = Util.getRandomNumber(_x + getWidth()
						+ (Constant.WIDTH >> 1), Constant.CAR_MOVING_MAX_X);
				
				lineWalker.init(_x, _y, random, _y);
				// Each side builds its ZombiCar from its own animation ids in the car thrower
				// sheet: 4 and 7 here, 2 and 6 below.
				GAnim animBlast = new GAnim(ZombieRoadrashEngine.getInstance()
						.getGtZombiCarThrower(), 4);
				GAnim animCarDown = new GAnim(ZombieRoadrashEngine
						.getInstance().getGtZombiCarThrower(), 4);
				GAnim gAnimShadow = new GAnim(ZombieRoadrashEngine
						.getInstance().getGtZombiCarThrower(), 7);
				ZombieRoadrashEngine.getInstance().addZombiCar(
						new ZombiCar(lineWalker, animCarDown, gAnimShadow,
								animBlast, ZombieRoadrashEngine.getInstance()
										.getGtZombiCarThrower()));

			} else {
				random = Util.getRandomNumber(Constant.CAR_MOVING_MIN_X,
						_x - (Constant.WIDTH >> 1));
				lineWalker.init(_x, _y, random, _y);
				GAnim animBlast = new GAnim(ZombieRoadrashEngine.getInstance()
						.getGtZombiCarThrower(), 2);
				GAnim animCarDown = new GAnim(ZombieRoadrashEngine
						.getInstance().getGtZombiCarThrower(), 2);
				GAnim gAnimShadow = new GAnim(ZombieRoadrashEngine
						.getInstance().getGtZombiCarThrower(), 6);
				ZombieRoadrashEngine.getInstance().addZombiCar(
						new ZombiCar(lineWalker, animCarDown, gAnimShadow,
								animBlast, ZombieRoadrashEngine.getInstance()
										.getGtZombiCarThrower()));
			}
	}

	@Override
	public void animationOver(GAnim anim) {
		
	}

	@Override
	public void frameChanged(GAnim anim) {
		// pos is overwritten with the frame 4 collision rect, and its first two values shift the
		// car's start from the paint anchor.
		if (anim.getCurrentFrame() == FRAME_ID_CAR_THROW_ANIM) {
			pos = ZombieRoadrashEngine
					.getInstance()
					.getGtZombiCarThrower()
					.getCollisionRect(FRAME_ID_CAR_THROW_ANIM, pos,
							0);
			carAttack(x + pos[0], y + pos[1]);
		}
	}

	@Override
	public void healthRemaning(int healthReducing) {
		this.health -= healthReducing;
		if (this.health <= 0) {
			isCollitionOccured = true;
			SoundManager.getInstance().playSound(SoundManager.SOUND_ZOMBIE_DIE_BIG);
			ZombieRoadrashEngine.getInstance().addMovingCoin();
			
			
			// a car not yet thrown drops straight down when the zombie dies
			if (!isCarThrown) {
				LineWalker lineWalker = new LineWalker();
				// The target is SPEED_GAME_MAX pixels above the anchor from the last paint, with x
				// unchanged.
				lineWalker.init(x, y, x, y - Constant.SPEED_GAME_MAX);
				GAnim animBlast = new GAnim(ZombieRoadrashEngine.getInstance()
						.getGtZombiCarThrower(), 2);
				GAnim animCarDown = new GAnim(ZombieRoadrashEngine
						.getInstance().getGtZombiCarThrower(), 2);
				GAnim gAnimShadow = new GAnim(ZombieRoadrashEngine
						.getInstance().getGtZombiCarThrower(), 6);
				ZombieRoadrashEngine.getInstance().addZombiCar(
						new ZombiCar(lineWalker, animCarDown, gAnimShadow,
								animBlast, ZombieRoadrashEngine.getInstance()
										.getGtZombiCarThrower()));

			}

		}

	}

}
