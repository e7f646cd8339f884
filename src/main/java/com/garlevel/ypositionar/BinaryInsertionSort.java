/*
 * Keeps one static Vector of YPositionar objects sorted by ascending Y and shared by every caller.
 * binaryInsertion adds a new object at its sorted slot. addTOSortedPosition first removes an
 * existing entry, so an object whose Y changed is placed again. Both depend on the vector already
 * being sorted.
 */
package com.garlevel.ypositionar;

import java.util.Vector;

public class BinaryInsertionSort {
	
	private static Vector vSortedEmoticons = new Vector();
	
	public static void binaryInsertion(YPositionar object) {
		if(object != null){
			int position = findInsertLocation(object.getObjectPositionY());
			addTOPosition(position, object);
		}
	}
	
	public static void seeSortedArray(){
		for(int i = 0; i < vSortedEmoticons.size(); i++){
			YPositionar object = (YPositionar) vSortedEmoticons.elementAt(i);
		}	
	}

	 private static void addTOPosition(int pos, YPositionar object) {
		if (vSortedEmoticons.size() <= pos) {
			vSortedEmoticons.addElement(object);
		} else {
			vSortedEmoticons.insertElementAt(object, pos);
		}
	}

	public static void addTOSortedPosition(YPositionar object) {
		// Dropping the old entry first keeps the object from appearing twice and keeps its stale Y
		// out of the search.
		if (vSortedEmoticons.contains(object)) {
			int index = vSortedEmoticons.indexOf(object);
			vSortedEmoticons.removeElementAt(index);
		}
		vSortedEmoticons.insertElementAt(object, findInsertLocation(object.getObjectPositionY()));
	}

	// Binary search for the index that keeps the vector ordered by ascending y.
	private static int findInsertLocation(int value) {
		int left, right, middle, valueAtMiddle;
		left = 0;
		// An empty vector skips the loop and returns 0.
		right = vSortedEmoticons.size();
		while (left < right) {
			middle = (left + right) >> 1;
			valueAtMiddle = ((YPositionar) vSortedEmoticons.elementAt(middle)).getObjectPositionY();
			// An exact match inserts before that entry, which need not be the first of several
			// equal Ys.
			if (value == valueAtMiddle) {
				right = middle;
				break;
			}
			// With Ys 10, 20, 30 and value 25, middle 1 moves left to 2. The one-slot range then
			// holds 30 > 25, so 2 is returned.
			if (right - left > 1) {
				if (value > valueAtMiddle) {
					left = middle + 1;
				} else {
					right = middle;
				}
			} else {
				if (((YPositionar) vSortedEmoticons.elementAt(left)).getObjectPositionY() > value) {
					right = left;
				}
				break;
			}
		}
		return right;
	} 
	
	public static Vector getvSortedEmoticons() {
		return vSortedEmoticons;
	}
}
