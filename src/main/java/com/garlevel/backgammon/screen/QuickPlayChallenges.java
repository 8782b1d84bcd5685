/*
 * Shows the quick-play difficulty menu and turns a choice into a computer-player mode and a
 * game-state change. loadQuickPlayScreen registers images and a font in ResourceManager slots,
 * builds a ScrollableContainer from the "/quickplaymenu.menuex" layout, sets the localized button
 * texts, and installs an event handler keyed on control ids. keyPressed, paint and update then
 * work on that container and its back button and logo controls, so loadQuickPlayScreen has to run
 * before keyPressed or paint. clearImages frees the menu images once a difficulty is picked.
 */
package com.garlevel.backgammon.screen;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.backgammon.BackgammonCanvas;
import com.garlevel.backgammon.BackgammonMidlet;
import com.garlevel.backgammon.Constants;
import com.garlevel.gtantra.GTantra;
import com.garlevel.localization.BackGammonLocalization;
import com.garlevel.localization.GameTextIds;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.DummyControl;
import com.garlevel.miniframework.controls.ImageControl;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.util.SoundManager;

public class QuickPlayChallenges {

	/**
	 * Shared instance handed out by getInstance and replaceable through setQuickplayScreen; null
	 * until first requested.
	 */
	static QuickPlayChallenges quickplayScreen;
	private ScrollableContainer quickplaycontainer;
	private ImageControl backbutton;
	private DummyControl logoimage;


	/**
	 * Lazily creates the instance on first call and returns the same object afterwards; there is
	 * no synchronization, so concurrent first calls could each create one.
	 */
	public static QuickPlayChallenges getInstance() {

		if (quickplayScreen == null) {
			quickplayScreen = new QuickPlayChallenges();
		}
		return quickplayScreen;
	}

	public ScrollableContainer getquickplaycontainer() {
		return quickplaycontainer;
	}

	public static void setQuickplayScreen(QuickPlayChallenges quickplayScreen) {
		QuickPlayChallenges.quickplayScreen = quickplayScreen;
	}

	/**
	 * Passes the key to the container first so it can move focus or fire a control, then handles
	 * the key code of zero separately.
	 */
	public void keyPressed(int key, int keyCode) {

		getquickplaycontainer().keyPressed(key, keyCode);

		// A key code of zero returns to state 41, the same state the back button (id 12) selects.
		if (keyCode == 0)
			BackgammonCanvas.getInstance().setGamestate(41);

	}

