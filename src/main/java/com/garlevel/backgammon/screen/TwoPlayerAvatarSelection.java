/*
 * Builds and runs the two-player avatar picker. loadTwoPlayerAvatarSelection fills the
 * ResourceManager image slots, builds two pools of slot numbers and reads the screen layout. It
 * then randomly offers three avatars to each player and installs one event handler for clicks and
 * fire presses. paint and paintImages draw the layout and each avatar cell, and picking a cell
 * writes the shared Constants.PLAYER1_NAME/PLAYER2_NAME, replaces
 * Constants.PLAYER1_IMAGE/PLAYER2_IMAGE and flips the isControlSelected flags that paintImages
 * uses for highlighting. Leaving through control 14, control 15 or keyPressed first calls
 * clearImages, which frees the avatar bitmaps except those whose name matches a player name, and
 * then asks BackgammonCanvas for another game state.
 */
package com.garlevel.backgammon.screen;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.backgammon.BackgammonCanvas;
import com.garlevel.backgammon.BackgammonMidlet;
import com.garlevel.backgammon.Constants;
import com.garlevel.backgammon.Mycustomcontrol;
import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.localization.BackGammonLocalization;
import com.garlevel.localization.GameTextIds;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.ImageControl;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.util.ImageLoadInfo;
import com.garlevel.util.Resources;
import com.garlevel.util.SoundManager;

import java.util.Vector;

/**
 * One instance holds the screen's state, kept in a static field. paint and paintImages dereference
 * the container, the pools and the six controls, and only loadTwoPlayerAvatarSelection assigns
 * those fields, so it has to run before either of them.
 */
public class TwoPlayerAvatarSelection {

    /**
     * The six avatar cells, looked up by ids 16, 17 and 18 for player 1 and 19, 20 and 21 for
     * player 2. Each pick sets its own cell's isControlSelected and clears the other two in the
     * same row, and paintImages reads that flag to decide whether to draw the slot-26 overlay over
     * a cell.
     */
    public Mycustomcontrol player1image1, player1image2, player1image3, player2image1, player2image2, player2image3;

    /**
     * Pools of ResourceManager image slot numbers stored as strings such as "5". Each entry is
     * parsed back to an int twice: once to fetch the avatar bitmap slot and once as the index into
     * Constants.PLAYERS_NAME. Both pools are rebuilt on every loadTwoPlayerAvatarSelection.
     */
    private Vector boysimages;
    private Vector girlimages;

    /**
     * Layout root read from /twoplayeravatar.menuex. It stays null until the first load that gets
     * past Util.loadContainer, and paint calls into it without a check.
     */
    private ScrollableContainer twoplayeravtarSelectioncontainer;
    /**
     * Control 15 of the layout. It is null until the layout has loaded, which is why update tests
     * it before touching it.
     */
    private ImageControl backbutton;

    public ScrollableContainer getTwoplayeravtarSelectioncontainer() {
        return twoplayeravtarSelectioncontainer;
    }

    /**
     * Positions into the pools chosen at load time. index1, index3, index4 and index6 point into
     * boysimages, and index2 and index5 point into girlimages. They map to paintImages cells 1 to
     * 6 and to the handler's controls 16 to 21 in the same order.
     */
    private int index1, index2, index3, index4, index5, index6;

    /**
     * Shared instance, created lazily by getInstance.
     */
    private static TwoPlayerAvatarSelection twoplayer_avatarScreen = null;

    /**
     * Creates the instance on the first call and returns the same object after that, until
     * setTwoplayer_avatarScreen puts a different one in place.
     */
    public static TwoPlayerAvatarSelection getInstance() {
        if (twoplayer_avatarScreen == null) {
            twoplayer_avatarScreen = new TwoPlayerAvatarSelection();
        }
        return twoplayer_avatarScreen;
    }

    /**
     * Passing null makes the next getInstance build a new instance with every field unset.
     * loadTwoPlayerAvatarSelection then has to run again before any painting.
     */
    public static void setTwoplayer_avatarScreen(TwoPlayerAvatarSelection twoplayer_avatarScreen) {
        TwoPlayerAvatarSelection.twoplayer_avatarScreen = twoplayer_avatarScreen;
    }

    /**
     * Turns the back button visible and selectable on each call once the layout has loaded. Touch
     * and non-touch devices end in the same state, and before loading (backbutton still null) the
     * call does nothing.
     */
    public void update() {
        if (!Constants.touchPhone) {

            if (backbutton != null) {
                backbutton.setVisible(true);
                backbutton.setSelectable(true);
                return;
            }

        }

        if (backbutton != null) {
            backbutton.setVisible(true);
            backbutton.setSelectable(true);
        }

    }

    /**
     * Draws the whole layout tree through the container. It throws if called before the container
     * was loaded.
     */
    public void paint(Canvas canvas, Paint paint) {
        twoplayeravtarSelectioncontainer.paintUI(canvas, paint);
    }

