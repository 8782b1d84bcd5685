package com.garlevel.backgammon;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.adssdk.Analytics;
import com.garlevel.backgammon.screen.ComputerPlayer;
import com.garlevel.backgammon.screen.Die;
import com.garlevel.backgammon.screen.Score;
import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.rateus.RateUs;
import com.garlevel.util.GlobalStorage;
import com.garlevel.util.Resources;
import com.garlevel.util.SoundManager;

public class BackGammonEngine extends CustomCanvas implements CustomEventListener {

	
    public Die die1;
    public Die die2;
    public Player player1;
    public Player player2;
    private boolean        rateUsShown_1 = false;
    private boolean        rateUsShown_2 = false;
    private boolean        rateUsShown_3 = false;
    private boolean        rateUsShown_4 = false;
    private boolean        rateUsShown_5 = false;
    private boolean        rateUsShown_6 = false;
    
    private int engineState;

    private void afterGameOver() {
    	BackgammonCanvas.isAdshown = true;
    	BackgammonMidlet.apponAds.loadAd(1);

        try {
            Constants.BACKGAMMMON_EFFECTS_GROUP = com.garlevel.effectengine.Util.loadEffect(
                    GTantra.getFileByteData("/win.effect", BackgammonMidlet.getInstance()));
            Constants.ZOOM = 64;
        } catch (Exception e) {
            e.printStackTrace();
        }

        Constants.PREVOUSMONEY = Constants.PLAYER1_MONEY;

        if (Constants.CUURRENT_PLAYER == player1) {
            if (GameType.SINGLE_PLAYER && (!GameType.TWO_PLAYER)
                    && !(Constants.TEXT_FOR_BOARD_SELECTION == BackgammonCanvas
                            .getLocalizationvector(35))) {

            	Analytics.won(Constants.CURRENT_TOURNAMENT_PLAYER_INDEX + 1);
            	Constants.CURRENT_TOURNAMENT_WIN_INDEX = Constants.CURRENT_TOURNAMENT_WIN_INDEX + 1;

                if (!SoundManager.getInstance().isSoundOff())
                    SoundManager
                    .getInstance().playSound(7);

                if (Constants.ISMONTECARLO_SELECTED) {
                    Constants.MONTECARLO_score[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] += Score
                            .getPoint();

                    if (Constants.MONTECARLO_score[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] >= 5) {
                        Constants.MONTECARLO_ROUNDCOUNT[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] = 0;

                        Constants.PLAYER1_MONEY += Constants.MONTECARLO_BETCOIN[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX];
                        Constants.PLAYER1_MONEY += Constants.MONTECARLO_BONUS[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX];

                        Constants.IS_DEFEATED_MONTECARLO_CHALLENGES[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] = true;

                        if (Constants.CURRENT_TOURNAMENT_PLAYER_INDEX < 9) {
                            Constants.IS_LOCKED_MONTECARLO_CHALLENGES[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX + 1] = false;
                        }

                    } else {
                        Constants.MONTECARLO_ROUNDCOUNT[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] += 1;
                    }
                }
                if (Constants.ISBAHAMAS_SELECTED) {
                    Constants.BAHAMAS_score[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] += Score
                            .getPoint();

                    if (Constants.BAHAMAS_score[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] >= 5) {
                        Constants.BAHAMAS_ROUNDCOUNT[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] = 0;

                        Constants.PLAYER1_MONEY += Constants.BAHAMAS_BETCOIN[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX];
                        Constants.PLAYER1_MONEY += Constants.BAHAMAS_BONUS[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX];

                        Constants.IS_DEFEATED_BAHAMAS_CHALLENGES[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] = true;
                        if (Constants.CURRENT_TOURNAMENT_PLAYER_INDEX < 9) {
                            Constants.IS_LOCKED_BAHAMAS_CHALLENGES[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX + 1] = false;
                        }

                    } else {
                        Constants.BAHAMAS_ROUNDCOUNT[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] += 1;
                    }
                }
                if (Constants.ISLASVEGAS_SELECTED) {
                    Constants.LASVEGAS_score[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] += Score
                            .getPoint();

                    if (Constants.LASVEGAS_score[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] >= 5) {
                        Constants.LASVEGAS_ROUNDCOUNT[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] = 0;

                        Constants.PLAYER1_MONEY += Constants.LASVEGAS_BETCOIN[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX];
                        Constants.PLAYER1_MONEY += Constants.LASVEGAS_BONUS[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX];

                        Constants.IS_DEFEATED_LASVEGAS_CHALLENGES[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] = true;
                        if (Constants.CURRENT_TOURNAMENT_PLAYER_INDEX < 9) {
                            Constants.IS_LOCKED_LASVEGAS_CHALLENGES[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX + 1] = false;
                        }

                    } else {
                        Constants.LASVEGAS_ROUNDCOUNT[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] += 1;
                    }
                }
            } else if (GameType.SINGLE_PLAYER && (!GameType.TWO_PLAYER)
                    && (Constants.TEXT_FOR_BOARD_SELECTION == BackgammonCanvas
                            .getLocalizationvector(35))) {

                Constants.CURRENT_QUICKPLAY_WIN_INDEX = Constants.CURRENT_QUICKPLAY_WIN_INDEX + 1;

                if (!SoundManager.getInstance().isSoundOff())
                    SoundManager
                    .getInstance().playSound(7);

                Analytics.wonMode(ComputerPlayer.getMode());
                if (ComputerPlayer.getMode() == 1) {

                    Constants.PLAYER1_MONEY += Constants.QUICKPLAY_BONUS[0];

                } else if (ComputerPlayer.getMode() == 2) {
                    Constants.PLAYER1_MONEY += Constants.QUICKPLAY_BONUS[1];

                } else if (ComputerPlayer.getMode() == 3) {
                    Constants.PLAYER1_MONEY += Constants.QUICKPLAY_BONUS[2];

                }

            } else if ((!GameType.SINGLE_PLAYER) && (GameType.TWO_PLAYER)
                    && Constants.TEXT_FOR_BOARD_SELECTION == BackgammonCanvas
                            .getLocalizationvector(35)) {
	
                Constants.CURRENT_TWOPLAYER_WIN_INDEX = Constants.CURRENT_TWOPLAYER_WIN_INDEX + 1;

                if (!SoundManager.getInstance().isSoundOff())
                    SoundManager
                    .getInstance().playSound(7);

            }

            // End 2-PLAYer
        } else if (Constants.CUURRENT_PLAYER == player2) {
	
            if (GameType.SINGLE_PLAYER && (!GameType.TWO_PLAYER)
                    && !(Constants.TEXT_FOR_BOARD_SELECTION == BackgammonCanvas
                            .getLocalizationvector(35))) {

            	Analytics.lost(Constants.CURRENT_TOURNAMENT_PLAYER_INDEX);
            	Constants.CURRENT_TOURNAMENT_WIN_INDEX = Constants.CURRENT_TOURNAMENT_WIN_INDEX + 1;


                if (!SoundManager.getInstance().isSoundOff())
                    SoundManager
                    .getInstance()
                    .playSound(8);

                if (Constants.ISMONTECARLO_SELECTED) {

                    Constants.MONTECARLO_COMPUTERscore[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] += Score
                            .getPoint();

                    if (Constants.MONTECARLO_COMPUTERscore[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] >= 5) {
                        Constants.MONTECARLO_ROUNDCOUNT[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] = 0;
                        Constants.PLAYER1_MONEY -= Constants.MONTECARLO_BETCOIN[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX];

                    } else {
                        Constants.MONTECARLO_ROUNDCOUNT[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] += 1;
                    }
                }
                if (Constants.ISBAHAMAS_SELECTED) {

                    Constants.BAHAMAS_COMPUTERscore[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] += Score
                            .getPoint();

                    if (Constants.BAHAMAS_COMPUTERscore[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] >= 5) {
                        Constants.BAHAMAS_ROUNDCOUNT[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] = 0;
                        Constants.PLAYER1_MONEY -= Constants.BAHAMAS_BETCOIN[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX];

                    } else {
                        Constants.BAHAMAS_ROUNDCOUNT[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] += 1;
                    }
                }
                if (Constants.ISLASVEGAS_SELECTED) {

                    Constants.LASVEGAS_COMPUTERscore[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] += Score
                            .getPoint();

                    if (Constants.LASVEGAS_COMPUTERscore[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] >= 5) {
                        Constants.LASVEGAS_ROUNDCOUNT[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] = 0;
                        Constants.PLAYER1_MONEY -= Constants.LASVEGAS_BETCOIN[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX];

                    } else {
                        Constants.LASVEGAS_ROUNDCOUNT[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] += 1;
                    }
                }
            } else if (GameType.SINGLE_PLAYER && (!GameType.TWO_PLAYER)
                    && (Constants.TEXT_FOR_BOARD_SELECTION == BackgammonCanvas
                            .getLocalizationvector(35))) {

                Analytics.lostMode(ComputerPlayer.getMode());
                Constants.CURRENT_QUICKPLAY_WIN_INDEX = Constants.CURRENT_QUICKPLAY_WIN_INDEX + 1;

                if (!SoundManager.getInstance().isSoundOff())
                    SoundManager
                    .getInstance()
                    .playSound(8);

            } else if (!GameType.SINGLE_PLAYER && (GameType.TWO_PLAYER)
                    && Constants.TEXT_FOR_BOARD_SELECTION == BackgammonCanvas
                            .getLocalizationvector(35)) {

                Constants.CURRENT_TWOPLAYER_WIN_INDEX = Constants.CURRENT_TWOPLAYER_WIN_INDEX + 1;

                if (!SoundManager.getInstance().isSoundOff())
                    SoundManager
                    .getInstance().playSound(7);

            }

        }

        BackgammonCanvas.getInstance().setGamestate(33);

        if (!RateUs.rateNever) {
            Constants.CURRENT_CHALLENGES_LEVEL_COUNT++;
            GlobalStorage.getInstance().addValue("levelcount",
                    Constants.CURRENT_CHALLENGES_LEVEL_COUNT);

        }


        RateUs.DisplayRateus();
        if (GameType.SINGLE_PLAYER && (!GameType.TWO_PLAYER)
                && !(Constants.TEXT_FOR_BOARD_SELECTION == BackgammonCanvas
                        .getLocalizationvector(35))
                && canrateus(Constants.CURRENT_TOURNAMENT_WIN_INDEX, rateUsShown_1, rateUsShown_2)) {
            onLevelComplete(Constants.CURRENT_TOURNAMENT_WIN_INDEX, rateUsShown_1, rateUsShown_2);
        } else if (GameType.SINGLE_PLAYER && (!GameType.TWO_PLAYER)
                && (Constants.TEXT_FOR_BOARD_SELECTION == BackgammonCanvas
                        .getLocalizationvector(35))
                && canrateus(Constants.CURRENT_QUICKPLAY_WIN_INDEX, rateUsShown_3, rateUsShown_4)) {
            onLevelComplete(Constants.CURRENT_QUICKPLAY_WIN_INDEX, rateUsShown_3, rateUsShown_4);
        } else if ((!GameType.SINGLE_PLAYER) && (GameType.TWO_PLAYER)
                && Constants.TEXT_FOR_BOARD_SELECTION == BackgammonCanvas
                        .getLocalizationvector(35)
                && canrateus(Constants.CURRENT_TWOPLAYER_WIN_INDEX, rateUsShown_5, rateUsShown_6)) {

            onLevelComplete(Constants.CURRENT_TWOPLAYER_WIN_INDEX, rateUsShown_5, rateUsShown_6);
        }
        BackgammonCanvas.isAdshown = false;

    }

