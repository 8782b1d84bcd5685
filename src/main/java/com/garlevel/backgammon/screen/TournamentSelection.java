/*
 * Drives the tournament selection screen, which offers three boards (Montecarlo, Bahamas, Las
 * Vegas), shows locks, "New" labels and winner trophies, and switches the game state when a board
 * is chosen. loadImages must run before loadtournamentselectionScreen, because the layout file and
 * the images vector read image slots from the shared ResourceManager. update refreshes labels and
 * unlocks later tournaments from the shared challenge flags in Constants, and paintCustomControl
 * draws each board tile from those flags. Input comes through PointerPressed, PointerReleased and
 * keyPressed, which forward to the container, whose event manager or the play-button check picks
 * the next game state.
 */
package com.garlevel.backgammon.screen;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.backgammon.BackgammonCanvas;
import com.garlevel.backgammon.BackgammonMidlet;
import com.garlevel.backgammon.Constants;
import com.garlevel.backgammon.GameType;
import com.garlevel.backgammon.Mycustomcontrol;
import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.localization.GameTextIds;
import com.garlevel.miniframework.Container;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.ImageControl;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.util.Resources;
import com.garlevel.util.SoundManager;

import java.util.Vector;

public class TournamentSelection {


	/**
	 * Lazily created single instance shared by every caller of getInstance;
	 * setTournamentselectionScreen can replace it or set it back to null.
	 */
	private static TournamentSelection tournamentselectionScreen;

	private ScrollableContainer tournamentselectioncontainer;
	private Mycustomcontrol tropphy1, tropphy2, tropphy3;
	/**
	 * Filled from ResourceManager image slots 0 to 2 when the screen loads; slot 2 is registered
	 * as null by loadImages.
	 */
	private Vector images;


	private ImageControl playerimage, playbutton, backbutton;

	private TextControl playername, playermoney, textinfo;

	/**
	 * Creates the instance on first call only, with no locking, so later calls return the same
	 * object until setTournamentselectionScreen changes it.
	 */
	public static TournamentSelection getInstance() {
		if (tournamentselectionScreen == null) {
			tournamentselectionScreen = new TournamentSelection();
		}
		return tournamentselectionScreen;
	}

	public ScrollableContainer gettournamentselectioncontainer() {
		return tournamentselectioncontainer;
	}



