/*
 * Starts a two-player game from the main menu, with an avatar picked for each side. It checks that
 * player 2 is not the computer and plays the game out with the shared playToTheEnd loop. It then
 * returns home to the main menu state 8.
 */
package com.garlevel.backgammon;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class TwoPlayerTest {

	@Test
	public void twoPlayersChooseTheirAvatarsAndPlayAWholeGameAgainstEachOther() throws Exception {
		Device device = CareerTest.mainMenu();
		device.tap(400, 213); // 2 Players
		device.tap(210, 200); // player 1's avatar
		device.tap(590, 200); // player 2's
		device.tap(650, 436); // next: the board selection
		device.tap(650, 431); // play
		assertTrue(device.until(18, 100));
		assertFalse(BackGammonEngine.getInstance().player2.isComputer);
		device.tap(300, 240); // the opening roll
		QuickPlayTest.playToTheEnd(device);
		device.tap(755, 437); // home
		assertTrue(device.until(8, 150));
	}
}
