/*
 * Base activity for a game screen. On create it fills the window with a RelativeLayout holding a
 * DrawView, keeps the view's canvas object in the static savedObject so a recreated activity
 * reuses it, starts a reward check and reads a stored premium flag. onPause saves and hides the
 * canvas and stops its thread; onResume restarts the thread, redraws, and calls showNotify only
 * after a recorded pause. The static instance and handler let the static helpers (dialogs,
 * browser, screen size, ad toggles) reach the last created activity, so onCreate must run before
 * any of them. Subclasses supply back-key handling and currencyReceived, which credits rewards.
 */
package com.garlevel.util;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garlevel.adssdk.AppOnAdActivity;
import com.garlevel.adssdk.videoads.RewardedVideoAd;
import com.garlevel.adssdk.videoads.RewardedVideoAdListener;
import com.garlevel.backgammon.BackgammonCanvas;
import com.garlevel.rewards.RewardCallBack;
import com.garlevel.rewards.RewardEngine;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public abstract class GameActivity extends AppOnAdActivity implements RewardCallBack, RewardedVideoAdListener {

	private DrawView canvas = null;

	private ViewGroup controlsContainer;

	private ImageView img;

	/**
	 * The no-argument Handler binds to the looper of the thread that first initialises this class,
	 * and every posted task here runs on that thread.
	 */
	public static Handler handler = new Handler();

	public static boolean premiumVesion = false;

	/**
	 * Set only by notifyDestroyed; once true, onPause no longer saves the canvas and onResume no
	 * longer calls showNotify.
	 */
	private boolean destroied = false;

	RewardEngine rewardEngine = new RewardEngine();

	String TAG = "";

	public DrawView getCanvas() {
		return canvas;
	}

	/**
	 * Assigned in onCreate; the static helpers dereference it, so calling them before the first
	 * onCreate throws a NullPointerException.
	 */
	private static GameActivity instance;

	public static final String TYPE_SMALL = "small", TYPE_MEDIUM = "normal", TYPE_LARGE = "large";

	public static Handler getHandler() {
		return handler;
	}

	RelativeLayout contentLayout;

	/**
	 * Static, so it outlives an activity instance within the process: it is handed to the new
	 * DrawView in onCreate and then replaced by that view's canvas, and notifyDestroyed casts it
	 * to GameCanvas to shut it down.
	 */
	public static Object savedObject;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Any exception from super.onCreate or the bundle read is swallowed, so the view setup
		// below still runs.
		try {
			super.onCreate(savedInstanceState);
			if (savedInstanceState != null) {
				pendingPublishReauthorization = savedInstanceState.getBoolean(PENDING_ACTION_BUNDLE_KEY);
			}
		} catch (Exception exp) {

		}
		instance = this;

		canvas = new DrawView(this, savedObject);
		savedObject = canvas.getCanvas();

		contentLayout = new RelativeLayout(this);
		setContentView(contentLayout);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		contentLayout.addView(canvas, params);

		// instance was set above, so getInstance() here returns this activity rather than null.
		rewardEngine.checkReward(getInstance(), getInstance(), true);

		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

		// The flag is only ever switched on: a stored "true" sets it, while null or any other
		// value leaves the static unchanged.
		String value = (String) GlobalStorage.getInstance().getValue("premium");
		if ((value != null) && value.equals("true")) {
			premiumVesion = true;
		}

	}

	/**
	 * Returns true whenever the device is online and the page is opened, even if the like was
	 * already rewarded; 300 is credited only on the first call, from a new thread after a
	 * two-second sleep, so currencyReceived runs off the handler thread.
	 */
	public boolean doFaceBookLike() {
		if (apponAds.isOnline()) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://m.facebook.com/examplestudio"));
			startActivity(intent);
			if (!isFBLiked()) {
				// The flag is stored before the reward thread starts, so a second tap during the
				// delay cannot grant a second reward.
				GlobalStorage.getInstance().addValue("FBLike", "true");
				Runnable rewardTask = new Runnable() {

					@Override
					public void run() {
						try {
							Thread.sleep(2000);

						} catch (Exception e) {
						}

						currencyReceived(300);

					}
				};

				Thread thread = new Thread(rewardTask);
				thread.start();

			}

			return true;
		} else {
			showToast("Check your network settings.");
			return false;
		}
	}

	public boolean isFBLiked() {
		return (GlobalStorage.getInstance().getValue("FBLike") != null);
	}

	public static void showOfferWall() {
		// The listener is set before showing, so the ad's callbacks reach the last created
		// activity.
		RewardedVideoAd.getInstance().setListener(getInstance());
		RewardedVideoAd.getInstance().showRewardedAd();
	}

	public static GameActivity getInstance() {
		return instance;
	}

	public void print(int h[], int s[]) {
		StringBuffer stringBuffer = new StringBuffer();
		for (int i = 0; i < s.length; i++) {
			stringBuffer.append("{" + h[i] + "," + s[i] + "},");
		}

	}

	public static void callBrowser(String url) {
		Intent browsingIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		getInstance().startActivity(browsingIntent);
	}

	public void destory() {
		SoundManager.getInstance().destroySound();
	}

	public static int getHeight() {
		return getInstance().getWindowManager().getDefaultDisplay().getHeight();
	}

	public static int getWidth() {
		return getInstance().getWindowManager().getDefaultDisplay().getWidth();
	}

	public static WindowManager getManager() {
		return getInstance().getWindowManager();
	}

	public static void showInfoAlert(String message) {
		final String msg = message;

		// The dialog is built inside the posted task, so it uses whatever instance holds when the
		// task runs, not when this method is called.
		handler.post(new Runnable() {

			public void run() {

				AlertDialog.Builder builder = new AlertDialog.Builder(instance);
				builder.setTitle("Information");
				builder.setMessage(msg);
				builder.setCancelable(true);
				builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
				builder.create().show();
			}
		});

	}

	private boolean isForground = false;

	public boolean isInForground() {
		return isForground;
	}

	public boolean OnHomeKeyPressed = false;
	public static boolean isAddPresent = false;

	@Override
	protected void onPause() {
		super.onPause();

		if ((canvas != null) && !destroied) {
			wasPaused = true;
			savedObject = canvas.getCanvas();

			canvas.getCanvas().hideNotify();

			wasScreenOn = false;
		}
		// As written here this check returns false, so OnHomeKeyPressed is set only if a subclass
		// overrides it.
		if (isApplicationSentToBackground(this)) {
			OnHomeKeyPressed = true;
		}
		// The drawing thread is stopped on every pause, including after notifyDestroyed.
		if (canvas != null) {
			canvas.threadStop();
		}
		isForground = false;
	}

	public boolean isApplicationSentToBackground(final Context context) {
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Because wasScreenOn is set true just above, the condition below depends only on
		// wasPaused and destroied.
		wasScreenOn = true;
		checkTapJoyPoints();
		if (wasPaused && !destroied && wasScreenOn) {
			// One particular game state of BackgammonCanvas turns ads off on resume.
			if (BackgammonCanvas.getInstance().getGamestate() == 39) {
				disableAdvertise();
			}

			canvas.getCanvas().showNotify();

			wasPaused = false;
			refreshView();
		}
		// Runs on every resume, so after a recorded pause the view is invalidated twice.
		refreshView();

		if (canvas != null) {
			Log.v("SWAROOP", "On Resume " + canvas.isSurfaceCreated());
			canvas.threadStart();
		} else {
			Log.v("SWAROOP", "Canvas is null ");
		}
		isForground = true;
	}

	public void refreshView() {
		handler.post(new Runnable() {

			public void run() {
				// canvas is dereferenced when the task runs, so posting before onCreate has built
				// it would fail.
				canvas.invalidate();
			}
		});
	}

	public static void enableAdvertise() {
		// The low and medium resource directories always disable ads, and the premium check is
		// only reached for other directories.
		if (Resources.getResDirectory().equals("lres") || Resources.getResDirectory().equals("mres")) {
			disableAdvertise();
		} else {
			if (premiumVesion) {
				return;
			}

			handler.post(new Runnable() {

				public void run() {

				}
			});
		}

	}

	public static void disableAdvertise() {

		handler.post(new Runnable() {

			public void run() {

			}
		});

	}

	/**
	 * Each broadcast first stops sound; only ACTION_USER_PRESENT sets wasScreenOn true, and it
	 * calls showNotify only when OnHomeKeyPressed is false.
	 */
	public class ScreenReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			SoundManager.getInstance().stopSoundAndMusic();

			String action = intent.getAction();
			SoundManager.getInstance().stopSound();
			if (action.equals(Intent.ACTION_SCREEN_OFF)) {
				wasScreenOn = false;
				SoundManager.getInstance().stopSoundAndMusic();
			} else if (action.equals(Intent.ACTION_SCREEN_ON)) {
				wasScreenOn = false;

				SoundManager.getInstance().stopSoundAndMusic();
			} else if (action.equals(Intent.ACTION_USER_PRESENT)) {
				wasScreenOn = true;
				if (!OnHomeKeyPressed) {
					BackgammonCanvas.getInstance().showNotify();
				}
			}
		}
	}

	public static boolean wasScreenOn = true;

	PowerManager pm;
	public static boolean wasPaused = false;

	/**
	 * Order matters: sounds stop, destroied is set so lifecycle callbacks skip the canvas, the
	 * saved canvas is shut down, then after a one-second sleep on the calling thread the activity
	 * finishes and the process is killed, which also resets every static field.
	 */
	public void notifyDestroyed() {

		destory();

		destroied = true;

		if (savedObject != null) {
			GameCanvas thisCanvas = (GameCanvas) savedObject;
			thisCanvas.shutDown();

		}

		wasPaused = false;

		try {
			Thread.sleep(1000);
		} catch (Exception exp) {

		}
		finish();
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * Returns the id stored under "uid", creating a random UUID on first use and storing it so
	 * later calls return the same value; the finally block supplies a timestamp id if generation
	 * threw.
	 */
	public String getIMEINumber() {
		String uniqueId = (String) GlobalStorage.getInstance().getValue("uid");

		try {
			if (uniqueId == null) {
				UUID uuid = UUID.randomUUID();
				uniqueId = uuid.toString();
				if (uniqueId != null) {
					GlobalStorage.getInstance().addValue("uid", uniqueId);
				}
			}
		} catch (Exception e) {
		} finally {
			// fall back to a timestamp based id when no UUID could be stored
			if (uniqueId == null) {
				uniqueId = "" + System.currentTimeMillis();
				GlobalStorage.getInstance().addValue("uid", uniqueId);
			}
		}
		Log.v("UUID", "id: " + uniqueId);
		return uniqueId;

	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Requests a 32-bit RGBA window surface once the window exists.
		this.getWindow().setFormat(PixelFormat.RGBA_8888);
	}

	@Override
	public abstract void onBackPressed();

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

	/**
	 * It will be called when we are getting
	 * reward
	 **/

	public abstract void currencyReceived(int quantity);

	private static boolean failedToLoadLeadderboardAd = false;

	private final List<String> PERMISSIONS = Arrays.asList(new String[] { "publish_actions" });

	private final String PENDING_PUBLISH_KEY = "pendingPublishReauthorization";
	/**
	 * Restored in onCreate from the saved bundle under PENDING_ACTION_BUNDLE_KEY; stays false on a
	 * fresh start.
	 */
	private boolean pendingPublishReauthorization = false;
	private final String PENDING_ACTION_BUNDLE_KEY = "com.facebook.samples.hellofacebook:PendingAction";

	public void setupTapJoy() {

	}

	private void checkTapJoyPoints() {

	}

	private void resetAdMobAds() {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

}
