/*
 * Turns a held touch into repeated horizontal drag events. pointerPressed and pointerDragged
 * record the latest x. Each update call while the pointer is down sends the listener a linear drag
 * event with 2 or 5, chosen by which half of the screen that x is in. The listener must be set
 * before update runs with the pointer down.
 */
package com.garlevel.util;

import com.garlevel.backgammon.Constants;
import com.garlevel.backgammon.adaptor.DragMovementListener;

public class TouchNevigation {

	boolean isPointerPressed = false;
	private int storedX;
	DragMovementListener dragMovementListener;

	private static TouchNevigation instance;

	public static TouchNevigation getInstance() {
		if (instance == null) {
			instance = new TouchNevigation();
		}
		return instance;
	}

	private TouchNevigation() {
	}

	public void pointerPressed(int x, int y) {
		isPointerPressed = true;
		storedX = x;
	}

	public void pointerReleased(int x, int y) {
		isPointerPressed = false;

	}

	public void update() {
		if (isPointerPressed) {
			// left half of the screen drags left, right half drags right
			if (storedX < (Constants.SCREEN_WIDTH >> 1)) {
				dragMovementListener.dragEventOccuredLinear(2);
			} else {
				dragMovementListener.dragEventOccuredLinear(5);
			}
		}
	}

	public void pointerDragged(int x, int y) {
		storedX = x;
	}

	public void setDragMovementListener(DragMovementListener dragMovementListener) {
		this.dragMovementListener = dragMovementListener;
	}

}
