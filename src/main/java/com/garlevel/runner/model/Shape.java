package com.garlevel.runner.model;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.runner.util.CustomSerilizable;
import com.garlevel.runner.util.Util;

import java.io.InputStream;

/**
 * Define the Shape to be Shown on the UI
 * 
 * 
 */
public abstract class Shape implements CustomSerilizable{

	/**
	 * Type ids read by Customize.getNewShapeObject. Value 3 has no constant.
	 */
	public static final int LINE_TYPE = 0;
	public static final int CIRCLE_TYPE = 1;
	public static final int IMAGE_TYPE = 2;
	public static final int GROUP_TYPE = 4;
	public static final int RECTANGLE_TYPE = 5;
	protected boolean isRescaled=false;
	/**
	 * Each new shape takes the next counter value. deserilize overwrites it with the stored id.
	 */
	public static int idGenerator = 0;
	/**
	 * Ids 10 and up are the ones Customize.getDynamicCustomClassObject turns into game objects.
	 */
	public static final int CUSTOM_TYPE_MAX = 10;

	int id;

	String userData;

	public int speed;

	private boolean isVisible = true;

	public boolean isCollidable=true;

	
	public Shape() {

		id = idGenerator++;
	}
	
	/**
	 * get the width of the Component...!
	 * @return
	 */
	public abstract int getWidth();

	/**
	 * get the height of the Component
	 * @return
	 */
	public abstract int getHeight();

	/**
	 * do the freeMethod....!
	 */
	public void update(AddedShape addedShape){
		
	}

	/**
	 * This Method will Retorm all state of the Shape.... 
	 */
	public abstract void reset();
	

	@Override
	public void deserilize(InputStream bis) throws Exception {
		id = Util.read(bis, 2);
		speed = Util.read(bis, 1);
		userData = Util.readString(bis);
		isCollidable=Util.readBool(bis);
	}
	
	public String getType() {
		return this instanceof LineShape ? "Line" : this instanceof CircleShape ? "Cricle"
				: this instanceof ImageShape ? "Image" : this instanceof CustomShape? "Custom" : this instanceof ShapeGroup ? "Group" : this
						instanceof RectangleShape ? "Rectangle" : "unknown";
	}
	
	
	/**
	 * Return the ID of shape
	 * @return
	 */
	
	public int getId() {
		return id;
	}
	
	/**
	 * set the ID of shape
	 * @param id
	 */
	
	public void setId(int id){
		this.id=id;
	}
	

	/**
	 * Returns The speed of Shape
	 * @return
	 */
	
	public int getSpeed() {
		return speed;
	}

	/**
	 * set The speed of Shape
	 * @param speed
	 */
	
	public void setSpeed(int speed) {
		this.speed = speed;
	}

	/**
	 * set the User data
	 * @param userData
	 */
	
	public void setUserData(String userData) {
		this.userData = userData;
	}
	
	/**
	 * get the user Data
	 * @return
	 */
	public String getUserData() {
		return userData;
	}
	
	public void setIsCollidable(boolean isCollidable){
		this.isCollidable = isCollidable;
	}
	
	public boolean isIsCollidable(){
		return isCollidable;
	}
	
	/**
	 * is Visiblble Flag
	 * @param isVisible
	 */
	
	public void setIsVisible(boolean isVisible) {
		this.isVisible = isVisible;
	}
		
	public boolean isIsVisible() {
		return isVisible;
	}
	
	/**
	 * Does nothing by default. AddedShape.rescale calls it on every shape it holds.
	 */
	public void rescale(int persent) {
	}
	
	/**
	 * Fixed entry point that passes straight to the subclass paint.
	 */
	public final void paintUi(Canvas g, int x, int y, Paint paintObject) {
		
		paint(g,x, y,paintObject);
		
	}

	/**
	 * Public wrapper over the protected checkCollision. Returns the placement that was hit, or
	 * null.
	 */
	public final AddedShape checkRelativeCollision(int x, int y, int width, int height,AddedShape parent) {
		return checkCollision(x, y, width, height, parent);
	}
	
		
	protected abstract AddedShape checkCollision(int x, int y, int width, int height,  AddedShape parent);
	
	public abstract void paint(Canvas g, int x, int y, Paint paintObject);


}