	public void loadQuickPlayScreen() {
		try {
			// Clearing first drops slots left by an earlier screen, so the layout only resolves
			// the indices registered below.
			ResourceManager.getInstance().clear();
			ResourceManager.getInstance().setFontResource(0, BackgammonCanvas.fontverdanabiggest);
			// Only the background is loaded here; the other images are registered as they
			// currently are, and loadImages is what loads them when absent.
			if (Constants.BG_IMAGE.isNull()) {
				Constants.BG_IMAGE.loadImage();
			}			
			ResourceManager.getInstance().setImageResource(0,
					Constants.BG_IMAGE.getImage());
			ResourceManager.getInstance().setImageResource(1,
					Constants.button_PNG.getImage());
			ResourceManager.getInstance().setImageResource(2,
					Constants.button_selection_PNG.getImage());
			ResourceManager.getInstance().setImageResource(3,
					Constants.button_small_PNG.getImage());
			ResourceManager.getInstance().setImageResource(4,
					Constants.i_select_PNG.getImage());
			ResourceManager.getInstance().setImageResource(8,
					Constants.i_back_PNG.getImage());
			ResourceManager.getInstance().setImageResource(9,
					Constants.i_logotext_PNG.getImage());
			// The layout is read from the bundled menu file and given 240 by 320 together with the
			// real screen size and the touch flag.
			quickplaycontainer = Util.loadContainer(GTantra.getFileByteData(
					"/quickplaymenu.menuex",
					BackgammonMidlet.getInstance()), 240, 320,
					Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT,
					Constants.touchPhone);

			// Control id 12 is the back button; the cast assumes the layout defines it as an
			// ImageControl.
			backbutton = (ImageControl) Util
					.findControl(getquickplaycontainer(), 12);
			backbutton.setIcon(Constants.i_back_PNG.getImage());
			((TextControl)Util.findControl(quickplaycontainer, 6)).setText(BackGammonLocalization.getInstance().getVector(GameTextIds.TEXT_ID_Easy));
			((TextControl)Util.findControl(quickplaycontainer, 7)).setText(BackGammonLocalization.getInstance().getVector(GameTextIds.TEXT_ID_Medium));
			((TextControl)Util.findControl(quickplaycontainer, 5)).setText(BackGammonLocalization.getInstance().getVector(GameTextIds.TEXT_ID_Hard));
			logoimage = (DummyControl) Util
					.findControl(getquickplaycontainer(), 13);
			
			logoimage.setBgImage(Constants.i_logotext_PNG.getImage());
			// Ids 5, 6 and 7 each play the selection sound when sound is on, free the menu images,
			// set the matching mode and change state; id 12 goes back to state 41 without freeing
			// images.
			quickplaycontainer
					.setEventManager(new EventManager() {

						public void event(Event e) {

							// A click (touch) on a difficulty moves to state 38; for example,
							// clicking id 7 sets mode 2 and then state 38.
							if (e.getEventId() == EventManager.CONTROL_CLICKED) {
								switch (e.getSource().getId()) {
								case 5:
								{
									if (!SoundManager.getInstance().isSoundOff()) {
										SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
									}
									clearImages();
									ComputerPlayer.setMode(3);
									BackgammonCanvas.getInstance().setGamestate(38);
									break;
								}
								case 6:
								{
									if (!SoundManager.getInstance().isSoundOff()) {
										SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
									}
									clearImages();
									ComputerPlayer.setMode(1);
									BackgammonCanvas.getInstance().setGamestate(38);																	
									break;
								}
								case 7:
								{
									if (!SoundManager.getInstance().isSoundOff()) {
										SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
									}
									clearImages();
									ComputerPlayer.setMode(2);
									BackgammonCanvas.getInstance().setGamestate(38);
									break;
								}
								case 12:
								{
									if (!SoundManager.getInstance().isSoundOff()) {
										SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
									}

									BackgammonCanvas.getInstance().setGamestate(41);

									break;
								}

								}
							}
							
							// Fire on the focused difficulty moves to state 9 instead of 38, with
							// the same id to mode mapping as clicks.
							if (e.getEventId() == EventManager.FIRE_PRESSED) {
								switch (e.getSource().getId()) {
								case 5:
								{
									if (!SoundManager.getInstance().isSoundOff()) {
										SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
									}
									clearImages();
									ComputerPlayer.setMode(3);
									BackgammonCanvas.getInstance().setGamestate(9);
									break;
								}
								case 6:
								{
									if (!SoundManager.getInstance().isSoundOff()) {
										SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
									}
									clearImages();
									ComputerPlayer.setMode(1);
									BackgammonCanvas.getInstance().setGamestate(9);
									break;
								}
								case 7:
								{
									if (!SoundManager.getInstance().isSoundOff()) {
										SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
									}
									clearImages();
									ComputerPlayer.setMode(2);
									BackgammonCanvas.getInstance().setGamestate(9);
									break;
								}
								case 12:
								{
									if (!SoundManager.getInstance().isSoundOff()) {
										SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
									}

									BackgammonCanvas.getInstance().setGamestate(41);

									break;
								}

								}
							}
							
							
						}

					});

		} catch (Exception e) {
			// Any failure while building the screen is only printed, so the container and control
			// fields may be left null or keep their values from an earlier load.
			e.printStackTrace();
		}
		
	}

	
	/**
	 * Loads each menu image only if it is not already loaded, then rebuilds the ResourceManager
	 * slots with the same indices loadQuickPlayScreen uses, 0 to 4, 8 and 9.
	 */
	public void loadImages() {
		if (Constants.button_PNG.isNull()) {
			Constants.button_PNG.loadImage();
		}
		if (Constants.button_selection_PNG.isNull()) {
			Constants.button_selection_PNG.loadImage();
		}
		if (Constants.button_small_PNG.isNull()) {
			Constants.button_small_PNG.loadImage();
		}
		if (Constants.i_select_PNG.isNull()) {
			Constants.i_select_PNG.loadImage();
		}
		if (Constants.i_back_PNG.isNull()) {
			Constants.i_back_PNG.loadImage();
		}
		if (Constants.i_logotext_PNG.isNull()) {
			Constants.i_logotext_PNG.loadImage();
		}
		
		if (Constants.BG_IMAGE.isNull()) {
			Constants.BG_IMAGE.loadImage();
		}
		ResourceManager.getInstance().clear();

		ResourceManager.getInstance().setFontResource(0, BackgammonCanvas.fontverdanabiggest);

		ResourceManager.getInstance().setImageResource(0, Constants.BG_IMAGE.getImage());
		ResourceManager.getInstance().setImageResource(1, Constants.button_PNG.getImage());
		ResourceManager.getInstance().setImageResource(2, Constants.button_selection_PNG.getImage());
		ResourceManager.getInstance().setImageResource(3, Constants.button_small_PNG.getImage());
		ResourceManager.getInstance().setImageResource(4, Constants.i_select_PNG.getImage());
		ResourceManager.getInstance().setImageResource(8, Constants.i_back_PNG.getImage());
		ResourceManager.getInstance().setImageResource(9, Constants.i_logotext_PNG.getImage());
	}

