package com.garlevel.miniframework;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Map;
import java.util.Vector;

/**
 * A control holding others. It lays them out freely, in a row or in a column (see Util for the
 * file format), and its content moves by its scroll offset.
 */
public abstract class Container extends Control {

	static final int FREE = 0;
	static final int ROW = 1;
	static final int COLUMN = 2;

	final Vector<Control> children = new Vector<Control>();
	int layoutType = FREE;
	/** Gap between flowed children, scaled on the flow's axis. */
	int gap;
	/** ARGB fill drawn under the children, 0 for none. */
	int fillColor;

	EventManager eventManager;

	int scrolledX, scrolledY;
	/** Extent of the visible children, in content pixels. */
	int totalWidth, totalHeight;

	public void setEventManager(EventManager eventManager) {
		this.eventManager = eventManager;
	}

	/** Removes a direct child; call Util.reallignContainer afterwards to close the gap. */
	public void removeChildren(Control child) {
		if (children.remove(child)) {
			child.parent = null;
		}
	}

	public void paintUI(Canvas g, Paint paint) {
		paint(g, paint, Util.getActualX(this), Util.getActualY(this));
	}

	/** Empties the container for good; safe to call from inside its own event handler. */
	public void cleanup() {
		for (int i = 0; i < children.size(); i++) {
			Control child = children.elementAt(i);
			if (child instanceof Container) {
				((Container) child).cleanup();
			}
			child.release();
			child.parent = null;
		}
		children.removeAllElements();
		release();
	}

	@Override
	protected void bind(Map<String, String> attributes, ResourceManager resources) {
		super.bind(attributes, resources);
		String layout = attributes.get("layout");
		if ("row".equals(layout)) {
			layoutType = ROW;
		} else if ("column".equals(layout)) {
			layoutType = COLUMN;
		}
		String fill = attributes.get("fill");
		if (fill != null) {
			fillColor = (int) Long.parseLong(fill.substring(1), 16);
		}
	}

	@Override
	void layout() {
		for (int i = 0; i < children.size(); i++) {
			children.elementAt(i).layout();
		}
		int run = 0;
		int across = 0;
		int shown = 0;
		for (int i = 0; i < children.size(); i++) {
			Control child = children.elementAt(i);
			if (!child.visible) {
				continue;
			}
			if (layoutType == ROW) {
				run += child.width;
				across = Math.max(across, child.height);
			} else if (layoutType == COLUMN) {
				run += child.height;
				across = Math.max(across, child.width);
			} else {
				run = Math.max(run, (child.specX == CENTRE ? 0 : child.specX) + child.width);
				across = Math.max(across, (child.specY == CENTRE ? 0 : child.specY) + child.height);
			}
			shown++;
		}
		if (layoutType != FREE && shown > 1) {
			run += gap * (shown - 1);
		}
		totalWidth = layoutType == COLUMN ? across : run;
		totalHeight = layoutType == COLUMN ? run : across;
		width = specW > 0 ? specW : totalWidth;
		height = specH > 0 ? specH : totalHeight;

		// A run that fits is centred; a longer one starts at 0 and scrolls.
		int next = layoutType == ROW ? Math.max(0, (width - run) >> 1) : Math.max(0, (height - run) >> 1);
		for (int i = 0; i < children.size(); i++) {
			Control child = children.elementAt(i);
			if (layoutType == ROW) {
				child.x = next;
				child.y = (height - child.height) >> 1;
			} else if (layoutType == COLUMN) {
				child.x = (width - child.width) >> 1;
				child.y = next;
			} else {
				child.x = child.specX == CENTRE ? (width - child.width) >> 1 : child.specX;
				child.y = child.specY == CENTRE ? (height - child.height) >> 1 : child.specY;
			}
			if (child.visible) {
				next += (layoutType == ROW ? child.width : child.height) + gap;
			}
		}
		scrollTo(scrolledX, scrolledY);
	}

	/** Sets the scroll offset, kept between 0 and the content's overflow. */
	void scrollTo(int sx, int sy) {
		scrolledX = Math.max(0, Math.min(sx, totalWidth - width));
		scrolledY = Math.max(0, Math.min(sy, totalHeight - height));
	}

	boolean overflows() {
		return totalWidth > width || totalHeight > height;
	}

	@Override
	protected void paint(Canvas g, Paint paint, int left, int top) {
		if (!visible) {
			return;
		}
		if (fillColor != 0) {
			int color = paint.getColor();
			Paint.Style style = paint.getStyle();
			paint.setColor(fillColor);
			paint.setStyle(Paint.Style.FILL);
			g.drawRect(left, top, left + width, top + height, paint);
			paint.setColor(color);
			paint.setStyle(style);
		}
		paintBackground(g, left, top);
		g.save();
		g.clipRect(left, top, left + width, top + height);
		for (int i = 0; i < children.size(); i++) {
			Control child = children.elementAt(i);
			if (child.visible) {
				child.paint(g, paint, left + child.x - scrolledX, top + child.y - scrolledY);
			}
		}
		g.restore();
	}

	@Override
	protected void release() {
		super.release();
		eventManager = null;
	}
}
