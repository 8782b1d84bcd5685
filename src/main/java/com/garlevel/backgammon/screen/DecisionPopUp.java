/*
 * Builds and runs the backgammon result popup. It fills five text lines, a venue logo and two
 * buttons according to who won, the game mode and the selected venue, then paints looping particle
 * effects over it. The calls must run in this order: getInstance, loadImages (loads bitmaps and
 * fills ResourceManager slots), loadPopUp (builds the container and looks up its controls), then
 * repeated update and paint calls, because update and paint use the controls that loadPopUp
 * assigns. Almost all state is shared through static fields of Constants and GameType and the
 * BackGammonEngine singleton, such as per-venue score arrays indexed by
 * CURRENT_TOURNAMENT_PLAYER_INDEX, the money counters and the venue flags. A button press sets the
 * next game state on BackgammonCanvas, zeroes the venue scores once either side has reached 5, and
 * releases the popup's images.
 */
package com.garlevel.backgammon.screen;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.adssdk.videoads.RewardedVideoAd;
import com.garlevel.backgammon.BackGammonEngine;
import com.garlevel.backgammon.BackgammonCanvas;
import com.garlevel.backgammon.BackgammonMidlet;
import com.garlevel.backgammon.Constants;
import com.garlevel.backgammon.GameType;
import com.garlevel.backgammon.Mycustomcontrol;
import com.garlevel.effectengine.Effect;
import com.garlevel.effectengine.EffectListener;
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
import com.garlevel.miniframework.controls.MultilineTextControl;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.util.SoundManager;

/**
 * A single shared instance acts as the EffectListener for its own sparkle effect, so effectOver
 * advances this popup's effect position.
 */
public class DecisionPopUp implements EffectListener {

    /**
     * Root of the layout loaded from "/decisionpopup.menuex" in loadPopUp; it stays null until
     * loadPopUp succeeds, so paint and keyPressed must not run before that.
     */
    private ScrollableContainer decisionpopupcontainer;

    /**
     * Control id 9 in the layout. It is shown and selectable only in tournament play and carries
     * the home icon set in loadPopUp.
     */
    private ImageControl buttonimageleft;
    /**
     * Control id 7 in the layout; update swaps its icon between NEXT, challenges and home
     * depending on whether a round, a match or a single game has ended.
     */
    private ImageControl buttonimageright;
    /**
     * Control id 11, which holds the selected venue's logo bitmap; update shows it only when a
     * match is won against tournament index 9.
     */
    private ImageControl logoimage;
    /**
     * Step of the sparkle sequence drawn by paint. Values 1 to 5 each pick a screen position,
     * effectOver raises it after each run, and a button click sets it back to 1.
     */
    int efectcounter = 1;

    /**
     * Controls ids 2 to 6 hold the five result lines, top to bottom; update writes a single space
     * into any line it does not use, which keeps the previous result's text from showing.
     */
    private TextControl textcontrol_1;
    private MultilineTextControl textcontrol_2;
    private TextControl textcontrol_3;
    private TextControl textcontrol_4;
    private TextControl textcontrol_5;
    /**
     * Guards that let each button's click handler run once; they stay true until reset() is
     * called, so a second click before then does nothing.
     */
    private boolean rightPressed = false;
    private boolean leftPressed = false;

    /**
     * Control id 8; its width and height give the point around which paintImages draws the
     * congratulations effect.
     */
    private Mycustomcontrol congratimage;

    /**
     * Effect 0 of the shared effects group; it is replayed at up to five positions through the
     * effectOver callback.
     */
    Effect effectInitial1;
    /**
     * Effect 1 of the shared effects group, drawn with a shrinking zoom by paintImages; no
     * listener is attached to it.
     */
    Effect effectcongrats; 

    /**
     * @return the decisionpopupcontainer
     */
    public ScrollableContainer getDecisionpopupcontainer() {
        return decisionpopupcontainer;
    }

    /**
     * Lazily created singleton returned by getInstance.
     */
    private static DecisionPopUp decisionpopupScreen;

    /**
     * Takes the two effects from Constants.BACKGAMMMON_EFFECTS_GROUP and rewinds them so each
     * starts from its first frame.
     */
    public DecisionPopUp() {
    	effectInitial1 = Constants.BACKGAMMMON_EFFECTS_GROUP.getEffect(0);
    	effectcongrats= Constants.BACKGAMMMON_EFFECTS_GROUP.getEffect(1);
        effectcongrats.reset();
        effectInitial1.reset();
        // Only effectInitial1 reports back, so effectOver and the efectcounter steps are driven by
        // that effect alone.
        effectInitial1.setListener(this);

    }

    /**
     * Creates the popup on first call and returns the same object afterwards, so its fields, such
     * as the press guards and efectcounter, carry over between showings.
     */
    public static DecisionPopUp getInstance() {
        if (decisionpopupScreen == null) {
            decisionpopupScreen = new DecisionPopUp();

        }
        return decisionpopupScreen;
    }

    /**
     * Forwards the key to the popup container first, so focus moves and FIRE_PRESSED events reach
     * the event manager set up in loadPopUp.
     */
    public void keyPressed(int keyCode, int keyAction) {
        getDecisionpopupcontainer().keyPressed(keyCode, keyAction);

        onLeftButtonPressed();
        onRigftButtonPressed();

    }

