/*
 * Builds and runs the career menu screen, a lazily created shared instance whose layout is read
 * from "/carriermenu.menuex" and scaled from 240x320 to the screen size. loadImages loads any
 * missing menu images and fills the ResourceManager slot table; loadCarrierMenuScreen refills that
 * table, builds the container and binds images and localized labels to the controls it finds by
 * id. The event handler maps controls 6, 7 and 12 to game states, and keyPressed maps key action 0
 * to state 41. paint rebinds every control image from Constants before drawing, and clearImages
 * releases the button and icon images.
 */
package com.garlevel.backgammon.screen;

import static com.garlevel.backgammon.Constants.*;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.backgammon.BackgammonCanvas;
import com.garlevel.backgammon.BackgammonMidlet;
import com.garlevel.backgammon.Constants;
import com.garlevel.gtantra.GTantra;
import com.garlevel.localization.BackGammonLocalization;
import com.garlevel.localization.GameTextIds;
import com.garlevel.miniframework.Container;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.DummyControl;
import com.garlevel.miniframework.controls.ImageControl;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.util.SoundManager;

public class CarrierMenu {

	private ImageControl backbutton;
	private TextControl continuebutton;
	private DummyControl logoimage;
	private TextControl newcareerbutton;
	/**
	 * Shared instance, created on the first getInstance call; setCarriermenuScreen can replace it
	 * or set it to null so that the next getInstance builds a new one.
	 */
	static CarrierMenu carriermenuScreen;
	private Container maincontainer;

	public static CarrierMenu getInstance() {
		if (carriermenuScreen == null)
			carriermenuScreen = new CarrierMenu();
		return carriermenuScreen;
	}

	private ScrollableContainer carriermenucontainer;
	private Container parentcontainer;

	/**
	 * Null until loadCarrierMenuScreen has built the layout; keyPressed and paint dereference it
	 * without a check.
	 */
	public ScrollableContainer getCarriermenucontainer() {
		return carriermenucontainer;
	}

	public static void setCarriermenuScreen(CarrierMenu carriermenuScreen) {
		CarrierMenu.carriermenuScreen = carriermenuScreen;
	}

	/**
	 * The key goes to the container first, so focus and selection handling run before key action 0
	 * switches to state 41, the same state the back button leads to.
	 */
	public void keyPressed(int keyCode, int keyAction) {

		getCarriermenucontainer().keyPressed(keyCode, keyAction);
		if (keyAction == 0)
			BackgammonCanvas.getInstance().setGamestate(41);
	}

