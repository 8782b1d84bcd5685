/*
 * Builds and runs the pre-match screen that shows both player images and, during a tournament, a
 * coin box with twice the bet. load() fills the shared resource slots, parses the menu layout and
 * looks up its controls by numeric id. It also installs a listener that sets cantouch when the
 * entry animation of control 4 or 7 ends. update() refreshes the coin box and blink counter each
 * tick, while paint() draws the layout and, once cantouch is set, frees this screen's resources
 * and switches the engine and canvas to their next states.
 */
package com.garlevel.backgammon.screen;

import android.graphics.Canvas;
import android.graphics.Paint;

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
import com.garlevel.miniframework.controls.MultilineTextControl;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.util.LineWalker;
import com.garlevel.util.SoundManager;

public class LoadingScreen {

	/**
	 * Built by load(); also handed out through getLoadingcontainer() and painted each frame.
	 */
	private ScrollableContainer loadingcontainer;
	private ImageControl player1image, player2image;
	private TextControl moneytext;
	private Container coincontainer;
	private MultilineTextControl text;
	private boolean firePressed;
	private int blinkCount;
	/**
	 * Set only by the animation listener and cleared in paint() after the transition; while false,
	 * paint() just draws.
	 */
	public boolean cantouch = false;
	private static LoadingScreen instance;

	/**
	 * Creates the screen on first call, which runs load(); later calls return the same object and
	 * controls.
	 */
	public static LoadingScreen getInstance() {
		if (instance == null) {
			instance = new LoadingScreen();
		}
		return instance;
	}

	public ScrollableContainer getLoadingcontainer() {
		return loadingcontainer;
	}

	public LoadingScreen() {
		load();
	}

