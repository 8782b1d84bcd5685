/*
 * Shows the rules tutorial popup, a heading and body text chosen by the shared step counter
 * Constants.RULE_CASES. In that counter, -1 is the intro, 0 to 9 are rule steps and 10 is the
 * closing message. update fills the texts for the current step, and paint draws the popup and at
 * step 9 blinks the engine's double button highlight. The OK button advances the counter itself at
 * steps -1, 0 and 9 and hands control to engine state 21 at the other steps. At step 10 it leaves
 * for canvas state 41. The single instance loads its layout when first constructed.
 */
package com.garlevel.backgammon.screen;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.backgammon.BackGammonEngine;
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
import com.garlevel.miniframework.controls.MultilineTextControl;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.util.SoundManager;

public class LearnPopUp {

	/*
	 * Controls
	 */

	private TextControl buttonimage2;
	/**
	 * Root of the "/learnpopup.menuex" layout; it shows the full background image only at steps -1
	 * and 10.
	 */
	private ScrollableContainer learnpopupcontainer;
	/**
	 * Control id 1, the body text for the current step.
	 */
	private MultilineTextControl textcontrol_1;
	/**
	 * Control id 3, the panel behind the text, tinted in update.
	 */
	private Container bgcontainer;
	

	private static LearnPopUp learnpopupScreen;
	 private TextControl headingtext;
	private TextControl okbutton;

	public ScrollableContainer getLearnpopupcontainer() {
		return learnpopupcontainer;
	}

	/**
	 * Runs loadImages, then loadPopUp. loadPopUp clears the resource table again and puts
	 * different images in slots 1 and 2.
	 */
	public LearnPopUp() {
		loadImages();
		loadPopUp();
	}

	public static LearnPopUp getInstance() {
		if (learnpopupScreen == null) {
			learnpopupScreen = new LearnPopUp();
		}
		return learnpopupScreen;
	}