    /**
     * Draws one avatar cell into canvas. selection 1 to 3 are player 1's cells and 4 to 6 are
     * player 2's, and any other value draws nothing. The bitmap slot is the pool entry picked at
     * load for that cell. The green overlay from slot 26 is added at the origin only when that
     * cell's control is selected and the slot holds an image.
     */
    public void paintImages(Canvas canvas, int selection, Paint paint) {

        int x, y;
        // Centres the avatar inside the player-1 background by halving each size and taking the
        // difference. For example, a 120-pixel-wide background and a 90-pixel-wide avatar give x =
        // 60 - 45 = 15, and heights work the same way. The same x and y serve all six cells,
        // including player 2's.
        x = (Constants.PLAYER1_BG_IMAGE.getWidth() >> 1) - (Constants.PLAYER1_IMAGE.getWidth() >> 1);
        y = (Constants.PLAYER1_BG_IMAGE.getHeight() >> 1) - (Constants.PLAYER1_IMAGE.getHeight() >> 1);
        switch (selection) {
            // Cells 1 and 3 read the boys pool, at index1 and index3.
            case 1:
                GraphicsUtil.drawBitmap(canvas,
                        ResourceManager.getInstance().getImageResource(Integer.parseInt(boysimages.elementAt(index1).toString())), x, y, 0);
                if (player1image1.isControlSelected && ResourceManager.getInstance().getImageResource(26) != null) {
                    GraphicsUtil.drawBitmap(canvas,
                            ResourceManager.getInstance().getImageResource(26), 0, 0, 0);
                }
                break;
            // Cells 2 and 5 are the only ones that read girlimages.
            case 2:
                GraphicsUtil.drawBitmap(canvas,
                        ResourceManager.getInstance().getImageResource(Integer.parseInt(girlimages.elementAt(index2).toString())), x, y, 0);
                if (player1image2.isControlSelected && ResourceManager.getInstance().getImageResource(26) != null) {
                    GraphicsUtil.drawBitmap(canvas,
                            ResourceManager.getInstance().getImageResource(26), 0, 0, 0);
                }
                break;
            case 3:
                GraphicsUtil.drawBitmap(canvas,
                        ResourceManager.getInstance().getImageResource(Integer.parseInt(boysimages.elementAt(index3).toString())), x, y, 0);
                if (player1image3.isControlSelected && ResourceManager.getInstance().getImageResource(26) != null) {
                    GraphicsUtil.drawBitmap(canvas,
                            ResourceManager.getInstance().getImageResource(26), 0, 0, 0);
                }
                break;
            // Cells 4 to 6 belong to player 2, so they test the player2imageN flags.
            case 4:
                GraphicsUtil.drawBitmap(canvas,
                        ResourceManager.getInstance().getImageResource(Integer.parseInt(boysimages.elementAt(index4).toString())), x, y, 0);
                if (player2image1.isControlSelected && ResourceManager.getInstance().getImageResource(26) != null) {
                    GraphicsUtil.drawBitmap(canvas,
                            ResourceManager.getInstance().getImageResource(26), 0, 0, 0);
                }
                break;
            case 5:
                GraphicsUtil.drawBitmap(canvas,
                        ResourceManager.getInstance().getImageResource(Integer.parseInt(girlimages.elementAt(index5).toString())), x, y, 0);
                if (player2image2.isControlSelected && ResourceManager.getInstance().getImageResource(26) != null) {
                    GraphicsUtil.drawBitmap(canvas,
                            ResourceManager.getInstance().getImageResource(26), 0, 0, 0);
                }
                break;
            case 6:
                GraphicsUtil.drawBitmap(canvas,
                        ResourceManager.getInstance().getImageResource(Integer.parseInt(boysimages.elementAt(index6).toString())), x, y, 0);
                if (player2image3.isControlSelected && ResourceManager.getInstance().getImageResource(26) != null) {
                    GraphicsUtil.drawBitmap(canvas,
                            ResourceManager.getInstance().getImageResource(26), 0, 0, 0);
                }
                break;

        }
    }

	/**
	 * Ignores keyCode and action: any key frees the avatar bitmaps and then requests game state 9.
	 */
	public void keyPressed(int keyCode,int action) {
        // clearImages reads the current player names, so the avatars already chosen keep their
        // bitmaps while all the others are released.
        clearImages();
        BackgammonCanvas.getInstance().setGamestate(9);
	}

