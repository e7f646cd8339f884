/*
 * Drives a zombie that walks down the road, leaps at the hero car and clings to one of its sides
 * until it dies. Motion runs through checkCollision, which calls update each tick. The zombie
 * walks until it is close to the car, then claims a hanging point from a shared static list and
 * follows a LineWalker toward it. Once the walk ends, or it touches the car, it hangs, pinned
 * beside the car and tested against other on-screen objects. Each end of a hanging animation
 * shifts the car's x and calls Car.setHealth; paint picks the animation from the same state flags.
 */
package com.garlevel.zombis;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GAnimListener;
import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.model.CustomShape;
import com.garlevel.runner.model.ImageShape;
import com.garlevel.util.LineWalker;
import com.garlevel.util.Util;
import com.garlevel.zombieroadrash.cars.Car;
import com.garlevel.zombieroadrash.cars.HangingPoint;
import com.brivovia.zombieroadrash.Constant;
import com.brivovia.zombieroadrash.ZombieRoadrashEngine;

public class ZombiHanger extends Zombi implements GAnimListener {
	private boolean isJump = false;
	/**
	 * Null means the zombie has not started a jump since the last reset; checkCollision picks its
	 * hit box by this.
	 */
	private LineWalker lineWalker;
	private boolean isHanging = false;
	/**
	 * Side of the car the zombie clings to; set when the jump starts and used for the pinned x,
	 * the death offset, the hit box and the hanging animation.
	 */
	private boolean isHangOnLeftSideOfCar = true;
	/**
	 * Hanging point this zombie claimed; its y plus the car's rectY is the jump target.
	 */
	private HangingPoint yRandomHangingPointOnCar;

	private GAnim animZombiWalk;
	private GAnim animZombiDie;
	private GAnim animZombiHangingLeft;
	private GAnim animZombiHangingRight;
	private GAnim animZombiJump;
	/**
	 * Jump step per update and car push per finished hanging animation; port rewrites both from
	 * the base values 15 and 2.
	 */
	private static int SPEED_OF_JUMP = 15;
	private static int MOVE_CAR_ON_SIDE_SPEED = 2;
	/**
	 * Ids of the two hanging animations; animationOver tells them apart by these.
	 */
	private static final int ID_ANIM_HANGGING_RIGHT = 10;
	private static final int ID_ANIM_HANGGING_LEFT = 11;

	public ZombiHanger(int speed, int health) {
		super(speed, health);
		// port runs for every new instance, but it always scales the same literal bases, so
		// repeated calls give the same values.
		port();
		animZombiWalk = new GAnim(ZombieRoadrashEngine.getInstance().getGtZombiBonetOnCarAndHanger(), 8);
		animZombiDie = new GAnim(ZombieRoadrashEngine.getInstance().getGtEffect(), 1);
		animZombiHangingLeft = new GAnim(ZombieRoadrashEngine.getInstance().getGtZombiBonetOnCarAndHanger(), ID_ANIM_HANGGING_LEFT);
		// Only the two hanging animations report to this listener, so animationOver hears from
		// these two alone.
		animZombiHangingLeft.setAnimListener(this);
		animZombiHangingRight =  new GAnim(ZombieRoadrashEngine.getInstance().getGtZombiBonetOnCarAndHanger(), ID_ANIM_HANGGING_RIGHT);
		animZombiHangingRight.setAnimListener(this);
		animZombiJump = new GAnim(ZombieRoadrashEngine.getInstance().getGtZombiBonetOnCarAndHanger(), 9);
	}
	
	public static void port() {
		SPEED_OF_JUMP = Constant.portSingleValueOnHeight(15);
		MOVE_CAR_ON_SIDE_SPEED = Constant.portSingleValueOnHeight(2);		
	}

	@Override
	public void reset() {
		animZombiDie.reset();
		animZombiWalk.reset();
		isCollitionOccured = false;
		isJump = false;
		isHanging = false;
		// Clearing lineWalker lets a reused zombie walk again and start a fresh jump.
		lineWalker = null;
	}

