/*
 * Loads a named image on demand into the shared Resources image cache, applying the chosen resize
 * option. The cache entry keyed by imageName is the only state, so instances with the same name
 * share one bitmap.
 */
package com.garlevel.util;

import android.graphics.Bitmap;

public class ImageLoadInfo {
	String imageName ;
	
	private byte resizeOption;
	private boolean clear;
	
	/**
	 * With clear set, getImage hands out the bitmap and then drops it from the cache, so every
	 * call loads it again.
	 */
	public ImageLoadInfo(String imageName, byte resizeOption,boolean clear){
		this(imageName, resizeOption);
		this.clear = clear;
	}
	
	
	
	public ImageLoadInfo(String imageName, byte resizeOption){
		this.imageName = imageName;
		this.resizeOption = resizeOption;
	}
	
	public void clear() {
		Resources.getInstance().setImage(imageName, null);
	}
	
	public boolean isNull() {
		return Resources.getInstance().getImage(imageName) == null;
	}
	
	/**
	 * getWidth and getHeight also go through here, so with clear set each of them loads and drops
	 * the image too.
	 */
	public Bitmap getImage() {
		if(Resources.getInstance().getImage(imageName) == null){
			loadImage();
		}
		if(clear){
			Bitmap image = Resources.getInstance().getImage(imageName);
			clear();
			return image;
		}else{
			return Resources.getInstance().getImage(imageName);
		}
	}	
	
	public int getWidth(){
		return getImage().getWidth();
	}
	
	public int getHeight(){
		return getImage().getHeight();
	}
	
	/**
	 * A resizeOption that matches none of the four cases stores nothing and leaves the cache entry
	 * as it was.
	 */
	public void loadImage() {
		switch (resizeOption) {
		// no scaling
		case Resources.RESIZE_NONE:
			Resources.getInstance().setImage(imageName, 
					 Resources.loadResizeImage( imageName , -1 , -1 ));
			break;

		// scale to height only
		case Resources.RESIZE_ONLY_HEIGHT:
			Resources.getInstance().setImage(imageName, 
					Resources.loadResizeImage( imageName , -1,Resources.ACTUL_IMAGE_HEIGHT_RESOLUTION ));
			break;

		// scale to width only
		case Resources.RESIZE_ONLY_WIDTH:
			Resources.getInstance().setImage(imageName,
					Resources.loadResizeImage(imageName , Resources.ACTUL_IMAGE_WIDTH_RESOLUTION ,-1   ));
			break;
			
		// scale to width and height
		case Resources.RESIZE_BOTH:
			Resources.getInstance().setImage(imageName,
					Resources.loadResizeImage(imageName,Resources.ACTUL_IMAGE_WIDTH_RESOLUTION,Resources.ACTUL_IMAGE_HEIGHT_RESOLUTION));
			break;
		}
		
	}
	
	

}
