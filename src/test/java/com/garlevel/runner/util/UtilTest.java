/*
 * Checks the little-endian stream readers against hand-built bytes and the rectangle, segment and
 * circle collision helpers against hand-picked coordinates.
 */
package com.garlevel.runner.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.EOFException;

public class UtilTest {

	@Test
	public void readsLittleEndianNumbersBoolsAndStrings() throws Exception {
		// The bytes decode as follows: 34 12 is 0x1234; FE FF FF FF is -2 with its sign; C8 00 00
		// 00 stays +200; 02 is read as true; 03 00 is the length of "end"; the last byte is 7.
		ByteArrayInputStream in = new ByteArrayInputStream(new byte[] { 0x34, 0x12, (byte) 0xFE, (byte) 0xFF,
				(byte) 0xFF, (byte) 0xFF, (byte) 0xC8, 0, 0, 0, 2, 3, 0, 'e', 'n', 'd', 7 });
		assertEquals(0x1234, Util.read(in, 2));
		assertEquals(-2, Util.bytesToIntWithSign(in, 4));
		assertEquals(200, Util.bytesToIntWithSign(in, 4));
		assertTrue(Util.readBool(in));
		assertEquals("end", Util.readString(in));
		assertEquals(7, Util.read(in, 1));
		try {
			Util.read(in, 1);
			throw new AssertionError("read past the end");
		} catch (EOFException expected) {
		}
	}

	@Test
	public void collisionTests() {
		assertTrue(Util.isRectCollision(0, 0, 10, 10, 9, 9, 10, 10));
		// The squares only touch at x = 10, so touching edges do not count as a collision.
		assertFalse(Util.isRectCollision(0, 0, 10, 10, 10, 0, 10, 10));

		// a segment crossing the rectangle with both ends outside, one passing by, one inside
		assertTrue(Util.lineToRectangle(-10, 5, 30, 5, 0, 0, 10, 10));
		assertFalse(Util.lineToRectangle(-10, 20, 30, 20, 0, 0, 10, 10));
		// Both ends have x between -10 and -1, so the whole segment passes left of the rectangle.
		assertFalse(Util.lineToRectangle(-10, -10, -1, 30, 0, 0, 10, 10));
		assertTrue(Util.lineToRectangle(2, 2, 3, 3, 0, 0, 10, 10));

		// near a corner the distance counts, not the bounding square
		assertTrue(Util.circleToRectangle(-3, -3, 5, 0, 0, 10, 10));
		assertFalse(Util.circleToRectangle(-4, -4, 5, 0, 0, 10, 10));
		assertTrue(Util.circleToRectangle(5, 5, 1, 0, 0, 10, 10));
	}
}
