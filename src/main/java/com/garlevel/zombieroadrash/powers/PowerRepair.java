/*
 * Restores the hero car's health over several updates. The constructor shows the help banner,
 * builds the repair effect and works out a health step for each update. update() adds that step
 * through HeroCar.setHealth, which this code uses as an addition. It ends once the effect has
 * finished and either health is full or WAIT_REPAIR steps have run. paint() shows the effect only
 * while the game state is GAME_PLAY. Unlike the timed powers, this class sets no shared Constant
 * flag and plays no sound.
 */
package com.garlevel.zombieroadrash.powers;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.effectengine.EffectGroup;
import com.garlevel.zombieroadrash.cars.HeroCar;
import com.brivovia.zombieroadrash.AbilitiesOfCharecterManagement;
import com.brivovia.zombieroadrash.Constant;
import com.brivovia.zombieroadrash.ZombieRoadrashCanvas;
import com.brivovia.zombieroadrash.Help;
import com.brivovia.zombieroadrash.ZombieRoadrashEngine;

public class PowerRepair implements IPowersListenar {
	private static final int PERSENTEGE_HELTH_OF_CAR = 40;

	private boolean isExit = false;

	private Effect effectRepair;

	private static final int WAIT_REPAIR = 10;
	private int counterRepair;

	private int increseHelth;

	public PowerRepair(EffectGroup PowersEffectGroup) {
		ZombieRoadrashEngine
				.getInstance()
				.getHelp()
				.init(Constant.IMG_POWER_REPAIRE, -1,
						Constant.STR_POWER_REPAIRE, Help.ALIGN_CENTER, Help.MOVE_FROM_RIGHT_TO_LEFT);
		try {
			effectRepair = PowersEffectGroup.createEffect(Constant.EFFECT_POWER_ID_REPAIRE);
			effectRepair.reset();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// health gained per update, spread over WAIT_REPAIR updates and capped at the missing health
		increseHelth = (AbilitiesOfCharecterManagement
				.getOriganelHealthTypeOfCar()
				* PERSENTEGE_HELTH_OF_CAR / 100)
				/ WAIT_REPAIR;
		// Example: with original health 500, the step is 500*40/100/10 = 20. At 450 health the
		// missing 50 is less than 200, so the step becomes 50/10 = 5. With 7 missing, integer
		// division gives a step of 0.
		if ((increseHelth * WAIT_REPAIR) > AbilitiesOfCharecterManagement
				.getOriganelHealthTypeOfCar() - HeroCar.getHealth()) {
			increseHelth = (AbilitiesOfCharecterManagement
					.getOriganelHealthTypeOfCar() - HeroCar.getHealth())
					/ WAIT_REPAIR;
		}
	}

	public void paint(Canvas g, Paint paintObject) {

		if (ZombieRoadrashCanvas.getInstance().getGameState() == Constant.GAME_PLAY) {

			effectRepair.paint(g, ZombieRoadrashEngine.getInstance()
					.getHeroCar().getX()
					+ (ZombieRoadrashEngine.getInstance().getHeroCar().getWidth() >> 1),
					ZombieRoadrashEngine.getInstance().getHeroCar().getY()
							+ (ZombieRoadrashEngine.getInstance().getHeroCar()
									.getHeight() >> 1), false,
					HeroCar.getHeroCarTheth(), 0, 0, 0, paintObject);
		}
	}

	public void update() {

		// The power only ends after the effect has finished, even if health filled up earlier.
		if (effectRepair.isEffectOver()
				&& HeroCar.getHealth() >= AbilitiesOfCharecterManagement
						.getOriganelHealthTypeOfCar()) {
			// The first call brings health to 0 and the second adds the full original value, so
			// health ends exactly at full even after a step overshoots it.
			HeroCar.setHealth(-HeroCar.getHealth());
			HeroCar.setHealth(AbilitiesOfCharecterManagement
					.getOriganelHealthTypeOfCar());

			isExit = true;
			effectRepair.reset();
		} else if (effectRepair.isEffectOver() && counterRepair >= WAIT_REPAIR) {
			isExit = true;
			effectRepair.reset();
		} else {
			// The counter still climbs while the effect plays past WAIT_REPAIR steps. Health keeps
			// rising by the step while it is below full.
			counterRepair++;
			if (HeroCar.getHealth() < AbilitiesOfCharecterManagement
					.getOriganelHealthTypeOfCar()) {
				HeroCar.setHealth(increseHelth);
			}
		}
	}

	/**
	 * Clears the exit flag and restarts the effect. counterRepair and increseHelth keep their
	 * current values.
	 */
	public void reset() {
		isExit = false;
		effectRepair.reset();
	}

	public void load() {

	}

	public void unload() {

	}

	public boolean isExit() {
		return isExit;
	}

}
