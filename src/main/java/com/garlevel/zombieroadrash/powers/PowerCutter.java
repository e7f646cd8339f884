/*
 * Attaches two blades to the front corners of the hero car for a fixed number of frames, cutting
 * through what they touch. The constructor shows the help banner, builds both blade animations,
 * raises the global IS_CUTTER_POWER flag and starts the cutter sound. Update counts frames and
 * runs the hit search; on timeout it drops the animations, clears the flag and stops the sound.
 * Hits queue blood effects per side, which paint draws at the blade positions before repainting
 * the hero car on top.
 */
package com.garlevel.zombieroadrash.powers;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.effectengine.EffectGroup;
import com.garlevel.gtantra.GAnim;
import com.garlevel.helper.SoundManager;
import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.model.CustomShape;
import com.garlevel.runner.model.ImageShape;
import com.garlevel.util.Util;
import com.garlevel.zombis.Zombi;
import com.garlevel.zombis.ZombiBat;
import com.brivovia.zombieroadrash.Constant;
import com.brivovia.zombieroadrash.EffectHolder;
import com.brivovia.zombieroadrash.Help;
import com.brivovia.zombieroadrash.ZombieRoadrashEngine;

import java.util.Vector;

public class PowerCutter implements IPowersListenar {
	private boolean isExit = false;
	private GAnim animCutterLeft;
	private GAnim animCutterRight;
	private int waitCounterCutter;
	/**
	 * Blood effects for the blades at car corners 0 and 1; each entry is painted until its effect
	 * ends and is then removed in paint.
	 */
	private Vector bloodSpryHolderLeft = new Vector();
	private Vector bloodSpryHolderRight = new Vector();
	/**
	 * Size of frame 0 of the cutter sheet, used both for the blade drawing offsets and for the hit
	 * boxes.
	 */
	private int width;
	private int height;
	private EffectGroup powersEffectGroup;

	public PowerCutter(EffectGroup powersEffectGroup) {
		ZombieRoadrashEngine.getInstance().getHelp().init(Constant.IMG_POWER_CUTTER, -1, Constant.STR_POWER_CUTTER, Help.ALIGN_CENTER, Help.MOVE_FROM_RIGHT_TO_LEFT);
		this.powersEffectGroup = powersEffectGroup;
		// load must run before the first paint, since paint renders both animations and reads
		// width and height.
		load();
		Constant.IS_CUTTER_POWER = true;
		SoundManager.getInstance().playSound(SoundManager.SOUND_CUTTER, true);
	}

	@Override
	public void reset() {
	}

	@Override
	public void load() {
		animCutterLeft = new GAnim(ZombieRoadrashEngine.getInstance().getGtCutter(), 0);
		animCutterRight = new GAnim(ZombieRoadrashEngine.getInstance().getGtCutter(), 0);
		width = ZombieRoadrashEngine.getInstance().getGtCutter().getFrameWidth(0);
		height = ZombieRoadrashEngine.getInstance().getGtCutter().getFrameHeight(0);

	}

	@Override
	public void unload() {
		animCutterLeft = null;
		animCutterRight = null;
	}

	@Override
	public void paint(Canvas g, Paint paintObject) {
		// Blades are drawn one eighth of the frame size inward from car corners 0 and 1 and one
		// eighth down, while the hit boxes in findZombies are centred on the corners themselves.
		animCutterLeft.render(g, ZombieRoadrashEngine.getInstance().getHeroCar().getPointsCorners()[0].getX() + (width >> 3),
				ZombieRoadrashEngine.getInstance().getHeroCar().getPointsCorners()[0].getY() + (height >> 3), 0, true);
		animCutterRight.render(g, ZombieRoadrashEngine.getInstance().getHeroCar().getPointsCorners()[1].getX() - (width >> 3),
				ZombieRoadrashEngine.getInstance().getHeroCar().getPointsCorners()[1].getY() + (height >> 3), 0, true);

		for (int i = 0; i < bloodSpryHolderLeft.size(); i++) {
			((Effect) bloodSpryHolderLeft.elementAt(i)).paint(g, ZombieRoadrashEngine.getInstance().getHeroCar().getPointsCorners()[0]
					.getX()
					+ (width >> 3), ZombieRoadrashEngine.getInstance().getHeroCar().getPointsCorners()[0].getY() + (height >> 3),
					false, paintObject);
			if (((Effect) bloodSpryHolderLeft.elementAt(i)).isEffectOver()) {
				// Stepping i back keeps the element that shifted into slot i from being skipped.
				bloodSpryHolderLeft.removeElementAt(i);
				i--;
			}
		}
		for (int i = 0; i < bloodSpryHolderRight.size(); i++) {
			((Effect) bloodSpryHolderRight.elementAt(i)).paint(g, ZombieRoadrashEngine.getInstance().getHeroCar().getPointsCorners()[1]
					.getX()
					- (width >> 3), ZombieRoadrashEngine.getInstance().getHeroCar().getPointsCorners()[1].getY() + (height >> 3),
					false, paintObject);
			if (((Effect) bloodSpryHolderRight.elementAt(i)).isEffectOver()) {
				bloodSpryHolderRight.removeElementAt(i);
				i--;
			}
		}
		// The hero car is painted again last so it covers the blades and blood.
		ZombieRoadrashEngine.getInstance().getHeroCar().paint(g, paintObject);
	}

