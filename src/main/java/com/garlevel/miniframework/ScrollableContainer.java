package com.garlevel.miniframework;

/**
 * The root of a loaded layout, and a list inside one that scrolls when it is taller than its box. The root
 * takes the touch input (screen pixels) and hands its controls' events to its
 * EventManager.
 */
public class ScrollableContainer extends Container {

	/** a press that moves further than this (pixels) is a drag, not a tap */
	private static final int DRAG = 10;

	EventManager eventManager;
	boolean touch;
	int designW, designH, screenW, screenH;
	Control focus;
	private Control pressed;
	private ScrollableContainer scrolled;
	private int lastX, lastY, moved;

	public void setEventManager(EventManager eventManager) {
		this.eventManager = eventManager;
	}

	public void pointerPressed(int px, int py) {
		pressed = find(px - x, py - y, c -> c.selectable);
		// The deepest scrollable list under the press whose content overflows; the test makes the
		// cast hold.
		scrolled = (ScrollableContainer) find(px - x, py - y,
				c -> c instanceof ScrollableContainer && c.getPreferredHeight() > c.height);
		lastX = px;
		lastY = py;
		moved = 0;
		if (pressed != null) {
			// Selected on press; fired only on release.
			Util.selectControl(pressed);
		}
	}

	public void pointerDragged(int px, int py) {
		moved += Math.abs(px - lastX) + Math.abs(py - lastY);
		if (scrolled != null) {
			// Dragging up scrolls down; kept between 0 and content height minus box height.
			scrolled.scrollY = Math.max(0,
					Math.min(scrolled.getPreferredHeight() - scrolled.height, scrolled.scrollY + lastY - py));
		}
		lastX = px;
		lastY = py;
	}

	public void pointerReleased(int px, int py) {
		Control c = pressed;
		pressed = null;
		// Fires only a tap that ends over the control it started on.
		if (c != null && moved < DRAG && c == find(px - x, py - y, k -> k.selectable)) {
			c.fire();
		}
	}

	/** Keys do not reach the game (DrawView hands on touches only). */
	public void keyPressed(int keyCode, int gameAction) {
	}

	public void keyReleased(int keyCode, int gameAction) {
	}

	public void keyRepeated(int keyCode, int gameAction) {
	}
}
