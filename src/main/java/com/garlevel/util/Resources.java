/*
 * Chooses the asset folder that images load from for the current screen and scales the loaded
 * bitmaps to fit. init must run first: it stores the Context, reads the display size, matches it
 * to a resolution bucket and sets the design resolution and a global resize percent. createImage,
 * getBasePath and loadResizeImage all read those static fields. Folder lookup tries an exact-size
 * folder, then an aspect-ratio folder, the bucket folder, a shared folder and finally smaller
 * buckets. A singleton instance also keeps a string-keyed Bitmap table filled through setImage.
 */
package com.garlevel.util;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.garlevel.gtantra.GTantra;

import java.io.InputStream;
import java.util.Hashtable;

public class Resources {
    public static final byte RES_LDPI = 0x00;
    public static final byte RES_MDPI = 0x01;
    public static final byte RES_HDPI = 0x02;
    public static final byte RES_XDPI = 0x03;
    public static final byte RES_XHDPI = 0x04;

	public static Context context; 


	/**
	 * Bucket limits in pixels, tried from the smallest up; a screen fits a row if it is within the
	 * limits in either orientation.
	 */
	private static int resInfo[][] = new int[][]{ 
		{240,400},//RES_LDPI
		{360,640}, //RES_MDPI 
		{640,1024}, //RES_HDPI 
		{1000,1500}, //RES_XDPI
		{2000,1500}, //RES_XHDPI
		};

	
	/**
	 * Design resolution that each bucket's art targets, as portrait width then height; the index
	 * matches resInfo and resNames.
	 */
	private static int imagesTakenFromArtist[][] = new int[][]{
		{240,320}, //LRES
		{320,480}, //MRES
		{480,800}, //HRES
		{800,1280}, //XRES
		{800,1280}, //XHRES
		
		
		{800,1280}, //XLARGES
		{800,1280}, //XXLARGES
	} ;
	
	
	
	/**
	 * Folder names by bucket index; the last entry is the fallback when no resInfo row fits.
	 */
	private static String resNames[] = new String[] { "lres", "mres", "hres", "xres", "xhres", "xlarges", "xxlarges" };
    
    private static String resDirectory;
    public static int ACTUL_IMAGE_WIDTH_RESOLUTION;
    public static int ACTUL_IMAGE_HEIGHT_RESOLUTION;
    public static int CONSIDERED_IMAGE_WIDTH_RESOLUTION;
    public static int CONSIDERED_IMAGE_HEIGHT_RESOLUTION;
    private static Resources instance; 
    private Hashtable images = new Hashtable();
    
    /**
     * Index of the chosen bucket, which getBasePath uses to search smaller buckets.
     */
    private static int  resValue ;
    public static final byte RESIZE_NONE = 0x00;
    public static final byte RESIZE_ONLY_WIDTH = 0x01;
    public static final byte RESIZE_ONLY_HEIGHT = 0x02;
    public static final byte RESIZE_BOTH = 0x03;
	/**
	 * Extra scale in percent that loadResizeImage applies to images needing no other scaling; 0
	 * means none.
	 */
	public static int resizePercent =0;
    static byte counter=0;
    
    public static void setResizePercent(int resizePercent) {
	 Resources.resizePercent = resizePercent;
    }
	
    public static void init(Context context) {
	
	Resources.context = context;
	// The window service is looked up through GameActivity, not through the passed context.
	WindowManager wm = (WindowManager) GameActivity.getInstance().getSystemService(Context.WINDOW_SERVICE);
	Display display = wm.getDefaultDisplay();
	int width = display.getWidth(); // deprecated
	int height = display.getHeight(); // deprecated
	ACTUL_IMAGE_WIDTH_RESOLUTION = width;
	ACTUL_IMAGE_HEIGHT_RESOLUTION = height;
	
	System.out.println("WxH: " + width + " x " + height);

	Point size = new Point();
	display.getSize(size); // deprecated
	width = size.x;
	height = size.y;
	System.out.println("WxH: " + width + " x " + height);
	ACTUL_IMAGE_WIDTH_RESOLUTION = size.x;
	ACTUL_IMAGE_HEIGHT_RESOLUTION = size.y;

	// Of the three size reads, only these DisplayMetrics values are kept; the earlier ones are
	// printed and then overwritten.
	DisplayMetrics displayMetrics = new DisplayMetrics();
	wm.getDefaultDisplay().getMetrics(displayMetrics);
	height = displayMetrics.heightPixels;
	width = displayMetrics.widthPixels;    
	System.out.println("WxH: " + width + " x " + height);
	ACTUL_IMAGE_WIDTH_RESOLUTION = width;
	ACTUL_IMAGE_HEIGHT_RESOLUTION = height;

	// Also sets the CONSIDERED_* fields and resValue.
	resDirectory = getResolutionInfo();
	System.out.println("resDirectory: " + resDirectory);
	
	
	// The largest buckets scale art up on top of folder selection, and GTantra is given the same
	// percent.
	if(resDirectory.equals("xhres")) {
	    setResizePercent(150);
	    GTantra.setResizeGlobalPercentage(150);
	}
	
	if(resDirectory.equals("xlarges")) {
	    setResizePercent(200);
	    GTantra.setResizeGlobalPercentage(200);
	}
	
	if(resDirectory.equals("xxlarges")) {
	    setResizePercent(150);
	    GTantra.setResizeGlobalPercentage(150);
	}
    	
    }
    
