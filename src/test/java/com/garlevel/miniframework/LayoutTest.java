/*
 * Loads menu layouts from the .menuex assets at their design sizes, scaled to an 800 by 480
 * screen. It taps control centres with press and release pairs and records each event as
 * eventId:sourceId. The checks cover which controls send events, silence from hidden or
 * unselectable ones, a toggle's icon swap, the loading screen's animation events, and finding
 * nested controls. The resource manager singleton is emptied before each test, so no test sees
 * images set by another.
 */
package com.garlevel.miniframework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.garlevel.miniframework.controls.ToggleIconControl;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LayoutTest {

	/**
	 * Events in arrival order; tests compare the whole list, so an extra or repeated event fails
	 * them.
	 */
	private final ArrayList<String> events = new ArrayList<String>();

	@Before
	public void emptySlots() {
		ResourceManager.setInstance(null);
	}

	private ScrollableContainer load(String name, int designW, int designH) throws Exception {
		// The path is relative to the working directory, so tests must run from the project's
		// root.
		ScrollableContainer root = Util.loadContainer(Files.readAllBytes(Paths.get("src/main/assets", name + ".menuex")),
				designW, designH, 800, 480, true);
		// Every event reaches record unless a test sets its own manager.
		root.setEventManager(this::record);
		return root;
	}

	private void record(Event e) {
		events.add(e.getEventId() + ":" + e.getSource().getId());
	}

	private static int[] centre(Control c) {
		// Starts at the centre in the control's own coordinates, then adds the x and y of it and
		// each ancestor up to the root. For example, width 40 at x 10 inside a container at x 100
		// gives 20 + 10 + 100 = 130.
		int[] p = { c.width / 2, c.height / 2 };
		for (; c != null; c = c.parent) {
			p[0] += c.x;
			p[1] += c.y;
		}
		return p;
	}

	private static void tap(ScrollableContainer root, int id) {
		int[] p = centre(Util.findControl(root, id));
		root.pointerPressed(p[0], p[1]);
		root.pointerReleased(p[0], p[1]);
	}

	@Test
	public void eachHandledControlSendsItsScreensEventOnATap() throws Exception {
		// Each row gives the layout, its design width and height, the event id its handled
		// controls send, and those controls' ids; tapping control 5 of quickplaymenu, for example,
		// must give exactly "0:5".
		Object[][] layouts = { { "mainmenu", 240, 320, 4, new int[] { 5, 6, 7, 11, 12, 13, 14, 15, 16, 18, 19 } },
				{ "quickplaymenu", 240, 320, 0, new int[] { 5, 6, 7, 12 } }, { "learnmenu", 240, 320, 4, new int[] { 6, 7, 12 } },
				{ "carriermenu", 240, 320, 4, new int[] { 6, 7, 12 } }, { "avatarselection", 240, 320, 0, new int[] { 4, 5, 10 } },
				{ "doubleoffer", 240, 320, 4, new int[] { 10, 11 } }, { "ingamemenu", 240, 320, 4, new int[] { 2, 4, 5, 7, 8 } },
				{ "learnpopup", 400, 240, 4, new int[] { 2 } }, { "xp", 480, 320, 4, new int[] { 17, 45, 51, 75 } },
				{ "shop", 360, 640, 4, new int[] { 5, 9, 13, 22, 26 } },
				{ "board_selection2", 1280, 800, 4, new int[] { 10, 16, 22, 28, 50, 55, 57, 64, 53, 6, 12, 18, 24 } },
				{ "languageexport", 1280, 800, 4, new int[] { 2, 5, 8, 11, 16, 19, 15 } } };
		for (Object[] layout : layouts) {
			for (int id : (int[]) layout[4]) {
				events.clear();
				// A fresh load for each control, so state left by one tap cannot affect the next.
				ScrollableContainer root = load((String) layout[0], (Integer) layout[1], (Integer) layout[2]);
				// The root is cleaned up as soon as its event arrives, and the list must still
				// hold exactly that one event.
				root.setEventManager(e -> {
					record(e);
					root.cleanup();
				});
				tap(root, id);
				assertEquals(layout[0] + " " + id, Arrays.asList(layout[3] + ":" + id), events);
			}
		}
	}

	@Test
	public void hiddenOrUnselectableControlsGetNoEvent() throws Exception {
		ScrollableContainer menu = load("mainmenu", 240, 320);
		Util.findControl(menu, 12).setSelectable(false);
		Util.findControl(menu, 6).setVisible(false);
		tap(menu, 12);
		tap(menu, 6);
		// Both taps land on the controls, yet neither sends an event.
		assertEquals(0, events.size());
	}

	@Test
	public void toggleFlipsAndShowsItsOffIcon() throws Exception {
		// Solid red goes in image slot 5 and green in slot 6, so the pixel at the toggle's centre
		// tells which one is drawn.
		Bitmap on = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888), off = on.copy(Bitmap.Config.ARGB_8888, true);
		on.eraseColor(Color.RED);
		off.eraseColor(Color.GREEN);
		ResourceManager.getInstance().setImageResource(5, on);
		ResourceManager.getInstance().setImageResource(6, off);
		ScrollableContainer menu = load("mainmenu", 240, 320);
		ToggleIconControl sound = (ToggleIconControl) Util.findControl(menu, 11);
		sound.setIsToggleSelected(false);
		int[] p = centre(sound);
		Bitmap screen = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
		// Starting unselected, the first tap must show slot 6's green and the second flips back to
		// slot 5's red.
		for (int colour : new int[] { Color.GREEN, Color.RED }) {
			tap(menu, 11);
			menu.paintUI(new Canvas(screen), new Paint());
			assertEquals(colour, screen.getPixel(p[0], p[1]));
		}
	}

	@Test
	public void loadingScreenSendsStartAnimationOverEachTimeItIsShown() throws Exception {
		ScrollableContainer loading = load("loading", 240, 320);
		Canvas canvas = new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888));
		for (int shown = 0; shown < 2; shown++) {
			events.clear();
			// Prepared before each showing; ten painted frames must give event 5 from control 4
			// and then from 7, in that order, both times.
			Util.prepareDisplay(loading);
			for (int frame = 0; frame < 10; frame++) {
				loading.paintUI(canvas, new Paint());
			}
			assertEquals(Arrays.asList("5:4", "5:7"), events);
		}
	}

	@Test
	public void findControlFindsNestedIds() throws Exception {
		ScrollableContainer languages = load("languageexport", 1280, 800);
		// Id 0 finds the root itself; control 2's parent is control 1, so the search reaches below
		// the top level.
		assertSame(languages, Util.findControl(languages, 0));
		assertEquals(21, Util.findControl(languages, 21).getId());
		assertSame(Util.findControl(languages, 1), Util.findControl(languages, 2).parent);
	}
}
