/*
 * Builds and runs the player 1 avatar choice screen as a lazily created singleton. Construction
 * loads images, then loadAvatarSelection fills ResourceManager slots, loads the layout from
 * "/avatarselection.menuex", sets texts and registers an event handler on the container. Picking
 * control 4 or 5 writes the shared Constants fields PLAYER1_NAME, PREVOUS_PLAYER1_NAME and
 * PLAYER1_IMAGE. It also stores IS_PLAYER1_Selected in GlobalStorage and switches BackgammonCanvas
 * to game state 8. update() and paint() use controls found during loading, so both depend on that
 * load having succeeded.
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
import com.garlevel.miniframework.controls.ImageControl;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.util.GlobalStorage;
import com.garlevel.util.SoundManager;

public class AvatarSelection {
private	ScrollableContainer avtarSelectioncontainer;  
private ImageControl player1image1, player1image2, button;
private TextControl text;
private TextControl textinfo;
private static AvatarSelection avtarSelectionScreen;


public ScrollableContainer getAvtarSelectioncontainer() {
	return avtarSelectioncontainer;
}

public AvatarSelection() {
	loadImages();	
	loadAvatarSelection();
}
/**
 * Creates the screen on the first call only; later calls reuse the same container and state
 * instead of reloading.
 */
public static AvatarSelection getInstance() {
	if (avtarSelectionScreen == null) {
		avtarSelectionScreen = new AvatarSelection();
	}
	return avtarSelectionScreen;
}

/**
 * Loads the images that loadAvatarSelection reads, except BG_IMAGE, and sets PLAYER2_IMAGE to
 * Rex_IMG. The constructor runs this first so that the getImage() calls there see loaded images.
 */
