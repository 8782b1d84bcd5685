/*
 * Mutable pixel rectangle with top-left x,y and size w,h, all starting at 0; contains passes the
 * point and the four fields to Util.isInRect.
 */
package com.garlevel.adssdk;

/** A rectangle in a house ad's image, in pixels. */
public class Rectangle {

	private int x, y, w, h;

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getW() {
		return w;
	}

	public void setW(int w) {
		this.w = w;
	}

	public int getH() {
		return h;
	}

	public void setH(int h) {
		this.h = h;
	}

	public boolean contains(int px, int py) {
		return com.garlevel.util.Util.isInRect(x, y, w, h, px, py);
	}
}
