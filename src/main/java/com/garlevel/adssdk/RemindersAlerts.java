/*
 * Posts a reminder notification when an alarm broadcast arrives, then schedules the next alarm.
 * onReceive initializes GlobalStorage and asks RewardEngine whether a reward is due. It passes the
 * answer to showAlert, which reloads the stored switches, picks a message, posts the notification
 * and calls resetAlarm with the stage read from the intent extra. Every stage is scheduled under
 * request code 0, so a new alarm replaces the pending one and cancelAlarms clears whichever one is
 * set. The message and switches live in static fields shared by every receiver instance.
 */
package com.garlevel.adssdk;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.garlevel.backgammon.R;
import com.garlevel.rewards.RewardCallBack;
import com.garlevel.rewards.RewardEngine;
import com.garlevel.util.GlobalStorage;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Random;

public class RemindersAlerts extends BroadcastReceiver {

	// An ID used to post the notification.
	private static final int MY_NOTIFICATION_ID = 0;
	/**
	 * Key of the stage string ("1st", "2nd" or "3rd") that resetAlarm writes and showAlert reads
	 * back.
	 */
	private static final String EXTRA_DATA_ID = "reminderdata";
	private static final String CHANNEL_ID = "reminders";

	private static String MESSAGE = "Enemies are approaching! Your bunker needs you.";

	/**
	 * Copies three stored strings into static switches. Only "true" or "false", in any case,
	 * changes a switch; a missing key or other text keeps the current value. Any exception, such
	 * as a stored value that is not a String, is swallowed and leaves the later keys unread.
	 */
	public void reteriveSoundSettings() {

		try {
			String sound = (String) GlobalStorage.getInstance().getValue(
					"snd1st");

			if (sound != null && sound.equalsIgnoreCase("true")) {
				AdsConstants.PLAY_SOUND_ON_1ST_ALERT = true;
			} else if (sound != null && sound.equalsIgnoreCase("false")) {
				AdsConstants.PLAY_SOUND_ON_1ST_ALERT = false;
			}

			sound = (String) GlobalStorage.getInstance().getValue(
					"sndxst");

			if (sound != null && sound.equalsIgnoreCase("true")) {
				AdsConstants.PLAY_SOUND_ON_XST_ALERT = true;
			} else if (sound != null && sound.equalsIgnoreCase("false")) {
				AdsConstants.PLAY_SOUND_ON_XST_ALERT = false;
			}

			sound = (String) GlobalStorage.getInstance().getValue(
					"ALARMON");

			if (sound != null && sound.equalsIgnoreCase("true")) {
				AppOnAds.showReminders = true;
			} else if (sound != null && sound.equalsIgnoreCase("false")) {
				AppOnAds.showReminders = false;
			}
		}catch (Exception e) {
		}
	}

