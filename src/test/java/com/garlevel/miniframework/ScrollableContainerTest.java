/*
 * Loads layouts from text with a given screen size and records every event raised into events. It
 * checks how a tap maps to a control at a scaled size and which presses raise nothing. It also
 * checks a single-selectable row list that scrolls by keys and by drag and is clamped at its end.
 * Finally it checks that a handler may call cleanup on the root inside its own event, with later
 * input, layout and paint raising nothing. The @Before method empties the shared image slots so
 * each test starts without leftover images.
 */
package com.garlevel.miniframework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
public class ScrollableContainerTest {

	private final Vector<Event> events = new Vector<Event>();

	@Before
	public void emptySlots() {
		ResourceManager.getInstance().clear();
	}

	private ScrollableContainer load(String layout, int width, int height) throws Exception {
		// The layout is designed at 240x320 and shown at width x height. At 480x640 every screen
		// coordinate is twice the design one.
		ScrollableContainer root = Util.loadContainer(layout.getBytes("UTF-8"), 240, 320, width, height, true);
		root.setEventManager(new EventManager() {
			public void event(Event event) {
				events.addElement(event);
			}
		});
		return root;
	}

	private static void tap(ScrollableContainer root, int x, int y) {
		root.pointerPressed(x, y);
		root.pointerReleased(x, y);
	}

	@Test
	public void aTapRaisesTheFilesEventIdWithTheTappedControlAsSource() throws Exception {
		ScrollableContainer root = load("ScrollableContainer id=0 w=240 h=320\n"
				+ "  ScrollableContainer id=1 x=0 y=100 w=240 h=100\n"
				+ "    DummyControl id=5 x=20 y=20 w=40 h=40 event=4\n"
				+ "    DummyControl id=6 x=100 y=20 w=40 h=40 event=0\n"
				+ "    DummyControl id=7 x=160 y=20 w=40 h=40\n", 480, 640);

		// design (30, 130) is inside control 5 at twice the design size
		tap(root, 60, 260);
		// (220, 260) maps to design (110, 130), inside control 6 at x 100 to 140 of the inner
		// container.
		tap(root, 220, 260);
		assertEquals(2, events.size());
		assertEquals(4, events.elementAt(0).getEventId());
		assertEquals(5, events.elementAt(0).getSource().getId());
		assertEquals(0, events.elementAt(1).getEventId());
		assertSame(Util.findControl(root, 6), events.elementAt(1).getSource());

		// no event: a control without one, a miss, and a release away from the pressed control
		tap(root, 360, 260);
		// Design (30, 50) lies above the inner container, so nothing is hit.
		tap(root, 60, 100);
		// A press on control 5 released over control 6 raises nothing.
		root.pointerPressed(60, 260);
		root.pointerReleased(220, 260);
		assertEquals(2, events.size());
	}

	@Test
	public void aSingleSelectableListScrollsAndKeepsOneItemSelected() throws Exception {
		ScrollableContainer root = load("ScrollableContainer id=0 w=240 h=320\n"
				+ "  ScrollableContainer id=3 x=0 y=0 w=100 h=50 layout=row\n"
				+ "    ScrollableContainer id=10 w=100 h=50\n"
				+ "      DummyControl id=20 x=0 y=0 w=100 h=50 event=4\n"
				+ "    ScrollableContainer id=11 w=100 h=50\n"
				+ "    ScrollableContainer id=12 w=100 h=50\n"
				+ "    ScrollableContainer id=13 w=100 h=50\n", 240, 320);
		ScrollableContainer list = (ScrollableContainer) Util.findControl(root, 3);
		list.setSingleSelectable(true);
		// Four 100-wide children laid out in a row make 400.
		assertEquals(400, list.getTotalWidth());

		// The tap selects item 10 and raises its child's event 4.
		tap(root, 50, 25);
		assertTrue(Util.findControl(root, 10).selected);
		assertEquals(1, events.size());

		// Key 3 moves the selection one item right, and the list scrolls by one item width, 100.
		list.keyPressed(3, 3);
		assertEquals(100, list.getScrolledX());
		assertFalse(Util.findControl(root, 10).selected);
		assertTrue(Util.findControl(root, 11).selected);

		// a drag scrolls and taps nothing; scrolling stops at the end
		list.setScrolledX(0);
		// Dragging from x 90 to x -60 moves 150 px, so scrolledX becomes 150 and no tap is raised.
		root.pointerPressed(90, 25);
		root.pointerDragged(40, 25);
		root.pointerDragged(-60, 25);
		root.pointerReleased(-60, 25);
		assertEquals(150, list.getScrolledX());
		assertEquals(1, events.size());
		// Asking for 400 is clamped to 300, the total width minus the 100 px view, which puts item
		// 13 at x 0.
		list.setScrolledX(list.getTotalWidth());
		assertEquals(300, list.getScrolledX());
		assertEquals(0, Util.getActualX(Util.findControl(root, 13)));

		// Key 2 moves the selection back one item to 12 and scrolls to 200.
		list.keyPressed(2, 2);
		assertEquals(200, list.getScrolledX());
		assertTrue(Util.findControl(root, 12).selected);
		assertFalse(Util.findControl(root, 11).selected);

		list.setScrolledX(100);
		// At scroll 100, screen x 50 is content x 150, which is inside item 11.
		tap(root, 50, 25);
		assertTrue(Util.findControl(root, 11).selected);
		assertFalse(Util.findControl(root, 12).selected);
	}

	@Test
	public void aHandlerMayCleanTheLayoutUpInsideItsOwnEvent() throws Exception {
		// The root is final so the handler can call cleanup on it. The fill paints a
		// half-transparent background.
		final ScrollableContainer root = Util.loadContainer(("ScrollableContainer id=0 w=240 h=320 fill=#80000000\n"
				+ "  ScrollableContainer id=1 x=0 y=0 w=240 h=100 layout=row\n"
				+ "    ToggleIconControl id=4 w=40 h=40 event=4\n"
				+ "    TextControl id=5 w=80 h=40 event=0 text=Go\n").getBytes("UTF-8"), 240, 320, 240, 320, true);
		root.setEventManager(new EventManager() {
			public void event(Event event) {
				events.addElement(event);
				root.cleanup();
			}
		});

		Control toggle = Util.findControl(root, 4);
		// Taps 5 px inside the toggle at its on-screen position after layout.
		tap(root, Util.getActualX(toggle) + 5, Util.getActualY(toggle) + 5);
		// the toggle's own event ran the handler; its 2 is not raised into the cleaned layout
		assertEquals(1, events.size());
		assertEquals(4, events.elementAt(0).getEventId());

		Canvas canvas = new Canvas(Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888));
		root.paintUI(canvas, new Paint());
		// None of these calls on the cleaned layout (a tap, a drag, a key, display preparation,
		// realignment and painting) may raise an event or fail.
		tap(root, 140, 20);
		root.pointerPressed(10, 10);
		root.pointerDragged(100, 10);
		root.pointerReleased(100, 10);
		root.keyPressed(3, 3);
		Util.prepareDisplay(root);
		Util.reallignContainer(root);
		root.paintUI(canvas, new Paint());
		assertEquals(1, events.size());
	}
}
