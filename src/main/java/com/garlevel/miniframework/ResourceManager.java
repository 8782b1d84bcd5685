package com.garlevel.miniframework;

import android.graphics.Bitmap;

import com.garlevel.gtantra.GFont;

import java.util.HashMap;

/** Numbered image and font slots that a screen fills before it loads its layout; the layout names them by number. */
public class ResourceManager {

	private static ResourceManager instance;

	private final HashMap<Integer, Bitmap> images = new HashMap<Integer, Bitmap>();
	private final HashMap<Integer, GFont> fonts = new HashMap<Integer, GFont>();

	public static ResourceManager getInstance() {
		// Created on first use; setInstance(null) makes the next call create a fresh one.
		if (instance == null) {
			instance = new ResourceManager();
		}
		return instance;
	}

	public static void setInstance(ResourceManager resourceManager) {
		instance = resourceManager;
	}

	public void clear() {
		images.clear();
		fonts.clear();
	}

	public void setImageResource(int slot, Bitmap image) {
		images.put(slot, image);
	}

	public Bitmap getImageResource(int slot) {
		// null for an empty slot; a control given a null image draws none.
		return images.get(slot);
	}

	public void setFontResource(int slot, GFont font) {
		fonts.put(slot, font);
	}

	public GFont getFontResource(int slot) {
		return fonts.get(slot);
	}
}
