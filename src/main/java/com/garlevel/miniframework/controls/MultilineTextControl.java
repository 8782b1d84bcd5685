package com.garlevel.miniframework.controls;

import android.graphics.Canvas;
import android.graphics.Paint;

/** Text wrapped by its font to the control's width (and at each "\n"), centred in the control. */
public class MultilineTextControl extends TextControl {

	@Override
	public void paint(Canvas g, Paint p) {
		if (font != null) {
			font.drawPage(g, text, leftInBound, 0, width - 2 * leftInBound, height, 272, p);
		}
	}

	@Override
	public int getPreferredHeight() {
		// Uses the same wrap width as paint, so the height fits the lines drawn, plus both insets.
		return font == null ? 0 : font.getNumberOfLines(text, width - 2 * leftInBound, 0) * font.getFontHeight() + 2 * topInBound;
	}
}
