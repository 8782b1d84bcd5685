/*
 * Builds the learn menu screen from the "/learnmenu.menuex" layout and routes its three buttons:
 * Basics, Rules and Back. loadImages fills the shared image and resource slots.
 * loadLearnMenuScreen then parses the layout, binds controls by id and installs the click handler.
 * paint and keyPressed need both steps done first. Choosing Basics or Rules sets the shared
 * Constants flags, frees the menu images, builds a fresh BackGrounds and BackGammonEngine and
 * switches the canvas to game state 18. Rules also resets Constants.RULE_CASES and refreshes
 * LearnPopUp. Back and a key with game action 0 both switch to state 41.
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
import com.garlevel.miniframework.controls.DummyControl;
import com.garlevel.miniframework.controls.ImageControl;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.util.SoundManager;

public class LearnMenu {

	/*
	 * Controls
	 */
	
	private ImageControl backbutton;
	
	/**
	 * Basics button, the control with id 6 in the layout; its click starts the basics tutorial.
	 */
	private TextControl basicbutton;
	
	/**
	 * Rules button, the control with id 7; its click starts the rules walkthrough at rule case 0.
	 */
	private TextControl rulesbutton;
	
	
	/**
	 * Root of the parsed layout. It stays null until loadLearnMenuScreen gets that far, and key
	 * handling and painting both go through it.
	 */
	private ScrollableContainer learnmenucontainer;
	/**
	 * Control id 0 of the layout, used as the holder of the full-screen background image.
	 */
	private Container maincontainer;
	
	
	/**
	 * Control id 13, which has no behaviour and only shows the logo bitmap.
	 */
	private DummyControl logoimage;

	/**
	 * Shared screen instance; setLearnmenuScreen can replace it or set it to null, so the next
	 * getInstance builds a new one.
	 */
	static LearnMenu learnmenuScreen;

	/**
	 * Creates the screen on first use. Construction loads nothing, so loadLearnMenuScreen must
	 * still run before painting or key input.
	 */
	public static LearnMenu getInstance() {
		if (learnmenuScreen == null) {
			learnmenuScreen = new LearnMenu();
		}
		return learnmenuScreen;
	}

	public static void setLearnmenuScreen(LearnMenu learnmenuScreen) {
		LearnMenu.learnmenuScreen = learnmenuScreen;
	}

	public ScrollableContainer getLearnmenucontainer() {
		return learnmenucontainer;
	}

	/*
	 * Key Listener
	 */
	public void keyPressed(int keypressed, int gameaction) {
		// The container gets the key first so focus moves and FIRE_PRESSED events reach the
		// handler. A game action of 0 then also leaves for state 41, as the Back button does.
		getLearnmenucontainer().keyPressed(keypressed, gameaction);
		if (gameaction == 0)
			BackgammonCanvas.getInstance().setGamestate(41);
	}

	public void loadLearnMenuScreen() {

		try {

			// Empties the resource table so the layout's resource ids resolve only against the
			// slots set below.
			ResourceManager.getInstance().clear();
			
			// Font slot 0 is the only font this layout is given.
			ResourceManager.getInstance().setFontResource(0, BackgammonCanvas.fontverdanabiggest);
			
			//bg
			if (Constants.BG_IMAGE.isNull()) {
				// Only the background is loaded on demand here. The other images are read as they
				// stand and are loaded by loadImages.
				Constants.BG_IMAGE.loadImage();
			}
			ResourceManager.getInstance().setImageResource(0, Constants.BG_IMAGE.getImage());

			// button
			ResourceManager.getInstance().setImageResource(1, Constants.button_PNG.getImage());

			// button (for selection)
			ResourceManager.getInstance().setImageResource(2, Constants.button_selection_PNG.getImage());

			// small button
			ResourceManager.getInstance().setImageResource(3, Constants.button_small_PNG.getImage());

			// border
			ResourceManager.getInstance().setImageResource(4, Constants.i_select_PNG.getImage());

			ResourceManager.getInstance().setImageResource(5, null);
			
			ResourceManager.getInstance().setImageResource(6, null);
			
			ResourceManager.getInstance().setImageResource(7, null);
						
			// back
			ResourceManager.getInstance().setImageResource(8, Constants.i_back_PNG.getImage());
			
			// logo
			ResourceManager.getInstance().setImageResource(9, Constants.i_logotext_PNG.getImage());

			// Parses the layout bytes, passing the 240 by 320 size given for this layout together
			// with the real screen size and the touch flag.
			learnmenucontainer = Util
					.loadContainer(GTantra.getFileByteData("/learnmenu.menuex",BackgammonMidlet.getInstance()), 240, 320, Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, Constants.touchPhone);

			// Controls are found by their layout ids and cast. A missing id or a different control
			// type throws, which the catch below only prints, and the later fields are then not
			// set.
			basicbutton = ((TextControl) Util.findControl(learnmenucontainer, 6));
			basicbutton.setText(BackGammonLocalization.getInstance().getVector(GameTextIds.TEXT_ID_Basics));
			rulesbutton = ((TextControl) Util.findControl(learnmenucontainer, 7));
			rulesbutton.setText(BackGammonLocalization.getInstance().getVector(GameTextIds.TEXT_ID_Rules));

			backbutton = ((ImageControl) Util.findControl(learnmenucontainer, 12));


			logoimage = ((DummyControl) Util.findControl(learnmenucontainer, 13));

			//bg
			maincontainer = ((Container)Util.findControl(learnmenucontainer, 0));
			maincontainer.setBgImage(Constants.BG_IMAGE.getImage());
			
			backbutton.setBgImage(Constants.button_small_PNG.getImage());
			backbutton.setSelectionBgImage(Constants.button_small_PNG.getImage());
			backbutton.setSelectionBorderImage(Constants.i_select_PNG.getImage());
			backbutton.setIcon(Constants.i_back_PNG.getImage());
			
			basicbutton.setBgImage(Constants.button_PNG.getImage());
			basicbutton.setSelectionBgImage(Constants.button_PNG.getImage());
			basicbutton.setSelectionBorderImage(Constants.button_selection_PNG.getImage());

			rulesbutton.setBgImage(Constants.button_PNG.getImage());
			rulesbutton.setSelectionBgImage(Constants.button_PNG.getImage());
			rulesbutton.setSelectionBorderImage(Constants.button_selection_PNG.getImage());

			logoimage.setBgImage(Constants.i_logotext_PNG.getImage());
			
			// Clicks and FIRE_PRESSED run identical branches, so touch and key selection behave
			// the same.
			learnmenucontainer.setEventManager(new EventManager() {

				@Override
				public void event(Event event) {
					if (event.getEventId() == EventManager.CONTROL_CLICKED) {
						int selectedid = event.getSource().getId();
						switch (selectedid) {						
						// Basics: marks basics as chosen and frees the menu images, leaving
						// BG_IMAGE loaded. It builds an engine with "BACK" and "NEXT" labels, puts
						// it in engine state 13 and moves the canvas to state 18.
						case 6:
							if (!SoundManager.getInstance().isSoundOff()) {
								SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
							}
							Constants.IS_RULES_SElECTED = false;
							Constants.IS_BASICS_SElECTED = true;
							clearImages();
							BackgammonCanvas.getInstance().backGround = new BackGrounds();
							BackgammonCanvas.getInstance().backGammonEngine = new BackGammonEngine("BACK", "NEXT");
							BackGammonEngine.getInstance().setEngineState(13);
							BackgammonCanvas.getInstance().setGamestate(18);
							break;
							
						// Rules: RULE_CASES is set to 0 before LearnPopUp.update, so the popup
						// shows the Roll Dice step. The new engine gets no back label and a "SKIP"
						// label and is put in engine state 14.
						case 7:
							if (!SoundManager.getInstance().isSoundOff()) {
								SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
							}
							Constants.IS_RULES_SElECTED = true;
							Constants.IS_BASICS_SElECTED = false;
							Constants.RULE_CASES = 0;
							clearImages();
							BackgammonCanvas.getInstance().backGround = new BackGrounds();
							BackgammonCanvas.getInstance().backGammonEngine = new BackGammonEngine(null, "SKIP");
							LearnPopUp.getInstance().update();
							BackGammonEngine.getInstance().setEngineState(14);
							BackgammonCanvas.getInstance().setGamestate(18);
							break;
							
							
						// Back: clears both tutorial flags and returns to state 41 without freeing
						// any images.
						case 12:
							if (!SoundManager.getInstance().isSoundOff()) {
								SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
							}
							Constants.IS_RULES_SElECTED = false;
							Constants.IS_BASICS_SElECTED = false;
							BackgammonCanvas.getInstance().setGamestate(41);
							break;
							
						default:
							break;
						}

					}
					
					if (event.getEventId() == EventManager.FIRE_PRESSED) {
						int selectedid = event.getSource().getId();
						switch (selectedid) {						
						case 6:
							if (!SoundManager.getInstance().isSoundOff()) {
								SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
							}
							Constants.IS_RULES_SElECTED = false;
							Constants.IS_BASICS_SElECTED = true;
							clearImages();
							BackgammonCanvas.getInstance().backGround = new BackGrounds();
							BackgammonCanvas.getInstance().backGammonEngine = new BackGammonEngine("BACK", "NEXT");
							BackGammonEngine.getInstance().setEngineState(13);
							BackgammonCanvas.getInstance().setGamestate(18);
							break;
							
						case 7:
							if (!SoundManager.getInstance().isSoundOff()) {
								SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
							}
							Constants.IS_RULES_SElECTED = true;
							Constants.IS_BASICS_SElECTED = false;
							Constants.RULE_CASES = 0;
							clearImages();
							BackgammonCanvas.getInstance().backGround = new BackGrounds();
							BackgammonCanvas.getInstance().backGammonEngine = new BackGammonEngine(null, "SKIP");
							LearnPopUp.getInstance().update();
							BackGammonEngine.getInstance().setEngineState(14);
							BackgammonCanvas.getInstance().setGamestate(18);
							break;
							
							
						case 12:
							if (!SoundManager.getInstance().isSoundOff()) {
								SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
							}
							Constants.IS_RULES_SElECTED = false;
							Constants.IS_BASICS_SElECTED = false;
							BackgammonCanvas.getInstance().setGamestate(41);
							break;
							
						default:
							break;
						}

					}
					
				}
			});
		
		} catch (Exception e) {
			// Any failure while loading is only printed, and fields bound before it keep their new
			// values.
			e.printStackTrace();
		}
	}
	
	/**
	 * Loads each menu image that is not yet loaded, then rebuilds the same font and image slot
	 * table that loadLearnMenuScreen sets. This restores what clearImages released.
	 */
	public void loadImages(){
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
		//bg
		ResourceManager.getInstance().setImageResource(0, Constants.BG_IMAGE.getImage());
		// button
		ResourceManager.getInstance().setImageResource(1, Constants.button_PNG.getImage());
		// button(for selection)
		ResourceManager.getInstance().setImageResource(2, Constants.button_selection_PNG.getImage());
		// small button
		ResourceManager.getInstance().setImageResource(3, Constants.button_small_PNG.getImage());
		// border
		ResourceManager.getInstance().setImageResource(4, Constants.i_select_PNG.getImage());
		ResourceManager.getInstance().setImageResource(5, null);
		ResourceManager.getInstance().setImageResource(6, null);
		ResourceManager.getInstance().setImageResource(7, null);
		// back
		ResourceManager.getInstance().setImageResource(8, Constants.i_back_PNG.getImage());
		// logo
		ResourceManager.getInstance().setImageResource(9, Constants.i_logotext_PNG.getImage());
		
		
	}
	
	/**
	 * Releases the six menu images but not BG_IMAGE, then empties the resource table; the isNull
	 * checks skip images that are already released.
	 */
	public void clearImages(){
		
		if(!Constants.button_PNG.isNull()){
			Constants.button_PNG.clear();
		}
		if(!Constants.button_selection_PNG.isNull()){
			Constants.button_selection_PNG.clear();
		}
		if(!Constants.button_small_PNG.isNull()){
			Constants.button_small_PNG.clear();
		}
		if(!Constants.i_select_PNG.isNull()){
			Constants.i_select_PNG.clear();
		}
		if(!Constants.i_back_PNG.isNull()){
			Constants.i_back_PNG.clear();
		}
		if(!Constants.i_logotext_PNG.isNull()){
			Constants.i_logotext_PNG.clear();
		}
		ResourceManager.getInstance().clear();
	}
	

	/*
	 * Paint
	 */
	public void paint(Canvas c, Paint p) {
		// Releases the gift box images if they are loaded.
		if(!Constants.i_giftbox1_PNG.isNull()){
			Constants.i_giftbox1_PNG.clear();
		}
		if(!Constants.i_giftbox2_PNG.isNull()){
			Constants.i_giftbox2_PNG.clear();
		}
		
		//bg
		maincontainer.setBgImage(Constants.BG_IMAGE.getImage());
		
		backbutton.setBgImage(Constants.button_small_PNG.getImage());
		backbutton.setSelectionBgImage(Constants.button_small_PNG.getImage());
		backbutton.setSelectionBorderImage(Constants.i_select_PNG.getImage());
		backbutton.setIcon(Constants.i_back_PNG.getImage());

		
		basicbutton.setBgImage(Constants.button_PNG.getImage());
		basicbutton.setSelectionBgImage(Constants.button_PNG.getImage());
		basicbutton.setSelectionBorderImage(Constants.button_selection_PNG.getImage());

		rulesbutton.setBgImage(Constants.button_PNG.getImage());
		rulesbutton.setSelectionBgImage(Constants.button_PNG.getImage());
		rulesbutton.setSelectionBorderImage(Constants.button_selection_PNG.getImage());

		logoimage.setBgImage(Constants.i_logotext_PNG.getImage());
		
		
		getLearnmenucontainer().paintUI(c, p);

	}
	
	/**
	 * Both branches make the Back button visible and selectable, so touch and key devices get the
	 * same result. The null check covers a call made before the layout is loaded.
	 */
	public void update(){
		
	if(!Constants.touchPhone){
			if (backbutton != null) {
				backbutton.setVisible(true);
				backbutton.setSelectable(true);
			}
		}else{
			if (backbutton != null) {
				backbutton.setVisible(true);
				backbutton.setSelectable(true);
			}
		}
		
	}

}
