/*
 * Counts active fire shots against a maximum; FireBlast decrements it when finishing.
 */
package com.garlevel.fire;

public interface IFireListener {
	
	int getFireShot();
	
	void setFireShot(int shot);
	
	int getMaxAllowedFire();
}
