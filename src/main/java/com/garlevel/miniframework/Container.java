package com.garlevel.miniframework;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** A control holding child controls placed relative to it; the last child is drawn on top. */
public class Container extends Control {

	final ArrayList<Control> children = new ArrayList<Control>();
	Control selectedChild;
	int scrollY;

	void add(Control child) {
		child.parent = this;
		children.add(child);
	}

	public void removeChildren(Control child) {
		children.remove(child);
		child.parent = null;
	}

	/** the child on the path to the selected control, or the last one that was */
	public Control getSelectedChild() {
		return selectedChild;
	}

	public void cleanup() {
		for (Control c : children) {
			if (c instanceof Container) {
				((Container) c).cleanup();
			}
		}
		children.clear();
		selectedChild = null;
	}

	@Override
	public void paint(Canvas g, Paint p) {
		g.save();
		g.clipRect(0, 0, width, height);
		// The clip is the container's own box; children are then shifted up by the scroll.
		g.translate(0, -scrollY);
		// Paints a copy of the list, so a child may add or remove controls while painting.
		for (Control c : children.toArray(new Control[children.size()])) {
			c.paintUI(g, p);
		}
		g.restore();
	}

	@Override
	public int getPreferredWidth() {
		// Uses the children's laid-out boxes, so layout lays out the children before itself.
		int w = 0;
		for (Control c : children) {
			if (!c.skipParentWrapSizeCalc) {
				w = Math.max(w, c.x + c.width);
			}
		}
		return w;
	}

	@Override
	public int getPreferredHeight() {
		int h = 0;
		for (Control c : children) {
			if (!c.skipParentWrapSizeCalc) {
				h = Math.max(h, c.y + c.height);
			}
		}
		return h;
	}

	@Override
	void layout() {
		for (Control c : children) {
			c.layout();
		}
		super.layout();
	}

	@Override
	void reset() {
		super.reset();
		scrollY = 0;
		selectedChild = null;
		for (Control c : children) {
			c.reset();
		}
	}

	@Override
	void selectables(List<Control> list) {
		super.selectables(list);
		if (visible) {
			for (Control c : children) {
				c.selectables(list);
			}
		}
	}

	/** the deepest visible control at (px, py), relative to this container, that the test accepts */
	Control find(int px, int py, Predicate<Control> test) {
		// From box to content coordinates, undoing the scroll.
		py += scrollY;
		// Last child first: it is drawn on top, so it takes the tap.
		for (int i = children.size() - 1; i >= 0; i--) {
			Control c = children.get(i);
			if (c.visible && c.contains(px, py)) {
				Control found = c instanceof Container ? ((Container) c).find(px - c.x, py - c.y, test)
						: test.test(c) ? c : null;
				if (found != null) {
					return found;
				}
			}
		}
		// No child took the point, so the container answers for itself.
		return test.test(this) ? this : null;
	}
}
