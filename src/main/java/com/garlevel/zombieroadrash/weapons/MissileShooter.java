/*
 * Fires volleys of homing missiles at zombies near the hero car. A fire request starts a volley
 * only when no missile is in flight and more than WAIT_MISSILE_LOADING ticks have passed since the
 * last one. update then advances and prunes missiles, counts loading time, and tries one more
 * target per tick until the volley count runs out. Volley size, counters and the missile list are
 * static, so every instance shares them and each constructor call replaces them.
 */
package com.garlevel.zombieroadrash.weapons;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.model.CustomShape;
import com.garlevel.util.Util;
import com.garlevel.zombis.Zombi;
import com.brivovia.zombieroadrash.Constant;
import com.brivovia.zombieroadrash.ZombieRoadrashEngine;

import java.util.Vector;

public class MissileShooter implements IGun {
	private static final int MISSILE_COUNT_IN_ONE_SHOT = 5;

	public final static int SPEED_MISSILE = 25;
	private static int  speedOfMissile;
	private static Vector missileHolder ;
	private static int couterUpgrade ;
	private static final int WAIT_MISSILE_LOADING = 20;
	private static int waitCounterLoading = WAIT_MISSILE_LOADING ;
	private final static int WAIT_TIME = 1;
	private int wait_counter;
	public static int upgrade;
	public static int bulletType;
	

	public MissileShooter(int upgrade, int bullletType) {
		// Volley size grows with upgrade: upgrade 0 gives 5 missiles and upgrade 2 gives 15.
		MissileShooter.upgrade = (upgrade + 1) * MISSILE_COUNT_IN_ONE_SHOT;
		MissileShooter.bulletType = bullletType;
		missileHolder = new Vector();
		speedOfMissile = Constant.portSingleValueOnHeight(SPEED_MISSILE);
		
	}
	
	public void load(){
		
	}
	public void unload(){
		
	}
	/**
	 * Empties the flight list and sets the loading wait to its threshold, so after one update tick
	 * the counter is 21 and the next request can fire.
	 */
	public void reset() {
		missileHolder.removeAllElements();
			couterUpgrade = 0;
			wait_counter = 0;
			waitCounterLoading = WAIT_MISSILE_LOADING ;
	}
	
	public void paint(Canvas canvas , Paint paintObject){
		int size = missileHolder.size();
		// Drawn from newest to oldest.
		for (int i = size-1; i >= 0; i--) {
			Missile missile = (Missile) missileHolder.elementAt(i);
			missile.paint(canvas , paintObject);
		}
	}
	
	@Override
	public void update() {
		// i-- after a removal re-examines the slot the next missile shifted into, so none is
		// skipped.
		for (int i = 0; i < missileHolder.size(); i++) {
			((Missile) missileHolder.elementAt(i)).update();
			if (((Missile) missileHolder.elementAt(i)).isDie()) {
				missileHolder.removeElementAt(i);
				i--;
			}
		}
		
		
		// Counts a tick on every update, whether or not a volley is running, then continues any
		// pending volley.
		waitCounterLoading++;
		addMissileToFireUpgraded();
	}
	@Override
	public void addBulletToFire() {
		// Both conditions are needed: an empty list and more than 20 ticks since the last volley
		// started. For upgrade 0 the counter is set to 5, and it drops to 4 if a target is found
		// right away.
		if (missileHolder.isEmpty()&& waitCounterLoading>WAIT_MISSILE_LOADING) {
			waitCounterLoading = 0;
			couterUpgrade = upgrade;
			if (generatesMissilesOntype(bulletType)) {
				couterUpgrade--;
			}
		}
	}

	private void addMissileToFireUpgraded() {
		// WAIT_TIME is 1, so every tick with missiles still owed tries one target. The count drops
		// only when a target is found, so the volley stays pending until a zombie comes in range
		// or a later request restarts it.
		if (couterUpgrade > 0) {
			wait_counter++;
			if (wait_counter % WAIT_TIME == 0) {
				if (generatesMissilesOntype(bulletType)) {
					couterUpgrade--;
				}
			}
		}
	}

	/**
	 * Returns whether islockFindZombi found and locked a target.
	 */
	private static boolean generatesMissilesOntype(int bulletType) {
		
		return missileAdds();
	}

	

	private static boolean missileAdds() {

		return islockFindZombi();
	}

	/**
	 * Scans on-screen objects from last to first for a Zombi that is not an AlliesMan, not locked
	 * and not collided, and lies within Missile.RADIUS_LINE_OF_ATTAKING of the hero car's centre;
	 * only the first match per call is taken.
	 */
	private static boolean islockFindZombi() {
		int objectVectorSize = RunnerManager.getManager().getOnScreenObjects().size();
		for (int i = objectVectorSize - 1; i >= 0; i--) {
			AddedShape addedShape = (AddedShape) RunnerManager.getManager().getOnScreenObjects().elementAt(i);
			if (addedShape.getShape() instanceof CustomShape
					&& !(addedShape.getShape() instanceof AlliesMan)
					&& addedShape.getShape() instanceof Zombi) {
					IZombiLocked zombi = (Zombi) addedShape.getShape();
					// Hero car centre: for a car at x 100 with width 60, x is 100 + 30 = 130.
					int x =ZombieRoadrashEngine.getInstance().getHeroCar().getX()+(ZombieRoadrashEngine.getInstance().getHeroCar().getWidth()>>1);
					int y =ZombieRoadrashEngine.getInstance().getHeroCar().getY()+(ZombieRoadrashEngine.getInstance().getHeroCar().getHeight()>>1);
					if (!zombi.isLock()
							&& !zombi.isIsCollitionOccured()
							&& Util.isCollisionCircleWithRectangle(
									x,
									y,
									Missile.RADIUS_LINE_OF_ATTAKING,
									zombi.getX(),
									zombi.getY())) {
						// Locking it keeps later scans in the same volley from choosing this
						// zombie again.
						zombi.setIsLock(true);
						Missile missile = null;
						missile.init(x, y, zombi);
						missileHolder.addElement(missile);
						return true;
					}
			}
		}
		return false;
	}

	public Vector getBulletsHolder() {
		return missileHolder;
	}

	@Override
	public int getBulletCount() {
		return 0;
	}

	@Override
	public void resetBulletCount() {
		
	}

	/**
	 * Ticks since the last volley started; a new volley needs this to exceed getWaitLoading.
	 */
	@Override
	public int getWaitCounterLoading() {
		return waitCounterLoading;
	}
	@Override
	public int getWaitLoading() {
		return WAIT_MISSILE_LOADING;
	}

}
