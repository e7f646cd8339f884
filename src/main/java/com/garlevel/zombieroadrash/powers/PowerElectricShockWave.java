/*
 * Surrounds the hero car with a shield effect for a fixed number of frames, and on every counted
 * frame sends a zig-zag line to each eligible zombie near the car's front. Update moves the anchor
 * point to the car's top centre, searches the on-screen list and hands each hit to the line
 * generator, which it also updates on every call, including the exit one. Paint draws the shield
 * centred on the car and then the generator's lines.
 */
package com.garlevel.zombieroadrash.powers;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.bijliline.BijliLineGeneretor;
import com.garlevel.effectengine.Effect;
import com.garlevel.effectengine.EffectGroup;
import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.model.CustomShape;
import com.garlevel.util.Util;
import com.garlevel.zombieroadrash.cars.HeroCar;
import com.garlevel.zombis.Zombi;
import com.garlevel.zombis.ZombiBat;
import com.brivovia.zombieroadrash.Constant;
import com.brivovia.zombieroadrash.Help;
import com.brivovia.zombieroadrash.ZombieRoadrashEngine;

// Generates ZigZag Lines from the hero car to nearby zombies
public class PowerElectricShockWave implements IPowersListenar {
	private Effect effectElectricShockWave;
	private int waitCounterElectricShockWave;
	private boolean isExit = false;
	private EffectGroup powersEffectGroup;
	private int width;
	private int height;
	private int x, y;
	BijliLineGeneretor zigZagLineGeneretor;

	public PowerElectricShockWave(EffectGroup powersEffectGroup) {
		ZombieRoadrashEngine
				.getInstance()
				.getHelp()
				.init(Constant.IMG_POWER_BIJLI, -1, Constant.STR_POWER_BIJLI, Help.ALIGN_CENTER,
						Help.MOVE_FROM_RIGHT_TO_LEFT);
		try {
			this.powersEffectGroup = powersEffectGroup;
			effectElectricShockWave = this.powersEffectGroup
					.createEffect(Constant.EFFECT_POWER_ID_BIJLI_SHEILD);
			effectElectricShockWave.reset();
			// The search box is half the screen in each dimension, centred on the anchor: with a
			// 480 by 800 screen it spans 240 by 400, so an anchor at (240, 500) covers x 120 to
			// 360 and y 300 to 700.
			width = Constant.WIDTH >> 1;
			height = Constant.HEIGHT >> 1;
			zigZagLineGeneretor = new BijliLineGeneretor(powersEffectGroup);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void reset() {
	}

	@Override
	public void load() {
	}

	@Override
	public void unload() {
	}

	@Override
	public void paint(Canvas g, Paint paintObject) {
		effectElectricShockWave.paint(
				g,
				ZombieRoadrashEngine.getInstance().getHeroCar().getX()
						+ (ZombieRoadrashEngine.getInstance().getHeroCar()
								.getWidth() >> 1),
				ZombieRoadrashEngine.getInstance().getHeroCar().getY()
						+ (ZombieRoadrashEngine.getInstance().getHeroCar()
								.getHeight() >> 1), true, HeroCar
						.getHeroCarTheth(), 0, 0, 0, paintObject);
		zigZagLineGeneretor.paint(g, paintObject);
	}

	@Override
	public void update() {
		// The counter must exceed WAIT_TIME_ELECTRIC_SHOCK_WAVE, so the search runs that many plus
		// one times before isExit is set.
		if (waitCounterElectricShockWave > Constant.WAIT_TIME_ELECTRIC_SHOCK_WAVE) {
			waitCounterElectricShockWave = 0;
			effectElectricShockWave.reset();
			isExit = true;
		} else {
			waitCounterElectricShockWave++;
			x = ZombieRoadrashEngine.getInstance().getHeroCar().getX()
					+ ((ZombieRoadrashEngine.getInstance().getHeroCar()
							.getWidth() >> 1));
			y = ZombieRoadrashEngine.getInstance().getHeroCar().getY();
			findZombies();
		}
		// Runs outside the if so lines already generated keep updating on the exit frame too.
		zigZagLineGeneretor.update();
	}

	private void findZombies() {
		AddedShape objectZombis;
		for (int i = RunnerManager.getManager().getOnScreenObjects().size() - 1; i >= 0; i--) {
			objectZombis = (AddedShape) RunnerManager.getManager()
					.getOnScreenObjects().elementAt(i);
			if (objectZombis.getShape() instanceof CustomShape) {
				if (objectZombis.getShape() instanceof Zombi) {

					Zombi zombi = (Zombi) objectZombis.getShape();
					// Bats and already-collided zombies get no line; every other zombie
					// overlapping the box gets one per search, aimed at the bottom-left of its
					// drawn rectangle.
					if (!(zombi instanceof ZombiBat)
							&& !zombi.isIsCollitionOccured()) {
						if (Util.isRectCollision(objectZombis.getX()
								+ objectZombis.getAdditionalX(), objectZombis
								.getY() + objectZombis.getAdditionalY(),
								objectZombis.getShape().getWidth(), objectZombis
										.getShape().getHeight(), x
										- (width >> 1), y - (height >> 1),
								width, height)) {

							zigZagLineGeneretor
									.addZigZagLine(
											x,
											y,
											objectZombis.getX()
													+ objectZombis
															.getAdditionalX(),
											objectZombis.getY()
													+ objectZombis
															.getAdditionalY()
													+ zombi.getHeight(),
											zombi, powersEffectGroup);
						}
					}
				}
			}
		}
	}

	@Override
	public boolean isExit() {
		return isExit;
	}
}
