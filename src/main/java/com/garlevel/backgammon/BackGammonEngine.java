package com.garlevel.backgammon;
import android.graphics.Canvas;
import android.graphics.Paint;
import com.garlevel.backgammon.screen.ArrowSelection;
import com.garlevel.backgammon.screen.BackGrounds;
import com.garlevel.backgammon.screen.BearOff;
import com.garlevel.backgammon.screen.CoinSelection;
import com.garlevel.backgammon.screen.ConfirmationPopUp;
import com.garlevel.backgammon.screen.Die;
import com.garlevel.backgammon.screen.Triangle;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.controls.MultilineTextControl;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.util.LineWalker;

import java.util.Vector;

public class BackGammonEngine extends CustomCanvas implements CustomEventListener {
    private static BackGammonEngine gammonEngine;
    public Player player1;
    public Player player2;
    //Constants for arrow position........
    public int triangle_height = 68;
    public static Vector validMovesvector = new Vector();
    public static Vector validoptionvector = new Vector();
    private int default_arrow_position = -1;
    public boolean isdouble = false;
    public boolean canpaintvalidoptions = false;
    public boolean canpaint_all_valid_moves = true;
    String[] text = {"GREAT", "AWESOME", "NICE"};
    //instantite objects for engine...
    public Die die1;
    public Die die2;
    private BearOff bearOff;
    private Paint paintObject;
    private Canvas g;
    private String str, basictext;
    private TextControl nobutton;
    private TextControl yesbutton;
    public static boolean isdance = false;
    private boolean isdancePainted, isCoinSelected;
    public int softkeypressed = -1;
    private boolean rateUsShown_1 = false;
    private boolean rateUsShown_2 = false;
    private boolean rateUsShown_3 = false;
    private boolean rateUsShown_4 = false;
    private boolean rateUsShown_5 = false;
    private boolean rateUsShown_6 = false;

    public boolean yesClicked = false;

    private MultilineTextControl doubleoffer_mutilinetext;
    ScrollableContainer doubleofferContainer;
    private int final_dice_y = 0;
    private boolean isLeftSelected;
    private boolean showselection = false;
    private int count = 0;
    private boolean PlayedSoundOnce;

    public BackGammonEngine(String highScoreKey, String xpKey) {
        super(BackgammonCanvas.fontverdanabig, highScoreKey, xpKey);
        gammonEngine = this;
        setListener(this);
        doublingcubelineWalker = new LineWalker();
        engineState = 18;
        Constants.RED_COIN_PERCENTAGE = (Constants.COIN_SELECTION_gTantra.getFrameHeight(Constants.RED_COIN) / 10) * 2;
        initPlayer();
        bearOff = new BearOff();
        initCoinSelectionAnim();
        die1 = new Die();
        die2 = new Die();
        loadDoubleOfferDialogbox();
        initCoordinate_OfPlayerImages();
    }

    public static BackGammonEngine getInstance() {

        return gammonEngine;

    }

    public void updateGame() {
        switch (getEngineState()) {
            case 14: {
                Constants.CUURRENT_PLAYER = player1;
                break;
            }
            case 20:
                isdance = false;
                if (!Constants.IS_COIN_SElECTED) {
                      CheckValidMoves();
                    default_arrow_position = ArrowSelection.getArowPosition(g, validMovesvector, triangle_height, paintObject);
                    if (Constants.CURRENT_TRIANGLE_SELECTED == -1 && default_arrow_position != -1)
                        Constants.CURRENT_TRIANGLE_SELECTED = default_arrow_position;
                }
                if (!validMovesvector.isEmpty()) {

                    showOptionsToPlaceCoin();
                    if (!validoptionvector.isEmpty()) {
                        Triangle[] triangles = BackGrounds.getInstance().getBoard()
                                .getTriangles();
                        if ((Constants.CUURRENT_PLAYER == player1 && triangles[26].getTotalcoin() != 0)
                                || (Constants.CUURRENT_PLAYER == player2 && triangles[27].getTotalcoin() != 0)) {
                            Constants.CURRENT_COIN_SELECTED_TRIANGLE = CoinSelection.getBigCoinPosition(g,
                                    validoptionvector, triangle_height, paintObject);
                            setEngineState(22);
                        }

                    }
                    else
                        isdance = true;
                }
                else {
                    isdance = true;
                }
                break;

            case 24:
                // same flow as above, for a doubles roll
                isdance = false;
                if (!Constants.IS_COIN_SElECTED) {
                    CheckValidMovesForDoubles();
                    default_arrow_position = ArrowSelection.getArowPosition(g, validMovesvector, triangle_height, paintObject);
                    if (Constants.CURRENT_TRIANGLE_SELECTED == -1 && default_arrow_position != -1)
                        Constants.CURRENT_TRIANGLE_SELECTED = default_arrow_position;
                }
                if (!validMovesvector.isEmpty()) {

                    showOptionsToPlaceCoinForDoubles();
                    if (!validoptionvector.isEmpty()) {
                        Triangle[] triangles = BackGrounds.getInstance().getBoard()
                                .getTriangles();
                        if ((Constants.CUURRENT_PLAYER == player1 && triangles[26].getTotalcoin() != 0)
                                || (Constants.CUURRENT_PLAYER == player2 && triangles[27].getTotalcoin() != 0)) {
                            Constants.CURRENT_COIN_SELECTED_TRIANGLE = CoinSelection.getBigCoinPosition(g,
                                    validoptionvector, triangle_height, paintObject);
                            setEngineState(22);
                        }

                    }
                    else
                        isdance = true;
                }
                else {
                    isdance = true;
                }
                break;

            case 27:
                isdance = false;
                if (!bearOff.isGameover()) {
                    if (Constants.CUURRENT_PLAYER == getInstance().getPlayer1()
                            || (Constants.CUURRENT_PLAYER == getInstance().getPlayer2() && !Constants.CUURRENT_PLAYER.isComputer)) {
                        if (!Constants.IS_COIN_SElECTED) {
                            BearOff.getInstance().CheckValidMovesForBearOff();
                            default_arrow_position = ArrowSelection.getArowPosition(g, validMovesvector, triangle_height, paintObject);
                            if (Constants.CURRENT_TRIANGLE_SELECTED == -1 && default_arrow_position != -1)
                                Constants.CURRENT_TRIANGLE_SELECTED = default_arrow_position;
                        }
                        if (!validMovesvector.isEmpty()) {
                            BearOff.getInstance().showOptionsToPlaceCoinForBearOff();
                        } else {
                            isdance = true;
                        }
                    } else {
                        BearOff.getInstance().doBearOff();
                    }
                } else {
                    setEngineState(29);
                }
                break;
            case 28:
                BearOff.getInstance().showOptionsToPlaceCoinForBearOff();
                break;

            case 11:
                ConfirmationPopUp.getInstance().Update();
                break;

            case 21:
                if (bearOff.isGameover()) {
                    setEngineState(29);
                }
                break;

            case 22:
                if (isdouble)

                    showOptionsToPlaceCoinForDoubles();
                else
                    showOptionsToPlaceCoin();

                break;
            case 34: {
                Constants.BLINKCOUNT++;
                break;
            }
            default:
                break;
        }
    }
    LineWalker doublingcubelineWalker;
    private int engineState;
    private int enginePrevState;
    private int engineNextState;

    
}
