/*
 * Shows word-wrapped text in a fixed box and, when the wrapped lines are taller than the box, lets
 * the user drag the text vertically. The constructor and setHeight measure the text and, when it
 * overflows, reserve an arrow-high band plus padding at top and bottom. paint records where the
 * box was drawn, shows an arrow wherever more text is hidden, and clips and shifts the text by
 * scrolledY. pointerDragged hit-tests against that last painted position and keeps scrolledY
 * between -maxScrolledY and 0.
 */
package com.garlevel.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GFont;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.gtantra.LineEnumeration;

public class ScrollableBox {
	private static final int ARROW_PADDING = 2;

	public String[] text;

	private int paintX;
	private int paintY;

	private int width;
	private int height;
	private int actualHeight;
	private int origionalHeight;

	private int anchor;
	private int startY;
	private boolean isScrollable;
	
	/**
	 * Vertical text offset, zero at the top and more negative further down.
	 */
	private int scrolledY;
	private int maxScrolledY;

	private Bitmap downArrow;
	private GFont font;
	private int lastY;

	public ScrollableBox(String text, GFont font, int width, int height,
			Bitmap downArrow, int anchor) {
		this.font = font;
		this.text = new LineEnumeration(font, text, width).wrapText(text, width);
		this.origionalHeight = height;
		this.actualHeight = this.text.length * font.getFontHeight();
		this.anchor = anchor;
		if (origionalHeight < actualHeight) {
			isScrollable = true;
			startY = downArrow.getHeight() + ARROW_PADDING;
			// Example: height 100 with a 10-pixel arrow leaves 100 - 20 - 4 = 76 for text and
			// startY 12; ten 12-pixel lines give actualHeight 120 and maxScrolledY 44.
			height -= 2 * (downArrow.getHeight()) + 2 * ARROW_PADDING;
		}
		this.width = width;
		this.height = height;
		this.downArrow = downArrow;
		maxScrolledY = actualHeight - height;
		// A later matching flag overrides an earlier one, so an anchor of 0x11 ends as 16.
		if(isScrollable){
			// scrollable text keeps a single anchor flag, checked in order 1, 2, 16
			if ((anchor & 1) != 0) {
				anchor = 1;
			}
			if ((anchor & 2) != 0) {
				anchor = 2;
			}
			if ((anchor & 0x10) != 0) {
				anchor = 16;
			}
			this.anchor = anchor;
		}
		
	}
	
	/**
	 * Recomputes the layout for a new box height without rewrapping the text, and unlike the
	 * constructor it can also turn scrolling off.
	 */
	public void setHeight(int height){
		this.origionalHeight = height;
		if (origionalHeight < actualHeight) {
			isScrollable = true;
			startY = downArrow.getHeight() + ARROW_PADDING;
			height -= (downArrow.getHeight() << 1) + (ARROW_PADDING << 1);
		}else{
			isScrollable = false;
			startY = 0;
		}
		this.height = height;
		maxScrolledY = actualHeight - height;
	}
	


	public void paint(Canvas canvas, int x, int y, Paint p) {
		paintX = x;
		paintY = y;
		canvas.save();
		if (isScrollable) {
			// The top arrow appears only once the text has moved off its top position.
			if (scrolledY < 0)
				GraphicsUtil.drawRegion(canvas, downArrow, paintX	+ ((width - downArrow.getWidth()) >> 1), paintY, 2, 0);
			// The bottom arrow stays while text remains below the visible band.
			if (scrolledY > -maxScrolledY)
				GraphicsUtil.drawBitmap(canvas, downArrow, paintX + ((width - downArrow.getWidth()) >> 1), paintY
						+ origionalHeight - downArrow.getHeight(), 0);
		}
		// Limits the text to the band between the two arrow areas.
		canvas.clipRect(x, paintY + startY, paintX + width, paintY + startY
				+ height);
		canvas.translate(0, scrolledY);
		font.drawPage(canvas, text, x, y + startY, width, height, anchor, p);
		canvas.translate(0, -scrolledY);
		canvas.restore();
	}

	public boolean isIsScrollable() {
		return isScrollable;
	}

	public int getWidth() {
		return width;
	}

	public int getActualHeight() {
		return actualHeight;
	}
	
	public int getOrigionalHeight() {
		return origionalHeight;
	}

	public void pointerPressed(int x, int y) {
		if(!isScrollable)
			return;
		lastY = y;
		Util.isInRect(paintX, paintY, width, downArrow.getHeight(), x, y);
		Util.isInRect(paintX, paintY + origionalHeight - downArrow.getHeight(), width, downArrow.getHeight(), x, y);
	}

	public void pointerDragged(int x, int y) {
		if(!isScrollable)
			return;
		int diffY = y - lastY;
		lastY = y;
		// Only drags inside the last painted box move the text, though lastY is updated either
		// way.
		if (Util.isInRect(paintX, paintY, width, origionalHeight, x,
				y)) {
			scrolledY += diffY;
			// Example: with maxScrolledY 44, an offset that reaches -50 is held at -44, and one
			// that reaches 5 is held at 0.
			if(scrolledY < -maxScrolledY){
				scrolledY = -maxScrolledY;
			}else if(scrolledY > 0){
				scrolledY = 0;
			}
		}
	}

	public void keyPressed(int keyCode) {

	}

}
