/*
 * Places one Shape at a position in a level and keeps per-placement state: visibility, collision
 * flag, user data and joint data. x and y are the live position, resetX and resetY the start that
 * reset and clone return to, and additionalX and additionalY an offset a containing ShapeGroup
 * writes, which painting and the shapes' collision tests add to x and y.
 */
package com.garlevel.runner.model;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.util.CustomSerilizable;
import com.garlevel.runner.util.Util;

import java.io.InputStream;

public class AddedShape implements CustomSerilizable{
	int x, y;
	private int resetX,resetY;
	Shape shape;
	private String userData;
	/**
	 * Default 0 until ShapeGroup.paint stores the group's draw position here, so collision tests
	 * use the offset from the latest paint.
	 */
	private int  additionalX, additionalY;
	ShapeGroup parent;
	private boolean collisionOccured=false;
	private int id;
	private boolean isVisible=true;
	
	private boolean isJointInfoThere;
	
	private int jointInfo;

	public void reset (){
		x=resetX;
		y=resetY;
	}
	
	/**
	 * The copy shares the same Shape object, and the closing reset() moves it to resetX/resetY, so
	 * cloning a moved placement gives one at its start position.
	 */
	@Override
	public AddedShape clone(){
		AddedShape as=new AddedShape();
		as.resetX=resetX;
		as.resetY=resetY;
		as.x=x;
		as.y=y;
		as.shape=shape;
		as.userData=userData;
		as.id=id;
		as.additionalX=additionalX;
		as.additionalY=additionalY;
		as.parent=parent;
		as.collisionOccured=collisionOccured;
		as.isVisible=isVisible;
		as.isJointInfoThere=isJointInfoThere;
		as.jointInfo=jointInfo;
		as.reset();
		return as;
		
	}
	
	public boolean isIsVisible() {
		return isVisible;
	}
	
	public void setIsVisible(boolean isVisible) {
		this.isVisible = isVisible;
	}
	
	public boolean isCollisionOccured() {
		return collisionOccured;
	}

	public void setCollisionOccured(boolean collisionOccured) {
		this.collisionOccured = collisionOccured;
	}
	
	public void setParent(ShapeGroup parent) {
		this.parent = parent;
	}
	
	public ShapeGroup getParent() {
		return parent;
	}
	
	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
		
	}
	
	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}
	
	/**
	 * Paints the shape at its position offset by the additional x and y.
	 */
	public void paint(Canvas g, Paint paintObject) {
		shape.paintUi(g, x + additionalX, y + additionalY, paintObject);
	}
	

	/**
	 * set the user Data....
	 * @param userData
	 */
	public void setUserData(String userData) {
		this.userData = userData;
	}
	public String getUserData() {
		return userData;
	}

	public void setAdditionalX(int x) {
		additionalX = x;
		
	}
	
	public void setAdditionalY(int y) {
		additionalY = y;
		
	}

	/**
	 * returns the shape
	 * @return
	 */
	public Shape getShape() {
		return shape;
	}
	
	/**
	 * set The shape
	 * @param shape
	 */
	public void setShape(Shape shape) {
		this.shape = shape;
	}

	
	@Override
	public void deserilize(InputStream bis) throws Exception {
		// Reads in stream order: signed x and y, shape id, placement id, user data, then joint
		// data only when RunnerManager.isJointInfoPresent. The shape is looked up by id, so
		// placements can share one Shape.
		resetX=(x = Util.bytesToIntWithSign(bis, 4));
		resetY=(y = Util.bytesToIntWithSign(bis, 4));
		int shapeId = Util.read(bis, 2);
		shape = RunnerManager.getManager().findShape(shapeId);
		id=Util.read(bis, 2);
		userData = Util.readString(bis);
		if(RunnerManager.isJointInfoPresent){
			// Only a flag of 1 means true; jointInfo is read either way.
			int checkJoint=Util.read(bis,1);
			if(checkJoint==1){
				isJointInfoThere=true;
			}else{
				isJointInfoThere=false;
			}
			jointInfo=Util.read(bis, 2);
			
		}
		
	}

	/**
	 * get the aditional x co od
	 * @return
	 */
	public int getAdditionalX() {
		return additionalX;
	}
	
	/**
	 * get the aditional y co od
	 * @return
	 */
	
	public int getAdditionalY() {
		return additionalY;
	}

	public int getId() {
		return id;
	}
	
	
	public void update() {
		if (getShape() != null) {
			getShape().update(this);
		}
	}

	public void rescale(int persent) {
		// resetX and resetY are rescaled too, so reset returns to the scaled position.
		resetX=(x = RunnerManager.getScaleValue(x, persent));
		resetY=(y = RunnerManager.getScaleValue(y, persent));
		getShape().rescale(persent);
	}

	public int getJointInfo() {
		return jointInfo;
	}

	
	public boolean isJointInfoThere() {
		return isJointInfoThere;
	}
	
	

}