    /**
     * Makes sure the avatar, button and overlay bitmaps are decoded, then rebuilds the
     * ResourceManager slot table. Each ImageLoadInfo is loaded only when isNull reports no image,
     * so calling this again does not reload anything. The slot numbers assigned here are the ones
     * the pools and paintImages rely on: 0 to 14 for avatars and 26 for the selection overlay.
     */
    public void loadImages() {
        if (Constants.GREEN_SELECTION.isNull()) {
            Constants.GREEN_SELECTION.loadImage();
        }
        if (Constants.play_PNG.isNull()) {
            Constants.play_PNG.loadImage();
        }
        if (Constants.button_PNG.isNull()) {
            Constants.button_PNG.loadImage();
        }
        if (Constants.i_select_PNG.isNull()) {
            Constants.i_select_PNG.loadImage();
        }
        if (Constants.button_selection_PNG.isNull()) {
            Constants.button_selection_PNG.loadImage();
        }
        if (Constants.Ana_IMG.isNull()) {
            Constants.Ana_IMG.loadImage();
        }
        if (Constants.Eva_IMG.isNull()) {
            Constants.Eva_IMG.loadImage();
        }
        if (Constants.Ivy_IMG.isNull()) {
            Constants.Ivy_IMG.loadImage();
        }
        if (Constants.Jia_IMG.isNull()) {
            Constants.Jia_IMG.loadImage();
        }
        if (Constants.Joe_IMG.isNull()) {
            Constants.Joe_IMG.loadImage();
        }
        if (Constants.Kai_IMG.isNull()) {
            Constants.Kai_IMG.loadImage();
        }
        if (Constants.Kim_IMG.isNull()) {
            Constants.Kim_IMG.loadImage();
        }
        if (Constants.Lin_IMG.isNull()) {
            Constants.Lin_IMG.loadImage();
        }
        if (Constants.Liz_IMG.isNull()) {
            Constants.Liz_IMG.loadImage();
        }
        if (Constants.Max_IMG.isNull()) {
            Constants.Max_IMG.loadImage();
        }
        if (Constants.Ron_IMG.isNull()) {
            Constants.Ron_IMG.loadImage();
        }
        if (Constants.Tim_IMG.isNull()) {
            Constants.Tim_IMG.loadImage();
        }
        if (Constants.John_IMG.isNull()) {
            Constants.John_IMG.loadImage();
        }
        if (Constants.Jane_IMG.isNull()) {
            Constants.Jane_IMG.loadImage();
        }
        if (Constants.Rex_IMG.isNull()) {
            Constants.Rex_IMG.loadImage();
        }
        // Clearing drops every previous font and image slot, so everything this screen draws is
        // registered again below. It comes after the loads so that getImage hands over decoded
        // images.
        ResourceManager.getInstance().clear();

        // Font slots 0 and 1 are the two font sizes the layout text can refer to.
        ResourceManager.getInstance().setFontResource(0, BackgammonCanvas.fontverdanabig);
        ResourceManager.getInstance().setFontResource(1, BackgammonCanvas.fontverdanabiggest);
        if (Constants.BG_IMAGE.isNull()) {
            Constants.BG_IMAGE.loadImage();
        }
        // Slots 0 to 14 follow the alphabetical order of the avatar constants; for example, slot 5
        // is Joe_IMG and slot 6 is John_IMG. The same numbers are stored in the pools and used as
        // indexes into Constants.PLAYERS_NAME.
        ResourceManager.getInstance().setImageResource(0, Constants.Ana_IMG.getImage());
        ResourceManager.getInstance().setImageResource(1, Constants.Eva_IMG.getImage());
        ResourceManager.getInstance().setImageResource(2, Constants.Ivy_IMG.getImage());
        ResourceManager.getInstance().setImageResource(3, Constants.Jane_IMG.getImage());
        ResourceManager.getInstance().setImageResource(4, Constants.Jia_IMG.getImage());
        ResourceManager.getInstance().setImageResource(5, Constants.Joe_IMG.getImage());
        ResourceManager.getInstance().setImageResource(6, Constants.John_IMG.getImage());
        ResourceManager.getInstance().setImageResource(7, Constants.Kai_IMG.getImage());
        ResourceManager.getInstance().setImageResource(8, Constants.Kim_IMG.getImage());
        ResourceManager.getInstance().setImageResource(9, Constants.Lin_IMG.getImage());
        ResourceManager.getInstance().setImageResource(10, Constants.Liz_IMG.getImage());
        ResourceManager.getInstance().setImageResource(11, Constants.Max_IMG.getImage());
        ResourceManager.getInstance().setImageResource(12, Constants.Rex_IMG.getImage());
        ResourceManager.getInstance().setImageResource(13, Constants.Ron_IMG.getImage());
        ResourceManager.getInstance().setImageResource(14, Constants.Tim_IMG.getImage());
        // button_small_PNG, i_back_PNG and the player background and selection images are
        // registered as they stand, without a load in this method.
        ResourceManager.getInstance().setImageResource(15, Constants.button_small_PNG.getImage());
        ResourceManager.getInstance().setImageResource(16, Constants.i_back_PNG.getImage());

        ResourceManager.getInstance().setImageResource(18, Constants.BG_IMAGE.getImage());
        ResourceManager.getInstance().setImageResource(19, Constants.PLAYER1_BG_IMAGE.getImage());
        ResourceManager.getInstance().setImageResource(20, Constants.PLAYER2_BG_IMAGE.getImage());
        ResourceManager.getInstance().setImageResource(21, Constants.PLAYER_SELECTION_IMAGE.getImage());

        ResourceManager.getInstance().setImageResource(24, Constants.button_PNG.getImage());
        ResourceManager.getInstance().setImageResource(25, Constants.button_selection_PNG.getImage());
        ResourceManager.getInstance().setImageResource(26, Constants.GREEN_SELECTION.getImage());
        ResourceManager.getInstance().setImageResource(27, Constants.i_select_PNG.getImage());
        ResourceManager.getInstance().setImageResource(28, Constants.play_PNG.getImage());
    }

