/*
 * Runs the board selection screen. It registers fonts and images in the shared ResourceManager,
 * builds the screen container from a menu data file, and tracks six boards in board_state, where
 * each board is locked, unlocked or selected. A press on a buy button checks the player's money
 * against a price table and opens a confirmation dialog. That dialog's Yes handler deducts the
 * price, saves, marks the board selected and stores the array in GlobalStorage. Every handled
 * event ends with resetBorad, which matches tick icons, price boxes and buy buttons to
 * board_state; getInstance supplies the one instance, and paint and pointerReleased pass drawing
 * and touches to the container.
 */
package com.garlevel.backgammon.screen;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.Toast;

import com.garlevel.adssdk.Analytics;
import com.garlevel.backgammon.BackgammonCanvas;
import com.garlevel.backgammon.BackgammonMidlet;
import com.garlevel.backgammon.Constants;
import com.garlevel.backgammon.GameType;
import com.garlevel.gtantra.GTantra;
import com.garlevel.localization.GameTextIds;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.ImageControl;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.util.GameActivity;
import com.garlevel.util.GlobalStorage;
import com.garlevel.util.ImageLoadInfo;
import com.garlevel.util.Resources;
import com.garlevel.util.SoundManager;

/**
 * Index i of each parallel array below refers to board i, 0 through 5; the control-id arrays link
 * those boards to controls in the loaded container.
 */
public class BoardSelection {

	/**
	 * The state codes are ordered so comparisons work: resetBorad tests >= board_unlock to mean
	 * unlocked or selected.
	 */
	public int board_lock = 0;
	public int board_unlock = 1;
	public int board_selected = 2;
	/**
	 * This is the default when nothing is stored: board 0 selected, boards 1 to 5 locked.
	 * setBoard_state and boardSelectionChanged both keep exactly one selected entry by demoting
	 * the old one before marking the new one.
	 */
	public int[] board_state = { board_selected, board_lock, board_lock, board_lock, board_lock, board_lock };
	/**
	 * Control ids of the tick icons, indexed by board.
	 */
	private int[] select_arr = {54, 56, 41, 42, 43, 44 };
	/**
	 * Buy button ids for boards 1 to 5; board i uses button_arr[i - 1], so id 10 is board 2 and id
	 * 28 is board 5.
	 */
	private int[] button_arr = { 4, 10, 16, 22, 28};
	/**
	 * Prices by board index; boards 0 and 1 cost nothing, and the Yes handler subtracts
	 * price_arr[boardToUnlock].
	 */
	private int[] price_arr = {0,0, 3000, 5000, 8000, 12000};
	/**
	 * Price box ids for boards 2 to 5, read as coin_container_arr[i - 2].
	 */
	private int[] coin_container_arr = { 7 , 13, 19, 25};
	/**
	 * Tappable container id for each board; boardSelectionChanged maps a pressed id back to its
	 * board index through this array.
	 */
	public int[] container_arr = { 53, 3, 6,12, 18, 24 };
	public ScrollableContainer boardSelectionContainer;
	private ScrollableContainer coinContainer;
	/**
	 * Board named by the last buy press and read by the dialog's Yes handler; it is set whether or
	 * not the balance is enough.
	 */
	protected int boardToUnlock;
	private ImageControl iconimage;
	private static BoardSelection instance;
	protected Dialog buyAlertDialog;
	/**
	 * Created once on the UI thread by the constructor and reused for every purchase.
	 */
	private AlertDialog buyConfirmAlert;
	private int counter = 0;
	public static boolean pressed = false;
	 
