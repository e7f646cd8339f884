/*
 * Drives the player's car. Steering input comes from touch halves or the accelerometer and sets
 * left/right key flags; angleSeting turns those flags into a steering angle theta (80 to 100, with
 * 90 straight) and a matching sprite frame. update then turns the angle into sideways motion, car
 * speed and collision points, and paint draws either the jetpack animations or the angled frame
 * with its shadow and a damage overlay chosen from health. load must run before reset, because
 * load's unload step drops the effects that reset recreates, and paint and update need both. theta
 * is static, so getHeroCarTheth and speedSeting read the same value.
 */
package com.garlevel.zombieroadrash.cars;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.gtantra.GAnimGroup;
import com.garlevel.gtantra.GTantra;
import com.garlevel.menu.MenuShopCar;
import com.garlevel.util.GameActivity;
import com.garlevel.util.Util;
import com.brivovia.zombieroadrash.AbilitiesOfCharecterManagement;
import com.brivovia.zombieroadrash.Constant;
import com.brivovia.zombieroadrash.Point;
import com.brivovia.zombieroadrash.ZombieRoadrashCanvas;
import com.brivovia.zombieroadrash.ZombieRoadrashEngine;
import com.brivovia.zombieroadrash.ZombieRoadrashMidlet;

public class HeroCar extends Car {

	// ///angle calculation///////////////////////////////////
	
	public static int MOVING_SPEED = 1;

	private GTantra gtHeroCar;
	/**
	 * for idle angle and moving right/left angle id
	 */
	private int angleCurrentOfCar = ANGLE_TOTAL;
	/**
	 * Frame index of the straight car; frames run from 0 to twice this, and angleSeting keeps the
	 * frame equal to theta minus 80, so theta 100 gives frame 20 and theta 80 gives frame 0.
	 */
	private static final int ANGLE_TOTAL = 10;
	private static final int ANGLE_DIFF = 1;
	/**
	 * Steering angle in degrees, 90 meaning straight; left raises it to at most 100 and right
	 * lowers it to at least 80, and only reset puts it back to 90 directly.
	 */
	private static int theta = 90;
	/**
	 * Extra sideways step carried into the next update; update recomputes it from the cosine of
	 * the angle, and a key release or pressing both sides sets it to 0.
	 */
	public int movingIncresingSpeed = 0;// moving increase based on angle

	// ///key status///////////////////////////////////////////
	private boolean isKeyPressedLeft = false;
	private boolean isKeyPressedRight = false;

	/**
	 * True while the car is pinned against the left or right road limit; paint then plays the dash
	 * animation and collision points use the straight frame.
	 */
	private boolean isSideDash = false;

	/**
	 * True while the car swings back toward 90 after steering stops or both sides are held;
	 * key-driven turning is blocked until theta is 90 again.
	 */
	private boolean isMoveCar = false;
	// //// xCenter of car when car move 90 it may have;
	private int xCenterOfCar;

	private Effect effectJetpackUp, effectJetpackDown, effectDamageCarHero, effectShadow;

	/**
	 * Last damage-overlay frame picked by paint; it is static so SmokeGenerator can read it to
	 * size the smoke trail.
	 */
	private static int damageCarFrameId = 0;

	/** animations **/
	private GAnimGroup animGroupCarHero;
	private final int ANIMID_MOVE_LEFT_HEROCARDASH = 0;
	private final int ANIMID_JETPACK_UP = 2;
	private final int ANIMID_JETPACK = 3;
	private final int ANIMID_JETPACK_DOWN = 4;

	public HeroCar() {
		super(MenuShopCar.getCarTypeCurrent());

		y = (Constant.HEIGHT >> 1) + (Constant.HEIGHT >> 2);
	}

	public void load() {
		loadHeroCarGt();

		gtHeroCar = ZombieRoadrashEngine.getGtCarHero();
		animGroupCarHero = new GAnimGroup(ZombieRoadrashEngine.getGtCarHero());
		// Size comes from the straight frame, so width and height stay fixed whatever angle is
		// drawn.
		width = ZombieRoadrashEngine.getGtCarHero().getFrameWidth(ANGLE_TOTAL);
		height = ZombieRoadrashEngine.getGtCarHero().getFrameHeight(ANGLE_TOTAL);
	}

