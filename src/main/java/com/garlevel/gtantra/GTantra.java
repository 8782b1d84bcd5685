package com.garlevel.gtantra;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Vector;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * A sprite sheet read from a .GT file: UTF-8 text, one item a line, numbers in pixels.
 * <pre>
 * frame i x y w h           frame i: its box relative to the frame origin (frames not listed are empty, 0 x 0)
 * rect x y w h              the next collision rectangle of the frame above, relative to its origin
 * oval x y w h AARRGGBB     a filled oval drawn for the frame above (placeholder art, in order)
 * fill x y w h AARRGGBB     a filled rectangle drawn for the frame above
 * anim i f:n f:n ...        animation i: frame f shown for n paints, then the next
 * font size gap AARRGGBB  font files only (GFont): text size, gap between characters, colour
 * </pre>
 */
public class GTantra {
	private static int resize;
	private static final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final HashMap<Integer, Vector<int[]>> frames = new HashMap<Integer, Vector<int[]>>();
	private final HashMap<Integer, int[]> anims = new HashMap<Integer, int[]>();

	public static byte[] getFileByteData(String name, Context ctx) {
		try {
			// Asset paths are relative, so a leading slash is dropped.
			InputStream in = ctx.getAssets().open(name.startsWith("/") ? name.substring(1) : name);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			for (int n; (n = in.read(b)) > 0;)
				out.write(b, 0, n);
			in.close();
			return out.toByteArray();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/** Scale of all geometry read after this call, in percent (0: none). */
	public static void setResizeGlobalPercentage(int percent) {
		resize = percent;
	}

	static int scale(int v) {
		// Integer percent: 20 at 150 gives 30. Applied when a file is read, so files read earlier
		// keep their size.
		return resize == 0 ? v : v * resize / 100;
	}

	/** Each frame is a list: its box {x, y, w, h}, then collision rects {x, y, w, h} and parts {x, y, w, h, colour, kind 0 oval / 1 fill}. */
	public void Load(byte[] data, boolean doCaching) {
		frames.clear();
		anims.clear();
		Vector<int[]> frame = null;
		for (String line : new String(data, StandardCharsets.UTF_8).split("\n")) {
			String[] tokens = line.trim().split("\\s+");
			if (tokens[0].equals("anim")) {
				// Two ints per f:n token after "anim" and its index: "anim 1 3:4 5:2" gives {3, 4,
				// 5, 2}.
				int[] a = new int[2 * (tokens.length - 2)];
				for (int i = 2; i < tokens.length; i++) {
					String[] fn = tokens[i].split(":");
					a[2 * i - 4] = Integer.parseInt(fn[0]);
					a[2 * i - 3] = Integer.parseInt(fn[1]);
				}
				anims.put(Integer.parseInt(tokens[1]), a);
			} else if (tokens.length >= 5) {
				int k = tokens[0].equals("frame") ? 2 : 1;
				int[] v = new int[tokens[0].equals("oval") || tokens[0].equals("fill") ? 6 : 4];
				for (int i = 0; i < 4; i++)
					v[i] = scale(Integer.parseInt(tokens[k + i]));
				if (tokens[0].equals("frame"))
					frames.put(Integer.parseInt(tokens[1]), frame = new Vector<int[]>());
				else if (v.length == 6) {
					v[4] = (int) Long.parseLong(tokens[5], 16);
					v[5] = tokens[0].equals("oval") ? 0 : 1;
				}
				frame.add(v);
			}
		}
	}

	private Vector<int[]> frame(int f) {
		Vector<int[]> v = frames.get(f);
		return v != null ? v : new Vector<int[]>();
	}

	public int getFrameWidth(int f) {
		// Entry 0 of a frame is its box.
		return frame(f).isEmpty() ? 0 : frame(f).get(0)[2];
	}

	public int getFrameHeight(int f) {
		return frame(f).isEmpty() ? 0 : frame(f).get(0)[3];
	}

	/** Fills out with x, y, w, h of the frame's collision rect number index. */
	public void getCollisionRect(int f, int[] out, int index) {
		Vector<int[]> v = frame(f);
		// Starts after the box and counts only 4-int entries; with no such rect, out is left
		// untouched.
		for (int i = 1; i < v.size(); i++)
			if (v.get(i).length == 4 && index-- == 0)
				System.arraycopy(v.get(i), 0, out, 0, 4);
	}

	/** Draws the frame with its origin at (x, y); flag 2 flips it vertically. */
	public void DrawFrame(Canvas g, int f, int x, int y, int flags) {
		// Only oval and fill parts are drawn; the box and collision rects are not.
		for (int[] v : frame(f))
			if (v.length == 6) {
				// The flip mirrors the part across the horizontal line through the origin.
				int top = (flags & 2) != 0 ? -v[1] - v[3] : v[1];
				RectF r = new RectF(x + v[0], y + top, x + v[0] + v[2], y + top + v[3]);
				paint.setColor(v[4]);
				if (v[5] == 0)
					g.drawOval(r, paint);
				else
					g.drawRect(r, paint);
			}
	}

	int[] getAnim(int index) {
		return anims.get(index);
	}
}