	@Override
	public void paint(Canvas g, int x, int y, Paint paintObject) {
		// Drawing uses the bottom-centre point, but x and y keep the top-left corner, which
		// checkCollision and checkCollisionOnZombis build their boxes from.
		int xToSet = x + (getWidth() >> 1);
		int yToSet = y + getHeight();
		this.x = x;
		this.y = y;
		// Hanging takes precedence over dying, dying over jumping, and jumping over walking.
		if (isHanging) {
			if (isHangOnLeftSideOfCar) {
				animZombiHangingLeft.render(g, xToSet, yToSet, 0, true);
			} else {
				animZombiHangingRight.render(g, xToSet, yToSet, 0, true);
			}
		} else if (isCollitionOccured) { //Die Zombi
			// A zombie on the left side has its death effect drawn one width further left.
			if (isHangOnLeftSideOfCar) {
				animZombiDie.render(g, xToSet - getWidth(), yToSet, 0, false);
			} else {
				animZombiDie.render(g, xToSet, yToSet, 0, false);
			}

			// Visibility is dropped here in paint once the death effect has played.
			if (animZombiDie.isAnimationOver()) {
				animZombiDie.reset();
				isCollitionOccured = true;
				setIsVisible(false);
			}
		} else if (isJump) { // Jump Zombi
			animZombiJump.render(g, xToSet, yToSet, 0, true);
		} else {
			animZombiWalk.render(g, xToSet, yToSet, 0, true);
		}

	}

	public void update(int rectX, int rectY, int rectWidth, int rectHeight, AddedShape addedShape) {
		if (isCollitionOccured) {
			// A hit ends hanging, so the shape stops following the car, and frees its point.
			if (isHanging && yRandomHangingPointOnCar != null) {
				yRandomHangingPointOnCar.setIsHangged(false);
			}
			isHanging = false;
		}

		// While hanging, y shifts by minus the car speed and x is pinned beside the car: rectX 200
		// with width 80 gives 160 on the left side and 280 on the right.
		if (isHanging) {
			addedShape.setY(addedShape.getY() - Constant.getSpeedCar());

			if (isHangOnLeftSideOfCar) {
				addedShape.setX(rectX - (rectWidth >> 1));
			} else {
				addedShape.setX(rectX + rectWidth);
			}
			checkCollisionOnZombis();
		} else {

			// During a jump this shift is overwritten by setZombiBangOnSpeed unless the walk is
			// already over on this update.
			if (isJump) {
				addedShape.setY(addedShape.getY() - Constant.getSpeedCar());
			}

			// The jump starts once the zombi's bottom passes the car's middle and it is within
			// 5/16 of WIDTH of the car centre, 150 px at width 480. Only reset clears lineWalker,
			// so this happens at most once per reset.
			if (lineWalker == null
					&& (addedShape.getY() + addedShape.getAdditionalY()) > (rectY + (rectHeight >> 1))
					&& Math.abs(addedShape.getX() - (rectX + (rectWidth >> 1))) < ((Constant.WIDTH >> 2) + (Constant.WIDTH >> 4))) {

				isJump = true;

				lineWalker = new LineWalker();

				// The side comes from comparing the car centre with the zombie x: rectX 200 and
				// width 80 give centre 240, so a zombie at x 180 hangs on the left.
				if ((rectX + (rectWidth >> 1)) > addedShape.getX()) {
					isHangOnLeftSideOfCar = true;
					// The first free point on the shared static list is claimed and marked. Its
					// death releases it.
					for (int i = 0; i < Constant.HANGG_LEFT_POINT_OF_CAR.length; i++) {
						if (!Constant.HANGG_LEFT_POINT_OF_CAR[i]
								.isIsHangged()) {
							Constant.HANGG_LEFT_POINT_OF_CAR[i]
									.setIsHangged(true);
							yRandomHangingPointOnCar = Constant.HANGG_LEFT_POINT_OF_CAR[i];
							break;
						}
					}

					// If no free point was found and none is held yet, a random one is reused
					// without being marked, so two hangers may share it.
					if (yRandomHangingPointOnCar == null) {
						yRandomHangingPointOnCar = Constant.HANGG_LEFT_POINT_OF_CAR[Util
								.getRandomNumber(
										0,
										Constant.HANGG_LEFT_POINT_OF_CAR.length- 1)];
					}

				} else {
					isHangOnLeftSideOfCar = false;
					for (int i = 0; i < Constant.HANGG_RIGHT_POINT_OF_CAR.length; i++) {
						if (!Constant.HANGG_RIGHT_POINT_OF_CAR[i]
								.isIsHangged()) {
							Constant.HANGG_RIGHT_POINT_OF_CAR[i]
									.setIsHangged(true);
							yRandomHangingPointOnCar = Constant.HANGG_RIGHT_POINT_OF_CAR[i];
							break;
						}
					}

					if (yRandomHangingPointOnCar == null) {
						yRandomHangingPointOnCar = Constant.HANGG_RIGHT_POINT_OF_CAR[Util
								.getRandomNumber(
										0,
										Constant.HANGG_RIGHT_POINT_OF_CAR.length - 1)];
					}
				}

				// Target x is rectX + rectWidth for both sides; the start is the shape's bottom
				// edge, y plus additionalY.
				lineWalker.init(addedShape.getX(), addedShape.getY()
						+ addedShape.getAdditionalY(), rectX + rectWidth,
						yRandomHangingPointOnCar.getY() + rectY);

			} else if (lineWalker == null) {
				// Before the jump the shape moves at the normal zombie speed.
				setZombiSpeed(addedShape);
			} else {
				setZombiBangOnSpeed(rectX, rectY, rectWidth, rectHeight, addedShape);
			}

		}
	}