	public static Random random = new Random();
	/**
	 * Returns a value from min to max inclusive: n is the range width and the draw's remainder by
	 * n is shifted by min. Example: min 0, max 4 gives n = 5, and a draw of -12 becomes 12, then
	 * 12 % 5 = 2. The outer Math.abs keeps the remainder non-negative even for Integer.MIN_VALUE,
	 * whose absolute value stays negative.
	 */
	public static int getRandomNumber(int min, int max) {
	    random.setSeed(System.currentTimeMillis());
	    int n = max - min + 1;
	    int i = random.nextInt();
	    i = Math.abs(i);
	    i = min + (Math.abs(i%n));
	    return i <=max?i:max;
	}
	/**
	 * starsToShow is the reward from RewardEngine, or -1 when there is none. The method returns at
	 * once when reminders are off. Any failure is printed, and neither the notification nor the
	 * next alarm is set.
	 */
	public void showAlert(Context context, Intent intent, int starsToShow) {

		try {
		    reteriveSoundSettings();
			if (!AppOnAds.showReminders) {
				return;
			}
			Log.v("Timer", "show alert: " + starsToShow);
			if (starsToShow == -1) {
				MESSAGE = AdsConstants.NON_REWARD_BASED_ALERTS_TEXT[getRandomNumber(0, AdsConstants.NON_REWARD_BASED_ALERTS_TEXT.length-1)];
			}else {
				// Caps the reward at 6 and makes it zero-based, so rewards of 1 and up map to
				// DAILY_XP_REWARDS indexes 0 to 5. Example: 9 becomes 6, which gives index 5.
				if(starsToShow > 6) {
					starsToShow = 6;
				}
				
				starsToShow = starsToShow -1;
				MESSAGE = AdsConstants.REWARD_BASED_ALERTS_TEXT[getRandomNumber(0, AdsConstants.REWARD_BASED_ALERTS_TEXT.length-1)];
				MESSAGE = MESSAGE.replaceAll("xx",AdsConstants.DAILY_XP_REWARDS[starsToShow]);
			}

			String  data = null;
			
			  // Without extras, data stays null: the sound rule then needs both switches, and
			  // resetAlarm restarts at stage "1st".
			  if (intent.getExtras()!=null) { 
				  data = intent.getExtras().getString(EXTRA_DATA_ID);
			  }
			 

			// Get the Notification Manager, which should be
			// used
			// to notify the user of the event.
			NotificationManager notificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);

			
			// A tap opens the app's launcher activity in a new task; FLAG_ONE_SHOT lets the
			// PendingIntent fire only once.
			Intent notificationIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
			notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
			
			PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
					notificationIntent, 
					PendingIntent.FLAG_ONE_SHOT|PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);
			
			
			 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				 notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
						 context.getResources().getText(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
			 }
			 NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);

		     builder.setContentText(MESSAGE);

		     builder.setSmallIcon(R.drawable.ic_launcher);

		     builder.setStyle(new NotificationCompat.BigTextStyle().bigText(MESSAGE));

		     builder.setContentTitle(context.getResources().getText(
						R.string.app_name));

			 builder.setAutoCancel(true);


			 builder.setContentIntent(pendingIntent);

		     Notification notification = builder.build();
		     
		    
			
			 Log.v("Timer", "data :" + data);
			 Log.v("Timer", "AdsConstants.PLAY_SOUND_ON_1ST_ALERT: " + AdsConstants.PLAY_SOUND_ON_1ST_ALERT);
			 Log.v("Timer", "AdsConstants.PLAY_SOUND_ON_XST_ALERT: " + AdsConstants.PLAY_SOUND_ON_XST_ALERT);
			 // Sound is added only outside night hours. Stages "2nd" and "3rd" follow the
			 // later-alert switch and "1st" follows the first-alert switch. Any other stage text
			 // gets no sound, and a missing stage needs both switches on.
			 if (!isNight()) {
				 if(data != null) {

					 if (data.equalsIgnoreCase("3rd")) {
						 if (AdsConstants.PLAY_SOUND_ON_XST_ALERT) {
							 notification.defaults |= Notification.DEFAULT_SOUND;
						 }
						 

					 }else if (data.equalsIgnoreCase("2nd")) {
						 if (AdsConstants.PLAY_SOUND_ON_XST_ALERT) {
							 notification.defaults |= Notification.DEFAULT_SOUND;
						 }
					 }else if (data.equalsIgnoreCase("1st")) {
						 if (AdsConstants.PLAY_SOUND_ON_1ST_ALERT) {
							 notification.defaults |= Notification.DEFAULT_SOUND;
						 }
					 }

				 } else {

					 if (AdsConstants.PLAY_SOUND_ON_1ST_ALERT
							 && AdsConstants.PLAY_SOUND_ON_XST_ALERT) {
						 notification.defaults |= Notification.DEFAULT_SOUND;
					 }

				 }
			 }
			 
			 

			// Send the notification.
			// MY_NOTIFICATION_ID allows you to update or cancel the
			// notification later.
			notificationManager.notify(MY_NOTIFICATION_ID,
					notification);

			resetAlarm(false, context, data);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Reads the hour in the default time zone; 23:00 to 10:59 counts as night. Example: 10:45
	 * parses to 10 and is night, while 11:00 is not. A parse failure gives false.
	 */
	private boolean isNight() {
		try {
			float hour = Float.parseFloat(new SimpleDateFormat("HH")
			.format(new Date(System.currentTimeMillis())));

			if (hour >= 23 || hour <= 10) {
				return true;
			}
		}catch (Exception e){}

		return false;
	}

	/**
	 * GlobalStorage must be initialized first because showAlert reads its settings. RewardEngine
	 * replies through one of two callbacks, and "nothing" maps to -1.
	 */
	public  void onReceive(final Context context, final Intent intent) {
		GlobalStorage.getInstance().init(context, false);
		Log.v("Timer", "consider day");
		new RewardEngine().checkReward(new RewardCallBack() {
        	
        	
			@Override
			public void showReward(int reward) {
				showAlert(context, intent, reward);
			}
			
			@Override
			public void nothingRetured() {
				showAlert(context, intent, -1);
			}
		}, 
		context, false);
		
	} 
	
	
	
	 
	/**
	 * PendingIntent matching ignores extras, so this intent with request code 0 matches the alarm
	 * from resetAlarm whatever stage it carries.
	 */
	public static void cancelAlarms(Context context) {
		
		try {
			
			AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
			
			
			PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(context,
					RemindersAlerts.class), PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);
			alarmManager.cancel(pendingIntent);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	
	private static long  timeHold;

	/**
	 * A present user or a missing stage restarts at "1st" after 24 hours 10 minutes. "1st"
	 * schedules "2nd" after 72 hours, and "2nd" or "3rd" schedules "3rd" after 120 hours, so the
	 * last stage repeats every five days. Any other text schedules "2nd", and stage matching here
	 * is case-sensitive.
	 */
	public static void resetAlarm(boolean isUserPresent, Context context, String data) {

		try {
			Log.v("Timer", "alert set: ");

			if (isUserPresent) {
				timeHold = System.currentTimeMillis();
			}else {
				Log.v("Timer", "Alarm: " + (System.currentTimeMillis()-timeHold) + " data: " + data);
				timeHold = System.currentTimeMillis();
			}
			AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			Intent intent = new Intent(context, RemindersAlerts.class);




			if (isUserPresent || data == null) {

				intent.putExtra(EXTRA_DATA_ID, "1st");

				PendingIntent pendingIntent = PendingIntent.getBroadcast(
						context, 0, intent,
						PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);

				// one day and ten minutes
				long millsOfSecond = (24 * 60 + 10) * 60 * 1000l;

				// set fires once, so another alarm exists only if the next alert or a present user
				// schedules it.
				alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()
						+ millsOfSecond, pendingIntent);

			}else {

				boolean is1stData = false;
				if (data != null) {
					is1stData = data.equals("1st");
				}
				boolean is2thData = false;

				if (!is1stData) {
					is2thData = data.equals("2nd") || data
							.equals("3rd");
				}

				if (!is2thData) {

					intent.putExtra(EXTRA_DATA_ID, "2nd");
					PendingIntent pendingIntent = PendingIntent.getBroadcast(
							context, 0, intent,
							PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);
					long millsOfSecond = 72 * 60 * 60 * 1000l;

					alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()
							+ millsOfSecond, pendingIntent);

				} else if (is2thData) {

					intent.putExtra(EXTRA_DATA_ID, "3rd");
					PendingIntent pendingIntent = PendingIntent.getBroadcast(
							context, 0, intent,
							PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);
					long millsOfSecond = 120 * 60 * 60 * 1000l;

					alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()
							+ millsOfSecond, pendingIntent);

				}

			}


		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	

}
