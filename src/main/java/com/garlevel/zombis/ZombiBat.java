package com.garlevel.zombis;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.fire.FireBlast;
import com.garlevel.fire.IFireListener;
import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GAnimListener;
import com.garlevel.runner.model.AddedShape;
import com.brivovia.zombieroadrash.Constant;
import com.brivovia.zombieroadrash.ZombieRoadrashEngine;

/**
 * Flying zombie that sweeps left and right across the car lane while rising up the screen at the
 * car's speed, and attacks each time it reaches a lane edge. Reaching an edge sets isAttack, paint
 * then plays the attack animation, and frameChanged fires a FireBlast at the hero car when that
 * animation reaches ATTACK_FRAME_ID. After four attacks, once it is within the top quarter of the
 * screen, or while nitro or jetpack power is on, it stops sweeping and falls at its own speed.
 * checkCollision only moves it and never reports a hit.
 */
public class ZombiBat extends Zombi implements IFireListener, GAnimListener {

	private static final int FRAME_ID_SHADOW = 6;
	private static final int ATTACK_FRAME_ID = 7;
	private int fireShot;
	private final int maxAllowedFire = 1;
	private GAnim animZombiFly, animZombiAttack;
	private GAnim animZombiDie;
	private boolean isAttack = false;
	private int sideMovingFlyOn = 0;
	/**
	 * Sideways step in pixels per update, shared by every bat.
	 */
	private static int speedSideMoving = 10;
	private boolean isMoveLeftSide = true;
	private int counterAttack = 0;
	public ZombiBat(int speed, int health) {
		super(speed, health);
		animZombiFly = new GAnim(ZombieRoadrashEngine.getInstance()
				.getGtZombiBat(), 0);
		animZombiAttack = new GAnim(ZombieRoadrashEngine.getInstance()
				.getGtZombiBat(), 1);

		animZombiDie = new GAnim(
				ZombieRoadrashEngine.getInstance().getGtEffect(), 0);
		
		// Registers the bat for frame changes of the attack animation, which is how fireAttack
		// gets called.
		animZombiAttack.setAnimListener(this);
		
	}

	public void reset() {
		animZombiDie.reset();

		animZombiFly.reset();

		animZombiAttack.reset();

		isCollitionOccured = false;
		isAttack = false;
		counterAttack = 0;
		isMoveLeftSide = true;
	}

	/**
	 * Reused buffer for the attack frame's collision rectangle.
	 */
	int[] pos = new int[4];
	public void paint(Canvas g, int _xPos,int _yPos,Paint paint) {
		
		x = _xPos + (getWidth() >> 1);
		// Draws half a frame above the given position.
		y = _yPos - (getHeight() >> 1);

		if (isCollitionOccured) {

			animZombiDie.render(g, x, y, 0, false);
			if (animZombiDie.isAnimationOver()) {
				animZombiDie.reset();
				isCollitionOccured = true;
				setIsVisible(false);
			}
		} else {

			if(isAttack) {
				animZombiAttack.render(g, x, y, 0, false);
				// The attack plays once, then the bat returns to its looping flight.
				if(animZombiAttack.isAnimationOver()) {
					animZombiAttack.reset();
					isAttack = false;
				}
			}else {
				animZombiFly.render(g, x, y, 0, true);
			}
		}
		
		// The shadow frame is drawn on every paint, whether dying or not.
		ZombieRoadrashEngine.getInstance().getGtZombiBat().DrawFrame(g, FRAME_ID_SHADOW, x, y, 0);

	}