	/**
	 * Releases each loaded menu image and empties the ResourceManager; BG_IMAGE is not cleared
	 * here, so the background stays loaded.
	 */
	public void clearImages() {
		if (!Constants.button_PNG.isNull()) {
			Constants.button_PNG.clear();
		}
		if (!Constants.button_selection_PNG.isNull()) {
			Constants.button_selection_PNG.clear();
		}
		if (!Constants.button_small_PNG.isNull()) {
			Constants.button_small_PNG.clear();
		}
		if (!Constants.i_select_PNG.isNull()) {
			Constants.i_select_PNG.clear();
		}
		if (!Constants.i_back_PNG.isNull()) {
			Constants.i_back_PNG.clear();
		}
		if (!Constants.i_logotext_PNG.isNull()) {
			Constants.i_logotext_PNG.clear();
		}
		ResourceManager.getInstance().clear();
	}

	/**
	 * Called per frame; it also frees the gift box and exit images when they are still loaded from
	 * other screens.
	 */
	public void paint(Canvas c, Paint p) {

		if (!Constants.i_giftbox1_PNG.isNull()) {
			Constants.i_giftbox1_PNG.clear();
		}
		if (!Constants.i_giftbox2_PNG.isNull()) {
			Constants.i_giftbox2_PNG.clear();
		}
		if (!Constants.i_exit_PNG.isNull()) {
			Constants.i_exit_PNG.clear();
		}
		
		// The icon and logo are reassigned every frame so the controls show whatever image the
		// Constants entries hold now, for example after loadImages reloads them.
		backbutton.setIcon(Constants.i_back_PNG.getImage());
		logoimage.setBgImage(Constants.i_logotext_PNG.getImage());

		getquickplaycontainer().paintUI(c, p);
	}
	
	/**
	 * On touch and non-touch phones alike, the back button ends up visible and selectable whenever
	 * it exists; before loading, backbutton is null and nothing happens.
	 */
	public void update() {
		if(!Constants.touchPhone && backbutton != null) {
			backbutton.setVisible(true);
			backbutton.setSelectable(true);
			return;
		}
		
			if(backbutton != null) {
				backbutton.setVisible(true);
				backbutton.setSelectable(true);
			}

	}
	
}
