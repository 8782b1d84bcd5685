package com.garlevel.backgammon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class StartTest {

	@Test
	public void firstLaunchGoesFromTheLogoThroughLanguageAndAvatarToTheMainMenu() throws Exception {
		// No storage folder: a first launch.
		Device device = new Device(null);
		assertTrue(device.until(2, 30));
		device.tap(250, 100); // English
		device.tap(400, 433); // OK
		assertTrue(Constants.ISENGLISH_SELECTED);
		assertEquals(4, BackgammonCanvas.getInstance().getGamestate());
		device.tap(300, 230); // John
		device.tap(400, 420); // OK under the first day's reward
		assertTrue(device.until(8, 150));
		assertEquals("john", Constants.PLAYER1_NAME);

		// a two-player game gives player 1 another avatar; what is saved, and read back on a start, is John
		device.frames(15);
		device.tap(400, 213); // 2 Players
		assertNotEquals("john", Constants.PLAYER1_NAME);
		// saveRMS must write the avatar chosen at the start, not the two-player one now in
		// PLAYER1_NAME; loading it back proves which was saved.
		BackgammonMidlet.getInstance().saveRMS();
		Constants.PLAYER1_NAME = null;
		BackgammonMidlet.getInstance().loadRMS();
		assertEquals("john", Constants.PLAYER1_NAME);
	}
}
