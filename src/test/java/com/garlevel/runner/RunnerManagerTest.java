/*
 * Checks RunnerManager's level reader and update loop. Each test builds a binary level file with
 * Bytes, loads it with loadLevel or quickPlayload, and moves the camera with update. Events
 * records the listener callbacks in order, and the assertions run on that record. The manager is
 * one shared instance across tests, so setUp resets the screen size, the listener and two private
 * quick-play fields before each test.
 */
package com.garlevel.runner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brivovia.zombieroadrash.Constant;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.model.CustomShape;
import com.garlevel.runner.model.EmptyCustom;
import com.garlevel.runner.model.ImageShape;
import com.garlevel.runner.model.LineShape;
import com.garlevel.runner.model.RectangleShape;
import com.garlevel.runner.model.ShapeGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class RunnerManagerTest {

	/** Writes the little-endian level stream. */
	static class Bytes {
		final ByteArrayOutputStream out = new ByteArrayOutputStream();

		/**
		 * Writes the low size bytes of value, least significant first, because OutputStream.write
		 * keeps only the low 8 bits. For example, n(0x1234, 2) writes 0x34 then 0x12, and n(-2, 4)
		 * writes FE FF FF FF because >> carries the sign.
		 */
		Bytes n(int value, int size) {
			for (int i = 0; i < size; i++) {
				out.write(value >> (8 * i));
			}
			return this;
		}

		/**
		 * Callers pass ASCII text, where the character count from length() equals the byte count,
		 * so the 2-byte length prefix matches the bytes written.
		 */
		Bytes str(String s) {
			n(s.length(), 2);
			out.write(s.getBytes(), 0, s.length());
			return this;
		}

		/** Base fields of a template: type, id, speed, user data, collidable. */
		Bytes template(int type, int id, String userData, boolean collidable) {
			// Only the base fields are written here; the caller appends any type-specific fields.
			// For example, a rectangle (type 5) is followed by its width and height as two 2-byte
			// values.
			return n(type, 1).n(id, 2).n(0, 1).str(userData).n(collidable ? 1 : 0, 1);
		}

		Bytes placement(int x, int y, int templateId, int id) {
			// Each placement takes 14 bytes: 4 for x, 4 for y, 2 for the template id, 2 for its
			// own id, and a 2-byte zero length for the empty string.
			return n(x, 4).n(y, 4).n(templateId, 2).n(id, 2).str("");
		}

		Bytes levels(Bytes... levels) {
			// A level count comes first, then a 4-byte byte length for every level, then the level
			// bodies back to back. The start of any level is therefore the sum of the lengths
			// before it.
			n(levels.length, 2);
			for (Bytes level : levels) {
				n(level.out.size(), 4);
			}
			for (Bytes level : levels) {
				out.write(level.out.toByteArray(), 0, level.out.size());
			}
			return this;
		}

		ByteArrayInputStream stream() {
			return new ByteArrayInputStream(out.toByteArray());
		}
	}

	/**
	 * Keeps entered and collided shapes in the order they are reported and counts levelOver calls.
	 * Removals are not recorded.
	 */
	static class Events implements RunnerListener {
		final List<AddedShape> entered = new ArrayList<AddedShape>();
		final List<AddedShape> collided = new ArrayList<AddedShape>();
		int levelOver;

		public void shapeEnteredInScreen(AddedShape s) {
			entered.add(s);
		}

		public void shapeRemovedFromScreen(AddedShape s) {
		}

		public void shapeCollisionOcurrent(AddedShape s) {
			collided.add(s);
		}

		public void levelOver() {
			levelOver++;
		}
	}

	private final RunnerManager manager = RunnerManager.getManager();
	private final Events events = new Events();

	@Before
	public void setUp() throws Exception {
		// These static screen sizes match the 240x320 view passed to every update call in these
		// tests.
		Constant.WIDTH = 240;
		Constant.HEIGHT = 320;
		// Events is new for each test instance, so the shared manager is pointed at the current
		// one.
		manager.setListener(events);
		// the shared manager keeps quick-play state that neither load resets: the level it is at,
		// and a new session asked for when the last one ran out (loadLevel leaves it set)
		set("levelIdQuickPlay", 0);
		set("startNewQuickPlaySession", false);
	}

	/**
	 * Writes a private field of the shared manager by reflection. It throws NoSuchFieldException
	 * if no field of that name exists.
	 */
	private void set(String field, Object value) throws Exception {
		Field f = RunnerManager.class.getDeclaredField(field);
		f.setAccessible(true);
		f.set(manager, value);
	}

	/** Rectangle 7 (20x10), custom class 3, group 9 of two rectangles, end image 0; two levels. */
	private static Bytes twoLevels() {
		// The header is one zero byte followed by a template count of 4.
		Bytes file = new Bytes().n(0, 1).n(4, 2);
		file.template(5, 7, "", true).n(20, 2).n(10, 2);
		file.template(3, 8, "", true);
		// The group template 9 holds a count of 2, then two nested placements of rectangle 7, at
		// (0, 0) and at (30, 5).
		file.template(4, 9, "", false).n(2, 2).placement(0, 0, 7, 1).placement(30, 5, 7, 2);
		// An image template (type 2) whose user data is the file name. Id 0 is the placement these
		// tests expect last in a level.
		file.template(2, 0, "end.png", false);
		Bytes level0 = new Bytes().n(4, 2).placement(10, 100, 7, 1).placement(50, 150, 8, 2).placement(60, 200, 9, 3)
				.placement(20, 400, 0, 4);
		Bytes level1 = new Bytes().n(2, 2).placement(99, 100, 7, 1).placement(20, 300, 0, 2);
		return file.levels(level0, level1);
	}

	/** Moves the camera far enough for every placement of a short level to enter. */
	private void runAll() {
		// The view is 240x320, and the last four arguments are the hero box, here of zero size.
		manager.update(0, 1000, 240, 320, 0, 0, 0, 0);
	}

	@Test
	public void loadLevelReadsTemplatesAndPlacesTheLevelUpToTheEnd() throws Exception {
		manager.loadLevel(0, twoLevels().stream());

		assertEquals(4, manager.getShapeList().size());
		assertTrue(manager.findShape(7) instanceof RectangleShape);
		assertTrue(manager.findShape(8) instanceof EmptyCustom);
		assertEquals(3, ((CustomShape) manager.findShape(8)).getClassId());
		assertTrue(manager.findShape(0) instanceof ImageShape);

		runAll();
		// All four placements are reported, in the order they appear in the file.
		assertEquals(4, events.entered.size());
		int[] ids = { 7, 8, 9, 0 };
		for (int i = 0; i < ids.length; i++) {
			assertEquals(ids[i], events.entered.get(i).getShape().getId());
		}
		// level y is measured upwards from the bottom of the screen
		AddedShape rect = events.entered.get(0);
		assertEquals(10, rect.getX());
		// The screen height 320 minus the level y of 100 gives 220.
		assertEquals(320 - 100, rect.getY());
		// class 3 has no game object, so the placeholder stays
		assertTrue(events.entered.get(1).getShape() instanceof EmptyCustom);
		ShapeGroup group = (ShapeGroup) events.entered.get(2).getShape();
		assertEquals(2, group.getShapeGroup().size());
		assertEquals(30, ((AddedShape) group.getShapeGroup().elementAt(1)).getX());
		assertEquals(5, ((AddedShape) group.getShapeGroup().elementAt(1)).getY());
		// The second member sits at y 5 and is 10 high, so the group is 15 high.
		assertEquals(15, group.getHeight());

		events.entered.clear();
		// A fresh stream is needed because the first load read the old one. Index 1 selects the
		// second level in the same file.
		manager.loadLevel(1, twoLevels().stream());
		runAll();
		// 99 is x of level 1's first placement, which shows the second level was read.
		assertEquals(99, events.entered.get(0).getX());
		assertEquals(0, events.entered.get(1).getShape().getId());
	}

	@Test
	public void quickPlaySkipsHiddenIdsAndGoesOnToTheNextLevel() throws Exception {
		Bytes file = new Bytes().n(0, 1).n(3, 2);
		file.template(5, 7, "", true).n(20, 2).n(10, 2);
		file.template(5, 73, "", true).n(20, 2).n(10, 2);
		file.template(2, 0, "end.png", false);
		// placed above the screen, as a level starts
		file.levels(new Bytes().n(3, 2).placement(10, 400, 7, 1).placement(20, 450, 73, 2).placement(20, 600, 0, 3),
				new Bytes().n(2, 2).placement(50, 400, 7, 1).placement(20, 600, 0, 2));
		// The int array lists template ids whose placements are skipped, so rectangle 73 never
		// enters.
		manager.quickPlayload(0, new int[] { 73, 74 }, file.stream());

		runAll();
		runAll();
		runAll();
		// Neither 73 nor the end image 0 is reported. The three entries are level 0's rectangle,
		// level 1's, then level 0's again after the last level.
		assertEquals(3, events.entered.size());
		int[] xs = { 10, 50, 10 };
		for (int i = 0; i < xs.length; i++) {
			assertEquals(7, events.entered.get(i).getShape().getId());
			assertEquals(xs[i], events.entered.get(i).getX());
		}
		// each new session is stacked above the last
		assertTrue(events.entered.get(1).getY() < events.entered.get(0).getY());
		assertTrue(events.entered.get(2).getY() < events.entered.get(1).getY());
	}

	@Test
	public void aCollisionIsReportedOnceAndOnlyForCollidableShapes() throws Exception {
		Bytes file = new Bytes().n(0, 1).n(2, 2);
		file.template(5, 7, "", true).n(20, 2).n(10, 2);
		file.template(5, 6, "", false).n(20, 2).n(10, 2);
		// Rectangle 7 is collidable and rectangle 6 is not. At level y 100 and 101 they sit at
		// screen y 220 and 219.
		file.levels(new Bytes().n(2, 2).placement(100, 100, 7, 1).placement(100, 101, 6, 2));
		manager.loadLevel(0, file.stream());

		// the hero box (105, 215, 20x20) overlaps both rectangles at (100, 220) and (100, 219)
		for (int i = 0; i < 3; i++) {
			// The hero box stays in the same spot for three frames, yet only one collision may be
			// reported.
			manager.update(0, 0, 240, 320, 105, 215, 20, 20);
		}
		assertEquals(2, events.entered.size());
		assertEquals(1, events.collided.size());
		assertEquals(7, events.collided.get(0).getShape().getId());
	}

	@Test
	public void theGameLevelFileHoldsThirtyLevelsThatEnd() throws Exception {
		// nextShape holds the placement the reader has just decoded, read here through reflection.
		Field next = RunnerManager.class.getDeclaredField("nextShape");
		next.setAccessible(true);
		Set<Integer> used = new HashSet<Integer>();
		for (int level = 0; level < 30; level++) {
			// Each level needs a fresh asset stream, because loading reads the stream it is given.
			InputStream in = RuntimeEnvironment.getApplication().getAssets().open("zombilevel.rd");
			manager.loadLevel(level, in);
			List<Integer> ids = new ArrayList<Integer>();
			int lastY = Integer.MAX_VALUE;
			// The first placement is checked before readShape is ever called, and the loop then
			// advances until readShape returns false.
			for (boolean more = true; more; more = manager.readShape()) {
				AddedShape placed = (AddedShape) next.get(manager);
				ids.add(placed.getShape().getId());
				assertTrue(placed.getY() <= lastY); // in the order they come onto the screen
				lastY = placed.getY();
				assertTrue(placed.getX() >= 0 && placed.getX() + placed.getShape().getWidth() <= 240);
				// Custom shapes are tallied by class id and other shapes by template id.
				if (placed.getShape() instanceof CustomShape) {
					used.add(((CustomShape) placed.getShape()).getClassId());
				} else {
					used.add(placed.getShape().getId());
				}
			}
			assertEquals(0, (int) ids.get(ids.size() - 1));
			ids.removeAll(Arrays.asList(0, 73, 74));
			// Once ids 0, 73 and 74 are removed, at least one placement must remain in every
			// level.
			assertTrue(ids.size() > 0);
		}
		// every zombie, the ally, the eight powers and the road obstacles
		for (int id = 10; id <= 60; id++) {
			// Every id from 10 to 60 must appear in some level, except 11 and 30 to 40.
			if (id != 11 && (id < 30 || id > 40)) {
				assertTrue("id " + id, used.contains(id));
			}
		}
	}

	@Test
	public void theLevelIsOverOnlyOnceItsLastShapeHasComeAndGone() throws Exception {
		Bytes file = new Bytes().n(0, 1).n(2, 2);
		file.template(5, 7, "", true).n(20, 2).n(10, 2);
		file.template(2, 0, "end.png", false);
		// The first rectangle is at level y 100, and the second rectangle and the end image are
		// far above it, at 1000 and 1200.
		file.levels(new Bytes().n(3, 2).placement(10, 100, 7, 1).placement(10, 1000, 7, 2).placement(20, 1200, 0, 3));
		manager.loadLevel(0, file.stream());
		manager.update(0, 0, 240, 320, 0, 0, 0, 0);
		// the first rectangle leaves the screen before the next two come
		events.entered.get(0).setAdditionalY(200);
		manager.update(0, 0, 240, 320, 0, 0, 0, 0);
		// The level is not over, because the later placements have not yet entered.
		assertEquals(0, events.levelOver);

		runAll();
		assertEquals(3, events.entered.size());
		for (AddedShape shape : events.entered) {
			// Shifting every shape down by 2000 moves all of them off the screen.
			shape.setAdditionalY(2000);
		}
		runAll();
		// Exactly one levelOver is reported, once the last shape has entered and left.
		assertEquals(1, events.levelOver);
	}

	@Test
	public void aQuickPlayLevelWithNoShapesGoesOnToTheNext() throws Exception {
		Bytes file = new Bytes().n(0, 1).n(1, 2);
		file.template(5, 7, "", true).n(20, 2).n(10, 2);
		// Level 0 has no placements and level 1 has one.
		file.levels(new Bytes().n(0, 2), new Bytes().n(1, 2).placement(50, 400, 7, 1));
		manager.quickPlayload(0, new int[0], file.stream());

		// This frame meets the empty level 0; the next call must bring in level 1's rectangle.
		manager.update(0, 0, 240, 320, 0, 0, 0, 0);
		runAll();
		assertEquals(1, events.entered.size());
		assertEquals(50, events.entered.get(0).getX());
	}

	@Test
	public void aLineZoomsAlongItsSlope() {
		LineShape line = new LineShape();
		line.setCoordinate(0, 0, 10, 5);
		// The line (0,0)-(10,5) has a slope of 1/2, so widening it by 10 to 20 raises its height
		// to 10.
		line.zoom(10, 0);
		assertEquals(20, line.getWidth());
		assertEquals(10, line.getHeight());
		// Raising the height by 10 to 20 doubles the width again, to 40.
		line.zoom(0, 10);
		assertEquals(40, line.getWidth());
		assertEquals(20, line.getHeight());
		// a level line has no x for a new y
		line.setCoordinate(0, 0, 10, 0);
		line.zoom(0, 5);
		assertEquals(10, line.getWidth());
		// With a slope of 0, a new height gives no new width, so the width stays 10 and the height
		// stays 0.
		assertEquals(0, line.getHeight());
	}
}
