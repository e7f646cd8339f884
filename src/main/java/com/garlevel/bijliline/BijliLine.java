/*
 * Builds and draws a jagged electric line toward a locked target and damages that target on each
 * update. update clears the old segments, steps a LineWalker random distances until it reports
 * over, and chains a Line per step whose end is randomly jittered, then applies damage through the
 * lock interface. paint draws the segments and a blast effect at the walker's final point.
 * isIsExit reports the target's death so the generator can drop the line.
 */
package com.garlevel.bijliline;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.util.LineWalker;
import com.garlevel.util.Util;
import com.brivovia.zombieroadrash.Constant;

import java.util.Vector;

public class BijliLine {
	private LineWalker lineWalker = new LineWalker();
	private Vector lineHolder = new Vector();
	private IBijliLockListenar lockableObj;
	private Effect effectBlast;
	// for speed of int lineWalker
	private static int SPEED_UPDATE = 10;
	// for less the value int Y Direction courver is less
	private static int SHOCK_COURVE_DIFF = 6;

	/**
	 * Applied once per update call, so 40 per call.
	 */
	private static int damage = 40;

	public BijliLine(IBijliLockListenar lockableObj, Effect effectBlast) {
		// port is static, so each construction rescales the shared step and jitter values for
		// every line.
		this.port();
		this.lockableObj = lockableObj;
		this.effectBlast = effectBlast;
		this.effectBlast.reset();
	}

	public static void port() {
		SHOCK_COURVE_DIFF = Constant.portSingleValueOnHeight(6);
		SPEED_UPDATE = Constant.portSingleValueOnHeight(10);
	}


	public void init(int xInitial, int yInitial, int xFinal, int yFinal) {
		lineWalker.init(xInitial, yInitial, xFinal, yFinal);
	}

	/**
	 * Unlike init, this aims at the target's current position.
	 */
	public void initLock(int xInitial, int yInitial) {
		lineWalker.init(xInitial, yInitial, lockableObj.getX(),
				lockableObj.getY());
	}

	public void paint(Canvas g, Paint paintObject) {
		if (!lineHolder.isEmpty()) {
			for (int i = lineHolder.size() - 1; i >= 0; i--) {
				((Line) lineHolder.elementAt(i)).paint(g, paintObject);
			}
			// The blast is drawn only while there are segments.
			effectBlast.paint(g, lineWalker.getFinalX(), lineWalker.getFinalY(), true, paintObject);

		}

	}

	public void update() {
		if (!lineHolder.isEmpty()) {
			lineHolder.removeAllElements();
		}
		// A -1 pair means no segment yet, so the first segment starts at the walker's current
		// position.
		int xStatr = -1;
		int yStart = -1;
		while (!lineWalker.isOver()) {
			if (xStatr == -1 && yStart == -1) {
				xStatr = lineWalker.getX();
				yStart = lineWalker.getY();
			}

			// Step bounds are half of SPEED_UPDATE and SPEED_UPDATE, e.g. 5 and 10 when it is 10.
			lineWalker.update(Util
					.getRandomNumber((SPEED_UPDATE >> 1), SPEED_UPDATE));

			Line line = new Line(xStatr, yStart, lineWalker.getX(),
					lineWalker.getY());
			lineHolder.addElement(line);
			// The next segment starts at this jittered end, keeping the zigzag connected while the
			// walker itself stays on the straight path.
			xStatr = line.getxEnd();
			yStart = line.getyEnd();
		}

		lockableObj.healthRemaning(damage);

	}

	public LineWalker getLineWalker() {
		return lineWalker;
	}

	public boolean isIsExit() {
		return lockableObj.isDie();
	}

	private class Line {
		private int xStart;
		private int yStart;
		private int xEnd;
		private int yEnd;

		public Line(int xStart, int yStart, int xEnd, int yEnd) {
			this.xStart = xStart;
			this.yStart = yStart;
			// Each end coordinate is offset by a random value between -SHOCK_COURVE_DIFF and
			// SHOCK_COURVE_DIFF, e.g. -6 and 6.
			this.xEnd = Util.getRandomNumber(-SHOCK_COURVE_DIFF,
					SHOCK_COURVE_DIFF) + xEnd;
			this.yEnd = Util.getRandomNumber(-SHOCK_COURVE_DIFF,
					SHOCK_COURVE_DIFF) + yEnd;

		}

		/**
		 * A white core line with two blue lines shifted one pixel each way; the Paint is left set
		 * to blue afterwards.
		 */
		public void paint(Canvas g, Paint paintObject) {
			paintObject.setColor(0xFFffffff);
			GraphicsUtil.drawLine(xStart, yStart, xEnd, yEnd, g, paintObject);

			paintObject.setColor(0xff3399ff);
			GraphicsUtil.drawLine(xStart + 1, yStart + 1, xEnd + 1, yEnd + 1, g, paintObject);
			GraphicsUtil.drawLine(xStart - 1, yStart - 1, xEnd - 1, yEnd - 1, g, paintObject);

		}

		public int getxEnd() {
			return xEnd;
		}

		public int getyEnd() {
			return yEnd;
		}

		public int getxStart() {
			return xStart;
		}

		public int getyStart() {
			return yStart;
		}

	}
}
