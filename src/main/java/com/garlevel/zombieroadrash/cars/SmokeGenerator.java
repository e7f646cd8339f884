/*
 * Keeps a trail of smoke puffs behind the hero car. update advances every puff, drops those that
 * report exit, and adds a new puff at the given point on every second call; paint draws the rest
 * as translucent circles. load must run before reset, paint or update, because all three use the
 * vector it creates. Each puff's size and lifetime depend on the hero car's y and its current
 * damage frame, so the trail lengthens as damage grows.
 */
package com.garlevel.zombieroadrash.cars;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;
import com.brivovia.zombieroadrash.Constant;
import com.brivovia.zombieroadrash.ZombieRoadrashEngine;

import java.util.Vector;

public class SmokeGenerator {

	private Vector smokeTrail;
	int counter;

	public void load() {
		smokeTrail = new Vector();
	}

	public void unload() {
		smokeTrail = null;
	}

	public void reset() {
		smokeTrail.removeAllElements();
	}

	public void paint(Canvas g, Paint paintObject) {
		for (int i = 0; i < smokeTrail.size(); i++) {
			((Smoke) smokeTrail.elementAt(i)).paint(g, paintObject);
		}
	}

	public void update(int x, int y) {
		for (int i = 0; i < smokeTrail.size(); i++) {
			((Smoke) smokeTrail.elementAt(i)).update();

			if (((Smoke) smokeTrail.elementAt(i)).isExit()) {
				smokeTrail.removeElementAt(i);
				// Stepping back keeps the loop on the element that moved into the removed slot.
				i--;
				continue;
			}
		}
		counter++;
		if (counter % 2 == 0) {
			smokeTrail.addElement(new Smoke(x, y));
		}

	}

	private class Smoke {
		private int radius = 1;
		private int incremetRedius = 2;

		private int red = 12;
		private int green = 10;
		private int blue = 10;

		private boolean isExit = false;

		private int x;
		private int y;

		public Smoke(int x, int y) {
			this.x = x;
			this.y = y;
		}

		public void paint(Canvas g, Paint paintObject) {

			paintObject.setColor(0x77555555);
			GraphicsUtil.fillArc(g, x - (radius >> 1), y - (radius >> 1), radius, radius, 0, 360, paintObject);
		}

		public void update() {

			red += 8;
			green += 8;
			blue += 8;

			if (blue >= 250) {
				red = 250;
				green = 250;
				blue = 250;
			}

			// Puffs drift down at half the car's speed.
			y += (Constant.getSpeedCar() >> 1);

			// With screen height 800, car y 500 and 10 damage frames, the limit is 300 / 5 = 60.
			// With damage frame 4 a puff grows 1, 3, up to 11 until it is (2 + 1) * 60 / 2 = 90
			// below the car, then shrinks by 2 down to 1, and exits once more than 120 below the
			// car.
			int distanceLimit = (Constant.HEIGHT - ZombieRoadrashEngine.getInstance().getHeroCar().getY())
					/ (ZombieRoadrashEngine.getInstance().getHeroCar().getEffectDamageCarHero().getMaxFrame() >> 1);

			if (y > ZombieRoadrashEngine.getInstance().getHeroCar().getY() + (((HeroCar.getDamageCarFrameId() >> 1) + 1) * distanceLimit >> 1)) {
				if (radius > incremetRedius) {
					radius -= incremetRedius;
				}
			} else {
				if (radius < 10) {
					radius += incremetRedius;
				}
			}

			if (y > Constant.HEIGHT || y > ZombieRoadrashEngine.getInstance().getHeroCar().getY() + distanceLimit * 2) {
				isExit = true;
			}
		}

		public int getY() {
			return y;
		}

		public int getIncremetRedius() {
			return incremetRedius;
		}

		public void setIncremetRedius(int incremetRedius) {
			this.incremetRedius = incremetRedius;
		}

		public boolean isExit() {
			return isExit;
		}
	}
}
