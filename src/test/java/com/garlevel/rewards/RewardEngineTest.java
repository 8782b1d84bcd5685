/*
 * Points the reward engine at a local time server through system properties and reads its answer
 * through a callback. A responder on a local port gives day one on the first check and nothing on
 * a second check the same day. A socket that never replies gives nothing. askDay waits on a latch,
 * since the callback may come on another thread.
 */
package com.garlevel.rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garlevel.stubs.NtpResponder;
import com.garlevel.util.GlobalStorage;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RewardEngineTest {

	@Test
	public void firstRunGivesDayOneAndTheSameDayNothing() throws Exception {
		NtpResponder timeServer = new NtpResponder(0);
		timeServer.start();
		System.setProperty("backgammon.timeserver", "127.0.0.1");
		System.setProperty("backgammon.timeserver.port", "" + timeServer.getPort());
		GlobalStorage.getInstance().init(RuntimeEnvironment.getApplication(), false);
		assertEquals(1, askDay());
		assertEquals(0, askDay());
	}

	@Test
	public void aTimeServerThatNeverAnswersGivesNothing() throws Exception {
		// Binding port 0 on loopback lets the system pick a free port; nothing reads the socket,
		// so requests go unanswered.
		DatagramSocket silent = new DatagramSocket(0, InetAddress.getLoopbackAddress());
		System.setProperty("backgammon.timeserver", "127.0.0.1");
		System.setProperty("backgammon.timeserver.port", "" + silent.getLocalPort());
		GlobalStorage.getInstance().init(RuntimeEnvironment.getApplication(), false);
		assertEquals(0, askDay());
		silent.close();
	}

	@After
	public void forgetTimeServer() {
		// Cleared after each test so the server settings do not reach other tests in the same JVM.
		System.clearProperty("backgammon.timeserver");
		System.clearProperty("backgammon.timeserver.port");
	}

	/** The reward day the engine gives, 0 for nothing. */
	private int askDay() throws InterruptedException {
		// -1 marks no answer; if neither callback runs within 10 seconds the latch assertion fails
		// first.
		final int[] day = { -1 };
		final CountDownLatch answered = new CountDownLatch(1);
		new RewardEngine().checkReward(new RewardCallBack() {
			public void showReward(int rewardNumber) {
				day[0] = rewardNumber;
				answered.countDown();
			}

			public void nothingRetured() {
				day[0] = 0;
				answered.countDown();
			}
		}, RuntimeEnvironment.getApplication(), true);
		assertTrue(answered.await(10, TimeUnit.SECONDS));
		return day[0];
	}
}
