/*
 * Shotgun weapon that fires a fan of bullets from two gun points, a quarter of the car's width
 * either side of the hero car's centre, and then follows each shot with wider, jittered bursts.
 * Firing goes through addBulletToFire, which builds one LineWalker per bullet on each side via
 * generatesBulletsOntype and keeps the two centre walkers in static fields. update() moves and
 * prunes bullets and counts frames since the last shot. While counterUpgrade is above zero it also
 * calls generatesBulletsOntypeUpdate, which moves the kept walkers onward and spawns the next
 * burst from their positions. The bullet list, walkers, upgrade level and loading counter are
 * static, so all instances share them.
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

public class ShortGun implements IGun {
	private static final int WAIT_TIME = 1;
	public static final int SPEED_BULLET = 25;
	private static int speedOfBullet;
	/**
	 * Holds the constructor argument plus one and is the number of follow-up bursts each shot
	 * queues into counterUpgrade.
	 */
	public static int upgrade = 0;
	private static int counterUpgrade = 0;
	public static int bulletType;
	private static Vector bulletHolder;
	/**
	 * Frames since the last shot: set to 0 on every fire and raised once per update, starting at
	 * the value getWaitLoading reports.
	 */
	private static int waitCounterLoading = Constant.WAIT_SHORTGUN_LOADING_TIME;
	/**
	 * Centre walkers of the latest primary shot; follow-up bursts start from and advance these, so
	 * generatesBulletsOntype must set them before counterUpgrade goes above zero.
	 */
	static LineWalker lineWalkerLeft;
	static LineWalker lineWalkerRight;

	private int wait_counter;

	/*
	 * upgrade starts from 0; bulletType is the number of bullets fired from
	 * each side of the car
	 */
	public ShortGun(int upgrade, int bulletType, int bulletAmmo) {
		// Writes static fields, so building another ShortGun replaces the shared bullet list and
		// upgrade level for every instance; an upgrade argument of 0 gives one follow-up burst per
		// shot.
		ShortGun.upgrade = upgrade + 1;
		ShortGun.bulletType = bulletType;
		bulletCount = bulletAmmo;
		bulletHolder = new Vector();
		// Bullet speed is SPEED_BULLET scaled to the screen height through
		// Constant.portSingleValueOnHeight.
		speedOfBullet = Constant.portSingleValueOnHeight(SPEED_BULLET);
	}

	public void load() {

	}

	public void unload() {

	}

	/**
	 * Refills ammo from Constant.Shotgun_ammno rather than the constructor's bulletAmmo, and drops
	 * any queued follow-up bursts.
	 */
	public void reset() {
		bulletHolder.removeAllElements();
		counterUpgrade = 0;
		wait_counter = 0;
		bulletCount = Constant.Shotgun_ammno;
		waitCounterLoading = Constant.WAIT_SHORTGUN_LOADING_TIME;
	}

	public void paint(Canvas g, Paint paintObject) {
		// Draws from the newest bullet to the oldest, so older bullets land on top.
		for (int i = bulletHolder.size() - 1; i >= 0; i--) {
			((Bullet) bulletHolder.elementAt(i)).paint(g, paintObject);
		}
	}

	public void update() {
		for (int i = 0; i < bulletHolder.size(); i++) {
			((Bullet) bulletHolder.elementAt(i)).update();
			if (((Bullet) bulletHolder.elementAt(i)).isIsCollied()) {
				bulletHolder.removeElementAt(i);
				// Removing at i shifts the next bullet into slot i, so i steps back to avoid
				// skipping it.
				i--;
			}

		}

		// Follow-up bullets are added after the existing ones have moved, so they take their first
		// step on the next update.
		++waitCounterLoading;
		addBulletToFireUpgraded();
	}

	public void addBulletToFire() {

		if (ZombieRoadrashCanvas.getInstance().levelGenerator.isInLevelMode()) {
			// In level mode each shot costs 8 from bulletCount and needs more than 1 left; outside
			// level mode firing costs nothing and has no limit.
			if (bulletCount > 1) {
				bulletCount = bulletCount - 8;
				waitCounterLoading = 0;
				// Queues `upgrade` follow-up bursts, which addBulletToFireUpgraded releases one
				// per update.
				counterUpgrade = upgrade;
				SoundManager.getInstance().playSound(SoundManager.SOUND_BULLET_FIRE);
				generatesBulletsOntype(bulletType);
			}
		} else {
			waitCounterLoading = 0;
			counterUpgrade = upgrade;
			SoundManager.getInstance().playSound(SoundManager.SOUND_BULLET_FIRE);
			generatesBulletsOntype(bulletType);
		}
	}

	private void addBulletToFireUpgraded() {
		if (counterUpgrade > 0) {
			wait_counter++;
			// With WAIT_TIME at 1 the remainder is always zero, so a burst comes out on every
			// update until counterUpgrade runs out.
			if (wait_counter % WAIT_TIME == 0) {
				--counterUpgrade;
				// Follow-up bursts carry two more bullets per side than the primary shot, so 3
				// becomes 5.
				generatesBulletsOntypeUpdate(bulletType + 2);
			}
		}
	}

	private static void generatesBulletsOntype(int bulletType) {
		// Spacing of the fan's end points: with a WIDTH of 480 and 3 bullets, diffX is 240 / 3 =
		// 80.
		int diffX = (Constant.WIDTH >> 1) / bulletType;
		int xCarGunInitialLeft = ZombieRoadrashEngine.getInstance().getHeroCar()
				.getxCenterOfCar()
				- (ZombieRoadrashEngine.getInstance().getHeroCar().getWidth() >> 2);
		int xCarGunInitialRight = ZombieRoadrashEngine.getInstance().getHeroCar()
				.getxCenterOfCar()
				+ (ZombieRoadrashEngine.getInstance().getHeroCar().getWidth() >> 2);
		LineWalker[] lineWalkerLeft = new LineWalker[bulletType];
		LineWalker[] lineWalkerRight = new LineWalker[bulletType];
		int i = 0;
		for (i = 0; i < bulletType; i++) {
			lineWalkerLeft[i] = new LineWalker();
			lineWalkerRight[i] = new LineWalker();
		}
		int xCarGunFinalLeft = xCarGunInitialLeft
				+ ((Util.cos((ZombieRoadrashEngine.getInstance().getHeroCar()
						.getTheta()))
						* xCarGunInitialLeft) >> 12);
		int xCarGunFinalRight = xCarGunInitialRight
				+ ((Util.cos((ZombieRoadrashEngine.getInstance().getHeroCar()
						.getTheta()))
						* xCarGunInitialRight) >> 12);
		lineWalkerLeft[0].init(xCarGunInitialLeft, ZombieRoadrashEngine
				.getInstance().getHeroCar().getY(), xCarGunFinalLeft, -1);
		lineWalkerRight[0].init(xCarGunInitialRight, ZombieRoadrashEngine
				.getInstance().getHeroCar().getY(), xCarGunFinalRight, -1);
		// The centre walkers are kept so follow-up bursts can start where this shot's centre
		// bullets are.
		ShortGun.lineWalkerLeft = lineWalkerLeft[0];
		ShortGun.lineWalkerRight = lineWalkerRight[0];
		// Slot 0 is the centre, and each pass fills slots i and i+1 with end x shifted by +diffX
		// and -diffX, then doubles diffX; with 5 bullets and diffX 48 the ends lie at 0, +48, -48,
		// +96 and -96 from the centre end.
		for (i = 1; i < bulletType; i = i + 2) {
			lineWalkerLeft[i].init(xCarGunInitialLeft, ZombieRoadrashEngine
					.getInstance().getHeroCar().getY(), xCarGunFinalLeft
					+ diffX, -1);
			lineWalkerLeft[i + 1]
					.init(xCarGunInitialLeft, ZombieRoadrashEngine
							.getInstance().getHeroCar().getY(),
							xCarGunFinalLeft - diffX, -1);
			lineWalkerRight[i].init(xCarGunInitialRight, ZombieRoadrashEngine
					.getInstance().getHeroCar().getY(), xCarGunFinalRight
					+ diffX, -1);
			lineWalkerRight[i + 1]
					.init(xCarGunInitialRight, ZombieRoadrashEngine
							.getInstance().getHeroCar().getY(),
							xCarGunFinalRight - diffX, -1);

			diffX = diffX + diffX;
		}
		bulletAdds(xCarGunInitialLeft, ZombieRoadrashEngine.getInstance()
				.getHeroCar().getY(), lineWalkerLeft);
		bulletAdds(xCarGunInitialRight, ZombieRoadrashEngine.getInstance()
				.getHeroCar().getY(), lineWalkerRight);

	}

	private static void generatesBulletsOntypeUpdate(int bulletType) {

		// Narrower spread than the primary shot: with a WIDTH of 480 and 5 bullets, diffX is (240
		// - 60) / 5 = 36.
		int diffX = ((Constant.WIDTH >> 1) - (Constant.WIDTH >> 3))
				/ bulletType;
		// Starts from the current x of the kept centre walkers, not from the car.
		int xCarGunInitialLeft = ShortGun.lineWalkerLeft.getX();
		int xCarGunInitialRight = ShortGun.lineWalkerRight.getX();
		LineWalker[] lineWalkerLeft = new LineWalker[bulletType];
		LineWalker[] lineWalkerRight = new LineWalker[bulletType];
		int i = 0;
		for (i = 0; i < bulletType; i++) {
			lineWalkerLeft[i] = new LineWalker();
			lineWalkerRight[i] = new LineWalker();
		}
		int xCarGunFinalLeft = xCarGunInitialLeft
				+ ((Util.cos((ZombieRoadrashEngine.getInstance().getHeroCar()
						.getTheta()))
						* xCarGunInitialLeft) >> 12);
		int xCarGunFinalRight = xCarGunInitialRight
				+ ((Util.cos((ZombieRoadrashEngine.getInstance().getHeroCar()
						.getTheta()))
						* xCarGunInitialRight) >> 12);
		lineWalkerLeft[0].init(xCarGunInitialLeft, ShortGun.lineWalkerLeft.getY(),
				xCarGunFinalLeft, -1);
		lineWalkerRight[0].init(xCarGunInitialRight, ShortGun.lineWalkerRight.getY(),
				xCarGunFinalRight, -1);

		for (i = 1; i < bulletType; i = i + 2) {
			// Each pair first advances the kept walkers by the unscaled SPEED_BULLET, so outer
			// pairs start farther along, and the walkers stay advanced for the next burst.
			ShortGun.lineWalkerLeft.update(SPEED_BULLET);
			ShortGun.lineWalkerRight.update(SPEED_BULLET);
			// Start y is jittered by Util.getRandomNumber(-10, 10) and end x by (-5, 5), so
			// bullets in one burst and in repeated bursts are not laid on the same lines.
			lineWalkerLeft[i].init(
					xCarGunInitialLeft,
					ShortGun.lineWalkerLeft.getY() + Util.getRandomNumber(-10, 10),
					xCarGunFinalLeft + diffX + Util.getRandomNumber(-5, 5), -1);
			lineWalkerLeft[i + 1].init(
					xCarGunInitialLeft,
					ShortGun.lineWalkerLeft.getY() + Util.getRandomNumber(-10, 10),
					xCarGunFinalLeft - diffX + Util.getRandomNumber(-5, 5), -1);
			lineWalkerRight[i].init(
					xCarGunInitialRight,
					ShortGun.lineWalkerRight.getY() + Util.getRandomNumber(-10, 10),
					xCarGunFinalRight + diffX + Util.getRandomNumber(-5, 5), -1);
			lineWalkerRight[i + 1].init(
					xCarGunInitialRight,
					ShortGun.lineWalkerRight.getY() + Util.getRandomNumber(-10, 10),
					xCarGunFinalRight - diffX + Util.getRandomNumber(-5, 5), -1);
			diffX = diffX + diffX;
		}
		// This start y is read after the loop's advances, while slot 0's walker was set up before
		// them.
		bulletAdds(xCarGunInitialLeft, ShortGun.lineWalkerLeft.getY(), lineWalkerLeft);
		bulletAdds(xCarGunInitialRight, ShortGun.lineWalkerRight.getY(), lineWalkerRight);

	}

	private static void bulletAdds(int xCarGun, int yCarGun,
			LineWalker[] lineWalker) {
		// One Bullet per walker, added from the last slot to the first, all starting at the gun
		// point.
		for (int i = lineWalker.length - 1; i >= 0; i--) {
			bulletHolder.addElement(new Bullet(xCarGun, yCarGun, 100,
					speedOfBullet, lineWalker[i]));
		}
	}

	public Vector getBulletsHolder() {
		return bulletHolder;
	}

	/**
	 * Callers can compare this count with getWaitLoading, the fixed loading time.
	 */
	public int getWaitCounterLoading() {
		return waitCounterLoading;
	}

	public int getWaitLoading() {
		return Constant.WAIT_SHORTGUN_LOADING_TIME;
	}

	/**
	 * Per-instance ammo, unlike the static gun state above.
	 */
	public int bulletCount = 0;

	public int getBulletCount() {
		return bulletCount;
	}

	public void resetBulletCount() {
		// Refills from the character's abilities, unlike reset, which uses Constant.Shotgun_ammno.
		BuyAmmno.clickOnCancle = false;
		bulletCount = AbilitiesOfCharecterManagement.bulletGun();
	}

}
