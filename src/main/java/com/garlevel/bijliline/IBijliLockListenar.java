package com.garlevel.bijliline;

/**
 * A target a bolt can lock onto. isLock and setIsLock limit it to one bolt, and isDie ends that
 * bolt.
 */
public interface IBijliLockListenar {
  
	public boolean isLock();
	public int getX();//lock positon
	public int getY();//lock positon
	public void healthRemaning(int damage);
	public boolean isDie(); // to check is lock exit or not
	public void setIsLock(boolean isLock);
}
