/*
 * Flies a homing missile at one locked target. init launches it on a parabolic arc toward the
 * target's position. Once the arc ends, update turns it one sprite frame per tick until it faces
 * the target, then follows a straight line there, turning and re-aiming each time a line ends. A
 * hit, or the target reporting its own collision, stops movement; paint then plays a blast
 * animation and sets isDie when it finishes. init must run before update or paint, since both use
 * the locked target and the path.
 */
package com.garlevel.zombieroadrash.weapons;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GTantra;
import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.model.CustomShape;
import com.garlevel.util.LineWalker;
import com.garlevel.util.ParabolicPathMissile;
import com.garlevel.util.Util;
import com.garlevel.zombis.Zombi;
import com.brivovia.zombieroadrash.Constant;

public class Missile {

	
	private static final int LAUNCH_HEIGHT = 5;

	IZombiLocked locakedObject;
	GTantra gtantra;
	private int currentX;
	private int currentY;
	private boolean collisionOccured;
	private final static int MISSILE_SPEED = 15;
	private final static int MISSILE_TURN_RADIOUS = 3;
	/**
	 * Sprite frame ids, one per heading step; the array's 24 entries set TOTAL_FRAMES and
	 * therefore the 15-degree step.
	 */
	private static int[] frameRedicrectionalArray = { 16, 77, 17, 78, 18, 79,
			19, 85, 20, 84, 21, 83, 22, 82, 23, 81, 24, 80, 13, 74, 14, 75, 15, 76 };

	private int theta;
	private int lastX;
	private int lastY;

	ParabolicPathMissile parabolicPath;
	LineWalker linePath = new LineWalker();

	boolean isTargetSearching = false;
	private boolean isDie;

	/**
	 * port rescales the shared attack radius each time a missile is built. The blast animation is
	 * created once here and reused on every impact.
	 */
	public Missile(GTantra weapon, GTantra blast) {
		this.gtantra = weapon;
		port();
		gAnimMissileBlast = new GAnim(blast, 4);
	}

	public void init(int currentx, int currenty,
			IZombiLocked locakedObject) {
		this.locakedObject = locakedObject;
		parabolicPath = new ParabolicPathMissile();
		// Every launch restarts in parabola mode with no collision, and lastX = -1 marks that
		// there is no previous position yet.
		isInParabola = true;
		collisionOccured = false;
		parabolicPath.ballInit(currentx, currenty, locakedObject.getX(),
				locakedObject.getY(), LAUNCH_HEIGHT, null, 0);
	
		currentX = currentx;
		currentY = currenty;
		lastX = -1;
		isTargetSearching = true;

	}

	public void paint(Canvas canvas , Paint paintObject) {
		// After impact, the missile sprite is replaced by the blast at the impact point. isDie is
		// set only here, so the shooter's removal depends on paint being called.
		if(isCollisionOccured()){
		    if( gAnimMissileBlast.isAnimationOver()) {
		    	isDie = true;
		    	return ;
		    }
			
			gAnimMissileBlast.render(canvas, getX(), getY(), 0, false);
		}else{
			gtantra.DrawFrame(canvas, frameRedicrectionalArray[latestFrame], getX(), getY(), 0);
		}
	}

	public int getX() {
		return currentX;
	}

	public int getY() {
		return currentY;
	}

	int diffAngle = 1;
	private int centerX;
	private int centerY;
	private int latestFrame;
	private boolean isInParabola;
	private boolean isTurning;
	private int thetaPaint;
	
