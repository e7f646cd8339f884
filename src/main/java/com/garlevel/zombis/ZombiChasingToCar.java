/*
 * Drives the zombie horde that follows the hero car up from the bottom edge, shows a blinking
 * danger border while it is on screen, and ends the run once it catches the car. effectLoad must
 * run before load, because load builds its effect from the static group. load must run before
 * reset, which reads the sprite height and resets the effect and animation. Each frame, update
 * shifts y according to the car speed: slowing down pulls the horde up by movingHeight pixels per
 * speed step, speeding up pushes it back down, and NOS or jetpack slides it away. paint draws from
 * y and from the catch flag that update sets.
 */
package com.garlevel.zombis;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.effectengine.EffectGroup;
import com.garlevel.effectengine.Util;
import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.helper.SoundManager;
import com.garlevel.localize.AllLangText;
import com.garlevel.localize.LocalizedText;
import com.brivovia.zombieroadrash.Constant;
import com.brivovia.zombieroadrash.ZombieRoadrashCanvas;
import com.brivovia.zombieroadrash.ZombieRoadrashEngine;
import com.brivovia.zombieroadrash.ZombieRoadrashMidlet;

public class ZombiChasingToCar {

	private GAnim animZombisGroup;

	private int x;
	private int y;
	private int height;
	public static EffectGroup effectsGroupZombiCarCot;
	public Effect effectZombiCarCot;
	/**
	 * Static, so all instances share it; reset zeroes it, and update counts it up only once it is
	 * already above 1.
	 */
	public static int counterWaitTime = 0;
	
	private int movingHeight;
	private boolean isMoving = false;
	/**
	 * update only changes its sign, so its magnitude stays SPEED_GAME_MIN and each move frame
	 * shifts y by that many pixels.
	 */
	private int speedMoving = Constant.SPEED_GAME_MIN;
	private int moving;
	/**
	 * The speed the horde position currently stands for; each move step brings it one step toward
	 * the car speed, capped at SPEED_ENTERING_ZOMBIES_ON_SCREEN.
	 */
	private int priviousGameSpeed;
	private boolean isCatchCar;

	int colorDangerRed = 0;
	int counterColorBlink = 0;
	int counterBoxBlink = 0;
	private static final int WAIT_TIME = 30;

	int speedDiff = 0;
	private GTantra gtZombiCarCot;
	
