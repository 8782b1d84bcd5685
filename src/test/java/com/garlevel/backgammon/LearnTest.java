/*
 * Pages through the learn basics with next, back and a tap on the board, checking
 * Constants.BASIC_CASES after each. It then enters the rules and skips them to the learn menu
 * (12). There, back from the rules screen stays in 12, and a second back reaches the main menu
 * (8).
 */
package com.garlevel.backgammon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class LearnTest {

	@Test
	public void theBasicsPageByPageLeadToTheRulesWhoseSkipAndBackReturnToTheMenus() throws Exception {
		Device d = CareerTest.mainMenu();
		d.tap(400, 345); // learn
		d.tap(400, 197); // basics
		for (int page = 1; page <= 8; page++) {
			d.tap(772, 452); // next
			assertEquals(page, Constants.BASIC_CASES);
		}
		d.tap(28, 452); // back a page
		assertEquals(7, Constants.BASIC_CASES);
		// From page 7 the board tap advances to page 8, so the next tap passes the last page.
		d.tap(300, 240); // a tap on the board: next
		d.tap(772, 452); // after the last page: the rules
		assertTrue(Constants.IS_RULES_SElECTED);
		d.tap(300, 348); // OK
		d.tap(300, 348);
		assertEquals(1, Constants.RULE_CASES);
		d.tap(772, 452); // skip
		assertEquals(12, BackgammonCanvas.getInstance().getGamestate());
		d.tap(400, 273); // rules
		d.back();
		assertEquals(12, BackgammonCanvas.getInstance().getGamestate());
		d.back();
		assertEquals(8, BackgammonCanvas.getInstance().getGamestate());
	}
}