	public void update() {		
		
		loadImages();
		
		// ARGB colors with alpha 0x96 (150 of 255) for the fill and 0x99 for the border. The
		// selected colors are the same, so focus does not change the panel's look.
		bgcontainer.setBgColor(0x96000000);
		bgcontainer.setBorderColor(0x99000000);
		
		bgcontainer.setSelectionBgColor(0x96000000);
		bgcontainer.setSelectionBorderColor(0x99000000);
		// Other steps drop the background image, while -1 and 10 set it below. Step 9 keeps
		// whatever background it already has.
		if (Constants.RULE_CASES != -1 &&
				Constants.RULE_CASES != 10 &&
				Constants.RULE_CASES != 9) {
			learnpopupcontainer.setBgImage(null);
		}
		// Values outside -1 to 10 fall to default and leave the texts as they were.
		switch (Constants.RULE_CASES) {
		case -1:
			if (Constants.BG_IMAGE.isNull()) {
				Constants.BG_IMAGE.loadImage();
			}
			learnpopupcontainer.setBgImage(Constants.BG_IMAGE.getImage());
			headingtext.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Great_Heading));
			textcontrol_1.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_You_successfully_learned_backgammon_board_Lets_know_more_about_rules_now));
			break;
		
		case 0:
			headingtext.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Roll_Dice));
			textcontrol_1.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_To_start_the_game_roll_the_dice_For_every_move_you_must_roll_the_dice));
			break;
			
		case 1:
			headingtext.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Movement));
			textcontrol_1.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_If_You_rolled_dice_4_and_6_then_you_can_move_coin_by_4_6_or_10_places_Select_your_coin_move_Try_it_now));
			break;
			
		case 2:
			headingtext.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Movement));
			textcontrol_1.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_You_can_move_one_coin_by_4_space_and_another_by_6_spaces));
			break;
		
		case 3:
			headingtext.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Double));
			textcontrol_1.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_If_you_rolled_doubled_ie_both_dice_with_same_number_then_you_can_move_4_times));
			break;
		
		case 4:
			headingtext.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Hit));
			textcontrol_1.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_You_can_only_hit_a_nonstacked_opponents_coin_Hit_the_opponents_coin));
			break;
			
		case 5:
			headingtext.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_ReEntering));
			textcontrol_1.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_If_your_coin_is_hit_coin_can_reenter_from_opponents_home_ReEnter_your_coin));
			break;
			
		case 6:
			headingtext.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Dance));
			textcontrol_1.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Sometimes_you_are_not_able_to_move_coin_due_to_opponents_coins_at_movement_places));
			break;
			
		case 7:
			headingtext.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Bearoff));
			textcontrol_1.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Once_all_the_coins_are_in_your_home_you_can_start_bearing_off_Bear_off_2_coins));
			break;
			
		case 8:
			headingtext.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Game_Objective));
			textcontrol_1.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_First_bring_all_your_coins_to_home_area_and_then_secondly_bear_off_all_your_coins_before_opponent));
			break;
		
		case 9:
			headingtext.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Doubling_Cube));
			textcontrol_1.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Before_rolling_the_dice_each_player_can_offer_the_opponent_to_either_accept_or_giveup_));
			break;
			
		case 10:
			if (Constants.BG_IMAGE.isNull()) {
				Constants.BG_IMAGE.loadImage();
			}
			learnpopupcontainer.setBgImage(Constants.BG_IMAGE.getImage());
			headingtext.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Congratulation_Heading));
			// The closing text joins two localized strings with a line break.
			textcontrol_1.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_You_learned_the_Backgammon)+"\n"+BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Good_Luck));
			break;

		default:
			break;
		}
		
	}

	/*
	 * Paint
	 */
	public void paint(Canvas c, Paint p) {

		// BLINK_RECT_COUNT cycles 0 to 4 while on step 9. The highlight is drawn at counts 0, 1
		// and 2, so on 3 of every 5 frames; for example, 4 becomes 5 and is reset to 0. On any
		// other step the counter is held at 0.
		if (Constants.RULE_CASES == 9) {
			if (Constants.BLINK_RECT_COUNT % 5 == 0
					|| Constants.BLINK_RECT_COUNT % 5 == 1
					|| Constants.BLINK_RECT_COUNT % 5 == 2) {
				BackGammonEngine.getInstance().paintDoubleButtonSelection(c, p);
			}

			Constants.BLINK_RECT_COUNT += 1;
			if (Constants.BLINK_RECT_COUNT == 5) {
				Constants.BLINK_RECT_COUNT = 0;
			}
		} else {
			Constants.BLINK_RECT_COUNT = 0;
		}

		// The popup is painted after the highlight, so it is drawn over it.
		getLearnpopupcontainer().paintUI(c, p);
	}

	
	
	/**
	 * Loads the two button images if missing, then sets fonts 0 and 1. Slots 1 and 2 get the small
	 * button and select border, which are not loaded here and are used as they stand.
	 */
	private void loadImages() {
		
		
		if (Constants.button_PNG.isNull()) {
			Constants.button_PNG.loadImage();
		}
		if (Constants.button_selection_PNG.isNull()) {
			Constants.button_selection_PNG.loadImage();
		}

		ResourceManager.getInstance().clear();

		ResourceManager.getInstance().setFontResource(
				0,
				BackgammonCanvas.getInstance().fontverdanabig);

		ResourceManager.getInstance().setFontResource(
				1,
				BackgammonCanvas.getInstance().fontverdanabiggest);

		// small button
		ResourceManager.getInstance().setImageResource(1,
				Constants.button_small_PNG.getImage());

		// border
		ResourceManager.getInstance().setImageResource(2,
				Constants.i_select_PNG.getImage());

	}
	
	/**
	 * Frees the two button images and empties the resource table; update reloads them through
	 * loadImages.
	 */
	private void clearImages() {

		if (!Constants.button_PNG.isNull()) {
			Constants.button_PNG.clear();
		}
		if (!Constants.button_selection_PNG.isNull()) {
			Constants.button_selection_PNG.clear();
		}

		ResourceManager.getInstance().clear();
	}

	

	/**
	 * Slots 1 and 2 are set to the button and its selection image before parsing, so the layout's
	 * image ids resolve to these.
	 */
	public void loadPopUp() {
		ResourceManager.getInstance().clear();

		ResourceManager.getInstance().setFontResource(
				0,
				BackgammonCanvas.getInstance().fontverdanabig);

		ResourceManager.getInstance().setFontResource(
				1,
				BackgammonCanvas.getInstance().fontverdanabiggest);

		// button
		ResourceManager.getInstance().setImageResource(1,
				Constants.button_PNG.getImage());

		// border
		ResourceManager.getInstance().setImageResource(2,
				Constants.button_selection_PNG.getImage());

		try {
			// Parses the layout with the 400 by 240 size given for it, the real screen size and
			// the touch flag.
			learnpopupcontainer = Util
					.loadContainer(
							GTantra.getFileByteData("/learnpopup.menuex",BackgammonMidlet.getInstance()),
							400, 240, Constants.SCREEN_WIDTH,
							Constants.SCREEN_HEIGHT, Constants.touchPhone);

			
			
			bgcontainer = ((Container) Util.findControl(
					learnpopupcontainer, 3));
			
			headingtext = ((TextControl) Util.findControl(
					learnpopupcontainer, 4));

			textcontrol_1 = ((MultilineTextControl) Util.findControl(
					learnpopupcontainer, 1));

			okbutton = ((TextControl) Util.findControl(learnpopupcontainer,
					2));
			okbutton.setText(BackGammonLocalization.getInstance().getVector(GameTextIds.TEXT_ID_OK));

			// The OK button's selection border is resource slot 2, the button selection image.
			okbutton.setSelectionBorderImageId(2);

			// Clicks and FIRE_PRESSED run identical code.
			learnpopupcontainer.setEventManager(new EventManager() {

				@Override
				public void event(Event event) {
					if (event.getEventId() == EventManager.CONTROL_CLICKED) {
						int selectedid = event.getSource().getId();
						switch (selectedid) {

						case 2:
							if (!SoundManager.getInstance().isSoundOff()) {
								SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
							}
							// At step 10 OK ends the tutorial, clears both flags and goes to state
							// 41.
							if (Constants.RULE_CASES == 10) {
								Constants.IS_RULES_SElECTED = false;
								Constants.IS_BASICS_SElECTED = false;
								BackgammonCanvas.getInstance().setGamestate(41);
							} else {
								// While the current player is the computer, OK at steps below 10
								// does nothing beyond the sound.
								if (!Constants.CUURRENT_PLAYER.isComputer) {
									// At steps -1, 0 and 9 the popup advances itself: -1 goes to
									// 0, 0 to 1 and 9 to 10, with a win sound at 9. It then
									// refreshes its texts and sets engine state 14. At any other
									// step it frees images and sets engine state 21.
									if (Constants.RULE_CASES == -1
											|| Constants.RULE_CASES == 0
											|| Constants.RULE_CASES == 9) {
										if (Constants.RULE_CASES == 9) {
											if (!SoundManager.getInstance().isSoundOff()) {
												SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_WIN);
											}
										}
										Constants.RULE_CASES++;
										clearImages();
										LearnPopUp.getInstance().update();
										BackGammonEngine.getInstance().setEngineState(
												14);
									} else {
										clearImages();
										BackGammonEngine.getInstance().setEngineState(
												21);
									}
								}
							}

							break;
						default:
							break;
						}

					}
					
					if (event.getEventId() == EventManager.FIRE_PRESSED) {
						int selectedid = event.getSource().getId();
						switch (selectedid) {

						case 2:
							if (!SoundManager.getInstance().isSoundOff()) {
								SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
							}
							if (Constants.RULE_CASES == 10) {
								Constants.IS_RULES_SElECTED = false;
								Constants.IS_BASICS_SElECTED = false;
								BackgammonCanvas.getInstance().setGamestate(41);
							} else {
								if (!Constants.CUURRENT_PLAYER.isComputer) {
									if (Constants.RULE_CASES == -1
											|| Constants.RULE_CASES == 0
											|| Constants.RULE_CASES == 9) {
										if (Constants.RULE_CASES == 9) {
											if (!SoundManager.getInstance().isSoundOff()) {
												SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_WIN);
											}
										}
										Constants.RULE_CASES++;
										clearImages();
										LearnPopUp.getInstance().update();
										BackGammonEngine.getInstance().setEngineState(
												14);
									} else {
										clearImages();
										BackGammonEngine.getInstance().setEngineState(
												21);
									}
								}
							}

							break;
						default:
							break;
						}

					}

				}
			});

		} catch (Exception e) {
			// A failure while loading the layout is only printed, and fields not yet bound stay
			// null.
			e.printStackTrace();
		}
	}

}
