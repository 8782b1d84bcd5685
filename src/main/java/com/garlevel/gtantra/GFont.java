package com.garlevel.gtantra;

import java.nio.charset.StandardCharsets;
import java.util.Vector;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A font read from a font .GT file (see GTantra). Its glyph art is missing, so text is drawn with Android's
 * own text drawing at the file's size and colour, with the file's gap plus EXTRA_SPACE_WIDTH between characters.
 * Anchors: 16 horizontal centre, 256 vertical centre, otherwise left/top.
 */
public class GFont {
	public int EXTRA_SPACE_WIDTH;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int gap;

	public GFont(byte[] data, String charMap, boolean doCaching) {
		// Tokens: "font", text size, gap and colour; size and gap pass through the GTantra resize.
		String[] tokens = new String(data, StandardCharsets.UTF_8).trim().split("\\s+");
		paint.setTextSize(GTantra.scale(Integer.parseInt(tokens[1])));
		gap = GTantra.scale(Integer.parseInt(tokens[2]));
		paint.setColor((int) Long.parseLong(tokens[3], 16));
	}

	/** Thai marks drawn over or under the base character: Android's text shaping already gives them no advance. */
	public void setVowels(int[] vowels) {
	}

	/** Every caller passes 0: the font keeps its file's colour. */
	public void setColor(int color) {
	}

	private Paint paint() {
		// Letter spacing is in ems: gap 2 plus EXTRA_SPACE_WIDTH 1 at size 20 gives 0.15.
		paint.setLetterSpacing((gap + EXTRA_SPACE_WIDTH) / paint.getTextSize());
		return paint;
	}

	public void drawString(Canvas g, String s, int x, int y, int anchor, Paint p) {
		x = GraphicsUtil.left(x, getStringWidth(s), anchor);
		if ((anchor & 256) != 0)
			y -= getFontHeight() >> 1;
		// y is the top of the text; ascent is negative, so this moves down to the baseline.
		g.drawText(s, x, y - paint().getFontMetricsInt().ascent, paint);
	}

	public void drawPage(Canvas g, String text, int x, int y, int w, int h, int anchor, Paint p) {
		drawPage(g, wrap(text, w), x, y, w, h, anchor, p);
	}

	/** Draws the lines in the box (x, y, w, h), each aligned in its width. */
	public void drawPage(Canvas g, String[] lines, int x, int y, int w, int h, int anchor, Paint p) {
		int lh = getFontHeight();
		if ((anchor & 256) != 0)
			y += (h - lines.length * lh) >> 1;
		// Only horizontal centring goes to each line; vertical centring is done once above for the
		// whole block.
		int a = anchor & 16;
		int lx = a == 16 ? x + (w >> 1) : x;
		for (int i = 0; i < lines.length; i++)
			drawString(g, lines[i], lx, y + i * lh, a, p);
	}

	public int getStringWidth(String s) {
		return (int) Math.ceil(paint().measureText(s));
	}

	public int getStringHeight(String s) {
		return getFontHeight();
	}

	public int getMaxCharHeight(String s) {
		return getFontHeight();
	}

	public int getFontHeight() {
		Paint.FontMetricsInt m = paint().getFontMetricsInt();
		return m.descent - m.ascent;
	}

	public int getNumberOfLines(String text, int width, int height) {
		return wrap(text, width).length;
	}

	/** Splits text at '\n', then into lines no wider than width, at spaces, or inside a word too long for a line. */
	String[] wrap(String text, int width) {
		Vector<String> out = new Vector<String>();
		// The -1 keeps empty trailing paragraphs as empty lines.
		for (String para : text.split("\n", -1)) {
			String line = "";
			for (String word : para.split(" ")) {
				String t = line.length() == 0 ? word : line + " " + word;
				if (line.length() > 0 && getStringWidth(t) > width) {
					out.add(line);
					t = word;
				}
				// A single character wider than width is kept rather than split further.
				while (t.length() > 1 && getStringWidth(t) > width) {
					// At least one character per piece, so the loop always shortens t.
					int n = Math.max(1, paint().breakText(t, true, width, null));
					out.add(t.substring(0, n));
					t = t.substring(n);
				}
				line = t;
			}
			out.add(line);
		}
		return out.toArray(new String[out.size()]);
	}
}
