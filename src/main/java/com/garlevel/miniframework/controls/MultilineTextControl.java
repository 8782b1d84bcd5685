package com.garlevel.miniframework.controls;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

/** Text wrapped at spaces to the control's width and at each "\n", centred in the control. */
public class MultilineTextControl extends TextControl {

	@Override
	public void paint(Canvas g, Paint p) {
		if (font != null) {
			ArrayList<String> lines = lines();
			int y = (height - lines.size() * font.getFontHeight()) >> 1;
			for (String line : lines) {
				font.drawString(g, line, (width - font.getStringWidth(line)) >> 1, y, 0, p);
				y += font.getFontHeight();
			}
		}
	}

	@Override
	public int getPreferredHeight() {
		return font == null ? 0 : lines().size() * font.getFontHeight() + 2 * topInBound;
	}

	private ArrayList<String> lines() {
		ArrayList<String> lines = new ArrayList<String>();
		for (String paragraph : text.split("\n")) {
			String line = "";
			for (String word : paragraph.split(" ")) {
				if (line.length() > 0 && font.getStringWidth(line + " " + word) > width - 2 * leftInBound) {
					lines.add(line);
					line = word;
				} else {
					line = line.length() > 0 ? line + " " + word : word;
				}
			}
			lines.add(line);
		}
		return lines;
	}
}
