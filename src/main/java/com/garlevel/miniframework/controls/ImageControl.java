/*
 * Draws a bitmap centred in the control and sizes the control to fit it. The icon is set directly
 * or fetched from the ResourceManager by slot, and paint and both preferred sizes read that one
 * field, so a null icon draws nothing and adds no size.
 */
package com.garlevel.miniframework.controls;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.miniframework.Control;
import com.garlevel.miniframework.ResourceManager;

/** An icon centred over the control's background. */
public class ImageControl extends Control {

	protected Bitmap icon;

	public void setIcon(Bitmap icon) {
		this.icon = icon;
	}

	public void setIconResourceId(int slot) {
		icon = ResourceManager.getInstance().getImageResource(slot);
	}

	@Override
	public void paint(Canvas g, Paint p) {
		drawIcon(g, icon);
	}

	void drawIcon(Canvas g, Bitmap image) {
		if (image != null) {
			// With a width of 100 and a 40 pixel wide icon, x is (100 - 40) >> 1 = 30; an icon
			// wider than the control gets a negative offset.
			g.drawBitmap(image, (width - image.getWidth()) >> 1, (height - image.getHeight()) >> 1, null);
		}
	}

	@Override
	public int getPreferredWidth() {
		return Math.max(super.getPreferredWidth(), icon == null ? 0 : icon.getWidth());
	}

	@Override
	public int getPreferredHeight() {
		return Math.max(super.getPreferredHeight(), icon == null ? 0 : icon.getHeight());
	}
}