    /**
     * Lazily creates one shared instance; synchronized so that two threads cannot both create it.
     */
    public static synchronized Resources getInstance() {
	if(instance == null) {
	    instance = new Resources();
	}
	return instance;
    }

    private static String getResolutionInfo() {
	// The first fitting row wins: 720x1280 fails rows 0 to 2 and fits row 3 (xres), while
	// 1080x1920 fails row 3 but fits row 4 turned sideways (1080 ≤ 1500, 1920 ≤ 2000) and gives
	// xhres.
	for(int i= 0; i<resInfo.length; i++) {
	    if((ACTUL_IMAGE_WIDTH_RESOLUTION <=resInfo[i][0] && ACTUL_IMAGE_HEIGHT_RESOLUTION<=resInfo[i][1])
		    || (ACTUL_IMAGE_WIDTH_RESOLUTION <=resInfo[i][1] && ACTUL_IMAGE_HEIGHT_RESOLUTION<=resInfo[i][0])) {
		
		// Design sizes are stored portrait, so in landscape they are swapped to match the screen's
		// axes.
		if(!isPortrait()) {
		    CONSIDERED_IMAGE_WIDTH_RESOLUTION = imagesTakenFromArtist[i][1];
		    CONSIDERED_IMAGE_HEIGHT_RESOLUTION = imagesTakenFromArtist[i][0];
		} else {
		    CONSIDERED_IMAGE_WIDTH_RESOLUTION = imagesTakenFromArtist[i][0];
		    CONSIDERED_IMAGE_HEIGHT_RESOLUTION = imagesTakenFromArtist[i][1];
		}
		    resValue = i;
		return resNames[i];
	    }
        }
        // Screens larger than every row take the last name and its design size.
        int resourceIndex = resNames.length - 1;
	if(!isPortrait()) {
	    CONSIDERED_IMAGE_WIDTH_RESOLUTION = imagesTakenFromArtist[resourceIndex][1];
	    CONSIDERED_IMAGE_HEIGHT_RESOLUTION = imagesTakenFromArtist[resourceIndex][0];
	}else {
	    CONSIDERED_IMAGE_WIDTH_RESOLUTION = imagesTakenFromArtist[resourceIndex][0];
	    CONSIDERED_IMAGE_HEIGHT_RESOLUTION = imagesTakenFromArtist[resourceIndex][1];
	}
	resValue = resNames.length - 1;
	Log.v("RT", "resValue :: " + resValue);
	Log.v("RT", "resName  :: " + resNames[resNames.length - 1]);
	return resNames[resNames.length - 1];
    }

    /**
     * @return the resValue
     */
    public static int getResValue() {
        return resValue;
    }


    public static Bitmap createImage(String imageName) {
	// Asset paths are relative, so one leading slash is dropped.
	if(imageName.startsWith("/")){
        	imageName = imageName.substring(1, imageName.length());
        }
	    try {
		// getBasePath throws when no folder has the file; the catch turns that, and any other load
		// failure, into a null return.
		InputStream in = context.getAssets().open(getBasePath(imageName) + imageName);
		Drawable drawable = Drawable.createFromStream(in, null);
		in.close();
			
		// If the decoded drawable is not a BitmapDrawable, the cast throws and null is returned.
		BitmapDrawable bitmapDrawable = ((BitmapDrawable) drawable);  
		return bitmapDrawable.getBitmap();
	    } catch (Exception e) {
			System.out.println("Problem loading asset image:  " + imageName);
			return null;
	    }
    }