	public void update() {
		// A target already hit by something else also ends this missile, which stops where it is.
		if (!collisionOccured) {
			if (locakedObject.isIsCollitionOccured()) {
				collisionOccured = true;
			}
		}
		if(!collisionOccured){
			// For a 40 by 80 target at (100, 200), the narrowed target box spans x 90 to 110 and y
			// 180 to 200.
			int width = getWidth();
			int height = getHeight();
			int widthTarget = locakedObject.getWidth();
			int heightTarget = locakedObject.getHeight();
			
			// Hit box is centred on the missile; the target box is a narrowed strip around its position
			if (com.garlevel.util.Util.isRectCollision(getX()-(width>>1) , getY()-(height>>1), getWidth(), getHeight(), locakedObject.getX() -(widthTarget>>2) , locakedObject.getY()-(heightTarget>>2), locakedObject.getWidth()>>1, locakedObject.getHeight()>>2)) {
				collided();
			}	
			
			// A finished parabola or line starts a turn, and while turning, turnNShoot runs every
			// tick until the heading matches.
			if (!isTurning) {
				 if (isInParabola && parabolicPath.isMissileOver()) {
					turnNShoot();
				} else if (!isInParabola && linePath.isOver()) {
					turnNShoot();
				}
			}

			if (isTurning) {
				turnNShoot(); // continue ...
			} else if (isInParabola) {
				// The arc advances by MISSILE_SPEED (15) per tick and the straight line by 20.
				parabolicPath.update(MISSILE_SPEED);
				currentX = parabolicPath.getX();
				currentY = parabolicPath.getY();
			} else {
				 linePath.update(20);
				 currentX = linePath.getX();
				 currentY = linePath.getY();
			}
			// While turning, turnNShoot drives latestFrame; otherwise the heading is derived from
			// the last step's movement.
			if (!isTurning) {
				latestFrame = getFrameIndex(lastX, lastY , getX(), getY());
			}
	
			// The first tick has no previous position, so a fixed starting frame index replaces
			// the one just computed.
			if(lastX == -1)
				latestFrame = 18;
			
			lastX = getX();		lastY = getY();
		}
	}
	private void turnNShoot() {
		// The desired frame comes from the angle to the target's current position: at 15 degrees
		// per frame, 100 degrees gives 100 / 15 % 24 = 6.
		int  desiredFrame =Util.getAngle(getX(),getY(), locakedObject.getX(), locakedObject.getY())/ENGLE_DIFFRENCE%TOTAL_FRAMES;
		
		// Facing the target: stop turning and start a fresh line to where the target is now.
		if (latestFrame == desiredFrame) {
			isTurning = false;
			isInParabola = false;
			reinitLine();
		
		} else {
		// Otherwise latestFrame steps toward the desired frame; the position stays put, because
		// update moves nothing while turning.
		isTurning = true;
		isInParabola = false;
		latestFrame = Util.getNextFrame(latestFrame, desiredFrame, TOTAL_FRAMES);
		}
	}
	/**
	 * Static initialisers run in textual order, so the frame array is already set: 24 frames of
	 * 360 / 24 = 15 degrees each.
	 */
	private static int TOTAL_FRAMES = frameRedicrectionalArray.length;
	private static int ENGLE_DIFFRENCE = 360/TOTAL_FRAMES;
	private void reinitLine() {
		linePath.init(getX(), getY(),
				locakedObject.getX(),
				locakedObject.getY());
	}
	
	/**
	 * Passes the target's whole current health as the damage amount.
	 */
	public void collided() {
		collisionOccured = true;
		locakedObject.healthRemaning(locakedObject.getHealth());
	
	}

	public boolean isCollisionOccured() {
		return collisionOccured;
	}
	/**
	 * Size follows the current frame, so the hit box changes as the missile turns.
	 */
	public int getWidth() {
		return gtantra.getSingleModuleFrameWidth(frameRedicrectionalArray[latestFrame]);
	}

	public int getHeight() {
		return gtantra.getSingleModuleFrameHeight(frameRedicrectionalArray[latestFrame]);
	}

	/**
	 * Shared by every missile and by MissileShooter's target search; port overwrites it with 150
	 * scaled to the screen height.
	 */
	public static int RADIUS_LINE_OF_ATTAKING = 150;
	
	public static  void port() {
		RADIUS_LINE_OF_ATTAKING = Constant.portSingleValueOnHeight(150);
	}
	/**
	 * Uses the same angle-to-frame mapping as turnNShoot, applied to the direction of the last
	 * step, and stores the raw angle in thetaPaint.
	 */
	public int getFrameIndex(int startX, int startY , int endX, int endY) {
		
		 int theta =Util.getAngle(startX,startY, endX, endY);
		 thetaPaint = theta;
		return  theta/ENGLE_DIFFRENCE%TOTAL_FRAMES;
	 }

	public IZombiLocked getLocakedObject() {
		return locakedObject;
	}

	public void setLocakedObject(IZombiLocked locakedObject) {
		this.locakedObject = locakedObject;
	}
	
	GAnim gAnimMissileBlast;

	public GAnim getgAnimMissileBlast() {
		return gAnimMissileBlast;
	}
	
	/**
	 * Scans on-screen objects from last to first for an uncollided Zombi, excluding AlliesMan,
	 * within the attack radius around the missile, and locks it as the new target; it looks only
	 * while the current target is unlocked.
	 */
	private boolean isFindZombi() {
		int objectVectorSize = RunnerManager.getManager().getOnScreenObjects().size();
		for (int i = objectVectorSize - 1; i >= 0; i--) {
			AddedShape addedShape = (AddedShape) RunnerManager.getManager().getOnScreenObjects().elementAt(i);
			if (addedShape.getShape() instanceof CustomShape
					&& !(addedShape.getShape() instanceof AlliesMan)
					&& addedShape.getShape() instanceof Zombi) {
					IZombiLocked zombi = (Zombi) addedShape.getShape();
					if (!locakedObject.isLock()
							&& !zombi.isIsCollitionOccured()
							&& Util.isCollisionCircleWithRectangle(
									getX(),
									getY(),
									RADIUS_LINE_OF_ATTAKING,
									zombi.getX(),
									zombi.getY())
									) {
						 
						locakedObject = zombi;
						locakedObject.setIsLock(true);
						return true;
					}
			}
		}
		return false;
	
	}

	public boolean isDie() {
		return isDie;
	}
}
