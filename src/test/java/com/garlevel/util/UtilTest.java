package com.garlevel.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brivovia.zombieroadrash.Point;
import com.brivovia.zombieroadrash.ZombieRoadrashMidlet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

	@Test
	public void rectanglesCollideOnlyWhenTheyOverlap() {
		assertTrue(Util.isRectCollision(0, 0, 10, 10, 5, 5, 10, 10));
		assertFalse(Util.isRectCollision(0, 0, 10, 10, 10, 0, 10, 10));
		assertFalse(Util.isRectCollision(0, 0, 10, 10, 20, 20, 5, 5));
	}

	@Test
	public void theCarIsTestedByItsCornersSoItsAngleCounts() {
		// a car turned 45 degrees: corners 20 px above, right of, below and left of (50, 50)
		Point top = new Point(50, 30), right = new Point(70, 50), bottom = new Point(50, 70), left = new Point(30, 50);
		// a box inside the car that holds none of its corners
		assertTrue(Util.isRectCollisionCar(top, right, bottom, left, 45, 45, 10, 10));
		// a box in the corner of the car's bounding box, beside the turned car; corners in any order
		assertFalse(Util.isRectCollisionCar(top, right, bottom, left, 30, 30, 8, 8));
		assertFalse(Util.isRectCollisionCar(top, bottom, right, left, 30, 30, 8, 8));
	}

	@Test
	public void theCircleHoldsPointsUpToItsRadius() {
		assertTrue(Util.isCollisionCircleWithRectangle(10, 10, 5, 13, 14));
		assertFalse(Util.isCollisionCircleWithRectangle(10, 10, 5, 14, 14));
	}

	@Test
	public void randomNumbersIncludeBothBoundsInEitherOrder() {
		boolean maxSeen = false;
		for (int i = 0; i < 200; i++) {
			int n = Util.getRandomNumber(0, 2);
			assertTrue(n >= 0 && n <= 2);
			maxSeen |= n == 2;
			int m = Util.getRandomNumber(5, 3);
			assertTrue(m >= 3 && m <= 5);
		}
		assertTrue(maxSeen);
	}

	@Test
	public void theLineWalkerStopsOnItsEndPoint() {
		LineWalker line = new LineWalker();
		line.init(0, 0, 30, 40);
		line.update(20);
		assertEquals(12, line.getX());
		assertEquals(16, line.getY());
		assertFalse(line.isOver());
		line.update(40);
		line.update(10);
		assertEquals(30, line.getX());
		assertEquals(40, line.getY());
		assertTrue(line.isOver());

		line.init(5, 5, 5, 5);
		assertTrue(line.isOver());
	}

	@Test
	public void theRecordStoreHasNoAbsentRecordAndKeepsTheLastWrite() {
		// the game's activity, not started: its files hold the store
		Robolectric.buildActivity(ZombieRoadrashMidlet.class);
		assertNull(Util.getRmsData("xp"));
		Util.updateRecord("xp", "1000".getBytes());
		Util.updateRecord("xp", "50".getBytes());
		assertEquals("50", new String(Util.getRmsData("xp")));
	}
}