    private void paintBasicsInformation(Canvas g, String text, Paint paint) {

        if (Constants.NEXT_PNG.isNull()) {
            Constants.NEXT_PNG.loadImage();
        }

        int[] rect = new int[4];
        Constants.BACK_BOARD_gTantra.getCollisionRect(0, rect, 36);

        int xPos = (Constants.BOARD_X_POSITION + rect[0]);
        int yPos = Constants.BOARD_Y_POSITION + rect[1];
        int width = (rect[2]);
        int height = (rect[3]);

        int textpadding_x = Constants.SCREEN_WIDTH
                - Constants.NEXT_PNG.getWidth()
                - Constants.TEACHING_TEXT_X_PADDING;
        int textheight = BackgammonCanvas.fontverdanabig.getNumberOfLines(
                text, width, height)
                * BackgammonCanvas.fontverdanabig.getMaxCharHeight(text);
        int textpadding_y = yPos + (height >> 1) - (textheight >> 1);

        BackgammonCanvas.fontverdanabig.setColor(0x000000);

        if (Constants.BASIC_CASES != -1) {
            paint.setColor(0x96000000);
            GraphicsUtil.fillRect(xPos, yPos, width, height, g, paint);
            paint.setColor(0x99000000);
            GraphicsUtil.drawRect(xPos, yPos, width, height, g, paint);
            GraphicsUtil
                    .drawRect(xPos + 1, yPos + 1, width - 2, height - 2, g,
                            paint);
            GraphicsUtil
                    .drawRect(xPos + 2, yPos + 2, width - 4, height - 4, g,
                            paint);
            int textXOffset = Constants.TEACHING_TEXT_X_PADDING;

            int textYOffset = Constants.TEACHING_TEXT_Y_PADDING;
            BackgammonCanvas.fontverdanabig.drawPage(g, text, xPos, textpadding_y, width, textheight, 272, paint);
            Constants.TEACHING_TEXT_X_PADDING = textXOffset;
            Constants.TEACHING_TEXT_Y_PADDING = textYOffset;

        }
    }