	public static String getBasePath(String imageName) {
		String resoultion;
		// The exact-size folder name puts width first in portrait and height first in landscape,
		// so a 1280x720 landscape screen looks in "720x1280".
		if(isPortrait()) {
		    resoultion = ACTUL_IMAGE_WIDTH_RESOLUTION + "x" + ACTUL_IMAGE_HEIGHT_RESOLUTION;
		}else{
		    resoultion = ACTUL_IMAGE_HEIGHT_RESOLUTION  + "x" + ACTUL_IMAGE_WIDTH_RESOLUTION;
		}
		
		if(checkFilePresent(imageName, resoultion)){
	        	return resoultion + "/";
	        }else 
	        {
	            String path = getAspectRatioPath(imageName);
	            if(path != null) {
	         	return path;
	            }else if(checkFilePresent(imageName,resDirectory)) {
	                return resDirectory + "/";
	            }else if(checkFilePresent(imageName,"all")) {
	                return "all/";
	            }else {
	                // Falls back through the smaller buckets, nearest first; the bucket's own
	                // folder was already tried above.
	                for(int index = resValue - 1; index >= 0; index--) {
	                    if(checkFilePresent(imageName,resNames[index])) {
	                        return resNames[index] + "/";
	                    }
	                }
	            }
	        }
	        throw new RuntimeException("File " + imageName + " not present in asset");
    }

	private static String getAspectRatioPath(String imageName) {
	    // The ratio is taken across the orientation, so a 720x1280 portrait screen gives 0.5625.
	    float deviceAspectRatio = 0;
	    float aspectRatio[] = {0.75f,0.63f,0.56f};
	    if(isPortrait()){
	   	deviceAspectRatio = (float)ACTUL_IMAGE_WIDTH_RESOLUTION/ACTUL_IMAGE_HEIGHT_RESOLUTION;	   	
	    }else{
	   	deviceAspectRatio = (float)ACTUL_IMAGE_HEIGHT_RESOLUTION/ACTUL_IMAGE_WIDTH_RESOLUTION;
	    }    
	    
	    float currentDevicAspectRatio0 = Math.abs(aspectRatio[0] - deviceAspectRatio);
	    float currentDevicAspectRatio1 = Math.abs(aspectRatio[1] - deviceAspectRatio);
	    float currentDevicAspectRatio2 = Math.abs(aspectRatio[2] - deviceAspectRatio);
	    // A folder qualifies only if its ratio is strictly the nearest of the three and within
	    // 0.1; 0.5625 picks 56. A tie picks none, and if the nearest folder lacks the file the
	    // later checks fail too, so null is returned.
	    if(currentDevicAspectRatio0 < 0.100f && currentDevicAspectRatio0 < currentDevicAspectRatio1
		    && currentDevicAspectRatio0 < currentDevicAspectRatio2) {
		if(checkFilePresent(imageName,"75")) {
			return "75/";
		}
	    }if(currentDevicAspectRatio1 < 0.100f && currentDevicAspectRatio1 < currentDevicAspectRatio0
		    && currentDevicAspectRatio1 < currentDevicAspectRatio2){
		if(checkFilePresent(imageName,"63")) {
			return "63/";
		}
	    }if(currentDevicAspectRatio2 < 0.100f && currentDevicAspectRatio2 < currentDevicAspectRatio0
		    && currentDevicAspectRatio2 < currentDevicAspectRatio1) {
		if(checkFilePresent(imageName,"56")) {
			return "56/";
		}
	    }
	    return null;
	}
	/**
	 * Portrait design width for each ratio folder, which loadResizeImage uses in place of the
	 * bucket's size; any other name gets 720.
	 */
	public static int getAspectRatioWidth(String sortName) {
	    int width = 0;
	    if(sortName.equals("75/")) {
		width = 768;
	    }else if(sortName.equals("63/")) {
		width = 800;
	    }else {
		width = 720;
	    }
	    return width;
	}
	
	/**
	 * Portrait design height for each ratio folder; anything other than "75/" gets 1280.
	 */
	public static int getAspectRatioHeight(String sortName) {
	    int height = 0;
	    if(sortName.equals("75/")) {
		height = 1024;
	    }else if(sortName.equals("63/")) {
		height = 1280;
	    }else {
		height = 1280;
	    }
	    return height;
	}
	private static boolean checkFilePresent(String imageName,String path) {
	    try {
			if(assetExists(imageName,path)){
			    	return true;
			}	    	
	    } catch (Exception e) {
				return false;
	    }
		return false;
	}

