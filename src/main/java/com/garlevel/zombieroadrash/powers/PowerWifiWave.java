/*
 * Runs a timed, pulsing wave from the hero car. The constructor shows the help banner, builds the
 * effect, fixes the growth steps and loops SOUND_WIFI_WAVE. Each counting update() anchors the
 * wave at the car's top centre and grows its box. When the effect finishes, the box and the effect
 * restart together. findZombies() then strips non-bat zombies inside the box. Once
 * WAIT_TIME_WIFI_WAVE is passed, the sound stops and isExit() turns true. No shared Constant flag
 * is set.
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

public class PowerWifiWave implements IPowersListenar {

	private int waitCounterWifiWave;

	private boolean isExit = false;

	private Effect effectWifiWave;

	private int x;

	private int y;

	private int width;

	private int height;

	/**
	 * Both growth steps are fixed in the constructor. The height step uses the car's y at that
	 * moment, so later car movement does not change it.
	 */
	private final int increseWidth;

	private final int increseHeight;

	public PowerWifiWave(EffectGroup PowersEffectGroup) {
		ZombieRoadrashEngine
				.getInstance()
				.getHelp()
				.init(Constant.IMG_POWER_WIFI_WAVE, -1,
						Constant.STR_POWER_WIFI_WAVE, Help.ALIGN_CENTER, Help.MOVE_FROM_RIGHT_TO_LEFT);

		try {
			effectWifiWave = PowersEffectGroup.createEffect(Constant.EFFECT_POWER_ID_WIFIWAVE);
			effectWifiWave.reset();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// growth of the wave area per update
		increseHeight = ZombieRoadrashEngine.getInstance().getHeroCar()
				.getY() / 16;
		// Example: a WIDTH of 480 gives 240/11 = 21 per update, so 11 updates reach 231. A car at
		// y 640 gives a height step of 40, so 16 updates reach 640, the car's starting height
		// above the top edge.
		increseWidth = (Constant.WIDTH >> 1) / 11;
		SoundManager.getInstance().playSound(SoundManager.SOUND_WIFI_WAVE, true);

	}

	public void reset() {

	}

	public void load() {

	}

	public void unload() {

	}

	public void paint(Canvas g, Paint paintObject) {

		// The effect is drawn at the car's horizontal centre, 3/8 of the car's height below its
		// top. A car 80 tall gives 20 + 10 = 30.
		effectWifiWave.paint(g, ZombieRoadrashEngine.getInstance().getHeroCar()
				.getX()
				+ (ZombieRoadrashEngine.getInstance().getHeroCar().getWidth() >> 1),
				ZombieRoadrashEngine.getInstance().getHeroCar().getY()
						+ (ZombieRoadrashEngine.getInstance().getHeroCar()
								.getHeight() >> 2)
						+ (ZombieRoadrashEngine.getInstance().getHeroCar()
								.getHeight() >> 3), false,
				HeroCar.getHeroCarTheth(), 0, 0, 0, paintObject);

	}

	public void update() {

		// On the ending call the box is neither moved nor tested against zombies.
		if (waitCounterWifiWave > Constant.WAIT_TIME_WIFI_WAVE) {
			waitCounterWifiWave = 0;
			effectWifiWave.reset();
			isExit = true;
			SoundManager.getInstance().stopSound(SoundManager.SOUND_WIFI_WAVE);

		} else {
			waitCounterWifiWave++;
			// x is the car's centre and y its top edge. findZombies() builds the box from these
			// points.
			x = ZombieRoadrashEngine.getInstance().getHeroCar().getX()
					+ (ZombieRoadrashEngine.getInstance().getHeroCar()
							.getWidth() >> 1);
			y = ZombieRoadrashEngine.getInstance().getHeroCar().getY();

			width = width + increseWidth;
			height = height + increseHeight;
			// The box collapses to 0 each time the effect finishes, so the hit area grows in
			// pulses that match the animation.
			if (effectWifiWave.isEffectOver()) {
				effectWifiWave.reset();
				width = 0;
				height = 0;
			}
			findZombies();
		}
	}

	public boolean isExit() {
		return isExit;
	}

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
							// The box is centred on x and reaches upward from the car's top. With
							// x 200, y 600, width 84 and height 160, it covers 158 to 242 across
							// and 440 to 600 down.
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
													.getHeight(), x
													- (width >> 1), y - height,
											width, height)) {

								zombi.healthRemaning(zombi.getHealth());
							}
						}
					}
				}
			}
		}

	}

}