	public void unload() {
		if (ZombieRoadrashEngine.getGtCarHero() != null) {
			ZombieRoadrashEngine.getGtCarHero().unload();
			ZombieRoadrashEngine.setGtCarHero(null);
		}
		animGroupCarHero = null;

		effectJetpackUp = null;
		effectJetpackDown = null;
		effectDamageCarHero = null;
		effectShadow = null;
	}

	public void loadHeroCarGt() {
		// Drops any previous sprite set and the effects first, so reset must follow to recreate
		// the effects.
		unload();
		ZombieRoadrashEngine.setGtCarHero(new GTantra());
		switch (carType) {
		case Constant.ID_CAR_TYPE_BASIC:
			ZombieRoadrashEngine.getGtCarHero().Load(GTantra.getFileByteData("/carherobasic.GT", ZombieRoadrashMidlet.getMidlet()), true);
			break;
		case Constant.ID_CAR_TYPE_JEEP:
			ZombieRoadrashEngine.getGtCarHero().Load(GTantra.getFileByteData("/carherojeep.GT", ZombieRoadrashMidlet.getMidlet()), true);
			break;
		case Constant.ID_CAR_TYPE_HUMMER:
			ZombieRoadrashEngine.getGtCarHero().Load(GTantra.getFileByteData("/carherohummer.GT", ZombieRoadrashMidlet.getMidlet()), true);
			break;
		case Constant.ID_CAR_TYPE_TRUK:
			ZombieRoadrashEngine.getGtCarHero().Load(GTantra.getFileByteData("/carherotruk.GT", ZombieRoadrashMidlet.getMidlet()), true);
			break;
		// An unknown car type leaves a new, unloaded GTantra in the engine.
		default:
			break;
		}
	}

