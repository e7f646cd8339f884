/*
 * A target that a missile can lock onto, exposing its bounds, health, damage intake, collision
 * state and lock flag.
 */
package com.garlevel.zombieroadrash.weapons;

public interface IZombiLocked {

	void healthRemaning(int heroDamageFeeding);

	int getHealth();

	boolean isIsCollitionOccured();

	void setIsLock(boolean isLock);

	boolean isLock();

	int getWidth();

	int getHeight();

	int getX();

	int getY();

}