    /**
     * Frees the selection overlay and every avatar bitmap whose constant name does not equal
     * PLAYER1_NAME or PLAYER2_NAME under the != test. Because both names are checked, an avatar
     * used by either player stays loaded. PLAYER1_IMAGE and PLAYER2_IMAGE are separate objects and
     * are not touched here.
     */
    public void clearImages() {
        Constants.GREEN_SELECTION.clear();

        // Each block pairs one lower-case name literal with its image constant. Adding an avatar
        // means adding a block here, a slot in both load methods and a pool entry.
        if (Constants.PLAYER1_NAME != "ana" && Constants.PLAYER2_NAME != "ana") {
            Constants.Ana_IMG.clear();

        }
        if (Constants.PLAYER1_NAME != "eva" && Constants.PLAYER2_NAME != "eva") {
            Constants.Eva_IMG.clear();

        }
        if (Constants.PLAYER1_NAME != "ivy" && Constants.PLAYER2_NAME != "ivy") {
            Constants.Ivy_IMG.clear();
        }
        if (Constants.PLAYER1_NAME != "jia" && Constants.PLAYER2_NAME != "jia") {
            Constants.Jia_IMG.clear();
        }
        if (Constants.PLAYER1_NAME != "joe" && Constants.PLAYER2_NAME != "joe") {
            Constants.Joe_IMG.clear();
        }
        if (Constants.PLAYER1_NAME != "kai" && Constants.PLAYER2_NAME != "kai") {
            Constants.Kai_IMG.clear();
        }
        if (Constants.PLAYER1_NAME != "kim" && Constants.PLAYER2_NAME != "kim") {
            Constants.Kim_IMG.clear();
        }
        if (Constants.PLAYER1_NAME != "lin" && Constants.PLAYER2_NAME != "lin") {
            Constants.Lin_IMG.clear();
        }
        if (Constants.PLAYER1_NAME != "liz" && Constants.PLAYER2_NAME != "liz") {
            Constants.Liz_IMG.clear();
        }
        if (Constants.PLAYER1_NAME != "max" && Constants.PLAYER2_NAME != "max") {
            Constants.Max_IMG.clear();
        }
        if (Constants.PLAYER1_NAME != "ron" && Constants.PLAYER2_NAME != "ron") {
            Constants.Ron_IMG.clear();
        }
        if (Constants.PLAYER1_NAME != "tim" && Constants.PLAYER2_NAME != "tim") {
            Constants.Tim_IMG.clear();
        }
        if (Constants.PLAYER1_NAME != "john" && Constants.PLAYER2_NAME != "john") {
            Constants.John_IMG.clear();
        }
        if (Constants.PLAYER1_NAME != "jane" && Constants.PLAYER2_NAME != "jane") {
            Constants.Jane_IMG.clear();
        }
        if (Constants.PLAYER1_NAME != "rex" && Constants.PLAYER2_NAME != "rex") {
            Constants.Rex_IMG.clear();
        }
    }

