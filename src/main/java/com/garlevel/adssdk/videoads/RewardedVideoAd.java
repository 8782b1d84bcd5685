/*
 * Singleton that answers rewarded-video availability queries from provider flags and a cap on
 * shown ads, and holds the listener that receives callbacks. showRewardedAd logs an inventory
 * event and posts, through the ad activity's handler, a "Not Available" alert built on the
 * activity that init stored, so init must run before any show. The pause, resume and showAd hooks
 * have empty bodies.
 */
package com.garlevel.adssdk.videoads;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.util.Log;

import com.garlevel.adssdk.Analytics;
import com.garlevel.adssdk.AppOnAdActivity;

public class RewardedVideoAd {
	/**
	 * Public and static, so callers can read or replace the instance directly, without going
	 * through getInstance.
	 */
	public static RewardedVideoAd videoAd;

	
	public RewardedVideoAdListener listener;

	Dialog dialogue;

	/**
	 * Global switch checked only by isAdAvailable, not by isRewardedVideoAdAvailable.
	 */
	public static boolean showVideoAds = true;

	/* AdColony Codes */
	private boolean isRewardedAdColonyAdAvailable = false;



	
	private boolean isAdColonyAdAvailable = false;




	/*Vungle Code */
	private boolean isVungleAdAvailable = false;

	
	/**
	 * Compared against MAX_ADS_ALLOWED to cap how many rewarded ads count as available.
	 */
	private int adsShownCounter = 0;
	public static int MAX_ADS_ALLOWED = 10;

	Activity activity;

	final String placementIdForLevel = "your placement reference id";
	private void log(String string, String string2) {
		Log.v("ADS",string+" : "+string2);
	}

	public void setListener(RewardedVideoAdListener listener) {
		this.listener = listener;
	}
	
	public RewardedVideoAdListener getListener() {
		return listener;
	}

	private RewardedVideoAd() {

	}

	/**
	 * Lazy creation with no synchronization; the first caller creates the instance.
	 */
	public static RewardedVideoAd getInstance() {
		if (videoAd == null) {
			videoAd = new RewardedVideoAd();
		}
		return videoAd;
	}

	public void init(Activity activity) {
		this.activity = activity;

	}

	public void pause() {

	}

	public void resume() {

	}

	public boolean isRewardedVideoAdAvailable() {
		// Availability also needs the shown count to be under the cap: with MAX_ADS_ALLOWED at 10,
		// a counter of 10 gives false even when a provider flag is set.
		return (isRewardedAdColonyAdAvailable||isVungleAdAvailable) && adsShownCounter < MAX_ADS_ALLOWED;
	}

	public boolean isAdAvailable() {
		return showVideoAds && (isAdColonyAdAvailable || isVungleAdAvailable);
	}

	/**
	 * Checks the flags in a fixed order, so when both are set the first one's name is returned;
	 * with neither set the result is "Unknown".
	 */
	public String getCurrentName() {
		if (isAdColonyAdAvailable) {
			return "AdColony";
		} else if (isVungleAdAvailable) {
			return "Vungle";
		} 
		return "Unknown";
	}


	public void showRewardedAd() {
		Analytics.getInstance().rewardedVideoAdInventryLeft();

			// When the handler is null nothing is posted and no dialog appears; the analytics call
			// above has already run either way.
			if(AppOnAdActivity.getAdsActivity().getAdsHandler() != null){
				AppOnAdActivity.getAdsActivity().getAdsHandler().post(new Runnable() {
					
					@Override
					public void run() {
						dialogue  = new AlertDialog.Builder(activity)
						.setTitle("Not Available")
						.setMessage("Sorry! No videos available this time. Please come back later.")
						.setPositiveButton("OK", new DialogInterface.OnClickListener() {
	
							@Override
							public void onClick(DialogInterface dialog,	int which) {
								// The dialogue field is assigned when show() returns, which is
								// before the button can be clicked, so dismiss acts on this
								// dialog.
								dialogue.dismiss();
								
							}
						}).show();
					}
				});
				
			}

	}
	public void showAd()
	{

	}
}