	/**
	 * Moves the jump forward by SPEED_OF_JUMP along the LineWalker and copies its point into the
	 * shape, taking off additionalY because the walker tracks the bottom edge. While unfinished,
	 * the walker restarts from the new point toward the current car position, since the car
	 * rectangle changes between calls. A finished walk turns into hanging unless the zombie is
	 * already dying.
	 */
	private void setZombiBangOnSpeed(int rectX, int rectY, int rectWidth,
			int rectHeight, AddedShape addedShape) {
		if (lineWalker.isOver() && !isCollitionOccured) {
			isJump = false;
			isHanging = true;
		} else {
			lineWalker.update(SPEED_OF_JUMP);
			addedShape.setX(lineWalker.getX());
			addedShape.setY(lineWalker.getY() - addedShape.getAdditionalY());

			if (!lineWalker.isOver()) {
				lineWalker.init(addedShape.getX(),
						addedShape.getY() + addedShape.getAdditionalY(),
						rectX + rectWidth, yRandomHangingPointOnCar.getY()
								+ rectY);
			}
		}
	}

	@Override
	public int getHeight() {
		// Size comes from frame 23 of the shared sheet, whichever animation is showing.
		return ZombieRoadrashEngine.getInstance()
				.getGtZombiBonetOnCarAndHanger().getFrameHeight(23);
	}

	@Override
	public int getWidth() {
		return ZombieRoadrashEngine.getInstance()
				.getGtZombiBonetOnCarAndHanger().getFrameWidth(23);
	}
	
	
	/**
	 * Tests this hanging zombie's box, the top-left x and y saved in paint moved down by half its
	 * height, against every on-screen object from last to first. An overlapping zombie not yet
	 * hit, other than a hanger or bat, loses health along with this one; both calls pass this
	 * zombie's health. A collidable image shape costs only this zombie health.
	 */
	public void  checkCollisionOnZombis(){
		for (int i = (RunnerManager.getManager().getOnScreenObjects().size() - 1); i >= 0; i--) {
			AddedShape objectZombis = (AddedShape) RunnerManager.getManager().getOnScreenObjects().elementAt(i);
			if (objectZombis.getShape() instanceof CustomShape) {
				if (objectZombis.getShape() instanceof Zombi) {
					Zombi zombi=(Zombi)(objectZombis.getShape());
					if(zombi instanceof ZombiHanger || zombi instanceof ZombiBat){
						
					}else{
						 if(!zombi.isIsCollitionOccured()){
							if (Util.isRectCollision(objectZombis.getX() + objectZombis.getAdditionalX(), objectZombis.getY()
									+ objectZombis.getAdditionalY(), objectZombis.getShape().getWidth(),
									objectZombis.getShape().getHeight(), x,
									y + (getHeight() >> 1), getWidth(),
									getHeight())) {
								zombi.healthRemaning(health);
								healthRemaning(health);
							}
						}
					}
				}
			} else {
				ImageShape imgObj;
				AddedShape collidableObject = ((AddedShape) RunnerManager.getManager().getOnScreenObjects().elementAt(i));
				if (collidableObject.getShape() instanceof ImageShape) {
					imgObj = ((ImageShape) objectZombis.getShape());

					if (imgObj.isIsCollidable()) {
						if (Util.isRectCollision(collidableObject.getX() + collidableObject.getAdditionalX(),
								collidableObject.getY() + collidableObject.getAdditionalY(),
								collidableObject.getShape().getWidth(),
								collidableObject.getShape().getHeight(), x,
								y + (getHeight() >> 1), getWidth(),
								getHeight())) {
							healthRemaning(health);
						}
					}

				}
			}
			
			

		}
	}

