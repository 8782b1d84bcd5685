/*
 * Draws bitmaps, bitmap regions, rectangles and triangles on a Canvas. left and top turn an anchor
 * point into the top-left corner that the bitmap and region draws use.
 */
package com.garlevel.gtantra;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

/** Drawing helpers on a Canvas. Anchors: 16 horizontal centre, 64 vertical centre, otherwise left/top. */
public class GraphicsUtil {

	/**
	 * With bit 16 set, x is the centre. For example, x 100 and w 41 give 100 - 20 = 80, because
	 * the integer halving drops the odd pixel.
	 */
	static int left(int x, int w, int anchor) {
		return (anchor & 16) != 0 ? x - w / 2 : x;
	}

	/**
	 * Same rule for y, but keyed on bit 64.
	 */
	private static int top(int y, int h, int anchor) {
		return (anchor & 64) != 0 ? y - h / 2 : y;
	}

	public static void drawBitmap(Canvas g, Bitmap b, long x, int y, int anchor) {
		drawBitmap(g, b, (int) x, y, anchor, null);
	}

	public static void drawBitmap(Canvas g, Bitmap b, int x, int y, int anchor, Paint p) {
		g.drawBitmap(b, left(x, b.getWidth(), anchor), top(y, b.getHeight(), anchor), p);
	}

	public static void fillRect(float x, float y, float w, float h, Canvas g, Paint p) {
		g.drawRect(x, y, x + w, y + h, p);
	}

	/**
	 * Strokes the outline only. Afterwards p is left in FILL style, whatever style it had before
	 * the call.
	 */
	public static void drawRect(float x, float y, float w, float h, Canvas g, Paint p) {
		p.setStyle(Paint.Style.STROKE);
		g.drawRect(x, y, x + w, y + h, p);
		p.setStyle(Paint.Style.FILL);
	}

	/** Draws a region of b; transform 2 turns it by 180 degrees, 10 flips it vertically. */
	public static void drawRegion(Canvas g, Bitmap b, int sx, int sy, int w, int h, int transform, int x, int y, int anchor) {
		// save and restore keep the translation and mirroring from carrying over to later draws on
		// g.
		g.save();
		// Moves the origin to the region's centre so that the scale mirrors it in place. y is
		// always mirrored, and x is mirrored too when transform is 2, so 2 gives a half turn and
		// any other value a vertical flip.
		g.translate(left(x, w, anchor) + w / 2f, top(y, h, anchor) + h / 2f);
		g.scale(transform == 2 ? -1 : 1, -1);
		g.drawBitmap(b, new Rect(sx, sy, sx + w, sy + h), new RectF(-w / 2f, -h / 2f, w / 2f, h / 2f), null);
		g.restore();
	}

	public static void drawRegion(Canvas g, Bitmap b, int x, int y, int transform, int anchor) {
		drawRegion(g, b, 0, 0, b.getWidth(), b.getHeight(), transform, x, y, anchor);
	}

	public static void fillTriangle(Canvas g, Paint p, int x1, int y1, int x2, int y2, int x3, int y3) {
		Path path = new Path();
		path.moveTo(x1, y1);
		path.lineTo(x2, y2);
		path.lineTo(x3, y3);
		path.close();
		g.drawPath(path, p);
	}
}
