package com.garlevel.effectengine;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A timed effect: a timeline of frames, one frame per paint, each a circle (radius, ARGB colour) centred on the
 * point given. At the end of its timeline it tells its listener and keeps showing its last frame until reset.
 */
public class Effect {

	private int[] radius;
	private int[] color;
	private int frame;
	private EffectListener listener;

	Effect(int[] radius, int[] color) {
		this.radius = radius;
		this.color = color;
	}

	public void reset() {
		frame = 0;
	}

	public void setListener(EffectListener listener) {
		this.listener = listener;
	}

	public void paint(Canvas g, int x, int y, boolean flip, Paint paint) {
		paint(g, x, y, flip, 0, 0, 0, 0, paint);
	}

	/** zoom: extra size in 64ths (64 = double size); flip and angle leave a round frame as it is. */
	public void paint(Canvas g, int x, int y, boolean flip, int angle, int zoom, int dx, int dy, Paint paint) {
		// Past the end frame equals radius.length, so the last frame stays on screen.
		int shown = Math.min(frame, radius.length - 1);
		int oldColor = paint.getColor();
		paint.setColor(color[shown]);
		// e.g. radius 10 with zoom 32 draws a radius of 15.
		g.drawCircle(x + dx, y + dy, radius[shown] * (64 + zoom) / 64f, paint);
		paint.setColor(oldColor);
		// Frame stops advancing at radius.length: the listener hears frames 1 to length-1, then
		// effectOver once.
		if (frame < radius.length) {
			frame++;
			if (listener != null) {
				if (frame < radius.length) {
					listener.effectTimeFrameChanged(frame);
				} else {
					listener.effectOver();
				}
			}
		}
	}
}
