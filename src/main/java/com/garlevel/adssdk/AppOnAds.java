/*
 * Chooses and shows one ad each time the app reaches a start, middle or exit point, and logs ad
 * analytics. loadAd throttles the request and calls showWait, which goes through setShowDialog to
 * post start(location) on the ads handler. start is a two-stage waterfall keyed on level. Stage 0
 * tries a rewarded video, then the house ad when it is set to alternate, then the AdsAI ad. Stage
 * 1 shows the house ad or records empty inventory. Dialog dismissals made while no activity is
 * attached are queued and replayed later by excecuteDismissEntry.
 */
package com.garlevel.adssdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;

import com.garlevel.adssdk.adsai.AdsAI;
import com.garlevel.adssdk.housead.HouseAdDialog;
import com.garlevel.adssdk.videoads.RewardedVideoAd;
import com.garlevel.util.GameActivity;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class AppOnAds {
    /**
     * Set to the most recently constructed object by the constructor.
     */
    public static AppOnAds instance;
    public static boolean ON_DEVICE_DEBUG = false;
    public static boolean showReminders = true;
    /**
     * Location codes passed to loadAd: APP_START controls whether the wait dialog is shown and
     * dismissed, and APP_END selects the exit video timing and the "exit" analytics field.
     */
    public static final int APP_START = 0;
    public static final int APP_MIDDLE = 1;
    public static final int APP_END = 2;
    public static final int VERSION_NO = 1;
    private static final String TAG = "APPONADS";
    /**
     * adsLoadFailed only re-enters start while level is below this count, so the waterfall has two
     * stages, levels 0 and 1.
     */
    private static final int TOTAL_AD_NETWORKS = 2;
    private static final int ID_MOPUB = 0;
    private static final int ID_HOUSE_AD = 1;
    private int location;
    /**
     * Waterfall stage; loadAd resets it to 0 and start increments it before trying a stage.
     */
    private int level = 0;
    private boolean isAbortOperation = false;
    /**
     * Statuses passed to setDismissDialog while no activity was attached, kept in arrival order.
     */
    private ArrayList<Integer> dismissWaitList = new ArrayList<Integer>();
    private boolean waitUntilLoaded = false;
    /**
     * Time of the last loadAd call that passed the throttle, used for the MIDDLE_AD_TIME_DELAY
     * check.
     */
    private long lastAdShownTime = 0;
    /**
     * Time of the last rewarded video, or of setup, compared against the video timing constants in
     * start.
     */
    public long videoAdsTimer = 0;
    /**
     * Time of the last shown ad, used for the analytics "delay"; it stays -1 until the first ad is
     * shown.
     */
    private long lastStoredTime = -1;
    private int lastLocation = 0;
    /**
     * Running ad index shared by all objects; it is also bumped when stage 1 finds nothing, and is
     * compared with the house ad's start threshold.
     */
    public static int soFarAdsShown  = 0; 
    /**
     * When true, the next APP_START pass of start shows nothing and clears the flag.
     */
    public static boolean firstTimeSkipAd = false;
    private boolean houseAdInit = false;
    AdsAI adsAI;
    private long overallTime;

    public static final int STATUS_SHOWING_COMMAN_WAIT_DIALOG = 0;
    public static final int STATUS_HOWING_VSERV_WAIT_DIALOG = 1;
    public static final int STATUS_SHOWING_VSERV_AD_DIALOG_DIALOG = 2;
    public static final int STATUS_NO_DIALOG = 3;
    /**
     * Last status set by setShowDialog; setDismissDialog resets it to STATUS_NO_DIALOG only for a
     * matching status.
     */
    private static int dialogStatus =  STATUS_SHOWING_COMMAN_WAIT_DIALOG;



    public class PleaseWait extends Dialog {
        public PleaseWait(Context context) {
            super(context);
        }
    }
    
    /**
     * Builds the AdsAI source from the ads activity and marks overallTime, the base of the
     * "overalltime" analytics field.
     */
    public AppOnAds() {
        instance = this;
        adsAI = new AdsAI(AppOnAdActivity.getAdsActivity(), this);
        overallTime = System.currentTimeMillis();

    }

    /**
     * Callers increment soFarAdsShown before calling and set lastStoredTime afterwards, so "delay"
     * is the gap in seconds since the previous ad and is forced to 0 for the first one. For
     * example, overallTime 95,400 ms ago logs "95".
     */
    public void adShownForAnalytics(String name) {
        long toatlTime = System.currentTimeMillis() - overallTime;
        toatlTime /= 1000;
        String  fromExit = lastLocation == APP_END?"true":"false";
        String[] keys = { "Index", "Name", "geo", "delay", "exit", "overalltime" };
        long delay = 0;
        if(soFarAdsShown == 1){
            delay = 0;
        }else{
            delay = (System.currentTimeMillis() - lastStoredTime) / 1000;
        }
        // Values line up index for index with keys; "geo" is always sent as UNKNOWN.
        String[] values = { soFarAdsShown + "", name, "UNKNOWN", delay + "", fromExit, toatlTime + "" };
        Analytics.getInstance().logEventWithData("AdShownNew", keys, values);
        printMessage("AdShownNew", values);
    }

    /**
     * Logs the same six fields under AdClickedNew; the counter is not incremented, so Index names
     * the ad last shown.
     */
    public void adClickedForAnalytics(String name) {
        long toatlTime = System.currentTimeMillis() - overallTime;
        toatlTime /= 1000;
        String  fromExit = lastLocation == APP_END?"true":"false";
        long delay = 0;
        if(soFarAdsShown == 1){
            delay = 0;
        }else{
            delay = (System.currentTimeMillis() - lastStoredTime) / 1000;
        }
        String[] keys = { "Index", "Name", "geo", "delay", "exit", "overalltime" };
        String[] values = { soFarAdsShown + "", name, "UNKNOWN", delay + "", fromExit, toatlTime + "" };
        Analytics.getInstance().logEventWithData("AdClickedNew", keys, values);
        printMessage("AdClickedNew", values);
    }

    /**
     * Logs the same six fields under EmptryInventryNew; stage 1 of start calls it after it has
     * already counted the empty attempt.
     */
    public void inventryLeftEmptry(String name) {
        long toatlTime = System.currentTimeMillis() - overallTime;
        toatlTime /= 1000;
        String  fromExit = lastLocation == APP_END?"true":"false";
        long delay = 0;
        if(soFarAdsShown == 1){
            delay = 0;
        }else{
            delay = (System.currentTimeMillis() - lastStoredTime) / 1000;
        }
        String[] keys = { "Index", "Name", "geo", "delay", "exit", "overalltime" };
        String[] values = { soFarAdsShown + "", name, "UNKNOWN", delay + "", fromExit, toatlTime + "" };
        Analytics.getInstance().logEventWithData("EmptryInventryNew", keys, values);
        printMessage("EmptryInventryNew", values);
    }

    /**
     * Starting videoAdsTimer here means the first rewarded video waits a full timing interval; the
     * first waterfall load is then requested.
     */
    public void setup(Activity context) {
        RewardedVideoAd.getInstance().init(AppOnAdActivity.getAdsActivity());
        videoAdsTimer = System.currentTimeMillis();
        reloadMopubAd("First time");

    }
    
    /**
     * Skips the load only when an activity is attached and offline. The load runs on the ads
     * handler, a posting failure is ignored, and the reason is only logged.
     */
    public void reloadMopubAd(final String reason){
        if(context != null && !isOnline()) return;
        try {
            AppOnAdActivity.getAdsActivity().getAdsHandler().post(new Runnable() {
                public void run() {
                    if(adsAI != null){
                        adsAI.loadWaterfallAD();
                    }
                    Log.v("ADS", ("Load mopub ad at: " + reason));
                   
                }
            });
        } catch (Exception e) {
        }
    }

    public void destroy() {
    }

    private AppOnAdActivity context;

    /**
     * Also builds the house ad dialog, but only on the first attach.
     */
    public void attachActivity(AppOnAdActivity activity) {
        context = activity;
        setupHouseAd();
    }

    public AppOnAdActivity getContext() {
        return context;
    }

    /**
     * While detached, start dismisses and stops, and setDismissDialog queues instead of
     * dismissing.
     */
    public void dettachActivity() {
        context = null;
    }

    public boolean isAbortOperation() {
        return isAbortOperation;
    }

    /**
     * lastLocation is updated even when the call is throttled or premium. An accepted call resets
     * the waterfall and stamps lastAdShownTime before showWait triggers start.
     */
    public void loadAd(int location){
        lastLocation = location;
        if(location!=APP_START){
            waitUntilLoaded = false;
        }
        if ((System.currentTimeMillis() - lastAdShownTime) < AdsConstants.MIDDLE_AD_TIME_DELAY) {
            return;
        }
        if(GameActivity.premiumVesion){
            return;
        }
        level = 0;
        this.location = location;
        isAbortOperation = false;
        lastAdShownTime = System.currentTimeMillis();
        showWait();
    }

    /**
     * Checks the Play Store package first and then the legacy market package; any exception, such
     * as the package not being found, counts as not installed.
     */
    public static boolean isGooglePlayInstalled(Context context) {
    PackageManager pm = context.getPackageManager();
    boolean app_installed = false;
        try {
            PackageInfo info = pm.getPackageInfo("com.android.vending", PackageManager.GET_ACTIVITIES);
            app_installed = ( info != null );
        } catch (Exception e) {
            app_installed = false;
        }
        try {
            // fall back to the legacy market package
            if(!app_installed) {
                PackageInfo info = pm.getPackageInfo("com.google.market", PackageManager.GET_ACTIVITIES);
                app_installed = ( info != null );
            }
        } catch (Exception e) {
            app_installed = false;
        }
        
      
        return app_installed;
    
    }
    
    private void start(int location){
    	
    	lastLocation = location;
    	
        if(isAbortOperation)return;
        // The first-launch skip applies only at APP_START and only once.
        if(firstTimeSkipAd && location == AppOnAds.APP_START){
            dismissWait();
            firstTimeSkipAd = false;
            return;
        }
        // With no activity or no network, the level is left unchanged and nothing is shown.
        if (context == null || !isOnline()) {
            dismissWait();
            return;
        }
        long videoTiming;
        if (level == 0) {
        	
            level++;
			videoTiming = ((System.currentTimeMillis()-videoAdsTimer));
		
			// && binds tighter than ||, so a video plays when it is available and either the exit
			// interval has passed at APP_END or the general interval has passed at any location;
			// showing it restarts the video timer.
			if (location == APP_END && videoTiming > AdsConstants.VIDEO_ADS_TIMING_ON_EXIT && RewardedVideoAd.getInstance().isAdAvailable() || videoTiming > AdsConstants.VIDEO_ADS_TIMING_GENERAL && RewardedVideoAd.getInstance().isAdAvailable()) {
				videoAdsTimer = System.currentTimeMillis();
				RewardedVideoAd.getInstance().showAd();
				soFarAdsShown++;
				adShownForAnalytics(RewardedVideoAd.getInstance().getCurrentName());
				lastStoredTime = System.currentTimeMillis();
				if (location == APP_END) {
					Analytics.getInstance().exitVideoAdsShown();
				} else {
					Analytics.getInstance().videoAdsShown();
				}
			}else if(soFarAdsShown >= dialog.getHouseAd().getStartFrom() && dialog != null && dialog.getHouseAd().isAdLoaded() && dialog.getHouseAd().isShowOneTime() && !dialog.getHouseAd().isAdOver() && dialog.getHouseAd().isAlternate()) {
            	if(location == AppOnAds.APP_START){
            		dismissWait();
            	}
            	start(location);

            } else if(adsAI != null && adsAI.isAdAvailable()) {
                try {
                    if (location == AppOnAds.APP_START && !adsAI.isAdAvailable()) {
                        waitUntilLoaded = true;
                    } else {
                    	if(location == AppOnAds.APP_START){
                    		dismissWait();
                    	}
                    	soFarAdsShown++;
                    	adShownForAnalytics(adsAI.showAd());
                    	lastStoredTime = System.currentTimeMillis();
                    }
                } catch (Exception e) {

                }
               
            } else {
                // adsLoadFailed sees level 1 here and re-enters start at the house ad stage.
                adsLoadFailed("mopub Ad not cached yet", ID_MOPUB);


            }
        } else if (level == 1) {
            level++;
            // Gives up only when the house ad is unusable and actualAdLoaded is also false;
            // otherwise it falls through and shows the house ad.
            if(dialog == null || !dialog.getHouseAd().isAdLoaded() || dialog.getHouseAd().isAdOver()){
            	if(dialog == null || !dialog.getHouseAd().actualAdLoaded()){
            	soFarAdsShown++;
            	reloadMopubAd("everything filed");
            	Analytics.getInstance().leftAdInventryEmpty();
            	adsLoadFailed("House Ad not cached yet",ID_HOUSE_AD);
            	inventryLeftEmptry("Unknown");
            	return;
            	}
            }
            
            soFarAdsShown++;
            adShownForAnalytics("HouseAd");
            lastStoredTime = System.currentTimeMillis();
            reloadMopubAd("Ad Shown just now");
            dismissWait();

            // Status 2 differs from the wait status, so setShowDialog asks the activity to show
            // the house ad dialog at any location.
            setShowDialog(STATUS_SHOWING_VSERV_AD_DIALOG_DIALOG);

            dialog.getHouseAd().houseAdShown();
            Analytics.getInstance().houseAdShown();
            
        }
    }

    /**
     * Re-enters start while level is below TOTAL_AD_NETWORKS. For example, a level 0 failure
     * arrives with level already 1, and 1 < 2, so start runs again; at level 2 the waterfall ends.
     */
    private void adsLoadFailed(String message, final int id) {

        showToast("Failed::  " + level);
        if (level < (TOTAL_AD_NETWORKS)) {
            start(location);
        }
    }

    

    public void dismissWait() {
    }
    
    /**
     * Reports true for a connection that is still connecting, not only one that is connected.
     */
    public boolean isOnline() {
        if(context == null) return false;
        
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    /**
     * Does nothing without an attached activity. The wait dialog is requested only at APP_START,
     * while any other status is always requested. For the wait status, start(location) is posted
     * to the ads handler, so every waterfall begins here, and any exception is swallowed.
     */
    public void setShowDialog(final int status) {
        dialogStatus = status;
        if (context != null) {
            if(location == AppOnAds.APP_START && status == STATUS_SHOWING_COMMAN_WAIT_DIALOG || status !=STATUS_SHOWING_COMMAN_WAIT_DIALOG) {
                if (context != null) {
                    AppOnAdActivity.adsActivity.showAdsDialogue(status);
                }
            }

            if (status == STATUS_SHOWING_COMMAN_WAIT_DIALOG) {
                try {
                    AppOnAdActivity.getAdsActivity().getAdsHandler().post(new Runnable() {
                        public void run() {
                            try {
                                start(location);
                                
                            } catch (Exception e) {

                            }

                        }
                    });
                } catch (Exception e) {

                }

            }
            
        }
    }

    /**
     * Only the wait dialog at APP_START is actually dismissed; other statuses just update
     * dialogStatus.
     */
    public void setDismissDialog(int status) {
        if(status == dialogStatus){
            dialogStatus = STATUS_NO_DIALOG;
        }
       
        if (context != null) {
            if(location == AppOnAds.APP_START){
                if(status == STATUS_SHOWING_COMMAN_WAIT_DIALOG){
                    AppOnAdActivity.adsActivity.dissmissAdsDialogue();
                }
                
            }

        } else {
            dismissWaitList.add(status);
        }


    }

    /**
     * Entries are replayed oldest first through setDismissDialog, which queues rather than
     * dismisses when no activity is attached, so run this after attachActivity.
     */
    public void excecuteDismissEntry() {
        while (dismissWaitList.size() > 0) {
            setDismissDialog(dismissWaitList.get(0));
            dismissWaitList.remove(0);
        }
    }

    public void showWait() {
        if(isAbortOperation)return;
        setShowDialog(STATUS_SHOWING_COMMAN_WAIT_DIALOG);
    }

    public void adLoaded() {
    }

 
    
    private void showToast(final String msg){
        
    }

    /**
     * Loads the house ad on a Timer thread after 1 ms and then cancels the timer so its thread
     * ends; failures are printed and leave houseAdInit as it was.
     */
    private void setupHouseAd() {
        try {
            if (!houseAdInit && context != null) {
                dialog = new HouseAdDialog(context);
                houseAdInit = true;
                Timer timr = new Timer();
                timr.schedule(new TimerTask() {

                    public void run() {
                        dialog.getHouseAd().loadAd();
                        timr.cancel();
                    }
                }, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Null until setupHouseAd runs from attachActivity.
     */
    HouseAdDialog dialog;
    public HouseAdDialog getHouseAdDialog(){
        return dialog;
    }

    
	/**
	 * Opens the store app's publisher search; if no activity handles the market: link, the same
	 * page opens over the web. Needs an attached activity.
	 */
	public void openApponGiftBox() {
		try {

			Uri marketApponApps = Uri
					.parse("market://search?q=pub:Sample+Studio");
			Intent toApponApps = new Intent(Intent.ACTION_VIEW, marketApponApps);
			context.startActivity(toApponApps);
		} catch (ActivityNotFoundException anfe) {
			

			Uri webApponApps = Uri
					.parse("https://play.google.com/store/apps/developer?id=Sample%20Studio");
			Intent toApponAppsUsingWeb = new Intent(Intent.ACTION_VIEW,
					webApponApps);
			context.startActivity(toApponAppsUsingWeb);
		}
	}
	public void printMessage(final String key, final String[] values) {
    }
}
