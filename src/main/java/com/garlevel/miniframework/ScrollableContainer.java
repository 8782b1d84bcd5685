package com.garlevel.miniframework;

import java.util.ArrayList;

/**
 * The root of a loaded layout, and a list inside one that scrolls when it is taller than its box. The root
 * takes the touch and key input (screen pixels, J2ME game actions) and hands its controls' events to its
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
		scrolled = (ScrollableContainer) find(px - x, py - y,
				c -> c instanceof ScrollableContainer && ((Container) c).getPreferredHeight() > c.height);
		lastX = px;
		lastY = py;
		moved = 0;
		if (pressed != null) {
			Util.selectControl(pressed);
		}
	}

	public void pointerDragged(int px, int py) {
		moved += Math.abs(px - lastX) + Math.abs(py - lastY);
		if (scrolled != null) {
			scrolled.scrollY = Math.max(0,
					Math.min(scrolled.getPreferredHeight() - scrolled.height, scrolled.scrollY + lastY - py));
		}
		lastX = px;
		lastY = py;
	}

	public void pointerReleased(int px, int py) {
		Control c = pressed;
		pressed = null;
		if (c != null && moved < DRAG && c == find(px - x, py - y, k -> k.selectable)) {
			c.fire();
		}
	}

	public void keyPressed(int keyCode, int gameAction) {
		ArrayList<Control> list = new ArrayList<Control>();
		selectables(list);
		if (gameAction == 8 && focus != null) {
			focus.fire();
		} else if (!list.isEmpty()) {
			int i = list.indexOf(focus);
			Control next = null;
			if (gameAction == 1 && focus != null && focus.upChild >= 0) {
				next = Util.findControl(this, focus.upChild);
			} else if (gameAction == 6 && focus != null && focus.downChild >= 0) {
				next = Util.findControl(this, focus.downChild);
			} else if (gameAction == 1 || gameAction == 2) {
				next = list.get(i <= 0 ? list.size() - 1 : i - 1);
			} else if (gameAction == 5 || gameAction == 6) {
				next = list.get((i + 1) % list.size());
			}
			if (next != null) {
				Util.selectControl(next);
			}
		}
	}

	public void keyReleased(int keyCode, int gameAction) {
	}

	public void keyRepeated(int keyCode, int gameAction) {
		if (gameAction != 8) {
			keyPressed(keyCode, gameAction);
		}
	}
}
