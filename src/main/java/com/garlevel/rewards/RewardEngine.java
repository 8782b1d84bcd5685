/*
 * Decides on a background thread whether a daily reward is due, using NTP server time instead of
 * the device clock. checkReward loads the stored day counter and starts a thread running run().
 * run loads the previously stored server time, then fetches the new one. It then reports nothing,
 * or passes the day counter to showReward after incrementing it when a new day has begun. Storage
 * writes happen only when updateDatabase is true.
 */
package com.garlevel.rewards;

import android.content.Context;

import com.garlevel.util.GlobalStorage;

import java.net.InetAddress;
import java.sql.Date;
import java.time.Duration;
import java.util.Calendar;

import org.apache.commons.net.ntp.NTPUDPClient;
import org.apache.commons.net.ntp.NtpV3Packet;
import org.apache.commons.net.ntp.TimeInfo;

public class RewardEngine implements Runnable {

	private static String ENTRY_FOR_STORING_SERVER_TIME = "REWARD_TIME_SERVER";
	private static String ENTRY_FOR_STORING_DAY_SERVER = "ENTRY_FOR_STORING_DAY_SERVER";

	private static String ENTRY_FOR_STORING_DAY_COUNTER = "ENTRY_FOR_STORING_DAY_COUNTER";

	/**
	 * -1 means no counter is stored yet.
	 */
	private int daysCounter = 1;

	public static final int MAX_REWARDS_DAYS = 6;

	private long serverStoredDate = -1;
	private int serverStoredDayOfMonth = -1;

	private long currentServerDate = -1;

	private Context conext;
	RewardCallBack callBack;

	public static final String TIME_SERVER = "time-a.nist.gov";

	/**
	 * Limits callback.showReward to one call per engine instance.
	 */
	private boolean isRewardShown = false;
	private static Object sync = new Object();

	public RewardEngine() {

	}

	/**
	 * Returns at once, and the result reaches callBack from the new thread. If parsing the stored
	 * counter throws, no thread starts and the callback is never called.
	 */
	public void checkReward(RewardCallBack callBack, Context conext, boolean updateDatabase) {
		this.updateDatabase = updateDatabase;
		this.callBack = callBack;
		this.conext = conext;

		try {

			daysCounter = -1;

			if (GlobalStorage.getInstance().getValue(ENTRY_FOR_STORING_DAY_COUNTER) != null) {
				daysCounter = Integer.parseInt((String) GlobalStorage.getInstance()
						.getValue(ENTRY_FOR_STORING_DAY_COUNTER));
				System.out.println("globle day counter: ###############");
				System.out.println("globle day counter: " + daysCounter);
			}

			Thread rewardCheck = new Thread(this);
			rewardCheck.start();

		} catch (Exception e) {

		}
	}

	private boolean updateDatabase = false;

	/**
	 * Stored values are read before being overwritten, so run compares the new time with the
	 * previous check's time.
	 */
	private void storeAndUpdateDatesFromServer() throws Exception {

		if(GlobalStorage.getInstance().getValue(ENTRY_FOR_STORING_SERVER_TIME) != null)
		{
			serverStoredDate = Long.parseLong((String) GlobalStorage.getInstance().getValue(ENTRY_FOR_STORING_SERVER_TIME));
			
			serverStoredDayOfMonth = Integer.parseInt((String) GlobalStorage.getInstance().getValue(ENTRY_FOR_STORING_DAY_SERVER));
		}
		

		// The system properties backgammon.timeserver and backgammon.timeserver.port can override
		// the host and port, and the request waits at most five seconds.
		InetAddress inetAddress = InetAddress.getByName(System.getProperty("backgammon.timeserver", TIME_SERVER));
		NTPUDPClient client = new NTPUDPClient();
		client.setDefaultTimeout(Duration.ofSeconds(5));
		TimeInfo timeInfo;
		try {
			timeInfo = client.getTime(inetAddress, Integer.getInteger("backgammon.timeserver.port", NtpV3Packet.NTP_PORT));
		} finally {
			client.close();
		}

		// The server's transmit timestamp, in epoch milliseconds.
		long currentServerDateLong = timeInfo.getMessage().getTransmitTimeStamp().getTime();

		currentServerDate = currentServerDateLong;
		int currentDayOFMonth = getDay(currentServerDateLong);

		if (updateDatabase) {

			GlobalStorage.getInstance().addValue(ENTRY_FOR_STORING_SERVER_TIME, currentServerDate + "");
			GlobalStorage.getInstance().addValue(ENTRY_FOR_STORING_DAY_SERVER, currentDayOFMonth + "");

		}

	}

	@Override
	public void run() {

		try {
			storeAndUpdateDatesFromServer();

		} catch (Exception e) {

			System.out.println("======================================");
			e.printStackTrace();

			if (callBack != null) {
				callBack.nothingRetured();
			}
			return;
		}

		// With no stored counter the first reward is day 1. With no callback, execution continues
		// to the comparison below.
		if (daysCounter == -1) {

			if (currentServerDate != -1) {
				daysCounter = 1;
				if (updateDatabase) {
					GlobalStorage.getInstance().addValue(ENTRY_FOR_STORING_DAY_COUNTER, daysCounter + "");
				}
			}

			if (callBack != null) {
				if (daysCounter != -1) {
					showReward();
					return;
				}
			}

		}

		if (currentServerDate != -1) {
			if (serverStoredDate != -1) {

				int currentDayOfMonth = getDay(currentServerDate);

				// Example: stored 10:00 on the 10th and now 18:00 the same day, under 86,400,000
				// ms apart, so nothing is due. At 01:00 on the 11th the day differs and the
				// counter increments.
				if (serverStoredDayOfMonth == currentDayOfMonth && currentServerDate - serverStoredDate < 24L * 60 * 60 * 1000) {
					// No Update required
					if (callBack != null) {

						callBack.nothingRetured();
					}
					return;
				}

				if (currentServerDate <= serverStoredDate) {
					// User tries to cheat
					if (callBack != null) {

						callBack.nothingRetured();
					}
					return;
				}

				daysCounter++;
				if (updateDatabase) {
					GlobalStorage.getInstance().addValue(ENTRY_FOR_STORING_DAY_COUNTER, daysCounter + "");
				}

			}
		}

		if (callBack != null) {
			if (daysCounter != -1) {
				showReward();
			} else {
				callBack.nothingRetured();
			}

		}
	}

	/**
	 * Day of month in the device's default time zone.
	 */
	private int getDay(long currentServerDateLong) {
		Date resultdate = new Date(currentServerDateLong);

		Calendar scalendar = Calendar.getInstance();
		scalendar.setTime(resultdate);

		return scalendar.get(Calendar.DAY_OF_MONTH);

	}

	private synchronized void showReward() {

		synchronized (sync) {
			if (!isRewardShown) {
				callBack.showReward(daysCounter);
				isRewardShown = true;
			}
		}
	}

}