	public void load(GTantra gtZombiCarCot) {
		this.gtZombiCarCot = gtZombiCarCot;
		try {

			animZombisGroup = new GAnim(this.gtZombiCarCot, 0);
			// If effectLoad has not run, the static group is null; the exception is caught and
			// printed, and the effect stays null.
			effectZombiCarCot = effectsGroupZombiCarCot.createEffect(0);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void effectLoad() {
		try {
			effectsGroupZombiCarCot = Util
					.loadEffect(GTantra.getFileByteData("/zombi_car_cot.effect",
							ZombieRoadrashMidlet.getMidlet()));
			effectsGroupZombiCarCot.port(Constant.PORT_EFFECT_SIZE,
					Constant.PORT_EFFECT_SIZE);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void unload() {

	}

	/** One speed step: SPEED_1 >> 14, or 1 where a screen shorter than the design scales that below 1. */
	private static int speedStep() {
		return Math.max(1, Constant.SPEED_1 >> 14);
	}

	public void reset() {
		counterWaitTime = 0;
		height = gtZombiCarCot.getFrameHeight(0);

		x = Constant.WIDTH >> 1;
		// Starts at the screen bottom; paint draws the border only while y < HEIGHT.
		y = Constant.HEIGHT;

		isMoving = false;

		// This is the pixel distance for one speed step. For example, HEIGHT 800 with the car at y
		// 500 and a speed gap of 3 steps gives 300 / 3 = 100. A gap smaller than one step makes the
		// divisor zero.
		movingHeight = (Constant.HEIGHT - ZombieRoadrashEngine.getInstance()
				.getHeroCar().getY())
				/ ((Constant.SPEED_ENTERING_ZOMBIES_ON_SCREEN - Constant.SPEED_GAME_MIN) / speedStep());
		moving = 0;

		// Starting at the entering speed means the first drop below it begins a move step.
		priviousGameSpeed = Constant.SPEED_ENTERING_ZOMBIES_ON_SCREEN;
		colorDangerRed = 0;
		counterColorBlink = 0;
		isCatchCar = false;
		effectZombiCarCot.reset();
		animZombisGroup.reset();
	}

	public void paint(Canvas g, Paint paintObject) {
		// Both layers draw 5/8 of the sprite height below y: a height of 160 gives y + 100.
		effectZombiCarCot.paint(g, x, y + (height >> 1) + (height >> 3), true,
				paintObject);
		animZombisGroup.render(g, x, y + (height >> 1) + (height >> 3), 0, true);

		if (isCatchCar) {
			// Painting Message
			paintObject.setColor(0xAA000000);
			// A translucent band two font heights tall, starting half a font height above the
			// screen middle, sits behind the horizontally centered text.
			GraphicsUtil.fillRect(0, (Constant.HEIGHT >> 1)
					- (Constant.GFONT_SOFTKEY.getFontHeight() >> 1),
					Constant.WIDTH, Constant.GFONT_SOFTKEY.getFontHeight() << 1,
					g, paintObject);
			Constant.GFONT_SOFTKEY.setColor(0);
			Constant.GFONT_SOFTKEY
					.drawString(
							g,
							(String) LocalizedText.gameTextLocalize
									.elementAt(AllLangText.TEXT_ID_ZOMBIE_CAUGHT_YOU),
							(Constant.WIDTH >> 1)
									- (Constant.GFONT_SOFTKEY.getStringWidth((String) LocalizedText.gameTextLocalize
											.elementAt(AllLangText.TEXT_ID_ZOMBIE_CAUGHT_YOU)) >> 1),
							Constant.HEIGHT >> 1, 0, paintObject);
		}
		if (y < Constant.HEIGHT) {

			if (colorDangerRed > 255) {
				colorDangerRed = 255;
			}

			paintObject.setColor(0x66FF0000);
			// blinking danger border
			if (counterBoxBlink % 2 == 0) {

				GraphicsUtil.drawRect(4, 4, Constant.WIDTH - 8,
						Constant.HEIGHT - 8, g, paintObject);
				GraphicsUtil.drawRect(5, 5, Constant.WIDTH - 10, Constant.HEIGHT
						- 10, g, paintObject);
				GraphicsUtil.drawRect(6, 6, Constant.WIDTH - 12, Constant.HEIGHT
						- 12, g, paintObject);
				GraphicsUtil.drawRect(7, 7, Constant.WIDTH - 14, Constant.HEIGHT
						- 14, g, paintObject);
			} else {
				GraphicsUtil.drawRect(1, 1, Constant.WIDTH - 2, Constant.HEIGHT
						- 2, g, paintObject);
				GraphicsUtil.drawRect(2, 2, Constant.WIDTH - 4, Constant.HEIGHT
						- 4, g, paintObject);
				GraphicsUtil.drawRect(3, 3, Constant.WIDTH - 6, Constant.HEIGHT
						- 6, g, paintObject);
				GraphicsUtil.drawRect(4, 4, Constant.WIDTH - 8, Constant.HEIGHT
						- 8, g, paintObject);
			}

		}
	}

	public void update(int carSpeed) {
		
		if(counterWaitTime > 1){
			counterWaitTime++;
		}
		
		counterBoxBlink++;
		if (isCatchCar) {
			counterColorBlink++;
			// Once caught, the horde climbs four times as fast until it is above the hero car's y
			// minus half the sprite height. After counterColorBlink passes 10, the state becomes
			// challenge-lost in level mode and game over otherwise.
			if (y < ZombieRoadrashEngine.getInstance().getHeroCar().getY()
					- (height >> 1)) {

				if (counterColorBlink > 10) {
					if (ZombieRoadrashCanvas.getInstance().levelGenerator.isInLevelMode()) {
						ZombieRoadrashCanvas.getInstance().setGameState(Constant.GAME_CHALLENGE_LOST);
					} else {
						ZombieRoadrashCanvas.getInstance().setGameState(Constant.GAME_OVER);
					}
				}
			} else {
				y += (speedMoving << 2);
			}
		} else {
			// Under NOS or jetpack the horde only slides down by half the car speed per frame, and
			// the last step can overshoot HEIGHT.
			if (Constant.IS_NOS_POWER_ACTIVE || Constant.IS_JETPACK_POWER) {
				if (y < Constant.HEIGHT) {
					y += carSpeed >> 1;
				}
			} else {

				// Because && binds before ||, a car at SPEED_GAME_MIN starts a step even while one
				// is running. Otherwise a step starts only when the horde is idle, the speed is at
				// or below the entering speed, and the speed differs from priviousGameSpeed.
				if (((!isMoving)
						&& (carSpeed <= Constant.SPEED_ENTERING_ZOMBIES_ON_SCREEN && (priviousGameSpeed != carSpeed)) || (carSpeed == Constant.SPEED_GAME_MIN))) {
					// A change smaller than SPEED_1 >> 15, half a speed step, is ignored except at
					// minimum speed.
					if ((Math.abs(carSpeed - priviousGameSpeed) < (Constant.SPEED_1 >> 15))
							&& (carSpeed != Constant.SPEED_GAME_MIN)) {
						return;
					}
					
					
					if (priviousGameSpeed >= Constant.SPEED_ENTERING_ZOMBIES_ON_SCREEN) {
						priviousGameSpeed = Constant.SPEED_ENTERING_ZOMBIES_ON_SCREEN;
					}
					speedDiff = carSpeed - Math.abs(priviousGameSpeed);
					

					// At minimum speed the horde moves up and priviousGameSpeed snaps to the
					// minimum.
					if ((carSpeed <= Constant.SPEED_GAME_MIN)) {
						speedMoving = -1 * (Math.abs(Constant.SPEED_GAME_MIN));
						priviousGameSpeed = Constant.SPEED_GAME_MIN;
						speedDiff++;
					} else if (priviousGameSpeed > carSpeed) {
						speedMoving = -1 * (Math.abs(speedMoving));
						if (-speedDiff < speedStep()) {
							priviousGameSpeed = carSpeed;
							
						} else {
							priviousGameSpeed -= speedStep();
						}
						speedDiff++;
						moving = 0;
					} else {
						// When the speed rises or holds, the horde moves down and
						// priviousGameSpeed climbs the same way.
						speedMoving = 1 * (Math.abs(speedMoving));

						if (speedDiff < speedStep()) {
							priviousGameSpeed = carSpeed;
							
						} else {
							priviousGameSpeed += speedStep();

						}
						speedDiff--;
						moving = 0;
					}
					isMoving = true;
				}
				if (isMoving) {
					y += speedMoving;

					if (y > Constant.HEIGHT) {
						y = Constant.HEIGHT;
					}

					moving += speedMoving;
					// A step ends after movingHeight pixels. Above the entering speed it ends only
					// once y reaches the bottom, so the horde keeps sliding off.
					if (Math.abs(moving) >= movingHeight) {

						if (carSpeed > Constant.SPEED_ENTERING_ZOMBIES_ON_SCREEN) {
							priviousGameSpeed = Constant.SPEED_ENTERING_ZOMBIES_ON_SCREEN;

						}
						
						if ((carSpeed <= Constant.SPEED_ENTERING_ZOMBIES_ON_SCREEN)
								|| (Constant.SPEED_ENTERING_ZOMBIES_ON_SCREEN <= carSpeed
										&& y >= Constant.HEIGHT)) {

							isMoving = false;
							moving = 0;

							// Lower speed gives a redder value: SPEED_GAME_MIN + 5 gives 205, and
							// paint caps it at 255.
							colorDangerRed = 255 - (carSpeed - Constant.SPEED_GAME_MIN) * 10;
							// The catch needs the wait counter past WAIT_TIME, the tracked speed
							// within one step of the minimum, and the horde's y above the hero
							// car.
							if(counterWaitTime > WAIT_TIME
									&& priviousGameSpeed <= Constant.SPEED_GAME_MIN +speedStep() && y < ZombieRoadrashEngine.getInstance().getHeroCar().getY() ) {
								SoundManager.getInstance().stopSound();
								SoundManager.getInstance().stopSound(SoundManager.SOUND_ZOMBI_CAR_BG_MUSIC);
								try {
								// Blocks the calling thread for 100 ms between stopping the sounds
								// and playing the lose sound.
								Thread.sleep(100);	
								}catch (Exception e) {
								}
								SoundManager.getInstance().playSound(SoundManager.SOUND_LOSE);
								   isCatchCar = true;
								   counterColorBlink = 0;
							}
						}
					}
				}
			}
		}
	}

	public boolean isIsMoving() {
		return isMoving;
	}

	/**
	 * Lets callers override the step state that update keeps; a changed priviousGameSpeed changes
	 * the direction of the next step.
	 */
	public void setIsMoving(boolean isMoving) {
		this.isMoving = isMoving;
	}

	public void setPriviousGameSpeed(int priviousGameSpeed) {
		this.priviousGameSpeed = priviousGameSpeed;
	}
	
	

}