    /**
     * Builds the screen from scratch: slot table, pools, layout, initial random offer, default
     * picks and handler. Unlike loadImages, it loads only BG_IMAGE, so each avatar slot receives
     * whatever getImage returns for that ImageLoadInfo at this moment.
     */
    public void loadTwoPlayerAvatarSelection() {
        // Uses the same slot numbering as loadImages. The pool entries and paintImages index into
        // these slots directly.
        ResourceManager.getInstance().clear();

        ResourceManager.getInstance().setFontResource(0, BackgammonCanvas.fontverdanabig);
        ResourceManager.getInstance().setFontResource(1, BackgammonCanvas.fontverdanabiggest);
        if (Constants.BG_IMAGE.isNull()) {
            Constants.BG_IMAGE.loadImage();
        }
        ResourceManager.getInstance().setImageResource(0, Constants.Ana_IMG.getImage());
        ResourceManager.getInstance().setImageResource(1, Constants.Eva_IMG.getImage());
        ResourceManager.getInstance().setImageResource(2, Constants.Ivy_IMG.getImage());
        ResourceManager.getInstance().setImageResource(3, Constants.Jane_IMG.getImage());
        ResourceManager.getInstance().setImageResource(4, Constants.Jia_IMG.getImage());
        ResourceManager.getInstance().setImageResource(5, Constants.Joe_IMG.getImage());
        ResourceManager.getInstance().setImageResource(6, Constants.John_IMG.getImage());
        ResourceManager.getInstance().setImageResource(7, Constants.Kai_IMG.getImage());
        ResourceManager.getInstance().setImageResource(8, Constants.Kim_IMG.getImage());
        ResourceManager.getInstance().setImageResource(9, Constants.Lin_IMG.getImage());
        ResourceManager.getInstance().setImageResource(10, Constants.Liz_IMG.getImage());
        ResourceManager.getInstance().setImageResource(11, Constants.Max_IMG.getImage());
        ResourceManager.getInstance().setImageResource(12, Constants.Rex_IMG.getImage());
        ResourceManager.getInstance().setImageResource(13, Constants.Ron_IMG.getImage());
        ResourceManager.getInstance().setImageResource(14, Constants.Tim_IMG.getImage());
        ResourceManager.getInstance().setImageResource(15, Constants.button_small_PNG.getImage());
        ResourceManager.getInstance().setImageResource(16, Constants.i_back_PNG.getImage());

        ResourceManager.getInstance().setImageResource(18, Constants.BG_IMAGE.getImage());
        ResourceManager.getInstance().setImageResource(19, Constants.PLAYER1_BG_IMAGE.getImage());
        ResourceManager.getInstance().setImageResource(20, Constants.PLAYER2_BG_IMAGE.getImage());
        ResourceManager.getInstance().setImageResource(21, Constants.PLAYER_SELECTION_IMAGE.getImage());

        ResourceManager.getInstance().setImageResource(24, Constants.button_PNG.getImage());
        ResourceManager.getInstance().setImageResource(25, Constants.button_selection_PNG.getImage());
        ResourceManager.getInstance().setImageResource(26, Constants.GREEN_SELECTION.getImage());
        ResourceManager.getInstance().setImageResource(27, Constants.i_select_PNG.getImage());
        ResourceManager.getInstance().setImageResource(28, Constants.play_PNG.getImage());

        // Fresh pools on every call, so the exclusions in addImagestoVectors see the PLAYER1_NAME
        // current at this load and entries never pile up across loads.
        boysimages = new Vector();
        girlimages = new Vector();

        addImagestoVectors();

        // Any exception from reading the layout, from a cast or from a control lookup is printed
        // and swallowed. Fields assigned after the failing step keep their earlier values, which
        // are null on the first load.
        try {
            twoplayeravtarSelectioncontainer = Util.loadContainer(GTantra.getFileByteData("/twoplayeravatar.menuex",
                    BackgammonMidlet.getInstance()), 640, 360,
                    Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, Constants.touchPhone);

            ImageControl bg = (ImageControl) Util.findControl(twoplayeravtarSelectioncontainer, 14);

            // Control 13 shows the title on a translucent dark background, control 6 the player-1
            // label and control 5 the player-2 label, all taken from the localization tables.
            TextControl tctitle = (TextControl) Util.findControl(twoplayeravtarSelectioncontainer, 13);
            tctitle.setText(BackGammonLocalization.getInstance().getVector(GameTextIds.TEXT_ID_Avatar_Selection));
            tctitle.setBgColor(0x85000000);
            tctitle.setBgColor(0x99000000);
            ((TextControl) Util.findControl(twoplayeravtarSelectioncontainer, 6))
                    .setText(BackGammonLocalization.getInstance().getVector(GameTextIds.TEXT_ID_Player_1_Avatar));
            ((TextControl) Util.findControl(twoplayeravtarSelectioncontainer, 5))
                    .setText(BackGammonLocalization.getInstance().getVector(GameTextIds.TEXT_ID_Player_2_Avatar));

            // Realignment runs once all three texts are in place.
            Util.reallignContainer(twoplayeravtarSelectioncontainer);

            // Ids 15 to 21 looked up here are the ones the event handler switches on below.
            backbutton = (ImageControl) Util.findControl(twoplayeravtarSelectioncontainer, 15);

            player1image1 = ((Mycustomcontrol) Util.findControl(twoplayeravtarSelectioncontainer, 16));
            player1image2 = ((Mycustomcontrol) Util.findControl(twoplayeravtarSelectioncontainer, 17));
            player1image3 = ((Mycustomcontrol) Util.findControl(twoplayeravtarSelectioncontainer, 18));

            player2image1 = ((Mycustomcontrol) Util.findControl(twoplayeravtarSelectioncontainer, 19));
            player2image2 = ((Mycustomcontrol) Util.findControl(twoplayeravtarSelectioncontainer, 20));
            player2image3 = ((Mycustomcontrol) Util.findControl(twoplayeravtarSelectioncontainer, 21));

            // pick random avatars so that no boy image is offered twice and the girl images differ
            index1 = com.garlevel.util.Util.getRandomNumber(0, boysimages.size() - 1);
            // The girl index for player 1's middle cell. The pools hold 6 or 7 boy entries and 7
            // or 8 girl entries, and at most four distinct boy positions and two girl positions
            // are needed, so every redraw loop below has a free value to land on.
            index2 = com.garlevel.util.Util.getRandomNumber(0, girlimages.size() - 1);
            // Redrawn until it differs from index1, so player 1's two boy cells show different
            // avatars. For example, with 7 boys the bounds are 0 and 6; if index1 is 2 and the
            // first draw is also 2, the loop draws again, say to 5.
            index3 = com.garlevel.util.Util.getRandomNumber(0, boysimages.size() - 1);
            while (index3 == index1) {
                index3 = com.garlevel.util.Util.getRandomNumber(0, boysimages.size() - 1);
            }

            // index4 avoids both of player 1's boy positions, so player 2's first offer never
            // repeats a boy already offered to player 1. Continuing the example, values 2 and 5
            // are rejected.
            index4 = com.garlevel.util.Util.getRandomNumber(0, boysimages.size() - 1);
            while (index4 == index1 || index4 == index3) {
                index4 = com.garlevel.util.Util.getRandomNumber(0, boysimages.size() - 1);
            }
            // index5 only has to differ from index2, the single other girl position.
            index5 = com.garlevel.util.Util.getRandomNumber(0, girlimages.size() - 1);
            while (index5 == index2) {
                index5 = com.garlevel.util.Util.getRandomNumber(0, girlimages.size() - 1);
            }
            // index6 avoids all three earlier boy positions. Pool entries are distinct strings, so
            // distinct positions always mean four distinct boy avatars on screen.
            index6 = com.garlevel.util.Util.getRandomNumber(0, boysimages.size() - 1);
            while (index6 == index1 || index6 == index3 || index6 == index4) {
                index6 = com.garlevel.util.Util.getRandomNumber(0, boysimages.size() - 1);
            }

            // Player 1 starts on cell 16's avatar. The pool string is parsed to an int and used as
            // the PLAYERS_NAME index; for example, entry "7" gives PLAYERS_NAME[7].
            Constants.PLAYER1_NAME = Constants.PLAYERS_NAME[Integer
                    .parseInt(boysimages.elementAt(index1).toString())];

            // The old image is cleared before the field is reassigned, so its bitmap is released
            // rather than left on a dropped object. The new ImageLoadInfo then loads name + ".png"
            // without resizing.
            Constants.PLAYER1_IMAGE.clear();
            Constants.PLAYER1_IMAGE = new ImageLoadInfo(Constants.PLAYER1_NAME + ".png",
                    Resources.RESIZE_NONE);
            Constants.PLAYER1_IMAGE.loadImage();
            // Marks cell 16 as current, so the first paint of cell 1 carries the overlay.
            player1image1.isControlSelected = true;

            // Player 2 starts on cell 19's avatar. index4 always differs from index1, so the two
            // default avatars are never the same.
            Constants.PLAYER2_NAME = Constants.PLAYERS_NAME[Integer
                    .parseInt(boysimages.elementAt(index4).toString())];
            Constants.PLAYER2_IMAGE.clear();
            Constants.PLAYER2_IMAGE = new ImageLoadInfo(
                    Constants.PLAYER2_NAME + ".png", Resources.RESIZE_NONE);
            Constants.PLAYER2_IMAGE.loadImage();
            // Marks cell 19 as current for player 2.
            player2image1.isControlSelected = true;

            // A single handler serves both touch clicks and fire presses. The two switches below
            // are identical case for case, so a change to one has to be copied to the other.
            twoplayeravtarSelectioncontainer.setEventManager(new EventManager() {
                public void event(Event event) {
                    // Ids 14 and 15 leave the screen, requesting states 38 and 41 after freeing
                    // bitmaps. Ids 16 to 18 set player 1 and ids 19 to 21 set player 2, and each
                    // of those then requests game state 7.
                    if (event.getEventId() == EventManager.CONTROL_CLICKED) {
                        switch (event.getSource().getId()) {
                            // Control 14 is the one fetched as bg during layout loading.
                            case 14:
                                if (!SoundManager.getInstance().isSoundOff()) {
                                    SoundManager.getInstance().playSound(
                                            SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
                                }
                                // clearImages runs before the state change while the player names
                                // still hold the picks, so the chosen bitmaps survive and the rest
                                // are freed.
                                clearImages();
                                BackgammonCanvas.getInstance()
                                        .setGamestate(38);
                                break;

                            // Control 15 is backbutton, the control update keeps visible and
                            // selectable.
                            case 15:
                                if (!SoundManager.getInstance().isSoundOff()) {
                                    SoundManager.getInstance().playSound(
                                            SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
                                }
                                clearImages();
                                BackgammonCanvas.getInstance()
                                        .setGamestate(41);
                                break;
                            // Player 1 picks cell 16. Name, image and all three row flags change
                            // together, and clearing the other two flags leaves exactly one
                            // highlighted player-1 cell in paintImages.
                            case 16:
                                if (!SoundManager.getInstance().isSoundOff()) {
                                    SoundManager.getInstance().playSound(
                                            SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
                                }
                                Constants.PLAYER1_NAME = Constants.PLAYERS_NAME[Integer
                                        .parseInt(boysimages.elementAt(index1).toString())];
                                // Same order as at load: release the old image, then replace and
                                // load, so repeated picks do not keep older bitmaps loaded.
                                Constants.PLAYER1_IMAGE.clear();
                                Constants.PLAYER1_IMAGE = new ImageLoadInfo(
                                        Constants.PLAYER1_NAME + ".png",
                                        Resources.RESIZE_NONE);
                                Constants.PLAYER1_IMAGE.loadImage();
                                player1image1.isControlSelected = true;
                                player1image2.isControlSelected = false;
                                player1image3.isControlSelected = false;
                            BackgammonCanvas.getInstance().setGamestate(7);
                                break;

                            // Cell 17 takes its avatar from girlimages via index2 and is otherwise
                            // the same as case 16.
                            case 17:
                                if (!SoundManager.getInstance().isSoundOff()) {
                                    SoundManager.getInstance().playSound(
                                            SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
                                }
                                Constants.PLAYER1_NAME = Constants.PLAYERS_NAME[Integer
                                        .parseInt(girlimages.elementAt(index2).toString())];
                                Constants.PLAYER1_IMAGE.clear();
                                Constants.PLAYER1_IMAGE = new ImageLoadInfo(
                                        Constants.PLAYER1_NAME + ".png",
                                        Resources.RESIZE_NONE);
                                Constants.PLAYER1_IMAGE.loadImage();
                                player1image1.isControlSelected = false;
                                player1image2.isControlSelected = true;
                                player1image3.isControlSelected = false;
                            BackgammonCanvas.getInstance().setGamestate(7);
                                break;
                            // Cell 18 takes its avatar from the boys pool via index3.
                            case 18:
                                if (!SoundManager.getInstance().isSoundOff()) {
                                    SoundManager.getInstance().playSound(
                                            SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
                                }
                                Constants.PLAYER1_NAME = Constants.PLAYERS_NAME[Integer
                                        .parseInt(boysimages.elementAt(index3).toString())];
                                Constants.PLAYER1_IMAGE.clear();
                                Constants.PLAYER1_IMAGE = new ImageLoadInfo(
                                        Constants.PLAYER1_NAME + ".png",
                                        Resources.RESIZE_NONE);
                                Constants.PLAYER1_IMAGE.loadImage();
                                player1image1.isControlSelected = false;
                                player1image2.isControlSelected = false;
                                player1image3.isControlSelected = true;
                            BackgammonCanvas.getInstance().setGamestate(7);
                                break;
                            // The player-2 cases mirror player 1's but write PLAYER2_NAME and
                            // PLAYER2_IMAGE and flip the player2image flags. Cell 19 uses index4.
                            case 19:
                                if (!SoundManager.getInstance().isSoundOff()) {
                                    SoundManager.getInstance().playSound(
                                            SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
                                }
                                Constants.PLAYER2_NAME = Constants.PLAYERS_NAME[Integer
                                        .parseInt(boysimages.elementAt(index4).toString())];
                                Constants.PLAYER2_IMAGE.clear();
                                Constants.PLAYER2_IMAGE = new ImageLoadInfo(
                                        Constants.PLAYER2_NAME + ".png",
                                        Resources.RESIZE_NONE);
                                Constants.PLAYER2_IMAGE.loadImage();
                                player2image1.isControlSelected = true;
                                player2image2.isControlSelected = false;
                                player2image3.isControlSelected = false;
                            BackgammonCanvas.getInstance().setGamestate(7);
                                break;
                            // Cell 20 takes its avatar from girlimages via index5.
                            case 20:
                                if (!SoundManager.getInstance().isSoundOff()) {
                                    SoundManager.getInstance().playSound(
                                            SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
                                }
                                Constants.PLAYER2_NAME = Constants.PLAYERS_NAME[Integer
                                        .parseInt(girlimages.elementAt(index5).toString())];
                                Constants.PLAYER2_IMAGE.clear();
                                Constants.PLAYER2_IMAGE = new ImageLoadInfo(
                                        Constants.PLAYER2_NAME + ".png",
                                        Resources.RESIZE_NONE);
                                Constants.PLAYER2_IMAGE.loadImage();
                                player2image1.isControlSelected = false;
                                player2image2.isControlSelected = true;
                                player2image3.isControlSelected = false;
                            BackgammonCanvas.getInstance().setGamestate(7);
                                break;
                            // Cell 21 takes its avatar from the boys pool via index6.
                            case 21:
                                if (!SoundManager.getInstance().isSoundOff()) {
                                    SoundManager.getInstance().playSound(
                                            SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
                                }
                                Constants.PLAYER2_NAME = Constants.PLAYERS_NAME[Integer
                                        .parseInt(boysimages.elementAt(index6).toString())];
                                Constants.PLAYER2_IMAGE.clear();
                                Constants.PLAYER2_IMAGE = new ImageLoadInfo(
                                        Constants.PLAYER2_NAME + ".png",
                                        Resources.RESIZE_NONE);
                                Constants.PLAYER2_IMAGE.loadImage();
                                player2image1.isControlSelected = false;
                                player2image2.isControlSelected = false;
                                player2image3.isControlSelected = true;
                            BackgammonCanvas.getInstance().setGamestate(7);
                                break;

                        }
                    }
                    // Keypad selection path. It has the same ids and effects as the click switch
                    // above, so fire on a focused cell behaves exactly like tapping it.
                    if (event.getEventId() == EventManager.FIRE_PRESSED) {
                        switch (event.getSource().getId()) {
                            // Fire on control 14 frees the bitmaps and requests state 38, as a
                            // click does.
                            case 14:
                                if (!SoundManager.getInstance().isSoundOff()) {
                                    SoundManager.getInstance().playSound(
                                            SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
                                }
                                clearImages();
                                BackgammonCanvas.getInstance()
                                        .setGamestate(38);
                                break;

                            // Fire on the back control frees the bitmaps and requests state 41.
                            case 15:
                                if (!SoundManager.getInstance().isSoundOff()) {
                                    SoundManager.getInstance().playSound(
                                            SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
                                }
                                clearImages();
                                BackgammonCanvas.getInstance()
                                        .setGamestate(41);
                                break;
                            // Fire on cell 16 re-selects player 1's first avatar.
                            case 16:
                                if (!SoundManager.getInstance().isSoundOff()) {
                                    SoundManager.getInstance().playSound(
                                            SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
                                }
                                Constants.PLAYER1_NAME = Constants.PLAYERS_NAME[Integer
                                        .parseInt(boysimages.elementAt(index1).toString())];
                                Constants.PLAYER1_IMAGE.clear();
                                Constants.PLAYER1_IMAGE = new ImageLoadInfo(
                                        Constants.PLAYER1_NAME + ".png",
                                        Resources.RESIZE_NONE);
                                Constants.PLAYER1_IMAGE.loadImage();
                                player1image1.isControlSelected = true;
                                player1image2.isControlSelected = false;
                                player1image3.isControlSelected = false;
                            BackgammonCanvas.getInstance().setGamestate(7);
                                break;

                            // Fire on cell 17 uses the girl pool at index2.
                            case 17:
                                if (!SoundManager.getInstance().isSoundOff()) {
                                    SoundManager.getInstance().playSound(
                                            SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
                                }
                                Constants.PLAYER1_NAME = Constants.PLAYERS_NAME[Integer
                                        .parseInt(girlimages.elementAt(index2).toString())];
                                Constants.PLAYER1_IMAGE.clear();
                                Constants.PLAYER1_IMAGE = new ImageLoadInfo(
                                        Constants.PLAYER1_NAME + ".png",
                                        Resources.RESIZE_NONE);
                                Constants.PLAYER1_IMAGE.loadImage();
                                player1image1.isControlSelected = false;
                                player1image2.isControlSelected = true;
                                player1image3.isControlSelected = false;
                            BackgammonCanvas.getInstance().setGamestate(7);
                                break;
                            // Fire on cell 18 uses the boy pool at index3.
                            case 18:
                                if (!SoundManager.getInstance().isSoundOff()) {
                                    SoundManager.getInstance().playSound(
                                            SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
                                }
                                Constants.PLAYER1_NAME = Constants.PLAYERS_NAME[Integer
                                        .parseInt(boysimages.elementAt(index3).toString())];
                                Constants.PLAYER1_IMAGE.clear();
                                Constants.PLAYER1_IMAGE = new ImageLoadInfo(
                                        Constants.PLAYER1_NAME + ".png",
                                        Resources.RESIZE_NONE);
                                Constants.PLAYER1_IMAGE.loadImage();
                                player1image1.isControlSelected = false;
                                player1image2.isControlSelected = false;
                                player1image3.isControlSelected = true;
                            BackgammonCanvas.getInstance().setGamestate(7);
                                break;
                            // Fire on player 2's cells 19 to 21 follows click cases 19 to 21 line
                            // for line.
                            case 19:
                                if (!SoundManager.getInstance().isSoundOff()) {
                                    SoundManager.getInstance().playSound(
                                            SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
                                }
                                Constants.PLAYER2_NAME = Constants.PLAYERS_NAME[Integer
                                        .parseInt(boysimages.elementAt(index4).toString())];
                                Constants.PLAYER2_IMAGE.clear();
                                Constants.PLAYER2_IMAGE = new ImageLoadInfo(
                                        Constants.PLAYER2_NAME + ".png",
                                        Resources.RESIZE_NONE);
                                Constants.PLAYER2_IMAGE.loadImage();
                                player2image1.isControlSelected = true;
                                player2image2.isControlSelected = false;
                                player2image3.isControlSelected = false;
                                BackgammonCanvas.getInstance().setGamestate(7);
                                break;
                            // Fire on cell 20 uses the girl pool at index5.
                            case 20:
                                if (!SoundManager.getInstance().isSoundOff()) {
                                    SoundManager.getInstance().playSound(
                                            SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
                                }
                                Constants.PLAYER2_NAME = Constants.PLAYERS_NAME[Integer
                                        .parseInt(girlimages.elementAt(index5).toString())];
                                Constants.PLAYER2_IMAGE.clear();
                                Constants.PLAYER2_IMAGE = new ImageLoadInfo(
                                        Constants.PLAYER2_NAME + ".png",
                                        Resources.RESIZE_NONE);
                                Constants.PLAYER2_IMAGE.loadImage();
                                player2image1.isControlSelected = false;
                                player2image2.isControlSelected = true;
                                player2image3.isControlSelected = false;
                            BackgammonCanvas.getInstance().setGamestate(7);
                                break;
                            // Fire on cell 21 uses the boy pool at index6.
                            case 21:
                                if (!SoundManager.getInstance().isSoundOff()) {
                                    SoundManager.getInstance().playSound(
                                            SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
                                }
                                Constants.PLAYER2_NAME = Constants.PLAYERS_NAME[Integer
                                        .parseInt(boysimages.elementAt(index6).toString())];
                                Constants.PLAYER2_IMAGE.clear();
                                Constants.PLAYER2_IMAGE = new ImageLoadInfo(
                                        Constants.PLAYER2_NAME + ".png",
                                        Resources.RESIZE_NONE);
                                Constants.PLAYER2_IMAGE.loadImage();
                                player2image1.isControlSelected = false;
                                player2image2.isControlSelected = false;
                                player2image3.isControlSelected = true;
                                BackgammonCanvas.getInstance().setGamestate(7);
                                break;

                        }
                    }
                }
            });
        } catch (Exception e) {
            // Only the stack trace is reported. The method returns normally whichever step failed,
            // and the caller gets no signal.
            e.printStackTrace();
        }

    }

    /**
     * Fills both pools with slot numbers as strings. boysimages gets 5, 6, 7, 11, 12, 13 and 14,
     * and girlimages gets 0, 1, 2, 3, 4, 8, 9 and 10. Slot 6 is left out when PLAYER1_NAME passes
     * the "john" test, and slot 3 when it passes the "jane" test. Only PLAYER1_NAME is consulted,
     * and the order of addition sets the pool positions the index fields refer to.
     */
    private void addImagestoVectors() {
        boysimages.addElement("5");
        if (Constants.PLAYER1_NAME != "john") {
            boysimages.addElement("6");
        }

        boysimages.addElement("7");
        boysimages.addElement("11");
        boysimages.addElement("12");
        boysimages.addElement("13");
        boysimages.addElement("14");

        // The girl pool never contains slots 5 to 7 or 11 to 14, so no slot number appears in both
        // pools.
        girlimages.addElement("0");
        girlimages.addElement("1");
        girlimages.addElement("2");
        if (Constants.PLAYER1_NAME != "jane") {
            girlimages.addElement("3");
        }

        girlimages.addElement("4");
        girlimages.addElement("8");
        girlimages.addElement("9");
        girlimages.addElement("10");

    }

}
