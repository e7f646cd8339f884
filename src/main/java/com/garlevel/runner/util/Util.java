package com.garlevel.runner.util;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Level stream reads and the collision tests of the runner shapes. Numbers in the stream are
 * little-endian, as in LoadTextLocalized: a bool is one byte (non-zero is true) and a string is a
 * 2-byte length followed by that many UTF-8 bytes.
 */
public class Util {

	/**
	 * Reads an unsigned little-endian number of nBytes (1, 2 or 4) bytes.
	 */
	public static int read(InputStream is, int nBytes) throws IOException {
		int value = 0;
		for (int i = 0; i < nBytes; i++) {
			int b = is.read();
			if (b < 0) {
				throw new EOFException();
			}
			value |= (b & 0xff) << (8 * i);
		}
		return value;
	}

	/**
	 * Reads a signed little-endian number of nBytes bytes: the top bit of the last byte is the sign.
	 */
	public static int bytesToIntWithSign(InputStream is, int nBytes) throws IOException {
		int shift = 32 - 8 * nBytes;
		return (read(is, nBytes) << shift) >> shift;
	}

	public static boolean readBool(InputStream is) throws IOException {
		return read(is, 1) != 0;
	}

	public static String readString(InputStream is) throws IOException {
		byte[] data = new byte[read(is, 2)];
		int done = 0;
		while (done < data.length) {
			int n = is.read(data, done, data.length - done);
			if (n < 0) {
				throw new EOFException();
			}
			done += n;
		}
		return new String(data, "UTF-8");
	}

	/**
	 * True when the two rectangles overlap; rectangles that only touch at an edge do not.
	 */
	public static boolean isRectCollision(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
		return com.garlevel.util.Util.isRectCollision(x1, y1, w1, h1, x2, y2, w2, h2);
	}

	/**
	 * True when some point of the segment (x1,y1)-(x2,y2) lies in the rectangle, edges included
	 * (Liang-Barsky clipping: the part of the segment inside every side must not be empty).
	 */
	public static boolean lineToRectangle(int x1, int y1, int x2, int y2, int rx, int ry, int rw, int rh) {
		int dx = x2 - x1, dy = y2 - y1;
		int[] p = { -dx, dx, -dy, dy };
		int[] q = { x1 - rx, rx + rw - x1, y1 - ry, ry + rh - y1 };
		double tIn = 0, tOut = 1;
		for (int i = 0; i < 4; i++) {
			if (p[i] == 0) {
				// parallel to this side: outside it for good
				if (q[i] < 0) {
					return false;
				}
			} else {
				double t = (double) q[i] / p[i];
				if (p[i] < 0) {
					tIn = Math.max(tIn, t);
				} else {
					tOut = Math.min(tOut, t);
				}
				if (tIn > tOut) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * True when the circle of radius r around (cx, cy) reaches into the rectangle.
	 */
	public static boolean circleToRectangle(int cx, int cy, int r, int rx, int ry, int rw, int rh) {
		long dx = cx - Math.max(rx, Math.min(cx, rx + rw));
		long dy = cy - Math.max(ry, Math.min(cy, ry + rh));
		return dx * dx + dy * dy <= (long) r * r;
	}
}
