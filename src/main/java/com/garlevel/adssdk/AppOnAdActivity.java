/*
 * Base activity that, in onCreate, stores itself in a static field and creates a Handler on the
 * main looper. It then initialises GlobalStorage and attaches and sets up one AppOnAds that is
 * kept across activities. Dialog requests are posted to that Handler, so they run on the main
 * thread in the order they were posted. The current wait dialog is kept in a field so that a later
 * dissmissAdsDialogue can close it.
 */
package com.garlevel.adssdk;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.garlevel.billing.AppOnBillingActivity;
import com.garlevel.util.GlobalStorage;

/** Activity base for ads: sets up GlobalStorage and the single AppOnAds, and runs the ads' Handler and dialogs. */
public abstract class AppOnAdActivity extends AppOnBillingActivity {

	public static AppOnAdActivity adsActivity;
	public static AppOnAds apponAds;
	private Handler adsHandler;
	private Dialog waitDialog;

	public static AppOnAdActivity getAdsActivity() {
		return adsActivity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		adsActivity = this;
		adsHandler = new Handler(Looper.getMainLooper());
		GlobalStorage.getInstance().init(this, false);
		// apponAds is static, so it is built on the first onCreate only, but every new activity is
		// attached to it and set up again.
		if (apponAds == null) {
			apponAds = new AppOnAds();
		}
		apponAds.attachActivity(this);
		apponAds.setup(this);
	}

	public Handler getAdsHandler() {
		return adsHandler;
	}

	public void showToast(final String message) {
		runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(AppOnAdActivity.this, message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public void showAdsDialogue(final int status) {
		adsHandler.post(new Runnable() {
			public void run() {
				// The house-ad status shows the AppOnAds house dialog; any other status builds a
				// new wait dialog and replaces the one held in waitDialog.
				if (status == AppOnAds.STATUS_SHOWING_VSERV_AD_DIALOG_DIALOG) {
					apponAds.getHouseAdDialog().show();
				} else {
					waitDialog = apponAds.new PleaseWait(AppOnAdActivity.this);
					waitDialog.setTitle("Please wait...");
					waitDialog.show();
				}
			}
		});
	}

	public void dissmissAdsDialogue() {
		adsHandler.post(new Runnable() {
			public void run() {
				// The null check turns a second dismissal, or one with no wait dialog showing,
				// into a no-op.
				if (waitDialog != null) {
					waitDialog.dismiss();
					waitDialog = null;
				}
			}
		});
	}

	public boolean isPackageExists(String packageName) {
		try {
			// getPackageInfo throws NameNotFoundException for a package the device does not know,
			// so that exception gives false.
			getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
