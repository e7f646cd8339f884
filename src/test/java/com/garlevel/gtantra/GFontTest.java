/*
 * Builds a GFont from the softkeyfont_white.GT asset with the character set CHARS. The tests check
 * string widths, wrapping text into lines with getBoxString and LineEnumeration, and where
 * drawPage and anchored drawString put ink on a bitmap. The drawing tests count ink rows and
 * columns with the helper at the end to compare the pixels with the measured lines.
 */
package com.garlevel.gtantra;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GFontTest {

	/**
	 * Has no space and no apostrophe. The tests rely on a space taking its own set width and on an
	 * apostrophe adding nothing.
	 */
	private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789!@#$%^&*()_+:-\\?,.~<>";
	private static final String TEXT = "Shoot the zombies before they reach your car and collect coins";
	/** Capitals only, so no descender brings two drawn lines together. */
	private static final String CAPS = "SHOOT THE ZOMBIES BEFORE THEY REACH YOUR CAR AND GRAB COINS";

	private GFont font;

	@Before
	public void setUp() {
		font = new GFont(GTantra.getFileByteData("/softkeyfont_white.GT", RuntimeEnvironment.getApplication()), CHARS, true);
	}

	@Test
	public void spaceHasItsOwnWidthAndCharactersOutsideTheSetAreSkipped() {
		// With the space width set to 9, "A B" measures A + 9 + B.
		font.setSpaceCharactorWidth(9);
		assertEquals(font.getCharWidth('A') + 9 + font.getCharWidth('B'), font.getStringWidth("A B"));
		// The apostrophe is not in CHARS, so "A'B" measures the same as "AB".
		assertEquals(font.getStringWidth("AB"), font.getStringWidth("A'B"));
		assertTrue(font.getCharWidth('A') > 0);
	}

	@Test
	public void boxStringBreaksBetweenWordsWithinTheWidth() {
		String[] lines = font.getBoxString(TEXT, 100, -1);
		assertTrue(lines.length > 2);
		for (String line : lines) {
			// No wrapped line is wider than the 100 px box.
			assertTrue(line, font.getStringWidth(line) <= 100);
		}
		// Joining with single spaces restores the text, so a break only ever replaces one space
		// between words.
		assertEquals(TEXT, String.join(" ", lines));
		// a text exactly as wide as the box stays on one line
		assertArrayEquals(new String[] { TEXT }, font.getBoxString(TEXT, font.getStringWidth(TEXT), -1));
	}

	@Test
	public void boxStringCutsAWordWiderThanTheBoxAndKeepsLineBreaks() {
		// Ten W's are wider than 30 px, so the word is cut across lines with no separator. Joining
		// with "" gives it back whole.
		String[] lines = new LineEnumeration(font, "WWWWWWWWWW", 30).wrapText("WWWWWWWWWW", 30);
		assertTrue(lines.length > 1);
		assertEquals("WWWWWWWWWW", String.join("", lines));
		for (String line : lines) {
			assertTrue(font.getStringWidth(line) <= 30);
		}
		// The newline forces a break even though both words fit within 200 px.
		assertArrayEquals(new String[] { "Game", "Over" }, font.getBoxString("Game\nOver", 200, -1));
	}

	@Test
	public void drawPageDrawsTheWrappedLinesInsideTheBox() {
		Bitmap bitmap = Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888);
		// The box starts at (20, 10) and is 100 wide and 300 high.
		font.drawPage(new Canvas(bitmap), CAPS, 20, 10, 100, 300, 0, new Paint());

		int bands = 0;
		boolean inkAbove = false;
		for (int y = 0; y < bitmap.getHeight(); y++) {
			boolean ink = false;
			for (int x = 0; x < bitmap.getWidth(); x++) {
				if (Color.alpha(bitmap.getPixel(x, y)) != 0) {
					ink = true;
					// Ink may spill up to 2 px past the box's x range of 20 to 120.
					assertTrue("ink at x " + x, x >= 18 && x <= 122);
				}
			}
			// A band starts at each inked row directly below an empty row. The band count must
			// equal the number of lines getBoxString wraps to at the same width.
			if (ink && !inkAbove) {
				bands++;
			}
			inkAbove = ink;
		}
		assertEquals(font.getBoxString(CAPS, 100, -1).length, bands);
	}

	@Test
	public void anchorsPlaceTheTextAroundThePoint() {
		Bitmap bitmap = Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888);
		// 20 = horizontal centre, top; 10 = right, bottom
		font.drawString(new Canvas(bitmap), "MENU", 120, 50, 20, new Paint());
		// 2 | 8 makes the same 10 that the comment above gives for right, bottom.
		font.drawString(new Canvas(bitmap), "MENU", 120, 200, 2 | 8, new Paint());
		int[] top = inkColumns(bitmap, 0, 100);
		// The first string's ink is centred within 2 px of x 120.
		assertTrue(Math.abs((top[0] + top[1]) / 2 - 120) <= 2);
		int[] bottom = inkColumns(bitmap, 100, 320);
		// Right anchoring ends the second string's ink between x 116 and 121.
		assertTrue(bottom[1] <= 121 && bottom[1] >= 116);
		for (int x = 0; x < 240; x++) {
			// Bottom anchoring at y 200 leaves every row below it empty.
			for (int y = 201; y < 320; y++) {
				assertEquals(0, Color.alpha(bitmap.getPixel(x, y)));
			}
		}
	}

	/** {leftmost, rightmost} column with ink between rows y0 and y1. */
	private static int[] inkColumns(Bitmap bitmap, int y0, int y1) {
		// If no ink is found, the result stays {Integer.MAX_VALUE, -1}.
		int left = Integer.MAX_VALUE, right = -1;
		for (int y = y0; y < y1; y++) {
			for (int x = 0; x < bitmap.getWidth(); x++) {
				if (Color.alpha(bitmap.getPixel(x, y)) != 0) {
					left = Math.min(left, x);
					right = Math.max(right, x);
				}
			}
		}
		return new int[] { left, right };
	}
}
