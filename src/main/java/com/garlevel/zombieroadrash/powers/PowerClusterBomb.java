/*
 * Drops a limited series of blast effects at random points and, on some frames, hits every
 * on-screen zombie not yet collided. The constructor places the first bomb. Update then removes
 * finished bombs, adds a bomb on even counter values and runs the zombie sweep on odd multiples of
 * three. Paint draws each bomb's effect and flags the bomb done once its effect ends. The power
 * reports exit only after its counter has reached COUNT_CLUSTER_BOMB and the bomb list is empty.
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
import com.garlevel.util.Util;
import com.garlevel.zombis.Zombi;
import com.brivovia.zombieroadrash.Constant;
import com.brivovia.zombieroadrash.Help;
import com.brivovia.zombieroadrash.ZombieRoadrashEngine;

import java.util.Vector;

public class PowerClusterBomb implements IPowersListenar {
	private boolean isExit = false;
	/**
	 * Bombs created so far, including the constructor's; addClusterBomb stops adding once this
	 * reaches COUNT_CLUSTER_BOMB.
	 */
	private int counterClusterBomb;
	private Vector clusterBomb = new Vector();
	private int waitCounterCluseterBomb;
	/**
	 * Starts at 1 and is incremented before its parity test, so the first bomb plays the blast
	 * sound and the second does not.
	 */
	int blastSoundCounter = 1;
	protected EffectGroup powersEffectGroup;
	private boolean isHelpActive;

	public PowerClusterBomb(EffectGroup powersEffectGroup, boolean isHelpActive) {
		this.isHelpActive = isHelpActive;
		// With help active, addClusterBomb picks y between the top of the screen and the car's y;
		// otherwise between the car's y and the screen height.
		if (isHelpActive) {
			ZombieRoadrashEngine
					.getInstance()
					.getHelp()
					.init(Constant.IMG_POWER_CLUSTOR_BOMB, -1,
							Constant.STR_POWER_CLUSTOR_BOMB, Help.ALIGN_CENTER, Help.MOVE_FROM_RIGHT_TO_LEFT);
		}

		try {
			this.powersEffectGroup = powersEffectGroup;
			addClusterBomb();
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
		for (int i = clusterBomb.size() - 1; i >= 0; i--) {
			((Bomb) clusterBomb.elementAt(i)).paint(g, paintObject);
		}
	}

	@Override
	public void update() {
		// Finished bombs are removed here, a frame after paint flagged them; i is stepped back so
		// the element shifted into slot i is not skipped.
		for (int i = 0; i < clusterBomb.size(); i++) {
			if (((Bomb) clusterBomb.elementAt(i)).exit) {
				clusterBomb.removeElementAt(i);
				i--;
			}
		}

		if (clusterBomb.isEmpty()
				&& (waitCounterCluseterBomb >= Constant.COUNT_CLUSTER_BOMB)) {
			waitCounterCluseterBomb = 0;
			unload();
			isExit = true;
		} else {
			waitCounterCluseterBomb++;
			// Even counts add a bomb before the sweep is checked, so the sweep runs only on odd
			// multiples of three: counts 2, 4, 6, 8 add bombs and 3, 9, 15 sweep.
			if (waitCounterCluseterBomb % 2 == 0) {
				addClusterBomb();
			} else if (waitCounterCluseterBomb % 3 == 0) {
				findZombies();
			}
		}
	}

	private void addClusterBomb() {
		if (counterClusterBomb < Constant.COUNT_CLUSTER_BOMB) {
			counterClusterBomb++;
			int x = Util.getRandomNumber(1, Constant.WIDTH);
			int y;
			if (isHelpActive) {
				y = Util.getRandomNumber(1, ZombieRoadrashEngine.getInstance()
						.getHeroCar().getY());
			} else {
				y = Util.getRandomNumber(ZombieRoadrashEngine.getInstance()
						.getHeroCar().getY(), Constant.HEIGHT);
			}
			try {
				blastSoundCounter++;
				// blast sound only on every second bomb
				if (blastSoundCounter % 2 == 0) {
					SoundManager.getInstance().playSound(SoundManager.SOUND_BLAST);
				}
				clusterBomb.addElement(new Bomb(x, y, powersEffectGroup
						.createEffect(Constant.EFFECT_POWER_ID_CLUSTOR_BOMB)));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void findZombies() {
		AddedShape objectZombis;
		for (int i = RunnerManager.getManager().getOnScreenObjects().size() - 1; i >= 0; i--) {
			objectZombis = (AddedShape) RunnerManager.getManager()
					.getOnScreenObjects().elementAt(i);
			// The test rectangle starts at (1,1) and spans the full screen size, so any zombie
			// overlapping the visible area is selected and has its whole current health passed to
			// healthRemaning.
			if (objectZombis.getShape() instanceof CustomShape) {
				if (objectZombis.getShape() instanceof Zombi) {
					Zombi zombi = ((Zombi) objectZombis.getShape());
					if (!zombi.isIsCollitionOccured()) {
						if (Util.isRectCollision(objectZombis.getX()
								+ objectZombis.getAdditionalX(), objectZombis
								.getY() + objectZombis.getAdditionalY(),
								objectZombis.getShape().getWidth(), objectZombis
										.getShape().getHeight(), 1, 1,
								Constant.WIDTH, Constant.HEIGHT)) {

							zombi.healthRemaning(zombi.getHealth());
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

	private class Bomb {
		int x, y;
		/**
		 * Set by paint once the effect finishes; update removes the bomb on its next pass.
		 */
		boolean exit;
		Effect effectBomb;

		public Bomb(int x, int y, Effect effectBomb) {
			this.x = x;
			this.y = y;
			this.effectBomb = effectBomb;
			this.effectBomb.reset();
		}

		public void paint(Canvas g, Paint paintObject) {
			effectBomb.paint(g, x, y, false, paintObject);
			if (effectBomb.isEffectOver()) {
				exit = true;
			}
		}
	}
}
