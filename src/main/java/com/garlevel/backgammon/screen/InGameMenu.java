/*
 * Runs the pause menu shown during a game. loadInGameMenu loads any missing bitmaps and registers
 * them in the shared ResourceManager. It then parses /ingamemenu.menuex, styles the panel, sets
 * the Resume label, syncs the sound and music toggles, and installs the button handler. The
 * Resume, home and replay buttons call clearImages before changing game state. That frees the
 * bitmaps and cleans up the container, so loadInGameMenu must run again before the menu is painted
 * next time.
 */
package com.garlevel.backgammon.screen;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.adssdk.Analytics;
import com.garlevel.backgammon.BackGammonEngine;
import com.garlevel.backgammon.BackgammonCanvas;
import com.garlevel.backgammon.BackgammonMidlet;
import com.garlevel.backgammon.Constants;
import com.garlevel.backgammon.GameType;
import com.garlevel.gtantra.GTantra;
import com.garlevel.localization.BackGammonLocalization;
import com.garlevel.localization.GameTextIds;
import com.garlevel.miniframework.Container;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.ImageControl;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.miniframework.controls.ToggleIconControl;
import com.garlevel.util.SoundManager;

public class InGameMenu {
	private ScrollableContainer ingamemenucontainer;
	private static InGameMenu ingamemenuScreen;

	public ScrollableContainer getIngamemenucontainer() {
		return ingamemenucontainer;
	}

	public static InGameMenu getInstance() {
		if (ingamemenuScreen == null) {
			ingamemenuScreen = new InGameMenu();
		}
		return ingamemenuScreen;
	}

	/**
	 * Each image is loaded only while isNull reports it missing, so repeated calls reuse bitmaps
	 * that are already loaded. The registry is then rebuilt with font 0 and image ids 0 to 9.
	 */
	private void loadImages() {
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

		if (Constants.i_sound_PNG.isNull()) {
			Constants.i_sound_PNG.loadImage();
		}

		if (Constants.i_sound_off_PNG.isNull()) {
			Constants.i_sound_off_PNG.loadImage();
		}

		if (Constants.i_music_png.isNull()) {
			Constants.i_music_png.loadImage();
		}

		if (Constants.i_music_mute_png.isNull()) {
			Constants.i_music_mute_png.loadImage();
		}

		if (Constants.i_home_PNG.isNull()) {
			Constants.i_home_PNG.loadImage();
		}

		if (Constants.i_replay_PNG.isNull()) {
			Constants.i_replay_PNG.loadImage();
		}

		// The shared registry is cleared before filling ids 0 to 9. This way no id left over from
		// another screen, such as the purchase screen's 10 to 12, stays registered.
		ResourceManager.getInstance().clear();

		ResourceManager.getInstance().setFontResource(0,
				BackgammonCanvas.getInstance().fontverdanabig);

		ResourceManager.getInstance().setImageResource(0,
				Constants.button_PNG.getImage());

		ResourceManager.getInstance().setImageResource(1,
				Constants.button_selection_PNG.getImage());
		ResourceManager.getInstance().setImageResource(2,
				Constants.button_small_PNG.getImage());
		ResourceManager.getInstance().setImageResource(3,
				Constants.i_select_PNG.getImage());

		ResourceManager.getInstance().setImageResource(4,
				Constants.i_home_PNG.getImage());
		ResourceManager.getInstance().setImageResource(5,
				Constants.i_sound_PNG.getImage());
		ResourceManager.getInstance().setImageResource(6,
				Constants.i_sound_off_PNG.getImage());

		ResourceManager.getInstance().setImageResource(7,
				Constants.i_replay_PNG.getImage());

		ResourceManager.getInstance().setImageResource(8,
				Constants.i_music_png.getImage());
		ResourceManager.getInstance().setImageResource(9,
				Constants.i_music_mute_png.getImage());

	}

	/**
	 * Releases only the images that are loaded, then cleans up the container and empties the
	 * shared registry. The container field still points to the cleaned-up object until
	 * loadInGameMenu replaces it.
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

		if (!Constants.i_sound_PNG.isNull()) {
			Constants.i_sound_PNG.clear();
		}

		if (!Constants.i_sound_off_PNG.isNull()) {
			Constants.i_sound_off_PNG.clear();
		}

		if (!Constants.i_music_png.isNull()) {
			Constants.i_music_png.clear();
		}

		if (!Constants.i_music_mute_png.isNull()) {
			Constants.i_music_mute_png.clear();
		}

		if (!Constants.i_home_PNG.isNull()) {
			Constants.i_home_PNG.clear();
		}

		if (!Constants.i_replay_PNG.isNull()) {
			Constants.i_replay_PNG.clear();
		}
		ingamemenucontainer.cleanup();
		ResourceManager.getInstance().clear();

	}

	/**
	 * These controls are looked up by id each time loadInGameMenu runs, and they are reassigned on
	 * every load.
	 */
	private ToggleIconControl music_on_off;
	private ToggleIconControl sound_on_off;
	private ImageControl restart_button;
	private Container parent_container;