	public void update() {
		player1image.setIcon(Constants.PLAYER1_IMAGE.getImage());
		player2image.setIcon(Constants.PLAYER2_IMAGE.getImage());
		// When the board-selection text is not the localized select-board string, the venue flags
		// drive the coin box; otherwise it is hidden. If no venue flag is set, its visibility
		// stays as it was.
		if(Constants.TEXT_FOR_BOARD_SELECTION != BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Select_Board)){
			if(Constants.ISBAHAMAS_SELECTED){
				// The coin box shows only while the current player's round count for that venue is
				// 0.
				if((Constants.BAHAMAS_ROUNDCOUNT[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX]== 0)){
					coincontainer.setVisible(true);
				}else{
					coincontainer.setVisible(false);
				}
				// Shows the pot as double the bet with two trailing spaces, e.g. a bet of 50
				// displays "100  ".
				moneytext.setText(Constants.BAHAMAS_BETCOIN[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX]*2 + "  ");
			}
			if(Constants.ISLASVEGAS_SELECTED){
				if((Constants.LASVEGAS_ROUNDCOUNT[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX]== 0)){
					coincontainer.setVisible(true);
				}else{
					coincontainer.setVisible(false);
				}
				moneytext.setText(Constants.LASVEGAS_BETCOIN[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX]*2 + "  ");
			}
			if(Constants.ISMONTECARLO_SELECTED){
				if((Constants.MONTECARLO_ROUNDCOUNT[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX]== 0)){
					coincontainer.setVisible(true);
				}else{
					coincontainer.setVisible(false);
				}
				moneytext.setText(Constants.MONTECARLO_BETCOIN[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX]*2 + "  ");
			}
		} else{
			coincontainer.setVisible(false);
		}
		text.setText(BackGammonLocalization.getInstance().getVector(GameTextIds.TEXT_ID_Tap_To_Continue));
		// paint() resets this to 0 when it reaches 5.
		blinkCount++;
	}

	public void paint(Canvas canvas, Paint paint) {
		player1image.setIcon(Constants.PLAYER1_IMAGE.getImage());
		player2image.setIcon(Constants.PLAYER2_IMAGE.getImage());
		if (blinkCount % 5 == 0 || blinkCount % 5 == 1 || blinkCount % 5 == 2) {
			text.setVisible(false);
		} else {
			text.setVisible(false);
		}
		// Once the listener allows it, paint() waits one second and then treats the screen as
		// confirmed.
		if (cantouch) {
			try {
				Thread.sleep(1000);
				firePressed = true;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		// Clears both flags at the end so the hand-off to engine state 19 and canvas state 18
		// happens once. Dice are placed at the board origin with a fresh line walker and the
		// turn-text blink counter is reset.
		if (firePressed && cantouch) {
			ResourceManager.getInstance().clear();
			clearImages();
			SoundManager.getInstance().stopSound();
			Constants.DICE_BOARD_X = Constants.BOARD_X_POSITION;
			Constants.DICE_BOARD_Y = Constants.BOARD_Y_POSITION;
			Constants.DICE_FRAME_LINEWALKER = new LineWalker();
			Constants.BLINKTURNTEXTCOUNT = 0;
			BackGammonEngine.getInstance().setEngineState(19);
			BackgammonCanvas.getInstance().setGamestate(18);
			firePressed = false;
			cantouch = false;
		}
		// Keeps the counter in the 0 to 4 cycle used by the modulo-5 check above.
		if (blinkCount == 5) {
			blinkCount = 0;
		}
		getLoadingcontainer().paintUI(canvas, paint);
	}

	/**
	 * Keys and taps are ignored here; moving on depends only on the animation listener and
	 * paint().
	 */
	public void keyPressed(int keyCode, int gameAction) {

	}

	public void pointerPressed(int pointerX, int pointerY) {

	}

	/**
	 * Clears the shared slots, then registers font slot 0 and image slots 0 to 5 before the layout
	 * is parsed. Images that report null are loaded first.
	 */
	public void load() {

		ResourceManager.getInstance().clear();
		ResourceManager.getInstance().setFontResource(0,
				BackgammonCanvas.fontverdanabig);

		if (Constants.BG_IMAGE.isNull())
			Constants.BG_IMAGE.loadImage();
		ResourceManager.getInstance().setImageResource(
				0, Constants.BG_IMAGE.getImage());
		ResourceManager.getInstance().setImageResource(
				1, Constants.PLAYER1_BG_IMAGE.getImage());
		ResourceManager.getInstance().setImageResource(
				2, Constants.PLAYER2_BG_IMAGE.getImage());
		if (Constants.VS_PNG.isNull())
			Constants.VS_PNG.loadImage();
		ResourceManager.getInstance().setImageResource(
				3, Constants.VS_PNG.getImage());

		if (Constants.COINBOX_PNG.isNull())
			Constants.COINBOX_PNG.loadImage();
		ResourceManager.getInstance().setImageResource(
				4, Constants.COINBOX_PNG.getImage());
			
		if (Constants.CHIP_PNG.isNull())
			Constants.CHIP_PNG.loadImage();
		ResourceManager.getInstance().setImageResource(
				5, Constants.CHIP_PNG.getImage());
		
		try {

			// Passes the layout's design size of 240 by 320 together with the real screen size and
			// touch flag.
			loadingcontainer = Util.loadContainer(GTantra.getFileByteData(
					"/loading.menuex", BackgammonMidlet.getInstance()), 240,
					320, Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT,
					Constants.touchPhone);
			// Layout ids used: 3 and 4 player images, 5 tap text, 6 money text, 7 coin container.
			player1image = (ImageControl) Util.findControl(loadingcontainer, 3);

			player1image.setIcon(Constants.PLAYER1_IMAGE.getImage());

			player2image = (ImageControl) Util.findControl(loadingcontainer, 4);
			player2image.setIcon(Constants.PLAYER2_IMAGE.getImage());
			moneytext = (TextControl)Util.findControl(loadingcontainer, 6);
			coincontainer = (Container) Util.findControl(loadingcontainer, 7);

			text = (MultilineTextControl) Util.findControl(loadingcontainer, 5);
			text.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Tap_To_Continue));
			text.setVisible(false);
			loadingcontainer.setEventManager(new EventManager() {

				@Override
				public void event(Event event) {

					if (event.getEventId() == EventManager.START_ANIMATION_OVER) {

						int id = event.getSource().getId();

						switch (id) {
						// Control 4 ending its animation allows continuing at once outside a
						// tournament. In a tournament, this happens only when the round count is
						// not 0, which is when the coin box is hidden.
						case 4:
							if(Constants.TEXT_FOR_BOARD_SELECTION == BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Select_Board)){
								cantouch=true;
							}else if(Constants.TEXT_FOR_BOARD_SELECTION != BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Select_Board)){
								if(Constants.ISBAHAMAS_SELECTED){
								if((Constants.BAHAMAS_ROUNDCOUNT[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX]!= 0)){
									cantouch = true;
								}
								}
								if(Constants.ISLASVEGAS_SELECTED){
									if((Constants.LASVEGAS_ROUNDCOUNT[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX]!= 0)){
										cantouch = true;
									}
								}
								if(Constants.ISMONTECARLO_SELECTED){
									if((Constants.MONTECARLO_ROUNDCOUNT[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX]!= 0)){
										cantouch = true;
									}
								}
							}
							break;
						// In a tournament's first round the coin container is shown, so its
						// animation ending is what allows continuing.
						case 7:if(Constants.TEXT_FOR_BOARD_SELECTION != BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Select_Board)){
							cantouch=true;
						}
							break;
						
						}
					}
				}
			});

		} catch (Exception e) {
			// Errors are only printed, so any control not yet looked up stays null.
			e.printStackTrace();
		}

	}

	/**
	 * Releases the versus image and clears the resource slots, which paint() has also just
	 * cleared.
	 */
	private void clearImages() {
		Constants.VS_PNG.clear();
		ResourceManager.getInstance().clear();

		if (GameType.SINGLE_PLAYER) {

		} else if (GameType.TWO_PLAYER) {

		}

	}
}
