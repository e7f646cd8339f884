/*
 * Runs the rocket launcher the same way the rifle runs its bullets. A shot fires a volley of
 * Rocket objects from both edges of the hero car, and the upgrade level adds follow-up volleys
 * every WAIT_TIME updates. update advances and prunes rockets, bumps the loading counter and fires
 * any pending volley, while paint draws the list. The rocket list and settings are static and
 * shared by all instances, but the ammo count is per instance. The launch sound plays only on a
 * shot's first volley.
 */
package com.garlevel.zombieroadrash.weapons;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.helper.SoundManager;
import com.garlevel.menu.BuyAmmno;
import com.garlevel.util.LineWalker;
import com.garlevel.util.Util;
import com.brivovia.zombieroadrash.AbilitiesOfCharecterManagement;
import com.brivovia.zombieroadrash.Constant;
import com.brivovia.zombieroadrash.ZombieRoadrashCanvas;
import com.brivovia.zombieroadrash.ZombieRoadrashEngine;

import java.util.Vector;

public class RocketLamber implements IGun{
	/**
	 * Counts updates while upgrade volleys are pending. Only reset clears it, so spacing between
	 * shots carries over.
	 */
	private int wait_counter;
	
	public int bulletCount = 0;
	
	
	private static int couterUpgrade;
	private static Vector rocketHolder;
	public static int upgrade;
	public static int rocketType;
	private static int speedOfRocket;
	
	/**
	 * Drops to 0 on each shot and grows by one per update.
	 */
	private static int waitCounterLoading =  Constant.WAIT_ROCKET_LOADING_TIME;
	
	public static final int SPEED_ROCKET =25;
	private static final int WAIT_TIME = 6;  //lower is faster
	
	/**
	 * The static writes here replace the rocket list and settings for every RocketLamber.
	 */
	public RocketLamber(int upgrade, int rocketType, int bulletAmmo){
		bulletCount = bulletAmmo;
		this.upgrade = upgrade;
		RocketLamber.rocketType = rocketType;
		rocketHolder = new Vector();
		speedOfRocket = Constant.portSingleValueOnHeight(SPEED_ROCKET);
	}
	
	
	public void load() {
	
	}

	
	public void unload() {
	
	}

	
	public void reset() {
		rocketHolder.removeAllElements();
		couterUpgrade = 0;
		wait_counter = 0;
		// reset refills from Constant.Rocket_ammno, while resetBulletCount refills from
		// AbilitiesOfCharecterManagement.bulletGun().
		bulletCount = Constant.Rocket_ammno;
		waitCounterLoading =  Constant.WAIT_ROCKET_LOADING_TIME;
	}

	
	public void paint(Canvas g, Paint paintObject) {
		for(int i=rocketHolder.size()-1; i>=0; i--){
			((Rocket)rocketHolder.elementAt(i)).paint(g, paintObject);
		}
	
	}

	public void update() {
		// Decrementing i after a removal keeps the next rocket from being skipped.
		for(int i=0; i<rocketHolder.size(); i++){
			((Rocket)rocketHolder.elementAt(i)).update();
			if(((Rocket)rocketHolder.elementAt(i)).isIsCollied()){
				rocketHolder.removeElementAt(i);
				i--;
			}
		}
		
		waitCounterLoading++;
		addRocketToFireUpgraded();
		
	}
	
	// fires the remaining upgrade volleys, one every WAIT_TIME updates
	private void addRocketToFireUpgraded(){
		if(couterUpgrade > 0){
			wait_counter++;
			// With WAIT_TIME 6 and upgrade 3, the three extra volleys come 6 updates apart.
			if(wait_counter%WAIT_TIME == 0){
				couterUpgrade--;
				
				
				// Unlike the first volley, these follow-up volleys play no sound.
				generatesRocketsOntype(rocketType);
			}
		}
	}
	
	
	
	public void addBulletToFire(){
		if(ZombieRoadrashCanvas.getInstance().levelGenerator.isInLevelMode()) {
			// Each shot costs 2 ammo and needs at least 2. Outside level mode there is no check or
			// cost.
			if(bulletCount >1){
				bulletCount = bulletCount -2; 
				waitCounterLoading = 0;
				couterUpgrade = upgrade;
				SoundManager.getInstance().playSound(SoundManager.SOUND_ROCKET);
				generatesRocketsOntype(rocketType);
				
			}
		}else{
			waitCounterLoading = 0;
			couterUpgrade = upgrade;
			SoundManager.getInstance().playSound(SoundManager.SOUND_ROCKET);
			generatesRocketsOntype(rocketType);
			
		}	
	}
	