	public void loadCarrierMenuScreen() {

		try {
			// The bs1 and bs2 images are released whenever this screen loads, and again on every
			// paint.
			if (!bs1_PNG.isNull())
				bs1_PNG.clear();
			if (!bs2_PNG.isNull())
				bs2_PNG.clear();

			// The slot table is emptied and refilled with the same numbering loadImages uses, with
			// slots 5 to 7 left null; getImage only returns what is already loaded, so images
			// still unloaded land here as whatever getImage gives.
			ResourceManager.getInstance().clear();
			ResourceManager.getInstance().setFontResource(0, BackgammonCanvas.fontverdanabiggest);
			ResourceManager.getInstance().setImageResource(0, BG_IMAGE.getImage());
			ResourceManager.getInstance().setImageResource(1, button_PNG.getImage());
			ResourceManager.getInstance().setImageResource(2, button_selection_PNG.getImage());
			ResourceManager.getInstance().setImageResource(3, button_small_PNG.getImage());
			ResourceManager.getInstance().setImageResource(4, i_select_PNG.getImage());
			ResourceManager.getInstance().setImageResource(5, null);
			ResourceManager.getInstance().setImageResource(6, null);
			ResourceManager.getInstance().setImageResource(7, null);
			ResourceManager.getInstance().setImageResource(8, i_back_PNG.getImage());
			ResourceManager.getInstance().setImageResource(9, i_logotext_PNG.getImage());

			/** 240,320 default size of file */
			carriermenucontainer = Util.loadContainer(GTantra.getFileByteData("/carriermenu.menuex", BackgammonMidlet.getInstance()), 240, 320, Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT,
					Constants.touchPhone);
			// Controls are looked up by id in the built layout; a missing id or a control of
			// another type throws, the catch below prints it, and the later fields stay unset.
			backbutton = (ImageControl) Util.findControl(carriermenucontainer, 12);
			continuebutton = (TextControl) Util.findControl(carriermenucontainer, 6);
			continuebutton.setText(BackGammonLocalization.getInstance().getVector(GameTextIds.TEXT_ID_Continue));

			newcareerbutton = (TextControl) Util.findControl(carriermenucontainer, 7);
			newcareerbutton.setText(BackGammonLocalization.getInstance().getVector(GameTextIds.TEXT_ID_New_Career));
			// Control 1 is looked up here as the parent from which the continue button may be
			// removed below.
			parentcontainer = (Container) Util.findControl(this.carriermenucontainer, 1);

			logoimage = (DummyControl) Util.findControl(carriermenucontainer, 13);

			backbutton.setBgImage(button_small_PNG.getImage());
			maincontainer = (Container) Util.findControl(carriermenucontainer, 0);
			maincontainer.setBgImage(BG_IMAGE.getImage());
			backbutton.setSelectionBgImage(button_small_PNG.getImage());
			backbutton.setSelectionBorderImage(i_select_PNG.getImage());
			backbutton.setIcon(i_back_PNG.getImage());

			continuebutton.setBgImage(button_PNG.getImage());
			continuebutton.setSelectionBgImage(button_PNG.getImage());
			continuebutton.setSelectionBorderImage(button_selection_PNG.getImage());

			newcareerbutton.setBgImage(button_PNG.getImage());
			newcareerbutton.setSelectionBgImage(button_PNG.getImage());
			newcareerbutton.setSelectionBorderImage(button_selection_PNG.getImage());

			logoimage.setBgImage(i_logotext_PNG.getImage());

			// No career progress yet: there is nothing to continue
			if (Constants.MONTECARLO_score[0] == 0 && Constants.MONTECARLO_COMPUTERscore[0] == 0
					&& Constants.IS_LOCKED_TOURNAMENT[1] && Constants.IS_DEFEATED_MONTECARLO_CHALLENGES[0] == false
					&& Constants.IS_LOCKED_MONTECARLO_CHALLENGES[1] == true) {
				// Removal happens before the realign call, so the layout is laid out again without
				// the continue button.
				parentcontainer.removeChildren(continuebutton);

			}

			// Recomputes positions after the possible removal so the remaining controls are placed
			// as if the continue button had never been there.
			Util.reallignContainer(carriermenucontainer);

			// Clicks and fire presses are handled by two near-identical switches; ids other than
			// 6, 7 and 12 are ignored.
			carriermenucontainer.setEventManager(new EventManager() {
				public void event(Event event) {
					if (event.getEventId() == EventManager.CONTROL_CLICKED) {
						switch (event.getSource().getId()) {

						case 6:
							if (!SoundManager.getInstance().isSoundOff())
								SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
							clearImages();
							// Continue releases this screen's images before moving to state 9.
							BackgammonCanvas.getInstance().setGamestate(9);
							break;
						case 7:

							if (!SoundManager.getInstance().isSoundOff())
								SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
							// With no career progress (both scores 0, tournament 1 locked,
							// challenge 0 not defeated, challenge 1 locked) New Career goes to
							// state 9 with images kept; otherwise it releases images and goes to
							// state 11.
							if (Constants.MONTECARLO_score[0] == 0 && Constants.MONTECARLO_COMPUTERscore[0] == 0
									&& Constants.IS_LOCKED_TOURNAMENT[1] && Constants.IS_DEFEATED_MONTECARLO_CHALLENGES[0] == false
									&& Constants.IS_LOCKED_MONTECARLO_CHALLENGES[1]==true) {
								
								BackgammonCanvas.getInstance().setGamestate(9);
							} else {
								clearImages();
								BackgammonCanvas.getInstance().setGamestate(11);
							}
							break;
						case 12:

							if (!SoundManager.getInstance().isSoundOff())
								SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
							// Back goes to state 41 without releasing images.
							BackgammonCanvas.getInstance().setGamestate(41);
							break;
						}
					}
					if (event.getEventId() == EventManager.FIRE_PRESSED) {
						switch (event.getSource().getId()) {

						case 6:
							if (!SoundManager.getInstance().isSoundOff())
								SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
							clearImages();
							BackgammonCanvas.getInstance().setGamestate(9);
							break;
						case 7:

							if (!SoundManager.getInstance().isSoundOff())
								SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
							// The fire path also requires PLAYER1_MONEY to equal 2000: with every
							// flag in the no-progress state but money 1500, a fire press takes the
							// state-11 branch while a click takes state 9.
							if (Constants.MONTECARLO_score[0] == 0 && Constants.MONTECARLO_COMPUTERscore[0] == 0
									&& Constants.IS_LOCKED_TOURNAMENT[1] && Constants.IS_DEFEATED_MONTECARLO_CHALLENGES[0] == false
									&& Constants.IS_LOCKED_MONTECARLO_CHALLENGES[1] == true && (Constants.PLAYER1_MONEY == 2000)) {
								
								BackgammonCanvas.getInstance().setGamestate(9);
							} else {
								clearImages();
								BackgammonCanvas.getInstance().setGamestate(11);
							}
							break;
						case 12:

							if (!SoundManager.getInstance().isSoundOff())
								SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
							BackgammonCanvas.getInstance().setGamestate(41);
							break;
						}
					}
				}
			});
		} catch (Exception e) {
			// Any failure while building leaves the screen partly set up; only a stack trace is
			// printed.
			e.printStackTrace();
		}
	}

