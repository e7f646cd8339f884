package com.garlevel.miniframework.controls;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.miniframework.Control;

/**
 * A box with no picture of its own (only a background, if the file gives one); it takes room and
 * can raise its event.
 */
public class DummyControl extends Control {

	@Override
	protected void paint(Canvas g, Paint paint, int left, int top) {
		paintBackground(g, left, top);
	}
}