	@Override
	public AddedShape checkCollision(int rectX, int rectY, int rectWidth,
			int rectHeight, AddedShape addedShape) {
		// Under the jetpack power, update is skipped and null is returned.
		if(Constant.IS_JETPACK_POWER){
			addedShape =null;
		}else{
			update(rectX, rectY, rectWidth, rectHeight, addedShape);
			// Non-null comes back only from the two kill paths below; every other path ends in
			// null.
			if (lineWalker == null) {
				// Before any jump, touching the car kills the zombie and frees any point it holds.
				if (Util.isRectCollision(x - (getWidth() >> 1), y, getWidth(),
						getHeight(), rectX, rectY, rectWidth, rectHeight)) {
					if (isJump || isHanging) {
						
					} else {
						isHanging = false;
						healthRemaning(health);
						if (yRandomHangingPointOnCar != null) {
							yRandomHangingPointOnCar.setIsHangged(false);
						}
						return addedShape;
					}
				}
			} else {

				// After the jump starts, the box sits toward the car. On the right side it is one
				// width left and one height down from x, y. On the left it is one width right and
				// half a height down.
				if (!isHangOnLeftSideOfCar && Util.isRectCollision(x - getWidth(), y + getHeight(), getWidth(),
						getHeight(), rectX, rectY, rectWidth, rectHeight)
						|| isHangOnLeftSideOfCar && Util.isRectCollision(x + getWidth(), y + (getHeight() >> 1),
								getWidth(), getHeight(), rectX, rectY,
								rectWidth, rectHeight)) {
					
					if (isHanging || isCollitionOccured) {
						
					} else {
						// First contact ends the jump early and snaps the shape to the walker's x
						// and final y.
						isJump = false;
						isHanging = true;

						addedShape.setX(lineWalker.getX());
						addedShape.setY(lineWalker.getFinalY() - addedShape.getAdditionalY());
					}

					// Once the right edge x + width is at or below CAR_MOVING_MIN_X, or x is at or
					// above CAR_MOVING_MAX_X, a shape not yet marked collided kills the hanger,
					// frees its point and is returned.
					if (!addedShape.isCollisionOccured() && (addedShape.getX() + getWidth() <= Constant.CAR_MOVING_MIN_X
							|| addedShape.getX() >= Constant.CAR_MOVING_MAX_X)) {
						isHanging = false;
						healthRemaning(health);
						if (yRandomHangingPointOnCar != null) {
							yRandomHangingPointOnCar.setIsHangged(false);
						}
						return addedShape;
					}

				}
			}
			addedShape = null;

		}
		return addedShape;

	}

	/**
	 * Per-frame events need no handling; only the end of a hanging animation matters.
	 */
	@Override
	public void frameChanged(GAnim anim) {

	}

	/**
	 * Each reported end of a hanging animation passes -MOVE_CAR_ON_SIDE_SPEED for a left hanger,
	 * or +MOVE_CAR_ON_SIDE_SPEED for a right one, to setXOriginal, and gives Car.setHealth the
	 * hanger damage constant.
	 */
	@Override
	public void animationOver(GAnim anim) {

		if(anim.getAnimId()==ID_ANIM_HANGGING_LEFT){
			ZombieRoadrashEngine.getInstance().getHeroCar().setXOriginal(-MOVE_CAR_ON_SIDE_SPEED);
			Car.setHealth(Constant.DAMAGE_HEALTH_BY_ZOMBI_HANGGER);
		}else if(anim.getAnimId()==ID_ANIM_HANGGING_RIGHT){
			ZombieRoadrashEngine.getInstance().getHeroCar().setXOriginal( MOVE_CAR_ON_SIDE_SPEED);
			Car.setHealth(Constant.DAMAGE_HEALTH_BY_ZOMBI_HANGGER);
		}
	}
}
