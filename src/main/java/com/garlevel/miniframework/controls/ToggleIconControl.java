package com.garlevel.miniframework.controls;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/** An icon button that flips, each time it is tapped or fired, between its icon and its off icon (shown while toggle-selected). */
public class ToggleIconControl extends ImageControl {

	public Bitmap offIcon;
	private boolean toggleSelected;

	public void setIsToggleSelected(boolean toggleSelected) {
		this.toggleSelected = toggleSelected;
	}

	@Override
	protected void fire() {
		// Flips before super.fire(), so whatever that call does already sees the new state.
		toggleSelected = !toggleSelected;
		super.fire();
	}

	@Override
	public void paint(Canvas g, Paint p) {
		// A null offIcon draws nothing while toggle-selected.
		drawIcon(g, toggleSelected ? offIcon : icon);
	}
}
