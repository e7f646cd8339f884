package com.garlevel.miniframework;

import com.garlevel.miniframework.controls.DummyControl;
import com.garlevel.miniframework.controls.ImageControl;
import com.garlevel.miniframework.controls.MultilineTextControl;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.miniframework.controls.ToggleIconControl;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/*
 * The .menuex layout format: UTF-8 text, one control per line, designed on the screen size given
 * to loadContainer (240x320 in this game) and scaled to the real one.
 *
 *     <indent>Class key=value key=value ...
 *
 * - Class is ScrollableContainer, ImageControl, TextControl, MultilineTextControl,
 *   ToggleIconControl or DummyControl. The first line is the root ScrollableContainer; a line
 *   indented deeper than a container line above it belongs to that container. Empty lines and
 *   lines starting with '#' are skipped. Values hold no spaces.
 * - id: the number the code finds the control by (default -1). event: the event id a tap raises
 *   (0 or 4; none if missing). A ToggleIconControl raises its event first, then flips and
 *   raises 2.
 * - x, y, w, h: design pixels relative to the parent's corner. Without x (or y) a control is
 *   centred on that axis; without w (or h) it takes its content's size: its bitmaps, its text, or
 *   its children's extent.
 * - Image slots of the ResourceManager: bg and sbg (background, normal and highlighted), icon and
 *   sicon (ImageControl: icon, normal and highlighted), icon and ticon (ToggleIconControl: off and
 *   on). font: a font slot; text: the first text (TextControl, MultilineTextControl).
 * - Containers: layout=free (the default; children at x, y), row or column (visible children
 *   one after another with gap design pixels between them, centred across; a run that fits is
 *   centred, a longer one starts at 0 and scrolls); fill=#AARRGGBB paints the box first.
 */
public class Util {

	/** Reads a layout and lays it out for the real screen. */
	public static ScrollableContainer loadContainer(byte[] data, int designWidth, int designHeight, int realWidth, int realHeight, boolean touch)
			throws Exception {
		String[] lines = new String(data, "UTF-8").split("\r?\n");
		ScrollableContainer root = null;
		Vector<Container> open = new Vector<Container>();
		Vector<Integer> openIndents = new Vector<Integer>();
		for (int n = 0; n < lines.length; n++) {
			String line = lines[n];
			String body = line.trim();
			if (body.length() == 0 || body.startsWith("#")) {
				continue;
			}
			int indent = line.indexOf(body.charAt(0));
			String[] tokens = body.split("\\s+");
			Map<String, String> attributes = new HashMap<String, String>();
			for (int i = 1; i < tokens.length; i++) {
				int equals = tokens[i].indexOf('=');
				attributes.put(tokens[i].substring(0, equals), tokens[i].substring(equals + 1));
			}
			Control control = create(tokens[0]);

			while (!openIndents.isEmpty() && openIndents.lastElement() >= indent) {
				openIndents.removeElementAt(openIndents.size() - 1);
				open.removeElementAt(open.size() - 1);
			}
			if (root == null) {
				root = (ScrollableContainer) control;
			} else {
				control.parent = open.lastElement();
				open.lastElement().children.addElement(control);
			}

			control.id = Control.intAttribute(attributes, "id", -1);
			control.eventId = Control.intAttribute(attributes, "event", -1);
			control.specX = attributes.containsKey("x") ? scale(attributes.get("x"), realWidth, designWidth) : Control.CENTRE;
			control.specY = attributes.containsKey("y") ? scale(attributes.get("y"), realHeight, designHeight) : Control.CENTRE;
			control.specW = attributes.containsKey("w") ? scale(attributes.get("w"), realWidth, designWidth) : 0;
			control.specH = attributes.containsKey("h") ? scale(attributes.get("h"), realHeight, designHeight) : 0;
			control.touchSelectable = touch;
			control.bind(attributes, ResourceManager.getInstance());
			if (control instanceof ScrollableContainer) {
				ScrollableContainer container = (ScrollableContainer) control;
				container.touch = touch;
				if (attributes.containsKey("gap")) {
					container.gap = container.layoutType == Container.COLUMN ? scale(attributes.get("gap"), realHeight, designHeight) : scale(
							attributes.get("gap"), realWidth, designWidth);
				}
				open.addElement(container);
				openIndents.addElement(indent);
			}
		}
		reallignContainer(root);
		prepareDisplay(root);
		return root;
	}

	/** Depth-first search from the container itself; null when no control has the id. */
	public static Control findControl(Container container, int id) {
		if (container.id == id) {
			return container;
		}
		for (int i = 0; i < container.children.size(); i++) {
			Control child = container.children.elementAt(i);
			Control found = child instanceof Container ? findControl((Container) child, id) : child.id == id ? child : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Lays the container out again after removals, new texts or visibility changes. */
	public static void reallignContainer(Container container) {
		container.layout();
		if (container.parent == null) {
			container.x = container.specX == Control.CENTRE ? 0 : container.specX;
			container.y = container.specY == Control.CENTRE ? 0 : container.specY;
		}
	}

	/** Readies a layout to be shown: no control stays pressed; visibility, texts, images, positions, scroll and selections stay. */
	public static void prepareDisplay(Container container) {
		if (container instanceof ScrollableContainer) {
			((ScrollableContainer) container).prepare();
		}
		for (int i = 0; i < container.children.size(); i++) {
			Control child = container.children.elementAt(i);
			child.pressed = false;
			if (child instanceof Container) {
				prepareDisplay((Container) child);
			}
		}
	}

	/** The control's left edge on the screen, through its parents' positions and scroll. */
	public static int getActualX(Control control) {
		int actual = control.x;
		for (Container parent = control.parent; parent != null; parent = parent.parent) {
			actual += parent.x - parent.scrolledX;
		}
		return actual;
	}

	public static int getActualY(Control control) {
		int actual = control.y;
		for (Container parent = control.parent; parent != null; parent = parent.parent) {
			actual += parent.y - parent.scrolledY;
		}
		return actual;
	}

	/** The top container the control is in (itself for a root), or null for a control in none. */
	public static Container getRootControl(Control control) {
		Control top = control;
		while (top.parent != null) {
			top = top.parent;
		}
		return top instanceof Container ? (Container) top : null;
	}

	private static Control create(String name) {
		if ("ScrollableContainer".equals(name)) {
			return new ScrollableContainer();
		} else if ("ImageControl".equals(name)) {
			return new ImageControl();
		} else if ("TextControl".equals(name)) {
			return new TextControl();
		} else if ("MultilineTextControl".equals(name)) {
			return new MultilineTextControl();
		} else if ("ToggleIconControl".equals(name)) {
			return new ToggleIconControl();
		}
		return new DummyControl();
	}

	private static int scale(String value, int real, int design) {
		return Integer.parseInt(value) * real / design;
	}
}