	/**
	 * Each field is null-checked because it stays null until loadtournamentselectionScreen has
	 * found its control, or if that method failed part way.
	 */
	public void update() {
		if (textinfo != null && Constants.TEXT_FOR_BOARD_SELECTION != null) {
			textinfo.setText(Constants.TEXT_FOR_BOARD_SELECTION);
		}
		if (playerimage != null)
			playerimage.setIcon(Constants.PLAYER1_IMAGE.getImage());
		if (playername != null)
			playername.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_You));

		// Identity comparison: the board-selection mode holds only when TEXT_FOR_BOARD_SELECTION
		// is the very string object returned for TEXT_ID_Select_Board. In that mode the money
		// label is hidden and no unlocking is done.
		if (Constants.TEXT_FOR_BOARD_SELECTION == BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Select_Board)) {
			if (playermoney != null)

				playermoney.setVisible(false);
		} else {
			// Finds the highest index of an unbroken run of defeated challenges from index 0. For
			// example, flags T,T,T,F,... give 2. If index 0 is not defeated the value stays 0.
			// Only a full run of all ten gives 9.
			int montecarloWin = 0;
			for (int i = 0; i < 10; i++) {
				if (Constants.IS_DEFEATED_MONTECARLO_CHALLENGES[i]) {
					montecarloWin = i;
				} else {
					break;
				}
			}
			// Finishing all ten Montecarlo challenges unlocks tournament 1 and its first
			// challenge. The Bahamas check is nested, so Las Vegas can only unlock after
			// Montecarlo is complete.
			if (montecarloWin == 9) {
				Constants.IS_LOCKED_TOURNAMENT[1] = false;
				Constants.IS_LOCKED_BAHAMAS_CHALLENGES[0] = false;
				//if bahamas win complete
				int bahamasWin = 0;
				for (int i = 0; i < 10; i++) {
					if (Constants.IS_DEFEATED_BAHAMAS_CHALLENGES[i]) {
						bahamasWin = i;
					} else {
						break;
					}
				}
				// The same rule one level on: all ten Bahamas challenges unlock tournament 2 and
				// the first Las Vegas challenge.
				if (bahamasWin == 9) {
					Constants.IS_LOCKED_TOURNAMENT[2] = false;
					Constants.IS_LOCKED_LASVEGAS_CHALLENGES[0] = false;
				}
			}
			if (playermoney != null)
				playermoney.setVisible(true);
			// The trailing space is part of the label text; loadtournamentselectionScreen sets the
			// money without it.
			if (playermoney != null)
				playermoney.setText(Constants.PLAYER1_MONEY + " ");
		}
	}

	/**
	 * Runs every frame. Both branches leave the back button visible and selectable, so paint
	 * restores it even if another step hid it, before the container draws.
	 */
	public void paint(Canvas canvas, Paint paint) {

		if (!Constants.touchPhone) {
			backbutton.setVisible(true);
			backbutton.setSelectable(true);
		} else {
			if (backbutton != null) {
				backbutton.setVisible(true);
				backbutton.setSelectable(true);
			}

		}

		if (tournamentselectioncontainer != null)
			tournamentselectioncontainer.paintUI(canvas, paint);
	}

	/**
	 * Draws one board tile; id 21 is Montecarlo, 22 is Bahamas and 23 is Las Vegas. Coordinates
	 * are relative to the tile and sized from bs1_PNG. Other ids draw nothing.
	 */
	public void paintCustomControl(int id, Canvas canvas, Paint paint) {
		// Language-specific offsets for the winner text and trophy per resolution
		int paddingoftext = 0, paddingoftropphy = 0;

		// Picks text and trophy offsets from the resolution directory and language. Spanish on
		// xres, and any directory other than lres, mres or xres, keeps 0 and 0.
		if (Resources.getResDirectory().equals("lres")) {
			if (Constants.ISRUSSIAN_SELECTED) {
				paddingoftext = 25;
				paddingoftropphy = 15;
			} else if (Constants.ISSPANISH_SELECTED) {
				paddingoftext = 10;
				paddingoftropphy = 5;
			} else {
				paddingoftext = 0;
				paddingoftropphy = 0;
			}
		} else if (Resources.getResDirectory().equals("mres")) {

			if (Constants.ISRUSSIAN_SELECTED) {
				paddingoftext = 25;
				paddingoftropphy = 15;
			} else if (Constants.ISSPANISH_SELECTED) {
				paddingoftext = 6;
				paddingoftropphy = 4;
			} else {
				paddingoftext = 0;
				paddingoftropphy = 0;
			}
		} else if (Resources.getResDirectory().equals("xres")) {

			if (Constants.ISRUSSIAN_SELECTED) {
				paddingoftext = 15;
				paddingoftropphy = 10;
			} else {
				paddingoftext = 0;
				paddingoftropphy = 0;
			}
		}

		switch (id) {

		case 21:

			// Centres the board picture on the tile. For example, a tile 200 wide and a picture
			// 120 wide give 100 - 60 = 40.
			int x_Co_Board_Montecarlo = (Constants.bs1_PNG.getWidth()>>1) - (Constants.montecarlo_PNG.getWidth()>>1);
			GraphicsUtil.drawBitmap(canvas, Constants.montecarlo_PNG.getImage(), x_Co_Board_Montecarlo, 0, 0);
			// A locked tournament shows a lock, centred across the tile and resting on its bottom
			// edge, raised by LOCK_Y_Padding. The trophy logic is skipped.
			if (Constants.IS_LOCKED_TOURNAMENT[0]) {
				int x_Co = (Constants.bs1_PNG.getWidth()>>1) - (Constants.lock_PNG.getWidth()>>1);
				int y_Co = Constants.bs1_PNG.getHeight() - (Constants.lock_PNG.getHeight())  - Constants.LOCK_Y_Padding;
				GraphicsUtil.drawBitmap(canvas, Constants.lock_PNG.getImage(), x_Co, y_Co, 0);

			} else {

				// Starts at the array length, so the value stays there only when every challenge
				// is defeated. For example, with ten flags all true it stays 10, and the trophy is
				// drawn.
				int firstUndefeated = Constants.IS_DEFEATED_MONTECARLO_CHALLENGES.length;
				for (int i = 0; i < Constants.IS_DEFEATED_MONTECARLO_CHALLENGES.length; i++) {
					if (!Constants.IS_DEFEATED_MONTECARLO_CHALLENGES[i]) {
						firstUndefeated = i;
						break;
					}
				}
				if (firstUndefeated == Constants.IS_DEFEATED_MONTECARLO_CHALLENGES.length) {

					// The offsets are written into shared Constants fields only for Russian or
					// Spanish. With other languages the trophy and text use whatever values those
					// fields already hold.
					if (Constants.ISRUSSIAN_SELECTED || Constants.ISSPANISH_SELECTED ) {
						Constants.Winnertext_X_Padding = paddingoftext;
						Constants.Trophy_X_Padding = paddingoftropphy;
					}

					// Centres the trophy on the left quarter of the tile, then moves it left by
					// Trophy_X_Padding. For example, a tile 200 wide and a trophy 40 wide give 50
					// - 20 = 30 before padding.
					int x_Co_1 = (Constants.bs1_PNG.getWidth()>>2) - (Constants.trophy_PNG.getWidth()>>1) - Constants.Trophy_X_Padding;	
					int y_Co_1 = Constants.bs1_PNG.getHeight() - Constants.trophy_PNG.getHeight();
					GraphicsUtil.drawBitmap(canvas, Constants.trophy_PNG.getImage(), x_Co_1, y_Co_1, 0);
					
					// The winner text starts at the trophy's right edge (quarter width plus half
					// the trophy width), is moved left by Winnertext_X_Padding, and is centred
					// vertically on the trophy.
					int x_Co_2 = ((Constants.bs1_PNG.getWidth()>>2) + (Constants.trophy_PNG.getWidth()>>1))- Constants.Winnertext_X_Padding; 
					int y_Co_2 = y_Co_1 + (Constants.trophy_PNG.getHeight()>>1) - (BackgammonCanvas.getInstance().fontverdanabiggest.getStringHeight(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Winner))>>1);
					BackgammonCanvas.getInstance().fontverdanabiggest.drawString(canvas, BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Winner), x_Co_2, y_Co_2, 0, paint);

				}

			}
			break;
		case 22:

			int x_Co_Board_Bahamas = (Constants.bs1_PNG.getWidth()>>1) - (Constants.bahamas_PNG.getWidth()>>1);
			GraphicsUtil.drawBitmap(canvas, Constants.bahamas_PNG.getImage(), x_Co_Board_Bahamas, 0, 0);

			if (Constants.IS_LOCKED_TOURNAMENT[1]) {
				int x_Co = (Constants.bs1_PNG.getWidth()>>1) - (Constants.lock_PNG.getWidth()>>1);
				int y_Co = Constants.bs1_PNG.getHeight() - (Constants.lock_PNG.getHeight())  - Constants.LOCK_Y_Padding;
				GraphicsUtil.drawBitmap(canvas, Constants.lock_PNG.getImage(), x_Co, y_Co, 0);

			} else {

				// "New" appears when Montecarlo's last challenge is beaten, Bahamas' first
				// challenge is not yet beaten and both scores for that first Bahamas challenge are
				// still 0.
				if (Constants.IS_DEFEATED_MONTECARLO_CHALLENGES[9]
						&& !Constants.IS_DEFEATED_BAHAMAS_CHALLENGES[0] 
								&& Constants.BAHAMAS_score[0] == 0 && Constants.BAHAMAS_COMPUTERscore[0] == 0) {
					// Centres the "New" label across the tile, and vertically on the band where
					// the trophy would sit at the bottom.
					int x_Co_1 =   (Constants.bs1_PNG.getWidth()>>1)  - (BackgammonCanvas.getInstance().fontverdanabiggest.getStringWidth(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_New))>>1) ; 
					int y_Co_1 = (Constants.bs1_PNG.getHeight() - Constants.trophy_PNG.getHeight())+ (Constants.trophy_PNG.getHeight()>>1) - (BackgammonCanvas.getInstance().fontverdanabiggest.getStringHeight(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_New))>>1);

					BackgammonCanvas.getInstance().fontverdanabiggest.drawString(canvas, BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_New), x_Co_1, y_Co_1, 0, paint);

				}

				// Same all-defeated scan as the Montecarlo tile, run here over the Bahamas flags.
				int firstUndefeated = Constants.IS_DEFEATED_BAHAMAS_CHALLENGES.length;
				for (int i = 0; i < Constants.IS_DEFEATED_BAHAMAS_CHALLENGES.length; i++) {
					if (!Constants.IS_DEFEATED_BAHAMAS_CHALLENGES[i]) {
						firstUndefeated = i;
						break;
					}
				}
				if (firstUndefeated == Constants.IS_DEFEATED_BAHAMAS_CHALLENGES.length) {


					if (Constants.ISRUSSIAN_SELECTED  || Constants.ISSPANISH_SELECTED) {
						Constants.Winnertext_X_Padding = paddingoftext;
						Constants.Trophy_X_Padding = paddingoftropphy;
					}

					int x_Co_1 = (Constants.bs1_PNG.getWidth()>>2) - (Constants.trophy_PNG.getWidth()>>1) - Constants.Trophy_X_Padding;	
					int y_Co_1 = Constants.bs1_PNG.getHeight() - Constants.trophy_PNG.getHeight();
					GraphicsUtil.drawBitmap(canvas, Constants.trophy_PNG.getImage(), x_Co_1, y_Co_1, 0);
					
					int x_Co_2 = ((Constants.bs1_PNG.getWidth()>>2) + (Constants.trophy_PNG.getWidth()>>1))- Constants.Winnertext_X_Padding; 
					int y_Co_2 = y_Co_1 + (Constants.trophy_PNG.getHeight()>>1) - (BackgammonCanvas.getInstance().fontverdanabiggest.getStringHeight(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Winner))>>1);
					BackgammonCanvas.getInstance().fontverdanabiggest.drawString(canvas, BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Winner), x_Co_2, y_Co_2, 0, paint);

				}

			}

			break;
		case 23:

			int x_Co_Board_Lasvegas = (Constants.bs1_PNG.getWidth()>>1) - (Constants.lasvegas_PNG.getWidth()>>1);
			GraphicsUtil.drawBitmap(canvas, Constants.lasvegas_PNG.getImage(), x_Co_Board_Lasvegas, 0, 0);

			// Las Vegas follows the Bahamas pattern, keyed to Bahamas' last challenge and the
			// first Las Vegas challenge and scores.
			if (Constants.IS_LOCKED_TOURNAMENT[2]) {
				int x_Co = (Constants.bs1_PNG.getWidth()>>1) - (Constants.lock_PNG.getWidth()>>1);
				int y_Co = Constants.bs1_PNG.getHeight() - (Constants.lock_PNG.getHeight())  - Constants.LOCK_Y_Padding;
				GraphicsUtil.drawBitmap(canvas, Constants.lock_PNG.getImage(), x_Co, y_Co, 0);

			} else {

				if (Constants.IS_DEFEATED_BAHAMAS_CHALLENGES[9]
						&& !Constants.IS_DEFEATED_LASVEGAS_CHALLENGES[0]
								&& Constants.LASVEGAS_score[0] == 0 && Constants.LASVEGAS_COMPUTERscore[0] == 0) {

					int x_Co_1 =   (Constants.bs1_PNG.getWidth()>>1)  - (BackgammonCanvas.getInstance().fontverdanabiggest.getStringWidth(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_New))>>1) ; 
					int y_Co_1 = (Constants.bs1_PNG.getHeight() - Constants.trophy_PNG.getHeight())+ (Constants.trophy_PNG.getHeight()>>1) - (BackgammonCanvas.getInstance().fontverdanabiggest.getStringHeight(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_New))>>1);

					BackgammonCanvas.getInstance().fontverdanabiggest.drawString(canvas, BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_New), x_Co_1, y_Co_1, 0, paint);
				}

				// All-defeated scan over the Las Vegas flags; a full run draws the trophy and
				// winner text.
				int firstUndefeated = Constants.IS_DEFEATED_LASVEGAS_CHALLENGES.length;
				for (int i = 0; i < Constants.IS_DEFEATED_LASVEGAS_CHALLENGES.length; i++) {
					if (!Constants.IS_DEFEATED_LASVEGAS_CHALLENGES[i]) {
						firstUndefeated = i;
						break;
					}
				}
				if (firstUndefeated == Constants.IS_DEFEATED_LASVEGAS_CHALLENGES.length) {

					if (Constants.ISRUSSIAN_SELECTED  || Constants.ISSPANISH_SELECTED) {
						Constants.Winnertext_X_Padding = paddingoftext;
						Constants.Trophy_X_Padding = paddingoftropphy;
					}
					
					int x_Co_1 = (Constants.bs1_PNG.getWidth()>>2) - (Constants.trophy_PNG.getWidth()>>1) - Constants.Trophy_X_Padding;	
					int y_Co_1 = Constants.bs1_PNG.getHeight() - Constants.trophy_PNG.getHeight();
					GraphicsUtil.drawBitmap(canvas, Constants.trophy_PNG.getImage(), x_Co_1, y_Co_1, 0);

					int x_Co_2 = ((Constants.bs1_PNG.getWidth()>>2) + (Constants.trophy_PNG.getWidth()>>1))- Constants.Winnertext_X_Padding; 
					int y_Co_2 = y_Co_1 + (Constants.trophy_PNG.getHeight()>>1) - (BackgammonCanvas.getInstance().fontverdanabiggest.getStringHeight(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Winner))>>1);
					BackgammonCanvas.getInstance().fontverdanabiggest.drawString(canvas, BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Winner), x_Co_2, y_Co_2, 0, paint);

				}

			}

			break;



		}
	}

	/**
	 * Loads only images that are not yet loaded, so calling this again is cheap. It then rebuilds
	 * the shared resource tables the layout and controls read by index.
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
		if (Constants.bs1_PNG.isNull()) {
			Constants.bs1_PNG.loadImage();
		}
		if (Constants.bs2_PNG.isNull()) {
			Constants.bs2_PNG.loadImage();
		}
		if (Constants.bahamas_PNG.isNull()) {
			Constants.bahamas_PNG.loadImage();
		}
		if (Constants.lasvegas_PNG.isNull()) {
			Constants.lasvegas_PNG.loadImage();
		}
		if (Constants.montecarlo_PNG.isNull()) {
			Constants.montecarlo_PNG.loadImage();
		}
		if (Constants.COINBOX_PNG.isNull()) {
			Constants.COINBOX_PNG.loadImage();
		}
		if (Constants.CHIP_PNG.isNull()) {
			Constants.CHIP_PNG.loadImage();
		}

		if (Constants.CHIP_PNG_DR.isNull()) {
			Constants.CHIP_PNG_DR.loadImage();
		}
		if (Constants.lock_PNG.isNull()) {
			Constants.lock_PNG.loadImage();
		}
		if (Constants.play_PNG.isNull()) {
			Constants.play_PNG.loadImage();
		}

		if (Constants.BG_IMAGE.isNull()) {
			Constants.BG_IMAGE.loadImage();
		}

		if (Constants.trophy_PNG.isNull()) {
			Constants.trophy_PNG.loadImage();
		}
		
		// Clearing first means any slot not set below is empty. Slots 2 to 4 and 15 to 17 are set
		// to null on purpose, and fonts 0 and 1 are the big and biggest Verdana fonts.
		ResourceManager.getInstance().clear();
		ResourceManager.getInstance().setFontResource(0, BackgammonCanvas.fontverdanabig);
		ResourceManager.getInstance().setFontResource(1, BackgammonCanvas.fontverdanabiggest);
		ResourceManager.getInstance().setImageResource(0, Constants.bs1_PNG.getImage());
		ResourceManager.getInstance().setImageResource(1, Constants.bs2_PNG.getImage());
		ResourceManager.getInstance().setImageResource(2,null);
		ResourceManager.getInstance().setImageResource(3,null);
		ResourceManager.getInstance().setImageResource(4,null);
		ResourceManager.getInstance().setImageResource(5, Constants.COINBOX_PNG.getImage());
		ResourceManager.getInstance().setImageResource(6, Constants.button_small_PNG.getImage());
		ResourceManager.getInstance().setImageResource(7, Constants.i_select_PNG.getImage());
		ResourceManager.getInstance().setImageResource(8, Constants.i_back_PNG.getImage());
		ResourceManager.getInstance().setImageResource(9, Constants.BG_IMAGE.getImage());
		// PLAYER1_BG_IMAGE is not loaded by this method; getImage is read here as it stands.
		ResourceManager.getInstance().setImageResource(10, Constants.PLAYER1_BG_IMAGE.getImage());
		ResourceManager.getInstance().setImageResource(11, Constants.bahamas_PNG.getImage());
		ResourceManager.getInstance().setImageResource(12, Constants.lasvegas_PNG.getImage());
		ResourceManager.getInstance().setImageResource(13, Constants.montecarlo_PNG.getImage());
		ResourceManager.getInstance().setImageResource(14, Constants.CHIP_PNG.getImage());
		ResourceManager.getInstance().setImageResource(15,null);
		ResourceManager.getInstance().setImageResource(16,null);
		ResourceManager.getInstance().setImageResource(17,null);
		ResourceManager.getInstance().setImageResource(18, Constants.lock_PNG.getImage());
		ResourceManager.getInstance().setImageResource(19, Constants.play_PNG.getImage());
		ResourceManager.getInstance().setImageResource(20, Constants.trophy_PNG.getImage());

	}

	/**
	 * Releases the screen's images before the game moves to a board. BG_IMAGE and CHIP_PNG_DR,
	 * which loadImages loads, are left as they are here.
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
		if (!Constants.bs1_PNG.isNull()) {
			Constants.bs1_PNG.clear();
		}
		if (!Constants.bs2_PNG.isNull()) {
			Constants.bs2_PNG.clear();
		}
		if (!Constants.bahamas_PNG.isNull()) {
			Constants.bahamas_PNG.clear();
		}
		if (!Constants.lasvegas_PNG.isNull()) {
			Constants.lasvegas_PNG.clear();
		}
		if (!Constants.montecarlo_PNG.isNull()) {
			Constants.montecarlo_PNG.clear();
		}
		if (!Constants.COINBOX_PNG.isNull()) {
			Constants.COINBOX_PNG.clear();
		}
		if (!Constants.CHIP_PNG.isNull()) {
			Constants.CHIP_PNG.clear();
		}

		
		if (!Constants.lock_PNG.isNull()) {
			Constants.lock_PNG.clear();
		}
		if (!Constants.play_PNG.isNull()) {
			Constants.play_PNG.clear();
		}
		if (!Constants.trophy_PNG.isNull()) {
			Constants.trophy_PNG.clear();
		}

	}

	/**
	 * Replaces the shared instance. Passing null makes the next getInstance build a new, unloaded
	 * screen.
	 */
	public static void setTournamentselectionScreen(TournamentSelection tournamentselectionScreen) {
		TournamentSelection.tournamentselectionScreen = tournamentselectionScreen;
	}

	
	
	

	
	
	/**
	 * Builds the UI from the menu file, passing 400x240 together with the screen size and the
	 * touch flag. It then finds controls by numeric id and installs the event handler. Any
	 * exception is only printed, so fields after the failing step stay null.
	 */
	public void loadtournamentselectionScreen() {
		try {
			
			tournamentselectioncontainer = Util.loadContainer(
					GTantra.getFileByteData("/tournamentselection.menuex", BackgammonMidlet.getInstance()), 400, 240, Constants.SCREEN_WIDTH,
					Constants.SCREEN_HEIGHT, Constants.touchPhone);
			// Control 8 is the top panel; 0x96 in the alpha byte gives a black fill that is partly
			// see-through, with a slightly more opaque border.
			Container topcountainer = (Container) Util.findControl(tournamentselectioncontainer, 8);
			topcountainer.setBgColor(0x96000000);
			topcountainer.setSelectionBgColor(0x96000000);
			
			topcountainer.setBorderColor(0x99000000);
			topcountainer.setSelectionBorderColor(0x99000000);

			playerimage = (ImageControl) Util.findControl(tournamentselectioncontainer, 3);
			playerimage.setIcon(Constants.PLAYER1_IMAGE.getImage());
			playername = (TextControl) Util.findControl(tournamentselectioncontainer,6);
			
			playername.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_You));
			playername.setBgColor(0x96000000);

			playermoney = (TextControl) Util.findControl(tournamentselectioncontainer, 5);
			playermoney.setText(Constants.PLAYER1_MONEY + "");
			
			textinfo = (TextControl) Util.findControl(tournamentselectioncontainer, 7);
			textinfo.setText(Constants.TEXT_FOR_BOARD_SELECTION);
			// The second setBgColor overrides the first, so the text panel ends with alpha 0x99.
			textinfo.setBgColor(0x85000000);
			textinfo.setBgColor(0x99000000);
			textinfo.setLeftInBound(10);
			textinfo.setTopInBound(5);
			// Called after the inner padding is set.
			textinfo.port();

			// These three ids are the ones the event handler below acts on, except that Las Vegas
			// shares id 23 with the paint id.
			tropphy1 = (Mycustomcontrol) Util.findControl(tournamentselectioncontainer, 16);
			tropphy2 = (Mycustomcontrol) Util.findControl(tournamentselectioncontainer, 20);
			tropphy3 = (Mycustomcontrol) Util.findControl(tournamentselectioncontainer, 23);
			
			
			Container playbuttoncontainer = (Container) Util.findControl(tournamentselectioncontainer, 0);
			playbutton = (ImageControl) Util.findControl(tournamentselectioncontainer, 9);
			// The play button is taken out of its parent but the reference is kept, so keyPressed
			// can still check isSelected on it.
			playbuttoncontainer.removeChildren(playbutton);

			// Reads slots set by loadImages, so it must run after that method; otherwise the
			// vector holds whatever ResourceManager has then.
			images = new Vector();
			images.addElement(ResourceManager.getInstance().getImageResource(0));
			images.addElement(ResourceManager.getInstance().getImageResource(1));
			images.addElement(ResourceManager.getInstance().getImageResource(2));

			// Same identity test as update: the board-selection mode hides the money label.
			if (Constants.TEXT_FOR_BOARD_SELECTION == BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Select_Board)) {
				
				if (playermoney != null)

					playermoney.setVisible(false);
			} else {
				if (playermoney != null)
					playermoney.setVisible(true);
			}

			backbutton = (ImageControl) Util.findControl(tournamentselectioncontainer, 15);

			if (!Constants.touchPhone) {
				backbutton.setVisible(true);
				backbutton.setSelectable(true);
			} else {
				backbutton.setVisible(true);
				backbutton.setSelectable(true);
			}
			// Realigns the layout after visibility and children have changed, so positions reflect
			// the removed play button.
			Util.reallignContainer(tournamentselectioncontainer);
			
			
			tournamentselectioncontainer.setEventManager(new EventManager() {
				public void event(Event ev) {

					// Only FIRE_PRESSED is handled. The source control's id selects the board (16,
					// 20, 23) or the back action (15).
					if (ev.getEventId() == EventManager.FIRE_PRESSED) {
						int id = ev.getSource().getId();
						switch (id) {

						case 16:
							if (!SoundManager.getInstance().isSoundOff())
								SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
							// Exactly one of the three board flags is set, and the index (0
							// Montecarlo, 1 Bahamas, 2 Las Vegas) matches the IS_LOCKED_TOURNAMENT
							// slot read just after.
							Constants.ISMONTECARLO_SELECTED = true;
							Constants.ISLASVEGAS_SELECTED = false;
							Constants.ISBAHAMAS_SELECTED = false;
							Constants.CURRENT_TOURNAMENT_BOARD_IMAGE_INDEX = 0;
							
							// Locked goes to state 9. Unlocked frees this screen's images and
							// loads the board background, then goes to 7 for two-player without
							// single-player, 6 in board-selection mode, or 32 otherwise.
							if (Constants.IS_LOCKED_TOURNAMENT[Constants.CURRENT_TOURNAMENT_BOARD_IMAGE_INDEX])
								BackgammonCanvas.getInstance().setGamestate(9);
							else {
								clearImages();
								if (Constants.BG_BOARD_IMAGE.isNull()) {
									Constants.BG_BOARD_IMAGE.loadImage();
								}
								if(GameType.TWO_PLAYER && !GameType.SINGLE_PLAYER)
									BackgammonCanvas.getInstance().setGamestate(7);
								else{
								if (Constants.TEXT_FOR_BOARD_SELECTION == BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Select_Board))
									BackgammonCanvas.getInstance().setGamestate(6);
								else
									BackgammonCanvas.getInstance().setGamestate(32);
								}
							}
							break;
							
						case 20:
							if (!SoundManager.getInstance().isSoundOff())
								SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
							Constants.ISMONTECARLO_SELECTED = false;
							Constants.ISLASVEGAS_SELECTED = false;
							Constants.ISBAHAMAS_SELECTED = true;
							// Same flow as Montecarlo, with index 1 for Bahamas.
							Constants.CURRENT_TOURNAMENT_BOARD_IMAGE_INDEX = 1;
							
							if (Constants.IS_LOCKED_TOURNAMENT[Constants.CURRENT_TOURNAMENT_BOARD_IMAGE_INDEX])
								BackgammonCanvas.getInstance().setGamestate(9);
							else {
								clearImages();
								if (Constants.BG_BOARD_IMAGE.isNull()) {
									Constants.BG_BOARD_IMAGE.loadImage();
								}
								if(GameType.TWO_PLAYER && !GameType.SINGLE_PLAYER)
									BackgammonCanvas.getInstance().setGamestate(7);
								else{
								if (Constants.TEXT_FOR_BOARD_SELECTION == BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Select_Board))
									BackgammonCanvas.getInstance().setGamestate(6);
								else
									BackgammonCanvas.getInstance().setGamestate(32);
								}
							}
							break;
							
						case 23:
							if (!SoundManager.getInstance().isSoundOff())
								SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
							Constants.ISMONTECARLO_SELECTED = false;
							Constants.ISLASVEGAS_SELECTED = true;
							Constants.ISBAHAMAS_SELECTED = false;
							// Same flow, with index 2 for Las Vegas.
							Constants.CURRENT_TOURNAMENT_BOARD_IMAGE_INDEX = 2;		
						
							if (Constants.IS_LOCKED_TOURNAMENT[Constants.CURRENT_TOURNAMENT_BOARD_IMAGE_INDEX])
								BackgammonCanvas.getInstance().setGamestate(9);
							else {
								clearImages();
								if (Constants.BG_BOARD_IMAGE.isNull()) {
									Constants.BG_BOARD_IMAGE.loadImage();
								}
								if(GameType.TWO_PLAYER && !GameType.SINGLE_PLAYER)
									BackgammonCanvas.getInstance().setGamestate(7);
								else{
								if (Constants.TEXT_FOR_BOARD_SELECTION == BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Select_Board))
									BackgammonCanvas.getInstance().setGamestate(6);
								else
									BackgammonCanvas.getInstance().setGamestate(32);
								}
							}
							break;
							
						case 15:
							if (!SoundManager.getInstance().isSoundOff())
								SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
							// Back from tournament mode drops the shared ResourceManager instance
							// before state 10. Back from board-selection mode goes to state 41 and
							// keeps the resources.
							if (Constants.TEXT_FOR_BOARD_SELECTION != BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Select_Board)) {
								
								ResourceManager.setInstance(null);
								BackgammonCanvas.getInstance().setGamestate(10);

							}

							else if (Constants.TEXT_FOR_BOARD_SELECTION == BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Select_Board)) {
								BackgammonCanvas.getInstance().setGamestate(41);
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
	 * Syncs the money label with the current mode, then forwards the press to the shared
	 * instance's container rather than to this object's field.
	 */
	public void PointerPressed(int x, int y) 
	{
	
		if (Constants.TEXT_FOR_BOARD_SELECTION == BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Select_Board)) {
			
			{
				if (playermoney != null)
					playermoney.setVisible(false);
			}

		} else {
			if (playermoney != null)
				playermoney.setVisible(true);
		}

		getInstance().gettournamentselectioncontainer().pointerPressed(x, y);
	}

	/**
	 * Same visibility sync as PointerPressed before forwarding the release.
	 */
	public void PointerReleased(int x, int y) {
		if (Constants.TEXT_FOR_BOARD_SELECTION == BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Select_Board)) {
			
			{
				if (playermoney != null)
					playermoney.setVisible(false);
			}

		} else {
			if (playermoney != null)
				playermoney.setVisible(true);
		}

		getInstance().gettournamentselectioncontainer().pointerReleased(x, y);
	}

	/**
	 * The key goes to the container first, so selection moves before the play-button test below
	 * reads isSelected.
	 */
	public void keyPressed(int keyCode, int key) {

		getInstance().gettournamentselectioncontainer().keyPressed(keyCode, key);

		if (Constants.TEXT_FOR_BOARD_SELECTION == BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Select_Board)) {
			
			{
				if (playermoney != null)
					playermoney.setVisible(false);
			}

		} else {
			if (playermoney != null)
				playermoney.setVisible(true);
		}

		// Keyboard-only path: on touch phones fire on the play button does nothing. Otherwise a
		// locked board gives state 9. Unlike the event handler, this path does not load
		// BG_BOARD_IMAGE.
		if (playbutton.isSelected() && com.garlevel.util.Util.isFirePressed(key)) {
			if (Constants.touchPhone) {
			} else if (Constants.IS_LOCKED_TOURNAMENT[Constants.CURRENT_TOURNAMENT_BOARD_IMAGE_INDEX])
				BackgammonCanvas.getInstance().setGamestate(9);
			else {
				clearImages();
				if(GameType.TWO_PLAYER && !GameType.SINGLE_PLAYER)
					BackgammonCanvas.getInstance().setGamestate(7);
				else{
				// Board flags are set from the current index here, because this path can be
				// reached without a board control having fired; an index outside 0 to 2 leaves the
				// flags unchanged.
				if (Constants.CURRENT_TOURNAMENT_BOARD_IMAGE_INDEX == 0) {
					Constants.ISMONTECARLO_SELECTED = true;
					Constants.ISLASVEGAS_SELECTED = false;
					Constants.ISBAHAMAS_SELECTED = false;
				}

				if (Constants.CURRENT_TOURNAMENT_BOARD_IMAGE_INDEX == 2) {
					Constants.ISMONTECARLO_SELECTED = false;
					Constants.ISLASVEGAS_SELECTED = true;
					Constants.ISBAHAMAS_SELECTED = false;
				}

				if (Constants.CURRENT_TOURNAMENT_BOARD_IMAGE_INDEX == 1) {
					Constants.ISMONTECARLO_SELECTED = false;
					Constants.ISLASVEGAS_SELECTED = false;
					Constants.ISBAHAMAS_SELECTED = true;
				}

				// Board-selection mode continues to state 6, and tournament mode to state 32, as
				// in the event handler.
				if (Constants.TEXT_FOR_BOARD_SELECTION == BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Select_Board)) {
					BackgammonCanvas.getInstance().setGamestate(6);

				} else
					BackgammonCanvas.getInstance().setGamestate(32);
				}
			}
		}
	}
}
