/*
 * Base type for the full-screen ad adapters. Subclasses implement loading, readiness, display and
 * retry limits, and report events under the name set here through setName.
 */
package com.garlevel.adssdk.apponadaptor;

import android.app.Activity;

import com.garlevel.adssdk.ApponAdsListener;

public abstract class AppOnFullScreenAbstractAd{
	private String name;
	public AppOnFullScreenAbstractAd(Activity activity, ApponAdsListener listener){
		
	}
	 public abstract void fetchAd();
	 public abstract boolean isAdLoaded();
	 public abstract void displayAd();
	 public abstract void setRetryCount(int count);
	 public abstract int getRetrayCount();
	 
	 public void setName(String name){
		 this.name = name;
	 }
	 
	 public final String getName() {
		return name;
	}
}
