/*
 * Wraps text by handing it to the bound font's wrap at the given width.
 */
package com.garlevel.gtantra;

/** Word-wrapper bound to a font. */
public class LineEnumeration {
	private final GFont font;

	public LineEnumeration(GFont font, String text, int width) {
		this.font = font;
	}

	public String[] wrapText(String text, int width) {
		return font.wrap(text, width);
	}
}
