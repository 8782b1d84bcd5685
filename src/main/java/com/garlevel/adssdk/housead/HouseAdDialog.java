/*
 * Shows a house ad as a dimmed dialog with no title bar, with its window sized to the ad's loaded
 * image. The dialog owns one HouseAd, which callers get through getHouseAd and must fill before
 * the dialog is first shown, because onCreate reads the image from it.
 */
package com.garlevel.adssdk.housead;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

public class HouseAdDialog extends Dialog{

	HouseAdView adView ;
	private HouseAd vservAd = new HouseAd();
	public HouseAdDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        
    } 
	public HouseAd getHouseAd()
	{
		
		return vservAd;
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // The view gets the shared HouseAd and this dialog, so it draws the same ad the caller
        // filled in and can act on this dialog.
        adView = new HouseAdView(getContext(),vservAd,this);
        layout.addView(adView,new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
        setContentView(layout);
        // The window takes the image's width and height in pixels, so getLoadedImage must not
        // return null by the time onCreate runs.
        getWindow().setLayout(vservAd.getLoadedImage().getWidth(), vservAd.getLoadedImage().getHeight());
    	// The dim amount only takes effect with FLAG_DIM_BEHIND, which is added next; 0.75 darkens
    	// whatever lies behind the dialog by three quarters.
    	getWindow().getAttributes().dimAmount	=  0.75f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