	public void reset() {
		super.reset();

		// A failure is printed and swallowed, leaving the remaining effects unset even though
		// paint uses all four.
		try {
			effectJetpackUp = ZombieRoadrashEngine.getEffectGroupPowersEffect()
					.createEffect(Constant.EFFECT_POWER_ID_JETPACK_UP);
			effectJetpackUp.reset();

			effectJetpackDown = ZombieRoadrashEngine.getEffectGroupPowersEffect()
					.createEffect(Constant.EFFECT_POWER_ID_JETPACK_DOWN);
			effectJetpackDown.reset();

			effectDamageCarHero = ZombieRoadrashEngine.getEffectGroupPowersEffect()
					.createEffect(Constant.EFFECT_POWER_ID_CARHERO_DAMAGE);
			effectDamageCarHero.reset();

			effectShadow = ZombieRoadrashEngine.getEffectGroupPowersEffect()
					.createEffect(Constant.EFFECT_CARHERO_SHADOW);
			effectShadow.reset();

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		theta = 90;
		x = Constant.WIDTH >> 1;
		y = (Constant.HEIGHT >> 1) + getHeight();
		// The offset grows by a quarter of the height before each use, starting at minus half;
		// with height 80 the points sit at -20, 0, 20 and so on relative to y.
		int yPoint = -(height >> 1);
		for (int i = 0; i < Constant.HANGG_LEFT_POINT_OF_CAR.length; i++) {
			yPoint += (height >> 2);
			Constant.HANGG_LEFT_POINT_OF_CAR[i] = null;
			Constant.HANGG_RIGHT_POINT_OF_CAR[i] = null;
			Constant.HANGG_LEFT_POINT_OF_CAR[i] = new HangingPoint(yPoint);
			Constant.HANGG_RIGHT_POINT_OF_CAR[i] = new HangingPoint(yPoint);
		}

		isKeyPressedLeft = false;
		isKeyPressedRight = false;
		movingIncresingSpeed = 0;
		isSideDash = false;
		isMoveCar = false;
		angleCurrentOfCar = ANGLE_TOTAL;
		theta = 90;
	}

	/**
	 * The jetpack flags form three stages: active but not yet powered plays take-off once and then
	 * sets IS_JETPACK_POWER; active and powered loops the flight animation; powered but no longer
	 * active plays landing, returning early so nothing else is drawn, and clears the flag when it
	 * ends.
	 */
	public void paint(Canvas g, Paint paintObject) {

		/** JET Pack power is active **/
		if (Constant.IS_JETPACK_POWER_ACTIVE) {

			if (Constant.IS_JETPACK_POWER) {
				animGroupCarHero.getAnim(ANIMID_JETPACK).render(g, x, y, 0, true);
			} else {
				if (animGroupCarHero.getAnim(ANIMID_JETPACK_UP).isAnimationOver()) {
					Constant.IS_JETPACK_POWER = true;
					animGroupCarHero.getAnim(ANIMID_JETPACK_UP).reset();
					effectJetpackUp.reset();

				} else {
					animGroupCarHero.getAnim(ANIMID_JETPACK_UP).render(g, x, y, 0, false);
					effectJetpackUp.paint(g, x, y, false, (360 - ((theta - 90))), 0, 0, 0, paintObject);
				}
			}
		} else {

			/** JET Pack power is going down **/
			if (Constant.IS_JETPACK_POWER) {
				if (!animGroupCarHero.getAnim(ANIMID_JETPACK_DOWN).isAnimationOver()) {

					animGroupCarHero.getAnim(ANIMID_JETPACK_DOWN).render(g, x, y, 0, false);
					effectJetpackDown.paint(g, x, y, false, (360 - ((theta - 90))), 0, 0, 0, paintObject);
					return;
				} else {
					animGroupCarHero.getAnim(ANIMID_JETPACK_DOWN).reset();
					effectJetpackDown.reset();
					Constant.IS_JETPACK_POWER = false;
				}
			}

			if (!isSideDash) {
				effectShadow.paint(g, x, y, true, getHeroCarTheth(), 0, 0, 0, paintObject);
				gtHeroCar.DrawFrame(g, angleCurrentOfCar, x, y, 0);
			} else {
				animGroupCarHero.getAnim(ANIMID_MOVE_LEFT_HEROCARDASH).render(g, x, y, 0, true);
			}

			// Health is split into as many bands as the damage effect has frames. With original
			// health 100 and 10 frames, bands are 10 wide and nothing is drawn until health drops
			// below 95; health 94 gives frame 10 - 104/10 = 0, health 50 gives 4, and health 0
			// gives 9.
			int helthDivide = AbilitiesOfCharecterManagement.getOriganelHealthTypeOfCar()
					/ effectDamageCarHero.getMaxFrame();

			if (health < AbilitiesOfCharecterManagement.getOriganelHealthTypeOfCar()
					- (helthDivide >> 1)) {

				damageCarFrameId = effectDamageCarHero.getMaxFrame()
						- (health + helthDivide) / helthDivide;

				effectDamageCarHero.paintFrame(g, x, y, false, getHeroCarTheth(), 0, 0, 0,
						damageCarFrameId, paintObject);
			}
		}
	}

	private float valuePrevious;

	/**
	 * Readings inside the threshold are ignored without updating valuePrevious. A reading inside
	 * ±0.7, or a jump from one side of ±0.7 to the other, first releases both keys; then a reading
	 * above 0.7 presses left and one below -0.7 presses right. So previous 0.9 then -0.8 releases
	 * left and presses right in one call.
	 */
	public void accelorometerListener(float value) {
		if (Math.abs(value) <= Constant.CAR_STATIC_DELAY_THRASHHOLD) {
			return;
		}

		if ((value < .7 && value > -.7) || (valuePrevious < -.7 && value > .7)
				|| (valuePrevious > .7 && value < -.7)) {

			onKeyReleasedEvents(0);

		}
		if (value > .7) {
			onKeyPressedEvent(Constant.LEFT);
		} else if (value < -.7) {
			onKeyPressedEvent(Constant.RIGHT);

		}

		valuePrevious = value;
	}

	public void update() {

		/** if setting Accelorometoer mode is ON **/
		if (Constant.IS_ACCELEROMETOR_MODE) {
			accelorometerListener(GameActivity.accelerometerPoint_x);
		}

		/** when Game is End **/
		if (ZombieRoadrashEngine.getInstance().isEnd()) {
			setCarSpeed(-Constant.getSPEED_GAME());
			// After the game ends, the car drives up off the screen, and the win state is set once
			// its y passes above the top edge.
			if (this.getY() < 0) {
				ZombieRoadrashCanvas.getInstance().setGameState(Constant.GAME_CHALLENGE_WON);
			}
		}

		speedSeting(0, Constant.getSpeedGame_14(), 100);

		angleSeting();

		int movingCarSpeed = MOVING_SPEED;

		// Steering left (theta above 90) moves x left by the base step plus the carried speed,
		// capped at the car speed, while the left edge is inside the limit.
		if (x - (width >> 1) >= Constant.CAR_MOVING_MIN_X && theta > 90) {
			if (Constant.getSpeedCar() < movingIncresingSpeed + movingCarSpeed) {
				x -= Constant.getSpeedCar();
			} else {
				x -= movingIncresingSpeed + movingCarSpeed;
			}
			int movingX;
			if (isMoveCar) {
				movingX = (Util.cos(theta) * Constant.getSPEED_GAME()) >> 14;
			} else {
				// While still turning, the deviation from 90 is doubled: theta 100 uses cos 110
				// instead of cos 100, which gives a stronger push than during recentering.
				movingX = (Util.cos(theta + (theta - 90)) * Constant.getSPEED_GAME()) >> 14;
			}
			// cos is negative above 90, so negating it gives a positive step for the next update.
			movingIncresingSpeed = -(movingX * movingCarSpeed);

			// At the limit, x is clamped so the edge sits on it, and the side dash starts.
			if (x - (width >> 1) <= Constant.CAR_MOVING_MIN_X) {
				x = Constant.CAR_MOVING_MIN_X + (width >> 1);
				isSideDash = true;
			} else {
				isSideDash = false;
			}

		} else if (x + (getWidth() >> 1) <= Constant.CAR_MOVING_MAX_X && theta < 90) {
			if (Constant.getSpeedCar() < movingIncresingSpeed + movingCarSpeed) {
				x += Constant.getSpeedCar();
			} else {
				x += movingIncresingSpeed + movingCarSpeed;
			}
			int movingX;
			if (isMoveCar) {
				movingX = (Util.cos(theta) * Constant.getSPEED_GAME()) >> 14;
			} else {
				movingX = (Util.cos(theta + (theta - 90)) * Constant.getSPEED_GAME()) >> 14;
			}
			// Below 90 cos is positive, so no negation is needed here.
			movingIncresingSpeed = movingX * movingCarSpeed;

			if (x + (getWidth() >> 1) >= Constant.CAR_MOVING_MAX_X) {
				x = Constant.CAR_MOVING_MAX_X - (getWidth() >> 1);
				isSideDash = true;
			} else {
				isSideDash = false;
			}

		}

		int angleCurrentOfCarTmp = angleCurrentOfCar;
		if (isSideDash) {
			// During a side dash the dash animation is drawn, so the collision points use the
			// straight frame.
			angleCurrentOfCarTmp = ANGLE_TOTAL;
		}

		int[] pos1 = new int[4];
		/** collision rect 0 - Left Back Point **/
		pos1 = gtHeroCar.getCollisionRect(angleCurrentOfCarTmp, pos1, 0);
		Point leftBackPoint = new Point(x + pos1[0], y + pos1[1]);

		/** collision rect 1 - Right Back Point **/
		pos1 = gtHeroCar.getCollisionRect(angleCurrentOfCarTmp, pos1, 1);
		Point rightBackPoint = new Point(x + pos1[0], y + pos1[1]);

		// Corner points are created once and then moved in place, so the array from
		// getPointsCorners stays current.
		for (int i = 0; i < pointsCorners.length; i++) {
			/** collision rects from 3 on - corner points **/
			pos1 = gtHeroCar.getCollisionRect(angleCurrentOfCarTmp, pos1, i + 3);
			if (pointsCorners[i] == null) {
				pointsCorners[i] = new Point(x + pos1[0], y + pos1[1]);
			} else {
				pointsCorners[i].setX(x + pos1[0]);
				pointsCorners[i].setY(y + pos1[1]);
			}
		}

		/** collision rect 2 - Center Point **/
		pos1 = gtHeroCar.getCollisionRect(angleCurrentOfCarTmp, pos1, 2);
		xCenterOfCar = x + pos1[0];

		// setUncontrolCar forced a key flag; clearing it here after angleSeting has used it limits
		// the forced turn to one step.
		if (isUncontorl) {
			isUncontorl = false;
			isKeyPressedLeft = false;
			isKeyPressedRight = false;
			isMoveCar = false;
		}
	}

	/**
	 * One key alone turns theta and the frame by 2 per update within 80 to 100. Otherwise an
	 * off-centre car swings back 2 degrees per update through two single steps.
	 */
	private void angleSeting() {

		if (!isMoveCar && isKeyPressedLeft && !isKeyPressedRight) {
			if (theta < 100) {
				theta += 2;
				angleCurrentOfCar += 2;
				if (angleCurrentOfCar > ANGLE_TOTAL + ANGLE_TOTAL) {
					angleCurrentOfCar = ANGLE_TOTAL + ANGLE_TOTAL;
				}
			}
		} else if (!isMoveCar && isKeyPressedRight && !isKeyPressedLeft) {
			if (theta > 80) {
				theta -= 2;
				angleCurrentOfCar -= 2;

				if (angleCurrentOfCar < 0) {
					angleCurrentOfCar = 0;
				}
			}

		} else if (theta == 90 && angleCurrentOfCar == ANGLE_TOTAL) {
			isMoveCar = false;
		} else {
			isMoveCar = true;
			if (theta < 90) {
				thetaLess90();
				thetaLess90();
			} else if (theta > 90) {
				thetaGrater90();
				thetaGrater90();
			}
			if (theta == 90) {
				isMoveCar = false;
			}
		}
	}

	/**
	 * Steps one degree back from a right turn and advances the frame by one, shifting x by the
	 * change in frame width so the sprite does not jump; widths 60 then 56 move x right by 4. The
	 * right limit is checked again afterwards.
	 */
	private void thetaLess90() {
		if (theta < 90) {
			theta++;
			int widthImg1 = gtHeroCar.getFrameWidth(angleCurrentOfCar);
			angleCurrentOfCar = angleCurrentOfCar + 1;
			int widthImg2 = gtHeroCar.getFrameWidth(angleCurrentOfCar);

			int diff1 = widthImg1 - widthImg2;
			x = x + diff1;

			if (x + (getWidth() >> 1) >= Constant.CAR_MOVING_MAX_X) {
				x = Constant.CAR_MOVING_MAX_X - (getWidth() >> 1);
				isSideDash = true;
			} else {
				isSideDash = false;
			}
		}
	}

	/**
	 * Mirror of thetaLess90 for a left turn: x moves the other way by the width change, and the
	 * left limit is checked again.
	 */
	private void thetaGrater90() {
		if (theta > 90) {
			theta--;
			int widthImg1 = gtHeroCar.getFrameWidth(angleCurrentOfCar);
			angleCurrentOfCar = angleCurrentOfCar - 1;
			int widthImg2 = gtHeroCar.getFrameWidth(angleCurrentOfCar);

			int diff1 = widthImg1 - widthImg2;
			x = x - diff1;

			if (x - (width >> 1) <= Constant.CAR_MOVING_MIN_X) {
				x = Constant.CAR_MOVING_MIN_X + (width >> 1);
				isSideDash = true;
			} else {
				isSideDash = false;
			}

		}
	}

	public void pointerPressed(int x, int y) {

		/** if settings Accelorometer is OFF **/
		if (!Constant.IS_ACCELEROMETOR_MODE) {
			// The left half of the screen steers left and the right half steers right; a touch
			// exactly on the middle does nothing.
			if (x < Constant.WIDTH >> 1) {
				onKeyPressedEvent(Constant.LEFT);
			} else if (x > Constant.WIDTH >> 1) {
				onKeyPressedEvent(Constant.RIGHT);
			}
		}
	}

	public void pointerReleased(int x, int y) {
		/** if settings Accelorometer is OFF **/
		if (!Constant.IS_ACCELEROMETOR_MODE) {
			onKeyReleasedEvents(0);
		}
	}

	public void pointerDragged(int x, int y) {

	}

	private void onKeyPressedEvent(int key) {
		// Input is ignored during the countdown.
		if (ZombieRoadrashCanvas.getInstance().getGameState() == Constant.GAME_1_2_3_RUN) {
			return;
		}

		if (Util.isLeftPressed(key)) {
			isKeyPressedLeft = true;

		} else if (Util.isRightPressed(key)) {
			isKeyPressedRight = true;

		}

		// Holding both sides clears the carried speed and starts recentering.
		if (isKeyPressedLeft && isKeyPressedRight) {
			movingIncresingSpeed = 0;
			isMoveCar = true;
		}
	}

	/**
	 * Whichever key is passed, both flags end up cleared, along with the carried speed and the
	 * side dash.
	 */
	private void onKeyReleasedEvents(int key) {
		if (isKeyPressedLeft && isKeyPressedRight) {

			if (Util.isRightPressed(key)) {
				isKeyPressedRight = false;
			}
			if (Util.isLeftPressed(key)) {
				isKeyPressedLeft = false;
			}

			isKeyPressedLeft = false;
			isKeyPressedRight = false;

		} else {
			isKeyPressedLeft = false;
			isKeyPressedRight = false;
		}
		movingIncresingSpeed = 0;

		isSideDash = false;
	}

	public boolean isKeyPressedLeft() {
		return isKeyPressedLeft;
	}

	public boolean isKeyPressedRight() {
		return isKeyPressedRight;
	}

	public void setIsKeyPressedLeft(boolean isKeyPressedLeft) {
		this.isKeyPressedLeft = isKeyPressedLeft;
	}

	public void setIsKeyPressedRight(boolean isKeyPressedRight) {
		this.isKeyPressedRight = isKeyPressedRight;

	}

	private boolean isUncontorl = false;

	public void setUncontrolCar(boolean isMoveOnLeftSide) {
		/** When Shiled and Jet pack is not in Active State **/
		if (Constant.IS_SHEILD_POWER_ACTIVE || Constant.IS_JETPACK_POWER) {
			return;
		}
		// Otherwise the game speed drops by a fixed amount, health is passed to setHealth, and one
		// side's key flag is forced so the next update turns the car that way.
		Constant.setSPEED_GAME(Constant.getSpeedGame_14()
				- Constant.DAMAGE_SPEED_BY_SIMPLE_ZOMBI_BIG);
		setHealth(Constant.DAMAGE_HEALTH_BY_ZOMBI_BAT);

		isUncontorl = true;
		/** True when Move To left Side **/
		if (isMoveOnLeftSide) {
			isKeyPressedLeft = true;
			isKeyPressedRight = false;
		} else {
			isKeyPressedRight = true;
			isKeyPressedLeft = false;
		}

	}

	public void speedSeting(int theta, int speed, int length) {
		// The car speed is the game speed minus its cosine share at the static theta: at 90 the
		// cosine is 0 and the car gets the full game speed, and any turn lowers it.
		int speedCar = (Util.cos(HeroCar.theta) * Constant
				.getSpeedGame_14()) >> 14;
		Constant.setSpeedCar(Constant.getSpeedGame_14() - Math.abs(speedCar));
	}

	public int getTheta() {
		return theta;
	}

	private Point[] pointsCorners = new Point[4];

	public int getxCenterOfCar() {
		return xCenterOfCar;
	}

	public void setXOriginal(int diff) {
		x += diff;
	}

	public Point[] getPointsCorners() {
		return pointsCorners;
	}

	public static int getDamageCarFrameId() {
		return damageCarFrameId;
	}

	public Effect getEffectDamageCarHero() {
		return effectDamageCarHero;
	}

	/**
	 * Gives the rotation for the shadow and damage overlay: 0 during a side dash, 360 when
	 * straight, otherwise 360 minus twice the deviation, so theta 100 gives 340 and theta 80 gives
	 * 380.
	 */
	public static int getHeroCarTheth() {

		int thetaTmp = (theta - 90);
		return (ZombieRoadrashEngine.getInstance().getHeroCar().isSideDash ? 0
				: (thetaTmp >= 0 && thetaTmp <= 0 ? 360 - (thetaTmp)
						: (360 - (thetaTmp * 2))));

	}

}
