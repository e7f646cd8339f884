/*
 * Runs a jetpack power on a frame counter. Each update() call moves the counter on until it passes
 * Constant.WAIT_TIME_JETPACK. On that call the effect is reset, the looping sound stops,
 * IS_JETPACK_POWER_ACTIVE goes back to false and isExit() starts returning true, so PowersHolder
 * drops the power. Drawing depends on a second flag, IS_JETPACK_POWER, which this class never
 * sets.
 */
package com.garlevel.zombieroadrash.powers;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.effectengine.EffectGroup;
import com.garlevel.helper.SoundManager;
import com.brivovia.zombieroadrash.Constant;
import com.brivovia.zombieroadrash.Help;
import com.brivovia.zombieroadrash.ZombieRoadrashEngine;

/**
 * Timed jetpack power. Building it shows the jetpack help, sets IS_JETPACK_POWER_ACTIVE and loops
 * SOUND_JETPACK. Both stay on until update() runs out the timer.
 */
public class PowerJetPack implements IPowersListenar {

	/**
	 * Counts update() calls. With a limit of 3, four calls raise it to 4 and the fifth call ends
	 * the power.
	 */
	private int waitCounterJetpack;
	
	private boolean isExit = false;

	private Effect effectJetpack;

	
	public void reset() {

	}

	public PowerJetPack(EffectGroup PowersEffectGroup) {
		
		ZombieRoadrashEngine
		.getInstance()
		.getHelp()
		.init(Constant.IMG_POWER_JETPACK, -1,
				Constant.STR_POWER_JETPACK, Help.ALIGN_CENTER, Help.MOVE_FROM_RIGHT_TO_LEFT);

		// If creating the effect fails, the error is only printed and the constructor carries on.
		try {
			effectJetpack = PowersEffectGroup.createEffect(Constant.EFFECT_POWER_ID_JETPACK);
			effectJetpack.reset();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		Constant.IS_JETPACK_POWER_ACTIVE = true;
		SoundManager.getInstance().playSound(SoundManager.SOUND_JETPACK, true);
	}


	public void load() {

	}

	public void unload() {

	}

	public void paint(Canvas g, Paint paintObject) {
		
		
		// This gate reads IS_JETPACK_POWER, not the IS_JETPACK_POWER_ACTIVE flag that the
		// constructor raises.
		if (Constant.IS_JETPACK_POWER) {
			// Centres the effect on the hero car: the car's x plus half its width, and its y plus
			// half its height.
			effectJetpack.paint(g,  ZombieRoadrashEngine.getInstance().getHeroCar().getX() + (ZombieRoadrashEngine.getInstance().getHeroCar().getWidth() >> 1) ,  ZombieRoadrashEngine.getInstance().getHeroCar().getY() + (ZombieRoadrashEngine.getInstance().getHeroCar().getHeight() >> 1)  , true, 0, 0, 0, 0, paintObject);
			
		}
	}

	public void update() {

			if (waitCounterJetpack > Constant.WAIT_TIME_JETPACK) {
				waitCounterJetpack = 0;
				effectJetpack.reset();
				isExit = true;
				SoundManager.getInstance().stopSound(SoundManager.SOUND_JETPACK);
				Constant.IS_JETPACK_POWER_ACTIVE = false;
			}else{
				waitCounterJetpack++;

			}
	}

	public boolean isExit() {
		return isExit;
	}

}
