/*
 * Keeps the active powers in a Vector and drives them each frame. addPower() appends a power.
 * update() ticks each one and removes any whose isExit() is true. paint() draws from last to
 * first. reset() empties the list and clears five shared power flags in Constant.
 */
package com.garlevel.zombieroadrash.powers;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.brivovia.zombieroadrash.Constant;

import java.util.Vector;

public class PowersHolder {

	Vector powersHolder = new Vector();


	public void reset() {
		powersHolder.removeAllElements();

		// Removed powers never run their own ending code, so these flags are cleared here.
		Constant.IS_SHEILD_POWER_ACTIVE = false;
		Constant.IS_NOS_POWER_ACTIVE = false;
		Constant.IS_JETPACK_POWER_ACTIVE = false;
		Constant.IS_JETPACK_POWER = false;
		Constant.IS_CUTTER_POWER = false;
	}

	public void paint(Canvas g, Paint paintObject) {
		for (int l = powersHolder.size() - 1; l >= 0; l--) {
			((IPowersListenar) powersHolder.elementAt(l)).paint(g, paintObject);
		}
	}

	public void update() {
		for (int i = 0; i < powersHolder.size(); i++) {

			((IPowersListenar) powersHolder.elementAt(i)).update();
			if (((IPowersListenar) powersHolder.elementAt(i)).isExit()) {
				// Stepping i back keeps the element that shifts into the freed slot from being
				// skipped.
				powersHolder.removeElementAt(i);
				i--;
				
			}
		}

	}

	public void addPower(IPowersListenar powers) {
		powersHolder.addElement(powers);
	}

	public Vector getPowersHolder() {
		return powersHolder;
	}

}