	/**
	 * Each image is loaded only if it is not loaded yet, so repeated calls do no extra loading;
	 * the slot table is then filled exactly as in loadCarrierMenuScreen.
	 */
	public void loadImages() {

		if (!bs1_PNG.isNull())
			bs1_PNG.clear();
		if (!bs2_PNG.isNull())
			bs2_PNG.clear();

		if (button_PNG.isNull())
			button_PNG.loadImage();
		if (button_selection_PNG.isNull())
			button_selection_PNG.loadImage();
		if (button_small_PNG.isNull())
			button_small_PNG.loadImage();
		if (i_select_PNG.isNull())
			i_select_PNG.loadImage();
		if (i_back_PNG.isNull())
			i_back_PNG.loadImage();
		if (BG_IMAGE.isNull())
			BG_IMAGE.loadImage();
		if (i_logotext_PNG.isNull())
			i_logotext_PNG.loadImage();

		ResourceManager.getInstance().clear();
		ResourceManager.getInstance().setFontResource(0, BackgammonCanvas.fontverdanabiggest);
		ResourceManager.getInstance().setImageResource(0, BG_IMAGE.getImage());
		ResourceManager.getInstance().setImageResource(1, button_PNG.getImage());
		ResourceManager.getInstance().setImageResource(2, button_selection_PNG.getImage());
		ResourceManager.getInstance().setImageResource(3, button_small_PNG.getImage());
		ResourceManager.getInstance().setImageResource(4, i_select_PNG.getImage());
		ResourceManager.getInstance().setImageResource(5, null);
		ResourceManager.getInstance().setImageResource(6, null);
		ResourceManager.getInstance().setImageResource(7, null);
		ResourceManager.getInstance().setImageResource(8, i_back_PNG.getImage());
		ResourceManager.getInstance().setImageResource(9, i_logotext_PNG.getImage());
	}

	/**
	 * BG_IMAGE is left loaded here, although loadImages loads it. Emptying the slot table
	 * afterwards leaves no slot holding a released image.
	 */
	public void clearImages() {

		if (!button_PNG.isNull())
			button_PNG.clear();
		if (!button_selection_PNG.isNull())
			button_selection_PNG.clear();
		if (!button_small_PNG.isNull())
			button_small_PNG.clear();
		if (!i_select_PNG.isNull())
			i_select_PNG.clear();
		if (!i_back_PNG.isNull())
			i_back_PNG.clear();
		if (!i_logotext_PNG.isNull())
			i_logotext_PNG.clear();

		ResourceManager.getInstance().clear();
	}

	/**
	 * Nothing changes per frame; all state changes come from events and keys.
	 */
	public void update() {

	}

	/**
	 * The giftbox and bs images are released on every frame while this screen is shown.
	 */
	public void paint(Canvas canvas, Paint paint) {

		if (!i_giftbox1_PNG.isNull())
			i_giftbox1_PNG.clear();

		if (!i_giftbox2_PNG.isNull())
			i_giftbox2_PNG.clear();

		if (!bs1_PNG.isNull())
			bs1_PNG.clear();
		if (!bs2_PNG.isNull())
			bs2_PNG.clear();
		// Images are rebound on every frame, so controls pick up images that have been cleared and
		// reloaded since the layout was built.
		maincontainer.setBgImage(Constants.BG_IMAGE.getImage());
		backbutton.setBgImage(Constants.button_small_PNG.getImage());
		backbutton.setSelectionBgImage(Constants.button_small_PNG.getImage());
		backbutton.setSelectionBorderImage(Constants.i_select_PNG.getImage());
		backbutton.setIcon(Constants.i_back_PNG.getImage());

		continuebutton.setBgImage(Constants.button_PNG.getImage());
		continuebutton.setSelectionBgImage(Constants.button_PNG.getImage());
		continuebutton.setSelectionBorderImage(Constants.button_selection_PNG.getImage());

		newcareerbutton.setBgImage(Constants.button_PNG.getImage());
		newcareerbutton.setSelectionBgImage(Constants.button_PNG.getImage());
		newcareerbutton.setSelectionBorderImage(Constants.button_selection_PNG.getImage());

		logoimage.setBgImage(Constants.i_logotext_PNG.getImage());

		// Both branches make a non-null back button visible and selectable, so the result is the
		// same on touch and non-touch devices.
		if (!Constants.touchPhone && backbutton != null) {
			backbutton.setVisible(true);
			backbutton.setSelectable(true);
		} else {
			if (backbutton != null) {
				backbutton.setVisible(true);
				backbutton.setSelectable(true);
			}
		}
		// Draws the whole container, background and controls included, with the images bound
		// above.
		getCarriermenucontainer().paintUI(canvas, paint);
	}
}
