/*
 * Buys board 2 from the quick-play board selection. With 2100 chips it is refused by a toast of
 * localised string 85 and no dialog. With 3500 the confirmation dialog's positive button takes
 * 3000 and marks the board as bought both in BoardSelection and in GlobalStorage.
 */
package com.garlevel.backgammon;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.garlevel.backgammon.screen.BoardSelection;
import com.garlevel.util.GlobalStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class BoardTest {

	@Test
	public void aBoardIsRefusedForTooFewChipsAndBoughtWithEnough() throws Exception {
		Device d = CareerTest.mainMenu();
		d.tap(400, 147); // quick play
		d.tap(400, 178); // easy: the board selection
		int toasts = ShadowToast.shownToastCount();
		d.tap(248, 244); // buy board 2 (3000) with 2100
		assertEquals(toasts + 1, ShadowToast.shownToastCount());
		assertEquals(BackgammonCanvas.getLocalizationvector(85), ShadowToast.getTextOfLatestToast());
		assertNull(d.dialog());
		assertEquals(2100, Constants.PLAYER1_MONEY);
		Constants.PLAYER1_MONEY = 3500;
		d.tap(248, 244);
		((AlertDialog) d.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		d.frames(1);
		// 3500 minus the board's 3000 leaves 500.
		assertEquals(500, Constants.PLAYER1_MONEY);
		// Only the first and third entries are non-zero; the third, for the board just bought,
		// holds 2.
		int[] bought = { 1, 0, 2, 0, 0, 0 };
		assertArrayEquals(bought, BoardSelection.getInstance().board_state);
		assertArrayEquals(bought, (int[]) GlobalStorage.getInstance().getValue("BoardState"));
	}
}
