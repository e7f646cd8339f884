/*
 * Abstract base for game objects such as the ones Customize.getDynamicCustomClassObject builds;
 * collision is a box test at position plus offset with the subclass's width and height, and
 * classId is held only through its setter.
 */
package com.garlevel.runner.model;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.runner.util.Util;

public abstract class CustomShape extends Shape {

	@Override
	public AddedShape checkCollision(int x, int y, int width, int height, AddedShape parent) {
		return Util.isRectCollision(parent.getX() + parent.getAdditionalX(),
				parent.getY() + parent.getAdditionalY(), getWidth(),
				getHeight(), x, y, width, height) ? parent : null;
	}
	
	@Override
	public abstract int getHeight();
	@Override
	public abstract int getWidth();
	@Override
	public abstract void paint(Canvas g, int x, int y, Paint paintObject);
	
	private int classId;

	public void setClassId(int classId) {
		this.classId = classId;
	}

	public int getClassId() {
		return classId;
	}
	
	

}
