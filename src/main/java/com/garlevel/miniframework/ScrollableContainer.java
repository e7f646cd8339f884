package com.garlevel.miniframework;

import java.util.Vector;

/**
 * The container of every layout. Content longer than the container scrolls by drag and, in a
 * row, by keyPressed with game key 2 (one item back) or 3 (one item on). Pointer calls go to the
 * root: a press highlights the control under it, and a release over the same control is a tap.
 */
public class ScrollableContainer extends Container {

	/** Pixels a pointer must move before a press turns into a drag of a scrollable container. */
	private static final int DRAG_SLOP = 6;

	/** False when the layout was loaded for keys: the default selection then shows as focus. */
	boolean touch = true;
	private boolean singleSelectable;
	private int defaultSelection = -1;

	private boolean pointerDown;
	private boolean dragging;
	private Control pressedControl;
	private ScrollableContainer dragContainer;
	private int pressX, pressY, lastX, lastY;

	/** With true, a tap on an item makes it the one selected item of this container. */
	public void setSingleSelectable(boolean singleSelectable) {
		this.singleSelectable = singleSelectable;
	}

	/** The id of the child that takes the focus when the layout is shown for keys. */
	public void setDefaultSelection(int childId) {
		defaultSelection = childId;
	}

	public int getScrolledX() {
		return scrolledX;
	}

	/** Scrolls the content; values past either end stop at that end. */
	public void setScrolledX(int scrolledX) {
		scrollTo(scrolledX, scrolledY);
	}

	public int getTotalWidth() {
		return totalWidth;
	}

	public void pointerPressed(int x, int y) {
		pointerDown = true;
		dragging = false;
		dragContainer = null;
		pressX = lastX = x;
		pressY = lastY = y;
		pressedControl = controlAt(x, y, Util.getActualX(this), Util.getActualY(this));
		if (pressedControl != null) {
			pressedControl.pressed = true;
		}
	}

	public void pointerDragged(int x, int y) {
		if (!pointerDown) {
			return;
		}
		if (!dragging && (Math.abs(x - pressX) > DRAG_SLOP || Math.abs(y - pressY) > DRAG_SLOP)) {
			dragContainer = scrollableAt(pressX, pressY, Util.getActualX(this), Util.getActualY(this));
			if (dragContainer != null) {
				dragging = true;
				if (pressedControl != null) {
					pressedControl.pressed = false;
					pressedControl = null;
				}
			}
		}
		if (dragging) {
			dragContainer.scrollTo(dragContainer.scrolledX + lastX - x, dragContainer.scrolledY + lastY - y);
		}
		lastX = x;
		lastY = y;
	}

	public void pointerReleased(int x, int y) {
		if (!pointerDown) {
			return;
		}
		pointerDown = false;
		Control target = pressedControl;
		pressedControl = null;
		if (dragging) {
			dragging = false;
			dragContainer = null;
			return;
		}
		if (target != null) {
			target.pressed = false;
		}
		int left = Util.getActualX(this);
		int top = Util.getActualY(this);
		selectAt(x, y, left, top);
		// The handler may clean this container up; nothing here is touched after the tap.
		if (target != null && target == controlAt(x, y, left, top)) {
			target.onTap();
		}
	}

	/** Game key 2 moves to the previous item of a row, 3 to the next; other keys do nothing. */
	public void keyPressed(int keyCode, int gameKey) {
		if (gameKey != 2 && gameKey != 3) {
			return;
		}
		Vector<Control> shown = new Vector<Control>();
		int current = -1;
		for (int i = 0; i < children.size(); i++) {
			Control child = children.elementAt(i);
			if (child.visible) {
				if (!touch && child.selected) {
					current = shown.size();
				}
				shown.addElement(child);
			}
		}
		if (shown.isEmpty()) {
			return;
		}
		if (current < 0) {
			// the item nearest the start of the view
			for (int i = 0; i < shown.size(); i++) {
				if (current < 0 || Math.abs(shown.elementAt(i).x - scrolledX) < Math.abs(shown.elementAt(current).x - scrolledX)) {
					current = i;
				}
			}
		}
		int next = Math.max(0, Math.min(shown.size() - 1, current + (gameKey == 2 ? -1 : 1)));
		Control target = shown.elementAt(next);
		scrollTo(target.x, scrolledY);
		if (singleSelectable || !touch) {
			select(target);
		}
	}

	/** Keys act when pressed; a release has nothing left to do. */
	public void keyReleased(int keyCode, int gameKey) {
	}

	/** Clears presses and drags; for keys, focuses the default selection. Selections made by taps stay. */
	void prepare() {
		pointerDown = false;
		dragging = false;
		dragContainer = null;
		pressedControl = null;
		if (!touch) {
			Control focus = null;
			for (int i = 0; i < children.size() && focus == null; i++) {
				Control child = children.elementAt(i);
				if (child.visible && (defaultSelection < 0 || child.id == defaultSelection)) {
					focus = child;
				}
			}
			select(focus);
		}
	}

	private void select(Control item) {
		for (int i = 0; i < children.size(); i++) {
			Control child = children.elementAt(i);
			child.selected = child == item;
		}
	}

	/** The pressable control under the point; (left, top) is this container's screen corner. */
	private Control controlAt(int px, int py, int left, int top) {
		if (!visible || !inside(px, py, left, top, width, height)) {
			return null;
		}
		for (int i = children.size() - 1; i >= 0; i--) {
			Control child = children.elementAt(i);
			if (!child.visible) {
				continue;
			}
			int childLeft = left + child.x - scrolledX;
			int childTop = top + child.y - scrolledY;
			if (child instanceof ScrollableContainer) {
				Control hit = ((ScrollableContainer) child).controlAt(px, py, childLeft, childTop);
				if (hit != null) {
					return hit;
				}
			} else if (child.isPressable() && child.touchSelectable && inside(px, py, childLeft, childTop, child.width, child.height)) {
				return child;
			}
		}
		return null;
	}

	/** The innermost container under the point whose content can scroll. */
	private ScrollableContainer scrollableAt(int px, int py, int left, int top) {
		if (!visible || !inside(px, py, left, top, width, height)) {
			return null;
		}
		for (int i = children.size() - 1; i >= 0; i--) {
			Control child = children.elementAt(i);
			if (child.visible && child instanceof ScrollableContainer) {
				ScrollableContainer found = ((ScrollableContainer) child).scrollableAt(px, py, left + child.x - scrolledX, top + child.y
						- scrolledY);
				if (found != null) {
					return found;
				}
			}
		}
		return overflows() && touchSelectable ? this : null;
	}

	/** Single-selectable containers on the way to the point select the item the point is on. */
	private void selectAt(int px, int py, int left, int top) {
		if (!visible || !inside(px, py, left, top, width, height)) {
			return;
		}
		for (int i = children.size() - 1; i >= 0; i--) {
			Control child = children.elementAt(i);
			int childLeft = left + child.x - scrolledX;
			int childTop = top + child.y - scrolledY;
			if (child.visible && inside(px, py, childLeft, childTop, child.width, child.height)) {
				if (singleSelectable) {
					select(child);
				}
				if (child instanceof ScrollableContainer) {
					((ScrollableContainer) child).selectAt(px, py, childLeft, childTop);
				}
				return;
			}
		}
	}

	private static boolean inside(int px, int py, int left, int top, int w, int h) {
		return px >= left && py >= top && px < left + w && py < top + h;
	}
}
