/*
 * Runs the player's twin rifle. A shot fires a volley of bullets from two points on the hero car,
 * and the upgrade level adds follow-up volleys. addBulletToFire starts a shot. update moves and
 * prunes bullets, then fires any pending upgrade volley, and paint draws what is left. The bullet
 * list, upgrade counter, bullet type, speed and loading counter are static, so every Rifile shares
 * them, and the latest constructor or reset sets them for all. Only the ammo count and
 * wait_counter belong to the instance.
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

public class Rifile implements IGun{

	/**
	 * Counts updates while upgrade volleys are pending. It is cleared only in reset, not on a new
	 * shot, so the first extra volley can come 1 to 3 updates after firing.
	 */
	private int wait_counter;
	public  int bulletCount = 0;
	
	
	public int getBulletCount() {
		return bulletCount;
	}

	public void resetBulletCount() {
		bulletCount = AbilitiesOfCharecterManagement.bulletGun();
		BuyAmmno.clickOnCancle = false;
	}

	/**
	 * Volleys still to fire after a shot. It is set to upgrade on fire and counted down in
	 * addBulletToFireUpgraded.
	 */
	private static int couterUpgrade;
	private static Vector bulletHolder;
	public static int upgrade;
	public static int bulletType;
	private static int speedOfBullet;
	
	/**
	 * Drops to 0 on each shot and grows by one per update.
	 */
	private static int waitCounterLoading =  Constant.WAIT_RIFILE_LOADING_TIME;
	
	public static final int SPEED_BULLET =20;
	private static final int WAIT_TIME = 3;  //lower is faster
	
	/**
	 * These this. writes hit static fields, so building a Rifile swaps the bullet list and
	 * settings for every instance.
	 */
	public Rifile(int upgrade, int bulletType, int bulletAmmo){
		this.upgrade = upgrade;
		bulletCount = bulletAmmo;
		this.bulletType = bulletType;
		bulletHolder = new Vector();
		speedOfBullet = Constant.portSingleValueOnHeight(SPEED_BULLET);
	}
	
	
	
	public void load() {
		
	}

	
	public void unload() {
	
	}

	
	public void reset() {
		bulletHolder.removeAllElements();
		couterUpgrade = 0;
		wait_counter = 0;
		bulletCount = AbilitiesOfCharecterManagement.bulletGun();
		waitCounterLoading = Constant.WAIT_RIFILE_LOADING_TIME;
	}

	
	public void paint(Canvas g, Paint paintObject) {
		for(int i=bulletHolder.size()-1; i>=0; i--){
			((Bullet)bulletHolder.elementAt(i)).paint(g, paintObject);
		}
		
	}

	
	public void update() {
		// Decrementing i after a removal keeps the next bullet, which slides into slot i, from
		// being skipped.
		for(int i=0; i<bulletHolder.size(); i++){
			((Bullet)bulletHolder.elementAt(i)).update();
			if(((Bullet)bulletHolder.elementAt(i)).isIsCollied()){
				bulletHolder.removeElementAt(i);
				i--;
			
			}
		}
		
		waitCounterLoading++;
		addBulletToFireUpgraded();
	}
	
	public void addBulletToFire(){
		if(ZombieRoadrashCanvas.getInstance().levelGenerator.isInLevelMode()) {
			System.out.println(" bulletCount--------------: " + bulletCount);
			// Each shot costs 2 ammo and needs at least 2, so with 1 left nothing fires. Outside
			// level mode there is no ammo check or cost.
			if(bulletCount >1){
				bulletCount = bulletCount -2; 
				waitCounterLoading = 0;
				couterUpgrade = upgrade;
				
				SoundManager.getInstance().playSound(SoundManager.SOUND_BULLET_FIRE);
				
				generatesBulletsOntype(bulletType);
				
			}
		}else{
			waitCounterLoading = 0;
			couterUpgrade = upgrade;
			
			SoundManager.getInstance().playSound(SoundManager.SOUND_BULLET_FIRE);
			
			generatesBulletsOntype(bulletType);
			
		}	
	}
	
	// fires the remaining upgrade volleys, one every WAIT_TIME updates
	private void addBulletToFireUpgraded(){
		if(couterUpgrade > 0){
			wait_counter++;
			// With WAIT_TIME 3 and upgrade 2, the two extra volleys fire when wait_counter next
			// reaches a multiple of 3, then 3 updates later.
			if(wait_counter%WAIT_TIME == 0){
				couterUpgrade--;
				
				SoundManager.getInstance().playSound(SoundManager.SOUND_BULLET_FIRE);
				
				generatesBulletsOntype(bulletType);
			}
		}
	}
		
	private static void generatesBulletsOntype(int bulletType){
		
		// bulletType must be at least 1 or this divides by zero. With a 480-wide screen and
		// bulletType 3, diffX is 240 / 3 = 80.
		int diffX = (Constant.WIDTH >>1)/bulletType;
		
		// The two guns sit a quarter of the car's width either side of its center.
		int xCarGunInitialLeft = ZombieRoadrashEngine.getInstance().getHeroCar().getxCenterOfCar() - (ZombieRoadrashEngine.getInstance().getHeroCar().getWidth() >>2);
		int xCarGunInitialRight = ZombieRoadrashEngine.getInstance().getHeroCar().getxCenterOfCar() + (ZombieRoadrashEngine.getInstance().getHeroCar().getWidth() >>2);

		LineWalker[] lineWalkerLeft = new LineWalker[bulletType]; 
		LineWalker[] lineWalkerRight = new LineWalker[bulletType]; 
		
		int i = 0;
		
		for(; i<bulletType; i++){
			lineWalkerLeft[i] = new LineWalker();
			lineWalkerRight[i] = new LineWalker();
		}
		
		// The target x is the gun x plus the gun x times Util.cos of the car's angle, with the
		// >>12 dividing that product by 4096.
		int xCarGunFinalLeft =   xCarGunInitialLeft + ((Util.cos(ZombieRoadrashEngine.getInstance().getHeroCar().getTheta()) *xCarGunInitialLeft) >>12  );
		int xCarGunFinalRight =   xCarGunInitialRight + ((Util.cos(ZombieRoadrashEngine.getInstance().getHeroCar().getTheta()) *xCarGunInitialRight) >>12  );
		
		lineWalkerLeft[0].init(xCarGunInitialLeft, ZombieRoadrashEngine.getInstance().getHeroCar().getY(), xCarGunFinalLeft, -1);
		lineWalkerRight[0].init(xCarGunInitialRight, ZombieRoadrashEngine.getInstance().getHeroCar().getY(), xCarGunFinalRight, -1);
		
		// extra bullets spread out in pairs, doubling the offset each pair
		for(i=1; i<bulletType; i= i + 2){
		
			lineWalkerLeft[i].init(xCarGunInitialLeft, ZombieRoadrashEngine.getInstance().getHeroCar().getY(), xCarGunFinalLeft + diffX, -1);
			lineWalkerLeft[i+1].init(xCarGunInitialLeft, ZombieRoadrashEngine.getInstance().getHeroCar().getY(),xCarGunFinalLeft - diffX, -1);
			
			lineWalkerRight[i].init(xCarGunInitialRight, ZombieRoadrashEngine.getInstance().getHeroCar().getY(),xCarGunFinalRight + diffX, -1);
			lineWalkerRight[i+1].init(xCarGunInitialRight, ZombieRoadrashEngine.getInstance().getHeroCar().getY(),xCarGunFinalRight - diffX, -1);
			
			// For bulletType 5 and diffX 80, slots 1 and 2 aim 80 either side, then slots 3 and 4
			// aim 160 either side.
			diffX = diffX + diffX;
			
		}
		
		bulletAdds(xCarGunInitialLeft, ZombieRoadrashEngine.getInstance().getHeroCar().getY(), lineWalkerLeft);
		bulletAdds(xCarGunInitialRight, ZombieRoadrashEngine.getInstance().getHeroCar().getY(), lineWalkerRight);
	}
	
	private static void bulletAdds(int xCarGun, int yCarGun, LineWalker[] lineWalker ){
		// Slots are added from the last down, so slot 0 goes in last. Each call adds bulletType
		// bullets, making 2 × bulletType per volley.
		for(int i=lineWalker.length-1; i>=0; i--){
			bulletHolder.addElement(new Bullet(xCarGun, yCarGun, 100, speedOfBullet, lineWalker[i]));
			
		}
	
	}
	
	public Vector getBulletsHolder(){
		return bulletHolder;
	}



	 
	public int getWaitCounterLoading() {
		return waitCounterLoading;
	}

	 
	public int getWaitLoading() {
		return Constant.WAIT_RIFILE_LOADING_TIME;
	}



	

}
