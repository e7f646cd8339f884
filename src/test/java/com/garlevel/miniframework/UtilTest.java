/*
 * Builds a control tree with Util.loadContainer from an indented text layout, drawn for a 240x320
 * design and scaled to the real screen, then checks sizes and absolute positions. It also checks
 * that reallignContainer re-spaces a row after one child is removed and another is hidden. The
 * shared ResourceManager is cleared before each test, so image slots set in one test do not carry
 * into the next.
 */
package com.garlevel.miniframework;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

	@Before
	public void emptySlots() {
		ResourceManager.getInstance().clear();
	}

	@Test
	public void laysTheDesignOutScaledToTheRealScreen() throws Exception {
		ResourceManager.getInstance().setImageResource(0, Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888));
		// The design is 240x320 and the screen is 480x640, so every design length and offset is
		// doubled.
		ScrollableContainer root = Util.loadContainer(("ScrollableContainer id=0 w=240 h=320\n"
				+ "  ScrollableContainer id=1 x=20 y=40 w=200 h=100\n"
				+ "    DummyControl id=2 x=10 y=8 w=60 h=30\n"
				+ "    ImageControl id=3 y=50 icon=0\n").getBytes("UTF-8"), 240, 320, 480, 640, true);

		assertEquals(480, root.getWidth());
		assertEquals(640, root.getHeight());
		Control box = Util.findControl(root, 2);
		assertEquals(120, box.getWidth());
		assertEquals(60, box.getHeight());
		assertEquals(40 + 20, Util.getActualX(box));
		// The parent offset (20, 40) doubled is (40, 80), and the box's own (10, 8) doubled adds
		// (20, 16).
		assertEquals(80 + 16, Util.getActualY(box));

		// a bitmap keeps its own size, and without x the image is centred in its 400 pixel parent
		Control image = Util.findControl(root, 3);
		assertEquals(30, image.getWidth());
		assertEquals(20, image.getHeight());
		// The parent is 200 wide, doubled to 400, so the 30-pixel image starts at 40 + 185 = 225.
		// Its y of 50, doubled, adds 100.
		assertEquals(40 + (400 - 30) / 2, Util.getActualX(image));
		assertEquals(80 + 100, Util.getActualY(image));
	}

	@Test
	public void reallignClosesTheGapsOfRemovedAndHiddenControls() throws Exception {
		ScrollableContainer root = Util.loadContainer(("ScrollableContainer id=0 w=240 h=320\n"
				+ "  ScrollableContainer id=1 x=0 y=100 w=240 h=40 layout=row gap=10\n"
				+ "    DummyControl id=2 w=40 h=40\n"
				+ "    DummyControl id=3 w=40 h=40\n"
				+ "    DummyControl id=4 w=40 h=40\n").getBytes("UTF-8"), 240, 320, 240, 320, true);
		Control first = Util.findControl(root, 2);
		Control last = Util.findControl(root, 4);
		// Three 40-pixel controls with two 10-pixel gaps span 140. Centred in 240, the first
		// starts at 50 and the last at 150.
		assertEquals(50, Util.getActualX(first));
		assertEquals(150, Util.getActualX(last));

		Control middle = Util.findControl(root, 3);
		((ScrollableContainer) middle.getParent()).removeChildren(middle);
		Util.reallignContainer(root);
		// Two controls and one gap span 90, so the row starts at (240 - 90) / 2 = 75 and the last
		// control sits 50 further on.
		assertEquals(75, Util.getActualX(first));
		assertEquals(125, Util.getActualX(last));

		first.setVisible(false);
		Util.reallignContainer(root);
		// The hidden control takes no space, so the single 40-pixel control is centred at (240 -
		// 40) / 2 = 100.
		assertEquals(100, Util.getActualX(last));
	}
}
