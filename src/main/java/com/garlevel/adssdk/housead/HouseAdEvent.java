package com.garlevel.adssdk.housead;

import com.garlevel.adssdk.Rectangle;

/** A tappable area of a house ad: its rectangle, its highlight colour (ARGB) and the link it opens. */
public class HouseAdEvent {

	private String event;
	private Rectangle rect;
	/**
	 * Passed to Paint.setColor when drawn, so an alpha of zero draws no highlight.
	 */
	private int color;

	public String getEvent() {
		return event;
	}

	public void setEvent(String event) {
		this.event = event;
	}

	public Rectangle getRect() {
		return rect;
	}

	public void setRect(Rectangle rect) {
		this.rect = rect;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}
}