	private static void generatesRocketsOntype(int rocketType){
		
		// rocketType must be at least 1 or this divides by zero. A 480-wide screen with rocketType
		// 3 gives diffX 80.
		int diffX = (Constant.WIDTH >>1)/rocketType;
		
		// The launchers sit half the car's width from its center, at the car's edges, wider than
		// the rifle's quarter.
		int xCarGunInitialLeft = ZombieRoadrashEngine.getInstance().getHeroCar().getxCenterOfCar() - (ZombieRoadrashEngine.getInstance().getHeroCar().getWidth() >>1);
		int xCarGunInitialRight = ZombieRoadrashEngine.getInstance().getHeroCar().getxCenterOfCar() + (ZombieRoadrashEngine.getInstance().getHeroCar().getWidth() >>1);

		LineWalker[] lineWalkerLeft = new LineWalker[rocketType]; 
		LineWalker[] lineWalkerRight = new LineWalker[rocketType]; 
		
		int i = 0;
		
		for(; i<rocketType; i++){
			lineWalkerLeft[i] = new LineWalker();
			lineWalkerRight[i] = new LineWalker();
		}
		
		// The target x is the launcher x plus that x times Util.cos of the car angle, divided by
		// 4096 through the >>12.
		int xCarGunFinalLeft =   xCarGunInitialLeft + ((Util.cos(ZombieRoadrashEngine.getInstance().getHeroCar().getTheta()) *xCarGunInitialLeft) >>12  );
		int xCarGunFinalRight =   xCarGunInitialRight + ((Util.cos(ZombieRoadrashEngine.getInstance().getHeroCar().getTheta()) *xCarGunInitialRight) >>12  );
		
		lineWalkerLeft[0].init(xCarGunInitialLeft, ZombieRoadrashEngine.getInstance().getHeroCar().getY(), xCarGunFinalLeft, -1);
		lineWalkerRight[0].init(xCarGunInitialRight, ZombieRoadrashEngine.getInstance().getHeroCar().getY(), xCarGunFinalRight, -1);
		
		// extra rockets spread out in pairs, doubling the offset each pair
		for(i=1; i<rocketType; i= i + 2){  
		
			lineWalkerLeft[i].init(xCarGunInitialLeft, ZombieRoadrashEngine.getInstance().getHeroCar().getY(), xCarGunFinalLeft + diffX, -1);
			lineWalkerLeft[i+1].init(xCarGunInitialLeft, ZombieRoadrashEngine.getInstance().getHeroCar().getY(),xCarGunFinalLeft - diffX, -1);
			
			lineWalkerRight[i].init(xCarGunInitialRight, ZombieRoadrashEngine.getInstance().getHeroCar().getY(),xCarGunFinalRight + diffX, -1);
			lineWalkerRight[i+1].init(xCarGunInitialRight, ZombieRoadrashEngine.getInstance().getHeroCar().getY(),xCarGunFinalRight - diffX, -1);
			
			// For rocketType 5 and diffX 80, the second pair aims 160 either side of the straight
			// target.
			diffX = diffX + diffX;
			
		}
		
		rocketAdds(xCarGunInitialLeft, ZombieRoadrashEngine.getInstance().getHeroCar().getY(), lineWalkerLeft);
		rocketAdds(xCarGunInitialRight, ZombieRoadrashEngine.getInstance().getHeroCar().getY(), lineWalkerRight);
	}
	
	private static void rocketAdds(int xCarGun, int yCarGun, LineWalker[] lineWalker ){
		for(int i=lineWalker.length-1; i>=0; i--){
			// Each rocket takes the car's angle at creation for drawing. rocketType 3 adds 3
			// rockets per side, 6 per volley.
			rocketHolder.addElement(new Rocket(xCarGun, yCarGun, 100, speedOfRocket, lineWalker[i],ZombieRoadrashEngine.getInstance().getHeroCar().getTheta()));
		}
	}
	
	public Vector getRocketHolder(){
		return rocketHolder;
	}

	 
	public int getWaitCounterLoading() {
		return waitCounterLoading;
	}

	 
	public int getWaitLoading() {
		return Constant.WAIT_ROCKET_LOADING_TIME;
	}

	 
	public int getBulletCount() {
		return bulletCount;
	}

	 
	public void resetBulletCount() {
		// This clears BuyAmmno's cancel flag along with the refill.
		BuyAmmno.clickOnCancle = false;
		bulletCount = AbilitiesOfCharecterManagement.bulletGun();
	}

}