	public void loadInGameMenu() {
		loadImages();
		try {
			// Uses a 240x320 layout size and the device's touchPhone flag, unlike the purchase
			// screen, which always passes true.
			ingamemenucontainer = Util.loadContainer(
					GTantra.getFileByteData("/ingamemenu.menuex",
							BackgammonMidlet.getInstance()), 240, 320,
					Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT,
					Constants.touchPhone);

			Container ingamemenucontainer1 = (Container) Util.findControl(
					ingamemenucontainer, 6);
			ingamemenucontainer1.setBgColor(0xcc000000);
			ingamemenucontainer1.setSelectionBgColor(0xcc000000);
			ingamemenucontainer1.setBorderColor(0xcc000000);
			ingamemenucontainer1.setSelectionBorderColor(0xcc000000);

			((TextControl) Util.findControl(ingamemenucontainer, 2))
					.setText(BackGammonLocalization.getInstance().getVector(GameTextIds.TEXT_ID_Resume));
			sound_on_off = (ToggleIconControl) Util.findControl(
					ingamemenucontainer, 5);
			music_on_off = (ToggleIconControl) Util.findControl(
					ingamemenucontainer, 8);
			restart_button = (ImageControl) Util.findControl(
					ingamemenucontainer, 7);
			parent_container = (Container) Util.findControl(
					ingamemenucontainer, 3);
			// The test uses != on strings, so it compares object identity and not content. Unless
			// TEXT_FOR_BOARD_SELECTION is the very same object returned for Select Board, the
			// restart control is removed from panel 3 and the layout is realigned. The home button
			// repeats the same test.
			if (Constants.TEXT_FOR_BOARD_SELECTION != BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Select_Board)) {
				parent_container.removeChildren(restart_button);
				Util.reallignContainer(ingamemenucontainer);
			}
			
			// Each toggle is set from the current sound or music off flag only when the menu
			// loads.
			sound_on_off.setIsToggleSelected(SoundManager.getInstance()
					.isSoundOff());
			music_on_off.setIsToggleSelected(SoundManager.getInstance()
					.isMusicOff());

			ingamemenucontainer.setEventManager(new EventManager() {
				@Override
				public void event(Event event) {
					if (event.getEventId() == EventManager.FIRE_PRESSED) {

						switch (event.getSource().getId()) {
						// Resume frees the menu's images, sets the engine's softkeypressed to -1
						// and returns the game to state 18.
						case 2:
							if (!SoundManager.getInstance().isSoundOff()) {
								SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
							}
							clearImages();
							BackGammonEngine.getInstance().softkeypressed = -1;
							BackgammonCanvas
									.getInstance()
									.setGamestate(18);

							if (BackGammonEngine.getInstance().getEngineState() == 30) {
								BackGammonEngine.getInstance().setEngineState(30);
							}
							break;
						// The home target follows the same identity test used at load. It goes to
						// state 11 when the restart control was removed, and to state 41
						// otherwise.
						case 4:

							if (!SoundManager.getInstance().isSoundOff()) {
								SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
							}
							clearImages();
							if (Constants.TEXT_FOR_BOARD_SELECTION != BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Select_Board)) {
								BackgammonCanvas
										.getInstance()
										.setGamestate(11);
							} else {
								BackgammonCanvas
										.getInstance()
										.setGamestate(41);
							}
							break;

						// The click plays before the toggle. So it is heard when switching sound
						// off, and silent when switching it back on.
						case 5:
							if (!SoundManager.getInstance().isSoundOff()) {
								SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
							}
							SoundManager.getInstance().soundSwitchToggle();
							break;
						// The retry is sent to Analytics only when the game is single-player and
						// not two-player. The game state then always becomes 6.
						case 7:
							if (!SoundManager.getInstance().isSoundOff()) {
								SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
							}
							clearImages();
							if (GameType.SINGLE_PLAYER && !GameType.TWO_PLAYER) {
								// GA
								Analytics.retryQuickPlayMode(ComputerPlayer
										.getMode());
							}
							BackgammonCanvas.getInstance().setGamestate(6);
							break;
						// The click depends on the sound flag, not the music flag, so it plays
						// even while music is off.
						case 8:
							if (!SoundManager.getInstance().isSoundOff()) {
								SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
							}
							SoundManager.getInstance().musicSwitchToggle();
							break;
						}

					}
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Painting is skipped in state 11, one of the states the home button switches to right after
	 * clearImages has cleaned up the container.
	 */
	public void paint(Canvas canvas, Paint paint) {

		if (BackgammonCanvas.getInstance().getGamestate() != 11) {
			ingamemenucontainer.paintUI(canvas, paint);

		}

	}

	public void update() {

	}

}