	public static boolean  locked = false;
	public void setButtonText() {
		// Starts at 1, so the button for board 1 (id 4) keeps its layout text; ids 10, 16, 22 and
		// 28 get the localized Buy label.
		for (int i = 1; i < button_arr.length; i++) {
			((TextControl) Util.findControl(boardSelectionContainer, button_arr[i])).setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Buy));

		}
		
		
	}	   
	
	public BoardSelection() {
		
			
		// The stored value is the int[] saved by the Yes handler; with no entry, the default array
		// is kept, and resetBorad later draws whichever array is in place.
		if (GlobalStorage.getInstance().getValue("BoardState") != null)
			board_state = (int[]) GlobalStorage.getInstance().getValue("BoardState");
			
			// Android dialogs and toasts are created on a thread with a Looper, so they are posted
			// through GameActivity's handler; loadImages and loadBoardSelectionContainer run on
			// the calling thread.
			GameActivity.getHandler().post(new Runnable() {
							
				@Override
				public void run() {
					buyConfirmAlert = showBuyConfirmAlert();
					makeToast(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Insufficient_Balance), 30);
				}
			});
			loadImages();
			loadBoardSelectionContainer();
	

	}

	public ScrollableContainer getBoardSelectionContainer() {
		return boardSelectionContainer;
	}

	public void loadImages() {

		 // Each shared Constants image is loaded only if it is not already in memory.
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
	        if (Constants.i_info_PNG.isNull()) {
	            Constants.i_info_PNG.loadImage();
	        }
	        if (Constants.i_exit_PNG.isNull()) {
	            Constants.i_exit_PNG.loadImage();
	        }
	        if (Constants.BG_IMAGE.isNull()) {
	            Constants.BG_IMAGE.loadImage();
	        }
	        if(Constants.i_giftbox1_PNG.isNull()) {
	     		Constants.i_giftbox1_PNG.loadImage();
	     	}
	     	if(Constants.i_giftbox2_PNG.isNull()) {
	     		Constants.i_giftbox2_PNG.loadImage();
	     	}
	     	if (Constants.i_twiter_PNG.isNull()) {
				Constants.i_twiter_PNG.loadImage();
			}

			if (Constants.i_facebook_PNG.isNull()) {
				Constants.i_facebook_PNG.loadImage();
			}
			if (Constants.i_logotext_PNG.isNull()) {
				Constants.i_logotext_PNG.loadImage();
			}
		// Clearing drops every slot set earlier; slots 6, 7, 14, 17 and 22 are then set to null.
		// loadBoardSelectionContainer clears and registers the same slots again right after this
		// method in the constructor.
		ResourceManager.getInstance().clear();
		ResourceManager.getInstance().setFontResource(0, BackgammonCanvas.fontverdanabig);
		ResourceManager.getInstance().setFontResource(1, BackgammonCanvas.fontverdanabiggest);

		ResourceManager.getInstance().setImageResource(0, Constants.BG_IMAGE.getImage());
		// loadImage returns null when a file fails to load, so any of these slots can end up
		// empty.
		ResourceManager.getInstance().setImageResource(1, loadImage("bs1.jpg"));
		ResourceManager.getInstance().setImageResource(2, loadImage("bs2.jpg"));
		ResourceManager.getInstance().setImageResource(3, loadImage("bs3.jpg"));
		ResourceManager.getInstance().setImageResource(4, loadImage("bs4.jpg"));
		ResourceManager.getInstance().setImageResource(5, loadImage("bs5.jpg"));

		ResourceManager.getInstance().setImageResource(6, null);
		ResourceManager.getInstance().setImageResource(7, null);
		ResourceManager.getInstance().setImageResource(8, loadImage("big-button.png"));
		ResourceManager.getInstance().setImageResource(9, loadImage("buy_button.png"));
		ResourceManager.getInstance().setImageResource(10, loadImage("buy_button_g.png"));
		ResourceManager.getInstance().setImageResource(11, loadImage("chipcoin.png"));
		ResourceManager.getInstance().setImageResource(12, loadImage("coinbox+.png"));
		ResourceManager.getInstance().setImageResource(13, loadImage("coinbox.png"));
		ResourceManager.getInstance().setImageResource(14, null);
		
		ResourceManager.getInstance().setImageResource(15, loadImage("tick_right.png"));
		ResourceManager.getInstance().setImageResource(16, loadImage("tick_right.png"));
		ResourceManager.getInstance().setImageResource(17, null);
		ResourceManager.getInstance().setImageResource(18, loadImage("i_back.png"));
		ResourceManager.getInstance().setImageResource(19, loadImage("button_small.png"));
		ResourceManager.getInstance().setImageResource(20, loadImage("i_select.png"));
		ResourceManager.getInstance().setImageResource(21, loadImage("i_play.png"));
		ResourceManager.getInstance().setImageResource(22, null);
		
		// Slot 23 reuses the shared share image and loads it first if needed.
		if (Constants.i_facebook_Share_PNG.isNull()) {
			Constants.i_facebook_Share_PNG.loadImage();
		}
		ResourceManager.getInstance().setImageResource(23, Constants.i_facebook_Share_PNG.getImage());
		

	}

	public void Update() {
		// Hides control 64 once the share flag is set, then refreshes the coin label; this needs
		// the container to be loaded.
		if (Constants.IsFaceBookShareCompleted) {
			((TextControl) Util.findControl(boardSelectionContainer, 64))
					.setVisible(false);
		}
		reset();
	}

	public void makeToast(final String message,final int size) {
		// Shows the message as a short toast, with the midlet instance as the context.
		Toast.makeText(BackgammonMidlet.getInstance(), message, Toast.LENGTH_SHORT).show();
		
	}


	/**
	 * This is to Show Alert
	 */
	public AlertDialog showBuyConfirmAlert() {
		// Builds the dialog but does not show it; in AlertDialog, a button press also dismisses
		// it. No only plays a sound. Yes plays two sounds, charges for boardToUnlock, selects that
		// board, redraws and stores board_state.
		return (new AlertDialog.Builder(
				BackgammonMidlet.getInstance()))
				.setTitle(
						BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Buy_Board))
				.setMessage(
						BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Are_you_sure_you_want_to_buy_the_board))
				.setNegativeButton(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_No),
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int whichButton) {
								if (!SoundManager.getInstance().isSoundOff()) {
									SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
								}

							}
						})
				.setPositiveButton(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Yes),
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int whichButton) {

								 if (!SoundManager.getInstance().isSoundOff()) {
									    SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
									   } 
								 if (!SoundManager.getInstance().isSoundOff()){
									    SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BOARD_UNLOCK);
										   
	                              }
								// The price is read for boardToUnlock before the states change,
								// then resetBorad hides that board's buy button and price box.
								// Example: 4000 coins and board 2 leave 1000, with board 2
								// selected and the former selection unlocked.
								subFormCount(price_arr[boardToUnlock]);
								setBoard_state(boardToUnlock);
								resetBorad();

								
								// Stores the array under BoardState, the key the constructor reads
								// back.
								GlobalStorage.getInstance().addValue(
										"BoardState", board_state);

							}

						}).create();

	}

	public void setBoard_state(int Changed_board_state) {

		// Demotes every selected board to unlocked, then selects the given index. An index outside
		// 0-5 throws ArrayIndexOutOfBoundsException after the demotion has run.
		for (int i = 0; i < board_state.length; i++) {
			if (board_state[i] == board_selected)
				board_state[i] = board_unlock;
		}
		board_state[Changed_board_state] = board_selected;
	}

	public void subFormCount(int money) {

			// The buy handlers show the dialog only when the balance is at least the price. The
			// new balance is saved with saveRMS and shown through reset.
			Constants.PLAYER1_MONEY = Constants.PLAYER1_MONEY - money;
			BackgammonMidlet.getInstance().saveRMS();
			reset();
		

	}

	private void loadBoardSelectionContainer() {
		// Registers resources, builds the container, fills the title, coin and price labels, sets
		// the button text and tick states, then attaches the event handler. Any exception is
		// printed, and boardSelectionContainer is then left as it was.
		try {
			
			ResourceManager.getInstance().clear();
		
			ResourceManager.getInstance().setFontResource(0, BackgammonCanvas.fontverdanabig);
			ResourceManager.getInstance().setFontResource(1, BackgammonCanvas.fontverdanabiggest);
			
			ResourceManager.getInstance().setImageResource(0, Constants.BG_IMAGE.getImage());
			ResourceManager.getInstance().setImageResource(1, loadImage("bs1.jpg"));
			ResourceManager.getInstance().setImageResource(2, loadImage("bs2.jpg"));
			ResourceManager.getInstance().setImageResource(3, loadImage("bs3.jpg"));
			ResourceManager.getInstance().setImageResource(4, loadImage("bs4.jpg"));
			ResourceManager.getInstance().setImageResource(5, loadImage("bs5.jpg"));
			
			ResourceManager.getInstance().setImageResource(6, null);
			ResourceManager.getInstance().setImageResource(7, null);
			ResourceManager.getInstance().setImageResource(8, loadImage("big-button.png"));
			ResourceManager.getInstance().setImageResource(9, loadImage("buy_button.png"));
			ResourceManager.getInstance().setImageResource(10, loadImage("buy_button_g.png"));
			ResourceManager.getInstance().setImageResource(11, loadImage("chipcoin.png"));
			ResourceManager.getInstance().setImageResource(12, loadImage("coinbox+.png"));
			ResourceManager.getInstance().setImageResource(13, loadImage("coinbox.png"));
			ResourceManager.getInstance().setImageResource(14, null);
			
			ResourceManager.getInstance().setImageResource(15, loadImage("tick_right.png"));
			ResourceManager.getInstance().setImageResource(16, loadImage("tick_right.png"));
			ResourceManager.getInstance().setImageResource(17, null);
			ResourceManager.getInstance().setImageResource(18, loadImage("i_back.png"));
			ResourceManager.getInstance().setImageResource(19, loadImage("button_small.png"));
			ResourceManager.getInstance().setImageResource(20, loadImage("i_select.png"));
			ResourceManager.getInstance().setImageResource(21, loadImage("i_play.png"));
			ResourceManager.getInstance().setImageResource(22, null);
			if(Constants.i_facebook_Share_PNG.isNull()) {
				Constants.i_facebook_Share_PNG.loadImage();
			}
			ResourceManager.getInstance().setImageResource(23, Constants.i_facebook_Share_PNG.getImage());
			
	
			
			// Reads the layout bytes through GTantra and builds the container from them, passing
			// 1280 by 800 along with the actual screen size.
			byte[] data = GTantra.getFileByteData("/board_selection2.menuex",
					BackgammonMidlet.getInstance());
			boardSelectionContainer = Util.loadContainer(data, 1280, 800, Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, true);
			// Control 52 is the title; the second setBgColor call sets the color that stays, a
			// translucent black in Android's ARGB format.
			TextControl textControl = (TextControl) Util.findControl(boardSelectionContainer, 52);
			textControl.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Select_Board));
			textControl.setBgColor(0x85000000);
			textControl.setBgColor(0x99000000);
			// Control 49 shows the balance; reset rewrites it after each change.
			TextControl coinTextControl = (TextControl) Util.findControl(boardSelectionContainer, 49);
			coinTextControl.setText(Constants.PLAYER1_MONEY +"");
			// Labels 9, 15, 21 and 27 show the prices of boards 2 to 5 as fixed text that matches
			// price_arr.
			TextControl coinOfGreyScroller = (TextControl) Util.findControl(boardSelectionContainer, 9);
			coinOfGreyScroller.setText("3000");
			coinOfGreyScroller = (TextControl) Util.findControl(boardSelectionContainer, 15);
			coinOfGreyScroller.setText("5000");
			coinOfGreyScroller = (TextControl) Util.findControl(boardSelectionContainer, 21);
			coinOfGreyScroller.setText("8000");
			coinOfGreyScroller = (TextControl) Util.findControl(boardSelectionContainer, 27);
			coinOfGreyScroller.setText("12000");
			
			setButtonText();
			((TextControl) Util.findControl(boardSelectionContainer, 64))
			.setVisible(false);
			
			// Shows the stored states before the container is realigned and given its handler.
			resetBorad();
			Util.reallignContainer(boardSelectionContainer);
			boardSelectionContainer.setEventManager(new EventManager() {

				// Handles press events by control id, then lets board containers change the
				// selection, and calls resetBorad after every event of any type.
				public void event(Event event) {
					if (event.getEventId() == EventManager.FIRE_PRESSED) {
						switch (event.getSource().getId()) {

						case 4:
						case 10:
						case 16:
						case 22:
						case 28:
							// The inner switch repeats the ids: 4 only plays a sound, and the
							// others map to boards 2 to 5.
							switch (event.getSource().getId()) {
							case 4:
								if (!SoundManager.getInstance().isSoundOff()) {
									SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
								}
								break;
							case 10:
								
								if (!SoundManager.getInstance().isSoundOff()) {
									SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
								}
								// The test is strict: with 2500 coins, board 2 (3000) gives the
								// toast, while exactly 3000 opens the dialog.
								if(Constants.PLAYER1_MONEY < price_arr[2]) {
									boardToUnlock = 2;
									makeToast(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Insufficient_Balance), 30);
									
								}else {
									boardToUnlock = 2;
									buyConfirmAlert.show();
								}
								break;
							case 16:
								
								if (!SoundManager.getInstance().isSoundOff()) {
									SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
								}
								if(Constants.PLAYER1_MONEY < price_arr[3]) {
									boardToUnlock = 3;
									makeToast(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Insufficient_Balance), 30);
									
								}else {
									boardToUnlock = 3;
									buyConfirmAlert.show();
								}
								break;
							case 22:
							
								if (!SoundManager.getInstance().isSoundOff()) {
									SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
								}
								if(Constants.PLAYER1_MONEY < price_arr[4]) {
									boardToUnlock = 4;
									makeToast(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Insufficient_Balance), 30);
									
								}else {
									boardToUnlock = 4;
									buyConfirmAlert.show();
								}
								break;
							case 28:
								
								if (!SoundManager.getInstance().isSoundOff()) {
									SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
								}
								if(Constants.PLAYER1_MONEY < price_arr[5]) {
									boardToUnlock = 5;
									makeToast(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Insufficient_Balance), 30);
									
								}else {
									boardToUnlock = 5;
									buyConfirmAlert.show();
								}
								break;

							}
							break;

						case 50:
							// Saves the current game state in BACKUP_PREVOUS_STATE before
							// switching to state 39.
							Constants.BACKUP_PREVOUS_STATE = BackgammonCanvas.getInstance().getGamestate();
							if (!SoundManager.getInstance().isSoundOff()) {
								SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
							}
							BackgammonCanvas.getInstance().setGamestate(39);
							break;

						case 55:
						
							if (!SoundManager.getInstance().isSoundOff()) {
								SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
								}
							// The branches depend on the game type flags and on whether
							// TEXT_FOR_BOARD_SELECTION equals the localized Select Board text; if
							// none match, the state stays the same.
							if (GameType.SINGLE_PLAYER && !GameType.TWO_PLAYER	&& !(Constants.TEXT_FOR_BOARD_SELECTION.equals(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Select_Board)))) {
								BackgammonCanvas.getInstance().setGamestate(32);
								
								  

							} else if (GameType.SINGLE_PLAYER && !GameType.TWO_PLAYER	&& (Constants.TEXT_FOR_BOARD_SELECTION.equals(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Select_Board)))	){
								BackgammonCanvas.getInstance().setGamestate(17);
							}
							else if ( !GameType.SINGLE_PLAYER && GameType.TWO_PLAYER	&& (Constants.TEXT_FOR_BOARD_SELECTION.equals(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Select_Board)))	){
								BackgammonCanvas.getInstance().setGamestate(7);
								
							}
							break;

						case 57:
						
							if (!SoundManager.getInstance().isSoundOff()) {
							    SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
							}
							
							// load the game board image for the selected board
							for (int i = 0; i < board_state.length; i++) {
								// Only the first selected board is used; the break ends the
								// search.
								if (board_state[i] == board_selected) {
									if (!Constants.BG_BOARD_IMAGE.isNull()) {
										// Releases the previous board image before the reference
										// is replaced.
										Constants.BG_BOARD_IMAGE.clear();
									}
									
									// Board 5 reuses bg2.jpg and sets BoardNo to 2; any other
									// board i maps to bg(i+1).jpg, so board 3 gives bg4.jpg and
									// BoardNo 4.
									if (i == 5) {
										Constants.BG_BOARD_IMAGE = new ImageLoadInfo("bg2.jpg",Resources.RESIZE_NONE);
									} else {
										Constants.BG_BOARD_IMAGE = new ImageLoadInfo("bg"+ (i + 1) + ".jpg",Resources.RESIZE_NONE);
									}
									
									if (Constants.BG_BOARD_IMAGE.isNull()) {
										Constants.BG_BOARD_IMAGE.loadImage();
									}
									if (i == 5) {
										Constants.BoardNo = 2;
									} else {
										Constants.BoardNo = (i + 1);
									}
									break;
								}
							}
							
							// State 6 is entered even if no board is selected, and the old board
							// image is kept in that case.
							BackgammonCanvas.getInstance().setGamestate(6);
							break;
						case 64:	
							
							// Plays the sound, then reports the share through Analytics.
							if (!SoundManager.getInstance().isSoundOff()){
								SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
							}Analytics.FBShearAtBoardSelection();
							
							 
							break;
						}

						// Runs after the switch for every press; a board container id changes the
						// selection, and other ids find no match.
						for (int i = 0; i < container_arr.length; i++) {
							if(event.getSource().getId() == container_arr[i]) {
							boardSelectionChanged(event.getSource().getId());
							}
						}

					}

					else if (event.getEventId() == EventManager.SELECTION_CHANGED) {
						switch (event.getSource().getId()) {

						case 3:
							break;

						}
					}
					// Runs for every event, so the icons follow board_state after each buy,
					// selection or navigation.
					resetBorad();
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	
	
	
	  /**
	 * This is to change the State of Container
	 * and State of Board
	 */
	private void resetBorad() {
			// Board 1 is skipped by the continue, so its controls keep whatever the layout or
			// earlier calls set.
			for (int i = 0; i < board_state.length; i++) {
			if(i==1) 
				continue;
			// Selected board: tick shown, price box and buy button hidden.
			if (board_state[i] == board_selected) {
				iconimage = (ImageControl) Util.findControl(
						boardSelectionContainer, select_arr[i]);
				iconimage.setVisible(true);
				if(i==1) {
					iconimage = (ImageControl) Util.findControl(boardSelectionContainer, select_arr[1]);
					iconimage.setIconResourceId(16);
					iconimage.setVisible(true);
				}
				if(i>1) {
				Util.findControl(boardSelectionContainer, coin_container_arr[i-2]).setVisible(false);
				}
			 if(i>0 ) {
				 if(i==1) {
					 iconimage = (ImageControl) Util.findControl(
								boardSelectionContainer, button_arr[i-1]);
					 iconimage.setVisible(false);
					 
				 }	else
					 {
					 Util.findControl(boardSelectionContainer, button_arr[i-1]).setVisible(false);
					 }
				 
			 }
			} else if (board_state[i] == board_unlock) {
				
				// Unlocked board: tick, price box and buy button are all hidden.
				iconimage = (ImageControl) Util.findControl(
						boardSelectionContainer, select_arr[i]);
				iconimage.setVisible(false);
				if(i==1) {
					iconimage = (ImageControl) Util.findControl(boardSelectionContainer, select_arr[1]);
					iconimage.setVisible(false);
				}
				if(i>1) {
					Util.findControl(boardSelectionContainer, coin_container_arr[i-2]).setVisible(false);
					
				}
				 if(i>0 ) {
					 if(i==1) {
						 iconimage = (ImageControl) Util.findControl(boardSelectionContainer, button_arr[i-1]);
				
						 iconimage.setVisible(false);
						 
					 }	else
						 {
						 Util.findControl(boardSelectionContainer, button_arr[i-1]).setVisible(false);
						 }
					 
				 }
				
			} else if (board_state[i] == board_lock) {
				
				// Locked board: tick hidden, price box and buy button shown so it can be bought.
				iconimage = (ImageControl) Util.findControl(
						boardSelectionContainer, select_arr[i]);
				iconimage.setVisible(false);
				if(i==1) {
					iconimage = (ImageControl) Util.findControl(boardSelectionContainer, select_arr[1]);
					iconimage.setIconResourceId(6);
					iconimage.setVisible(true);
				}
				
				
				if(i>1) {
					Util.findControl(boardSelectionContainer, coin_container_arr[i-2]).setVisible(true);
					
				}
				 if(i>0 ) {
					 if(i==1) {
						 iconimage = (ImageControl) Util.findControl(boardSelectionContainer, button_arr[i-1]);
					 iconimage.setVisible(true);
					 } else{
						 Util.findControl(boardSelectionContainer, button_arr[i-1]).setVisible(true);
						 
					 }
				 }
			}

		// These checks sit inside the loop and run on each pass. Since >= board_unlock covers both
		// unlocked and selected, control 56 gets the tick image whenever board 1 is not locked;
		// board 0 gets it only while selected. Each pass loads the file again.
		if (board_state[1] >= board_unlock) {
			iconimage = (ImageControl) Util.findControl(
					boardSelectionContainer, 56);
			iconimage.setIcon(loadImage("tick_right.png"));
		}

		if (board_state[0] >= board_selected) {
			iconimage = (ImageControl) Util.findControl(
					boardSelectionContainer, select_arr[0]);
			iconimage.setIcon(loadImage("tick_right.png"));
		}
		reset();
		}
	}

	/**
	 * This is to change the State of Container
	 * and State of Board
	 */
	private void boardSelectionChanged(int index) {
		
		
		// The sound plays on every call, including taps on locked boards.
		if (!SoundManager.getInstance().isSoundOff()) {
		    SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
		}
		
		
		
		
		
		// Maps the pressed container id to board j; a locked board is left unchanged. Example:
		// states {2,0,1,0,0,0} and id 6 (board 2) give {1,0,2,0,0,0}.
		for (int j = 0; j < container_arr.length; j++) {
			if (container_arr[j] == index) {
				if (board_state[j] == board_unlock || board_state[j] == board_selected) {
					for (int k = 0; k < container_arr.length; k++) {
						if (board_state[k] != board_lock)
							board_state[k] = board_unlock;
					}
					board_state[j] = board_selected;
				}
			}
		}
	}

	/**
	 * This is to load Image.
	 */
	public Bitmap loadImage(String imageName) {

		// Loads a fresh unscaled copy on each call. On any exception it prints the stack trace and
		// returns null, which callers pass on to ResourceManager or setIcon.
		try {
			ImageLoadInfo img;
			img = new ImageLoadInfo(imageName, Resources.RESIZE_NONE);
			img.loadImage();
			return img.getImage();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public void reset() {
		// Rewrites balance label 49 from PLAYER1_MONEY; this needs boardSelectionContainer to
		// exist.
		TextControl  coinTextControl = (TextControl) Util.findControl(boardSelectionContainer, 49);
		coinTextControl.setText(Constants.PLAYER1_MONEY +"");
		
	}

	public static BoardSelection getInstance() {
		// Creates the single instance lazily; the first call does all the image and container
		// loading.
		if (instance == null) {
			instance = new BoardSelection();

		}
		return instance;
	}
	public void paint(Canvas g,Paint p) {
		// Drawing and touches go straight to the container, whose event handler does the rest.
		this.getBoardSelectionContainer().paintUI(g,p );
	}
	public void pointerReleased(int x,int y) {
		this.getBoardSelectionContainer().pointerReleased(x, y);
	}

	
}
