/*
 * Abstract base for cars that store their centre in x and y and report top-left corners from getX
 * and getY. Health and car type are static, so every car shares them.
 */
package com.garlevel.zombieroadrash.cars;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.brivovia.zombieroadrash.AbilitiesOfCharecterManagement;

public abstract class Car {
	protected int x, y;
	public static int carType;
	protected int width;
	protected int height;
	protected static int health;
	public Car(int cartype) {
		carType = cartype;
	}
	
	public void reset() {
		health = AbilitiesOfCharecterManagement.getOriganelHealthTypeOfCar();
	}
	public abstract void load();
	
	public abstract void paint(Canvas g, Paint paintObject);
	
	public abstract void update();

	public abstract void unload();

	public int getY() {
		// Centre to top edge: y 300 with height 60 gives 270.
		return y - (height >> 1);
	}

	public int getX() {

		return x - (width >> 1);
	}

	public int getWidth() {
		return width;
	}
	public int getHeight() {
		return height;
	}
	

	protected void setCarSpeed(int speed) {
		this.y += speed;
	}

	/**
	 * Adds the argument to the shared health rather than replacing it, so a negative value lowers
	 * it.
	 */
	public static void setHealth(int health) {
		Car.health += health;
	}
	public static int getHealth() {
		return health;
	}

	public static void setCarType(int carType) {
		if(Car.carType != carType){
			Car.carType = carType;
		}
	}
	
}
