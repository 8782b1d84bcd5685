/*
 * Draws text with the bitmap font from the assets into an offscreen bitmap and measures the
 * painted pixels. It checks where two anchors put the text, how the extra space setting changes
 * the width, and how lines wrap. Native graphics mode lets getPixel read what drawString painted.
 */
package com.garlevel.gtantra;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GFontTest {
	private final GFont font = new GFont(GTantra.getFileByteData("/font12_verdana.GT", RuntimeEnvironment.getApplication()), "", true);

	/** Ink bounds {left, top, right, bottom} of the string drawn at (100, 50) with the anchor. */
	private int[] ink(String s, int anchor) {
		Bitmap b = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
		font.drawString(new Canvas(b), s, 100, 50, anchor, new Paint());
		// Starts inverted, with minimums at the far edges and maximums at 0, so the first painted
		// pixel sets all four; a blank drawing returns it unchanged.
		int[] r = { 200, 100, 0, 0 };
		for (int y = 0; y < 100; y++)
			for (int x = 0; x < 200; x++)
				if (b.getPixel(x, y) != 0) {
					r[0] = Math.min(r[0], x);
					r[1] = Math.min(r[1], y);
					r[2] = Math.max(r[2], x);
					r[3] = Math.max(r[3], y);
				}
		return r;
	}

	@Test
	public void anchorsPlaceTheText() {
		int[] a = ink("HHH", 272);
		// With 272 the ink must be centred on (100, 50): left plus right within 2 of 200, and top
		// plus bottom within half a font height of 100.
		assertTrue(Math.abs(a[0] + a[2] - 200) <= 2 && Math.abs(a[1] + a[3] - 100) <= font.getFontHeight() / 2);
		a = ink("HHH", 5);
		// With 5 the ink starts at or just right of x 100 and at or below y 50, ending within one
		// font height.
		assertTrue(a[0] >= 100 && a[0] <= 104 && a[1] >= 50 && a[3] < 50 + font.getFontHeight());
		int w = font.getStringWidth("HHH");
		font.EXTRA_SPACE_WIDTH = -2;
		// Three letters have two gaps, and each narrows by 2: the width drops by 4.
		assertEquals(w - 4, font.getStringWidth("HHH"));
	}

	@Test
	public void textWrapsAtSpacesAndNewLinesWithinTheWidth() {
		int w = font.getStringWidth("Roll the dice");
		// The wrap width equals the first line's width, so "Roll the dice" just fits and "to"
		// moves down; the newline puts "now" on a line of its own.
		String[] lines = new LineEnumeration(font, "", w).wrapText("Roll the dice to move\nnow", w);
		assertArrayEquals(new String[] { "Roll the dice", "to move", "now" }, lines);
		assertEquals(3, font.getNumberOfLines("Roll the dice to move\nnow", w, 100));
		// Every line, even of a single long word, must stay within 30 pixels.
		for (String l : new LineEnumeration(font, "", 30).wrapText("Backgammon", 30))
			assertTrue(font.getStringWidth(l) <= 30);
	}
}