    private void BlickRollDiceText(Canvas g, Paint paint) {

        int[] rect = new int[4];
        int diceXpos = Constants.DICE_BOARD_X;
        int diceYpos = Constants.DICE_BOARD_Y;
        
        Constants.COIN_SELECTION_gTantra.getCollisionRect(
                36, rect, 0);
        
        int textBoxWidth = (rect[2]);
        int textBoxHeight = (Constants.ISRUSSIAN_SELECTED && !Resources.getResDirectory()
                .equals("mres") && !Resources.getResDirectory().equals("hres") && !Resources.getResDirectory().equals("xres")) ? -1
                : (rect[3]);
        
        int fontXOffset = (diceXpos + rect[0]);
        int fontYOffset = (diceYpos + rect[1]);
        
        
        Constants.ROLLDICE_BLINKCOUNT = Constants.ROLLDICE_BLINKCOUNT + 1;
        if ((Constants.ROLLDICE_BLINKCOUNT % 20) <= 10 && Constants.touchPhone) {

            BackgammonCanvas.fontverdanabig
                    .drawPage(g,
                            BackgammonCanvas
                                    .getLocalizationvector(120),
                            fontXOffset,fontYOffset, textBoxWidth, textBoxHeight,272, paint);

        } else if (Constants.touchPhone == false) {

            BackgammonCanvas.fontverdanabig
                    .drawPage(g,
                            BackgammonCanvas
                                    .getLocalizationvector(120),
                            fontXOffset, fontYOffset, textBoxWidth, textBoxHeight,
                            272, paint);

        }

        if (!Constants.touchPhone) {

            int pad_x2 = Constants.BOARD_X_POSITION
                    + Constants.BG_BOARD_IMAGE.getWidth();
            int pad_y2 = Constants.BOARD_Y_POSITION;
            int Height2 = Constants.BG_BOARD_IMAGE.getHeight();

            BackgammonCanvas.fontverdanabig.setColor(0x000000);

            if (Constants.IS_RULES_SElECTED && engineState!= 19) {
                paintBasicsInformation(g, BackgammonCanvas
                        .getLocalizationvector(37),
                        paint);
            }
            BackgammonCanvas.fontverdanabig.drawString(g, "",
                    Constants.SCREEN_WIDTH / 2, Constants.SCREEN_HEIGHT / 2,
                    272, paint);

        }

        int pad_x3 = Constants.BOARD_X_POSITION
                + Constants.BG_BOARD_IMAGE.getWidth();
        int pad_y3 = Constants.BOARD_Y_POSITION;
        int Height3 = Constants.BG_BOARD_IMAGE.getHeight();

        BackgammonCanvas.fontverdanabig.setColor(0x000000);
        if (die1.isRolled == false && die2.isRolled == false
                && engineState == 19
                && Constants.touchPhone) {
        }
        if (die1.isRolled == false && die2.isRolled == false
                && engineState == 19
                && Constants.touchPhone == false) {
        }
        BackgammonCanvas.fontverdanabig.drawString(g, "",
                Constants.SCREEN_WIDTH / 2, Constants.SCREEN_HEIGHT / 2,
                272, paint);

        if (Constants.ROLLDICE_BLINKCOUNT == 20)
            Constants.ROLLDICE_BLINKCOUNT = 0;
        if (Constants.BLINKCOUNT == 5)
            Constants.BLINKCOUNT = 0;


    }

}
