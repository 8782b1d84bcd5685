/*
 * Draws its text as one line through the GFont at the control's centre and asks for room for that
 * text plus the insets on both sides. With no font set it paints nothing and asks only for the
 * insets.
 */
package com.garlevel.miniframework.controls;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GFont;
import com.garlevel.miniframework.Control;

/** One line of text in the layout's font, centred in the control. */
public class TextControl extends Control {

	public GFont font;
	protected String text = "";

	public void setText(String text) {
		this.text = text;
	}

	@Override
	public void paint(Canvas g, Paint p) {
		if (font != null) {
			font.drawString(g, text, width >> 1, height >> 1, 272, p);
		}
	}

	@Override
	public int getPreferredWidth() {
		return Math.max(super.getPreferredWidth(), (font == null ? 0 : font.getStringWidth(text)) + 2 * leftInBound);
	}

	@Override
	public int getPreferredHeight() {
		return Math.max(super.getPreferredHeight(), (font == null ? 0 : font.getFontHeight()) + 2 * topInBound);
	}
}
