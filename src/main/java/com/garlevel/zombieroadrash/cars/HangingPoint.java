/*
 * Pairs a fixed y position with a mutable flag that isIsHangged reads and setIsHangged sets.
 */
package com.garlevel.zombieroadrash.cars;

public class HangingPoint {
	private int y;
	private boolean isHangged = false;
	public HangingPoint(int y) {
		this.y = y;
	}
	public boolean isIsHangged() {
		return isHangged;
	}
	public int getY() {
		return y;
	}
	public void setIsHangged(boolean isHangged) {
		this.isHangged = isHangged;
	}

}
