package com.garlevel.miniframework;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.List;

/**
 * A box of a layout: position and size in its parent, background, border and selection look, and the
 * event it sends to the layout's EventManager when it is tapped or fired.
 */
public class Control {

	Container parent;
	int id, x, y;
	protected int width, height;
	/** the box read from the layout, in screen pixels; a size of 0 takes the preferred size, centred on boxX / boxY */
	int boxX, boxY, boxW, boxH;
	int eventId = EventManager.FIRE_PRESSED;
	int anim, animLeft;
	boolean visible = true, selectable, selected, skipParentWrapSizeCalc;
	protected int leftInBound, topInBound;
	int bgColor, selectionBgColor, borderColor, selectionBorderColor, borderThickness = 1;
	Bitmap bgImage, selectionBgImage, selectionBorderImage;

	public int getId() {
		return id;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setUpChild(int id) {
	}

	public void setDownChild(int id) {
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		// Also sets boxH, so the next layout keeps this height.
		this.height = boxH = height;
	}

	public void setSkipParentWrapSizeCalc(boolean skip) {
		skipParentWrapSizeCalc = skip;
	}

	public void setBgColor(int color) {
		bgColor = color;
	}

	public void setSelectionBgColor(int color) {
		selectionBgColor = color;
	}

	public void setBorderColor(int color) {
		borderColor = color;
	}

	public void setSelectionBorderColor(int color) {
		selectionBorderColor = color;
	}

	public void setBorderThickness(int thickness) {
		borderThickness = thickness;
	}

	public void setBgImage(Bitmap image) {
		bgImage = image;
	}

	public void setBgImageResourceId(int slot) {
		bgImage = ResourceManager.getInstance().getImageResource(slot);
	}

	public void setSelectionBgImage(Bitmap image) {
		selectionBgImage = image;
	}

	public void setSelectionBorderImage(Bitmap image) {
		selectionBorderImage = image;
	}

	public void setSelectionBorderImageId(int slot) {
		selectionBorderImage = ResourceManager.getInstance().getImageResource(slot);
	}

	public void setLeftInBound(int inBound) {
		leftInBound = inBound;
	}

	public void setTopInBound(int inBound) {
		topInBound = inBound;
	}

	/** scales the in-bounds, given in the layout's design space, to the screen */
	public void port() {
		// Integer scaling: a left in-bound of 10 at design 480 and screen 720 becomes 15. Needs a
		// tree whose root is a ScrollableContainer.
		ScrollableContainer root = root();
		leftInBound = leftInBound * root.screenW / root.designW;
		topInBound = topInBound * root.screenH / root.designH;
	}

	public int getPreferredWidth() {
		return bgImage == null ? 0 : bgImage.getWidth();
	}

	public int getPreferredHeight() {
		return bgImage == null ? 0 : bgImage.getHeight();
	}

	/** draws the control at its position: background, content ({@link #paint}), border, selection */
	public void paintUI(Canvas g, Paint p) {
		if (!visible) {
			return;
		}
		g.save();
		g.translate(x, y);
		if (animLeft > 0) {
			// Grows from 0 to nearly full size: anim 10 scales by 0 on the first paint and by 0.9
			// on the last.
			float f = 1f - (float) animLeft / anim;
			g.scale(f, f, width >> 1, height >> 1);
		}
		// The caller's colour, style and stroke are restored after the background and border, so
		// paint sees them unchanged.
		int color = p.getColor();
		Paint.Style style = p.getStyle();
		float stroke = p.getStrokeWidth();
		// A selection colour of 0 means none, and the normal colour is used.
		int c = selected && selectionBgColor != 0 ? selectionBgColor : bgColor;
		if (c != 0) {
			p.setStyle(Paint.Style.FILL);
			p.setColor(c);
			g.drawRect(0, 0, width, height, p);
		}
		draw(g, selected && selectionBgImage != null ? selectionBgImage : bgImage);
		p.setColor(color);
		p.setStyle(style);
		paint(g, p);
		c = selected && selectionBorderColor != 0 ? selectionBorderColor : borderColor;
		if (c != 0) {
			p.setStyle(Paint.Style.STROKE);
			p.setStrokeWidth(borderThickness);
			p.setColor(c);
			g.drawRect(0, 0, width, height, p);
			p.setColor(color);
			p.setStyle(style);
			p.setStrokeWidth(stroke);
		}
		if (selected) {
			draw(g, selectionBorderImage);
		}
		g.restore();
		// Counted down only on paints of a visible control; the event is sent once, at zero.
		if (animLeft > 0 && --animLeft == 0) {
			send(EventManager.START_ANIMATION_OVER);
		}
	}

	/** draws the content in the control's own coordinates */
	public void paint(Canvas g, Paint p) {
	}

	private void draw(Canvas g, Bitmap image) {
		if (image != null) {
			g.drawBitmap(image, null, new Rect(0, 0, width, height), null);
		}
	}

	void layout() {
		width = boxW > 0 ? boxW : getPreferredWidth();
		height = boxH > 0 ? boxH : getPreferredHeight();
		// A size of 0 centres on boxX: preferred width 40 at boxX 100 gives x 80.
		x = boxW > 0 ? boxX : boxX - (width >> 1);
		y = boxH > 0 ? boxY : boxY - (height >> 1);
	}

	void reset() {
		selected = false;
		// Re-arms the start animation.
		animLeft = anim;
	}

	void selectables(List<Control> list) {
		if (visible && selectable) {
			list.add(this);
		}
	}

	boolean contains(int px, int py) {
		// px and py are in the parent's coordinates.
		return com.garlevel.util.Util.isInRect(x, y, width, height, px, py);
	}

	/** marks this control and the containers around it as selected (or not) */
	void mark(boolean select) {
		for (Control c = this; c != null; c = c.parent) {
			c.selected = select;
			// Deselecting leaves each parent's selectedChild as it was.
			if (select && c.parent != null) {
				c.parent.selectedChild = c;
			}
		}
	}

	ScrollableContainer root() {
		Control c = this;
		while (c.parent != null) {
			c = c.parent;
		}
		// Throws ClassCastException when the top of the tree is not a ScrollableContainer.
		return (ScrollableContainer) c;
	}

	/** the control was tapped, or fire was pressed on it */
	protected void fire() {
		send(eventId);
	}

	void send(int event) {
		EventManager manager = root().eventManager;
		// Without an event manager the event is dropped.
		if (manager != null) {
			manager.event(new Event(event, this));
		}
	}

	public int getClassCode() {
		return 1;
	}
}
