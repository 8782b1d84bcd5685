package com.garlevel.util;

import android.content.Context;
import android.graphics.Canvas;

/**
 * The game's canvas as the game sees it (after J2ME's GameCanvas): it is as large as the screen, moves on in
 * update(), draws in paint() and gets touches as pointer events. DrawView shows it and runs its loop.
 */
public abstract class GameCanvas {

	private Context context;
	/**
	 * Volatile so a stop set from another thread is seen; DrawView.run checks it before every
	 * frame.
	 */
	volatile boolean running;

	public GameCanvas(Context context) {
		this.context = context;
	}

	/**
	 * Read from the display metrics on each call; DrawView reads them once for its bitmap.
	 */
	public int getWidth() {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public int getHeight() {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public abstract void paint(Canvas g);

	public abstract void update();

	public abstract void pointerPressed(int x, int y);

	public abstract void pointerDragged(int x, int y);

	public abstract void pointerReleased(int x, int y);

	public abstract void hideNotify();

	public abstract void showNotify();

	public void shutDown() {
		running = false;
	}
}
