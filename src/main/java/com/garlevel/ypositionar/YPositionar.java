package com.garlevel.ypositionar;

/**
 * An object that BinaryInsertionSort keeps ordered by its y position.
 */
public interface YPositionar {

	public int getObjectPositionY();
}
