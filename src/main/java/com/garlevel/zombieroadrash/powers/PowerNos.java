/*
 * Runs a timed boost. The constructor shows the help banner, builds the effect, sets
 * IS_NOS_POWER_ACTIVE and loops SOUND_NOS. paint() draws the effect at the hero car's centre and
 * stores the car's top-left corner in x and y. update() counts frames. While counting,
 * findZombies() takes the full current health from every non-bat zombie whose box overlaps the car
 * box at that stored corner. Each hit also moves the counter toward the end. Once the count passes
 * WAIT_TIME_NOS, the effect, sound and flag are switched off and isExit() turns true.
 */
package com.garlevel.zombieroadrash.powers;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.effectengine.EffectGroup;
import com.garlevel.helper.SoundManager;
import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.model.CustomShape;
import com.garlevel.zombieroadrash.cars.HeroCar;
import com.garlevel.zombis.Zombi;
import com.garlevel.zombis.ZombiBat;
import com.brivovia.zombieroadrash.Constant;
import com.brivovia.zombieroadrash.Help;
import com.brivovia.zombieroadrash.ZombieRoadrashEngine;

public class PowerNos implements IPowersListenar {

	private int waitCounterNos;

	private boolean isExit = false;

	private Effect effectNos;

	/**
	 * x and y are set only in paint(), so findZombies() tests against the car position from the
	 * last paint. Before the first paint they are 0.
	 */
	private int x;

	private int y;

	public PowerNos(EffectGroup PowersEffectGroup) {
		ZombieRoadrashEngine
				.getInstance()
				.getHelp()
				.init(Constant.IMG_POWER_NOS, -1,
						Constant.STR_POWER_NOS, Help.ALIGN_CENTER, Help.MOVE_FROM_RIGHT_TO_LEFT);

		try {
			effectNos = PowersEffectGroup.createEffect(Constant.EFFECT_POWER_ID_NOS);
			effectNos.reset();
		} catch (Exception e) {
			e.printStackTrace();
		}

		Constant.IS_NOS_POWER_ACTIVE = true;
		SoundManager.getInstance().playSound(SoundManager.SOUND_NOS, true);
	}

	public void reset() {

	}

	public void load() {

	}

	public void unload() {

	}

	public void paint(Canvas g, Paint paintObject) {

		x = ZombieRoadrashEngine.getInstance().getHeroCar().getX();
		y = ZombieRoadrashEngine.getInstance().getHeroCar().getY();

		effectNos.paint(g, ZombieRoadrashEngine.getInstance().getHeroCar()
				.getX()
				+ (ZombieRoadrashEngine.getInstance().getHeroCar().getWidth() >> 1),
				ZombieRoadrashEngine.getInstance().getHeroCar().getY()
						+ (ZombieRoadrashEngine.getInstance().getHeroCar()
								.getHeight() >> 1), true,
				HeroCar.getHeroCarTheth(), 0, 0, 0, paintObject);

	}

	public void update() {

		// The counter only grows, by one per call plus ten per hit, so the boost ends on the first
		// call after it passes WAIT_TIME_NOS.
		if (waitCounterNos > Constant.WAIT_TIME_NOS) {
			waitCounterNos = 0;
			effectNos.reset();
			isExit = true;
			SoundManager.getInstance().stopSound(SoundManager.SOUND_NOS);
			Constant.IS_NOS_POWER_ACTIVE = false;
		} else {
			waitCounterNos++;
			// Zombies are only searched for on counting calls, never on the call that ends the
			// power.
			findZombies();
		}

	}

	private void findZombies() {
		// Walks the on-screen objects from the last index down to 0.
		for (int k = RunnerManager.getManager().getOnScreenObjects().size() - 1; k >= 0; k--) {

			AddedShape objectZombis = (AddedShape) RunnerManager.getManager()
					.getOnScreenObjects().elementAt(k);

			if (objectZombis.getShape() instanceof CustomShape) {

				if (objectZombis.getShape() instanceof Zombi) {
					Zombi zombi = (Zombi) objectZombis.getShape();
					// Bat zombies fall into this empty branch and are never hit by the boost.
					if (zombi instanceof ZombiBat) {

					} else {
						// Zombies whose collision flag is already set are skipped.
						if (!zombi.isIsCollitionOccured()) {
							// The zombie box is its object position plus the additional offsets,
							// sized by its shape. The car box is the stored x and y with the car's
							// current width and height.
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
													.getHeight(), x, y,
											ZombieRoadrashEngine.getInstance()
													.getHeroCar().getWidth(),
											ZombieRoadrashEngine.getInstance()
													.getHeroCar().getHeight())) {

								// With WAIT_TIME_NOS at 100, three hits add 30 to the counter, so
								// the boost ends about 30 updates sooner than with no hits.
								zombi.healthRemaning(zombi.getHealth());
								// each zombie hit brings the end of the boost closer
								waitCounterNos += 10;
							}
						}
					}
				}
			}

		}

	}

	public boolean isExit() {
		return isExit;
	}

}
