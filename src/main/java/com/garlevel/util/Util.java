package com.garlevel.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.brivovia.zombieroadrash.Constant;
import com.brivovia.zombieroadrash.HelpIndication;
import com.brivovia.zombieroadrash.Point;
import com.garlevel.runner.RunnerManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Random;

/**
 * Collision tests, fixed-point maths, key tests and the record store of the game.
 */
public class Util {

	/** Set only when the game runs in landscape; touches are then turned back into portrait. */
	public static boolean isLandscapeMode = false;

	private static final Random random = new Random();

	/** Point (px, py) inside the rectangle whose top-left is (x, y), edges included. */
	public static boolean isInRect(int x, int y, int w, int h, int px, int py) {
		return px >= x && px <= x + w && py >= y && py <= y + h;
	}

	/** Overlap of two rectangles given by top-left, width and height; touching edges do not count. */
	public static boolean isRectCollision(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
		return x1 < x2 + w2 && x2 < x1 + w1 && y1 < y2 + h2 && y2 < y1 + h1;
	}

	/**
	 * The car, given by its four corner points in any order, against a rectangle. Separating
	 * axes: the two axes of the rectangle and the normal of every line through two corners
	 * (which includes the car's edges whatever the order), so the car's angle counts.
	 */
	public static boolean isRectCollisionCar(Point p0, Point p1, Point p2, Point p3, int x, int y, int w, int h) {
		Point[] car = { p0, p1, p2, p3 };
		int[] rectX = { x, x + w, x + w, x };
		int[] rectY = { y, y, y + h, y + h };
		if (isSeparated(1, 0, car, rectX, rectY) || isSeparated(0, 1, car, rectX, rectY)) {
			return false;
		}
		for (int i = 0; i < car.length; i++) {
			for (int j = i + 1; j < car.length; j++) {
				int axisX = car[i].getY() - car[j].getY();
				int axisY = car[j].getX() - car[i].getX();
				if ((axisX != 0 || axisY != 0) && isSeparated(axisX, axisY, car, rectX, rectY)) {
					return false;
				}
			}
		}
		return true;
	}

	private static boolean isSeparated(int axisX, int axisY, Point[] car, int[] rectX, int[] rectY) {
		long carMin = Long.MAX_VALUE, carMax = Long.MIN_VALUE;
		long rectMin = Long.MAX_VALUE, rectMax = Long.MIN_VALUE;
		for (int i = 0; i < 4; i++) {
			long c = (long) axisX * car[i].getX() + (long) axisY * car[i].getY();
			long r = (long) axisX * rectX[i] + (long) axisY * rectY[i];
			carMin = Math.min(carMin, c);
			carMax = Math.max(carMax, c);
			rectMin = Math.min(rectMin, r);
			rectMax = Math.max(rectMax, r);
		}
		return carMax <= rectMin || rectMax <= carMin;
	}

	/** Callers pass a single point as the "rectangle", so this is a point-in-circle test. */
	public static boolean isCollisionCircleWithRectangle(int cx, int cy, int radius, int px, int py) {
		long dx = px - cx;
		long dy = py - cy;
		return dx * dx + dy * dy <= (long) radius * radius;
	}

	/** A random number in [min, max], both included; the bounds may come in either order. */
	public static int getRandomNumber(int min, int max) {
		if (max < min) {
			int swap = min;
			min = max;
			max = swap;
		}
		return min + random.nextInt(max - min + 1);
	}

	/** Cosine of an angle in degrees, in fixed point with 14 fraction bits (1.0 = 16384). */
	public static int cos(int degrees) {
		return (int) Math.round(Math.cos(Math.toRadians(degrees)) * 16384);
	}

	/**
	 * Direction from point 1 to point 2 in degrees, 0 to 359, on the screen where y grows down:
	 * 0 is +x, 90 is down and 270 is up.
	 */
	public static int getAngle(int x1, int y1, int x2, int y2) {
		int angle = (int) Math.round(Math.toDegrees(Math.atan2(y2 - y1, x2 - x1)));
		return (angle + 360) % 360;
	}

	/** One frame from current toward target on a ring of total frames, the shorter way round. */
	public static int getNextFrame(int current, int target, int total) {
		int ahead = ((target - current) % total + total) % total;
		if (ahead == 0) {
			return target;
		}
		if (ahead <= total / 2) {
			return (current + 1) % total;
		}
		return (current - 1 + total) % total;
	}

	/** value changed by percent, e.g. 14 at +50 gives 21. */
	public static int getScaleValue(int value, int percent) {
		return RunnerManager.getScaleValue(value, percent);
	}

	/** A new bitmap of w x h that keeps the alpha; the source is left as it is. */
	public static Bitmap resizeImageWithTransperency(Bitmap src, int w, int h) {
		Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		new Canvas(out).drawBitmap(src, null, new Rect(0, 0, w, h), paint);
		return out;
	}

	public static boolean isLeftPressed(int key) {
		return key == Constant.LEFT;
	}

	public static boolean isRightPressed(int key) {
		return key == Constant.RIGHT;
	}

	public static boolean isUpPressed(int key) {
		return key == Constant.UP;
	}

	public static boolean isDownPressed(int key) {
		return key == Constant.DOWN;
	}

	public static boolean isFirePressed(int key) {
		return key == HelpIndication.FIRE_PRESSED;
	}

	/** A red bar of w x h at (x, y) whose green part shows health out of maxHealth. */
	public static void drawHelthBar(Canvas g, int x, int y, int w, int h, int health, int maxHealth, Paint p) {
		int filled = w * Math.max(0, Math.min(health, maxHealth)) / maxHealth;
		p.setColor(0xffff0000);
		g.drawRect(x, y, x + w, y + h, p);
		p.setColor(0xff00ff00);
		g.drawRect(x, y, x + filled, y + h, p);
	}

	/**
	 * The record store: each record is a file of the app, so it survives a restart. Written
	 * whole and at once, as the game saves between screens.
	 */
	public static void updateRecord(String name, byte[] data) {
		try {
			FileOutputStream out = new FileOutputStream(recordFile(name));
			out.write(data);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** The record's bytes, or null when the record was never written. */
	public static byte[] getRmsData(String name) {
		File file = recordFile(name);
		if (!file.exists()) {
			return null;
		}
		try {
			byte[] data = new byte[(int) file.length()];
			FileInputStream in = new FileInputStream(file);
			int read = 0;
			int n;
			while (read < data.length && (n = in.read(data, read, data.length - read)) > 0) {
				read += n;
			}
			in.close();
			return data;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static File recordFile(String name) {
		return new File(GameActivity.getInstance().getFilesDir(), "rms_" + name);
	}
}