	public void update(AddedShape addedShape) {
		
		
		
		// Setting counterAttack to 4 ends the sweeping for good, since only reset lowers it again.
		if(Constant.IS_NOS_POWER_ACTIVE || Constant.IS_JETPACK_POWER || Constant.IS_JETPACK_POWER) {
			counterAttack = 4;
			isAttack = false;
		}
		
		if(isAttack) {
			addedShape.setY(addedShape.getY() - Constant.getSpeedCar());
		}else {
			// Sweeps only while it has attacked fewer than four times and its y plus additionalY
			// is still below the top quarter of the screen.
			if (counterAttack< 4 && addedShape.getY()+addedShape.getAdditionalY()>Constant.HEIGHT>>2) {
				
				addedShape.setY(addedShape.getY() - Constant.getSpeedCar());
				
				sideMovingFlyOn = addedShape.getX();
				
				if(isMoveLeftSide) {
					// Example with a CAR_MOVING_MIN_X of 40: from x 100 it reaches 40 after six
					// steps of 10, is clamped there, turns right and counts an attack.
					sideMovingFlyOn -= speedSideMoving;
					if(sideMovingFlyOn<=Constant.CAR_MOVING_MIN_X) {
						isMoveLeftSide = false;
						sideMovingFlyOn = Constant.CAR_MOVING_MIN_X;
						counterAttack++;
						isAttack = true;
					}
				}else {
					sideMovingFlyOn += speedSideMoving;
					// The right edge is tested against the bat's right side, so it stops at
					// CAR_MOVING_MAX_X minus its width.
					if(sideMovingFlyOn+getWidth()>=Constant.CAR_MOVING_MAX_X) {
						isMoveLeftSide = true;
						sideMovingFlyOn = Constant.CAR_MOVING_MAX_X - getWidth();
						counterAttack++;
						isAttack = true;
					}
				}
				addedShape.setX(sideMovingFlyOn);
				
			} else {
				// Outside the sweep it falls down the screen by speed each update.
				setZombiSpeed(addedShape);
			}
		}

		
	}

	public int getHeight() {
		return ZombieRoadrashEngine.getInstance().getGtZombiBat()
				.getFrameHeight(0);
	}

	public int getWidth() {
		return ZombieRoadrashEngine.getInstance().getGtZombiBat()
				.getFrameWidth(0);
	}

	@Override
	public AddedShape checkCollision(int x, int y, int width, int height, AddedShape addedShape) {
		update(addedShape);
		// Returns null on every call, after moving the bat.
		return null;
	}


	private void fireAttack(int shooterX, int shooterY) {
		int targetX = ZombieRoadrashEngine.getInstance().getHeroCar().getX();
		int targetY = ZombieRoadrashEngine.getInstance().getHeroCar().getY();

		GAnim anim = new GAnim(ZombieRoadrashEngine.getInstance().getGtEffect(),
				5);
		GAnim animBlast = new GAnim(ZombieRoadrashEngine.getInstance()
				.getGtEffect(), 4);
		
		// Aims at the car's far side when its centre is right of the screen middle: with a WIDTH
		// of 480, car x 300 and width 60, the centre is 330, so targetX becomes 360.
		if((targetX + (ZombieRoadrashEngine.getInstance().getHeroCar().getWidth() >> 1)) > Constant.WIDTH >> 1) {
			targetX += ZombieRoadrashEngine.getInstance().getHeroCar().getWidth();
		}
		FireBlast blast = new FireBlast(shooterX, shooterY, targetX, targetY,
				anim, animBlast);
		// The bat is passed along as the blast's listener.
		ZombieRoadrashEngine.getInstance().addExternalBlast(blast, this);

	}

	public void setFireShot(int fireShot) {
		this.fireShot = fireShot;
	}

	public int getFireShot() {
		return fireShot;
	}

	public int getMaxAllowedFire() {
		return maxAllowedFire;
	}

	@Override
	public void animationOver(GAnim anim) {

	}

	@Override
	public void frameChanged(GAnim anim) {
		// Fires once per attack animation, at its attack frame; offsets from that frame's
		// collision rectangle place the shot's start relative to the bat's drawn x and y.
		if (anim.getCurrentFrame() == ATTACK_FRAME_ID) {

			pos = ZombieRoadrashEngine.getInstance().getGtZombiBat()
					.getCollisionRect(ATTACK_FRAME_ID, pos, 0);
			fireAttack(x + pos[0], y + pos[1]);
		}
	}
}
