package com.garlevel.gtantra;

import android.graphics.Canvas;
import android.graphics.Paint;

/** Plays an animation of a GTantra; its data is read when drawn, so the GTantra may be loaded later or reloaded. */
public class GAnim {
	private final GTantra gt;
	private final int index;
	private int pos;
	private int paints;

	public GAnim(GTantra gt, int index) {
		this.gt = gt;
		this.index = index;
	}

	/** Draws the current frame at (x, y) and advances one paint; without loop it stays on the last frame. */
	public void render(Canvas g, int x, int y, int flags, boolean loop, Paint p) {
		// The array holds pairs: a frame, then how many paints it lasts.
		int[] a = gt.getAnim(index);
		// Restarts if the animation was reloaded shorter.
		if (pos >= a.length)
			pos = 0;
		gt.DrawFrame(g, a[pos], x, y, flags);
		// e.g. the pair 3:4 shows frame 3 for four paints.
		if (++paints >= a[pos + 1]) {
			paints = 0;
			if (pos + 2 < a.length)
				pos += 2;
			else if (loop)
				pos = 0;
		}
	}

	public void reset() {
		pos = 0;
		paints = 0;
	}
}
