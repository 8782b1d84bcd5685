/*
 * Builds and drives the main menu screen. loadImages loads any unloaded menu images and registers
 * them, with one font, in numbered ResourceManager slots. loadMenuScreen refills the same slots,
 * parses the menu layout into a ScrollableContainer, sets localized labels and key navigation, and
 * installs a handler that maps each pressed control id to a game-state change, a sound toggle, an
 * ad call or an external page. One shared instance is kept in a static field, and the exit dialog
 * it shows is built later on the UI handler. update() keeps the toggle icons in line with
 * SoundManager.
 */
package com.garlevel.backgammon.screen;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;

import com.garlevel.adssdk.Analytics;
import com.garlevel.adssdk.AppOnAds;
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
import com.garlevel.rateus.RateUs;
import com.garlevel.util.GameActivity;
import com.garlevel.util.GlobalStorage;
import com.garlevel.util.ImageLoadInfo;
import com.garlevel.util.Resources;
import com.garlevel.util.SoundManager;

public class MenuScreen {

	/**
	 * Container with id 9 in the layout, kept so the credit button can be detached from it.
	 */
	private Container creditparentcontainer;
	private ImageControl exitbutton;
	private ImageControl creditbutton;
	/**
	 * Shared instance used by getInstance; it can be replaced through setMenuScreen.
	 */
	static MenuScreen menuScreen;
	private ToggleIconControl sound_on_off;
	private ToggleIconControl music_on_off;
	
	private ScrollableContainer mainmenucontainer;
	/**
	 * Stays null until the runnable posted by the constructor has run on the handler's thread.
	 */
	public AlertDialog exitConfirmAlert;
	
	/**
	 * The dialog is built through GameActivity's handler instead of inline, so construction
	 * returns before exitConfirmAlert is assigned.
	 */
	public MenuScreen() {

		GameActivity.getHandler().post(new Runnable() {
			
			@Override
			public void run() {
				exitConfirmAlert = showExitConfirmAlert();
				
			}
		});
		
	
	}
	
