/*
 * Runs a timed shield around the hero car. The constructor shows the help banner, builds the
 * shield effect, reads a width and height from shape id 2627 in the engine's power effect group,
 * and sets IS_SHEILD_POWER_ACTIVE. paint() draws the effect at the car's centre and stores a box
 * of that size centred on the car. update() counts frames and runs findZombies() against the
 * stored box until the count passes WAIT_TIME_SHEILD. It then resets the effect, clears the flag
 * and sets isExit(). No sound is played, and hits do not shorten the timer.
 */
package com.garlevel.zombieroadrash.powers;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.ERect;
import com.garlevel.effectengine.Effect;
import com.garlevel.effectengine.EffectGroup;
import com.garlevel.effectengine.Util;
import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.model.CustomShape;
import com.garlevel.zombieroadrash.cars.HeroCar;
import com.garlevel.zombis.Zombi;
import com.garlevel.zombis.ZombiBat;
import com.brivovia.zombieroadrash.Constant;
import com.brivovia.zombieroadrash.Help;
import com.brivovia.zombieroadrash.ZombieRoadrashEngine;

public class PowerSheild implements IPowersListenar {

	private int waitCountersheild;

	private boolean isExit = false;

	private Effect effectSheild;

	/**
	 * x, y, width and height together form the shield's hit box. x and y are refreshed only in
	 * paint(), so update() uses the position from the last frame drawn.
	 */
	private int x;

	private int y;

	/**
	 * If the shape lookup throws, width and height stay 0 and the hit box shrinks to a point at
	 * the car's centre.
	 */
	private int width;

	private int height;

	public PowerSheild(EffectGroup PowersEffectGroup) {
		ZombieRoadrashEngine
				.getInstance()
				.getHelp()
				.init(Constant.IMG_POWER_SHEILD, -1,
						Constant.STR_POWER_SHEILD, Help.ALIGN_CENTER, Help.MOVE_FROM_RIGHT_TO_LEFT);

		try {
			effectSheild = PowersEffectGroup.createEffect(Constant.EFFECT_POWER_ID_SHEILD);
			effectSheild.reset();
			// The shape is looked up in the engine's effect group, not in the group passed to this
			// constructor.
			ERect eRect = Util.findShape(ZombieRoadrashEngine
					.getInstance().getEffectGroupPowersEffect(), 2627);
			width = eRect.getWidth();
			height = eRect.getHeight();
		} catch (Exception e) {
			e.printStackTrace();
		}

		Constant.IS_SHEILD_POWER_ACTIVE = true;

	}

	public void reset() {

	}

	public void load() {

	}

	public void unload() {

	}

	public void paint(Canvas g, Paint paintObject) {

		// Example: a car at x 100 that is 60 wide, with a shield 80 wide, gives 100 + 30 - 40 =
		// 90. The box spans 90 to 170 and is centred on 130, the car's centre.
		x = ZombieRoadrashEngine.getInstance().getHeroCar().getX()
				+ (ZombieRoadrashEngine.getInstance().getHeroCar().getWidth() >> 1)
				- (width >> 1);
		y = ZombieRoadrashEngine.getInstance().getHeroCar().getY()
				+ (ZombieRoadrashEngine.getInstance().getHeroCar().getHeight() >> 1)
				- (height >> 1);

		effectSheild.paint(g, ZombieRoadrashEngine.getInstance().getHeroCar()
				.getX()
				+ (ZombieRoadrashEngine.getInstance().getHeroCar().getWidth() >> 1),
				ZombieRoadrashEngine.getInstance().getHeroCar().getY()
						+ (ZombieRoadrashEngine.getInstance().getHeroCar()
								.getHeight() >> 1), true,
				HeroCar.getHeroCarTheth(), 0, 0, 0, paintObject);

	}

	public void update() {
		// The power ends on the first call after the counter passes WAIT_TIME_SHEILD. That call
		// does not search for zombies.
		if (waitCountersheild > Constant.WAIT_TIME_SHEILD) {
			waitCountersheild = 0;
			effectSheild.reset();
			isExit = true;
			Constant.IS_SHEILD_POWER_ACTIVE = false;
		} else {
			waitCountersheild++;
			findZombies();
		}
	}

	public boolean isExit() {
		return isExit;
	}

	/**
	 * Uses the same filtering as the boost power: it walks backward, skips bats and zombies whose
	 * collision flag is set, then compares each zombie's offset box with the shield box.
	 */
	private void findZombies() {
		for (int k = RunnerManager.getManager().getOnScreenObjects().size() - 1; k >= 0; k--) {

			AddedShape objectZombis = (AddedShape) RunnerManager.getManager()
					.getOnScreenObjects().elementAt(k);

			if (objectZombis.getShape() instanceof CustomShape) {

				if (objectZombis.getShape() instanceof Zombi) {
					Zombi zombi = (Zombi) objectZombis.getShape();
					if (zombi instanceof ZombiBat) {

					} else {
						if (!zombi.isIsCollitionOccured()) {
							if (com.garlevel.util.Util
									.isRectCollision(
											objectZombis.getX()
													+ objectZombis
															.getAdditionalX(),
											objectZombis.getY()
													+ objectZombis
															.getAdditionalY(),
											objectZombis.getShape().getWidth(),
											objectZombis.getShape()
													.getHeight(), x, y, width,
											height)) {

								// Takes away the zombie's whole current health on overlap, every
								// counting frame the box still covers it.
								zombi.healthRemaning(zombi.getHealth());
							}
						}
					}
				}
			}

		}

	}

}
