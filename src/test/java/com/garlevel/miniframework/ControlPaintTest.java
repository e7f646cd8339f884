/*
 * Loads a layout from text with ImageControl and ToggleIconControl over image slots filled with
 * solid colours, then paints it and reads pixels to see which image each control shows. It checks
 * that controls keep the images from load time after the slots are refilled, that a press shows
 * the selected icon, and that a toggle flips on each tap. The handler paints the whole layout
 * while each event runs, so the recorded string shows the order of events and what the toggle
 * showed at that moment.
 */
package com.garlevel.miniframework;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ControlPaintTest {

	private static Bitmap solid(int color) {
		// A 20x20 square is enough to cover the sample points at x 10 and x 50.
		Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		return bitmap;
	}

	private static Bitmap paint(ScrollableContainer root) {
		Bitmap screen = Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888);
		root.paintUI(new Canvas(screen), new Paint());
		return screen;
	}

	@Test
	public void controlsKeepTheirLoadTimeImagesAndShowTheirStatesApart() throws Exception {
		ResourceManager resources = ResourceManager.getInstance();
		// Slots persist in the ResourceManager singleton, so they are emptied before being filled
		// here.
		resources.clear();
		resources.setImageResource(0, solid(Color.RED));
		resources.setImageResource(1, solid(Color.BLUE));
		resources.setImageResource(2, solid(Color.GREEN));
		// The ImageControl has normal icon 0 and selected icon 1. The toggle has normal icon 0 and
		// toggled icon 2 at x 40, so (50, 10) falls on it.
		ScrollableContainer root = Util.loadContainer(("ScrollableContainer id=0 w=240 h=320\n"
				+ "  ImageControl id=1 x=0 y=0 icon=0 sicon=1 event=0\n"
				+ "  ToggleIconControl id=2 x=40 y=0 icon=0 ticon=2 event=4\n").getBytes("UTF-8"), 240, 320, 240, 320, true);
		final Vector<String> raised = new Vector<String>();
		root.setEventManager(new EventManager() {
			public void event(Event event) {
				// what the toggle shows while each handler runs
				int shown = paint((ScrollableContainer) Util.getRootControl(event.getSource())).getPixel(50, 10);
				raised.addElement(event.getEventId() + "/" + event.getSource().getId() + (shown == Color.GREEN ? " on" : " off"));
			}
		});

		// the next screen refills the slots; this layout still draws what it was loaded with
		resources.clear();
		resources.setImageResource(0, solid(Color.YELLOW));
		Bitmap screen = paint(root);
		// Both controls still draw the red they were loaded with, not the yellow now in slot 0.
		assertEquals(Color.RED, screen.getPixel(10, 10));
		assertEquals(Color.RED, screen.getPixel(50, 10));

		root.pointerPressed(10, 10);
		// While pressed, the ImageControl shows its selected icon, blue; on release it goes back
		// to red.
		assertEquals(Color.BLUE, paint(root).getPixel(10, 10));
		root.pointerReleased(10, 10);
		assertEquals(Color.RED, paint(root).getPixel(10, 10));

		root.pointerPressed(50, 10);
		root.pointerReleased(50, 10);
		// Each full tap flips the toggle: the first shows green and the second red again.
		assertEquals(Color.GREEN, paint(root).getPixel(50, 10));
		root.pointerPressed(50, 10);
		root.pointerReleased(50, 10);
		assertEquals(Color.RED, paint(root).getPixel(50, 10));
		// the toggle raises its own 4 before it flips, then 2 after
		assertEquals("[0/1 off, 4/2 off, 2/2 on, 4/2 on, 2/2 off]", raised.toString());
	}
}