	/**
	 * Builds a localized Yes/No exit dialog without showing it. Yes saves and shuts the app down,
	 * and No puts the canvas in game state 8.
	 */
	public AlertDialog showExitConfirmAlert() {
		AlertDialog exitConfirmAlert = new AlertDialog.Builder(BackgammonMidlet.getInstance())
				.setTitle(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Exit))
				.setMessage(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Do_you_want_to_exit))
				.setNeutralButton(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Yes), new DialogInterface.OnClickListener() {

					// Before destroyApp, Yes saves via saveRMS, stores the RateUs flag and counter
					// under "rate" and "counter", and flips the sound switch.
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (!SoundManager.getInstance().isSoundOff())
						SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
						
						BackgammonMidlet.getInstance().saveRMS();
						
						GlobalStorage.getInstance().addValue("rate", RateUs.rateNever);
						GlobalStorage.getInstance().addValue("counter", RateUs.rateCounter);
						SoundManager.getInstance().soundSwitchToggle();
						
						BackgammonMidlet.getInstance().destroyApp(true);
					}
				}).setNegativeButton(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_No), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (!SoundManager.getInstance().isSoundOff())
						SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
						BackgammonCanvas.getInstance().setGamestate(8);
						
					}
				}).setOnKeyListener(new DialogInterface.OnKeyListener() {

					// Returning false leaves every key event unconsumed, so the dialog's default
					// key handling still applies.
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

						return false;
					}
				}).create();
		return exitConfirmAlert;
	}
	
	public ToggleIconControl getSound_on_off() {
		return sound_on_off;
	}
	public ToggleIconControl getMusic_on_off() {
		return music_on_off;
	}
	/**
	 * Lazy creation: the first call builds the instance, which also schedules the exit dialog to
	 * be built.
	 */
	public static MenuScreen getInstance() {
		if(menuScreen == null) {
			menuScreen = new MenuScreen();
		}
		return menuScreen;
	}
	
	/**
	 * Passing null makes the next getInstance build a fresh screen, along with a new exit dialog.
	 */
	public static void setMenuScreen(MenuScreen menuScreen) {
		MenuScreen.menuScreen = menuScreen;
	}

	public ScrollableContainer getMainmenucontainer() {
		return mainmenucontainer;
	}
	
	 /**
	  * Each image is loaded only if it is not already loaded, except the video-ads button, which
	  * is loaded every time and is not put in a slot. The slot numbers below must stay in step
	  * with loadMenuScreen, which fills the same slots with the same images.
	  */
	 public void loadImages() {

		
		 Constants.BTN_VIDEO_ADS.loadImage();
		if(Constants.button_PNG.isNull()){
			Constants.button_PNG.loadImage(); 
		}
		if(Constants.button_selection_PNG.isNull()){
			Constants.button_selection_PNG.loadImage();
		}
		if(Constants.button_small_PNG.isNull()){
			Constants.button_small_PNG.loadImage();
		}
		if(Constants.i_select_PNG.isNull()){
			Constants.i_select_PNG.loadImage();
		}
		if(Constants.i_sound_PNG.isNull()){
			Constants.i_sound_PNG.loadImage();
		}
		if(Constants.i_sound_off_PNG.isNull()){
			Constants.i_sound_off_PNG.loadImage();
		}
		if(Constants.i_music_png.isNull()){
			Constants.i_music_png.loadImage();
		}
		if(Constants.i_music_mute_png.isNull()){
			Constants.i_music_mute_png.loadImage();
		}
		if(Constants.i_info_PNG.isNull()){
			Constants.i_info_PNG.loadImage();
		}
		if(Constants.i_exit_PNG.isNull()){
			Constants.i_exit_PNG.loadImage();
		}
		if(Constants.BG_IMAGE.isNull()){
			Constants.BG_IMAGE.loadImage();
		}
		if(Constants.i_giftbox1_PNG.isNull()){
			Constants.i_giftbox1_PNG.loadImage();
		}
		if(Constants.i_giftbox2_PNG.isNull()){
			Constants.i_giftbox2_PNG.loadImage();
		}
		if(Constants.i_twiter_PNG.isNull()){
			Constants.i_twiter_PNG.loadImage();
		}
		if(Constants.i_facebook_PNG.isNull()){
			Constants.i_facebook_PNG.loadImage();
		}
		if(Constants.i_logotext_PNG.isNull()){
			Constants.i_logotext_PNG.loadImage();
		}
		if(Constants.i_shop_PNG.isNull()){
			Constants.i_shop_PNG.loadImage();
		}
		
		
		
		 // Clearing first drops whatever slots a previous screen registered before the menu's own
		 // are set.
		 ResourceManager.getInstance().clear();
		 ResourceManager.getInstance().setFontResource(0, BackgammonCanvas.fontverdanabiggest);

		 ResourceManager.getInstance().setImageResource(0, Constants.BG_IMAGE.getImage());
		 ResourceManager.getInstance().setImageResource(1, Constants.button_PNG.getImage());
		 ResourceManager.getInstance().setImageResource(2, Constants.button_selection_PNG.getImage());
		 ResourceManager.getInstance().setImageResource(3, Constants.button_small_PNG.getImage());
		 ResourceManager.getInstance().setImageResource(4, Constants.i_select_PNG.getImage());
		 ResourceManager.getInstance().setImageResource(5, Constants.i_sound_PNG.getImage());
		 ResourceManager.getInstance().setImageResource(6, Constants.i_sound_off_PNG.getImage());
		 ResourceManager.getInstance().setImageResource(7, Constants.i_info_PNG.getImage());
		 ResourceManager.getInstance().setImageResource(8, Constants.i_exit_PNG.getImage());
		 ResourceManager.getInstance().setImageResource(9, Constants.i_giftbox1_PNG.getImage());
		 ResourceManager.getInstance().setImageResource(10, Constants.i_giftbox2_PNG.getImage());
		 ResourceManager.getInstance().setImageResource(11, Constants.i_twiter_PNG.getImage());
		 ResourceManager.getInstance().setImageResource(12, Constants.i_facebook_PNG.getImage());
		 ResourceManager.getInstance().setImageResource(13, Constants.i_logotext_PNG.getImage());
		 ResourceManager.getInstance().setImageResource(14, Constants.i_music_png.getImage());
		 ResourceManager.getInstance().setImageResource(15, Constants.i_music_mute_png.getImage());
		 ResourceManager.getInstance().setImageResource(16, Constants.i_shop_PNG.getImage());
	}
	 
	 /**
	  * Frees the menu button, icon and social images before moving to another screen. The
	  * background, logo text, music and shop images stay loaded, so only these need reloading on
	  * return.
	  */
	 public void clearImages() {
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
			if(!Constants.i_sound_PNG.isNull()){
				Constants.i_sound_PNG.clear();
			}
			if(!Constants.i_sound_off_PNG.isNull()){
				Constants.i_sound_off_PNG.clear();
			}
			if(!Constants.i_music_png.isNull()){
				Constants.i_music_png.clear();
			}
			if(!Constants.i_music_mute_png.isNull()){
				Constants.i_music_mute_png.clear();
			}
			if(!Constants.i_info_PNG.isNull()){
				Constants.i_info_PNG.clear();
			}
			if(!Constants.i_exit_PNG.isNull()){
				Constants.i_exit_PNG.clear();
			}
			if(!Constants.i_giftbox1_PNG.isNull()){
				Constants.i_giftbox1_PNG.clear();
			}
			if(!Constants.i_giftbox2_PNG.isNull()){
				Constants.i_giftbox2_PNG.clear();
			}
			if(!Constants.i_twiter_PNG.isNull()){
				Constants.i_twiter_PNG.clear();
			}
			if(!Constants.i_facebook_PNG.isNull()){
				Constants.i_facebook_PNG.clear();
			}
	 }
	 
	/**
	 * Only the background is loaded here if missing. The other slots take images as they are, so
	 * loadImages or an earlier load must have run first, above all after clearImages has freed
	 * them.
	 */
	public void loadMenuScreen() {
		try {
			 ResourceManager.getInstance().clear();
			 ResourceManager.getInstance().setFontResource(0, BackgammonCanvas.fontverdanabiggest);

			 if(Constants.BG_IMAGE.isNull()){
				 Constants.BG_IMAGE.loadImage();
			}
			 ResourceManager.getInstance().setImageResource(0, Constants.BG_IMAGE.getImage());

			 ResourceManager.getInstance().setImageResource(1, Constants.button_PNG.getImage());
			 ResourceManager.getInstance().setImageResource(2, Constants.button_selection_PNG.getImage());
			 ResourceManager.getInstance().setImageResource(3, Constants.button_small_PNG.getImage());
			 ResourceManager.getInstance().setImageResource(4, Constants.i_select_PNG.getImage());
			 ResourceManager.getInstance().setImageResource(5, Constants.i_sound_PNG.getImage());
			 ResourceManager.getInstance().setImageResource(6, Constants.i_sound_off_PNG.getImage());
			 ResourceManager.getInstance().setImageResource(7, Constants.i_info_PNG.getImage());
			 ResourceManager.getInstance().setImageResource(8, Constants.i_exit_PNG.getImage());
			 ResourceManager.getInstance().setImageResource(9, Constants.i_giftbox1_PNG.getImage());
			 ResourceManager.getInstance().setImageResource(10, Constants.i_giftbox2_PNG.getImage());
			 ResourceManager.getInstance().setImageResource(11, Constants.i_twiter_PNG.getImage());
			 ResourceManager.getInstance().setImageResource(12, Constants.i_facebook_PNG.getImage());
			 ResourceManager.getInstance().setImageResource(13, Constants.i_logotext_PNG.getImage());
			 ResourceManager.getInstance().setImageResource(14, Constants.i_music_png.getImage());
			 ResourceManager.getInstance().setImageResource(15, Constants.i_music_mute_png.getImage());
			 ResourceManager.getInstance().setImageResource(16, Constants.i_shop_PNG.getImage());
			 
			
			// Passes 240 by 320 together with the real screen size and the touch flag to the
			// layout loader.
			mainmenucontainer  = Util.loadContainer(GTantra.getFileByteData("/mainmenu.menuex",
					BackgammonMidlet.getInstance()), 240, 320, Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, Constants.touchPhone);
			
			// The icon shows as selected while sound is off, so it matches SoundManager's state on
			// entry.
			sound_on_off = (ToggleIconControl)Util.findControl(mainmenucontainer, 11);
			sound_on_off.setIsToggleSelected(SoundManager.getInstance().isSoundOff());
			
			music_on_off = (ToggleIconControl)Util.findControl(mainmenucontainer, 18);
			music_on_off.setIsToggleSelected(SoundManager.getInstance().isMusicOff());
			
			
			// sound_on_off must already be found at this point, since its id becomes the exit
			// button's up-neighbour.
			exitbutton = (ImageControl)Util.findControl(mainmenucontainer,12);
			exitbutton.setUpChild(sound_on_off.getId());
			
			
			TextControl txt_learn = (TextControl)Util.findControl(mainmenucontainer,5);
			txt_learn.setText(BackGammonLocalization.getInstance().getVector(GameTextIds.TEXT_ID_Learn));
			
			// Moving down from the Learn label reaches the sound toggle, which closes the
			// key-navigation loop on the menu.
			txt_learn.setDownChild(sound_on_off.getId());

			TextControl txt_quickplay = (TextControl)Util.findControl(mainmenucontainer,6);
			txt_quickplay.setText(BackGammonLocalization.getInstance().getVector(GameTextIds.TEXT_ID_Quick_Play));

			TextControl txt_tournament = (TextControl)Util.findControl(mainmenucontainer,7);
			txt_tournament.setText(BackGammonLocalization.getInstance().getVector(GameTextIds.TEXT_ID_Tournament));

			TextControl txt_twoplayers = (TextControl)Util.findControl(mainmenucontainer,13);
			txt_twoplayers.setText(BackGammonLocalization.getInstance().getVector(GameTextIds.TEXT_ID_2_Player));
			
			
			// The exit button can be focused only on touch phones. update() applies the same rule
			// again on every call.
			if(!Constants.touchPhone)
			exitbutton.setSelectable(false);
			else
			exitbutton.setSelectable(true);
			
			
			// The credit button is removed from its parent before the layout is realigned, so
			// positions are computed without it.
			creditparentcontainer = (Container)Util.findControl(mainmenucontainer,9);
			creditbutton = (ImageControl)Util.findControl(mainmenucontainer,10);
			creditparentcontainer.removeChildren(creditbutton);


			Util.reallignContainer(mainmenucontainer);
			mainmenucontainer.setEventManager(new EventManager() {
				
				@Override
				public void event(Event event) {
					// Only FIRE_PRESSED events are handled, chosen by the id of the control that
					// fired them. Ids with no case are ignored.
					if(event.getEventId() == EventManager.FIRE_PRESSED) {
						int controlId = event.getSource().getId();
						switch(controlId) {
						
						
						// Learn: single player against nothing set as computer, then state 12, and
						// the shared ResourceManager instance is set to null.
						case 5 : {
							
							GameType.SINGLE_PLAYER = true;
							GameType.TWO_PLAYER = false;
							
							if (!SoundManager.getInstance().isSoundOff())
							SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);

							BackgammonCanvas.getInstance().setGamestate(12);
							ResourceManager.setInstance(null);

							break;
						}
						
						// Quick play: player 1 gets back the previous name, and the image is
						// reloaded from "<name>.png". Player 2 is fixed to "rex". Each old image
						// is cleared before its ImageLoadInfo is replaced, and the board index is
						// reset to 0 before state 17.
						case 6 : {
							
							if (!SoundManager.getInstance().isSoundOff())
							SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);

							
							Constants.PLAYER1_NAME = Constants.PREVOUS_PLAYER1_NAME;
							
							Constants.PLAYER1_IMAGE.clear();
							Constants.PLAYER1_IMAGE = new ImageLoadInfo(
									Constants.PLAYER1_NAME + ".png", Resources.RESIZE_NONE);
							Constants.PLAYER1_IMAGE.loadImage();

							Constants.PLAYER2_IMAGE.clear();
							Constants.PLAYER2_IMAGE = new ImageLoadInfo("rex.png",
									Resources.RESIZE_NONE);
							Constants.PLAYER2_IMAGE.loadImage();
							
							Constants.PLAYER2_NAME = "rex";
							
							GameType.SINGLE_PLAYER = true;
							GameType.TWO_PLAYER = false;
							GameType.isComputer = true;
							
							
							Constants.TEXT_FOR_BOARD_SELECTION = BackgammonCanvas
									.getLocalizationvector(GameTextIds.TEXT_ID_Select_Board);
							Constants.CURRENT_TOURNAMENT_BOARD_IMAGE_INDEX = 0;
							BackgammonCanvas.getInstance().setGamestate(17);
							
							
			
							break;
						}
						
						
						// Tournament: same player 1 reset as quick play but player 2 is left
						// unchanged. Menu images are freed before state 10.
						case 7 : {
							if (!SoundManager.getInstance().isSoundOff())
							SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
							Constants.PLAYER1_NAME = Constants.PREVOUS_PLAYER1_NAME;
							Constants.PLAYER1_IMAGE.clear();
							Constants.PLAYER1_IMAGE = new ImageLoadInfo(
									Constants.PLAYER1_NAME + ".png", Resources.RESIZE_NONE);
							Constants.PLAYER1_IMAGE.loadImage();
							
							GameType.SINGLE_PLAYER = true;
							GameType.TWO_PLAYER = false;
							GameType.isComputer = true;
							
							
							Constants.TEXT_FOR_BOARD_SELECTION = BackgammonCanvas
									.getLocalizationvector(GameTextIds.TEXT_ID_Select_Tournament);
							clearImages();
							Constants.CURRENT_TOURNAMENT_BOARD_IMAGE_INDEX = 0;
							BackgammonCanvas.getInstance().setGamestate(10);
							break;
						}
						
						// Two players: both flags are flipped and isComputer is cleared, so no
						// computer opponent is set. Images are freed before state 7.
						case 13 : {
							if (!SoundManager.getInstance().isSoundOff())
							SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
							GameType.SINGLE_PLAYER = false;
							GameType.TWO_PLAYER = true;
							GameType.isComputer = false;
							
							
							Constants.TEXT_FOR_BOARD_SELECTION = BackgammonCanvas
									.getLocalizationvector(GameTextIds.TEXT_ID_Select_Board);
							clearImages();
							Constants.CURRENT_TOURNAMENT_BOARD_IMAGE_INDEX = 0;
							BackgammonCanvas.getInstance().setGamestate(7);
							break;
						}
						
						
						
						// Exit: loads the app-end ad and shows the dialog built in the
						// constructor. stopSound runs before the click, so the click is the only
						// sound left playing.
						case 12: {
							BackgammonMidlet.apponAds.loadAd(AppOnAds.APP_END);
							exitConfirmAlert.show();
							SoundManager.getInstance().stopSound();
							if (!SoundManager.getInstance().isSoundOff())
								SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
							break;
						}

						// The current state is copied into BACKUP_PREVOUS_STATE before the switch,
						// because afterwards getGamestate would report 39.
						case 19: {
							
							if (!SoundManager.getInstance().isSoundOff())
							SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
							
							Constants.BACKUP_PREVOUS_STATE = BackgammonCanvas.getInstance().getGamestate();
							
							BackgammonCanvas.getInstance().setGamestate(39);

							break;
						}
						
						case 11: {
						
							// Toggling comes before the check, so the click plays only when this
							// press has just turned sound on.
							SoundManager.getInstance().soundSwitchToggle();
							
							if (!SoundManager.getInstance().isSoundOff())
							SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
							break;
						}

						case 18: {
							
							// The click follows the sound setting, not music, and plays before the
							// music switch flips.
							if (!SoundManager.getInstance().isSoundOff())
							SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
							
							SoundManager.getInstance().musicSwitchToggle();
							
							
							break;
						}

						case 14: {
							
							// The gift box, social and external-page buttons all set
							// OnHomeKeyPressed and store it under "HOMEKEY" before sending the
							// user out of the game.
							BackgammonMidlet.getInstance().OnHomeKeyPressed=true;
							GlobalStorage.getInstance().addValue("HOMEKEY", BackgammonMidlet.getInstance().OnHomeKeyPressed);
							
							Analytics.giftBox();
							
							if (!SoundManager.getInstance().isSoundOff())
							SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
							BackgammonMidlet.getInstance();
							BackgammonMidlet.apponAds.openApponGiftBox();

							break;
							
						}		
						case 15: {
							BackgammonMidlet.getInstance().OnHomeKeyPressed=true;
							GlobalStorage.getInstance().addValue("HOMEKEY", BackgammonMidlet.getInstance().OnHomeKeyPressed);
							
							
							Analytics.twitter();
							if (!SoundManager.getInstance().isSoundOff())
							SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
							
							// Opens the studio's page on the social service through an ACTION_VIEW
							// intent.
							Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://mobile.twitter.com/examplestudio"));
							GameActivity.getInstance().startActivity(intent);
							
							break;
						}

						case 16: {
							BackgammonMidlet.getInstance().OnHomeKeyPressed=true;
							GlobalStorage.getInstance().addValue("HOMEKEY", BackgammonMidlet.getInstance().OnHomeKeyPressed);
							
							
							Analytics.facebook();
							if (!SoundManager.getInstance().isSoundOff())
							SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
							
							// Same flow as the previous case, for another social page.
							Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://m.facebook.com/examplestudio"));
							GameActivity.getInstance().startActivity(intent);
							
							break;
						}
						
						}
						
					}
					
				}
			});
		
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * The null checks let this run before loadMenuScreen has found the controls. The toggle icons
	 * are re-synced with SoundManager on every call, so changes made elsewhere show up.
	 */
	public void update() {
		
		if(sound_on_off != null) {
		sound_on_off.setIsToggleSelected(SoundManager.getInstance().isSoundOff());
		}
		
		if(music_on_off != null) {
			music_on_off.setIsToggleSelected(SoundManager.getInstance().isMusicOff());
			}
		
		if(!Constants.touchPhone) {
			
			if(exitbutton != null) { 
				exitbutton.setSelectable(false);

			}
		} else {
			
			if(exitbutton != null) {
				exitbutton.setSelectable(true);				
			}
			
		}
	}
	
	
	/**
	 * Any key press switches to state 37, whatever the key or code values are.
	 */
	public void keyPressed(int key, int code) {
		
		BackgammonCanvas.getInstance().setGamestate(37);
		
	}
	
}
