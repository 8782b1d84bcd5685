/*
 * Loads the board and checker graphics from the app's assets and checks the 24 point rectangles of
 * frame 0. They form two facing rows of twelve, and a tap at each centre finds only that point. No
 * two overlap, and each is tall enough for fifteen stacked checkers.
 */
package com.garlevel.gtantra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.garlevel.util.Util;

@RunWith(RobolectricTestRunner.class)
public class BoardGeometryTest {

	private static GTantra load(String name) {
		GTantra gt = new GTantra();
		gt.Load(GTantra.getFileByteData(name, RuntimeEnvironment.getApplication()), true);
		return gt;
	}

	@Test
	public void pointsFormTwoRowsOfTwelveThatTapsFindAndThatHoldFifteenCheckers() {
		GTantra bg = load("/bg.GT");
		int[][] r = new int[24][4];
		for (int i = 0; i < 24; i++)
			bg.getCollisionRect(0, r[i], i);
		int coinH = load("/coin_selection.GT").getFrameHeight(1); // Constants.RED_COIN
		for (int i = 0; i < 24; i++) {
			// Points 0 to 11 share point 0's top and 12 to 23 share point 12's; point 23 - i has
			// point i's x, so the rows face each other.
			assertEquals(r[i < 12 ? 0 : 12][1], r[i][1]);
			assertEquals(r[23 - i][0], r[i][0]);
			if (i < 12)
				assertTrue(r[i][1] > r[23 - i][1] + r[23 - i][3]);
			// Fifteen fit if one full height plus fourteen steps of twice a tenth of it fit; for a
			// height of 30 that is 30 + 14 * 6 = 114.
			assertTrue(coinH + 14 * ((coinH / 10) * 2) <= r[i][3]);
			for (int j = 0; j < 24; j++) {
				boolean tapped = Util.isRectCollision(r[j][0], r[j][1], r[j][2], r[j][3], r[i][0] + r[i][2] / 2, r[i][1] + r[i][3] / 2, 1, 1);
				assertEquals(i == j, tapped);
				assertFalse(i != j && r[i][0] < r[j][0] + r[j][2] && r[j][0] < r[i][0] + r[i][2] && r[i][1] < r[j][1] + r[j][3] && r[j][1] < r[i][1] + r[i][3]);
			}
		}
		// Point 0 is right of point 11, so indices grow leftward along that row.
		assertTrue(r[0][0] > r[11][0]);
	}
}