	@Override
	public void update() {
		// Strict comparison: with WAIT_TIME_CUTTER of 3 the counter passes 0, 1, 2, 3 with a
		// search each, and the fifth call exits.
		if (waitCounterCutter > Constant.WAIT_TIME_CUTTER) {
			waitCounterCutter = 0;
			unload();
			isExit = true;
			// Clearing the global flag and stopping the sound here pairs them with the constructor
			// that set them.
			Constant.IS_CUTTER_POWER = false;
			SoundManager.getInstance().stopSound(SoundManager.SOUND_CUTTER);
		} else {
			waitCounterCutter++;
			findZombies();
		}
	}

	private void findZombies() {
		AddedShape objectZombis;
		// Iterates backwards because a hit obstacle is removed from this same list, and the later
		// indices have already been visited.
		for (int i = RunnerManager.getManager().getOnScreenObjects().size() - 1; i >= 0; i--) {
			objectZombis = (AddedShape) RunnerManager.getManager().getOnScreenObjects().elementAt(i);
			// Each blade's hit box is a width by height rectangle centred on car corner 0 or 1; a
			// collidable image obstacle overlapping either box is replaced by a blast effect at
			// its centre and removed from the screen list.
			if (objectZombis.getShape() instanceof ImageShape) {
				if (objectZombis.getShape().isIsCollidable()) {
					if ((Util.isRectCollision(objectZombis.getX() + objectZombis.getAdditionalX(),
							objectZombis.getY() + objectZombis.getAdditionalY(), objectZombis.getShape().getWidth(),
							objectZombis.getShape().getHeight(),
							ZombieRoadrashEngine.getInstance().getHeroCar().getPointsCorners()[0].getX() - (width >> 1),
							ZombieRoadrashEngine.getInstance().getHeroCar().getPointsCorners()[0].getY() - (height >> 1), width, height)) ||
							(Util.isRectCollision(objectZombis.getX() + objectZombis.getAdditionalX(), objectZombis.getY() + objectZombis.getAdditionalY(),
									objectZombis.getShape().getWidth(),
									objectZombis.getShape().getHeight(),
									ZombieRoadrashEngine.getInstance().getHeroCar().getPointsCorners()[1].getX() - (width >> 1),
									ZombieRoadrashEngine.getInstance().getHeroCar().getPointsCorners()[1].getY() - (height >> 1), width,
									height))) {
						try {
							ZombieRoadrashEngine.getInstance().getBlastOnHurdal()
									.addElement(new EffectHolder(ZombieRoadrashEngine.getInstance().getEffectGroupPowersEffect().createEffect(Constant.EFFECT_BLAST_ON_HURDAL),
											objectZombis.getX() + objectZombis.getAdditionalX() + (objectZombis.getShape().getWidth() >> 1),
											objectZombis.getY() + objectZombis.getAdditionalY() + (objectZombis.getShape().getHeight() >> 1)));
						} catch (Exception e) {
							e.printStackTrace();
						}
						RunnerManager.getManager().getOnScreenObjects().removeElement(objectZombis);
					}
				}
			}
			if (objectZombis.getShape() instanceof CustomShape) {
				if (objectZombis.getShape() instanceof Zombi) {
					Zombi zombi = ((Zombi) objectZombis.getShape());
					// Bats and zombies already flagged as collided are skipped. The two blades are
					// tested separately, so a zombie under both gets healthRemaning with its full
					// health twice and blood on both sides.
					if (!(zombi instanceof ZombiBat) && !(zombi.isIsCollitionOccured())) {
						if (Util.isRectCollision(objectZombis.getX() + objectZombis.getAdditionalX(),
								objectZombis.getY() + objectZombis.getAdditionalY(), objectZombis.getShape().getWidth(),
								objectZombis.getShape().getHeight(),
								ZombieRoadrashEngine.getInstance().getHeroCar().getPointsCorners()[0].getX() - (width >> 1),
								ZombieRoadrashEngine.getInstance().getHeroCar().getPointsCorners()[0].getY() - (height >> 1), width,
								height)) {

							zombi.healthRemaning(zombi.getHealth());
							try {
								Effect effectCutterBlood = powersEffectGroup.createEffect(Constant.EFFECT_POWER_ID_CUTTER_BLOOD);
								// Reset so the blood effect plays from its start when first
								// painted.
								effectCutterBlood.reset();
								bloodSpryHolderLeft.addElement(effectCutterBlood);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						if (Util.isRectCollision(objectZombis.getX() + objectZombis.getAdditionalX(),
								objectZombis.getY() + objectZombis.getAdditionalY(), objectZombis.getShape().getWidth(),
								objectZombis.getShape().getHeight(),
								ZombieRoadrashEngine.getInstance().getHeroCar().getPointsCorners()[1].getX() - (width >> 1),
								ZombieRoadrashEngine.getInstance().getHeroCar().getPointsCorners()[1].getY() - (height >> 1), width,
								height)) {

							zombi.healthRemaning(zombi.getHealth());
							try {
								Effect effectCutterBlood = powersEffectGroup.createEffect(Constant.EFFECT_POWER_ID_CUTTER_BLOOD);
								effectCutterBlood.reset();
								bloodSpryHolderRight.addElement(effectCutterBlood);
							} catch (Exception e) {
								e.printStackTrace();
							}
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
