/*
 * Holds the active electric lines, updating them, dropping those whose target has died, and
 * painting them. addZigZagLine starts a new line only for a live target not yet locked, marking it
 * locked and playing a shock sound first. For a live target that is already locked it instead
 * re-aims every held line from the given start point at that line's own target.
 */
package com.garlevel.bijliline;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.EffectGroup;
import com.garlevel.helper.SoundManager;
import com.brivovia.zombieroadrash.Constant;

import java.util.Vector;

public class BijliLineGeneretor {
	Vector bijliLineHolder = new Vector();

	EffectGroup powersEffectGroup;
	
	public BijliLineGeneretor(EffectGroup powersEffectGroup) {
		this.powersEffectGroup = powersEffectGroup;
	}

	public void paint(Canvas g, Paint paintObject) {
		for (int i = bijliLineHolder.size() - 1; i >= 0; i--) {
			((BijliLine) bijliLineHolder.elementAt(i)).paint(g, paintObject);
		}
		
	}

	/**
	 * Stepping i back after a removal keeps the element that shifted into slot i from being
	 * skipped.
	 */
	public void update() {
		for (int i = 0; i < bijliLineHolder.size(); i++) {
			if (((BijliLine) bijliLineHolder.elementAt(i)).isIsExit()) {
				bijliLineHolder.removeElementAt(i);
				i--;
			} else {
				((BijliLine) bijliLineHolder.elementAt(i)).update();
			}
		}
	}

	public void addZigZagLine(int xStart, int yStart, int xEnd, int yEnd,
			IBijliLockListenar lockable, EffectGroup effctGroupBlast) {

		if (!lockable.isDie() && !lockable.isLock()) {
			// Locking before the line is built means a repeat call for this target takes the
			// re-aim branch.
			lockable.setIsLock(true);
			SoundManager.getInstance().playSound(SoundManager.SOUND_ELECTRIC_SHOCK);
			
			BijliLine zigZagLine = null;
			try {
				zigZagLine = new BijliLine(lockable, effctGroupBlast
						.createEffect(Constant.EFFECT_POWER_ID_BIJLI_COLLISION_END_BLAST));

			} catch (Exception ex) {
				ex.printStackTrace();
			}

			zigZagLine.init(xStart, yStart, xEnd, yEnd);
			bijliLineHolder.addElement(zigZagLine);
		} else {
			if (!lockable.isDie()) {
				// Every held line is re-aimed from this start point, not only the one for this
				// target.
				for (int i = 0; i < bijliLineHolder.size(); i++) {
					((BijliLine) (bijliLineHolder.elementAt(i))).initLock(
							xStart, yStart);
				}
			}
		}

	}
}
