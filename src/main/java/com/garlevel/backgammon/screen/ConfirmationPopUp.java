/*
 * Shows a yes/no pop-up whose message and outcome depend on the game state that opened it: state
 * 10 asks about starting a new career, and state 31 asks about quitting the current round. The
 * shared instance must have loadConfirmationPopUp run before paint or Update, because they use the
 * controls it finds. Loading builds the container from a layout file, styles its controls and
 * attaches an event manager. That manager handles a click and a fire press on the same button
 * identically. "Yes" either wipes all career progress and goes to state 9, or settles the
 * abandoned round and goes to state 41. "No" returns to state 10 or 31.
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
import com.garlevel.miniframework.Container;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.MultilineTextControl;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.util.SoundManager;

public class ConfirmationPopUp 
{
	/**
	 * Lazily created shared instance; setConfirmationPopUpScreen can replace it, including with
	 * null, which makes getInstance build a fresh one with nothing loaded.
	 */
	static ConfirmationPopUp confirmationPopUpScreen;
	private ScrollableContainer ConfirmationPopUpContainer;
	private Container container;
	private TextControl yesbutton,nobutton;
	private MultilineTextControl ConfirmationPopUp_mutilinetext;
	
	
	public ConfirmationPopUp()
	{
		
	}
	public ScrollableContainer getConfirmationPopUpContainer()
	{
		return ConfirmationPopUpContainer;
	}
	public static ConfirmationPopUp getInstance()
	{
		if(confirmationPopUpScreen == null)
		{
			confirmationPopUpScreen = new ConfirmationPopUp();
		}
		return confirmationPopUpScreen;
	}
	
	public static void setConfirmationPopUpScreen(ConfirmationPopUp confirmationPopUpScreen) {
		ConfirmationPopUp.confirmationPopUpScreen = confirmationPopUpScreen;
	}
	/**
	 * Image resource slots 0 and 1 must match what the layout file refers to. Clearing the
	 * ResourceManager first drops whatever the previous screen registered.
	 */
	public void loadConfirmationPopUp(){
		ResourceManager.getInstance().clear();
		 ResourceManager.getInstance().setFontResource(0, BackgammonCanvas.fontverdanabig);
		// Images are loaded only when not yet present, so calling this again reuses them.
		if( Constants.button_small_PNG.isNull()){
			Constants.button_small_PNG.loadImage();
		}
		if( Constants.i_select_PNG.isNull()){
			Constants.i_select_PNG.loadImage();
		}
		 ResourceManager.getInstance().setImageResource(0, Constants.button_small_PNG.getImage());
		 ResourceManager.getInstance().setImageResource(1, Constants.i_select_PNG.getImage());
				
				try{
					byte[] file_data1 = GTantra.getFileByteData("/doubleoffer.menuex", BackgammonMidlet.getInstance());
					// The layout is scaled from a 240x320 design to the actual screen size.
					// Controls are then looked up by id: 12 is the panel, 10 and 11 the buttons, 8
					// the message.
					ConfirmationPopUpContainer = Util.loadContainer(file_data1, 240, 320, Constants.SCREEN_WIDTH,Constants.SCREEN_HEIGHT , Constants.touchPhone);
					Container container = (Container) Util.findControl(ConfirmationPopUpContainer, 12);
					// ARGB values, so the panel, its border and their selected versions are black
					// with alpha 0xcc, leaving the screen behind partly visible.
					container.setBgColor(0xcc000000);
					container.setSelectionBgColor(0xcc000000);
					container.setBorderColor(0xcc000000);
					container.setSelectionBorderColor(0xcc000000);
					yesbutton=  (TextControl) Util.findControl(ConfirmationPopUpContainer, 10);
					yesbutton.setText(BackGammonLocalization.getInstance().getVector(GameTextIds.TEXT_ID_Yes));
					
					nobutton=  (TextControl) Util.findControl(ConfirmationPopUpContainer, 11);
					
					nobutton.setText(BackGammonLocalization.getInstance().getVector(GameTextIds.TEXT_ID_No));
					
					
					yesbutton.setBgImage( Constants.button_small_PNG.getImage());
					yesbutton.setSelectionBgImage( Constants.button_small_PNG.getImage());
					yesbutton.setSelectionBorderImage( Constants.i_select_PNG.getImage());
	
					nobutton.setBgImage( Constants.button_small_PNG.getImage());
					nobutton.setSelectionBgImage( Constants.button_small_PNG.getImage());
					nobutton.setSelectionBorderImage( Constants.i_select_PNG.getImage());
					
					
					
					ConfirmationPopUp_mutilinetext = (MultilineTextControl) Util.findControl(ConfirmationPopUpContainer, 8);
					// Only previous states 10 and 31 set a message; from any other state the text
					// keeps whatever the layout or an earlier call put there.
					if(BackgammonCanvas.getInstance().getPrevousGamestate() == 10)
					{
									ConfirmationPopUp_mutilinetext.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Are_you_sure_you_want_to_start_new_career_Warning_This_will_erase_all_your_game_data));
									
					}
					else if(BackgammonCanvas.getInstance().getPrevousGamestate() == 31)
					{
									ConfirmationPopUp_mutilinetext.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Are_you_sure_you_want_to_quit_Warning_you_will_lose_current_round));
				    }
				    Util.reallignContainer(ConfirmationPopUpContainer);
				    // The anonymous EventManager also holds the helpers resetGame and OnHomePress
				    // that the "yes" branches call.
				    ConfirmationPopUpContainer.setEventManager(new EventManager() {
					public void event(Event event) {
						if (event.getEventId() == EventManager.CONTROL_CLICKED) {
							switch (event.getSource().getId()) {
							
							case 10:
							{
									
									if(!SoundManager.getInstance().isSoundOff())
							    	{
							    		SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
							    	}
									
									// The reset or settlement runs before the state change, so the
									// next screen already sees the updated Constants.
									if(BackgammonCanvas.getInstance().getPrevousGamestate() == 10)
									{
										resetGame();
										BackgammonCanvas.getInstance().setGamestate(9);
									}
									else if(BackgammonCanvas.getInstance().getPrevousGamestate() == 31)
									{
										OnHomePress();
										BackgammonCanvas.getInstance().setGamestate(41);
									}
									
							}
							break;
								case 11:
								{
							    	if(!SoundManager.getInstance().isSoundOff())
							    	{
							    		SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
							    	}		
							    	// "No" changes no data and just returns to the state the
							    	// pop-up came from.
							    	if(BackgammonCanvas.getInstance().getPrevousGamestate() == 10)
									{
							    		 BackgammonCanvas.getInstance().setGamestate(10);
									}
									else if(BackgammonCanvas.getInstance().getPrevousGamestate() == 31)
									{
										BackgammonCanvas.getInstance().setGamestate(31);
									}
								 }
								break;
							}
						}
						// Same handling as CONTROL_CLICKED, so touch and key presses behave alike.
						if (event.getEventId() == EventManager.FIRE_PRESSED) {
							switch (event.getSource().getId()) {
							case 10:
							{
									
									if(!SoundManager.getInstance().isSoundOff())
							    	{
							    		SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
							    	}		
									if(BackgammonCanvas.getInstance().getPrevousGamestate() == 10)
									{
										
										resetGame();
										BackgammonCanvas.getInstance().setGamestate(9);
										
									}
									else if(BackgammonCanvas.getInstance().getPrevousGamestate() == 31)
									{
										OnHomePress();
										BackgammonCanvas.getInstance().setGamestate(41);
										
									}
							}
							break;
								case 11:
								{
							    	if(!SoundManager.getInstance().isSoundOff())
							    	{
							    		SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
							    	}		
							    	if(BackgammonCanvas.getInstance().getPrevousGamestate() == 10)
									{
							    		 BackgammonCanvas.getInstance().setGamestate(10);
									}
									else if(BackgammonCanvas.getInstance().getPrevousGamestate() == 31)
									{
										BackgammonCanvas.getInstance().setGamestate(31);
									}
								 }
								break;
							}
						
						}
						
						
						
					}
					
					// The loop covers indices 0..9 of every challenge array and 0..2 of
					// IS_LOCKED_TOURNAMENT, so those arrays need at least that many slots.
					private void resetGame(){
						for ( int i = 0 ; i < 10 ; i++ ){
							if(i < 3){
								Constants.IS_LOCKED_TOURNAMENT[i] = true;
							}
							 Constants.IS_LOCKED_MONTECARLO_CHALLENGES[i] = true;
							 Constants.IS_LOCKED_BAHAMAS_CHALLENGES[i] = true;
							 Constants.IS_LOCKED_LASVEGAS_CHALLENGES[i] = true;
							 Constants.IS_DEFEATED_MONTECARLO_CHALLENGES[i] = false;
							 Constants.IS_DEFEATED_BAHAMAS_CHALLENGES[i] = false;
							 Constants.IS_DEFEATED_LASVEGAS_CHALLENGES[i] = false;
							 Constants.MONTECARLO_score[i] = 0;
							 Constants.BAHAMAS_score[i] = 0;
							 Constants.LASVEGAS_score[i] = 0;
							
							 Constants.MONTECARLO_COMPUTERscore[i] = 0;
							 Constants.BAHAMAS_COMPUTERscore[i] = 0;
							 Constants.LASVEGAS_COMPUTERscore[i] = 0;
							 
							 Constants.MONTECARLO_ROUNDCOUNT[i] = 0;
							 Constants.BAHAMAS_ROUNDCOUNT[i] = 0;
							 Constants.LASVEGAS_ROUNDCOUNT[i] = 0;
							 
						}
							
						
							 Constants.CURRENT_TOURNAMENT_PLAYER_INDEX = 0;
							 Constants.CURRENT_TOURNAMENT_BOARD_IMAGE_INDEX = 0;
							 Constants.CURRENT_LASVEGAS_PlAYER_IMAGE_INDEX = 0;
							 Constants.CURRENT_MONTECARLO_PlAYER_IMAGE_INDEX = 0;
							 Constants.CURRENT_BAHAMAS_PlAYER_IMAGE_INDEX = 0;
							 
							 Constants.CURRENT_TOURNAMENT_WIN_INDEX = 0;
							 Constants.CURRENT_QUICKPLAY_WIN_INDEX = 0;
							 Constants.CURRENT_TWOPLAYER_WIN_INDEX = 0;
							 
							 
							 // Runs after the loop has locked everything, so the first tournament
							 // and the first Monte Carlo challenge are the only entries that end
							 // up open.
							 Constants.IS_LOCKED_TOURNAMENT[0] = false;
							 Constants.IS_LOCKED_MONTECARLO_CHALLENGES[0] = false;
							
							
					}
					
					
					
					// Each venue flag is checked on its own, so if more than one is set, each
					// selected venue is charged. Quitting counts as the computer scoring
					// Score.getPoint() points against the current opponent.
					private void OnHomePress(){
						
						/*********************
						 * Score and money calculation on home press
						 ********************/
						if(Constants.ISMONTECARLO_SELECTED){
							Constants.MONTECARLO_COMPUTERscore[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] += Score.getPoint();
							// At 5 or more computer points the match counts as lost: the bet is
							// taken from PLAYER1_MONEY and both scores and the round count reset.
							// Example: score 3 plus 2 points reaches 5. Below 5, only the round
							// count grows.
							if(Constants.MONTECARLO_COMPUTERscore[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] >= 5){
								Constants.MONTECARLO_ROUNDCOUNT[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] = 0;
								Constants.PLAYER1_MONEY -= Constants.MONTECARLO_BETCOIN[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX];
								Constants.MONTECARLO_COMPUTERscore[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] = 0;
								Constants.MONTECARLO_score[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] = 0;
							}
							else
							{
								Constants.MONTECARLO_ROUNDCOUNT[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX]++;
							}
						}
						
						if(Constants.ISBAHAMAS_SELECTED){
							Constants.BAHAMAS_COMPUTERscore[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] += Score.getPoint();
							if(Constants.BAHAMAS_COMPUTERscore[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] >= 5){
								Constants.BAHAMAS_ROUNDCOUNT[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] = 0;
								Constants.PLAYER1_MONEY -= Constants.BAHAMAS_BETCOIN[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX];
								Constants.BAHAMAS_COMPUTERscore[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] = 0;
								Constants.BAHAMAS_score[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] = 0;
							}
							else
							{
								Constants.BAHAMAS_ROUNDCOUNT[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX]++;
							}
						}

						if(Constants.ISLASVEGAS_SELECTED){
							Constants.LASVEGAS_COMPUTERscore[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] += Score.getPoint();
							if(Constants.LASVEGAS_COMPUTERscore[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] >= 5){
								Constants.LASVEGAS_ROUNDCOUNT[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] = 0;
								Constants.PLAYER1_MONEY -= Constants.LASVEGAS_BETCOIN[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX];
								Constants.LASVEGAS_COMPUTERscore[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] = 0;
								Constants.LASVEGAS_score[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] = 0;
							}
							else
							{
								Constants.LASVEGAS_ROUNDCOUNT[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX]++;
							}
						}
						
					}
					

				});	
				}
				catch ( Exception e) {
					// A failed load is only logged, which leaves the controls unset, so a later
					// paint or Update would fail.
					e.printStackTrace();
				}
	}
	
	/**
	 * Frees the large button images if they are loaded, then reassigns the small button images on
	 * every frame before drawing the container.
	 */
	public void paint( Canvas canvas,  Paint paint){
		
		if(!Constants.button_PNG.isNull()){
			Constants.button_PNG.clear();
		}
		if(!Constants.button_selection_PNG.isNull()){
			Constants.button_selection_PNG.clear();
		}
		yesbutton.setBgImage( Constants.button_small_PNG.getImage());
		yesbutton.setSelectionBgImage( Constants.button_small_PNG.getImage());
		yesbutton.setSelectionBorderImage( Constants.i_select_PNG.getImage());

		nobutton.setBgImage( Constants.button_small_PNG.getImage());
		nobutton.setSelectionBgImage( Constants.button_small_PNG.getImage());
		nobutton.setSelectionBorderImage( Constants.i_select_PNG.getImage());
		getConfirmationPopUpContainer().paint(canvas, paint);
	}
	/**
	 * Refreshes the message for the current previous state, using the same two cases as
	 * loadConfirmationPopUp.
	 */
	public void Update(){
		

		if(BackgammonCanvas.getInstance().getPrevousGamestate() == 10)
		{
						ConfirmationPopUp_mutilinetext.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Are_you_sure_you_want_to_start_new_career_Warning_This_will_erase_all_your_game_data));
						
		}
		else if(BackgammonCanvas.getInstance().getPrevousGamestate() == 31)
		{
						ConfirmationPopUp_mutilinetext.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Are_you_sure_you_want_to_quit_Warning_you_will_lose_current_round));
	    }

		 
	}
}