    /**
     * Refreshes the popup's text, icons and visibility from the shared game state. The branch is
     * chosen by which engine player is CUURRENT_PLAYER (the winner), by the GameType flags, and by
     * whether TEXT_FOR_BOARD_SELECTION is the Select Board text (quick match) or not (tournament).
     * The balance line moves 5 coins per call, so calling this every frame animates it.
     */
    public void update() {
        // The left button is usable only in single-player tournament play; quick match and
        // two-player games hide it and make it unselectable, leaving the right button as the only
        // exit.
        if (GameType.SINGLE_PLAYER && !GameType.TWO_PLAYER && (Constants.TEXT_FOR_BOARD_SELECTION != BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Select_Board))) {
            buttonimageleft.setSelectable(true);
            buttonimageleft.setVisible(true);
        } else if (GameType.SINGLE_PLAYER && !GameType.TWO_PLAYER && (Constants.TEXT_FOR_BOARD_SELECTION == BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Select_Board))) {
            buttonimageleft.setSelectable(false);
            buttonimageleft.setVisible(false);
        } else if (!GameType.SINGLE_PLAYER && GameType.TWO_PLAYER && (Constants.TEXT_FOR_BOARD_SELECTION == BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Select_Board))) {
            buttonimageleft.setSelectable(false);
            buttonimageleft.setVisible(false);
        }

        // The player1 branch covers the human player winning, or player one winning in a
        // two-player game; the congratulations control is always shown here.
        if (Constants.CUURRENT_PLAYER == BackGammonEngine.getInstance().player1) {

            congratimage.setVisible(true);

            // Tournament play against the computer. Each venue flag is tested on its own rather
            // than with else-if, so if more than one were set the last matching venue's text would
            // win.
            if (GameType.SINGLE_PLAYER && !GameType.TWO_PLAYER && (Constants.TEXT_FOR_BOARD_SELECTION != BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Select_Board))) {

                // Each venue uses its own score, computer score, round count and bet arrays, all
                // read at CURRENT_TOURNAMENT_PLAYER_INDEX.
                if (Constants.ISMONTECARLO_SELECTED) {

                    // Loads the logo on demand, because loadImages loads at most one venue logo
                    // and could have skipped this one if the flags changed.
                    if (Constants.montecarlo_PNG.isNull())
                        Constants.montecarlo_PNG.loadImage();

                    logoimage.setBgImage(Constants.montecarlo_PNG.getImage());

                    // Reaching 5 points counts as winning the match against this opponent; below 5
                    // only the round is reported.
                    if (Constants.MONTECARLO_score[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] >= 5) {

                        // The venue logo is shown only when the match won is against index 9.
                        if (Constants.CURRENT_TOURNAMENT_PLAYER_INDEX == 9) {
                            logoimage.setVisible(true);
                        } else {
                            logoimage.setVisible(false);
                        }

                        textcontrol_1.setText(" ");
                        textcontrol_2.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_You_Defeated) + " " + BackgammonCanvas.getLocalizationvector(Constants.getPlayerNameindex(Constants.PLAYER2_NAME)));
                        textcontrol_3.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Points) + " " + Constants.MONTECARLO_score[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX]);
                        textcontrol_4.setText(" ");
                        // The balance counts up 5 coins per call until PREVOUSMONEY equals
                        // PLAYER1_MONEY. For example, with 100 and 120 the calls show 105, 110,
                        // 115 and 120, and later calls then print PLAYER1_MONEY directly.
                        if (Constants.PREVOUSMONEY != Constants.PLAYER1_MONEY) {
                            Constants.PREVOUSMONEY += 5;
                            textcontrol_5.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Balance) + " " + Constants.PREVOUSMONEY);
                        } else {
                            textcontrol_5.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Balance) + " " + Constants.PLAYER1_MONEY);
                        }

                        // The match is over, so the right button gets the challenges icon;
                        // onRigftButtonPressed then zeroes the scores and moves to state 9.
                        buttonimageright.setIcon(Constants.i_Challenges.getImage());
                    } else {

                        // The round is won but the match is not decided: show the round number and
                        // both sides' points, with the NEXT icon, which leads onRigftButtonPressed
                        // to state 6.
                        logoimage.setVisible(false);
                        textcontrol_1.setText(" ");
                        textcontrol_2.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_You_Won_Round) + " " + Constants.MONTECARLO_ROUNDCOUNT[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX]);
                        textcontrol_3.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Your_Points) + " " + Constants.MONTECARLO_score[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX]);
                        textcontrol_4.setText(BackgammonCanvas.getLocalizationvector(Constants.getPlayerNameindex(Constants.PLAYER2_NAME)) + " " + BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Points) + " " + Constants.MONTECARLO_COMPUTERscore[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX]);
                        textcontrol_5.setText(" ");
                        buttonimageright.setIcon(Constants.NEXT_PNG.getImage());
                    }

                }

                // Same layout as the Monte Carlo case, using the BAHAMAS arrays and logo.
                if (Constants.ISBAHAMAS_SELECTED) {

                    if (Constants.bahamas_PNG.isNull())
                        Constants.bahamas_PNG.loadImage();

                    logoimage.setBgImage(Constants.bahamas_PNG.getImage());

                    if (Constants.BAHAMAS_score[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] >= 5) {

                        if (Constants.CURRENT_TOURNAMENT_PLAYER_INDEX == 9) {
                            logoimage.setVisible(true);
                        } else {
                            logoimage.setVisible(false);
                        }

                        textcontrol_1.setText(" ");
                        textcontrol_2.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_You_Defeated) + " " + BackgammonCanvas.getLocalizationvector(Constants.getPlayerNameindex(Constants.PLAYER2_NAME)));
                        textcontrol_3.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Points) + " " + Constants.BAHAMAS_score[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX]);
                        textcontrol_4.setText(" ");
                        if (Constants.PREVOUSMONEY != Constants.PLAYER1_MONEY) {
                            Constants.PREVOUSMONEY = Constants.PREVOUSMONEY + 5;
                            textcontrol_5.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Balance) + " " + Constants.PREVOUSMONEY);
                        } else {
                            textcontrol_5.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Balance) + " " + Constants.PLAYER1_MONEY);
                        }

                        buttonimageright.setIcon(Constants.i_Challenges.getImage());
                    } else {

                        logoimage.setVisible(false);
                        textcontrol_1.setText(" ");
                        textcontrol_2.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_You_Won_Round) + " " + Constants.BAHAMAS_ROUNDCOUNT[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX]);
                        textcontrol_3.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Your_Points) + " " + Constants.BAHAMAS_score[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX]);
                        textcontrol_4.setText(BackgammonCanvas.getLocalizationvector(Constants.getPlayerNameindex(Constants.PLAYER2_NAME)) + " " + BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Points) + " " + Constants.BAHAMAS_COMPUTERscore[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX]);
                        textcontrol_5.setText(" ");
                        buttonimageright.setIcon(Constants.NEXT_PNG.getImage());

                    }
                }
                if (Constants.ISLASVEGAS_SELECTED) {

                    if (Constants.lasvegas_PNG.isNull())
                        Constants.lasvegas_PNG.loadImage();

                    logoimage.setBgImage(Constants.lasvegas_PNG.getImage());

                    if (Constants.LASVEGAS_score[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] >= 5) {

                        if (Constants.CURRENT_TOURNAMENT_PLAYER_INDEX == 9) {
                            logoimage.setVisible(true);
                            textcontrol_1.setText(" ");
                            textcontrol_2.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_You_Are_THE_World_BackGammon_Champion));
                            textcontrol_3.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_You_Defeated) + " " + BackgammonCanvas.getLocalizationvector(Constants.getPlayerNameindex(Constants.PLAYER2_NAME)));
                            textcontrol_4.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Points) + " " + Constants.LASVEGAS_score[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX]);
                        } else {
                            logoimage.setVisible(false);
                            textcontrol_1.setText(" ");
                            textcontrol_2.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_You_Defeated) + " " + BackgammonCanvas.getLocalizationvector(Constants.getPlayerNameindex(Constants.PLAYER2_NAME)));
                            textcontrol_3.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Points) + " " + Constants.LASVEGAS_score[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX]);
                            textcontrol_4.setText(" ");
                        }

                        // Same count-up as for the other venues: plus 5 per call until
                        // PREVOUSMONEY reaches PLAYER1_MONEY.
                        if (Constants.PREVOUSMONEY != Constants.PLAYER1_MONEY) {
                            Constants.PREVOUSMONEY = Constants.PREVOUSMONEY + 5;
                            textcontrol_5.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Balance) + " " + Constants.PREVOUSMONEY);
                        } else {
                            textcontrol_5.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Balance) + " " + Constants.PLAYER1_MONEY);
                        }

                        buttonimageright.setIcon(Constants.i_Challenges.getImage());
                    } else {

                        logoimage.setVisible(false);
                        textcontrol_1.setText(" ");
                        textcontrol_2.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_You_Won_Round) + " " + Constants.LASVEGAS_ROUNDCOUNT[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX]);
                        textcontrol_3.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Your_Points) + " " + Constants.LASVEGAS_score[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX]);
                        textcontrol_4.setText(BackgammonCanvas.getLocalizationvector(Constants.getPlayerNameindex(Constants.PLAYER2_NAME)) + " " + BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Points) + " " + Constants.LASVEGAS_COMPUTERscore[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX]);
                        textcontrol_5.setText(" ");
                        buttonimageright.setIcon(Constants.NEXT_PNG.getImage());
                    }
                }

            } else if (!GameType.TWO_PLAYER && GameType.SINGLE_PLAYER && (Constants.TEXT_FOR_BOARD_SELECTION == BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Select_Board))) {

                // Quick match won against the computer: no logo, a "you won" line, the defeated
                // opponent and the animated balance, with the home icon because
                // onRigftButtonPressed goes to state 41 here.
                logoimage.setVisible(false);
                textcontrol_1.setText(" ");
                textcontrol_2.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_YOU_WON));
                textcontrol_3.setText(" ");
                textcontrol_4.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_You_Defeated) + " " + BackgammonCanvas.getLocalizationvector(Constants.getPlayerNameindex(Constants.PLAYER2_NAME)));
                if (Constants.PREVOUSMONEY != Constants.PLAYER1_MONEY) {
                    Constants.PREVOUSMONEY = Constants.PREVOUSMONEY + 5;
                    textcontrol_5.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Balance) + " " + Constants.PREVOUSMONEY);
                } else {
                    textcontrol_5.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Balance) + " " + Constants.PLAYER1_MONEY);
                }
                buttonimageright.setIcon(Constants.i_home_PNG.getImage());

            } else if (GameType.TWO_PLAYER && !GameType.SINGLE_PLAYER) {

                logoimage.setVisible(false);
                textcontrol_1.setText("");
                textcontrol_2.setText(" ");
                textcontrol_3.setText(BackgammonCanvas.getLocalizationvector(Constants.getPlayerNameindex(Constants.PLAYER1_NAME)) + " " + BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_defeated) + " " + BackgammonCanvas.getLocalizationvector(Constants.getPlayerNameindex(Constants.PLAYER2_NAME)));
                textcontrol_4.setText(" ");
                textcontrol_5.setText(" ");
                buttonimageright.setIcon(Constants.i_home_PNG.getImage());
            }





		} else if (Constants.CUURRENT_PLAYER == BackGammonEngine.getInstance().player2) {

			// The player2 branch covers the computer winning in single-player, or player two
			// winning a two-player game; the venue logo is never shown here.
			logoimage.setVisible(false);
            if (GameType.SINGLE_PLAYER && !GameType.TWO_PLAYER && (Constants.TEXT_FOR_BOARD_SELECTION != BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Select_Board))) {

				// The human lost to the computer, so the congratulations control is hidden.
				congratimage.setVisible(false);

                if (Constants.ISMONTECARLO_SELECTED) {

                    // The computer has reached 5 points: report the lost match, the player's
                    // points, the venue's BETCOIN amount as the loss, and the balance count-down.
                    if (Constants.MONTECARLO_COMPUTERscore[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] >= 5) {

						textcontrol_1.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_You_Loss));
                        textcontrol_2.setText(BackgammonCanvas.getLocalizationvector(Constants.getPlayerNameindex(Constants.PLAYER2_NAME)) + " " + BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Defeated_You));
                        textcontrol_3.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Points) + " " + Constants.MONTECARLO_score[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX]);
                        textcontrol_4.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Loss) + " " + Constants.MONTECARLO_BETCOIN[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX]);
                        // The mirror of the win animation: 5 coins are taken off per call. For
                        // example, 100 falling to 90 shows 95 and then 90, after which
                        // PLAYER1_MONEY is printed directly.
                        if (Constants.PREVOUSMONEY != Constants.PLAYER1_MONEY) {
                            Constants.PREVOUSMONEY = Constants.PREVOUSMONEY - 5;
                            textcontrol_5.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Balance) + " " + Constants.PREVOUSMONEY);
                        } else {
                            textcontrol_5.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Balance) + " " + Constants.PLAYER1_MONEY);
                        }
                        buttonimageright.setIcon(Constants.i_Challenges.getImage());
                    } else {

						// Only the round was lost: show the round number and both scores, and use
						// the NEXT icon so the right button leads to state 6.
						textcontrol_1.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_You_Loss_Round) + " " + Constants.MONTECARLO_ROUNDCOUNT[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX]);
                        textcontrol_2.setText(" ");
                        textcontrol_3.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Your_Points) + " " + Constants.MONTECARLO_score[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX]);
                        textcontrol_4.setText(BackgammonCanvas.getLocalizationvector(Constants.getPlayerNameindex(Constants.PLAYER2_NAME)) + " " + BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Points) + " " + Constants.MONTECARLO_COMPUTERscore[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX]);
                        textcontrol_5.setText(" ");
                        buttonimageright.setIcon(Constants.NEXT_PNG.getImage());
                    }

                }

                // Same as the Monte Carlo loss case, using the BAHAMAS arrays.
                if (Constants.ISBAHAMAS_SELECTED) {

                    if (Constants.BAHAMAS_COMPUTERscore[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] >= 5) {

						textcontrol_1.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_You_Loss));
                        textcontrol_2.setText(BackgammonCanvas.getLocalizationvector(Constants.getPlayerNameindex(Constants.PLAYER2_NAME)) + " " + BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Defeated_You));
                        textcontrol_3.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Points) + " " + Constants.BAHAMAS_score[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX]);
                        textcontrol_4.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Loss) + " " + Constants.BAHAMAS_BETCOIN[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX]);
                        if (Constants.PREVOUSMONEY != Constants.PLAYER1_MONEY) {
                            Constants.PREVOUSMONEY = Constants.PREVOUSMONEY - 5;
                            textcontrol_5.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Balance) + " " + Constants.PREVOUSMONEY);
                        } else {
                            textcontrol_5.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Balance) + " " + Constants.PLAYER1_MONEY);
                        }
                        buttonimageright.setIcon(Constants.i_Challenges.getImage());
                    } else {

						textcontrol_1.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_You_Loss_Round) + " " + Constants.BAHAMAS_ROUNDCOUNT[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX]);
                        textcontrol_2.setText(" ");
                        textcontrol_3.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Your_Points) + " " + Constants.BAHAMAS_score[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX]);
                        textcontrol_4.setText(BackgammonCanvas.getLocalizationvector(Constants.getPlayerNameindex(Constants.PLAYER2_NAME)) + " " + BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Points) + " " + Constants.BAHAMAS_COMPUTERscore[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX]);
                        textcontrol_5.setText(" ");
                        buttonimageright.setIcon(Constants.NEXT_PNG.getImage());
                    }
                }
                // Same as the Monte Carlo loss case, using the LASVEGAS arrays.
                if (Constants.ISLASVEGAS_SELECTED) {

                    if (Constants.LASVEGAS_COMPUTERscore[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] >= 5) {

						textcontrol_1.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_You_Loss));
                        textcontrol_2.setText(BackgammonCanvas.getLocalizationvector(Constants.getPlayerNameindex(Constants.PLAYER2_NAME)) + " " + BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Defeated_You));
                        textcontrol_3.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Points) + " " + Constants.LASVEGAS_score[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX]);
                        textcontrol_4.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Loss) + " " + Constants.LASVEGAS_BETCOIN[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX]);
                        if (Constants.PREVOUSMONEY != Constants.PLAYER1_MONEY) {
                            Constants.PREVOUSMONEY = Constants.PREVOUSMONEY - 5;
                            textcontrol_5.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Balance) + " " + Constants.PREVOUSMONEY);
                        } else {
                            textcontrol_5.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Balance) + " " + Constants.PLAYER1_MONEY);
                        }
                        buttonimageright.setIcon(Constants.i_Challenges.getImage());
                    } else {

						textcontrol_1.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_You_Loss_Round) + " " + Constants.LASVEGAS_ROUNDCOUNT[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX]);
                        textcontrol_2.setText(" ");
                        textcontrol_3.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Your_Points) + " " + Constants.LASVEGAS_score[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX]);
                        textcontrol_4.setText(BackgammonCanvas.getLocalizationvector(Constants.getPlayerNameindex(Constants.PLAYER2_NAME)) + " " + BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Points) + " " + Constants.LASVEGAS_COMPUTERscore[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX]);
                        textcontrol_5.setText(" ");
                        buttonimageright.setIcon(Constants.NEXT_PNG.getImage());

                    }
                }

            } else if (!GameType.TWO_PLAYER && GameType.SINGLE_PLAYER && (Constants.TEXT_FOR_BOARD_SELECTION == BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Select_Board))) {

				// Quick match lost: the balance is printed straight from PLAYER1_MONEY with no
				// count-down, and the home icon is used.
				congratimage.setVisible(false);

				textcontrol_1.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_You_Loss_Match));
                textcontrol_2.setText(" ");
                textcontrol_3.setText(" ");
                textcontrol_4.setText(BackgammonCanvas.getLocalizationvector(Constants.getPlayerNameindex(Constants.PLAYER2_NAME)) + " " + BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Defeated_You));
                textcontrol_5.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Balance) + " " + Constants.PLAYER1_MONEY);
                buttonimageright.setIcon(Constants.i_home_PNG.getImage());
            } else if (GameType.TWO_PLAYER && !GameType.SINGLE_PLAYER) {

				// In a two-player game player two's win is still a win, so the congratulations
				// control is shown and the names are swapped compared with the player1 branch.
				congratimage.setVisible(true);

				textcontrol_1.setText(" ");
                textcontrol_2.setText(" ");
                textcontrol_3.setText(BackgammonCanvas.getLocalizationvector(Constants.getPlayerNameindex(Constants.PLAYER2_NAME)) + " " + BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_defeated) + " " + BackgammonCanvas.getLocalizationvector(Constants.getPlayerNameindex(Constants.PLAYER1_NAME)));
                textcontrol_4.setText(" ");
                textcontrol_5.setText(" ");
                buttonimageright.setIcon(Constants.i_home_PNG.getImage());
            }
        }

    }

    /**
     * Loads every bitmap the popup draws, only where it is not already loaded, and releases
     * PLAYER1_BG_IMAGE first. It then refills the shared ResourceManager slots that the layout's
     * controls use; call it before loadPopUp.
     */
    public void loadImages() {
        if (!Constants.PLAYER1_BG_IMAGE.isNull()) {
            Constants.PLAYER1_BG_IMAGE.clear();
        }

        // Each isNull check keeps a bitmap that is already in memory from loading twice.
        if (Constants.button_small_PNG.isNull())
            Constants.button_small_PNG.loadImage();

        if (Constants.i_select_PNG.isNull())
            Constants.i_select_PNG.loadImage();

        if (Constants.i_facebook_Share_PNG.isNull())
            Constants.i_facebook_Share_PNG.loadImage();

        if (Constants.i_home_PNG.isNull())
            Constants.i_home_PNG.loadImage();

        if (Constants.NEXT_PNG.isNull())
            Constants.NEXT_PNG.loadImage();

        if (Constants.i_Challenges.isNull())
            Constants.i_Challenges.loadImage();

        if (Constants.trophy_PNG.isNull())
            Constants.trophy_PNG.loadImage();

        if (Constants.BG_IMAGE.isNull())
            Constants.BG_IMAGE.loadImage();

        // At most one venue logo is loaded, the first selected venue in Monte Carlo, Bahamas, Las
        // Vegas order; update loads the others on demand.
        if (Constants.ISMONTECARLO_SELECTED && Constants.montecarlo_PNG.isNull()) {
            Constants.montecarlo_PNG.loadImage();
        } else if (Constants.ISBAHAMAS_SELECTED && Constants.bahamas_PNG.isNull()) {
            Constants.bahamas_PNG.loadImage();
        } else if (Constants.ISLASVEGAS_SELECTED && Constants.lasvegas_PNG.isNull()) {
            Constants.lasvegas_PNG.loadImage();
        }

        // The ResourceManager is shared by all screens, so it is wiped before this popup's font
        // and images are registered.
        ResourceManager.getInstance().clear();

        ResourceManager.getInstance().setFontResource(0, BackgammonCanvas.getInstance().fontverdanabiggest);
        ResourceManager.getInstance().setImageResource(0, Constants.button_small_PNG.getImage());

        // Slots filled here: font 0, and images 0, 1, 3, 4 and 5; slot 2 is left empty.
        ResourceManager.getInstance().setImageResource(1, Constants.i_select_PNG.getImage());// i_select_PNG
        ResourceManager.getInstance().setImageResource(3, Constants.BG_IMAGE.getImage());// BG_IMAGE
        ResourceManager.getInstance().setImageResource(4, Constants.montecarlo_PNG.getImage());// montecarlo_PNG
        ResourceManager.getInstance().setImageResource(5, Constants.trophy_PNG.getImage());// trophy_PNG

    }

    /**
     * Releases the button and icon bitmaps and clears the resource table after a button choice.
     * The select icon, background, trophy and venue logos are not released here.
     */
    public void clearImages() {

        if (!Constants.button_small_PNG.isNull())
            Constants.button_small_PNG.clear();

        if (!Constants.button_selection_PNG.isNull())
            Constants.button_selection_PNG.clear();

        if (!Constants.i_home_PNG.isNull())
            Constants.i_home_PNG.clear();

        if (!Constants.NEXT_PNG.isNull())
            Constants.NEXT_PNG.clear();

        if (!Constants.i_Challenges.isNull())
            Constants.i_Challenges.clear();

        // Resource slots still hold bitmaps that were just cleared, so the table is emptied as
        // well.
        ResourceManager.getInstance().clear();

    }

    /**
     * Builds the popup from its menu file, looks up the controls by numeric id, styles the panel
     * and installs the click handler. It needs the bitmaps from loadImages, and it registers the
     * same resource slots again because clearImages or another screen may have emptied the table.
     */
    public void loadPopUp() {

        ResourceManager.getInstance().clear();

        ResourceManager.getInstance().setFontResource(0, BackgammonCanvas.getInstance().fontverdanabiggest);
        ResourceManager.getInstance().setImageResource(0, Constants.button_small_PNG.getImage());

        ResourceManager.getInstance().setImageResource(1, Constants.i_select_PNG.getImage());// i_select_PNG
        ResourceManager.getInstance().setImageResource(3, Constants.BG_IMAGE.getImage());// BG_IMAGE
        ResourceManager.getInstance().setImageResource(4, Constants.montecarlo_PNG.getImage());// montecarlo_PNG
        ResourceManager.getInstance().setImageResource(5, Constants.trophy_PNG.getImage());// trophy_PNG

        try {
            // The layout is authored for 320 by 240 and scaled to the real screen size;
            // Constants.touchPhone is passed through to the loader as its last argument.
            decisionpopupcontainer = Util.loadContainer(GTantra.getFileByteData("/decisionpopup.menuex", BackgammonMidlet.getInstance()), 320, 240, Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT,
                Constants.touchPhone);
            ((Container) Util.findControl(decisionpopupcontainer, 1)).setBgColor(0x76000000);
            ((Container) Util.findControl(decisionpopupcontainer, 1)).setBorderColor(0x99000000);
            ((Container) Util.findControl(decisionpopupcontainer, 1)).setBorderThickness(3);

            // The casts depend on the layout file: id 3 must be a MultilineTextControl, ids 7, 9
            // and 11 ImageControls, and id 8 a Mycustomcontrol, otherwise a ClassCastException is
            // thrown.
            textcontrol_1 = (TextControl) Util.findControl(decisionpopupcontainer, 2);
            textcontrol_2 = (MultilineTextControl) Util.findControl(decisionpopupcontainer, 3);
            textcontrol_3 = (TextControl) Util.findControl(decisionpopupcontainer, 4);
            textcontrol_4 = (TextControl) Util.findControl(decisionpopupcontainer, 5);
            textcontrol_5 = (TextControl) Util.findControl(decisionpopupcontainer, 6);
            logoimage = (ImageControl) Util.findControl(decisionpopupcontainer, 11);
            // Resource id -1 detaches the logo from the ResourceManager, so the venue bitmap set
            // directly below is the one drawn.
            logoimage.setBgImageResourceId(-1);

            if (Constants.ISMONTECARLO_SELECTED) {
                logoimage.setBgImage(Constants.montecarlo_PNG.getImage());
            } else if (Constants.ISBAHAMAS_SELECTED) {
                logoimage.setBgImage(Constants.bahamas_PNG.getImage());
            } else if (Constants.ISLASVEGAS_SELECTED) {
                logoimage.setBgImage(Constants.lasvegas_PNG.getImage());
            }

			congratimage = (Mycustomcontrol) Util.findControl(decisionpopupcontainer, 8);

            buttonimageright = (ImageControl) Util.findControl(decisionpopupcontainer, 7);
            buttonimageleft = (ImageControl) Util.findControl(decisionpopupcontainer, 9);

            // The left button keeps the home icon; update only changes its visibility, never its
            // icon.
            buttonimageleft.setIcon(Constants.i_home_PNG.getImage());

            // Handles both touch clicks and the fire key the same way, dispatching on the id of
            // the control that raised the event.
            decisionpopupcontainer.setEventManager(new EventManager() {

                @Override
                public void event(Event event) {
                    if (event.getEventId() == EventManager.CONTROL_CLICKED || event.getEventId() == EventManager.FIRE_PRESSED) {
                        int id = event.getSource().getId();

                        switch (id) {

                        // Right button. The guard lets it act once: it plays the click sound, runs
                        // the right-button state change, restarts the sparkle sequence and starts
                        // the background music unless sound is off.
                        case 7:
                            if (!rightPressed) {
                                if (!SoundManager.getInstance().isSoundOff())
                                    SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
                                onRigftButtonPressed();
                                // Sets the effect sequence back to its first position so the next
                                // screen that reuses this instance starts from the beginning.
                                efectcounter = 1;
                                if (!SoundManager.getInstance().isSoundOff())
                                    SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BGMUSIC);
                                rightPressed = true;
                            }

                            break;

                        // Left button, handled like the right one but through onLeftButtonPressed,
                        // which always ends in state 41.
                        case 9:
                            if (!leftPressed) {
                                if (!SoundManager.getInstance().isSoundOff())
                                    SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
                                onLeftButtonPressed();
                                efectcounter = 1;
                                if (!SoundManager.getInstance().isSoundOff())
                                    SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BGMUSIC);
                                leftPressed = true;
                            }
                            break;
                        }
                    }
                }
            });

        } catch (Exception e) {

            // Any load or lookup failure is only printed; the fields after the failing step stay
            // null, so later update or paint calls will throw.
            e.printStackTrace();
        }

    }

    /**
     * Re-arms both buttons; must be called before the popup is shown again, or clicks on buttons 7
     * and 9 are ignored.
     */
    public void reset() {
        rightPressed = false;
        leftPressed = false;
    }

    /**
     * Draws the container and then the overlays: the video-ad button, when a rewarded video is
     * available, and the sparkle effect at the position picked by efectcounter.
     */
    public void paint(Canvas canvas, Paint paint) {

        decisionpopupcontainer.paintUI(canvas, paint);

		if (RewardedVideoAd.getInstance().isRewardedVideoAdAvailable()) {
            // The ad button sits at the bottom edge, offset right by half its own width plus the
            // small button's width. For example, an ad button 60 by 50, a small button 100 wide
            // and a 480 high screen place it at (130, 430).
            GraphicsUtil.drawBitmap(canvas, Constants.BTN_VIDEO_ADS.getImage(), (Constants.BTN_VIDEO_ADS.getWidth() >> 1) + Constants.button_small_PNG.getWidth(), Constants.SCREEN_HEIGHT - Constants.BTN_VIDEO_ADS.getHeight(), 0, paint);
		}
		
        // Positions by step, in quarters of the screen: 1 upper right, 2 lower left, 3 lower
        // right, 4 upper left, 5 centre. On 800 by 480 these are (600,120), (200,360), (600,360),
        // (200,120) and (400,240); at 6 or 7 nothing is drawn.
        if (Constants.CUURRENT_PLAYER == BackGammonEngine.getInstance().player1) {

            if (efectcounter == 1) {
                effectInitial1.paint(canvas, Constants.SCREEN_WIDTH - (Constants.SCREEN_WIDTH >> 2), Constants.SCREEN_HEIGHT >> 2, false, paint);
            }
            if (efectcounter == 2) {
                effectInitial1.paint(canvas, Constants.SCREEN_WIDTH >> 2, (Constants.SCREEN_HEIGHT) - (Constants.SCREEN_HEIGHT >> 2), false, paint);
            }

            if (efectcounter == 3) {
                effectInitial1.paint(canvas, Constants.SCREEN_WIDTH - (Constants.SCREEN_WIDTH >> 2), (Constants.SCREEN_HEIGHT) - (Constants.SCREEN_HEIGHT >> 2), false, paint);
            }

            if (efectcounter == 4) {
                effectInitial1.paint(canvas, (Constants.SCREEN_WIDTH >> 2), Constants.SCREEN_HEIGHT >> 2, false, paint);
            }
            if (efectcounter == 5) {
                effectInitial1.paint(canvas, (Constants.SCREEN_WIDTH >> 1), Constants.SCREEN_HEIGHT >> 1, false, paint);
            }
        } else if (Constants.CUURRENT_PLAYER == BackGammonEngine.getInstance().player2) {
            // When the computer wins a single-player game no sparkle is drawn; only a two-player
            // win by player two gets the effect.
            if (GameType.TWO_PLAYER && !GameType.SINGLE_PLAYER) {

                if (efectcounter == 1) {
                    effectInitial1.paint(canvas, Constants.SCREEN_WIDTH - (Constants.SCREEN_WIDTH >> 2), Constants.SCREEN_HEIGHT >> 2, false, paint);
                }
                if (efectcounter == 2) {
                    effectInitial1.paint(canvas, Constants.SCREEN_WIDTH >> 2, (Constants.SCREEN_HEIGHT) - (Constants.SCREEN_HEIGHT >> 2), false, paint);

                }

                if (efectcounter == 3) {
                    effectInitial1.paint(canvas, Constants.SCREEN_WIDTH - (Constants.SCREEN_WIDTH >> 2), (Constants.SCREEN_HEIGHT) - (Constants.SCREEN_HEIGHT >> 2), false, paint);
                }

                if (efectcounter == 4) {
                    effectInitial1.paint(canvas, (Constants.SCREEN_WIDTH >> 2), Constants.SCREEN_HEIGHT >> 2, false, paint);
                }
                if (efectcounter == 5) {
                    effectInitial1.paint(canvas, (Constants.SCREEN_WIDTH >> 1), Constants.SCREEN_HEIGHT >> 1, false, paint);
                }
            }

        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.garlevel.effectengine.EffectListener#effectOver()
     */
    @Override
    public void effectOver() {

        // Rewinds the effect so it replays from its start at the next position.
        effectInitial1.reset();

        // The counter stops at 7, so after the fifth position paint draws nothing more until a
        // click sets it back to 1.
        if (efectcounter <= 6) {
            efectcounter++;
        }

    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.garlevel.effectengine.EffectListener#effectTimeFrameChanged(int)
     */
    @Override
    public void effectTimeFrameChanged(int onTimeFrame) {

    }

	/**
	 * Draws the congratulations effect around the centre of control 8's size, scaled by the shared
	 * Constants.ZOOM, and shrinks that zoom on every call.
	 */
	public void paintImages(Canvas canvas, int gamestate, Paint paint) {

    	effectcongrats.paint(canvas, (congratimage.getWidth() >> 1), 
				(congratimage.getHeight() >> 1),
				false, 0, Constants.ZOOM, 0, 0,paint);

    	// Zoom falls by 8 per call and stops once it reaches 0. For example, 40 gives 40, 32, 24,
    	// 16, 8 and then stays at 0.
    	if(Constants.ZOOM!=0)
			Constants.ZOOM-=8;

    }

    /**
     * Chooses the next game state for the right button and releases the popup's bitmaps. In
     * tournament play, once the winner's venue score is at least 5, both scores at the current
     * index are zeroed and the state becomes 9; below 5 it becomes 6. Quick match and two-player
     * games go to state 41.
     */
    private void onRigftButtonPressed() {

        if (Constants.CUURRENT_PLAYER == BackGammonEngine.getInstance().player1) {

            if (GameType.SINGLE_PLAYER && !GameType.TWO_PLAYER && (Constants.TEXT_FOR_BOARD_SELECTION != BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Select_Board))) {

                if (Constants.ISMONTECARLO_SELECTED) {

                    // The player's own score is checked here because player1 won; the player2
                    // branch checks the computer score instead.
                    if (Constants.MONTECARLO_score[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] >= 5) {

                        // Both sides are zeroed so the next match against this index starts from 0
                        // to 0.
                        Constants.MONTECARLO_COMPUTERscore[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] = 0;
                        Constants.MONTECARLO_score[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] = 0;
                        BackgammonCanvas.getInstance().setGamestate(9);
                    } else {
                        BackgammonCanvas.getInstance().setGamestate(6);
                    }

                }

                if (Constants.ISBAHAMAS_SELECTED) {

                    if (Constants.BAHAMAS_score[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] >= 5) {

                        Constants.BAHAMAS_COMPUTERscore[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] = 0;
                        Constants.BAHAMAS_score[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] = 0;
                        BackgammonCanvas.getInstance().setGamestate(9);
                    } else {
                        BackgammonCanvas.getInstance().setGamestate(6);
                    }
                }
                if (Constants.ISLASVEGAS_SELECTED) {

                    if (Constants.LASVEGAS_score[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] >= 5) {

                        Constants.LASVEGAS_COMPUTERscore[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] = 0;
                        Constants.LASVEGAS_score[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] = 0;
                        BackgammonCanvas.getInstance().setGamestate(9);
                    } else {
                        BackgammonCanvas.getInstance().setGamestate(6);
                    }
                }
            } else if (!GameType.TWO_PLAYER && GameType.SINGLE_PLAYER && (Constants.TEXT_FOR_BOARD_SELECTION == BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Select_Board))) {
                BackgammonCanvas.getInstance().setGamestate(41);
            } else if (GameType.TWO_PLAYER && !GameType.SINGLE_PLAYER) {
                BackgammonCanvas.getInstance().setGamestate(41);
            }
        } else if (Constants.CUURRENT_PLAYER == BackGammonEngine.getInstance().player2) {

            // Same rules as the player1 branch, but the match is decided by the computer's score
            // reaching 5.
            if (GameType.SINGLE_PLAYER && !GameType.TWO_PLAYER && (Constants.TEXT_FOR_BOARD_SELECTION != BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Select_Board))) {

                if (Constants.ISMONTECARLO_SELECTED) {

                    if (Constants.MONTECARLO_COMPUTERscore[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] >= 5) {

                        Constants.MONTECARLO_COMPUTERscore[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] = 0;
                        Constants.MONTECARLO_score[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] = 0;
                        BackgammonCanvas.getInstance().setGamestate(9);
                    } else {
                        BackgammonCanvas.getInstance().setGamestate(6);
                    }

                }

                if (Constants.ISBAHAMAS_SELECTED) {

                    if (Constants.BAHAMAS_COMPUTERscore[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] >= 5) {

                        Constants.BAHAMAS_COMPUTERscore[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] = 0;
                        Constants.BAHAMAS_score[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] = 0;
                        BackgammonCanvas.getInstance().setGamestate(9);
                    } else {
                        BackgammonCanvas.getInstance().setGamestate(6);
                    }
                }
                if (Constants.ISLASVEGAS_SELECTED) {

                    if (Constants.LASVEGAS_COMPUTERscore[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] >= 5) {

                        Constants.LASVEGAS_COMPUTERscore[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] = 0;
                        Constants.LASVEGAS_score[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] = 0;
                        BackgammonCanvas.getInstance().setGamestate(9);
                    } else {
                        BackgammonCanvas.getInstance().setGamestate(6);
                    }
                }
            } else if (!GameType.TWO_PLAYER && GameType.SINGLE_PLAYER && (Constants.TEXT_FOR_BOARD_SELECTION == BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Select_Board))) {
                BackgammonCanvas.getInstance().setGamestate(41);
            } else if (GameType.TWO_PLAYER && !GameType.SINGLE_PLAYER) {
                BackgammonCanvas.getInstance().setGamestate(41);
            }
        }

        // Runs after the state change, so the popup's button and icon bitmaps are released
        // whichever branch was taken.
        clearImages();
    }

    /**
     * Left button, tournament only: it zeroes the current index's venue scores when the deciding
     * side has at least 5, then always releases the bitmaps and moves to state 41, the same state
     * the right button uses outside tournaments.
     */
    private void onLeftButtonPressed() {

        if (Constants.CUURRENT_PLAYER == BackGammonEngine.getInstance().player1) {

            // Which side's score decides the match follows the winner, as in onRigftButtonPressed;
            // a round still in progress keeps its scores.
            if (GameType.SINGLE_PLAYER && !GameType.TWO_PLAYER && (Constants.TEXT_FOR_BOARD_SELECTION != BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Select_Board))) {

                if (Constants.ISMONTECARLO_SELECTED) {

                    if (Constants.MONTECARLO_score[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] >= 5) {

                        Constants.MONTECARLO_COMPUTERscore[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] = 0;
                        Constants.MONTECARLO_score[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] = 0;

                    }

                }

                if (Constants.ISBAHAMAS_SELECTED) {

                    if (Constants.BAHAMAS_score[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] >= 5) {

                        Constants.BAHAMAS_COMPUTERscore[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] = 0;
                        Constants.BAHAMAS_score[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] = 0;

                    }

                }
                if (Constants.ISLASVEGAS_SELECTED) {

                    if (Constants.LASVEGAS_score[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] >= 5) {

                        Constants.LASVEGAS_COMPUTERscore[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] = 0;
                        Constants.LASVEGAS_score[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] = 0;

                    }

                }

            }
        } else if (Constants.CUURRENT_PLAYER == BackGammonEngine.getInstance().player2) {

            if (GameType.SINGLE_PLAYER && !GameType.TWO_PLAYER && (Constants.TEXT_FOR_BOARD_SELECTION != BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Select_Board))) {

                if (Constants.ISMONTECARLO_SELECTED) {

                    if (Constants.MONTECARLO_COMPUTERscore[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] >= 5) {

                        Constants.MONTECARLO_COMPUTERscore[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] = 0;
                        Constants.MONTECARLO_score[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] = 0;

                    }

                }

                if (Constants.ISBAHAMAS_SELECTED) {

                    if (Constants.BAHAMAS_COMPUTERscore[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] >= 5) {

                        Constants.BAHAMAS_COMPUTERscore[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] = 0;
                        Constants.BAHAMAS_score[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] = 0;

                    }

                }
                if (Constants.ISLASVEGAS_SELECTED) {

                    if (Constants.LASVEGAS_COMPUTERscore[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] >= 5) {

                        Constants.LASVEGAS_COMPUTERscore[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] = 0;
                        Constants.LASVEGAS_score[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] = 0;

                    }

                }

            }
        }
		clearImages();
		// Set last, after clearImages, so the next state begins with this popup's bitmaps already
		// released.
		BackgammonCanvas.getInstance().setGamestate(41);
    }

}