	/**
	 * Opening and closing a stream is the existence test; any exception counts as absent.
	 */
	public static boolean assetExists(String assetName,String path) { 
			boolean exists;
	        try {
				context.getAssets().open(path  + "/" + assetName).close();
				exists = true;
	        }catch (Exception e){
				exists = false;
	        }
	        return exists;   
	} 
	/**
	 * Scales an image drawn for the design resolution to the requested screen size; -1 for a
	 * dimension leaves that side unscaled. Any failure, including a null image from createImage,
	 * is caught and null is returned.
	 */
	public static Bitmap loadResizeImage(String imageName, int imageWidth, int imageHeight){
	    
	    Bitmap image;
	    try {
	    	image = createImage(imageName);
	    	// Art from the exact-size folder is already drawn for this screen, so it is returned
	    	// as loaded.
	    	if(checkFilePresent(imageName,isPortrait()?ACTUL_IMAGE_WIDTH_RESOLUTION + "x" + ACTUL_IMAGE_HEIGHT_RESOLUTION:ACTUL_IMAGE_HEIGHT_RESOLUTION + "x" + ACTUL_IMAGE_WIDTH_RESOLUTION)){
	    		
	    		return image;
	    	}else {
	    		int imageTakenWidth = CONSIDERED_IMAGE_WIDTH_RESOLUTION;
	    		int imageTakenHeight = CONSIDERED_IMAGE_HEIGHT_RESOLUTION;
	    		String	sortName = getAspectRatioPath(imageName);
	    		if(sortName !=null) {
	    			imageTakenWidth = getAspectRatioWidth(sortName);
	    			imageTakenHeight = getAspectRatioHeight(sortName);
	    			if(!isPortrait()) {
	    				int temp = imageTakenWidth; 
	    				imageTakenWidth = imageTakenHeight;
	    				imageTakenHeight = temp;
	    			}
	    		}
	    		int devImageWidth = 0, devImageHeight =0;
	    		if(imageWidth == -1) {
	    			devImageWidth = image.getWidth();
	    		}else{
	    			// Scales by requested over design size: a 100-pixel-wide image with design
	    			// width 800 and a request of 720 becomes 90 wide.
	    			devImageWidth = image.getWidth() * imageWidth/ imageTakenWidth;
	    		}
	    		if(imageHeight == -1) {
	    			devImageHeight = image.getHeight();
	    		}else {
	    			devImageHeight = image.getHeight() * imageHeight/ imageTakenHeight;
	    		}
	    		// When no size change is needed, only resizePercent applies; once the resized copy
	    		// exists the original is recycled, so callers must use the returned bitmap.
	    		if((image.getWidth() == devImageWidth && image.getHeight() == devImageHeight) || (imageWidth == imageTakenWidth && imageHeight == imageTakenHeight)) {
	    			if(resizePercent == 0)return image;
	    			Bitmap tempImage = Util.resizeImageWithTransperency(image, image.getWidth()*resizePercent/100, image.getHeight()*resizePercent/100);
	    			image.recycle();
	    			return tempImage;
	    		}else {
	    			return Util.resizeImageWithTransperency(image, devImageWidth, devImageHeight);
	    		}
	    		
	    	}
	    } catch (Exception e) {
		e.printStackTrace();
		image = null;
	    }

	    
		return null;
	}
	
    protected void setImage(String key, Bitmap val) {
		// A null value deletes the entry; "" + key turns a null key into the string "null".
		if(val == null) {
		    images.remove("" + key);
		} else {
		    images.put("" + key, val);
		}
	}

	public Bitmap getImageFromKey(String key) {
		// A key with no dot falls back to its .png name, so "ball" is also tried as "ball.png".
		if(images.get(key) == null && key.indexOf(".") == -1) {
		    key = key + ".png";
		}
		return (Bitmap) images.get(key);
	}
	
    protected Bitmap getImage(String key) {
        return (Bitmap) images.get(key);
    }

    public Bitmap getImage(ImageLoadInfo loadInfo) {
        // Goes straight to the ImageLoadInfo; the image table is not consulted.
        return loadInfo.getImage();
    }

	
	public static String getResDirectory(){
		return resDirectory;
	}

	public static boolean isPortrait() { 
	    int orientation = context.getResources().getConfiguration().orientation;
	    switch (orientation) {
	        case Configuration.ORIENTATION_LANDSCAPE:
	            return false;
	        case Configuration.ORIENTATION_PORTRAIT:
	            return true;
	        // When the configuration gives no orientation, the display's sides are compared
	        // directly, and a square screen counts as portrait.
	        case Configuration.ORIENTATION_UNDEFINED:
	        default:
	            Display display = GameActivity.getInstance().getWindowManager().getDefaultDisplay();
	            if(display.getWidth() == display.getHeight()) {
	                //Square
	                return true;
	            }
	            else if(display.getWidth() < display.getHeight()) {
	                //Portrait
	                return true;
	            } else {
	                //Landscape
	                return false;
	            }
	    }
	}
	
	
}
