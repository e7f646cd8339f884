/*
 * Runs the countdown before play. load stops all sound and creates the countdown effect; reset
 * restarts it with the game at its slowest speed and the ignition sound; paint draws it at the
 * screen centre. update waits for the effect to finish, then counts further updates, and on the
 * eighth it switches to play, starts looping music and raises the game speed.
 */
package com.garlevel.zombieroadrash.cars;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.helper.SoundManager;
import com.garlevel.zombis.ZombiChasingToCar;
import com.brivovia.zombieroadrash.Constant;
import com.brivovia.zombieroadrash.ZombieRoadrashCanvas;
import com.brivovia.zombieroadrash.ZombieRoadrashEngine;

public class Start_1_2_3_Run {

	int couter = 0;
	Effect effect_1_2_3_Run;
	final static int WAIT_TIME = 7;

	public void load() {

		try {

			SoundManager.getInstance().stopSoundAndMusic();

			effect_1_2_3_Run = ZombieRoadrashEngine.getEffectGroupPowersEffect()
					.createEffect(Constant.EFFECT_3_2_1_RUN);
			effect_1_2_3_Run.reset();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void unload() {
		effect_1_2_3_Run = null;
	}

	public void reset() {
		couter = 0;
		effect_1_2_3_Run.reset();
		// Game speeds are stored shifted left by 14 bits, matching the >> 14 in HeroCar's speed
		// maths.
		Constant.setSPEED_GAME(Constant.SPEED_GAME_MIN<<14);// slow Speed
		SoundManager.getInstance().playSound(SoundManager.SOUND_CAR_IGNITION);
		
	}

	public void paint(Canvas g, Paint paintObject) {
		effect_1_2_3_Run.paint(g, (Constant.WIDTH >> 1), (Constant.HEIGHT >> 1),
				false, paintObject);
	}

	public void update() {
		if (effect_1_2_3_Run.isEffectOver()) {
			couter++;

			// couter must exceed WAIT_TIME of 7, so the switch happens on the eighth update after
			// the effect ends.
			if (couter > WAIT_TIME) {
				ZombieRoadrashCanvas.getInstance().setGameState(Constant.GAME_PLAY);
				SoundManager.getInstance().playSound(SoundManager.SOUND_ZOMBI_CAR_BG_MUSIC,true);
				Constant.setSPEED_GAME(Constant.SPEED_ENTERING_ZOMBIES_ON_SCREEN<<14);
				couter = 0;
				ZombiChasingToCar.counterWaitTime = 2;
			}
		}
	}
}