private void  loadImages() {
	Constants.Rex_IMG.loadImage();
	Constants.PLAYER2_IMAGE= Constants.Rex_IMG;
	Constants.PLAYER_SELECTION_IMAGE.loadImage();
	Constants.PLAYER_FRAME_IMAGE.loadImage();
	Constants.PLAYER1_BG_IMAGE.loadImage();
	Constants.PLAYER2_BG_IMAGE.loadImage();
	Constants.NEXT_PNG.loadImage();
	Constants.John_IMG.loadImage();
	Constants.Jane_IMG.loadImage();
	Constants.button_small_PNG.loadImage();
	Constants.i_select_PNG.loadImage();
	Constants.i_back_PNG.loadImage(); 
	Constants.i_logotext_PNG.loadImage();
}
public void loadAvatarSelection() {
	// Clears the shared ResourceManager before registering fonts 0-1 and images 0-8 by slot number
	// for the layout loaded below.
	ResourceManager.getInstance().clear();
	ResourceManager.getInstance().setFontResource( 0, BackgammonCanvas.fontverdanabig);
	ResourceManager.getInstance().setFontResource( 1, BackgammonCanvas.fontverdanabiggest);
	ResourceManager.getInstance().setImageResource(0,Constants.John_IMG.getImage());
	ResourceManager.getInstance().setImageResource(1,Constants.Jane_IMG.getImage());
	// BG_IMAGE is loaded only when absent, unlike the images that loadImages loads
	// unconditionally.
	if (Constants.BG_IMAGE.isNull()) {
		Constants.BG_IMAGE.loadImage();
	}
	ResourceManager.getInstance().setImageResource(2,Constants.BG_IMAGE.getImage());
	ResourceManager.getInstance().setImageResource(3,Constants.PLAYER_SELECTION_IMAGE.getImage());
	ResourceManager.getInstance().setImageResource(4,Constants.PLAYER1_BG_IMAGE.getImage());
	ResourceManager.getInstance().setImageResource(5,Constants.button_small_PNG.getImage());
	ResourceManager.getInstance().setImageResource(6,Constants.NEXT_PNG.getImage());	
	ResourceManager.getInstance().setImageResource(7,Constants.i_select_PNG.getImage()); 
	ResourceManager.getInstance().setImageResource(8,Constants.i_logotext_PNG.getImage());
	
	try {

		avtarSelectioncontainer = Util.loadContainer(GTantra.getFileByteData("/avatarselection.menuex", BackgammonMidlet.getInstance()),
				240, 320, Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT,
				Constants.touchPhone);
		// Controls are looked up by numeric id from the layout: 2 gets the select-avatar heading,
		// 8 and 9 the two names, 11 is the info text, 4 and 5 the avatars, and 10 a button.
		text=(TextControl) Util.findControl(avtarSelectioncontainer, 2);
		text.setText( BackGammonLocalization.getInstance().getVector(GameTextIds.TEXT_ID_Select_Your_Avatar) );
		text.setBgColor(0x85000000);
		text.setBgColor(0x99000000);
		
	
		
		text.setLeftInBound(10);
		text.setTopInBound(5);
		text.port();
		
	
	
		text=(TextControl) Util.findControl(avtarSelectioncontainer, 8);

		text.setText( BackGammonLocalization.getInstance().getVector(GameTextIds.TEXT_ID_John) );
		
		text=(TextControl) Util.findControl(avtarSelectioncontainer, 9);
		
		text.setText( BackGammonLocalization.getInstance().getVector(GameTextIds.TEXT_ID_Jane) );
		
		
		Util.reallignContainer(avtarSelectioncontainer);

		textinfo = (TextControl)Util.findControl(avtarSelectioncontainer, 11);
		
		player1image1 = (ImageControl) Util.findControl(avtarSelectioncontainer, 4);
		player1image2= (ImageControl) Util.findControl(avtarSelectioncontainer, 5);
		button= (ImageControl) Util.findControl(avtarSelectioncontainer, 10);
		// The button and the info text start hidden, and the button cannot be selected.
		button.setVisible(false);
		button.setSelectable(false);
		textinfo.setVisible(false);
	// Restores the current choice: a null or "john" name selects John, "jane" selects Jane, and
	// any other value leaves the name, image and info text unchanged. The == tests compare
	// references, so they match the literal strings assigned in this class.
	if(Constants.PLAYER1_NAME==null)
	{
			textinfo.setText("John Is Selected");
			Constants.PLAYER1_NAME="john";
			Constants.PREVOUS_PLAYER1_NAME=Constants.PLAYER1_NAME;
			Constants.PLAYER1_IMAGE=Constants.John_IMG;
	}else if(Constants.PLAYER1_NAME=="john" )
	{
			textinfo.setText("John Is Selected");
			Constants.PLAYER1_NAME="john";
			Constants.PREVOUS_PLAYER1_NAME=Constants.PLAYER1_NAME;
			Constants.PLAYER1_IMAGE=Constants.John_IMG;
	}else if(Constants.PLAYER1_NAME=="jane" )
	{
			textinfo.setText("Jane Is Selected");
			Constants.PLAYER1_NAME="jane";
			Constants.PREVOUS_PLAYER1_NAME=Constants.PLAYER1_NAME;
			Constants.PLAYER1_IMAGE=Constants.Jane_IMG;
	}
		
		
		
		// CONTROL_CLICKED and FIRE_PRESSED are checked in two separate ifs against the source
		// control's id; ids other than 4, 5 and 10 are ignored.
		avtarSelectioncontainer.setEventManager(new EventManager() {
			
			@Override
			public void event(Event event) {
				
				
				// selection event
				if(event.getEventId() == EventManager.CONTROL_CLICKED) {

					int id = event.getSource().getId();
					switch (id) {
					
					// Choosing an avatar marks player 1 as selected, persists that flag, plays the
					// click sound unless sound is off, records the name and image, then moves to
					// game state 8. A rewardDay other than -1 also triggers dailyRewards for that
					// day.
					case 4:
						Constants.IsPlayer1Selected = true;
						GlobalStorage.getInstance().addValue("IS_PLAYER1_Selected", Constants.IsPlayer1Selected);
			
						if (!SoundManager.getInstance().isSoundOff()) {
							SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
						}
						Constants.PLAYER1_NAME="john";
						Constants.PREVOUS_PLAYER1_NAME=Constants.PLAYER1_NAME;
						Constants.PLAYER1_IMAGE=Constants.John_IMG;
						textinfo.setText("John Is Selected");
						BackgammonCanvas.getInstance().setGamestate(8);
						if (BackgammonCanvas.rewardDay !=-1) {
							BackgammonCanvas.getInstance().dailyRewards(BackgammonCanvas.rewardDay);
						}
											
						break;
						
					// Same steps as case 4, with Jane's name and image.
					case 5:
												Constants.IsPlayer1Selected = true;
												GlobalStorage.getInstance().addValue("IS_PLAYER1_Selected", Constants.IsPlayer1Selected);
									
												if (!SoundManager.getInstance().isSoundOff()) {
													SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
												}
												Constants.PLAYER1_NAME="jane";
												Constants.PREVOUS_PLAYER1_NAME=Constants.PLAYER1_NAME;
												Constants.PLAYER1_IMAGE=Constants.Jane_IMG;
												textinfo.setText("Jane Is Selected");
												BackgammonCanvas.getInstance().setGamestate(8);
												if (BackgammonCanvas.rewardDay !=-1) {
													BackgammonCanvas.getInstance().dailyRewards(BackgammonCanvas.rewardDay);
												}
											
												
												break;
					// Control 10 only plays the sound; it was made hidden and unselectable during
					// loading.
					case 10:
						
						if (!SoundManager.getInstance().isSoundOff()) {
							SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
						}
						
						break;
						
				
						}
					}
				
				
				// touch event
				if(event.getEventId() == EventManager.FIRE_PRESSED) {
					
					int id = event.getSource().getId();
					switch (id) {

					// Matches the click path except that dailyRewards is never called here,
					// whatever rewardDay holds.
					case 4:
						Constants.IsPlayer1Selected = true;
									GlobalStorage.getInstance().addValue("IS_PLAYER1_Selected", Constants.IsPlayer1Selected);
							
									if (!SoundManager.getInstance().isSoundOff()) {
										SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
									}
									Constants.PLAYER1_NAME="john";
									Constants.PREVOUS_PLAYER1_NAME=Constants.PLAYER1_NAME;
									Constants.PLAYER1_IMAGE=Constants.John_IMG;
									textinfo.setText("John Is Selected");
									BackgammonCanvas.getInstance().setGamestate(8);
									
						break;
						
						
					case 5:
							Constants.IsPlayer1Selected = true;
										GlobalStorage.getInstance().addValue("IS_PLAYER1_Selected", Constants.IsPlayer1Selected);
										
										if (!SoundManager.getInstance().isSoundOff()) {
											SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
										}
										Constants.PLAYER1_NAME="jane";
									    Constants.PREVOUS_PLAYER1_NAME=Constants.PLAYER1_NAME;
									    Constants.PLAYER1_IMAGE=Constants.Jane_IMG;
									    textinfo.setText("Jane Is Selected");
										BackgammonCanvas.getInstance().setGamestate(8);
										
							break;
						
					case 10:
						
						if (!SoundManager.getInstance().isSoundOff()) {
							SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
						}
						
						break;
						
				
						}
					}
				
			}
			
		});

		
	} catch (Exception e) {
		// A failure is only printed. Fields assigned after the failing step stay null and the
		// handler may not be registered, so update() and paint() can then throw
		// NullPointerException.
		e.printStackTrace();
	}

}


/**
 * Hides the info text on every call, then copies whichever avatar control reports selected into
 * the shared player 1 fields. If both report selected, the second check runs last and Jane wins.
 */
public void update(){
	textinfo.setVisible(false);
	if(player1image1.isSelected()){
		Constants.PLAYER1_NAME="john";
		Constants.PREVOUS_PLAYER1_NAME=Constants.PLAYER1_NAME;
		Constants.PLAYER1_IMAGE=Constants.John_IMG;
		textinfo.setText("John Is Selected");
	}if(player1image2.isSelected()){
		Constants.PLAYER1_NAME="jane";
		Constants.PREVOUS_PLAYER1_NAME=Constants.PLAYER1_NAME;
		Constants.PLAYER1_IMAGE=Constants.Jane_IMG;
		textinfo.setText("Jane Is Selected");
	}
}


/**
 * Requires a successful load, since avtarSelectioncontainer is otherwise null.
 */
public void  paint(Canvas g,Paint paint) {
	avtarSelectioncontainer.paintUI(g,paint );
}
}
