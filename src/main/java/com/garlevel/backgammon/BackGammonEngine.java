/*
 * Runs one backgammon match on a canvas as a state machine held in engineState. updateGame applies
 * per-frame rules, paint draws the current state and also makes most transitions, and the key,
 * pointer and soft-key handlers feed input into the same states. The opening roll decides who
 * starts. Each turn then begins with an optional doubling offer and a roll. Legal source triangles
 * go into validMovesvector and destinations into validoptionvector, which selection, animation and
 * placement all read. Board, players, dice and many counters live in shared static Constants, so
 * the order of calls between paint and updateGame matters.
 */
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
import android.graphics.Color;
import com.garlevel.adssdk.Analytics;
import com.garlevel.adssdk.AppOnAds;
import com.garlevel.backgammon.screen.Coin;
import com.garlevel.backgammon.screen.ComputerPlayer;
import com.garlevel.backgammon.screen.LearnPopUp;
import com.garlevel.backgammon.screen.Score;
import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.localization.BackGammonLocalization;
import com.garlevel.localization.GameTextIds;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.rateus.RateUs;
import com.garlevel.util.GameActivity;
import com.garlevel.util.GlobalStorage;
import com.garlevel.util.Resources;
import com.garlevel.util.SoundManager;
import com.garlevel.util.Util;

import java.util.Vector;

/**
 * Single live engine: the constructor stores itself in gammonEngine, so getInstance returns
 * whichever engine was built last, including the fresh engines the tutorials build in the middle
 * of a game.
 */
public class BackGammonEngine extends CustomCanvas implements CustomEventListener {
    private static BackGammonEngine gammonEngine;
    public Player player1;
    public Player player2;
    //Constants for arrow position........
    public int triangle_height = 68;
    /**
     * Source triangles the current player may move from, as ArrowSelection entries, indexed by
     * Constants.CURRENT_TRIANGLE_SELECTED. The move-check methods here rebuild it, and so does
     * BearOff through the same static vector, because the engine reads it right after calling
     * CheckValidMovesForBearOff.
     */
    public static Vector validMovesvector = new Vector();
    /**
     * Destinations for the selected coin, as CoinSelection entries sorted by ascending triangle id
     * and indexed by Constants.CURRENT_COIN_SELECTED_TRIANGLE. When no coin waits on the bar, it
     * also holds the coin's own triangle with a move value of 0. With positive dice that entry
     * sorts last for player1 and first for player2, and both the painter and the touch handler
     * skip it there.
     */
    public static Vector validoptionvector = new Vector();
    /**
     * Arrow index that ArrowSelection proposes among the sources; -1 means none, and
     * resetCurrentTrianglePosition sets it back to -1.
     */
    private int default_arrow_position = -1;
    /**
     * True while a human's roll is a double. State 22 reads it to choose the doubles option
     * builder, and paint state 21 clears it on every frame before the roll is read.
     */
    public boolean isdouble = false;
    /**
     * Touch selection mode. canpaintvalidoptions is true while a coin is picked and its
     * destinations are shown. canpaint_all_valid_moves is true while no coin is picked and every
     * movable coin is marked. The pointer handlers always set the two to opposite values.
     */
    public boolean canpaintvalidoptions = false;
    public boolean canpaint_all_valid_moves = true;
    /**
     * Praise words picked at random for state 34. paint compares praiseText with these same
     * literals by reference, so praiseText has to come from this array.
     */
    String[] text = {"GREAT", "AWESOME", "NICE"};
    //instantite objects for engine...
    public Die die1;
    public Die die2;
    private BearOff bearOff;
    private Paint paintObject;
    /**
     * Canvas and Paint cached by the latest paint call. updateGame and the key handlers pass them
     * to the ArrowSelection and CoinSelection helpers, so those helpers work with whatever the
     * last frame drew with.
     */
    private Canvas g;
    /**
     * basictext is the basics tutorial hint chosen by state 13. It keeps its last value between
     * frames and is drawn at the end of every paint while the basics tutorial is on.
     */
    private String praiseText, basictext;
    private TextControl nobutton;
    private TextControl yesbutton;
    /**
     * Set when the current roll has no legal move. The selection states then draw the "unable to
     * move" banner instead of the selections, and the banner ends the turn. It is static so other
     * classes can read it.
     */
    public static boolean isdance = false;
    /**
     * isCoinSelected records whether a coin is picked during the touch version of the rules
     * tutorial, and it selects which hint the tutorial shows.
     */
    private boolean isdancePainted, isCoinSelected;
    /**
     * Last soft key action, 0 or 1, or -1 before any press. Once it holds 0 or 1, paintValidMoves
     * stops marking movable coins.
     */
    public int softkeypressed = -1;
    private boolean rateUsShown_1 = false;
    private boolean rateUsShown_2 = false;
    private boolean rateUsShown_3 = false;
    private boolean rateUsShown_4 = false;
    private boolean rateUsShown_5 = false;
    private boolean rateUsShown_6 = false;

    /**
     * Second phase of a doubling offer. It is false while the current player is asked whether to
     * offer, and true once the offer is made and the opponent, human or computer, has to answer.
     */
    public boolean yesClicked = false;

    /**
     * Message control of the doubling dialog; paint state 30 rewrites its text on every frame.
     */
    private MultilineTextControl doubleoffer_mutilinetext;
    ScrollableContainer doubleofferContainer;
    /**
     * Y of the dice spot belonging to the winner of the opening roll; the dice frame walker slides
     * toward it.
     */
    private int final_dice_y = 0;
    /**
     * Rules tutorial only: set by a left key press in state 22, which switches the hint from
     * moving the coin to placing it.
     */
    private boolean isLeftSelected;
    /**
     * When true, state 30 draws the highlighted double button. A touch on that button sets it, and
     * answering the dialog by click clears it.
     */
    private boolean showselection = false;
    /**
     * Frames spent in state 25 after the computer's coin lands; the state moves on when the count
     * reaches 10.
     */
    private int count = 0;
    /**
     * Limits the hit sound of a human move to one play. It is cleared once the move has settled.
     */
    private boolean PlayedSoundOnce;

    /**
     * The constructor sets engineState to 18 directly rather than through setEngineState, so
     * enginePrevState stays 0 and no state-entry side effects run. The steps build the cube
     * walker, the coin step, the players (player1 current), the bear-off helper, the selection
     * animations, the two dice and the doubling dialog, and lay out the avatar and dice spots last
     * from the loaded image sizes.
     */
    public BackGammonEngine(String leftSoftKey, String rightSoftKey) {
        super(BackgammonCanvas.fontverdanabig, leftSoftKey, rightSoftKey);
        gammonEngine = this;
        setListener(this);
        doublingcubelineWalker = new LineWalker();
        engineState = 18;
        // Twenty percent of the coin frame height, with integer division done first: a height of
        // 45 gives (45 / 10) * 2 = 8. It is the offset added to a coin's y when the move
        // animations compute their start points.
        Constants.RED_COIN_PERCENTAGE = (Constants.COIN_SELECTION_gTantra.getFrameHeight(Constants.RED_COIN) / 10) * 2;
        initPlayer();
        bearOff = new BearOff();
        initCoinSelectionAnim();
        die1 = new Die();
        die2 = new Die();
        loadDoubleOfferDialogbox();
        initCoordinate_OfPlayerImages();
    }

    /**
     * Returns the engine stored by the newest constructor call. After a tutorial replaces the
     * engine, code that kept an older reference still points at the discarded one.
     */
    public static BackGammonEngine getInstance() {

        return gammonEngine;

    }

    /**
     * Per-frame rules step, separate from paint. In the selection states it rebuilds the legal
     * sources and destinations and picks a default arrow. It jumps to placement state 22 when a
     * bar coin has to enter, and raises isdance when nothing can move. paint then draws and acts
     * on these results.
     */
    public void updateGame() {
        switch (getEngineState()) {
            case 14: {
                // Keeps player1 current while the learn popup is on screen.
                Constants.CUURRENT_PLAYER = player1;
                break;
            }
            case 20:
                // Cleared first, so the flag reflects only this frame's check.
                isdance = false;
                // While a coin is picked by touch, the sources stay frozen, which keeps
                // CURRENT_TRIANGLE_SELECTED pointing at the same entry.
                if (!Constants.IS_COIN_SElECTED) {
                      // Rebuilds the sources for a human player. For a computer player2 the vector
                      // is left as it was.
                      CheckValidMoves();
                    // ArrowSelection proposes a default arrow among the sources, drawing with the
                    // canvas from the last paint.
                    default_arrow_position = ArrowSelection.getArowPosition(g, validMovesvector, triangle_height, paintObject);
                    // The default only fills an empty selection, so arrow moves made with the
                    // keypad are not overwritten on each frame.
                    if (Constants.CURRENT_TRIANGLE_SELECTED == -1 && default_arrow_position != -1)
                        Constants.CURRENT_TRIANGLE_SELECTED = default_arrow_position;
                }
                // isdance is raised in two cases: when no source can move, and when the selected
                // source has no destination. With no selected source, the option builder returns
                // early with an empty list, which also counts as a dance.
                if (!validMovesvector.isEmpty()) {

                    showOptionsToPlaceCoin();
                    if (!validoptionvector.isEmpty()) {
                        Triangle[] triangles = BackGrounds.getInstance().getBoard()
                                .getTriangles();
                        // A coin waits on the bar, in slot 26 for player1 or slot 27 for player2.
                        // It is the only movable coin, so the big-coin selector is placed at once
                        // and the engine goes straight to placement in state 22.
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
                    // Uses the doubles check, which tests only a step of die1's value from each
                    // coin, since both dice show the same value.
                    CheckValidMovesForDoubles();
                    default_arrow_position = ArrowSelection.getArowPosition(g, validMovesvector, triangle_height, paintObject);
                    if (Constants.CURRENT_TRIANGLE_SELECTED == -1 && default_arrow_position != -1)
                        Constants.CURRENT_TRIANGLE_SELECTED = default_arrow_position;
                }
                if (!validMovesvector.isEmpty()) {

                    // Builds the chained doubles destinations for the selected source, then sorts
                    // them.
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

            // Bear-off turn. A human player picks sources and targets as in state 20, through the
            // BearOff helpers. A computer player2 has doBearOff called on each update. Once
            // BearOff reports the game over, the engine moves to state 29.
            case 27:
                isdance = false;
                if (!bearOff.isGameover()) {
                    if (Constants.CUURRENT_PLAYER == getInstance().getPlayer1()
                            || (Constants.CUURRENT_PLAYER == getInstance().getPlayer2() && !Constants.CUURRENT_PLAYER.isComputer)) {
                        // Sources stay frozen while a coin is picked by touch, as in state 20.
                        if (!Constants.IS_COIN_SElECTED) {
                            bearOff.getInstance().CheckValidMovesForBearOff();
                            default_arrow_position = ArrowSelection.getArowPosition(g, validMovesvector, triangle_height, paintObject);
                            if (Constants.CURRENT_TRIANGLE_SELECTED == -1 && default_arrow_position != -1)
                                Constants.CURRENT_TRIANGLE_SELECTED = default_arrow_position;
                        }
                        if (!validMovesvector.isEmpty()) {
                            // Bear-off destinations come from BearOff, which fills the shared
                            // validoptionvector.
                            bearOff.getInstance().showOptionsToPlaceCoinForBearOff();
                        } else {
                            isdance = true;
                        }
                    } else {
                        bearOff.getInstance().doBearOff();
                    }
                } else {
                    setEngineState(29);
                }
                break;
            // Keeps the bear-off destinations current while a coin is being placed.
            case 28:
                bearOff.getInstance().showOptionsToPlaceCoinForBearOff();
                break;

            // The confirmation popup runs its own update while state 11 is active.
            case 11:
                ConfirmationPopUp.getInstance().Update();
                break;

            // The finished-game check before each roll sends a win found after the last move to
            // state 29.
            case 21:
                if (bearOff.isGameover()) {
                    setEngineState(29);
                }
                break;

            // Keeps the destination list fresh during placement, using the builder that matches
            // the kind of roll.
            case 22:
                if (isdouble)

                    showOptionsToPlaceCoinForDoubles();
                else
                    showOptionsToPlaceCoin();

                break;
            // Counts frames of the praise display; paint state 34 moves on when the count reaches
            // 15.
            case 34: {
                Constants.BLINKCOUNT++;
                break;
            }
            default:
                break;
        }
    }
    /**
     * Animates the doubling cube between its spots on the board. Every roll waits until this
     * walker and the four avatar and dice-frame walkers are all over.
     */
    LineWalker doublingcubelineWalker;
    /**
     * engineState is the current state. setEngineState copies the old value into enginePrevState.
     * engineNextState is set through setEngineNextState and tells state 25 where to go once a
     * move's animation ends.
     */
    private int engineState;
    private int enginePrevState;
    private int engineNextState;

    
/**
 * Draws one frame and advances most of the game flow. It caches the canvas and draws the
 * background, dice frames, cube and avatars. It then runs the per-state switch, which is skipped
 * while the canvas game state is 31, and finally redraws the board, the rules hints, the score and
 * the basics hint. Many states change engineState from inside paint, so the next frame already
 * shows the new state.
 */
@Override
protected void paint(Canvas g, Paint paintObject) {
	this.g=g;
	this.paintObject=paintObject;
	Triangle[] triangles=BackGrounds.getInstance().getBoard().getTriangles();
	
	// Images load on first use; the same isNull/loadImage pattern repeats for every asset below.
	if(Constants.BG_IMAGE.isNull())
	{
		Constants.BG_IMAGE.loadImage();
	}
	// The full-screen background goes first, and everything else is drawn over it.
	GraphicsUtil.drawBitmap(g, Constants.BG_IMAGE.getImage(), 0L, 0, 0);
	
	//Drawing BackGrounds
	BackGrounds.getInstance().backGroundPaint(g, paintObject);
	// State 19 draws its own moving dice frame, so the fixed frames are skipped there. In every
	// other state paintDiceFrame also sets DICE_BOARD_X/Y for the current player, and the dice
	// drawing below relies on that.
	if(engineState != 19){
		paintDiceFrame(g, paintObject); 
	}
	// The doubling cube is hidden during both tutorials.
	if(!Constants.IS_RULES_SElECTED && !Constants.IS_BASICS_SElECTED){
		paitDoublingCube(g, paintObject);
	}
	
	// Avatars are skipped in engine states 29 and 33; paintWinner draws them itself in 29.
	if(engineState != 29 && engineState != 33){
		paintPlayerTurns(g, paintObject);
	}
	// The popup states 14 and 30 get the score here, before their popup; the score call at the end
	// of paint skips both of them.
	if (engineState == 14 || engineState == 30) {
		
		Score.paintScore(g, paintObject);
	
	}
	
	// Canvas game state 31 freezes the board: only the layers above are drawn and no state logic
	// runs.
	if(BackgammonCanvas.getInstance().getGamestate()!=31){
		switch (getEngineState()) {

		// basics tutorial: highlights and hints for each step
		case 13:
		{
			// Basics tutorial: two sixes sit on the dice spot at every step except 5, which shows
			// the die animations instead.
			if (Constants.BASIC_CASES != 5) {

				Die.drawDiceWithValue(
						g,
						6,
						Constants.DICE_BOARD_X
								- (Constants.COIN_SELECTION_gTantra
										.getFrameWidth(35) >> 1),
						Constants.DICE_BOARD_Y,
						paintObject);

				Die.drawDiceWithValue(
						g,
						6,
						Constants.DICE_BOARD_X
								+ (Constants.COIN_SELECTION_gTantra
										.getFrameWidth(35) >> 1),
						Constants.DICE_BOARD_Y,
						paintObject);
			}
			// Incremented before the steps and wrapped to 0 at 5, so the value seen here cycles 1
			// to 5. Outlines are drawn at 5, 1 and 2 (mod 5 gives 0, 1, 2) and skipped at 3 and 4,
			// which makes a blink of three frames on and two off.
			Constants.BLINK_RECT_COUNT++;
			switch (Constants.BASIC_CASES) {
			
			case 0:

				// Steps 0 to 2 outline a board area taken from collision rects 33, 31 and 32 of
				// the board sprite, shifted by the board position. Two rectangles one pixel apart
				// give a 2 px border.
				int[] collisionRect = new int[4];
				Constants.BACK_BOARD_gTantra.getCollisionRect(0,
						collisionRect, 33);
				int clipW = collisionRect[2];
				int clipH = collisionRect[3];

				int clipX = collisionRect[0]
						+ Constants.BOARD_X_POSITION;
				int clipY = collisionRect[1]
						+ Constants.BOARD_Y_POSITION;

				if ((Constants.BLINK_RECT_COUNT % 5 == 0)
						|| (Constants.BLINK_RECT_COUNT % 5 == 1)
						|| (Constants.BLINK_RECT_COUNT % 5 == 2)) {
					
					// The hint is set only on lit frames, but once set basictext keeps it on the
					// frames in between.
					basictext = BackgammonCanvas
							.getLocalizationvector(GameTextIds.TEXT_ID_This_is_your_backgammon_playing_board);
						
					
					paintObject.setColor(0xffffff00);
					GraphicsUtil.drawRect(clipX, clipY, clipW, clipH,
							g, paintObject);
					GraphicsUtil.drawRect(clipX + 1, clipY + 1,
							clipW - 2, clipH - 2, g, paintObject);
				}
				break;

			case 1:

				int[] collisionRect2 = new int[4];
				Constants.BACK_BOARD_gTantra.getCollisionRect(0,
						collisionRect2, 31);
				clipW = collisionRect2[2];
				clipH = collisionRect2[3];

				clipX = collisionRect2[0] + Constants.BOARD_X_POSITION;
				clipY = collisionRect2[1] + Constants.BOARD_Y_POSITION;

				if ((Constants.BLINK_RECT_COUNT % 5 == 0)
						|| (Constants.BLINK_RECT_COUNT % 5 == 1)
						|| (Constants.BLINK_RECT_COUNT % 5 == 2)) {
					
				
					
					basictext = BackgammonCanvas
							.getLocalizationvector(GameTextIds.TEXT_ID_Your_home_area);
					
					
					paintObject.setColor(0xffffff00);
					GraphicsUtil.drawRect(clipX, clipY, clipW, clipH,
							g, paintObject);
					GraphicsUtil.drawRect(clipX + 1, clipY + 1,
							clipW - 2, clipH - 2, g, paintObject);
				}
				break;

			case 2:

				int[] collisionRect3 = new int[4];
				Constants.BACK_BOARD_gTantra.getCollisionRect(0,
						collisionRect3, 32);
				clipW = collisionRect3[2];
				clipH = collisionRect3[3];

				clipX = collisionRect3[0] + Constants.BOARD_X_POSITION;
				clipY = collisionRect3[1] + Constants.BOARD_Y_POSITION;

				if ((Constants.BLINK_RECT_COUNT % 5 == 0)
						|| (Constants.BLINK_RECT_COUNT % 5 == 1)
						|| (Constants.BLINK_RECT_COUNT % 5 == 2)) {
					
					
					basictext = BackgammonCanvas
							.getLocalizationvector(GameTextIds.TEXT_ID_This_is_opponents_home_area);
					
					
					paintObject.setColor(0xffffff00);
					GraphicsUtil.drawRect(clipX, clipY, clipW, clipH,
							g, paintObject);
					GraphicsUtil.drawRect(clipX + 1, clipY + 1,
							clipW - 2, clipH - 2, g, paintObject);
				}
				break;
			case 3:

				// Steps 3 and 4 draw the board so the coins being described are visible.
				basictext = BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_These_are_your_Coins);
				
				// Board Painting
				BackGrounds.getInstance().getBoard()
						.paintBoard(g, paintObject);
				break;
				
			case 4:
				basictext = BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_These_are_opponents_Coins);
				// Board Painting
				BackGrounds.getInstance().getBoard().paintBoard(g, paintObject);
				
				break;
			case 5:
				// Step 5 renders both die animations at the two dice slots, half a die frame left
				// and right of the dice spot.
				basictext = BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_These_are_the_dice);
				
				getInstance().die1.dieAnim
				.render(g, Constants.DICE_BOARD_X
								- (Constants.COIN_SELECTION_gTantra
										.getFrameWidth(32) >> 1),
								Constants.DICE_BOARD_Y, 0, true, paintObject);
						
				getInstance().die2.dieAnim
				.render(g, Constants.DICE_BOARD_X
								+ (Constants.COIN_SELECTION_gTantra
										.getFrameWidth(32) >> 1),
								Constants.DICE_BOARD_Y, 0, true, paintObject);
						
				break;
			case 6:
				
				// Steps 6 and 7 centre the direction arrow image on (BOARD_X_POSITION,
				// BOARD_Y_POSITION). Step 7 draws it through drawRegion with transform value 10
				// instead of a plain bitmap.
				basictext = BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_You_move_in_this_direction);
				if(Constants.ARROW_DIRECTION.isNull()){Constants.ARROW_DIRECTION.loadImage();}

				// Centring example: a 100 by 40 arrow with the board at (40, 60) is drawn from (40
				// - 50, 60 - 20) = (-10, 40).
				int x2 = Constants.BOARD_X_POSITION - (Constants.ARROW_DIRECTION.getWidth() >> 1);
				int y2 = Constants.BOARD_Y_POSITION - (Constants.ARROW_DIRECTION.getHeight() >> 1);
				
			GraphicsUtil.drawBitmap(g,Constants.ARROW_DIRECTION.getImage(),x2,
					y2, 0);
					
				
			break;
			case 7:
				
				basictext = BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Opponent_move_in_this_direction);
				if(Constants.ARROW_DIRECTION.isNull()){Constants.ARROW_DIRECTION.loadImage();}

				 x2 = Constants.BOARD_X_POSITION - (Constants.ARROW_DIRECTION.getWidth() >> 1);
				 y2 = Constants.BOARD_Y_POSITION - (Constants.ARROW_DIRECTION.getHeight() >> 1);
				
				GraphicsUtil.drawRegion(g, Constants.ARROW_DIRECTION.getImage(), 0, 0, Constants.ARROW_DIRECTION.getWidth(), Constants.ARROW_DIRECTION.getHeight(), 10,
						x2, y2, 0);
			
		break;
			
		case 8:
			// Step 8 only sets the hint text; the avatars drawn earlier are what it describes.
			basictext = BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_This_is_your_profile);
		break;
	
		default:
			break;
		}

		// The wrap happens after the steps so that the value 5 is seen once, as a lit frame.
		if (Constants.BLINK_RECT_COUNT == 5) {
			Constants.BLINK_RECT_COUNT = 0;
		}
		break;
		
		
	}
		case 14:
	{
		// Forces player1 to be current on every frame of the learn popup.
		Constants.CUURRENT_PLAYER = player1;
		LearnPopUp.getInstance().paint(g, paintObject);
		break;
	}
		// Entry state set by the constructor: two sixes are drawn as placeholders for one frame,
		// then the state moves to 21.
		case 18:
		{
			Die.drawDiceWithValue(
					g,
					6,
					Constants.DICE_BOARD_X
							- (Constants.COIN_SELECTION_gTantra
									.getFrameWidth(35) >> 1),
					Constants.DICE_BOARD_Y,
					paintObject);

			Die.drawDiceWithValue(
					g,
					6,
					Constants.DICE_BOARD_X
							+ (Constants.COIN_SELECTION_gTantra
									.getFrameWidth(35) >> 1),
					Constants.DICE_BOARD_Y,
					paintObject);
			setEngineState(21);
			break;
		}

		// dice frame slides in, then the dice roll
		case 19:
		{
			// The board is drawn under the dice frame during the opening roll.
			BackGrounds.getInstance().getBoard().paintBoard(g, paintObject);
			// The frame has reached the winner's side. With no roll yet, it blinks the roll
			// prompt. Once both dice are rolled, it pins DICE_BOARD_X/Y to the starting player's
			// spot, resets both blink counters and the isRolled flags, and enters state 21 for
			// that player's first roll.
			if (Constants.DICE_FRAME_LINEWALKER.isOver())
			{
				if (!die1.isRolled && !die2.isRolled)
				{
					Constants.COIN_GTANTRA.DrawFrame(g, 6, Constants.DICE_BOARD_X, Constants.DICE_BOARD_Y, 0);
					// The roll prompt blinks until the opening roll starts.
					BlickRollDiceText(g, paintObject);
					break;
				}
				if (die1.isRolled && die2.isRolled)
				{
					if (Constants.CUURRENT_PLAYER == player1) {
						Constants.DICE_BOARD_X = Constants.DICE_BOARD_PLAYER1_X1;
						Constants.DICE_BOARD_Y = Constants.DICE_BOARD_PLAYER1_Y1;
					} else {
						Constants.DICE_BOARD_X = Constants.DICE_BOARD_PLAYER2_X1;
						Constants.DICE_BOARD_Y = Constants.DICE_BOARD_PLAYER2_Y1;
					}
					Constants.BLINKTURNTEXTCOUNT = 0;
					Constants.ROLLDICE_BLINKCOUNT = 0;
					Constants.COIN_GTANTRA.DrawFrame(g, 6, Constants.DICE_BOARD_X, Constants.DICE_BOARD_Y, 0);
					die1.isRolled = false;
					die2.isRolled = false;
					setEngineState(21);
				}
				break;
			}
			// While the frame is travelling, DICE_ROLL_COUNTER first counts down the dice
			// animation, set to 5 by the roll. Then the turn banner shows for 20 frames, and then
			// the frame starts moving at SPEED_4, carrying the two rolled faces with it.
			int frameX = Constants.DICE_FRAME_LINEWALKER.getX();
			int frameY = Constants.DICE_FRAME_LINEWALKER.getY();
			if (Constants.DICE_ROLL_COUNTER == 0)
			{
				// Both die animations are rewound so the next roll starts from their first frame.
				die1.dieAnim.reset();
				die2.dieAnim.reset();
				if (Constants.BLINKTURNTEXTCOUNT < 20) {
					drawTurnText(g, paintObject);
					Constants.BLINKTURNTEXTCOUNT++;
				}
				// Movement starts only after the banner has had its 20 frames.
				if (Constants.BLINKTURNTEXTCOUNT == 20) {
					Constants.DICE_FRAME_LINEWALKER.update(Constants.SPEED_4);
				}
				Constants.COIN_GTANTRA.DrawFrame(g, 6, frameX, frameY, 0);
				// The two dice sit half a die-frame width left and right of the frame's centre.
				Die.drawDiceWithValue(g, die1.getValue(),
						frameX - (Constants.COIN_SELECTION_gTantra.getFrameWidth(35) >> 1), frameY, paintObject);
				Die.drawDiceWithValue(g, die2.getValue(),
						frameX + (Constants.COIN_SELECTION_gTantra.getFrameWidth(35) >> 1), frameY, paintObject);
				break;
			}
			Constants.COIN_GTANTRA.DrawFrame(g, 6, frameX, frameY, 0);
			Die.animateDice(g, paintObject);
			// One animation step per frame; at 0 the branch above takes over.
			Constants.DICE_ROLL_COUNTER--;
			break;
		}
	
	// Human move selection for a non-double. It draws the dice, marks movable coins and, while no
	// bar coin waits, the selection arrow. With isdance set it draws the banner that ends the turn
	// instead.
	case 20:
		
		// Nothing is drawn in this state until both dice are rolled.
		if (die1.isRolled && die2.isRolled) {
			drawDices(g, paintObject);
			if(!isdance){
			paintValidMoves(g, paintObject);

			// Keypad devices always show destinations and the arrow. Touch devices show
			// destinations only after a tap has picked a coin.
			if(!Constants.touchPhone)
			{
			paintValidoptions(g, paintObject);
			// The arrow is hidden while a bar coin waits, because updateGame has already moved on
			// to placing that coin.
			if(			
					
			(Constants.CUURRENT_PLAYER == player1 &&triangles[26].getTotalcoin() == 0)
			|| (Constants.CUURRENT_PLAYER == player2 &&triangles[27].getTotalcoin() == 0))
			{
				ArrowSelection.paintArrowSelection(g, validMovesvector, triangle_height, Constants.CURRENT_TRIANGLE_SELECTED,
						paintObject);
			}
				
			}
			else
			{
				if(canpaintvalidoptions)
				{
				paintValidoptions(g, paintObject);
				}
			}
			
			}
			else
			{	

				paintDance(g, paintObject);

			}
			
		}
	
	
		break;

	// start of a turn: doubling offer by the computer, dice roll and its result
	case 21:
	{
		// The board is drawn, and the doubles flag and touch destinations are cleared on every
		// frame, so nothing from the previous turn is shown.
		BackGrounds.getInstance().getBoard().paintBoard(g, paintObject);
		isdouble = false;
		canpaintvalidoptions = false;
		// Computer turn. While it holds the cube it may first offer a double; otherwise it rolls
		// as soon as every walker is idle. DICE_ROLL_COUNTER is set back to 5 on each such frame,
		// so the roll animation lasts 5 frames from the roll.
		if (!die1.isRolled && !die2.isRolled && Constants.CUURRENT_PLAYER.isComputer)
		{
			Constants.COMPUTER_DOUBLES_USAGE_OVER = false;
			// yesClicked is set so that state 30 shows the offer as already made and asks the
			// human to accept.
			if (player2.offerDoublingTo_Player() && player2.isownerofdoublingcube) {
				yesClicked = true;
				setEngineState(30);
			} else if (doublingcubelineWalker.isOver() && Constants.PLAYER1_IMAGE_LINEWALKER.isOver()
					&& Constants.PLAYER2_IMAGE_LINEWALKER.isOver()
					&& Constants.PLAYER1_DICEIMAGE_LINEWALKER.isOver()
					&& Constants.PLAYER2_DICEIMAGE_LINEWALKER.isOver()) {
				if (!SoundManager.getInstance().isSoundOff()) {
					SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_ROLL_DICE);
				}
				Die.rollDice();
			}
			Constants.DICE_ROLL_COUNTER = 5;
		}
		// A human who owns the cube gets a keypad hint to press 0 for a double before rolling.
		if (!die1.isRolled && !die2.isRolled && !Constants.CUURRENT_PLAYER.isComputer
				&& Constants.CUURRENT_PLAYER.isownerofdoublingcube)
		{
			int boardX = Constants.BOARD_X_POSITION;
			int boardWidth = Constants.BG_BOARD_IMAGE.getWidth();
			int boardY = Constants.BOARD_Y_POSITION;
			int boardHeight = Constants.BG_BOARD_IMAGE.getHeight();
			BackgammonCanvas.fontverdanabig.setColor(0x000000);
			if (!Constants.IS_RULES_SElECTED && !Constants.touchPhone
					&& !Constants.CUURRENT_PLAYER.isComputer
					&& Constants.CUURRENT_PLAYER.isownerofdoublingcube) {
				paintBasicsInformation(g, BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Press_0_to_offer_double), paintObject);
			}
			if (!Constants.IS_RULES_SElECTED && Constants.touchPhone
					&& !Constants.CUURRENT_PLAYER.isComputer) {
				boolean isownerofdoublingcube = Constants.CUURRENT_PLAYER.isownerofdoublingcube;
			}
		}
		// Both dice rolled: the animation plays for DICE_ROLL_COUNTER frames, then the final faces
		// are drawn and the result picks the turn's next state.
		if (die1.isRolled && die2.isRolled)
		{
			// rules tutorial uses fixed dice values
			if (enginePrevState == 14) {
				// Coming from the learn popup, state 14, the rule step fixes the roll. Steps -1,
				// 0, 1, 2, 4, 5, 6 and 8 get 4 and 6, step 3 gets a double 2, and step 7 gets 5
				// and 6.
				switch (Constants.RULE_CASES) {
				case -1:
				case 0:
				case 1:
				case 2:
				case 4:
				case 5:
				case 6:
				case 8:
					die1.setValue(4);
					die2.setValue(6);
					break;
				case 3:
					die1.setValue(2);
					die2.setValue(2);
					break;
				case 7:
					die1.setValue(5);
					die2.setValue(6);
					break;
				default:
					break;
				}
			}
			// The animation frame is drawn only while every walker is idle, but the countdown
			// below runs regardless.
			if (doublingcubelineWalker.isOver() && Constants.PLAYER1_IMAGE_LINEWALKER.isOver()
					&& Constants.PLAYER2_IMAGE_LINEWALKER.isOver()
					&& Constants.PLAYER1_DICEIMAGE_LINEWALKER.isOver()
					&& Constants.PLAYER2_DICEIMAGE_LINEWALKER.isOver()) {
				Die.animateDice(g, paintObject);
			}
			// Roll finished: triangle highlights and die animations are reset, and the roll blink
			// restarts.
			if (Constants.DICE_ROLL_COUNTER == 0)
			{
				Triangle.resetAnimations();
				die1.dieAnim.reset();
				die2.dieAnim.reset();
				Constants.ROLLDICE_BLINKCOUNT = 0;
				Constants.COIN_GTANTRA.DrawFrame(g, 6, Constants.DICE_BOARD_X, Constants.DICE_BOARD_Y, 0);
				// A double shows four dice of width w at -1.5w, -0.5w, +0.5w and +1.5w from the
				// centre; w = 40 gives -60, -20, +20 and +60. w is the frame width for the die
				// value plus 29, so a 4 uses frame 33.
				if (die1.getValue() == die2.getValue()) {
					int dieWidth = Constants.COIN_SELECTION_gTantra.getFrameWidth(die1.getValue() + 29);
					Die.drawDiceWithValue(g, die1.getValue(),
							Constants.DICE_BOARD_X - (dieWidth + (dieWidth >> 1)),
							Constants.DICE_BOARD_Y, paintObject);
					Die.drawDiceWithValue(g, die1.getValue(),
							Constants.DICE_BOARD_X - (dieWidth >> 1),
							Constants.DICE_BOARD_Y, paintObject);
					Die.drawDiceWithValue(g, die2.getValue(),
							Constants.DICE_BOARD_X + (dieWidth >> 1),
							Constants.DICE_BOARD_Y, paintObject);
					Die.drawDiceWithValue(g, die2.getValue(),
							Constants.DICE_BOARD_X + (dieWidth >> 1) + dieWidth,
							Constants.DICE_BOARD_Y, paintObject);
				} else {
					Die.drawDiceWithValue(g, die1.getValue(),
							Constants.DICE_BOARD_X - (Constants.COIN_SELECTION_gTantra.getFrameWidth(35) >> 1),
							Constants.DICE_BOARD_Y, paintObject);
					Die.drawDiceWithValue(g, die2.getValue(),
							Constants.DICE_BOARD_X + (Constants.COIN_SELECTION_gTantra.getFrameWidth(35) >> 1),
							Constants.DICE_BOARD_Y, paintObject);
				}
				// Routing: bear-off comes first, with BEAROFF_DOUBLES_USAGE_OVER false only for a
				// double. Otherwise the computer goes to 26, a human double to 24 with every part
				// flag cleared, and any other human roll to 20.
				if (bearOff.getInstance().canDoBearOff(Constants.CUURRENT_PLAYER)) {
					if (die1.getValue() == die2.getValue()) {
						Constants.BEAROFF_DOUBLES_USAGE_OVER = false;
					} else {
						Constants.BEAROFF_DOUBLES_USAGE_OVER = true;
					}
					// The arrow selection is cleared so the next state chooses a fresh default.
					resetCurrentTrianglePosition();
					setEngineState(27);
				} else {
					Constants.BEAROFF_DOUBLES_USAGE_OVER = true;
					if (Constants.CUURRENT_PLAYER.isComputer) {
						setEngineState(26);
					} else {
						resetCurrentTrianglePosition();
						if (die1.getValue() == die2.getValue()) {
							isdouble = true;
							// These flags record which of the four moves of a double, and their
							// split parts, are spent. The doubles option builders and
							// drawDicesinDoubleCase both read them.
							Constants.DOUBLES_VALUE_1_ISUSED = false;
							Constants.DOUBLES_VALUE_2_ISUSED = false;
							Constants.DOUBLES_VALUE_3_ISUSED = false;
							Constants.DOUBLES_VALUE_4_ISUSED = false;
							Constants.DOUBLES_VALUE_3_PART_1_ISUSED = false;
							Constants.DOUBLES_VALUE_3_PART_2_ISUSED = false;
							Constants.DOUBLES_VALUE_4_PART_1_ISUSED = false;
							Constants.DOUBLES_VALUE_4_PART_2_ISUSED = false;
							Constants.DOUBLES_VALUE_4_PART_3_ISUSED = false;
							Constants.DOUBLES_VALUE_4_PART_4_ISUSED = false;
							setEngineState(24);
						} else {
							isdouble = false;
							setEngineState(20);
						}
					}
				}
			}
			else
			{
				// Counts the roll animation down by one step per frame.
				Constants.DICE_ROLL_COUNTER--;
			}
		}
		// Before a human rolls, DICE_BOARD_X/Y point at the current player's spot, so the blinking
		// prompt sits on that frame.
		if (!die1.isRolled && !die2.isRolled && !Constants.CUURRENT_PLAYER.isComputer
				&& Constants.PLAYER1_DICEIMAGE_LINEWALKER.isOver()
				&& Constants.PLAYER2_DICEIMAGE_LINEWALKER.isOver())
		{
			if (Constants.CUURRENT_PLAYER == player1) {
				Constants.DICE_BOARD_X = Constants.DICE_BOARD_PLAYER1_X1;
				Constants.DICE_BOARD_Y = Constants.DICE_BOARD_PLAYER1_Y1;
			} else {
				Constants.DICE_BOARD_X = Constants.DICE_BOARD_PLAYER2_X1;
				Constants.DICE_BOARD_Y = Constants.DICE_BOARD_PLAYER2_Y1;
			}
			BlickRollDiceText(g, paintObject);
		}
		break;
	}
	// Human placement. The picked coin is drawn rising while its lift animation runs, with the
	// arrow still shown. After that, pickUpCoin marks it picked and draws the destination
	// selector. Movable coins stay marked only while the source is a bar coin.
	case 22:
	{
		
		if (die1.getValue() == die2.getValue()) {
			drawDicesinDoubleCase(g, paintObject);
		}
		else{
	
	 	drawDices(g, paintObject);
		}
		
		if((Constants.CUURRENT_PLAYER == player1 &&triangles[26].getTotalcoin() != 0)||
				(Constants.CUURRENT_PLAYER == player2 &&triangles[27].getTotalcoin() != 0))
		{
			
			paintValidMoves(g, paintObject);
		}
	paintValidoptions(g, paintObject);
		// CURRENT_COIN_SELECTED_TRIANGLE has to index validoptionvector here; both the update step
		// and the select key set it before entering 22.
		int index = ((CoinSelection) validoptionvector
				.elementAt(Constants.CURRENT_COIN_SELECTED_TRIANGLE))
				.getTriangle_id();
			
		// With no coin on the option's triangle there is no lift to wait for, so pickUpCoin runs
		// at once.
		if (!triangles[index].coins.isEmpty()) {
			
			if(!((Coin) triangles[index].coins.lastElement()).getLineWalker().isOver()){
				
				Coin.paintTranslatedCoinWithinTriangle(
						g,
						(Coin) triangles[index].coins.lastElement(),paintObject);

				ArrowSelection.paintArrowSelection(g, validMovesvector,
						triangle_height, Constants.CURRENT_TRIANGLE_SELECTED,
						paintObject);
				
			}else{
				
				pickUpCoin(g, paintObject);
			}
			
		} else {
		
			
			pickUpCoin(g, paintObject);
		}
	
	
		break;
	}
	// Same as state 20, for a doubles roll, with the four-dice layout.
	case 24:
		
		if (die1.isRolled && die2.isRolled) {
			drawDicesinDoubleCase(g, paintObject);
			if(!isdance){
			paintValidMoves(g, paintObject);

			if(!Constants.touchPhone)
			{
			paintValidoptions(g, paintObject);
			if(
			(Constants.CUURRENT_PLAYER == player1 &&triangles[26].getTotalcoin() == 0)
			|| (Constants.CUURRENT_PLAYER == player2 &&triangles[27].getTotalcoin() == 0))
			{
				ArrowSelection.paintArrowSelection(g, validMovesvector, triangle_height, Constants.CURRENT_TRIANGLE_SELECTED,
						paintObject);
			}
				
			}
			else
			{
				if(canpaintvalidoptions)
				{
				paintValidoptions(g, paintObject);
				}
			}
			
			}
			else
			{
				paintDance(g, paintObject);
			}
			
		}
		break;

	// a moved coin reaches its triangle; hit coins go to the bar
	case 25:
	{
		// Shows the dice still left after the move, in the layout for the kind of roll.
		if (die1.getValue() == die2.getValue()) {
			drawDicesinDoubleCase(g, paintObject);
		}
		else{
			drawDices(g, paintObject);
		}
		// A human move arrives in three phases, all keyed on the target triangle of the chosen
		// option, with -1 looked up as slot 24. In phase one the moving coin is drawn and a hit
		// opponent coin starts toward its bar. In phase two that hit coin is drawn in flight.
		// Phase three settles the board and picks the next state.
		if (!Constants.CUURRENT_PLAYER.isComputer)
		{
			if ((Constants.CUURRENT_PLAYER != player1 || triangles[26].getTotalcoin() == 0)
					&& Constants.CUURRENT_PLAYER == player2) {
				triangles[27].getTotalcoin();
			}
			// The phases need a chosen destination; without one this state only draws the dice.
			if (!validoptionvector.isEmpty())
			{
				int index = ((CoinSelection) validoptionvector
						.elementAt(Constants.CURRENT_COIN_SELECTED_TRIANGLE))
						.getTriangle_id();
				if (index == -1) {
					index = 24;
				}
				if (!triangles[index].coins.isEmpty())
				{
					// The hit sound plays once, on the first frame after the coin lands while a
					// hit is flagged.
					if (((Coin) triangles[index].coins.lastElement()).getLineWalker().isOver()
							&& (getInstance().player2.isHited || getInstance().player1.isHited)
							&& !SoundManager.getInstance().isSoundOff() && !PlayedSoundOnce) {
						SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_COIN_HIT);
						PlayedSoundOnce = true;
					}
					if (!((Coin) triangles[index].coins.lastElement()).getLineWalker().isOver())
					{
						BackGrounds.getInstance().getBoard().paintBoard(g, paintObject);
						Coin.paintTranslatedCoinWithinTriangle(g,
								(Coin) triangles[index].coins.lastElement(), paintObject);
						// Keypad devices keep the destination arrow on screen during the
						// animation.
						if (!Constants.touchPhone && !validMovesvector.isEmpty()) {
							ArrowSelection.paintArrowSelection(g, validoptionvector, triangle_height,
									Constants.CURRENT_COIN_SELECTED_TRIANGLE, paintObject);
						}
						// The hit coin's trip starts only while ComputerPlayer's walker is idle. A
						// yellow coin hit by player1 goes to slot 27, and a red coin hit by
						// player2 goes to slot 26.
						if (Constants.CUURRENT_PLAYER == player1 && ComputerPlayer.getLineWalker().isOver()
								&& getInstance().player2.isHited) {
							ComputerPlayer.translateCoinOfTriangleForComputer(index, 27, 0, false,
									Constants.NEW_YELLOW_BIG_COIN);
						}
						if (Constants.CUURRENT_PLAYER == player2 && ComputerPlayer.getLineWalker().isOver()
								&& getInstance().player1.isHited) {
							ComputerPlayer.translateCoinOfTriangleForComputer(index, 26, 0, false,
									Constants.NEW_RED_BIG_COIN);
						}
						break;
					}
					// Phase two: the hit coin is still travelling, and the target triangle already
					// takes the mover's colour.
					if (!ComputerPlayer.getLineWalker().isOver()
							&& (getInstance().player2.isHited || getInstance().player1.isHited))
					{
						BackGrounds.getInstance().getBoard().paintBoard(g, paintObject);
						ComputerPlayer.paintTranslateCoinOfComputer(g, paintObject);
						int selectedIndex = ((CoinSelection) validoptionvector
								.elementAt(Constants.CURRENT_COIN_SELECTED_TRIANGLE))
								.getTriangle_id();
						if (selectedIndex == -1) {
							selectedIndex = 24;
						}
						if (Constants.CUURRENT_PLAYER == getInstance().getPlayer1()) {
							triangles[selectedIndex].setColor(Constants.RED_COIN);
						} else {
							triangles[selectedIndex].setColor(Constants.YELLOW_COIN);
						}
						if (!Constants.touchPhone && !validMovesvector.isEmpty()) {
							ArrowSelection.paintArrowSelection(g, validoptionvector, triangle_height,
									Constants.CURRENT_COIN_SELECTED_TRIANGLE, paintObject);
						}
						break;
					}
					// Phase three: the landed coin is shown, its picked flag is cleared on keypad
					// devices, and the triangle and both bar slots get their colours. Once the hit
					// coin's walker is over, both hit flags clear and the place sound plays.
					BackGrounds.getInstance().getBoard().paintBoard(g, paintObject);
					int selectedIndex = ((CoinSelection) validoptionvector
							.elementAt(Constants.CURRENT_COIN_SELECTED_TRIANGLE))
							.getTriangle_id();
					if (selectedIndex == -1) {
						selectedIndex = 24;
					}
					((Coin) triangles[selectedIndex].coins.lastElement()).isvisible = true;
					if (((Coin) triangles[selectedIndex].coins.lastElement()).ispicked
							&& !Constants.touchPhone) {
						((Coin) triangles[selectedIndex].coins.lastElement()).ispicked = false;
					}
					if (Constants.CUURRENT_PLAYER == getInstance().getPlayer1()) {
						triangles[selectedIndex].setColor(Constants.RED_COIN);
					} else {
						triangles[selectedIndex].setColor(Constants.YELLOW_COIN);
					}
					// Re-arms the one-shot hit sound for the next move.
					PlayedSoundOnce = false;
					// Bar slots always show their owner's colour: 27 yellow, 26 red.
					triangles[27].setColor(Constants.YELLOW_COIN);
					triangles[26].setColor(Constants.RED_COIN);
					if (ComputerPlayer.getLineWalker().isOver()) {
						getInstance().player2.isHited = false;
						if (!triangles[27].coins.isEmpty()) {
							((Coin) triangles[27].coins.lastElement()).isvisible = true;
						}
						getInstance().player1.isHited = false;
						if (!triangles[26].coins.isEmpty()) {
							((Coin) triangles[26].coins.lastElement()).isvisible = true;
						}
						if (!SoundManager.getInstance().isSoundOff()) {
							SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_COIN_PLACE);
						}
					}
					// Next state. A planned 21 outside the rules tutorial passes the turn to the
					// other player and enters 21. Any other planned state is entered as it is. In
					// the rules tutorial a planned 21 shows praise in state 34 instead.
					if (!getInstance().player2.isHited) {
						if (getInstance().getEngineNextState() == 21 && !Constants.IS_RULES_SElECTED) {
							// The swap runs before 21 is entered, so the new player is already
							// current when state 21 starts.
							swapPalyer();
						}
						if (getInstance().getEngineNextState() == 21 && !Constants.IS_RULES_SElECTED) {
							getInstance().setEngineState(getInstance().getEngineNextState());
							break;
						}
						if (getInstance().getEngineNextState() != 21) {
							getInstance().setEngineState(getInstance().getEngineNextState());
							break;
						}
						// BLINKCOUNT restarts here because state 34 times its 15-frame display
						// with it.
						praiseText = text[Util.getRandomNumber(0, 3)];
						Constants.BLINKCOUNT = 0;
						setEngineState(34);
					}
				}
			}
			break;
		}
		// Computer move: the same flow, driven by ComputerPlayer's walker and landing triangle. A
		// hit recolours the triangle, starts the red coin's trip to slot 26 and ends the frame.
		// Without a hit, the state waits on count.
		try {
			if (!ComputerPlayer.getLineWalker().isOver()) {
				BackGrounds.getInstance().getBoard().paintBoard(g, paintObject);
				ComputerPlayer.paintTranslateCoinOfComputer(g, paintObject);
				break;
			}
			BackGrounds.getInstance().getBoard().paintBoard(g, paintObject);
			// The computer's landing triangle comes from ComputerPlayer, and its top coin is made
			// visible.
			int coin_added_triangle = ComputerPlayer.getCoin_added_triangle();
			((Coin) triangles[coin_added_triangle].coins.lastElement()).isvisible = true;
			if (ComputerPlayer.isHithappened()) {
				triangles[coin_added_triangle].setColor(Constants.YELLOW_COIN);
				BackGrounds.getInstance().getBoard().paintBoard(g, paintObject);
				ComputerPlayer.translateCoinOfTriangleForComputer(coin_added_triangle, 26, 0, false,
						Constants.NEW_RED_BIG_COIN);
				// Clearing hithappened keeps the hit branch from starting the trip again on the
				// next frame.
				ComputerPlayer.hithappened = false;
				getInstance().player1.isHited = false;
				if (!SoundManager.getInstance().isSoundOff()) {
					SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_COIN_HIT);
				}
				break;
			}
			BackGrounds.getInstance().getBoard().paintBoard(g, paintObject);
			if (!SoundManager.getInstance().isSoundOff() && count == 0) {
				SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_COIN_PLACE);
			}
			// count runs 0, 1 … 10: the place sound plays at 0 and the state moves on at 10, so
			// the landed coin shows for 11 frames. count is reset for the next move.
			if (count == 10) {
				if (getInstance().getEngineNextState() == 21 && !Constants.IS_RULES_SElECTED) {
					swapPalyer();
				}
				if (getInstance().getEngineNextState() == 21 && !Constants.IS_RULES_SElECTED) {
					getInstance().setEngineState(getInstance().getEngineNextState());
				} else if (getInstance().getEngineNextState() != 21) {
					getInstance().setEngineState(getInstance().getEngineNextState());
				}
				count = 0;
				break;
			}
			count++;
			break;
		} catch (Exception e) {
			e.printStackTrace();
			break;
		}
	}
	// Computer turn: ComputerPlayer's own check refills validMovesvector and ComputerPlayer.play
	// makes a move. With no move, the dance banner ends the turn.
	case 26:
	{
		BackGrounds.getInstance().getBoard().paintBoard(g, paintObject);
		if (die1.isRolled && die2.isRolled) {
			if (die1.getValue() == die2.getValue()) {
				drawDicesinDoubleCase(g, paintObject);
			} else {
				drawDices(g, paintObject);
			}
			ComputerPlayer.CheckValidMovesOfComputer();
			if (!validMovesvector.isEmpty()) {
				try {
					// Before the computer's first move of a roll, while neither die is used and no
					// dance is showing, the calling thread sleeps for one second.
					if (Constants.CUURRENT_PLAYER.isComputer && !die1.isUsed && !die2.isUsed && !isdance) {
						Thread.sleep(1000L);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				ComputerPlayer.play();
			}
			if (validMovesvector.isEmpty()) {
				paintDance(g, paintObject);
			}
		}
		break;
	}
	// Bear-off selection. It is drawn like state 20, while updateGame fills the lists through
	// BearOff.
	case 27:
		
		if (die1.isRolled && die2.isRolled) {
			if (die1.getValue() == die2.getValue()) {
				drawDicesinDoubleCase(g, paintObject);
			} else {
				drawDices(g, paintObject);
			}
			if(!isdance){
			paintValidMoves(g, paintObject);

			if(!Constants.touchPhone)
			{
			paintValidoptions(g, paintObject);
			if(
			(Constants.CUURRENT_PLAYER == player1 &&triangles[26].getTotalcoin() == 0)
			|| (Constants.CUURRENT_PLAYER == player2 &&triangles[27].getTotalcoin() == 0))
			{
				ArrowSelection.paintArrowSelection(g, validMovesvector, triangle_height, Constants.CURRENT_TRIANGLE_SELECTED,
						paintObject);
			}
				
			}
			else
			{
				if(canpaintvalidoptions)
				{
				paintValidoptions(g, paintObject);
				}
			}
			
			}
			else
			{
				paintDance(g, paintObject);
			}
			
		}
		break;
	// Bear-off placement, like state 22, with the -1 target mapped to slot 24.
	case 28:
	{
		
		if (die1.getValue() == die2.getValue()) {
			drawDicesinDoubleCase(g, paintObject);
		}
		else{
	 	drawDices(g, paintObject);
		}
		
		if((Constants.CUURRENT_PLAYER == player1 &&triangles[26].getTotalcoin() != 0)||
				(Constants.CUURRENT_PLAYER == player2 &&triangles[27].getTotalcoin() != 0))
		{
			paintValidMoves(g, paintObject);
		}
	paintValidoptions(g, paintObject);
		int index = ((CoinSelection) validoptionvector
				.elementAt(Constants.CURRENT_COIN_SELECTED_TRIANGLE))
				.getTriangle_id();
		if (index == -1) {
			index = 24;
		}
			
		if (!triangles[index].coins.isEmpty()) {
			
			if(!((Coin) triangles[index].coins.lastElement()).getLineWalker().isOver()){
				
				Coin.paintTranslatedCoinWithinTriangle(
						g,
						(Coin) triangles[index].coins.lastElement(),paintObject);

				ArrowSelection.paintArrowSelection(g, validMovesvector,
						triangle_height, Constants.CURRENT_TRIANGLE_SELECTED,
						paintObject);
				
			}else{
				
				pickUpCoin(g, paintObject);
			}
			
		} else {
			
			pickUpCoin(g, paintObject);
		}
	
		break;
	}
	// Game over: draws the last dice and the winner, then runs afterGameOver, which also switches
	// the canvas game state to 33.
	case 29:
	{
		if(die1.getValue()==die2.getValue()){
			drawDicesinDoubleCase(g, paintObject);
		}
		else{
			drawDices(g, paintObject);
		}
		paintWinner(g, paintObject);
		afterGameOver();
		break;
	}
	// Doubling dialog. The button images are reassigned on every frame. One of three messages is
	// shown, chosen by the offering player and yesClicked. Against the computer, once the offer is
	// made, onyesClickPlayer1 decides and shows the answer in place of the dialog.
	case 30: {
		yesbutton.setBgImage(Constants.button_small_PNG.getImage());
		yesbutton.setSelectionBgImage(Constants.button_small_PNG.getImage());
		yesbutton.setSelectionBorderImage(Constants.i_select_PNG.getImage());
		nobutton.setBgImage(Constants.button_small_PNG.getImage());
		nobutton.setSelectionBgImage(Constants.button_small_PNG.getImage());
		nobutton.setSelectionBorderImage(Constants.i_select_PNG.getImage());
		BackGrounds.getInstance().getBoard().paintBoard(g, paintObject);
		// The highlighted double button is hidden in both tutorials.
		if(showselection&&!Constants.IS_BASICS_SElECTED&& !Constants.IS_RULES_SElECTED){
			paintDoubleButtonSelection(g, paintObject);

		}
		// While die1's value is 0, two sixes are drawn instead of the rolled dice.
		if(die1.getValue()==0&& die1.getValue()==0){
			Die.drawDiceWithValue(g, 6, Constants.DICE_BOARD_X - (Constants.COIN_SELECTION_gTantra.getFrameWidth(35) >> 1), Constants.DICE_BOARD_Y, paintObject);
			Die.drawDiceWithValue(g, 6, Constants.DICE_BOARD_X + (Constants.COIN_SELECTION_gTantra.getFrameWidth(35) >> 1), Constants.DICE_BOARD_Y, paintObject);

		}
		else{
		drawDices(g, paintObject);
		}
		
		// Human against computer: first the offer question; after Yes, onyesClickPlayer1 runs on
		// each frame until it leaves the state.
		if(Constants.CUURRENT_PLAYER == player1 && getInstance().player2.isComputer)
		{
			if(yesClicked){
				onyesClickPlayer1();
				
				
			}else{
			
				
				// The message is rebuilt on every frame from the localized player names and
				// phrases.
				doubleoffer_mutilinetext.setText(BackgammonCanvas.getLocalizationvector(Constants.getPlayerNameindex(Constants.PLAYER1_NAME))
				+" "+ BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_would_you_like_to_offer_double_to_Opponent)+" "
				+BackgammonCanvas.getLocalizationvector(Constants.getPlayerNameindex(Constants.PLAYER2_NAME))+"?");
				
				
				
				doubleofferContainer.paintUI(g, paintObject);		
						
			
				
				
			}
			
		
		}
		// Two humans, player1 holding the cube: player1 is asked whether to offer, and after Yes
		// player2 is asked to accept.
		if(Constants.CUURRENT_PLAYER == player1 && !getInstance().player2.isComputer && Constants.CUURRENT_PLAYER.isownerofdoublingcube){
			
			if(!yesClicked){
				
				
				doubleoffer_mutilinetext.setText(BackgammonCanvas.getLocalizationvector(Constants.getPlayerNameindex(Constants.PLAYER1_NAME))
				+" "+ BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_would_you_like_to_offer_double_to_Opponent)+" "
				+BackgammonCanvas.getLocalizationvector(Constants.getPlayerNameindex(Constants.PLAYER2_NAME))+"?");
			}else{
				doubleoffer_mutilinetext.setText(
						BackgammonCanvas.getLocalizationvector(Constants
								.getPlayerNameindex(Constants.PLAYER1_NAME))
								+ " "
								+ BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_offered_double_for) + " "
								+ BackgammonCanvas.getLocalizationvector((Constants
										.getPlayerNameindex(Constants.PLAYER2_NAME)))
										+ ". "
										+ BackgammonCanvas.getLocalizationvector((Constants
										.getPlayerNameindex(Constants.PLAYER2_NAME)))
								+ " " + BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_do_you_want_to_accept));

				
			}
			
			doubleofferContainer.paintUI(g, paintObject);		
					
					
				
			
		}
		
		// player2 offering, either a human or the computer arriving from state 21: before Yes the
		// question is shown, after Yes the accept prompt for player1.
		if(Constants.CUURRENT_PLAYER == player2 && Constants.CUURRENT_PLAYER.isownerofdoublingcube){
			
			if(!yesClicked){
				
				
				doubleoffer_mutilinetext.setText(BackgammonCanvas.getLocalizationvector(Constants.getPlayerNameindex(Constants.PLAYER2_NAME))
				+" "+ BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_would_you_like_to_offer_double_to_Opponent)+" "
				+BackgammonCanvas.getLocalizationvector(Constants.getPlayerNameindex(Constants.PLAYER1_NAME))+"?");
			}else{
				doubleoffer_mutilinetext.setText(
						BackgammonCanvas.getLocalizationvector(Constants
								.getPlayerNameindex(Constants.PLAYER2_NAME))
								+ " "
								+ BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_offered_double_for) + " "
								+ BackgammonCanvas.getLocalizationvector((Constants
										.getPlayerNameindex(Constants.PLAYER1_NAME)))
										+ ". "
										+ BackgammonCanvas.getLocalizationvector((Constants
										.getPlayerNameindex(Constants.PLAYER1_NAME)))
								+ " " + BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_do_you_want_to_accept));

				
			}
			doubleofferContainer.paintUI(g, paintObject);
			
		}
		
		
	break;
	}
	

	// This state only draws the dice.
	case 31:
			if (die1.getValue() == die2.getValue()) {
			drawDicesinDoubleCase(g, paintObject);
		}else{
			
			
			drawDices(g, paintObject);
		}
		break;

	// rules tutorial praise text, then the next rule case
	case 34:
	{
		// Praise display for the rules tutorial: a GREAT, AWESOME or NICE image drawn over the
		// board.
		BackGrounds.getInstance().getBoard().paintBoard(g, paintObject);
		int[] textRect = new int[4];
		// The text anchor is the corner of collision rect 34 on the board, and each image is
		// centred on it by half its width and height.
		Constants.BACK_BOARD_gTantra.getCollisionRect(0, textRect, 34);
		int textX = Constants.BOARD_X_POSITION + textRect[0];
		int textY = Constants.BOARD_Y_POSITION + textRect[1];
		// Reference comparison; it matches because praiseText is always taken from the text
		// array's literals.
		if (praiseText == "GREAT") {
			if (Constants.TEXT_GREAT.isNull()) {
				Constants.TEXT_GREAT.loadImage();
			}
			textX -= Constants.TEXT_GREAT.getWidth() >> 1;
			textY -= Constants.TEXT_GREAT.getHeight() >> 1;
			GraphicsUtil.drawBitmap(g, Constants.TEXT_GREAT.getImage(), textX, textY, 0);
		}
		if (praiseText == "AWESOME") {
			if (Constants.TEXT_AWESOME.isNull()) {
				Constants.TEXT_AWESOME.loadImage();
			}
			textX -= Constants.TEXT_AWESOME.getWidth() >> 1;
			textY -= Constants.TEXT_AWESOME.getHeight() >> 1;
			GraphicsUtil.drawBitmap(g, Constants.TEXT_AWESOME.getImage(), textX, textY, 0);
		}
		if (praiseText == "NICE") {
			if (Constants.TEXT_NICE.isNull()) {
				Constants.TEXT_NICE.loadImage();
			}
			int niceX = textX - (Constants.TEXT_NICE.getWidth() >> 1);
			int niceY = textY - (Constants.TEXT_NICE.getHeight() >> 1);
			GraphicsUtil.drawBitmap(g, Constants.TEXT_NICE.getImage(), niceX, niceY, 0);
		}
		// After 15 frames, counted in updateGame, the tutorial moves to the next RULE_CASES step.
		// It builds a fresh board and a fresh engine, refreshes the learn popup and shows it
		// again.
		if (Constants.BLINKCOUNT == 15) {
			Constants.RULE_CASES++;
			BackgammonCanvas.getInstance().backGround = new BackGrounds();
			// The new engine's constructor replaces getInstance's engine, so this old engine is no
			// longer the one the canvas drives.
			BackgammonCanvas.getInstance().backGammonEngine = new BackGammonEngine(null, "SKIP");
			Constants.BLINKCOUNT = 0;
			LearnPopUp.getInstance().update();
			// State 14 is set on the new engine held by the canvas, not on this one.
			BackgammonCanvas.getInstance().backGammonEngine.setEngineState(14);
		}
		break;
	}
	default:
		break;
	}}
	// Redraws the board on top for most states. It is skipped in 19, 30, 14, 34 and 25, and for
	// basics steps 0 to 2 in state 13, so their outlines stay visible. Because && binds tighter
	// than ||, the state 13 part reads "not 13, or step not in 0 to 2".
	if(engineState != 19 && engineState != 30 && engineState != 14 && engineState != 34 && (engineState != 13 || Constants.BASIC_CASES !=0 && Constants.BASIC_CASES !=1 	&& Constants.BASIC_CASES !=2 ) &&engineState != 25 ){
		BackGrounds.getInstance().getBoard().paintBoard(g, paintObject);	
	}
	// Rules tutorial hints, only at step 1, once the dice are rolled and outside state 21. In
	// state 20 they tell a touch user to tap a coin and then a highlighted triangle, or a keypad
	// user to press fire. In state 22 the keypad hint changes after the first left key press.
	if (engineState != 21
			&& die1.isRolled && die2.isRolled && Constants.IS_RULES_SElECTED) {

			int backgroundimagex = Constants.BOARD_X_POSITION;
			int backgroundimagewidth = Constants.BG_BOARD_IMAGE.getWidth();
			int backgroundimagey = Constants.BOARD_Y_POSITION;
			int backgroundimageheight = Constants.BG_BOARD_IMAGE.getHeight();
			BackgammonCanvas.fontverdanabig.setColor(0x000000);

			if(Constants.RULE_CASES == 1){
				switch (engineState) {
			case 20:
				if (Constants.touchPhone && !isCoinSelected) {

					paintBasicsInformation(g,
							BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Tap_on_coin_to_select),
							paintObject);
				} else if (Constants.touchPhone && isCoinSelected) {

					paintBasicsInformation(g,
							BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Tap_on_selected_triangles_to_place_coin),
							paintObject);
				} else if (!Constants.touchPhone)  {
					paintBasicsInformation(g,
							BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Press_fire_to_select_it),
							paintObject);

				}

				break;

		case 22:
			if (!Constants.touchPhone) {

				if (!isLeftSelected) {
					paintBasicsInformation(g,
							BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Press_left_right_down_or_up_key_to_move_coin),
							paintObject);
				}
				else {

					paintBasicsInformation(g,
							BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Press_fire_to_place_coin),
							paintObject);
				}
			
			}
			break;
		
		}
				// BLINKCOUNT is shared with the praise and double-accept timers; here it wraps at
				// 10.
				Constants.BLINKCOUNT++;
				if (Constants.BLINKCOUNT == 10) {
					Constants.BLINKCOUNT = 0;
				}
			}
		
		}
	// The score is drawn last unless a popup owns the screen: engine state 14 or 30, or canvas
	// game state 30 or 11.
	int gamestate = BackgammonCanvas.getInstance().getGamestate();
	if(!(engineState == 14 || engineState == 30 || gamestate == 30 || gamestate == 11))
	Score.paintScore(g, paintObject);
		
	
	// The basics hint is drawn after everything else so it sits on top.
	if(Constants.IS_BASICS_SElECTED){
		if(basictext != null)
			
			paintBasicsInformation(g, basictext, paintObject);
	
}
	
}
	/**
	 * Draws the highlighted double button for a human cube owner once both dice frames have
	 * settled; its box must match the hit test in pointerPressed state 21. For player1 it is
	 * centred halfway between the bottom of the dice frame and player2's avatar: frame bottom 200,
	 * avatar at 300 and a 40 px button give y = 200 + (50 - 20) = 230.
	 */
	public void paintDoubleButtonSelection(Canvas c, Paint paint) {

		if ((Constants.PLAYER1_DICEIMAGE_LINEWALKER.isOver())
				&& (Constants.PLAYER2_DICEIMAGE_LINEWALKER.isOver())) {
			if (Constants.Double_Sel_Button_PNG.isNull())
				Constants.Double_Sel_Button_PNG.loadImage();
			int x = 0;
			int y = 0;

			if (Constants.CUURRENT_PLAYER == player1) {
				x = Constants.DICE_BOARD_X-(Constants.Double_Sel_Button_PNG.getWidth() >> 1);
				y = Constants.DICE_BOARD_Y + (Constants.COIN_GTANTRA.getFrameHeight(6) >> 1)
						+ (((Constants.INITIAL_y_PLAYER2 -( Constants.DICE_BOARD_Y + (Constants.COIN_GTANTRA.getFrameHeight(6) >> 1)) ) >> 1) - (Constants.Double_Sel_Button_PNG.getHeight() >> 1));
						
			} else if (Constants.CUURRENT_PLAYER == player2) {
				x = Constants.DICE_BOARD_X-(Constants.Double_Sel_Button_PNG.getWidth() >> 1);
						
				// For player2 the button goes above the dice frame, centred between that point and
				// the bottom of player1's dice spot.
				y = Constants.DICE_BOARD_Y
						- Constants.COIN_GTANTRA.getFrameHeight(6)
						- Constants.Double_Sel_Button_PNG.getHeight()
						- (((Constants.DICE_BOARD_Y	
								- Constants.COIN_GTANTRA.getFrameHeight(6)
								- Constants.Double_Sel_Button_PNG.getHeight() 
								- (Constants.DICE_BOARD_PLAYER1_Y1 - (Constants.COIN_GTANTRA.getFrameHeight(6) >> 1)))>>1)
								- (Constants.Double_Sel_Button_PNG.getHeight() >> 1));
			}
			if ((!Constants.CUURRENT_PLAYER.isComputer)&&Constants.CUURRENT_PLAYER.isownerofdoublingcube) {
				
				
				GraphicsUtil.drawBitmap(c, Constants.Double_Sel_Button_PNG.getImage(), x, y,
						0, paint);
			}
		}

	}

	/**
	 * Draws the double button at a given dice spot for the given player, using the same placement
	 * as paintDoubleButtonSelection. The localized Double label is centred on it and raised by
	 * DOUBLE_BUTTON_TEXT_Y_PADDING.
	 */
	public void paintDoubleButton(int DICE_BOARD_X,int DICE_BOARD_Y, Canvas c, Paint p, Player player,boolean isSelected) {

		if (Constants.Double_Button_PNG.isNull())
			Constants.Double_Button_PNG.loadImage();
		int x = 0;
		int y = 0;

		if (player1 == player) {
			x = DICE_BOARD_X-(Constants.Double_Button_PNG.getWidth() >> 1); 			
			y = DICE_BOARD_Y + (Constants.COIN_GTANTRA.getFrameHeight(6) >> 1)
					+ (((Constants.INITIAL_y_PLAYER2 -( DICE_BOARD_Y + (Constants.COIN_GTANTRA.getFrameHeight(6) >> 1)) ) >> 1) - (Constants.Double_Button_PNG.getHeight() >> 1));
			
		} else if (player2 == player) {
			x = DICE_BOARD_X-(Constants.Double_Button_PNG.getWidth() >> 1);
			
			y = DICE_BOARD_Y
					- Constants.COIN_GTANTRA.getFrameHeight(6)
					- Constants.Double_Button_PNG.getHeight()
					- (((DICE_BOARD_Y	
							- Constants.COIN_GTANTRA.getFrameHeight(6)
							- Constants.Double_Button_PNG.getHeight() 
							- (Constants.DICE_BOARD_PLAYER1_Y1 - (Constants.COIN_GTANTRA.getFrameHeight(6) >> 1)))>>1)
							- (Constants.Double_Button_PNG.getHeight() >> 1));

		}
		// Nothing is drawn for a computer player or for a player who does not own the cube.
		if ((!player.isComputer) && player.isownerofdoublingcube) {
			if (isSelected) {
				GraphicsUtil.drawBitmap(c, Constants.Double_Button_PNG.getImage(), x, y,
						0, p);
			} else
				GraphicsUtil.drawBitmap(c, Constants.Double_Button_PNG.getImage(), x, y,
						0, p);

			String doubleText = BackgammonCanvas
					.getLocalizationvector(GameTextIds.TEXT_ID_Double_2);

			// Label centring: a 120 px button at x = 10 with a 50 px label puts the text at 10 +
			// 60 - 25 = 45.
			int textx = x
					+ (Constants.Double_Button_PNG.getWidth() >> 1)
					- (BackgammonCanvas.fontverdanabig.getStringWidth(doubleText) >> 1);
			int texty = y
					+ (Constants.Double_Button_PNG.getHeight() >> 1)
					- (BackgammonCanvas.fontverdanabig.getStringHeight(doubleText) >> 1)
					- Constants.DOUBLE_BUTTON_TEXT_Y_PADDING;
			BackgammonCanvas.fontverdanabig.drawString(c, doubleText, textx, texty,
					0, p);

		}

	}

	
	
	

	/**
	 * Keypad shortcut for offering a double. It works only outside the rules tutorial, in state 21
	 * before the roll, for a human who owns the cube.
	 */
	public void KEY_NUM0_Pressed() {
		
		if(! Constants.IS_RULES_SElECTED)
			if (engineState == 21 ){
				if((!die1.isRolled) && (!die2.isRolled)){
					if(!Constants.CUURRENT_PLAYER.isComputer){
						if(Constants.CUURRENT_PLAYER.isownerofdoublingcube){
							setEngineState(30);
						}
					}
				}
	
			}

	}

	/**
	 * Creates the 15 coin-selection animations on first use. The array is static, so engines built
	 * later reuse the same animations.
	 */
	private void initCoinSelectionAnim() {
		for (int i = 0; i < 15; i++) {
			if (Constants.coinselectionAnim[i] == null) {
				Constants.coinselectionAnim[i] = new GAnim(
						Constants.COIN_SELECTION_gTantra, i);
			}
		}
	}

	/**
	 * Both players start with an empty name and false as the second argument. player1 gets red
	 * coins, becomes current and is the only cube owner; player2 gets yellow coins.
	 */
	private void initPlayer() {

		player1 = new Player("",false);
		player1.setColor(Constants.RED_COIN);
		
		
		player2 = new Player("",false);
		player2.setColor(Constants.YELLOW_COIN);

		Constants.CUURRENT_PLAYER = player1;
		player1.isownerofdoublingcube = true;
	
		
		
		
	}

	/**
	 * Passes the turn to the other player unless the game is over. It re-aims the four walkers:
	 * the avatars swap between their selected and initial spots, the leaving player's dice frame
	 * slides from X1 out to X2 past the right edge, and the arriving player's frame slides from X2
	 * in to X1.
	 */
	private void swapPalyer() {
		if (!(bearOff.getInstance()).isGameover()) {
			if (Constants.CUURRENT_PLAYER == player1) {
				Constants.PLAYER1_IMAGE_LINEWALKER.init(
						Constants.SELECTED_X_PLAYER1, Constants.SELECTED_y_PLAYER1,
						Constants.INITIAL_X_PLAYER1, Constants.INITIAL_y_PLAYER1);
				Constants.PLAYER2_IMAGE_LINEWALKER.init(
						Constants.INITIAL_X_PLAYER2, Constants.INITIAL_y_PLAYER2,
						Constants.SELECTED_X_PLAYER2, Constants.SELECTED_y_PLAYER2);
				Constants.PLAYER1_DICEIMAGE_LINEWALKER.init(
						Constants.DICE_BOARD_PLAYER1_X1 , Constants.DICE_BOARD_PLAYER1_Y1,
						Constants.DICE_BOARD_PLAYER1_X2, Constants.DICE_BOARD_PLAYER1_Y2);
				Constants.PLAYER2_DICEIMAGE_LINEWALKER.init(
						Constants.DICE_BOARD_PLAYER2_X2 , Constants.DICE_BOARD_PLAYER2_Y2,
						Constants.DICE_BOARD_PLAYER2_X1, Constants.DICE_BOARD_PLAYER2_Y1);
					
				Constants.CUURRENT_PLAYER = player2;

			} else {
				Constants.PLAYER1_IMAGE_LINEWALKER.init(
						Constants.INITIAL_X_PLAYER1, Constants.INITIAL_y_PLAYER1,
						Constants.SELECTED_X_PLAYER1, Constants.SELECTED_y_PLAYER1);
				Constants.PLAYER2_IMAGE_LINEWALKER.init(
						Constants.SELECTED_X_PLAYER2, Constants.SELECTED_y_PLAYER2,
						Constants.INITIAL_X_PLAYER2, Constants.INITIAL_y_PLAYER2);
				Constants.PLAYER1_DICEIMAGE_LINEWALKER.init(
						Constants.DICE_BOARD_PLAYER1_X2, Constants.DICE_BOARD_PLAYER1_Y2,
						Constants.DICE_BOARD_PLAYER1_X1, Constants.DICE_BOARD_PLAYER1_Y1);
				Constants.PLAYER2_DICEIMAGE_LINEWALKER.init(
						Constants.DICE_BOARD_PLAYER2_X1 , Constants.DICE_BOARD_PLAYER2_Y1,
						Constants.DICE_BOARD_PLAYER2_X2, Constants.DICE_BOARD_PLAYER2_Y2);
				Constants.CUURRENT_PLAYER = player1;

			}
		}

	}

	/**
	 * Changes state and runs entry effects. enginePrevState gets the old value even when the new
	 * state is the same. Entering 20, 22, 24, 27 or 28 resets triangle animations. 11, 14 and 30
	 * realign their containers, and 30 also clears ResourceManager and registers the font and
	 * button image again. 21 clears coin markers and writes the undo marker, 34 plays a sound, and
	 * 29 turns advertising off after the switch.
	 */
	public void setEngineState(int engineState) {
		this.enginePrevState = this.engineState;
		if (engineState == 22
				|| engineState == 20
				|| engineState == 24
				|| engineState == 27
				|| engineState == 28) {
			Triangle.resetAnimations();
		}
		switch (engineState) {
		case 11:
			com.garlevel.miniframework.Util.reallignContainer(ConfirmationPopUp.getInstance()
					.getConfirmationPopUpContainer());
			break;
		case 14:
			com.garlevel.miniframework.Util.reallignContainer(LearnPopUp.getInstance().getLearnpopupcontainer());
			break;
		case 30:
			com.garlevel.miniframework.Util.prepareDisplay(doubleofferContainer);
			ResourceManager.getInstance().clear();
			if(Constants.button_small_PNG.isNull()){
				Constants.button_small_PNG.loadImage();
			}	
			
			ResourceManager.getInstance().setFontResource(0, BackgammonCanvas.fontverdanabig);
			ResourceManager.getInstance().setImageResource(0, Constants.button_small_PNG.getImage());
			ResourceManager.getInstance().setImageResource(1, Constants.button_small_PNG.getImage());
			
			
			
			break;

		case 21:

			resetCoinsMovesPainting();
			// A fresh Triangle with id -2 in backup slot 0 is the marker the undo soft key checks
			// for, meaning nothing this turn can be undone.
			BackGrounds.getInstance().getBoard().getBackuptriangles()[0] = new Triangle(-2, 0);
			break;

		case 34:
			if (!SoundManager.getInstance().isSoundOff()) {
				SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_DOUBLE_ACCEPT);
			}
			break;

		
		}

		// The new value is stored after the switch, so the entry code above still sees the old
		// engineState.
		this.engineState = engineState;
		if(engineState == 29){
			GameActivity.disableAdvertise();			
		}
		
		
	}

	public int getEngineState() {
		return engineState;
	}

	public void setEnginePrevState(int enginePrevState) {
		this.enginePrevState = enginePrevState;
	}

	public int getEnginePrevState() {
		return enginePrevState;
	}

	public void setEngineNextState(int engineNextState) {
		this.engineNextState = engineNextState;
	}

	public int getEngineNextState() {
		return engineNextState;
	}


	public BearOff getBearOff() {
		return bearOff;
	}

	public Die getDie1() {
		return die1;
	}

	public Die getDie2() {
		return die2;
	}

	public Player getPlayer1() {
		return player1;
	}

	public Player getPlayer2() {
		return player2;
	}

	/**
	 * These setters replace the static vectors for every engine, not just this one.
	 */
	public void setValidMovesvector(Vector validMovesvector) {
		BackGammonEngine.validMovesvector = validMovesvector;
	}

	public void setValidoptionvector(Vector validoptionvector) {
		BackGammonEngine.validoptionvector = validoptionvector;
	}

	public Vector getValidMovesvector() {
		return validMovesvector;
	}

	public Vector getValidoptionvector() {
		return validoptionvector;
	}

	/**
	 * Fills validMovesvector for the current human player; nothing is computed for a computer
	 * player2, which has ComputerPlayer's own check.
	 */
	public void CheckValidMoves() {

		if (Constants.CUURRENT_PLAYER == player1) {

			CheckValidMovesForPlayer1();

		} else if (Constants.CUURRENT_PLAYER == player2) {

			if (!Constants.CUURRENT_PLAYER.isComputer)
				CheckValidMovesForPlayer2();

		}

	}

	/**
	 * Builds the destinations for the current human player and sorts them by triangle id. The
	 * painter and the touch handler rely on that order to find the coin's own entry at one end of
	 * the vector.
	 */
	public void showOptionsToPlaceCoin() {

		if (Constants.CUURRENT_PLAYER == player1) {

			showOptionsToPlaceCoinForPlayer1();

		} else if (Constants.CUURRENT_PLAYER == player2) {

			if (!Constants.CUURRENT_PLAYER.isComputer)
				showOptionsToPlaceCoinForPlayer2();

		}
		// Sorting also runs when the builder returned early, and an empty vector stays empty.
		sortValidOptionVector();
	}

	/**
	 * Doubles version of CheckValidMoves, again only for human players.
	 */
	private void CheckValidMovesForDoubles() {

		if (Constants.CUURRENT_PLAYER == player1) {

			CheckValidMovesForDoublesForplayer1();

		} else if (Constants.CUURRENT_PLAYER == player2) {

			if (!Constants.CUURRENT_PLAYER.isComputer)
				CheckValidMovesForDoublesForplayer2();

		}

	}

	/**
	 * Doubles version of showOptionsToPlaceCoin, also sorted afterwards.
	 */
	private void showOptionsToPlaceCoinForDoubles() {

		if (Constants.CUURRENT_PLAYER == player1) {

			showOptionsToPlaceCoinForDoublesForPlayer1();

		} else if (Constants.CUURRENT_PLAYER == player2) {

			if (!Constants.CUURRENT_PLAYER.isComputer)
				showOptionsToPlaceCoinForDoublesForPlayer2();

		}
		sortValidOptionVector();

	}

	/**
	 * Sets up the hover animation of a picked coin. Point 1 is next to the chosen option: its x
	 * plus an offset, and its y shifted below for ids 12 and up (except 24) or above otherwise.
	 * Point 2 is the top coin of the option's triangle, or the spot a first coin would take.
	 * isMSelected true moves the selected source's top coin from point 1 to point 2; false moves
	 * the option triangle's top coin from point 2 to point 1.
	 */
	public void translateCoinWithinTriangle(boolean isMSelected) {
		if (!SoundManager.getInstance().isSoundOff()) {
			SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_COIN_DRAG);
		}
		Triangle[] triangles = BackGrounds.getInstance().getBoard()
				.getTriangles();
		int destX1 = 0;
		int destY1 = 0;
		int destX2 = 0;
		int destY2 = 0;
		int[] data = new int[4];

		// CURRENT_COIN_SELECTED_TRIANGLE has to be a valid index into validoptionvector here.
		int triangle_id = ((CoinSelection) validoptionvector
				.elementAt(Constants.CURRENT_COIN_SELECTED_TRIANGLE))
				.getTriangle_id();
		// -1 is looked up as slot 24, as on the other bear-off paths.
		if (triangle_id == -1)
			triangle_id = 24;
		if (!triangles[triangle_id].coins.isEmpty()) {
			destX1 = ((Coin) triangles[triangle_id].coins.lastElement()).getX();


		}
		destX1 = ((CoinSelection) validoptionvector
				.elementAt(Constants.CURRENT_COIN_SELECTED_TRIANGLE)).getX();

		// data gets a collision rect of the coin-selection sprite: data[0] offsets the x, and
		// data[1] and data[3] offset the y.
		Constants.COIN_SELECTION_gTantra.getCollisionRect(3, data, 0);
		destX1 += data[0];
		if ((triangle_id >= 12) && (triangle_id != 24)) {
			if (!triangles[triangle_id].coins.isEmpty()) {
				destY1 = ((Coin) triangles[triangle_id].coins.lastElement())
						.getY()
						+ Constants.RED_COIN_PERCENTAGE;

			}

			destY1 = ((CoinSelection) validoptionvector
					.elementAt(Constants.CURRENT_COIN_SELECTED_TRIANGLE))
					.getY()
					+ triangle_height + data[1];

		} else {
			if (!triangles[triangle_id].coins.isEmpty()) {
				destY1 = ((Coin) triangles[triangle_id].coins.lastElement())
						.getY()
						+ Constants.RED_COIN_PERCENTAGE;

			}

			destY1 = ((CoinSelection) validoptionvector
					.elementAt(Constants.CURRENT_COIN_SELECTED_TRIANGLE))
					.getY()
					- (data[1] + data[3]);

		}
		// Empty-triangle spot: x centres one coin in the triangle rect. Ids 12 and up (except 24)
		// place it at the rect's top edge, the rest at the bottom edge minus one coin height. Rect
		// x 100, width 40 and a 30 px coin give x = 100 + 20 - 15 = 105.
		if (triangles[triangle_id].coins.isEmpty()) {
			Constants.BACK_BOARD_gTantra.getCollisionRect(0,
					Constants.TRIANGLES_COLLISSION_XY, triangle_id);
			if ((triangle_id >= 12) && (triangle_id != 24)) {
				destX2 = Constants.BOARD_X_POSITION
						+ Constants.TRIANGLES_COLLISSION_XY[0]
						+ (Constants.TRIANGLES_COLLISSION_XY[2] >> 1)
						- (Constants.COIN_SELECTION_gTantra
								.getFrameWidth(Constants.RED_COIN) >> 1);
				destY2 = Constants.BOARD_Y_POSITION
						+ Constants.TRIANGLES_COLLISSION_XY[1];
			} else {
				destX2 = Constants.BOARD_X_POSITION
						+ Constants.TRIANGLES_COLLISSION_XY[0]
						+ (Constants.TRIANGLES_COLLISSION_XY[2] >> 1)
						- (Constants.COIN_SELECTION_gTantra
								.getFrameWidth(Constants.RED_COIN) >> 1);
				destY2 = Constants.BOARD_Y_POSITION
						+ Constants.TRIANGLES_COLLISSION_XY[1]
						+ Constants.TRIANGLES_COLLISSION_XY[3]
						- Constants.COIN_SELECTION_gTantra
								.getFrameHeight(Constants.RED_COIN);
			}
		} else {
			destX2 = ((Coin) triangles[triangle_id].coins.lastElement()).getX();
			destY2 = ((Coin) triangles[triangle_id].coins.lastElement()).getY();
		}
		// Both branches only aim a walker; the coin itself stays in its triangle's list.
		if (isMSelected) {

			((Coin) triangles[((ArrowSelection) validMovesvector
					.elementAt(Constants.CURRENT_TRIANGLE_SELECTED))
					.getTriangle_id()].coins.lastElement()).getLineWalker()
					.init(destX1, destY1, destX2, destY2);
		} else {
			((Coin) triangles[triangle_id].coins.lastElement()).getLineWalker()
					.init(destX2, destY2, destX1, destY1);
		}

	}

	/**
	 * Starts the animation of the selected source's top coin from destinitialTriangleId to
	 * destFinalTriangleId. The start is the top coin of the initial triangle, moved down by
	 * RED_COIN_PERCENTAGE for ids below 12 and up for the rest. The end is the target's top coin,
	 * or for an empty target the first-coin spot worked out as in translateCoinWithinTriangle,
	 * with slot 24 at the bottom edge.
	 */
	public void translateCoinOfTriangleForPlayer(int destinitialTriangleId,
			int destFinalTriangleId, int color, boolean isOver,
			int fixedCoinIndex) {
		if (!SoundManager.getInstance().isSoundOff()) {
			SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_COIN_DRAG);
		}
		Triangle[] triangles = BackGrounds.getInstance().getBoard()
				.getTriangles();
		int destinitialX = 0;
		int destinitialY = 0;
		int destFinalX = 0;
		int destFinalY = 0;

		if (!triangles[destinitialTriangleId].coins.isEmpty()) {
			destinitialX = ((Coin) triangles[destinitialTriangleId].coins
					.lastElement()).getX();
		}

		// With an empty initial triangle the start point stays (0, 0).
		if (destinitialTriangleId < 12) {
			if (!triangles[destinitialTriangleId].coins.isEmpty()) {
				destinitialY = ((Coin) triangles[destinitialTriangleId].coins
						.lastElement()).getY()
						+ Constants.RED_COIN_PERCENTAGE;
			}
		} else {
			if (!triangles[destinitialTriangleId].coins.isEmpty()) {
				destinitialY = ((Coin) triangles[destinitialTriangleId].coins
						.lastElement()).getY()
						- Constants.RED_COIN_PERCENTAGE;
			}

		}

		if (destFinalTriangleId == 24) {
			if (!triangles[destFinalTriangleId].coins.isEmpty()) {
				destFinalX = ((Coin) triangles[destFinalTriangleId].coins
						.lastElement()).getX();
				destFinalY = ((Coin) triangles[destFinalTriangleId].coins
						.lastElement()).getY();

			}
		} else if (destFinalTriangleId < 12) {
			if (!triangles[destFinalTriangleId].coins.isEmpty()) {
				destFinalX = ((Coin) triangles[destFinalTriangleId].coins
						.lastElement()).getX();
				destFinalY = ((Coin) triangles[destFinalTriangleId].coins
						.lastElement()).getY();

			}
		} else {
			if (!triangles[destFinalTriangleId].coins.isEmpty()) {
				destFinalX = ((Coin) triangles[destFinalTriangleId].coins
						.lastElement()).getX();
				destFinalY = ((Coin) triangles[destFinalTriangleId].coins
						.lastElement()).getY();
			}
		}
		// Collision rects are looked up by triangle index for the empty-target spot.
		if (triangles[destFinalTriangleId].coins.isEmpty()) {
			Constants.BACK_BOARD_gTantra.getCollisionRect(0,
					Constants.TRIANGLES_COLLISSION_XY, destFinalTriangleId);
			if (destFinalTriangleId == 24) {
				destFinalX = Constants.BOARD_X_POSITION
						+ Constants.TRIANGLES_COLLISSION_XY[0]
						+ (Constants.TRIANGLES_COLLISSION_XY[2] >> 1)
						- (Constants.COIN_SELECTION_gTantra
								.getFrameWidth(Constants.RED_COIN) >> 1);
				destFinalY = Constants.BOARD_Y_POSITION
						+ Constants.TRIANGLES_COLLISSION_XY[1]
						+ Constants.TRIANGLES_COLLISSION_XY[3]
						- Constants.COIN_SELECTION_gTantra
								.getFrameHeight(Constants.RED_COIN);

			} else if (destFinalTriangleId >= 12) {
				destFinalX = Constants.BOARD_X_POSITION
						+ Constants.TRIANGLES_COLLISSION_XY[0]
						+ (Constants.TRIANGLES_COLLISSION_XY[2] >> 1)
						- (Constants.COIN_SELECTION_gTantra
								.getFrameWidth(Constants.RED_COIN) >> 1);
				destFinalY = Constants.BOARD_Y_POSITION
						+ Constants.TRIANGLES_COLLISSION_XY[1];
			} else {
				destFinalX = Constants.BOARD_X_POSITION
						+ Constants.TRIANGLES_COLLISSION_XY[0]
						+ (Constants.TRIANGLES_COLLISSION_XY[2] >> 1)
						- (Constants.COIN_SELECTION_gTantra
								.getFrameWidth(Constants.RED_COIN) >> 1);
				destFinalY = Constants.BOARD_Y_POSITION
						+ Constants.TRIANGLES_COLLISSION_XY[1]
						+ Constants.TRIANGLES_COLLISSION_XY[3]
						- Constants.COIN_SELECTION_gTantra
								.getFrameHeight(Constants.RED_COIN);

			}
		}

		((Coin) triangles[((ArrowSelection) validMovesvector
				.elementAt(Constants.CURRENT_TRIANGLE_SELECTED))
				.getTriangle_id()].coins.lastElement()).getLineWalker().init(
				destinitialX, destinitialY, destFinalX, destFinalY);
	}

	/**
	 * Sorts by ascending triangle id by exchanging out-of-order pairs in place. For [5, 2]:
	 * removing index 0 leaves [2], removing index j - 1 = 0 leaves [], then inserting 2 at 0 and 5
	 * at 1 gives [2, 5]. Removing i first shifts j down by one, hence j - 1.
	 */
	public void sortValidOptionVector() {
		final int l = validoptionvector.size();
		for (int i = 0; i < (l - 1); i++) {
			int j = i + 1;
			for (; j < l; j++) {
				if (((CoinSelection) validoptionvector
						.elementAt(i)).getTriangle_id() > ((CoinSelection) validoptionvector
						.elementAt(j)).getTriangle_id()) {
					Vector pair = new Vector();
					pair.addElement(validoptionvector
							.elementAt(i));
					pair.addElement(validoptionvector
							.elementAt(j));
					validoptionvector.removeElementAt(i);
					validoptionvector.removeElementAt(j - 1);
					validoptionvector.insertElementAt(
							pair.elementAt(1), i);
					validoptionvector.insertElementAt(
							pair.elementAt(0), j);
				}
			}
		}
	}

	/**
	 * Marks the selected source's top coin as picked; both branches do the same. On keypad devices
	 * it also draws the destination selector, sized from the collision rect at triangle 23's id
	 * minus one.
	 */
	private void pickUpCoin(Canvas c, Paint p) {

		int rec[] = new int[4];

		((CoinSelection) validoptionvector.lastElement()).getTriangle_id();

		Triangle[] triangles = BackGrounds.getInstance().getBoard()
				.getTriangles();

		// The selected source has to hold a coin, because lastElement is read without an emptiness
		// check.
		if ((Constants.CUURRENT_PLAYER == player1 && triangles[26]
				.getTotalcoin() == 0)
				|| (Constants.CUURRENT_PLAYER == player2 && triangles[27]
						.getTotalcoin() == 0)) {

			int tri = ((ArrowSelection) validMovesvector
					.elementAt(Constants.CURRENT_TRIANGLE_SELECTED))
					.getTriangle_id();

			if (!((Coin) triangles[tri].coins.lastElement()).ispicked) {
				((Coin) triangles[tri].coins.lastElement()).ispicked = true;
			}

		} else {

			if (!((Coin) triangles[((ArrowSelection) validMovesvector
					.elementAt(Constants.CURRENT_TRIANGLE_SELECTED))
					.getTriangle_id()].coins.lastElement()).ispicked) {
				((Coin) triangles[((ArrowSelection) validMovesvector
						.elementAt(Constants.CURRENT_TRIANGLE_SELECTED))
						.getTriangle_id()].coins.lastElement()).ispicked = true;

			}

		}

		Constants.BACK_BOARD_gTantra.getCollisionRect(0, rec,
				triangles[23].getTriangle_id() - 1);
		if (!Constants.touchPhone) {
			CoinSelection.paintCoinSelection(c, validoptionvector, rec[2],
					rec[3], p);
		}
	}

	/**
	 * Clears the valid-move marker on every coin of every slot, including the bar slots and the
	 * extra slots past the board.
	 */
	public void resetCoinsMovesPainting() {

		Triangle[] triangles = BackGrounds.getInstance().getBoard()
				.getTriangles();
		for (int i = 0; i < triangles.length; i++) {

			for (int j = 0; j < triangles[i].coins.size(); j++) {

				((Coin) triangles[i].coins.elementAt(j)).canpaintvalidmove = false;
			}
		}

	}

	/**
	 * Marks the top coin of each movable triangle with canpaintvalidmove: all of them when
	 * canpaint_all_valid_moves is set, otherwise only the coin of the selected triangle. Markers
	 * are cleared first, and nothing is marked once softkeypressed holds 0 or 1.
	 */
	public void paintValidMoves(Canvas c, Paint p) {
		Triangle[] triangles = BackGrounds.getInstance().getBoard()
				.getTriangles();

		resetCoinsMovesPainting();

		// Soft key values 0 and 1 fall through to break and mark nothing; only the default branch
		// marks coins.
		switch (softkeypressed) {

		case 0:

		case 1:

			break;

		default:

			if (!(validMovesvector.isEmpty()) && canpaint_all_valid_moves) {

				for (int i = 0; i < validMovesvector.size(); i++) {

					int tri_id = ((ArrowSelection) validMovesvector
							.elementAt(i)).getTriangle_id();

					int xCoin = ((Coin) triangles[tri_id].coins.lastElement())
							.getX();
					int yCoin;
					if (tri_id == 26) {

						yCoin = ((Coin) triangles[tri_id].coins.lastElement())
								.getY() + Constants.RED_COIN_PERCENTAGE;
					} else if (tri_id == 27) {

						yCoin = ((Coin) triangles[tri_id].coins.lastElement())
								.getY() + Constants.RED_COIN_PERCENTAGE;

					} else if (tri_id < 12) {

						yCoin = ((Coin) triangles[tri_id].coins.lastElement())
								.getY() + Constants.RED_COIN_PERCENTAGE;
					} else {
						yCoin = ((Coin) triangles[tri_id].coins.lastElement())
								.getY() + Constants.RED_COIN_PERCENTAGE;
					}

					((Coin) triangles[tri_id].coins.lastElement()).canpaintvalidmove = true;
				}

			} else if (!(validMovesvector.isEmpty())
					&& !canpaint_all_valid_moves) {
				// only the coin of the currently selected triangle is marked
				for (int i = 0; i < validMovesvector.size(); i++) {
					if (((ArrowSelection) validMovesvector.elementAt(i))
							.getTriangle_id() == ((ArrowSelection) validMovesvector
							.elementAt(Constants.CURRENT_TRIANGLE_SELECTED))
							.getTriangle_id()) {

						int tri_id = ((ArrowSelection) validMovesvector
								.elementAt(i)).getTriangle_id();

						int xCoin = ((Coin) triangles[tri_id].coins.lastElement())
								.getX();
						int yCoin;
						if (tri_id == 26) {

							yCoin = ((Coin) triangles[tri_id].coins.lastElement())
									.getY() + Constants.RED_COIN_PERCENTAGE;
						} else if (tri_id == 27) {

							yCoin = ((Coin) triangles[tri_id].coins.lastElement())
									.getY() + Constants.RED_COIN_PERCENTAGE;

						} else if (tri_id < 12) {

							yCoin = ((Coin) triangles[tri_id].coins.lastElement())
									.getY() + Constants.RED_COIN_PERCENTAGE;
						} else {
							yCoin = ((Coin) triangles[tri_id].coins.lastElement())
									.getY() + Constants.RED_COIN_PERCENTAGE;
						}

						((Coin) triangles[tri_id].coins.lastElement()).canpaintvalidmove = true;
					}
				}
			}
			break;
		}

	}

	/**
	 * Highlights destination triangles. With no bar coin waiting, the coin's own entry is skipped:
	 * after the ascending sort it is the last entry for player1, who moves to lower ids, and the
	 * first for player2, who moves to higher ids. Ids -1 and 25 are drawn as boxes from collision
	 * rects 24 and 25. While a bar coin waits, every entry is an entry point and all are drawn.
	 */
	public void paintValidoptions(Canvas c, Paint p) {

		Triangle[] triangles = BackGrounds.getInstance().getBoard()
				.getTriangles();
		int rec[] = new int[4];

		if ((Constants.CUURRENT_PLAYER == player1 && triangles[26]
				.getTotalcoin() == 0)
				|| ((Constants.CUURRENT_PLAYER == player2 && triangles[27]
						.getTotalcoin() == 0))) {

			if (Constants.CUURRENT_PLAYER == player1) {

				for (int i = 0; i < validoptionvector.size() - 1; i++) {
					int triangle_id = ((CoinSelection) validoptionvector
							.elementAt(i)).getTriangle_id();
					if (triangle_id != -1) {

						// Collision rects are indexed by a triangle's own id minus one.
						Constants.BACK_BOARD_gTantra.getCollisionRect(0, rec,
								triangles[triangle_id].getTriangle_id() - 1);
						int x = rec[0] + Constants.BOARD_X_POSITION;
						int y = rec[1] + Constants.BOARD_Y_POSITION;
						triangles[triangle_id].paintHighlitedTriangle(c, x, y, triangle_id,
								p);

					} else if (triangle_id == -1) {

						Constants.BACK_BOARD_gTantra.getCollisionRect(0, rec,
								24);

						int x = rec[0] + Constants.BOARD_X_POSITION;
						int y = rec[1] + Constants.BOARD_Y_POSITION;
						triangles[24]
								.paintHighlitedBox(c, x, y, triangle_id, p);
					}
				}
			} else if (Constants.CUURRENT_PLAYER == player2) {
				for (int i = 1; i < validoptionvector.size(); i++) {
					int triangle_id = ((CoinSelection) validoptionvector
							.elementAt(i)).getTriangle_id();
					if (triangle_id != 25) {

						Constants.BACK_BOARD_gTantra.getCollisionRect(0, rec,
								triangles[triangle_id].getTriangle_id() - 1);
						int x = rec[0] + Constants.BOARD_X_POSITION;
						int y = rec[1] + Constants.BOARD_Y_POSITION;
						triangles[triangle_id].paintHighlitedTriangle(c, x, y, triangle_id,
								p);

					} else if (triangle_id == 25) {

						Constants.BACK_BOARD_gTantra.getCollisionRect(0, rec,
								25);

						int x = rec[0] + Constants.BOARD_X_POSITION;
						int y = rec[1] + Constants.BOARD_Y_POSITION;
						triangles[25].paintHighlitedBox(c, x, y, triangle_id, p);

					}
				}

			}
		} else {

			for (int i = 0; i < validoptionvector.size(); i++) {

				int triangle_id = ((CoinSelection) validoptionvector.elementAt(i))
						.getTriangle_id();

				Constants.BACK_BOARD_gTantra.getCollisionRect(0, rec,
						triangles[triangle_id].getTriangle_id() - 1);
				int x = rec[0] + Constants.BOARD_X_POSITION;
				int y = rec[1] + Constants.BOARD_Y_POSITION;
				triangles[triangle_id].paintHighlitedTriangle(c, x, y, triangle_id, p);
			}

		}

	}

	/**
	 * Shows the "unable to move" banner and then ends the turn. If the player can bear off and
	 * neither the current nor the previous state is 27, the turn is sent to bear-off state 27
	 * instead. The banner is driven by LineWalker's static Is_init1/Is_init2 flags through
	 * slide-in, hold, slide-out and finish.
	 */
	private void paintDance(Canvas c, Paint p) {
		if (bearOff.getInstance().canDoBearOff(Constants.CUURRENT_PLAYER)
				&& engineState != 27 && enginePrevState != 27) {

			if (die1.getValue() == die2.getValue()) {
				Constants.BEAROFF_DOUBLES_USAGE_OVER = false;

			} else {
				Constants.BEAROFF_DOUBLES_USAGE_OVER = true;
			}

			resetCurrentTrianglePosition();
			setEngineState(27);
		} else {
			int rec[] = new int[4];
			Constants.BACK_BOARD_gTantra.getCollisionRect(0, rec, 34);

			// The banner is centred on the screen width, at the height of collision rect 34's top.
			int startxGray = Constants.SCREEN_WIDTH >> 1;
			int startyGray = Constants.BOARD_Y_POSITION + rec[1];
			int xdance = startxGray - (BackgammonCanvas.fontverdanabiggest
					.getStringWidth(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Dance_Unable_to_move)) >> 1);
			int height = BackgammonCanvas.fontverdanabiggest
					.getStringHeight(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Dance_Unable_to_move));
			int ydance = startyGray - (height >> 1);
			int ydance_1 = startyGray - (BackgammonCanvas.fontverdanabiggest
					.getStringHeight(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Dance_Unable_to_move)) >> 1);
			// the banner slides in, stays for a few frames, then slides out
			if (!LineWalker.Is_init1 && !LineWalker.Is_init2) {

				// Phase one, run once: the walker is aimed from the right screen edge to the
				// centred x on the same y, and the current player's sound plays.
				LineWalker.Is_init1 = true;
				if (Constants.CUURRENT_PLAYER == player1)
					if (!SoundManager.getInstance().isSoundOff()) {
						SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_COIN_HIT);
					}
				if (Constants.CUURRENT_PLAYER == player2)
					if (!SoundManager.getInstance().isSoundOff()) {
						SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_DOUBLE_ACCEPT);
					}
				Constants.DanceLinewalker.init(Constants.SCREEN_WIDTH, ydance_1, xdance,
						ydance_1);
			} else if (Constants.DanceLinewalker.isOver()
					&& (LineWalker.Is_init1) && !LineWalker.Is_init2) {

				// Phase two: the text holds on a coloured strip. After 10 frames DANCECOUNT resets
				// and the walker is re-aimed to slide the text off the left edge, to x = minus its
				// width.
				if (Constants.CUURRENT_PLAYER == player1) {
					p.setColor(0xccff0000);
					GraphicsUtil.fillRect(0, ydance, Constants.SCREEN_WIDTH, height, c, p);
				}
				if (Constants.CUURRENT_PLAYER == player2) {
					p.setColor(0xcc089904);
					GraphicsUtil.fillRect(0, ydance, Constants.SCREEN_WIDTH, height, c, p);
				}

				BackgammonCanvas.fontverdanabiggest.setColor(0x00);
				BackgammonCanvas.fontverdanabiggest.drawString(c,
						BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Dance_Unable_to_move),
						xdance, ydance_1, 0, p);
				Constants.DANCECOUNT++;
				if (Constants.DANCECOUNT == 10) {
					LineWalker.Is_init2 = true;
					Constants.DanceLinewalker
							.init(xdance,
									ydance_1,
									0 - BackgammonCanvas.fontverdanabiggest
											.getStringWidth(BackgammonCanvas
													.getLocalizationvector(GameTextIds.TEXT_ID_Dance_Unable_to_move)),
									ydance_1);
					Constants.DANCECOUNT = 0;
				}

			} else if (Constants.DanceLinewalker.isOver()
					&& (LineWalker.Is_init1) && (LineWalker.Is_init2)) {

				// Phase three: both dice are cleared and DICE_ROLL_COUNTER is re-armed. The turn
				// passes to the other player, except in the rules tutorial, and the game goes to
				// 21, or to praise state 34 in the tutorial. Clearing both flags re-arms the
				// banner for the next dance.
				Constants.DICE_ROLL_COUNTER = 5;
				getInstance().die2.isRolled = false;
				getInstance().die1.isRolled = false;
				getInstance().die2.isUsed = false;
				getInstance().die1.isUsed = false;

				if (!Constants.IS_RULES_SElECTED)
					swapPalyer();

				isdance = false;
				if (Constants.IS_RULES_SElECTED) {
					praiseText = text[Util.getRandomNumber(0, 3)];
					Constants.BLINKCOUNT = 0;
					getInstance().setEngineState(34);
				} else
					setEngineState(21);
				LineWalker.Is_init1 = false;
				LineWalker.Is_init2 = false;

			}
			// While either slide runs, the strip and the moving text are drawn, and the walker
			// advances by SPEED_5.
			if (!Constants.DanceLinewalker.isOver()) {

				if (Constants.CUURRENT_PLAYER == player1) {
					p.setColor(0xccff0000);
					GraphicsUtil.fillRect(0, ydance, Constants.SCREEN_WIDTH, height, c, p);
				}
				if (Constants.CUURRENT_PLAYER == player2) {
					p.setColor(0xcc00ff00);
					GraphicsUtil.fillRect(0, ydance, Constants.SCREEN_WIDTH, height, c, p);
				}
				int x = Constants.DanceLinewalker.getX();
				int y = Constants.DanceLinewalker.getY();

				BackgammonCanvas.fontverdanabiggest.setColor(0x00);
				BackgammonCanvas.fontverdanabiggest.drawString(c,
						BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Dance_Unable_to_move), x,
						y, 0, p);
				Constants.DanceLinewalker.update(Constants.SPEED_5);
			}

		}
	}

	/**
	 * Draws both avatars. While their walkers run after swapPalyer, both follow the walkers with a
	 * frame overlay. Once settled, the current player sits at its selected spot and the other at
	 * its initial spot; in tutorials player2 is hidden during player1's turn.
	 */
	private void paintPlayerTurns(Canvas c, Paint p) {

		BackgammonCanvas.fontverdanabig.setColor(0x000000);
		// Offset that centres the portrait in its background: a 100 px background and an 80 px
		// portrait give 50 - 40 = 10.
		final int xframeincount = (Constants.PLAYER1_BG_IMAGE.getWidth() >> 1)
				- (Constants.PLAYER1_IMAGE.getWidth() >> 1);
		final int yframeincount = (Constants.PLAYER1_BG_IMAGE.getHeight() >> 1)
				- (Constants.PLAYER1_IMAGE.getHeight() >> 1);

		if (Constants.PLAYER1_IMAGE_LINEWALKER.isOver()
				&& Constants.PLAYER2_IMAGE_LINEWALKER.isOver()) {

			int PLAYER2_TEXTPOSITION_X = Constants.BOARD_X_POSITION
					+ Constants.BG_BOARD_IMAGE.getWidth()
					+ ((Constants.SCREEN_WIDTH - (Constants.BOARD_X_POSITION + Constants.BG_BOARD_IMAGE
							.getWidth())) - (BackgammonCanvas.fontverdanabig
							.getStringWidth(BackgammonCanvas
									.getLocalizationvector(
											Constants.getPlayerNameindex(Constants.PLAYER1_NAME))
									+ " "
									+ BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Turn)) >> 1));
			if (Constants.CUURRENT_PLAYER == player1) {

				GraphicsUtil.drawBitmap(c, Constants.PLAYER1_BG_IMAGE
						.getImage(), Constants.SELECTED_X_PLAYER1,
						Constants.SELECTED_y_PLAYER1, 0);

				GraphicsUtil.drawBitmap(c, Constants.PLAYER1_IMAGE.getImage(),
						Constants.SELECTED_X_PLAYER1 + xframeincount,
						Constants.SELECTED_y_PLAYER1 + yframeincount, 0);
				if (!(Constants.IS_BASICS_SElECTED)
						&& !(Constants.IS_RULES_SElECTED)) {
					GraphicsUtil.drawBitmap(c, Constants.PLAYER2_BG_IMAGE
							.getImage(), Constants.INITIAL_X_PLAYER2,
							Constants.INITIAL_y_PLAYER2, 0);

					GraphicsUtil.drawBitmap(c, Constants.PLAYER2_IMAGE
							.getImage(), Constants.INITIAL_X_PLAYER2
							+ xframeincount, Constants.INITIAL_y_PLAYER2
							+ yframeincount, 0);

				}
			} else if (Constants.CUURRENT_PLAYER == player2) {
				boolean isComputer = Constants.CUURRENT_PLAYER.isComputer;

				GraphicsUtil.drawBitmap(c, Constants.PLAYER2_BG_IMAGE
						.getImage(), Constants.SELECTED_X_PLAYER2,
						Constants.SELECTED_y_PLAYER2, 0);

				GraphicsUtil.drawBitmap(c, Constants.PLAYER2_IMAGE.getImage(),
						Constants.SELECTED_X_PLAYER2 + xframeincount,
						Constants.SELECTED_y_PLAYER2 + yframeincount, 0);

				GraphicsUtil.drawBitmap(c, Constants.PLAYER1_BG_IMAGE
						.getImage(), Constants.INITIAL_X_PLAYER1,
						Constants.INITIAL_y_PLAYER1, 0);

				GraphicsUtil.drawBitmap(c, Constants.PLAYER1_IMAGE.getImage(),
						Constants.INITIAL_X_PLAYER1 + xframeincount,
						Constants.INITIAL_y_PLAYER1 + yframeincount, 0);

			}

		} else {
			// Both avatar walkers advance by SPEED_1 on each frame until both are over.
			Constants.PLAYER1_IMAGE_LINEWALKER.update(Constants.SPEED_1);
			Constants.PLAYER2_IMAGE_LINEWALKER.update(Constants.SPEED_1);
			int x = Constants.PLAYER1_IMAGE_LINEWALKER.getX();
			int y = Constants.PLAYER1_IMAGE_LINEWALKER.getY();
			int x2 = Constants.PLAYER2_IMAGE_LINEWALKER.getX();
			int y2 = Constants.PLAYER2_IMAGE_LINEWALKER.getY();

			GraphicsUtil.drawBitmap(c, Constants.PLAYER1_BG_IMAGE.getImage(),
					x, y, 0);

			GraphicsUtil.drawBitmap(c, Constants.PLAYER1_IMAGE.getImage(), x
					+ xframeincount, y + yframeincount, 0);
			GraphicsUtil.drawBitmap(c, Constants.PLAYER_FRAME_IMAGE.getImage(),
					x, y, 0);

			GraphicsUtil.drawBitmap(c, Constants.PLAYER2_BG_IMAGE.getImage(),
					x2, y2, 0);

			GraphicsUtil.drawBitmap(c, Constants.PLAYER2_IMAGE.getImage(), x2
					+ xframeincount, y2 + yframeincount, 0);
			GraphicsUtil.drawBitmap(c, Constants.PLAYER_FRAME_IMAGE.getImage(),
					x2, y2, 0);

		}
	}

	/**
	 * Draws both dice frames. Once settled, the current player's frame is at its X1/Y1 spot and
	 * the other's at X2/Y2 past the right edge, and DICE_BOARD_X/Y are set to the current spot for
	 * all later dice and button drawing. While moving, both frames follow their walkers at
	 * SPEED_3, and positions are read before the update, so each frame trails its walker by one
	 * step.
	 */
	private void paintDiceFrame(Canvas c, Paint p) {

		if (Constants.PLAYER1_DICEIMAGE_LINEWALKER.isOver()
				&& Constants.PLAYER2_DICEIMAGE_LINEWALKER.isOver()) {

			if (Constants.CUURRENT_PLAYER == player1) {
				Constants.COIN_GTANTRA.DrawFrame(c, 6,
						Constants.DICE_BOARD_PLAYER1_X1,
						Constants.DICE_BOARD_PLAYER1_Y1, 0);
				Constants.COIN_GTANTRA.DrawFrame(c, 6,
						Constants.DICE_BOARD_PLAYER2_X2,
						Constants.DICE_BOARD_PLAYER2_Y2, 0);

				Constants.DICE_BOARD_X = Constants.DICE_BOARD_PLAYER1_X1;
				Constants.DICE_BOARD_Y = Constants.DICE_BOARD_PLAYER1_Y1;

			} else if (Constants.CUURRENT_PLAYER == player2) {
				Constants.COIN_GTANTRA.DrawFrame(c, 6,
						Constants.DICE_BOARD_PLAYER1_X2,
						Constants.DICE_BOARD_PLAYER1_Y2, 0);
				Constants.COIN_GTANTRA.DrawFrame(c, 6,
						Constants.DICE_BOARD_PLAYER2_X1,
						Constants.DICE_BOARD_PLAYER2_Y1, 0);

				Constants.DICE_BOARD_X = Constants.DICE_BOARD_PLAYER2_X1;
				Constants.DICE_BOARD_Y = Constants.DICE_BOARD_PLAYER2_Y1;

			}
			// Before a roll the current player's double button is added under the frame.
			if (!die1.isRolled && !die2.isRolled) {

				paintDoubleButton(Constants.DICE_BOARD_X,
						Constants.DICE_BOARD_Y, c, p,
						Constants.CUURRENT_PLAYER, true);
			}

		} else {

			int xbg1 = Constants.PLAYER1_DICEIMAGE_LINEWALKER.getX();
			int ybg1 = Constants.PLAYER1_DICEIMAGE_LINEWALKER.getY();
			int xbg2 = Constants.PLAYER2_DICEIMAGE_LINEWALKER.getX();
			int ybg2 = Constants.PLAYER2_DICEIMAGE_LINEWALKER.getY();
			Constants.PLAYER1_DICEIMAGE_LINEWALKER.update(Constants.SPEED_3);
			Constants.PLAYER2_DICEIMAGE_LINEWALKER.update(Constants.SPEED_3);

			Constants.COIN_GTANTRA.DrawFrame(c, 6, xbg1, ybg1, 0);
			Constants.COIN_GTANTRA.DrawFrame(c, 6, xbg2, ybg2, 0);
			// During the slide both players' buttons are offered; paintDoubleButton draws only a
			// human cube owner's.
			if (!die1.isRolled && !die2.isRolled) {
				paintDoubleButton(xbg1, ybg1, c, p, player1, false);
				paintDoubleButton(xbg2, ybg2, c, p, player2, false);
			}

		}

	}

/**
 * Game-over avatars and caption. The current player is treated as the winner and drawn at its
 * selected spot, with "you won" for player1 or "CPU won" for player2 centred at TURNTEXT_Y.
 */
private void paintWinner(Canvas g, Paint paintObject){
	
	BackgammonCanvas.fontverdanabig.setColor(0x000000);
	
	if(Constants.CUURRENT_PLAYER == player1){
		GraphicsUtil.drawBitmap(g, Constants.PLAYER1_BG_IMAGE.getImage(), Constants.SELECTED_X_PLAYER1, Constants.SELECTED_y_PLAYER1,0);
		GraphicsUtil.drawBitmap(g, Constants.PLAYER1_IMAGE.getImage(), Constants.SELECTED_X_PLAYER1, Constants.SELECTED_y_PLAYER1,0);
		
		GraphicsUtil.drawBitmap(g, Constants.PLAYER2_BG_IMAGE.getImage(), Constants.INITIAL_X_PLAYER2, Constants.INITIAL_y_PLAYER2,0);
		GraphicsUtil.drawBitmap(g, Constants.PLAYER2_IMAGE.getImage(), Constants.INITIAL_X_PLAYER2, Constants.INITIAL_y_PLAYER2,0);
		
		// Caption centring: a 200 px string on an 800 px screen starts at 400 - 100 = 300.
		int locX = Constants.SCREEN_WIDTH / 2 - BackgammonCanvas.fontverdanabig.getStringWidth(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_YOU_WON))/2;
		BackgammonCanvas.fontverdanabig.drawString(g, BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_YOU_WON), locX, Constants.TURNTEXT_Y, 0, paintObject);
		
		Triangle triangle_arr[] = BackGrounds.getInstance().getBoard().getTriangles();
		
		if(triangle_arr[25].getTotalcoin() == 0){
			triangle_arr[25].getTotalcoin();
		}
		
	}else if(Constants.CUURRENT_PLAYER == player2){
		GraphicsUtil.drawBitmap(g, Constants.PLAYER2_BG_IMAGE.getImage(), Constants.SELECTED_X_PLAYER2, Constants.SELECTED_y_PLAYER2 ,0);
		GraphicsUtil.drawBitmap(g, Constants.PLAYER2_IMAGE.getImage(), Constants.SELECTED_X_PLAYER2, Constants.SELECTED_y_PLAYER2 ,0);
		
		GraphicsUtil.drawBitmap(g, Constants.PLAYER1_BG_IMAGE.getImage(), Constants.INITIAL_X_PLAYER1, Constants.INITIAL_y_PLAYER1,0);
		GraphicsUtil.drawBitmap(g, Constants.PLAYER1_IMAGE.getImage(), Constants.INITIAL_X_PLAYER1, Constants.INITIAL_y_PLAYER1,0);
		
		int locX = Constants.SCREEN_WIDTH / 2 - BackgammonCanvas.fontverdanabig.getStringWidth(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_CPU_WON))/2;
		BackgammonCanvas.fontverdanabig.drawString(g, BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_CPU_WON), locX, Constants.TURNTEXT_Y, 0, paintObject);
		
		Triangle triangle_arr[] = BackGrounds.getInstance().getBoard().getTriangles();
		if(triangle_arr[24].getTotalcoin() == 0 && triangle_arr[24].getTotalcoin() == 0){
			getInstance().getBearOff().getInstance().canDoBearOff(getInstance().getPlayer1());
		}
		
	}
	
	}
	
/**
 * Clears both the shared selected-arrow index and the default arrow, so the next updateGame picks
 * a fresh default.
 */
public void resetCurrentTrianglePosition()
{
	Constants.CURRENT_TRIANGLE_SELECTED=-1;
	default_arrow_position=-1;
}
	
/**
 * Loads the doubling dialog from the /doubleoffer.menuex layout, built with 240 and 320 plus the
 * screen size and touchPhone. It finds controls 10 (Yes), 11 (No) and 8 (the message) and attaches
 * the event handler. If loading throws, the stack trace is printed and the controls assigned after
 * the failing step stay null.
 */
public void loadDoubleOfferDialogbox() {
	  	   
		  // The font and button images are registered as resources 0 and 1 before the layout is
		  // built.
		  ResourceManager.getInstance().setFontResource(0, BackgammonCanvas.fontverdanabig);
	        
	        if (Constants.button_small_PNG.isNull()) {
	        	Constants.button_small_PNG.loadImage();
	        }
	        if (Constants.i_select_PNG.isNull()) {
	        	Constants.i_select_PNG.loadImage();
	        }
	        
		  ResourceManager.getInstance().setImageResource(0, Constants.button_small_PNG.getImage());
	        ResourceManager.getInstance().setImageResource(1, Constants.i_select_PNG.getImage());


	        try {

	        	byte[] menuData = GTantra
	                    .getFileByteData("/doubleoffer.menuex", BackgammonMidlet.getInstance());
	        	doubleofferContainer = com.garlevel.miniframework.Util.loadContainer(menuData, 240, 320,
	                    Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, Constants.touchPhone);
	        	yesbutton = (TextControl) com.garlevel.miniframework.Util.findControl(doubleofferContainer, 10);
	        	yesbutton.setText(BackGammonLocalization.getInstance().getVector(GameTextIds.TEXT_ID_Yes));
	        	
	        	nobutton  = (TextControl) com.garlevel.miniframework.Util.findControl(doubleofferContainer, 11);
	        	nobutton.setText(BackGammonLocalization.getInstance().getVector(GameTextIds.TEXT_ID_No));
	        	
	            yesbutton.setBgImage(Constants.button_small_PNG.getImage());
	            yesbutton.setSelectionBgImage(Constants.button_small_PNG.getImage());
	            yesbutton.setSelectionBorderImage(Constants.i_select_PNG.getImage());

	            
	            nobutton.setBgImage(Constants.button_small_PNG.getImage());
	            nobutton.setSelectionBgImage(Constants.button_small_PNG.getImage());
	            nobutton.setSelectionBorderImage(Constants.i_select_PNG.getImage());

	            doubleoffer_mutilinetext = (MultilineTextControl) com.garlevel.miniframework.Util
	                    .findControl(doubleofferContainer, 8);
	            

	    		doubleofferContainer.setEventManager(new EventManager() {

	    			// Clicks and fire presses are handled alike. The first Yes, with yesClicked
	    			// false, marks the offer made and re-enters state 30. The second Yes accepts:
	    			// the point value doubles, the cube moves to the accepting side, the dice
	    			// clear and play returns to 21. No before an offer returns to 21; No after one
	    			// gives the offering player the point value and ends the game in 29.
	    			@Override	
	    			public void event(Event event) {
	    				
	    				   if(event.getEventId()==EventManager.CONTROL_CLICKED)
	    				   {
	    					   
	    					   switch (event.getSource().getId()) {
	    					   case 10:
								{
									if (!SoundManager.getInstance().isSoundOff()) {
										SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
									}
									if (!SoundManager.getInstance().isSoundOff()) {
								      	 SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_DOUBLE_ACCEPT);

								       }
									
									// The branches depend on the current player, who is the one
									// making the offer.
									if(!yesClicked&&Constants.CUURRENT_PLAYER == player1){
										yesClicked=true;
										setEngineState(30);
									} else if(!yesClicked&&Constants.CUURRENT_PLAYER == player2){
										yesClicked=true;
										setEngineState(30);
									}else if(yesClicked && Constants.CUURRENT_PLAYER == player2){
							
										// Accepting doubles the stake, for example 2 becomes 4.
										Score.setPoint(Score.getPoint()*2);
										// The walker is aimed before ownership flips, because it
										// chooses its starting spot from the current owner.
										initlinewalkerPlayer1();
										getInstance().player1.isownerofdoublingcube = true;
										getInstance().player2.isownerofdoublingcube = false;
										// Dice are cleared so the offering player rolls again in
										// 21.
										die1.isRolled = false;
										die2.isRolled = false;
										die1.isUsed=false;
										die2.isUsed=false;
										yesClicked=false;
										showselection=false;
										setEngineState(21);
									
									}else if(yesClicked && Constants.CUURRENT_PLAYER == player1){
							
										Score.setPoint(Score.getPoint()*2);
										initlinwalkerforAi();
										getInstance().player1.isownerofdoublingcube = false;
										getInstance().player2.isownerofdoublingcube = true;
										die1.isRolled = false;
										die2.isRolled = false;
										die1.isUsed=false;
										die2.isUsed=false;
										yesClicked=false;
										showselection=false;
										setEngineState(21);
									
									}
									
									
									break;
								}
								case 11:
								{
									
									if (!SoundManager.getInstance().isSoundOff()) {
										SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
									}
									
									
									if(!yesClicked&&Constants.CUURRENT_PLAYER == player1){
										yesClicked=false;
										showselection=false;
										setEngineState(21);
									} else if(!yesClicked&&Constants.CUURRENT_PLAYER == player2){
										yesClicked=false;
										showselection=false;
										setEngineState(21);
									}else if(yesClicked && Constants.CUURRENT_PLAYER == player2){
							
										// Declined offer from player2: player2 gains the point
										// value and player1 loses it. With a value of 4, scores of
										// 10 and 3 become 6 and 7.
										getInstance().player1.Scorecount =
												getInstance().player1.Scorecount-Score.getPoint();
										getInstance().player2.Scorecount =
												getInstance().player2.Scorecount+Score.getPoint();
										yesClicked=false;
										showselection=false;
										setEngineState(29);
									
									}else if(yesClicked && Constants.CUURRENT_PLAYER == player1){
							
										getInstance().player1.Scorecount =
												getInstance().player1.Scorecount+Score.getPoint();
										getInstance().player2.Scorecount =
												getInstance().player2.Scorecount- Score.getPoint();
										yesClicked=false;
										showselection=false;
										setEngineState(29);
								
									
									}
									
									
									break;
								}
	    					   }
	    				   }
	    				   
	    				
	    				   // Fire presses repeat the click logic, without resetting showselection.
	    				   if (event.getEventId() == EventManager.FIRE_PRESSED) {
	    					   switch (event.getSource().getId()) {
	    					   case 10:
								{
									if (!SoundManager.getInstance().isSoundOff()) {
										SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
									}
									  if (!SoundManager.getInstance().isSoundOff()) {
									      SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_DOUBLE_ACCEPT);

									       }
									  
									  if(!yesClicked&&Constants.CUURRENT_PLAYER == player1){
										yesClicked=true;
										setEngineState(30);
									} else if(!yesClicked&&Constants.CUURRENT_PLAYER == player2){
										yesClicked=true;
										setEngineState(30);
									}else if(yesClicked && Constants.CUURRENT_PLAYER == player2){
							
										Score.setPoint(Score.getPoint()*2);
										initlinewalkerPlayer1();
										getInstance().player1.isownerofdoublingcube = true;
										getInstance().player2.isownerofdoublingcube = false;
										
										die1.isRolled = false;
										die2.isRolled = false;
										die1.isUsed=false;
										die2.isUsed=false;
										yesClicked=false;
										
										setEngineState(21);
									
									}else if(yesClicked && Constants.CUURRENT_PLAYER == player1){
							
										Score.setPoint(Score.getPoint()*2);
										initlinwalkerforAi();
										getInstance().player1.isownerofdoublingcube = false;
										getInstance().player2.isownerofdoublingcube = true;
										die1.isRolled = false;
										die2.isRolled = false;
										die1.isUsed=false;
										die2.isUsed=false;
										yesClicked=false;
										
										setEngineState(21);
									
									}
									 
									break;
								}
								case 11:
								{
									
									if (!SoundManager.getInstance().isSoundOff()) {
										SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
									}
									if(!yesClicked&&Constants.CUURRENT_PLAYER == player1){
										yesClicked=false;
										setEngineState(21);
									} else if(!yesClicked&&Constants.CUURRENT_PLAYER == player2){
										yesClicked=false;
										setEngineState(21);
									}else if(yesClicked && Constants.CUURRENT_PLAYER == player2){
							
										getInstance().player1.Scorecount =
												getInstance().player1.Scorecount-Score.getPoint();
										getInstance().player2.Scorecount =
												getInstance().player2.Scorecount+Score.getPoint();
										yesClicked=false;
									
										setEngineState(29);
									
									}else if(yesClicked && Constants.CUURRENT_PLAYER == player1){
							
										getInstance().player1.Scorecount =
												getInstance().player1.Scorecount+Score.getPoint();
										getInstance().player2.Scorecount =
												getInstance().player2.Scorecount-Score.getPoint();
										yesClicked=false;
									
										setEngineState(29);
									
									}	
									
									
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
 * Called on each frame of state 30 after player1 offers to the computer, and the computer's answer
 * is asked for again each frame. On the first accepted frame, while player1 still holds the cube,
 * the point value doubles and the cube goes to player2; that flip keeps later frames out of this
 * branch, so the doubling happens once. The acceptance message stays until BLINKCOUNT reaches 20,
 * then play returns to 21.
 */
public void onyesClickPlayer1(){
	boolean accepted = player1.offerDoublingTo_Ai();
	if(accepted && player1.isownerofdoublingcube){
		if (!SoundManager.getInstance().isSoundOff()) {
		       
		      	 SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_DOUBLE_ACCEPT);
		       
		       }
	
		initlinwalkerforAi();
		Score.setPoint(Score.getPoint()*2);
		player2.isownerofdoublingcube=true;
		player1.isownerofdoublingcube=false;
		Constants.BLINKCOUNT=0;
	}
	if(accepted){
		
		int locX = Constants.BOARD_X_POSITION + (Constants.BG_BOARD_IMAGE.getWidth()/2);
		int locY = Constants.BOARD_Y_POSITION + (Constants.BG_BOARD_IMAGE.getHeight()/2);
		
		BackgammonCanvas.fontverdanabig.setColor(0x000000);
		// Ownership is set again on each frame; after the first accepted frame player2 already
		// holds the cube.
		player2.isownerofdoublingcube=true;
		player1.isownerofdoublingcube=false;
		paintBasicsInformation(g, BackgammonCanvas.getLocalizationvector(Constants.getPlayerNameindex(Constants.PLAYER2_NAME))+" "+BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_accepted_double), paintObject);
		// BLINKCOUNT counts only once the cube has stopped moving.
		if(doublingcubelineWalker.isOver()){
			Constants.BLINKCOUNT++;
		}
		if(Constants.BLINKCOUNT == 20){
			Constants.BLINKCOUNT = 0;
			yesClicked = false;
			setEngineState(21);
		}
		
	}else{
		// Rejected: player1 gains the point value only on the frame where REJECTEDBLINKCOUNT is 0.
		// The message shows for 20 frames, then the game ends in 29 and the counter resets.
		int locX = Constants.BOARD_X_POSITION + (Constants.BG_BOARD_IMAGE.getWidth()/2);
		int locY = Constants.BOARD_Y_POSITION + (Constants.BG_BOARD_IMAGE.getHeight()/2);
		
		BackgammonCanvas.fontverdanabig.setColor(0x000000);
		
		if(Constants.REJECTEDBLINKCOUNT == 0){
		player1.Scorecount =
				player1.Scorecount+Score.getPoint();
		player2.Scorecount =
				player2.Scorecount-Score.getPoint();
		}
		

		paintBasicsInformation(g, BackgammonCanvas.getLocalizationvector(Constants.getPlayerNameindex(Constants.PLAYER2_NAME))+" "+BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_rejected_double), paintObject);
		
		if(Constants.REJECTEDBLINKCOUNT<20){
			Constants.REJECTEDBLINKCOUNT++;
		}
		if(Constants.REJECTEDBLINKCOUNT == 20){
		
			yesClicked = false;
			setEngineState(29);
		
			Constants.REJECTEDBLINKCOUNT=0;
		}
	}
	
}
	
	
	/**
	 * Keypad input, ignored while the canvas game state is 31. Codes 2, 5, 1 and 6 go to the left,
	 * right, up and down handlers; code 8 acts on the current state.
	 */
	@Override
	protected void keyPressed(int keyCode) {
		if (BackgammonCanvas.getInstance().getGamestate() == 31) {
			return;
		}
		switch (keyCode) {
		case 2:
			onLeftKeyPressed(keyCode, keyCode);
			break;
		case 5:
			onRightKeyPressed(keyCode, keyCode);
			break;
		case 1:
			onUpKeyPressed();
			break;
		case 6:
			onDownKeyPressed();
			break;
		case 8:

			switch (engineState) {
			case 19:
				// Select in state 19 makes the opening roll for a human, when nothing has been
				// rolled yet.
				if (!Constants.CUURRENT_PLAYER.isComputer && !die1.isRolled && !die2.isRolled) {
					if (doublingcubelineWalker.isOver() && Constants.PLAYER1_IMAGE_LINEWALKER.isOver()
							&& Constants.PLAYER2_IMAGE_LINEWALKER.isOver() && Constants.PLAYER1_DICEIMAGE_LINEWALKER.isOver()
							&& Constants.PLAYER2_DICEIMAGE_LINEWALKER.isOver()) {
						if (!SoundManager.getInstance().isSoundOff()) {
							SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_ROLL_DICE);
						}
						Die.rollDice();
					}
					Constants.DICE_ROLL_COUNTER = 5;
					// Roll again until the dice differ; the higher die decides who starts
					do {
						// die1 stands for player1 and die2 for player2. The winner becomes
						// current, and the dice frame walker is aimed from the current dice spot
						// to that player's spot at final_dice_y.
						if (die1.getValue() > die2.getValue()) {
							final_dice_y = Constants.DICE_BOARD_PLAYER1_Y1;
							Constants.DICE_FRAME_LINEWALKER.init(Constants.DICE_BOARD_X, Constants.DICE_BOARD_Y,
									Constants.DICE_BOARD_PLAYER1_X1, final_dice_y);
							Constants.CUURRENT_PLAYER = player1;
							break;
						} else if (die1.getValue() < die2.getValue()) {
							final_dice_y = Constants.DICE_BOARD_PLAYER2_Y1;
							Constants.DICE_FRAME_LINEWALKER.init(Constants.DICE_BOARD_X, Constants.DICE_BOARD_Y,
									Constants.DICE_BOARD_PLAYER2_X1, final_dice_y);
							Constants.CUURRENT_PLAYER = player2;
							break;
						} else if (die1.getValue() == die2.getValue()) {
							Die.rollDice();
						}
					} while (true);
				}
				break;
			// Select in 20 or 24 picks the arrow-selected coin. The big-coin position is chosen
			// among the destinations, the coin is marked picked and lifted with
			// translateCoinWithinTriangle(false), and placement state 22 starts.
			case 20:
			case 24:
				// Nothing happens while the dance banner is up.
				if (!isdance) {
					Triangle[] triangles = BackGrounds.getInstance().getBoard().getTriangles();
					Constants.CURRENT_COIN_SELECTED_TRIANGLE = CoinSelection.getBigCoinPosition(g,
							validoptionvector, triangle_height, paintObject);
					int triangle_id = ((ArrowSelection) BackGammonEngine.validMovesvector
							.elementAt(Constants.CURRENT_TRIANGLE_SELECTED)).getTriangle_id();
					if (!((Coin) triangles[triangle_id].coins.lastElement()).ispicked) {
						((Coin) triangles[triangle_id].coins.lastElement()).ispicked = true;
					}
					translateCoinWithinTriangle(false);

					if (!SoundManager.getInstance().isSoundOff()) {
						SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_COIN_PICKUP);
					}
					setEngineState(22);
				}
				break;

			// Select in 22 or 28 places the coin on the chosen destination through
			// Triangle.addCoin.
			case 22:
				// Resets the rules hint to "move the coin" for the next move.
				if (Constants.IS_RULES_SElECTED && engineState == 22) {
					isLeftSelected = false;
				}
				Triangle.addCoin();

				break;
			case 28:
				Triangle.addCoin();
				break;
			// Bear-off pick, the same as above but leading to 28; input is ignored for a computer
			// player.
			case 27:
				if (!isdance && !Constants.CUURRENT_PLAYER.isComputer) {
					Triangle[] triangles = BackGrounds.getInstance().getBoard().getTriangles();
					Constants.CURRENT_COIN_SELECTED_TRIANGLE = CoinSelection.getBigCoinPosition(g,
							validoptionvector, triangle_height, paintObject);
					int triangle_id = ((ArrowSelection) BackGammonEngine.validMovesvector
							.elementAt(Constants.CURRENT_TRIANGLE_SELECTED)).getTriangle_id();
					if (!((Coin) triangles[triangle_id].coins.lastElement()).ispicked) {
						((Coin) triangles[triangle_id].coins.lastElement()).ispicked = true;
					}
					translateCoinWithinTriangle(false);

					if (!SoundManager.getInstance().isSoundOff()) {
						SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_COIN_PICKUP);
					}
					setEngineState(28);
				}
				break;
			case 11:
				ConfirmationPopUp.getInstance().getConfirmationPopUpContainer().keyPressed(keyCode, keyCode);
				break;
			case 14:
				LearnPopUp.getInstance().getLearnpopupcontainer().keyPressed(keyCode, keyCode);
				break;
			// Popup states pass the select key to their containers.
			case 30:
				doubleofferContainer.keyPressed(keyCode, keyCode);
				break;
			// Select in 21 rolls for a human who has not rolled. The sound and the roll happen
			// only when every walker is idle, while DICE_ROLL_COUNTER is set to 5 either way.
			case 21:

				if (!Constants.CUURRENT_PLAYER.isComputer && !die1.isRolled && !die2.isRolled) {
					if (doublingcubelineWalker.isOver() && Constants.PLAYER1_IMAGE_LINEWALKER.isOver()
							&& Constants.PLAYER2_IMAGE_LINEWALKER.isOver() && Constants.PLAYER1_DICEIMAGE_LINEWALKER.isOver()
							&& Constants.PLAYER2_DICEIMAGE_LINEWALKER.isOver()) {
						if (!SoundManager.getInstance().isSoundOff()) {
							SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_ROLL_DICE);
						}
						Die.rollDice();
					}
					Constants.DICE_ROLL_COUNTER = 5;

				}
				break;

			default:
				break;
			}
			break;

		default:
			break;
		}

	}

	/**
	 * Soft keys. Action 1 leaves the rules tutorial to game state 12, or moves the basics tutorial
	 * one step on; after step 8 it starts the rules tutorial with a fresh board and engine at rule
	 * step -1. Otherwise it toggles the canvas game state between 18 and 31. Action 0 leaves
	 * either tutorial (basics only from step 0, otherwise one step back), or in normal play undoes
	 * the last move.
	 */
	@Override
	public void listenSoftKeys(final int action) {
		switch (action) {
		case 1:
			if (!SoundManager.getInstance().isSoundOff()) {
				SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
			}

			softkeypressed = 1;

			if (Constants.IS_RULES_SElECTED) {
				Constants.BASIC_CASES = 0;
				Constants.RULE_CASES = 0;
				Constants.IS_RULES_SElECTED = false;
				Constants.IS_BASICS_SElECTED = false;
				BackgammonCanvas.getInstance().setGamestate(12);
			} else if (Constants.IS_BASICS_SElECTED) {
				if (Constants.BASIC_CASES == 8) {
					Constants.BASIC_CASES = 0;
					Constants.IS_RULES_SElECTED = true;
					Constants.IS_BASICS_SElECTED = false;
					Constants.RULE_CASES = -1;
					BackgammonCanvas.getInstance().backGround = new BackGrounds();
					BackgammonCanvas.getInstance().backGammonEngine = new BackGammonEngine(null, "SKIP");
					LearnPopUp.getInstance().update();
					if (!SoundManager.getInstance().isSoundOff()) {
						SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_WIN);
					}
					getInstance().setEngineState(14);
					BackgammonCanvas.getInstance().setGamestate(18);
				} else {
					Constants.BASIC_CASES++;
				}
			} else if (BackgammonCanvas.getInstance().getGamestate() != 31
					&& BackgammonCanvas.getInstance().getGamestate() == 18) {
				BackgammonCanvas.getInstance().setGamestate(31);
			} else if (BackgammonCanvas.getInstance().getGamestate() == 31) {
				BackgammonCanvas.getInstance().setGamestate(18);
			}
			break;
		case 0:
			if (!SoundManager.getInstance().isSoundOff()) {
				SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
			}

			softkeypressed = 0;
			if (Constants.IS_RULES_SElECTED) {
				Constants.BASIC_CASES = 0;
				Constants.RULE_CASES = 0;
				Constants.IS_RULES_SElECTED = false;
				Constants.IS_BASICS_SElECTED = false;
				BackgammonCanvas.getInstance().setGamestate(12);
			} else if (Constants.IS_BASICS_SElECTED) {
				if (Constants.BASIC_CASES == 0) {
					Constants.BASIC_CASES = 0;
					Constants.RULE_CASES = 0;
					Constants.IS_RULES_SElECTED = false;
					Constants.IS_BASICS_SElECTED = false;
					BackgammonCanvas.getInstance().setGamestate(12);
				} else {
					Constants.BASIC_CASES--;
				}
			} else if (engineState != 22 && engineState != 28
					&& BackgammonCanvas.getInstance().getGamestate() != 31
					&& !Constants.CUURRENT_PLAYER.isComputer) {
				if (BackgammonCanvas.getInstance().getGamestate() == 18) {
					// Backup slot 0 holding id -2 is the marker written on entering state 21, so
					// undo does nothing before the first move of a turn.
					if (BackGrounds.getInstance().getBoard().getBackuptriangles()[0].getTriangle_id() != -2) {
						BackGrounds.getInstance().getBoard().undo();
					}
				}
			}
		}
	}

	/**
	 * Draws the doubling cube. At rest it is centred in collision rect 28 showing 64 while both
	 * players own it, in rect 30 while only player1 owns it and in rect 29 while only player2
	 * does, in both cases showing Score.getPoint(). While its walker runs, the cube and label
	 * follow the walker, centred by rect 28's size.
	 */
	public void paitDoublingCube(Canvas g, Paint paintObject) {
		if (Constants.CUBE.isNull()) {
			Constants.CUBE.loadImage();
		}

		paintObject.setColor(Color.BLACK);

		String cubeText = null;
		if (doublingcubelineWalker.isOver()) {

			if (player1.isownerofdoublingcube && player2.isownerofdoublingcube) {

				int[] rect = new int[4];
				Constants.BACK_BOARD_gTantra.getCollisionRect(0, rect, 28);
				GraphicsUtil.drawBitmap(g, Constants.CUBE.getImage(), Constants.BOARD_X_POSITION + rect[0]
						+ ((rect[2]) >> 1) - (Constants.CUBE.getWidth() >> 1), Constants.BOARD_Y_POSITION
						+ rect[1] + ((rect[3]) >> 1) - (Constants.CUBE.getHeight() >> 1), 0,
						paintObject);
				cubeText = "64";
				BackgammonCanvas.fontverdanasmallest.drawString(g, cubeText, Constants.BOARD_X_POSITION + rect[0]
						+ ((rect[2]) >> 1) - (BackgammonCanvas.fontverdanasmallest.getStringWidth(cubeText) >> 1),
						Constants.BOARD_Y_POSITION + rect[1] + ((rect[3]) >> 1)
								- (BackgammonCanvas.fontverdanasmallest.getStringHeight(cubeText) >> 1), 0, paintObject);
			}
			if (player1.isownerofdoublingcube && !player2.isownerofdoublingcube) {

				int[] rect = new int[4];
				Constants.BACK_BOARD_gTantra.getCollisionRect(0, rect, 30);

				GraphicsUtil.drawBitmap(g, Constants.CUBE.getImage(), Constants.BOARD_X_POSITION + rect[0]
						+ ((rect[2]) >> 1) - (Constants.CUBE.getWidth() >> 1), Constants.BOARD_Y_POSITION
						+ rect[1] + ((rect[3]) >> 1) - (Constants.CUBE.getHeight() >> 1), 0,
						paintObject);

				cubeText = Score.getPoint() + "";
				BackgammonCanvas.fontverdanasmallest.drawString(g, cubeText, Constants.BOARD_X_POSITION + rect[0]
						+ ((rect[2]) >> 1) - (BackgammonCanvas.fontverdanasmallest.getStringWidth(cubeText) >> 1),
						Constants.BOARD_Y_POSITION + rect[1] + ((rect[3]) >> 1)
								- (BackgammonCanvas.fontverdanasmallest.getStringHeight(cubeText) >> 1), 0, paintObject);
			}
			if (!player1.isownerofdoublingcube && player2.isownerofdoublingcube) {

				int[] rect = new int[4];
				Constants.BACK_BOARD_gTantra.getCollisionRect(0, rect, 29);
				GraphicsUtil.drawBitmap(g, Constants.CUBE.getImage(), Constants.BOARD_X_POSITION + rect[0]
						+ ((rect[2]) >> 1) - (Constants.CUBE.getWidth() >> 1), Constants.BOARD_Y_POSITION
						+ rect[1] + ((rect[3]) >> 1) - (Constants.CUBE.getHeight() >> 1), 0,
						paintObject);
				cubeText = Score.getPoint() + "";
				BackgammonCanvas.fontverdanasmallest.drawString(g, cubeText, Constants.BOARD_X_POSITION + rect[0]
						+ ((rect[2]) >> 1) - (BackgammonCanvas.fontverdanasmallest.getStringWidth(cubeText) >> 1),
						Constants.BOARD_Y_POSITION + rect[1] + ((rect[3]) >> 1)
								- (BackgammonCanvas.fontverdanasmallest.getStringHeight(cubeText) >> 1), 0, paintObject);

			}

		} else {
			if (player1.isownerofdoublingcube && player2.isownerofdoublingcube) {
				cubeText = "64";
			}
			if (!player1.isownerofdoublingcube && !player2.isownerofdoublingcube) {
				cubeText = null;
			}
			if (!player1.isownerofdoublingcube && player2.isownerofdoublingcube) {
				cubeText = Score.getPoint() + "";
			}
			if (player1.isownerofdoublingcube && !player2.isownerofdoublingcube) {
				cubeText = Score.getPoint() + "";
			}

			// The walker advances by SPEED_2 before its position is read.
			doublingcubelineWalker.update(Constants.SPEED_2);

			int[] rect = new int[4];
			Constants.BACK_BOARD_gTantra.getCollisionRect(0, rect, 28);

			GraphicsUtil.drawBitmap(g, Constants.CUBE.getImage(), doublingcubelineWalker.getX() + (rect[2] >> 1)
					- (Constants.CUBE.getWidth() >> 1), doublingcubelineWalker.getY() + (rect[3] >> 1)
					- (Constants.CUBE.getHeight() >> 1), 0, paintObject);
			BackgammonCanvas.fontverdanasmallest.drawString(g, cubeText,
					doublingcubelineWalker.getX() + ((rect[2]) >> 1)
							- (BackgammonCanvas.fontverdanasmallest.getStringWidth(cubeText) >> 1), doublingcubelineWalker
							.getY()
							+ ((rect[3]) >> 1)
							- (BackgammonCanvas.fontverdanasmallest.getStringHeight(cubeText) >> 1), 0, paintObject);
		}
	}

	/**
	 * Draws what is left of a double in the same four slots as the full roll, dropping dice from
	 * the right as parts are used. For human moves, an unused DOUBLES_VALUE_1 shows four dice, an
	 * unused 2 three, an unused 3 two and an unused 4 one. Bear-off states, state 25 right after
	 * them, and the computer use a usage flag and the two isUsed flags instead.
	 */
	private void drawDicesinDoubleCase(Canvas canvas, Paint paint) {
		if (Constants.CUURRENT_PLAYER.isComputer == false) {
			if (die1.isRolled && die2.isRolled) {
				// engine states 27 and 28, and state 25 right after them, use the bear-off layout
				if (engineState != 27
						&& !(enginePrevState == 27 && engineState == 25)
						&& engineState != 28
						&& !(enginePrevState == 28 && engineState == 25)) {
					if (Constants.DOUBLES_VALUE_1_ISUSED == false) {
						Die.drawDiceWithValue(canvas, die1.getValue(),
								Constants.DICE_BOARD_X
										- (Constants.COIN_SELECTION_gTantra
												.getFrameWidth(die1.getValue()
														+ 29) + (Constants.COIN_SELECTION_gTantra
												.getFrameWidth(die1.getValue()
														+ 29) >> 1)),
								Constants.DICE_BOARD_Y, paint);
						Die.drawDiceWithValue(canvas, die1.getValue(),
								Constants.DICE_BOARD_X
										- (Constants.COIN_SELECTION_gTantra
												.getFrameWidth(die1.getValue()
														+ 29) >> 1),
								Constants.DICE_BOARD_Y, paint);
						Die.drawDiceWithValue(canvas, die2.getValue(),
								Constants.DICE_BOARD_X
										+ (Constants.COIN_SELECTION_gTantra
												.getFrameWidth(die1.getValue()
														+ 29) >> 1),
								Constants.DICE_BOARD_Y, paint);
						Die.drawDiceWithValue(canvas, die2.getValue(),
								Constants.DICE_BOARD_X
										+ (Constants.COIN_SELECTION_gTantra
												.getFrameWidth(die1.getValue()
														+ 29) >> 1)
										+ Constants.COIN_SELECTION_gTantra
												.getFrameWidth(die1.getValue()
														+ 29),
								Constants.DICE_BOARD_Y, paint);
					} else {
						if (Constants.DOUBLES_VALUE_2_ISUSED == false) {
							Die.drawDiceWithValue(canvas, die1.getValue(),
									Constants.DICE_BOARD_X
											- (Constants.COIN_SELECTION_gTantra
													.getFrameWidth(die1
															.getValue()
															+ 29) + (Constants.COIN_SELECTION_gTantra
													.getFrameWidth(die1
															.getValue()
															+ 29) >> 1)),
									Constants.DICE_BOARD_Y, paint);
							Die.drawDiceWithValue(canvas, die1.getValue(),
									Constants.DICE_BOARD_X
											- (Constants.COIN_SELECTION_gTantra
													.getFrameWidth(die1
															.getValue()
															+ 29) >> 1),
									Constants.DICE_BOARD_Y, paint);
							Die.drawDiceWithValue(canvas, die2.getValue(),
									Constants.DICE_BOARD_X
											+ (Constants.COIN_SELECTION_gTantra
													.getFrameWidth(die1
															.getValue()
															+ 29) >> 1),
									Constants.DICE_BOARD_Y, paint);
						} else {
							if (Constants.DOUBLES_VALUE_3_ISUSED == false) {
								Die.drawDiceWithValue(canvas, die1.getValue(),
										Constants.DICE_BOARD_X
												- (Constants.COIN_SELECTION_gTantra
														.getFrameWidth(die1
																.getValue()
																+ 29) + (Constants.COIN_SELECTION_gTantra
														.getFrameWidth(die1
																.getValue()
																+ 29) >> 1)),
										Constants.DICE_BOARD_Y, paint);
								Die.drawDiceWithValue(canvas, die1.getValue(),
										Constants.DICE_BOARD_X
												- (Constants.COIN_SELECTION_gTantra
														.getFrameWidth(die1
																.getValue()
																+ 29) >> 1),
										Constants.DICE_BOARD_Y, paint);

							} else {
								if (Constants.DOUBLES_VALUE_4_ISUSED == false) {
									Die.drawDiceWithValue(canvas, die1
											.getValue(), Constants.DICE_BOARD_X
											- (Constants.COIN_SELECTION_gTantra
													.getFrameWidth(die1
															.getValue()
															+ 29) + (Constants.COIN_SELECTION_gTantra
													.getFrameWidth(die1
															.getValue()
															+ 29) >> 1)),
											Constants.DICE_BOARD_Y, paint);
								}
							}
						}
					}
				} else if ((Constants.BEAROFF_DOUBLES_USAGE_OVER == false)
						&& (die1.isUsed == false && die2.isUsed == false)) {
					// Bear-off: four dice while BEAROFF_DOUBLES_USAGE_OVER is false and neither
					// die is used, three after one is used. Once the flag is true, two with
					// neither used and one after one more.
					Die.drawDiceWithValue(canvas, die1.getValue(),
							Constants.DICE_BOARD_X
									- (Constants.COIN_SELECTION_gTantra
											.getFrameWidth(die1.getValue()
													+ 29) + (Constants.COIN_SELECTION_gTantra
											.getFrameWidth(die1.getValue()
													+ 29) >> 1)),
							Constants.DICE_BOARD_Y, paint);
					Die.drawDiceWithValue(canvas, die1.getValue(),
							Constants.DICE_BOARD_X
									- (Constants.COIN_SELECTION_gTantra
											.getFrameWidth(die1.getValue()
													+ 29) >> 1),
							Constants.DICE_BOARD_Y, paint);
					Die.drawDiceWithValue(canvas, die2.getValue(),
							Constants.DICE_BOARD_X
									+ (Constants.COIN_SELECTION_gTantra
											.getFrameWidth(die1.getValue()
													+ 29) >> 1),
							Constants.DICE_BOARD_Y, paint);
					Die.drawDiceWithValue(canvas, die2.getValue(),
							Constants.DICE_BOARD_X
									+ (Constants.COIN_SELECTION_gTantra
											.getFrameWidth(die1.getValue()
													+ 29) >> 1)
									+ Constants.COIN_SELECTION_gTantra
											.getFrameWidth(die1.getValue()
													+ 29),
							Constants.DICE_BOARD_Y, paint);
				} else if ((Constants.BEAROFF_DOUBLES_USAGE_OVER == false)
						&& (die1.isUsed == true && die2.isUsed == false)) {
					Die.drawDiceWithValue(canvas, die1.getValue(),
							Constants.DICE_BOARD_X
									- (Constants.COIN_SELECTION_gTantra
											.getFrameWidth(die1.getValue()
													+ 29) + (Constants.COIN_SELECTION_gTantra
											.getFrameWidth(die1.getValue()
													+ 29) >> 1)),
							Constants.DICE_BOARD_Y, paint);
					Die.drawDiceWithValue(canvas, die1.getValue(),
							Constants.DICE_BOARD_X
									- (Constants.COIN_SELECTION_gTantra
											.getFrameWidth(die1.getValue()
													+ 29) >> 1),
							Constants.DICE_BOARD_Y, paint);
					Die.drawDiceWithValue(canvas, die2.getValue(),
							Constants.DICE_BOARD_X
									+ (Constants.COIN_SELECTION_gTantra
											.getFrameWidth(die1.getValue()
													+ 29) >> 1),
							Constants.DICE_BOARD_Y, paint);

				} else if ((Constants.BEAROFF_DOUBLES_USAGE_OVER == false)
						&& (die1.isUsed == false && die2.isUsed == true)) {
					Die.drawDiceWithValue(canvas, die1.getValue(),
							Constants.DICE_BOARD_X
									- (Constants.COIN_SELECTION_gTantra
											.getFrameWidth(die1.getValue()
													+ 29) + (Constants.COIN_SELECTION_gTantra
											.getFrameWidth(die1.getValue()
													+ 29) >> 1)),
							Constants.DICE_BOARD_Y, paint);
					Die.drawDiceWithValue(canvas, die1.getValue(),
							Constants.DICE_BOARD_X
									- (Constants.COIN_SELECTION_gTantra
											.getFrameWidth(die1.getValue()
													+ 29) >> 1),
							Constants.DICE_BOARD_Y, paint);
					Die.drawDiceWithValue(canvas, die2.getValue(),
							Constants.DICE_BOARD_X
									+ (Constants.COIN_SELECTION_gTantra
											.getFrameWidth(die1.getValue()
													+ 29) >> 1),
							Constants.DICE_BOARD_Y, paint);

				} else if ((Constants.BEAROFF_DOUBLES_USAGE_OVER == true)
						&& (die1.isUsed == false && die2.isUsed == false)) {
					Die.drawDiceWithValue(canvas, die1.getValue(),
							Constants.DICE_BOARD_X
									- (Constants.COIN_SELECTION_gTantra
											.getFrameWidth(die1.getValue()
													+ 29) + (Constants.COIN_SELECTION_gTantra
											.getFrameWidth(die1.getValue()
													+ 29) >> 1)),
							Constants.DICE_BOARD_Y, paint);
					Die.drawDiceWithValue(canvas, die1.getValue(),
							Constants.DICE_BOARD_X
									- (Constants.COIN_SELECTION_gTantra
											.getFrameWidth(die1.getValue()
													+ 29) >> 1),
							Constants.DICE_BOARD_Y, paint);

				} else if ((Constants.BEAROFF_DOUBLES_USAGE_OVER == true)
						&& (die1.isUsed == true && die2.isUsed == false)) {
					Die.drawDiceWithValue(canvas, die1.getValue(),
							Constants.DICE_BOARD_X
									- (Constants.COIN_SELECTION_gTantra
											.getFrameWidth(die1.getValue()
													+ 29) + (Constants.COIN_SELECTION_gTantra
											.getFrameWidth(die1.getValue()
													+ 29) >> 1)),
							Constants.DICE_BOARD_Y, paint);

				} else if ((Constants.BEAROFF_DOUBLES_USAGE_OVER == true)
						&& (die1.isUsed == false && die2.isUsed == true)) {
					Die.drawDiceWithValue(canvas, die1.getValue(),
							Constants.DICE_BOARD_X
									- (Constants.COIN_SELECTION_gTantra
											.getFrameWidth(die1.getValue()
													+ 29) + (Constants.COIN_SELECTION_gTantra
											.getFrameWidth(die1.getValue()
													+ 29) >> 1)),
							Constants.DICE_BOARD_Y, paint);

				}
			}
		}
		// Computer doubles follow the same four, three, two, one scheme with
		// COMPUTER_DOUBLES_USAGE_OVER.
		if (Constants.CUURRENT_PLAYER == player2 && die1.isRolled
				&& die2.isRolled && Constants.CUURRENT_PLAYER.isComputer) {

			if ((Constants.COMPUTER_DOUBLES_USAGE_OVER == false && die1.isUsed == false && die2.isUsed == false)) {
				Die.drawDiceWithValue(canvas, die1.getValue(),
						Constants.DICE_BOARD_X
								- (Constants.COIN_SELECTION_gTantra
										.getFrameWidth(die1.getValue()
												+ 29) + (Constants.COIN_SELECTION_gTantra
										.getFrameWidth(die1.getValue()
												+ 29) >> 1)),
						Constants.DICE_BOARD_Y, paint);
				Die.drawDiceWithValue(canvas, die1.getValue(),
						Constants.DICE_BOARD_X
								- (Constants.COIN_SELECTION_gTantra
										.getFrameWidth(die1.getValue()
												+ 29) >> 1),
						Constants.DICE_BOARD_Y, paint);
				Die.drawDiceWithValue(canvas, die2.getValue(),
						Constants.DICE_BOARD_X
								+ (Constants.COIN_SELECTION_gTantra
										.getFrameWidth(die1.getValue()
												+ 29) >> 1),
						Constants.DICE_BOARD_Y, paint);
				Die.drawDiceWithValue(canvas, die2.getValue(),
						Constants.DICE_BOARD_X
								+ (Constants.COIN_SELECTION_gTantra
										.getFrameWidth(die1.getValue()
												+ 29) >> 1)
								+ Constants.COIN_SELECTION_gTantra
										.getFrameWidth(die1.getValue()
												+ 29),
						Constants.DICE_BOARD_Y, paint);
			} else if ((Constants.COMPUTER_DOUBLES_USAGE_OVER == false)
					&& (die1.isUsed == true && die2.isUsed == false)) {
				Die.drawDiceWithValue(canvas, die1.getValue(),
						Constants.DICE_BOARD_X
								- (Constants.COIN_SELECTION_gTantra
										.getFrameWidth(die1.getValue()
												+ 29) + (Constants.COIN_SELECTION_gTantra
										.getFrameWidth(die1.getValue()
												+ 29) >> 1)),
						Constants.DICE_BOARD_Y, paint);
				Die.drawDiceWithValue(canvas, die1.getValue(),
						Constants.DICE_BOARD_X
								- (Constants.COIN_SELECTION_gTantra
										.getFrameWidth(die1.getValue()
												+ 29) >> 1),
						Constants.DICE_BOARD_Y, paint);
				Die.drawDiceWithValue(canvas, die2.getValue(),
						Constants.DICE_BOARD_X
								+ (Constants.COIN_SELECTION_gTantra
										.getFrameWidth(die1.getValue()
												+ 29) >> 1),
						Constants.DICE_BOARD_Y, paint);

			} else if ((Constants.COMPUTER_DOUBLES_USAGE_OVER == false)
					&& (die1.isUsed == false && die2.isUsed == true)) {
				Die.drawDiceWithValue(canvas, die1.getValue(),
						Constants.DICE_BOARD_X
								- (Constants.COIN_SELECTION_gTantra
										.getFrameWidth(die1.getValue()
												+ 29) + (Constants.COIN_SELECTION_gTantra
										.getFrameWidth(die1.getValue()
												+ 29) >> 1)),
						Constants.DICE_BOARD_Y, paint);
				Die.drawDiceWithValue(canvas, die1.getValue(),
						Constants.DICE_BOARD_X
								- (Constants.COIN_SELECTION_gTantra
										.getFrameWidth(die1.getValue()
												+ 29) >> 1),
						Constants.DICE_BOARD_Y, paint);
				Die.drawDiceWithValue(canvas, die2.getValue(),
						Constants.DICE_BOARD_X
								+ (Constants.COIN_SELECTION_gTantra
										.getFrameWidth(die1.getValue()
												+ 29) >> 1),
						Constants.DICE_BOARD_Y, paint);

			} else if ((Constants.COMPUTER_DOUBLES_USAGE_OVER == true)
					&& (die1.isUsed == false && die2.isUsed == false)) {
				Die.drawDiceWithValue(canvas, die1.getValue(),
						Constants.DICE_BOARD_X
								- (Constants.COIN_SELECTION_gTantra
										.getFrameWidth(die1.getValue()
												+ 29) + (Constants.COIN_SELECTION_gTantra
										.getFrameWidth(die1.getValue()
												+ 29) >> 1)),
						Constants.DICE_BOARD_Y, paint);
				Die.drawDiceWithValue(canvas, die1.getValue(),
						Constants.DICE_BOARD_X
								- (Constants.COIN_SELECTION_gTantra
										.getFrameWidth(die1.getValue()
												+ 29) >> 1),
						Constants.DICE_BOARD_Y, paint);

			} else if ((Constants.COMPUTER_DOUBLES_USAGE_OVER == true)
					&& (die1.isUsed == true && die2.isUsed == false)) {
				Die.drawDiceWithValue(canvas, die1.getValue(),
						Constants.DICE_BOARD_X
								- (Constants.COIN_SELECTION_gTantra
										.getFrameWidth(die1.getValue()
												+ 29) + (Constants.COIN_SELECTION_gTantra
										.getFrameWidth(die1.getValue()
												+ 29) >> 1)),
						Constants.DICE_BOARD_Y, paint);

			} else if ((Constants.COMPUTER_DOUBLES_USAGE_OVER == true)
					&& (die1.isUsed == false && die2.isUsed == true)) {
				Die.drawDiceWithValue(canvas, die1.getValue(),
						Constants.DICE_BOARD_X
								- (Constants.COIN_SELECTION_gTantra
										.getFrameWidth(die1.getValue()
												+ 29) + (Constants.COIN_SELECTION_gTantra
										.getFrameWidth(die1.getValue()
												+ 29) >> 1)),
						Constants.DICE_BOARD_Y, paint);

			}
		}
	}

	/**
	 * Draws each unused rolled die half a die width left or right of the dice spot, so a used die
	 * disappears. Both offsets use die1's frame width.
	 */
	private void drawDices(Canvas canvas, Paint paint) {
		if (die1.isUsed == false && die1.isRolled) {
			Die.drawDiceWithValue(canvas, die1.getValue(),
					Constants.DICE_BOARD_X
							- (Constants.COIN_SELECTION_gTantra
									.getFrameWidth(die1.getValue()
											+ 29) >> 1),
					Constants.DICE_BOARD_Y, paint);
		}
		if (die2.isUsed == false && die2.isRolled) {
			Die.drawDiceWithValue(canvas, die2.getValue(),
					Constants.DICE_BOARD_X
							+ (Constants.COIN_SELECTION_gTantra
									.getFrameWidth(die1.getValue()
											+ 29) >> 1),
					Constants.DICE_BOARD_Y, paint);
		}
	}

	/**
	 * Aims the cube walker at player1's spot, rect 30. It starts from rect 28 when both own the
	 * cube, from rect 29 when player2 alone does, and from (0, 0) otherwise. Call it before
	 * ownership changes.
	 */
	private void initlinewalkerPlayer1() {
		int lAdjustfromX = 0;
		int lAdjustfromY = 0;
		if (player1.isownerofdoublingcube && player2.isownerofdoublingcube) {
			int[] bounds = new int[4];
			Constants.BACK_BOARD_gTantra.getCollisionRect(0, bounds, 28);
			lAdjustfromX = Constants.BOARD_X_POSITION + bounds[0];
			lAdjustfromY = Constants.BOARD_Y_POSITION + bounds[1];
		}
		if (player1.isownerofdoublingcube == false
				&& player2.isownerofdoublingcube) {
			int[] bounds = new int[4];
			Constants.BACK_BOARD_gTantra.getCollisionRect(0, bounds, 29);
			lAdjustfromX = Constants.BOARD_X_POSITION + bounds[0];
			lAdjustfromY = Constants.BOARD_Y_POSITION + bounds[1];
		}

		int lAdjustToX;
		int lAdjusttoY;
		int[] bounds = new int[4];
		Constants.BACK_BOARD_gTantra.getCollisionRect(0, bounds, 30);
		lAdjustToX = Constants.BOARD_X_POSITION + bounds[0];
		lAdjusttoY = Constants.BOARD_Y_POSITION + bounds[1];
		doublingcubelineWalker.init(lAdjustfromX, lAdjustfromY, lAdjustToX,
				lAdjusttoY);

	}

	/**
	 * Mirror of initlinewalkerPlayer1 for player2: from rect 28 or 30 to rect 29, called before
	 * ownership changes.
	 */
	private void initlinwalkerforAi() {
		int lAdjustfromX = 0;
		int lAdjustfromY = 0;
		if (player1.isownerofdoublingcube && player2.isownerofdoublingcube) {
			int[] bounds = new int[4];
			Constants.BACK_BOARD_gTantra.getCollisionRect(0, bounds, 28);
			lAdjustfromX = Constants.BOARD_X_POSITION + bounds[0];
			lAdjustfromY = Constants.BOARD_Y_POSITION + bounds[1];
		}
		if (player1.isownerofdoublingcube
				&& player2.isownerofdoublingcube == false) {
			int[] bounds = new int[4];
			Constants.BACK_BOARD_gTantra.getCollisionRect(0, bounds, 30);
			lAdjustfromX = Constants.BOARD_X_POSITION + bounds[0];
			lAdjustfromY = Constants.BOARD_Y_POSITION + bounds[1];
		}

		int lAdjustToX;
		int lAdjusttoY;
		int[] bounds = new int[4];
		Constants.BACK_BOARD_gTantra.getCollisionRect(0, bounds, 29);
		lAdjustToX = Constants.BOARD_X_POSITION + bounds[0];
		lAdjusttoY = Constants.BOARD_Y_POSITION + bounds[1];

		doublingcubelineWalker.init(lAdjustfromX, lAdjustfromY, lAdjustToX,
				lAdjusttoY);

	}

	/**
	 * Lays out avatars and dice spots in landscape only; portrait leaves them as they are.
	 * Player1's avatar is centred between BOARD_X_POSITION plus half the board width and the right
	 * screen edge. Board x 40, width 480 and screen 800 give 280 and, for a 60 px image, x = 260 -
	 * 30 + 280 = 510. Player2 shares that x near the bottom of the board.
	 */
	public void initCoordinate_OfPlayerImages() {
		if (!Util.isPortraitMode) {
			// Coordinate for Player1
			Constants.INITIAL_X_PLAYER1 = Constants.BOARD_X_POSITION
					+ (Constants.BG_BOARD_IMAGE.getWidth() >> 1);
			Constants.INITIAL_X_PLAYER1 = ((Constants.SCREEN_WIDTH - Constants.INITIAL_X_PLAYER1) >> 1)
					- (Constants.PLAYER1_IMAGE.getWidth() >> 1)
					+ Constants.BOARD_X_POSITION
					+ (Constants.BG_BOARD_IMAGE.getWidth() >> 1);

			// The initial and selected spots come out equal for each player, so the avatar walkers
			// start and end at the same point.
			Constants.INITIAL_y_PLAYER1 = Constants.BOARD_Y_POSITION
					- (Constants.BG_BOARD_IMAGE.getHeight() >> 1);

			// selected position of player1
			Constants.SELECTED_X_PLAYER1 = Constants.INITIAL_X_PLAYER1;
			Constants.SELECTED_y_PLAYER1 = Constants.BOARD_Y_POSITION
					- (Constants.BG_BOARD_IMAGE.getHeight() >> 1);

			// Coordinate for Player2
			Constants.INITIAL_X_PLAYER2 = Constants.INITIAL_X_PLAYER1;
			Constants.INITIAL_y_PLAYER2 = Constants.BOARD_Y_POSITION
					+ (Constants.BG_BOARD_IMAGE.getHeight() >> 1)
					- Constants.PLAYER2_BG_IMAGE.getHeight()
					- Constants.PLAYER2_IMAGE_PADDING;

			// selected position of player2
			Constants.SELECTED_X_PLAYER2 = Constants.INITIAL_X_PLAYER1;
			Constants.SELECTED_y_PLAYER2 = Constants.BOARD_Y_POSITION
					+ (Constants.BG_BOARD_IMAGE.getHeight() >> 1)
					- Constants.PLAYER2_BG_IMAGE.getHeight()
					- Constants.PLAYER2_IMAGE_PADDING;

			// Coordinate for dice board
			Constants.DICE_BOARD_PLAYER1_X1 = Constants.INITIAL_X_PLAYER1
					+ (Constants.PLAYER1_IMAGE.getWidth() >> 1);
			// The X2 spots lie past the right edge by 3 px plus half a frame: screen 800 and a 60
			// px frame give 800 + 3 + 30 = 833.
			Constants.DICE_BOARD_PLAYER1_X2 = Constants.SCREEN_WIDTH + 3
					+ (Constants.COIN_GTANTRA.getFrameWidth(0 + 6) >> 1);

			Constants.DICE_BOARD_PLAYER2_X1 = Constants.INITIAL_X_PLAYER1
					+ (Constants.PLAYER1_IMAGE.getWidth() >> 1);
			Constants.DICE_BOARD_PLAYER2_X2 = Constants.SCREEN_WIDTH + 3
					+ (Constants.COIN_GTANTRA.getFrameWidth(0 + 6) >> 1);

			// Player1's dice frame sits just below its avatar background, and player2's sits just
			// above its avatar.
			Constants.DICE_BOARD_PLAYER1_Y1 = Constants.INITIAL_y_PLAYER1
					+ Constants.PLAYER1_BG_IMAGE.getHeight()
					+ (Constants.COIN_GTANTRA.getFrameHeight(0 + 6) >> 1);
			Constants.DICE_BOARD_PLAYER1_Y2 = Constants.DICE_BOARD_PLAYER1_Y1;

			Constants.DICE_BOARD_PLAYER2_Y1 = Constants.INITIAL_y_PLAYER2
					- (Constants.COIN_GTANTRA.getFrameHeight(0 + 6) >> 1);
			Constants.DICE_BOARD_PLAYER2_Y2 = Constants.DICE_BOARD_PLAYER2_Y1;

			// The dice spot starts at (BOARD_X_POSITION, BOARD_Y_POSITION), where the opening roll
			// is drawn.
			Constants.DICE_BOARD_X = Constants.BOARD_X_POSITION;
			Constants.DICE_BOARD_Y = Constants.BOARD_Y_POSITION;
		}

	}

	/**
	 * Touch input, used only when Constants.touchPhone is set. Each state hit-tests the 1 by 1
	 * touch point against the board's collision rects, the dice frame or a popup container.
	 */
	@Override
	public void pointerPressed(int x, int y) {
		Triangle[] triangles = BackGrounds.getInstance().getBoard().getTriangles();
		boolean touchedTriangle = false;
		if(Constants.touchPhone){
			switch (getEngineState()) {
			
			case 11: {
				ConfirmationPopUp.getInstance().getConfirmationPopUpContainer().pointerPressed(x, y);
			}
			break;
			
			// A tap on the dice frame, centred on DICE_BOARD_X/Y, makes the opening roll with the
			// same tie loop as the select key.
			case 19: {
				int width = Constants.COIN_GTANTRA.getFrameWidth(6);
				int height = Constants.COIN_GTANTRA.getFrameHeight(6);
				if ((Util.isRectCollision((Constants.DICE_BOARD_X- (width >> 1)),
						(Constants.DICE_BOARD_Y- (height >> 1)), width,
						height, x, y, 1, 1))
						&& (!Constants.CUURRENT_PLAYER.isComputer && (!die1.isRolled && !die2
								.isRolled))) {
					if (doublingcubelineWalker.isOver()
							&& Constants.PLAYER1_IMAGE_LINEWALKER.isOver()
							&& Constants.PLAYER2_IMAGE_LINEWALKER.isOver()
							&& Constants.PLAYER1_DICEIMAGE_LINEWALKER.isOver()
							&& Constants.PLAYER2_DICEIMAGE_LINEWALKER.isOver()) {
						if (!SoundManager.getInstance().isSoundOff())
							SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_ROLL_DICE);
						Die.rollDice();
					}
					Constants.DICE_ROLL_COUNTER = 5;
					while (true) {
						if (die1.getValue() > die2.getValue()) {
							final_dice_y = Constants.DICE_BOARD_PLAYER1_Y1;

							Constants.DICE_FRAME_LINEWALKER.init(
									Constants.DICE_BOARD_X,
									Constants.DICE_BOARD_Y,
									Constants.DICE_BOARD_PLAYER1_X1,
									final_dice_y);
							Constants.CUURRENT_PLAYER = player1;

							break;
						} else if (die1.getValue() < die2.getValue()) {

							final_dice_y = Constants.DICE_BOARD_PLAYER2_Y1;

							Constants.DICE_FRAME_LINEWALKER.init(
									Constants.DICE_BOARD_X,
									Constants.DICE_BOARD_Y,
									Constants.DICE_BOARD_PLAYER2_X1,
									final_dice_y);

							Constants.CUURRENT_PLAYER = player2;

							break;
						} else if (die1.getValue() == die2.getValue()) {
							Die.rollDice();
						}

					}
				}
			}
			break;
			// Move selection by touch. With nothing picked, a tap on a movable source picks it,
			// builds its destinations and points the option selection at the source's own entry.
			// With a coin picked, tapping its triangle drops it and tapping a destination places
			// the coin through addCoin. A tap outside every triangle drops the picked coin.
			case 20: {
				touchedTriangle = false;
				for (int i = 0; i < Constants.TOTAL_TRIANGLE; i++) {
					int[] collisionRect = new int[4];
					Constants.BACK_BOARD_gTantra.getCollisionRect(0,
							collisionRect, i);
					if (Util.isRectCollision(Constants.BOARD_X_POSITION
							+ collisionRect[0], Constants.BOARD_Y_POSITION
							+ collisionRect[1], collisionRect[2],
							collisionRect[3], x, y, 1, 1)) {
						touchedTriangle = true;
						// The picked source is compared first, so a second tap on it drops the
						// coin.
						if (canpaintvalidoptions && i==((ArrowSelection)validMovesvector.elementAt(Constants.CURRENT_TRIANGLE_SELECTED)).getTriangle_id()) {
							
							canpaintvalidoptions = false;
							canpaint_all_valid_moves = true;
							if (Constants.IS_RULES_SElECTED) {
								isCoinSelected = false;
							}
							Constants.IS_COIN_SElECTED = false;
							if (!SoundManager.getInstance().isSoundOff())
								SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_COIN_PLACE);
							if(((Coin)triangles[i].coins.lastElement()).ispicked){
								((Coin)triangles[i].coins.lastElement()).ispicked = false;
							}
							
						}
						else if (canpaintvalidoptions && i!=((ArrowSelection)validMovesvector.elementAt(Constants.CURRENT_TRIANGLE_SELECTED)).getTriangle_id()) {
							
							if (Constants.CUURRENT_PLAYER == player1) {
								// Player1's last option is the coin's own triangle and player2's
								// first, so those entries are skipped. If nothing matches,
								// UnSelectcoin drops the pick; after a match canpaintvalidoptions
								// is already false and UnSelectcoin does nothing.
								for (int j = 0; j < validoptionvector.size()-1; j++) {
									if (i==((CoinSelection)validoptionvector.elementAt(j)).getTriangle_id()) {
										Constants.CURRENT_COIN_SELECTED_TRIANGLE  = j ;
										canpaintvalidoptions = false;
										canpaint_all_valid_moves = true;
										if (Constants.IS_RULES_SElECTED) {
											isCoinSelected = false;
										}
										Triangle.addCoin();
										Constants.IS_COIN_SElECTED = false;
										break;
									}
								}
								UnSelectcoin();
							} 
							else if (Constants.CUURRENT_PLAYER == player2) {
								if (!Constants.CUURRENT_PLAYER.isComputer) {
									for (int j = 1; j < validoptionvector.size(); j++) {
										if (i==((CoinSelection)validoptionvector.elementAt(j)).getTriangle_id()) {
											Constants.CURRENT_COIN_SELECTED_TRIANGLE  = j ;
											canpaintvalidoptions = false;
											canpaint_all_valid_moves = true;
											if (Constants.IS_RULES_SElECTED) {
												isCoinSelected = false;
											}
											Triangle.addCoin();
											Constants.IS_COIN_SElECTED = false;
											break;
										}
									}
									UnSelectcoin();
								}
							}

						}
						else if(canpaint_all_valid_moves){
							
							// Refreshes the sources so that index j matches the arrows on screen.
							CheckValidMoves();
							
							for (int j = 0; j < validMovesvector.size()
									; j++) {
								if (i==((ArrowSelection)validMovesvector.elementAt(j)).getTriangle_id()) {
									if (!SoundManager.getInstance().isSoundOff())
										SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_COIN_PICKUP);
									Constants.CURRENT_TRIANGLE_SELECTED  = j ;
									showOptionsToPlaceCoin();
									
									// Points the option selection at the entry for the tapped
									// triangle itself, the coin's own spot.
									for (int k = 0; k < validoptionvector.size(); k++) {
										if (((CoinSelection)validoptionvector.elementAt(k)).getTriangle_id() == i) {
											Constants.CURRENT_COIN_SELECTED_TRIANGLE = k;
											break;
										}

									}
									
									if (Constants.IS_RULES_SElECTED) {
										isCoinSelected = true;
									}
									CheckValidMoves();
									Constants.IS_COIN_SElECTED = true;
									if (!triangles[i].coins.isEmpty() && !((Coin)triangles[i].coins.lastElement()).ispicked) {
										((Coin)triangles[i].coins.lastElement()).ispicked = true;
									}
									canpaintvalidoptions = true;
									canpaint_all_valid_moves = false;
									break;
								}
							}

						}
						break;
					}


				}
				if(!touchedTriangle){					
					UnSelectcoin();
				}
			}
			break;
			// A tap on the dice frame rolls. A tap on the double button, whose box is computed
			// exactly as in paintDoubleButtonSelection, opens the doubling dialog.
			case 21: {
				if ((Util.isRectCollision((Constants.DICE_BOARD_X- (Constants.COIN_GTANTRA.getFrameWidth(6) >> 1)),
						(Constants.DICE_BOARD_Y- (Constants.COIN_GTANTRA.getFrameHeight(6) >> 1)),
						Constants.COIN_GTANTRA.getFrameWidth(6),
						Constants.COIN_GTANTRA.getFrameHeight(6), x, y, 1, 1))
						&& (!Constants.CUURRENT_PLAYER.isComputer && (!die1.isRolled && !die2
								.isRolled))) {
					if (doublingcubelineWalker.isOver()
							&& Constants.PLAYER1_IMAGE_LINEWALKER.isOver()
							&& Constants.PLAYER2_IMAGE_LINEWALKER.isOver()
							&& Constants.PLAYER1_DICEIMAGE_LINEWALKER.isOver()
							&& Constants.PLAYER2_DICEIMAGE_LINEWALKER.isOver()) {
						if (!SoundManager.getInstance().isSoundOff())
							SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_ROLL_DICE);
						Die.rollDice();
					}
					Constants.DICE_ROLL_COUNTER = 5;
				}
				// doubling offer button for the human owner of the doubling cube
				if (!die1.isRolled && !die2.isRolled
						&& !Constants.CUURRENT_PLAYER.isComputer
						&& Constants.CUURRENT_PLAYER.isownerofdoublingcube
						&& !Constants.IS_RULES_SElECTED
						&& Constants.PLAYER1_DICEIMAGE_LINEWALKER.isOver()
						&& Constants.PLAYER2_DICEIMAGE_LINEWALKER.isOver()) {
					if (Constants.Double_Sel_Button_PNG.isNull())
						Constants.Double_Sel_Button_PNG.loadImage();
					int buttonX;
					int buttonY;
					if (Constants.CUURRENT_PLAYER == player1) {
						buttonX = Constants.DICE_BOARD_X - (Constants.Double_Sel_Button_PNG.getWidth() >> 1);
						int top = Constants.DICE_BOARD_Y
								+ (Constants.COIN_GTANTRA.getFrameHeight(6) >> 1);
						buttonY = top + (((Constants.INITIAL_y_PLAYER2 - top) >> 1)
								- (Constants.Double_Sel_Button_PNG.getHeight() >> 1));
					} else if (Constants.CUURRENT_PLAYER == player2) {
						buttonX = Constants.DICE_BOARD_X - (Constants.Double_Sel_Button_PNG.getWidth() >> 1);
						int bottom = Constants.DICE_BOARD_Y - Constants.COIN_GTANTRA.getFrameHeight(6)
								- Constants.Double_Sel_Button_PNG.getHeight();
						buttonY = bottom - (((bottom - (Constants.DICE_BOARD_PLAYER1_Y1
								- (Constants.COIN_GTANTRA.getFrameHeight(6) >> 1))) >> 1)
								- (Constants.Double_Sel_Button_PNG.getHeight() >> 1));
					} else {
						buttonX = 0;
						buttonY = 0;
					}
					if (!Constants.CUURRENT_PLAYER.isComputer && Util.isRectCollision(buttonX, buttonY,
							Constants.Double_Sel_Button_PNG.getWidth(),
							Constants.Double_Sel_Button_PNG.getHeight(), x, y, 1, 1)) {
						showselection = true;
						if (!SoundManager.getInstance().isSoundOff())
							SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
						setEngineState(30);
					}
				}
			}
			break;
			// Placement by touch: a tap on a destination triangle places the coin, and other taps
			// are ignored.
			case 22: {
				for (int i = 0; i < Constants.TOTAL_TRIANGLE; i++) {
					int[] collisionRect = new int[4];
					Constants.BACK_BOARD_gTantra.getCollisionRect(0,
							collisionRect, i);
					if (Util.isRectCollision(Constants.BOARD_X_POSITION
							+ collisionRect[0], Constants.BOARD_Y_POSITION
							+ collisionRect[1], collisionRect[2],
							collisionRect[3], x, y, 1, 1)) {
						for (int j = 0; j < validoptionvector.size(); j++) {
							if (i==((CoinSelection)validoptionvector.elementAt(j)).getTriangle_id()) {
								Constants.CURRENT_COIN_SELECTED_TRIANGLE  = j ;
								canpaintvalidoptions = false;
								canpaint_all_valid_moves = true;
								Triangle.addCoin();
								break;
							}
						}
						break;
					}
				}
			}
			break;
			// Doubles version of state 20; the source's own entry is found by comparing with the
			// selected source's id.
			case 24: {
				touchedTriangle = false;
				for (int i = 0; i < Constants.TOTAL_TRIANGLE; i++) {
					int[] collisionRect = new int[4];
					Constants.BACK_BOARD_gTantra.getCollisionRect(0,
							collisionRect, i);
					if (Util.isRectCollision(Constants.BOARD_X_POSITION
							+ collisionRect[0], Constants.BOARD_Y_POSITION
							+ collisionRect[1], collisionRect[2],
							collisionRect[3], x, y, 1, 1)) {
						touchedTriangle = true;
						if (canpaintvalidoptions && i==((ArrowSelection)validMovesvector.elementAt(Constants.CURRENT_TRIANGLE_SELECTED)).getTriangle_id()) {
							
							canpaintvalidoptions = false;
							canpaint_all_valid_moves = true;
							Constants.IS_COIN_SElECTED = false;
							if (!SoundManager.getInstance().isSoundOff())
								SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_COIN_PLACE);
							if(((Coin)triangles[i].coins.lastElement()).ispicked){
								((Coin)triangles[i].coins.lastElement()).ispicked = false;
							}
							
							break;
						}
						else if (canpaintvalidoptions && i!=((ArrowSelection)validMovesvector.elementAt(Constants.CURRENT_TRIANGLE_SELECTED)).getTriangle_id()) {
							
							if (Constants.CUURRENT_PLAYER == player1) {
								for (int j = 0; j < validoptionvector.size()-1; j++) {
									if (i==((CoinSelection)validoptionvector.elementAt(j)).getTriangle_id()) {
										Constants.CURRENT_COIN_SELECTED_TRIANGLE  = j ;
										canpaintvalidoptions = false;
										canpaint_all_valid_moves = true;
										Triangle.addCoin();
										Constants.IS_COIN_SElECTED = false;
										break;
									}
								}
								UnSelectcoin();
							} 
							else if (Constants.CUURRENT_PLAYER == player2) {
								if (!Constants.CUURRENT_PLAYER.isComputer) {
									for (int j = 1; j < validoptionvector.size(); j++) {
										if (i==((CoinSelection)validoptionvector.elementAt(j)).getTriangle_id()) {
											Constants.CURRENT_COIN_SELECTED_TRIANGLE  = j ;
											canpaintvalidoptions = false;
											canpaint_all_valid_moves = true;
											Triangle.addCoin();
											Constants.IS_COIN_SElECTED = false;
											break;
										}
									}
									UnSelectcoin();
								}
							}

						}
						else if(canpaint_all_valid_moves){
							
							CheckValidMovesForDoubles();
							
							for (int j = 0; j < validMovesvector.size()
									; j++) {
								if (i==((ArrowSelection)validMovesvector.elementAt(j)).getTriangle_id()) {
									if (!SoundManager.getInstance().isSoundOff())
										SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_COIN_PICKUP);
									Constants.CURRENT_TRIANGLE_SELECTED  = j ;
									showOptionsToPlaceCoinForDoubles();
									
									for (int k = 0; k < validoptionvector.size(); k++) {
										if (((CoinSelection)validoptionvector.elementAt(k)).getTriangle_id() 
												== ((ArrowSelection)validMovesvector.elementAt(j)).getTriangle_id()) {
											Constants.CURRENT_COIN_SELECTED_TRIANGLE = k;
											break;
										}

									}
									
									canpaintvalidoptions = true;
									canpaint_all_valid_moves = false;
									CheckValidMovesForDoubles();
									Constants.IS_COIN_SElECTED = true;
									if (!triangles[i].coins.isEmpty() && !((Coin)triangles[i].coins.lastElement()).ispicked) {
										((Coin)triangles[i].coins.lastElement()).ispicked = true;
									}
									break;
								}
							}

						}
						break;
					}


				}
				if(!touchedTriangle){					
					UnSelectcoin();
				}
			}
			break;
			// Bear-off version. The loop also runs i up to TOTAL_TRIANGLE + 1, so the slots past
			// the board can be tapped as well.
			case 27:{
				touchedTriangle = false;
				for (int i = -1; i < Constants.TOTAL_TRIANGLE + 2; i++) {

					int[] collisionRect = new int[4];
					// index -1 is checked against collision rect 24
					if (i == -1) {
						Constants.BACK_BOARD_gTantra.getCollisionRect(0,
								collisionRect, 24);
					} else {
						Constants.BACK_BOARD_gTantra.getCollisionRect(0,
								collisionRect, i);
					}
					if (Util.isRectCollision(Constants.BOARD_X_POSITION
							+ collisionRect[0], Constants.BOARD_Y_POSITION
							+ collisionRect[1], collisionRect[2],
							collisionRect[3], x, y, 1, 1)) {
						touchedTriangle = true;
						if (canpaintvalidoptions && i==((ArrowSelection)validMovesvector.elementAt(Constants.CURRENT_TRIANGLE_SELECTED)).getTriangle_id()) {
							
							canpaintvalidoptions = false;
							canpaint_all_valid_moves = true;
							Constants.IS_COIN_SElECTED = false;
							if (!SoundManager.getInstance().isSoundOff())
								SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_COIN_PLACE);
							if(((Coin)triangles[i].coins.lastElement()).ispicked){
								((Coin)triangles[i].coins.lastElement()).ispicked = false;
							}
							
						}
						
						else if (canpaintvalidoptions && i!=((ArrowSelection)validMovesvector.elementAt(Constants.CURRENT_TRIANGLE_SELECTED)).getTriangle_id()) {
							if (Constants.CUURRENT_PLAYER == player1) {
								for (int j = 0; j < validoptionvector.size()-1; j++) {
									if (i==((CoinSelection)validoptionvector.elementAt(j)).getTriangle_id()) {
										Constants.CURRENT_COIN_SELECTED_TRIANGLE  = j ;
										canpaintvalidoptions = false;
										canpaint_all_valid_moves = true;
										Triangle.addCoin();
										Constants.IS_COIN_SElECTED = false;
										break;
									}
								}
								UnSelectcoin();
							} 
							else if (Constants.CUURRENT_PLAYER == player2) {
								if (!Constants.CUURRENT_PLAYER.isComputer) {
									for (int j = 1; j < validoptionvector.size(); j++) {
										if (i==((CoinSelection)validoptionvector.elementAt(j)).getTriangle_id()) {
											Constants.CURRENT_COIN_SELECTED_TRIANGLE  = j ;
											canpaintvalidoptions = false;
											canpaint_all_valid_moves = true;
											Triangle.addCoin();
											Constants.IS_COIN_SElECTED = false;
											break;
										}
									}
									UnSelectcoin();
								}
							}
							
						}
						
						else if(canpaint_all_valid_moves){
							
							bearOff.CheckValidMovesForBearOff();
							for (int j = 0; j < validMovesvector.size()
									; j++) {
								if (i==((ArrowSelection)validMovesvector.elementAt(j)).getTriangle_id()) {
									if (!SoundManager.getInstance().isSoundOff())
										SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_COIN_PICKUP);
									Constants.CURRENT_TRIANGLE_SELECTED  = j ;
									bearOff.showOptionsToPlaceCoinForBearOff();
									for (int k = 0; k < validoptionvector.size(); k++) {
										if (((CoinSelection)validoptionvector.elementAt(k)).getTriangle_id() 
												== ((ArrowSelection)validMovesvector.elementAt(j)).getTriangle_id()) {
											Constants.CURRENT_COIN_SELECTED_TRIANGLE = k;
											break;
										}

									}
									canpaintvalidoptions = true;
									canpaint_all_valid_moves = false;
									bearOff.getInstance().CheckValidMovesForBearOff();
									Constants.IS_COIN_SElECTED = true;
									if (!triangles[i].coins.isEmpty() && !((Coin)triangles[i].coins.lastElement()).ispicked) {
										((Coin)triangles[i].coins.lastElement()).ispicked = true;
									}
									break;
								}
							}
						}
						break;
					}
				}
				if(!touchedTriangle){					
					UnSelectcoin();
				}
			}
			break;
			case 14:{
				LearnPopUp.getInstance().getLearnpopupcontainer().pointerPressed(x, y);
			}
			break;
			case 30:{
				doubleofferContainer.pointerPressed(x, y);
			}
			break;
			default:
				break;
			
		}
		}

	}


    /**
     * Fills validMovesvector for player1, whose coins move toward lower ids. A red triangle is a
     * source when some free die lands at 0 or above on a triangle with at most one coin or without
     * yellow coins: from 10 with 3 and 5 it tests 7 and 5. With both dice free the source is added
     * once even if both fit. While bar slot 26 holds a coin, it is the only source.
     */
    private void CheckValidMovesForPlayer1() {
        validMovesvector.removeAllElements();
        Triangle[] tringle = BackGrounds.getInstance().getBoard().getTriangles();
        int[] outputRect = new int[4];
        if (tringle[26].getTotalcoin() == 0) {

            for (int i = 0; i < Constants.TOTAL_TRIANGLE; i++) {
                Constants.BACK_BOARD_gTantra.getCollisionRect(0, outputRect,
                                                              tringle[i].getTriangle_id() - 1);

                int x = outputRect[0] + Constants.BOARD_X_POSITION;
                int y = outputRect[1] + Constants.BOARD_Y_POSITION;

                if (tringle[i].getTotalcoin() != 0
                        && Constants.CUURRENT_PLAYER == player1
                        && tringle[i].getColor() == Constants.RED_COIN) {

                    if (!die1.isUsed && !die2.isUsed) {
                        // check for single moves for coin selected in valid
                        // moves

                        boolean updated = false;

                        int destination = i - die1.getValue();
                        if (destination >= 0) {

                            // Open means at most one coin there, or not yellow; a single yellow
                            // coin can be hit.
                            if (tringle[destination].getTotalcoin() <= 1
                                    || tringle[destination].getColor() != Constants.YELLOW_COIN) {

                                validMovesvector
                                        .addElement(new ArrowSelection(x, y, i));
                                updated = true;
                            }
                        }

                        destination = i - die2.getValue();

                        if (destination >= 0) {
                            if (tringle[destination].getTotalcoin() <= 1
                                    || tringle[destination].getColor() != Constants.YELLOW_COIN) {

                                if (!updated)
                                    validMovesvector.addElement(new ArrowSelection(x, y, i));
                            }
                        }

                    } else if (!die2.isUsed && die1.isUsed) {

                        int destination = i - die2.getValue();
                        if (destination >= 0) {

                            if (tringle[destination].getTotalcoin() <= 1
                                    || tringle[destination].getColor() != Constants.YELLOW_COIN) {

                                validMovesvector
                                        .addElement(new ArrowSelection(x, y, i));
                            }
                        }
                    } else if (!die1.isUsed && die2.isUsed) {

                        int destination = i - die1.getValue();
                        if (destination >= 0) {

                            if (tringle[destination].getTotalcoin() <= 1
                                    || tringle[destination].getColor() != Constants.YELLOW_COIN) {

                                validMovesvector
                                        .addElement(new ArrowSelection(x, y, i));
                            }
                        }
                    }

                }
            }
            // Keeps the height of the last collision rect read as the shared triangle height.
            triangle_height = outputRect[3];

        } else {

            // for bar coin collised with die

            Constants.BACK_BOARD_gTantra.getCollisionRect(0, outputRect,
                                                          tringle[26].getTriangle_id() - 1);

            int x = outputRect[0] + Constants.BOARD_X_POSITION;
            int y = outputRect[1] + Constants.BOARD_Y_POSITION;

            validMovesvector.addElement(new ArrowSelection(x, y, 26));

        }

        sortValidMovesVector();

    }

    /**
     * Mirror for player2: yellow coins move toward higher ids, so destinations must stay below
     * TOTAL_TRIANGLE and red stacks of two or more block. Bar slot 27 is the only source while it
     * holds a coin.
     */
    private void CheckValidMovesForPlayer2() {

        validMovesvector.removeAllElements();
        Triangle[] tringle = BackGrounds.getInstance().getBoard().getTriangles();

        int[] outputRect = new int[4];

        if (tringle[27].getTotalcoin() == 0) {

            for (int i = 0; i < Constants.TOTAL_TRIANGLE; i++) {

                Constants.BACK_BOARD_gTantra.getCollisionRect(0, outputRect,
                                                              tringle[i].getTriangle_id() - 1);

                int x = outputRect[0] + Constants.BOARD_X_POSITION;
                int y = outputRect[1] + Constants.BOARD_Y_POSITION;

                if (tringle[i].getTotalcoin() != 0
                        && Constants.CUURRENT_PLAYER == player2
                        && tringle[i].getColor() == Constants.YELLOW_COIN) {

                    if (!die1.isUsed && !die2.isUsed) {
                        // check for single moves for coin selected in valid
                        // moves
                        boolean updated = false;
                        int destination = die1.getValue() + i;
                        if (destination < Constants.TOTAL_TRIANGLE && destination >= 0) {

                            if (tringle[destination].getTotalcoin() <= 1
                                    || tringle[destination].getColor() != Constants.RED_COIN) {

                                validMovesvector
                                        .addElement(new ArrowSelection(x, y, i));
                                updated = true;
                            }
                        }

                        destination = i + die2.getValue();

                        if (destination < Constants.TOTAL_TRIANGLE && destination >= 0) {
                            if (tringle[destination].getTotalcoin() <= 1
                                    || tringle[destination].getColor() != Constants.RED_COIN) {

                                if (!updated)
                                    validMovesvector.addElement(new ArrowSelection(x, y, i));
                            }
                        }

                    } else if (!die2.isUsed && die1.isUsed) {

                        int destination = i + die2.getValue();
                        if (destination < Constants.TOTAL_TRIANGLE && destination >= 0) {

                            if (tringle[destination].getTotalcoin() <= 1
                                    || tringle[destination].getColor() != Constants.RED_COIN) {

                                validMovesvector
                                        .addElement(new ArrowSelection(x, y, i));
                            }
                        }
                    } else if (!die1.isUsed && die2.isUsed) {

                        int destination = i + die1.getValue();

                        if (destination < Constants.TOTAL_TRIANGLE && destination >= 0) {

                            if (tringle[destination].getTotalcoin() <= 1
                                    || tringle[destination].getColor() != Constants.RED_COIN) {

                                validMovesvector
                                        .addElement(new ArrowSelection(x, y, i));
                            }
                        }
                    }

                }
            }
            triangle_height = outputRect[3];

        } else {

             // for bar coin collised with die

            Constants.BACK_BOARD_gTantra.getCollisionRect(0, outputRect,
                                                          tringle[27].getTriangle_id() - 1);

            int x = outputRect[0] + Constants.BOARD_X_POSITION;
            int y = outputRect[1] + Constants.BOARD_Y_POSITION;

            validMovesvector.addElement(new ArrowSelection(x, y, 27));

        }

        sortValidMovesVector();

    }

    /**
     * Destinations for player1's selected source when no bar coin waits: each unused die alone
     * and, with both free, their sum. The sum is added only when a single-die stop is open and the
     * spot is new. From 15 with 3 and 5 the entries are 12, 10 and 7, then the source itself with
     * value 0. From the bar, die d enters at TOTAL_TRIANGLE - d.
     */
    private void showOptionsToPlaceCoinForPlayer1() {
        validoptionvector.removeAllElements();
        Triangle[] tringle = BackGrounds.getInstance().getBoard().getTriangles();
        int[] outputRect = new int[4];
        if (tringle[26].getTotalcoin() == 0) {
            // Returns with an empty list when no valid source is selected.
            if (Constants.CURRENT_TRIANGLE_SELECTED >= validMovesvector.size()
                    || (Constants.CURRENT_TRIANGLE_SELECTED == -1)) {
                return;
            }
            int triangle_id = 0;
            try {

                triangle_id = ((ArrowSelection) validMovesvector
                        .elementAt(Constants.CURRENT_TRIANGLE_SELECTED)).getTriangle_id();

            } catch (Exception e) {
                e.printStackTrace();
            }

            if (tringle[triangle_id].getTotalcoin() != 0
                    && Constants.CUURRENT_PLAYER == player1
                    && tringle[triangle_id].getColor() == Constants.RED_COIN) {

                if (!die1.isUsed && !die2.isUsed) {
                    // check for single moves for coin selected in valid
                    // moves

                    int destination = triangle_id - die1.getValue();
                    boolean die1Offered = false;

                    if (destination >= 0) {

                        if (tringle[destination].getTotalcoin() <= 1
                                || tringle[destination].getColor() != Constants.YELLOW_COIN) {

                            Constants.BACK_BOARD_gTantra
                                    .getCollisionRect(0,
                                                      outputRect,
                                                      tringle[destination]
                                                              .getTriangle_id() - 1);

                            int x = outputRect[0] + Constants.BOARD_X_POSITION;
                            int y = outputRect[1] + Constants.BOARD_Y_POSITION;

                            validoptionvector.addElement(new CoinSelection(x,
                                                                           y, destination, die1.getValue()));
                            die1Offered = true;
                        }
                    }

                    destination = triangle_id - die2.getValue();
                    boolean die2Offered = false;
                    if (destination >= 0) {

                        if (tringle[destination].getTotalcoin() <= 1
                                || tringle[destination].getColor() != Constants.YELLOW_COIN) {

                            Constants.BACK_BOARD_gTantra
                                    .getCollisionRect(0,
                                                      outputRect,
                                                      tringle[destination]
                                                              .getTriangle_id() - 1);

                            int x = outputRect[0] + Constants.BOARD_X_POSITION;
                            int y = outputRect[1] + Constants.BOARD_Y_POSITION;

                            // The second die is skipped if it lands where the first already did.
                            if (die1Offered == false
                                    || (die1Offered == true && tringle[destination]
                                    .getTriangle_id() != tringle[triangle_id
                                    - die1.getValue()].getTriangle_id())) {
                                validoptionvector.addElement(new CoinSelection(x,
                                                                               y, destination, die2.getValue()));
                                die2Offered = true;
                            }
                        }
                    }

                    destination = triangle_id - (die1.getValue() + die2.getValue());

                    if (destination >= 0) {
                        if (tringle[destination].getTotalcoin() <= 1
                                || tringle[destination].getColor() != Constants.YELLOW_COIN) {

                            Constants.BACK_BOARD_gTantra
                                    .getCollisionRect(0,
                                                      outputRect,
                                                      tringle[destination]
                                                              .getTriangle_id() - 1);

                            int x = outputRect[0] + Constants.BOARD_X_POSITION;
                            int y = outputRect[1] + Constants.BOARD_Y_POSITION;

                            // The sum needs an open intermediate stop and must not repeat a spot
                            // already offered.
                            if ((die1Offered == false && die2Offered == false)
                                    || (die1Offered == true && die2Offered == false && tringle[destination]
                                    .getTriangle_id() != tringle[triangle_id
                                    - die1.getValue()].getTriangle_id())
                                    || (die1Offered == false && die2Offered == true && tringle[destination]
                                    .getTriangle_id() != tringle[triangle_id
                                    - die2.getValue()].getTriangle_id())
                                    || (die1Offered == true
                                    && die2Offered == true && tringle[destination]
                                    .getTriangle_id() != tringle[triangle_id
                                    - die1.getValue()].getTriangle_id() && tringle[destination]
                                    .getTriangle_id() != tringle[triangle_id
                                    - die2.getValue()].getTriangle_id())) {
                                if (die1Offered == true || die2Offered == true) {
                                    validoptionvector.addElement(new CoinSelection(x,
                                                                                   y, destination, (die1.getValue() + die2.getValue())));

                                }
                            }
                        }
                    }
                } else if (!die2.isUsed && die1.isUsed) {

                    int destination = triangle_id - die2.getValue();
                    if (destination >= 0) {

                        if (tringle[destination].getTotalcoin() <= 1
                                || tringle[destination].getColor() != Constants.YELLOW_COIN) {

                            Constants.BACK_BOARD_gTantra
                                    .getCollisionRect(0,
                                                      outputRect,
                                                      tringle[destination]
                                                              .getTriangle_id() - 1);

                            int x = outputRect[0] + Constants.BOARD_X_POSITION;
                            int y = outputRect[1] + Constants.BOARD_Y_POSITION;

                            validoptionvector.addElement(new CoinSelection(x, y,
                                                                           destination, die2.getValue()));
                        }
                    }
                } else if (!die1.isUsed && die2.isUsed) {

                    int destination = triangle_id - die1.getValue();
                    if (destination >= 0) {

                        if (tringle[destination].getTotalcoin() <= 1
                                || tringle[destination].getColor() != Constants.YELLOW_COIN) {

                            Constants.BACK_BOARD_gTantra
                                    .getCollisionRect(0,
                                                      outputRect,
                                                      tringle[destination]
                                                              .getTriangle_id() - 1);

                            int x = outputRect[0] + Constants.BOARD_X_POSITION;
                            int y = outputRect[1] + Constants.BOARD_Y_POSITION;

                            validoptionvector.addElement(new CoinSelection(x, y,
                                                                           destination, die1.getValue()));
                        }
                    }
                }

            }

            int x = ((ArrowSelection) validMovesvector
                    .elementAt(Constants.CURRENT_TRIANGLE_SELECTED)).getX();
            int y = ((ArrowSelection) validMovesvector
                    .elementAt(Constants.CURRENT_TRIANGLE_SELECTED)).getY();
            int triangle_id1 = ((ArrowSelection) validMovesvector
                    .elementAt(Constants.CURRENT_TRIANGLE_SELECTED)).getTriangle_id();

            // The source's own entry, value 0, ends up last after sorting; paintValidoptions and
            // the touch handler skip it there.
            validoptionvector.addElement(new CoinSelection(x, y, triangle_id1, 0));
        } else {

            // Bar entry: a 2 enters at TOTAL_TRIANGLE - 2. No own-triangle entry is added here.
            if (!die1.isUsed) {
                int destination = Constants.TOTAL_TRIANGLE - die1.getValue();
                if (destination >= 0) {

                    if (tringle[destination].getTotalcoin() <= 1
                            || tringle[destination].getColor() != Constants.YELLOW_COIN) {

                        Constants.BACK_BOARD_gTantra
                                .getCollisionRect(0,
                                                  outputRect,
                                                  tringle[destination].getTriangle_id() - 1);

                        int x = outputRect[0] + Constants.BOARD_X_POSITION;
                        int y = outputRect[1] + Constants.BOARD_Y_POSITION;

                        validoptionvector.addElement(new CoinSelection(x, y,
                                                                       destination, die1.getValue()));
                    }
                }
            }

            if (!die2.isUsed) {
                int destination = Constants.TOTAL_TRIANGLE - die2.getValue();

                if (destination >= 0) {

                    if (tringle[destination].getTotalcoin() <= 1
                            || tringle[destination].getColor() != Constants.YELLOW_COIN) {

                        Constants.BACK_BOARD_gTantra
                                .getCollisionRect(0,
                                                  outputRect,
                                                  tringle[destination].getTriangle_id() - 1);

                        int x = outputRect[0] + Constants.BOARD_X_POSITION;
                        int y = outputRect[1] + Constants.BOARD_Y_POSITION;

                        validoptionvector.addElement(new CoinSelection(x, y,
                                                                       destination, die2.getValue()));
                    }
                }
            }
        }
    }

    /**
     * Mirror for player2, moving toward higher ids with red stacks blocking. From 2 with 3 and 5
     * the options are 5, 7 and 10, and the source's value 0 entry sorts first.
     */
    private void showOptionsToPlaceCoinForPlayer2() {
        validoptionvector.removeAllElements();
        Triangle[] tringle = BackGrounds.getInstance().getBoard().getTriangles();
        int[] outputRect = new int[4];

        if (tringle[27].getTotalcoin() == 0) {

            if (Constants.CURRENT_TRIANGLE_SELECTED >= validMovesvector.size()
                    || (Constants.CURRENT_TRIANGLE_SELECTED == -1)) {
                return;
            }

            int triangle_id = ((ArrowSelection) validMovesvector
                    .elementAt(Constants.CURRENT_TRIANGLE_SELECTED)).getTriangle_id();

            if (tringle[triangle_id].getTotalcoin() != 0
                    && Constants.CUURRENT_PLAYER == player2
                    && tringle[triangle_id].getColor() == Constants.YELLOW_COIN) {

                if (!die1.isUsed && !die2.isUsed) {
                    // check for single moves for coin selected in valid
                    // moves

                    int destination = die1.getValue() + triangle_id;

                    boolean die1Offered = false;

                    if (destination < Constants.TOTAL_TRIANGLE && destination >= 0) {

                        if (tringle[destination].getTotalcoin() <= 1
                                || tringle[destination].getColor() != Constants.RED_COIN) {

                            Constants.BACK_BOARD_gTantra.getCollisionRect(
                                    0, outputRect,
                                    tringle[destination].getTriangle_id() - 1);

                            int x = outputRect[0] + Constants.BOARD_X_POSITION;
                            int y = outputRect[1] + Constants.BOARD_Y_POSITION;

                            validoptionvector.addElement(new CoinSelection(x,
                                                                           y, destination, die1.getValue()));
                            die1Offered = true;
                        }

                    }

                    destination = die2.getValue() + triangle_id;

                    boolean die2Offered = false;
                    if (destination < Constants.TOTAL_TRIANGLE && destination >= 0) {

                        if (tringle[destination].getTotalcoin() <= 1
                                || tringle[destination].getColor() != Constants.RED_COIN) {

                            Constants.BACK_BOARD_gTantra.getCollisionRect(
                                    0, outputRect,
                                    tringle[destination].getTriangle_id() - 1);

                            int x = outputRect[0] + Constants.BOARD_X_POSITION;
                            int y = outputRect[1] + Constants.BOARD_Y_POSITION;

                            if (die1Offered == false
                                    || (die1Offered == true && tringle[destination]
                                    .getTriangle_id() != tringle[triangle_id + die1.getValue()].getTriangle_id())) {
                                validoptionvector.addElement(new CoinSelection(x,
                                                                               y, destination, die2.getValue()));
                                die2Offered = true;
                            }
                        }
                    }

                    destination = die1.getValue() + die2.getValue() + triangle_id;

                    if (destination < Constants.TOTAL_TRIANGLE && destination >= 0) {
                        if (tringle[destination].getTotalcoin() <= 1
                                || tringle[destination].getColor() != Constants.RED_COIN) {

                            Constants.BACK_BOARD_gTantra.getCollisionRect(
                                    0, outputRect,
                                    tringle[destination].getTriangle_id() - 1);

                            int x = outputRect[0] + Constants.BOARD_X_POSITION;
                            int y = outputRect[1] + Constants.BOARD_Y_POSITION;

                            if ((die1Offered == false && die2Offered == false)
                                    || (die1Offered == true
                                    && die2Offered == false && tringle[destination]
                                    .getTriangle_id() != tringle[triangle_id + die1.getValue()].getTriangle_id())
                                    || (die1Offered == false
                                    && die2Offered == true && tringle[destination]
                                    .getTriangle_id() != tringle[triangle_id + die2.getValue()].getTriangle_id())
                                    || (die1Offered == true
                                    && die2Offered == true
                                    && tringle[destination].getTriangle_id() != tringle[triangle_id + die1.getValue()].getTriangle_id() &&tringle[destination]
                                    .getTriangle_id() != tringle[triangle_id + die2.getValue()].getTriangle_id())) {
                                if (die1Offered == true || die2Offered == true)
                                    validoptionvector.addElement(new CoinSelection(x,
                                                                                   y, destination, (die1.getValue() + die2.getValue())));
                            }
                        }

                    }
                } else if (!die2.isUsed && die1.isUsed) {

                    int destination = die2.getValue() + triangle_id;

                    if (destination < Constants.TOTAL_TRIANGLE && destination >= 0) {

                        if (tringle[destination].getTotalcoin() <= 1
                                || tringle[destination].getColor() != Constants.RED_COIN) {

                            Constants.BACK_BOARD_gTantra.getCollisionRect(
                                    0, outputRect,
                                    tringle[destination].getTriangle_id() - 1);

                            int x = outputRect[0] + Constants.BOARD_X_POSITION;
                            int y = outputRect[1] + Constants.BOARD_Y_POSITION;

                            validoptionvector.addElement(new CoinSelection(x,
                                                                           y, destination, die2.getValue()));
                        }

                    }
                } else if (!die1.isUsed && die2.isUsed) {

                    int destination = die1.getValue() + triangle_id;
                    if (destination < Constants.TOTAL_TRIANGLE && destination >= 0) {

                        if (tringle[destination].getTotalcoin() <= 1
                                || tringle[destination].getColor() != Constants.RED_COIN) {

                            Constants.BACK_BOARD_gTantra.getCollisionRect(
                                    0, outputRect,
                                    tringle[destination].getTriangle_id() - 1);

                            int x = outputRect[0] + Constants.BOARD_X_POSITION;
                            int y = outputRect[1] + Constants.BOARD_Y_POSITION;

                            validoptionvector.addElement(new CoinSelection(x,
                                                                           y, destination, die1.getValue()));
                        }
                    }
                }

            }

            // the selected coin's own triangle is always offered too

            int x = ((ArrowSelection) validMovesvector
                    .elementAt(Constants.CURRENT_TRIANGLE_SELECTED)).getX();
            int y = ((ArrowSelection) validMovesvector
                    .elementAt(Constants.CURRENT_TRIANGLE_SELECTED)).getY();
            int triangle_id1 = ((ArrowSelection) validMovesvector
                    .elementAt(Constants.CURRENT_TRIANGLE_SELECTED)).getTriangle_id();

            validoptionvector.addElement(new CoinSelection(x, y, triangle_id1, 0));

        } else {

            // entering from the bar: a die value d lands on triangle d - 1

            if (!die1.isUsed) {

                // Entering from the bar for player2: die 4 lands on index 3.
                int destination = die1.getValue() - 1;
                if (destination < Constants.TOTAL_TRIANGLE && destination >= 0) {

                    if (tringle[destination].getTotalcoin() <= 1
                            || tringle[destination].getColor() != Constants.RED_COIN) {

                        Constants.BACK_BOARD_gTantra.getCollisionRect(
                                0, outputRect,
                                tringle[destination].getTriangle_id() - 1);

                        int x = outputRect[0] + Constants.BOARD_X_POSITION;
                        int y = outputRect[1] + Constants.BOARD_Y_POSITION;

                        validoptionvector.addElement(new CoinSelection(x,
                                                                       y, destination, die1.getValue()));
                    }
                }

            }

            if (!die2.isUsed) {

                int destination = die2.getValue() - 1;
                if (destination < Constants.TOTAL_TRIANGLE && destination >= 0) {

                    if (tringle[destination].getTotalcoin() <= 1
                            || tringle[destination].getColor() != Constants.RED_COIN) {

                        Constants.BACK_BOARD_gTantra.getCollisionRect(
                                0, outputRect,
                                tringle[destination].getTriangle_id() - 1);

                        int x = outputRect[0] + Constants.BOARD_X_POSITION;
                        int y = outputRect[1] + Constants.BOARD_Y_POSITION;

                        validoptionvector.addElement(new CoinSelection(x,
                                                                       y, destination, die2.getValue()));
                    }
                }

            }

        }
    }

    /**
     * Doubles sources for player1: a red triangle qualifies if a step of die1's value lands at 0
     * or above on an open triangle and the fourth part of the double is still unused. The bar rule
     * matches normal rolls.
     */
    private void CheckValidMovesForDoublesForplayer1() {
        validMovesvector.removeAllElements();
        Triangle[] tringle = BackGrounds.getInstance().getBoard().getTriangles();

        int[] outputRect = new int[4];

        if (tringle[26].getTotalcoin() == 0) {

            for (int i = 0; i < Constants.TOTAL_TRIANGLE; i++) {

                Constants.BACK_BOARD_gTantra.getCollisionRect(0, outputRect,
                                                              tringle[i].getTriangle_id() - 1);

                int x = outputRect[0] + Constants.BOARD_X_POSITION;
                int y = outputRect[1] + Constants.BOARD_Y_POSITION;

                if (tringle[i].getTotalcoin() != 0
                        && Constants.CUURRENT_PLAYER == player1
                        && tringle[i].getColor() == Constants.RED_COIN) {

                    // One free die is enough to make a source.
                    if (!die1.isUsed || !die2.isUsed) {
                        int destination = i - die1.getValue();
                        if (destination >= 0) {

                            if (!Constants.DOUBLES_VALUE_4_ISUSED && !Constants.DOUBLES_VALUE_4_PART_4_ISUSED) {

                                if (tringle[destination].getTotalcoin() <= 1
                                        || tringle[destination].getColor() != Constants.YELLOW_COIN) {

                                    validMovesvector.addElement(new ArrowSelection(x, y, i));
                                }
                            }
                        }
                    }

                }
            }
            triangle_height = outputRect[3];

        } else {
            // for bar coin collised with die

            Constants.BACK_BOARD_gTantra.getCollisionRect(0, outputRect, tringle[26].getTriangle_id() - 1);

            int x = outputRect[0] + Constants.BOARD_X_POSITION;
            int y = outputRect[1] + Constants.BOARD_Y_POSITION;

            validMovesvector.addElement(new ArrowSelection(x, y, 26));

        }

        sortValidMovesVector();
    }

	/**
	 * Mirror for player2: yellow sources whose die1 step stays below TOTAL_TRIANGLE and avoids red
	 * stacks of two or more.
	 */
	private void CheckValidMovesForDoublesForplayer2() {
		validMovesvector.removeAllElements();
		Triangle[] triangles = BackGrounds.getInstance().getBoard()
				.getTriangles();
		int x, y;
		int[] rect = new int[4];
		// slot 27 holds player 2's coins waiting to re-enter; they must move first
		if (triangles[27].getTotalcoin() == 0) {
			for (int i = 0; i < Constants.TOTAL_TRIANGLE; i++) {
				Constants.BACK_BOARD_gTantra.getCollisionRect(0, rect, triangles[i].getTriangle_id() - 1);
				x = rect[0] + Constants.BOARD_X_POSITION;
				y = rect[1] + Constants.BOARD_Y_POSITION;

				if (triangles[i].getTotalcoin() != 0) {
					if (Constants.CUURRENT_PLAYER == this.player2 && triangles[i].getColor() == Constants.YELLOW_COIN) {
						if (die1.isUsed && die2.isUsed) {
						} else {
							if ((i + die1.getValue()) >= 0 && (i + die1.getValue()) < Constants.TOTAL_TRIANGLE) {
								if (!Constants.DOUBLES_VALUE_4_ISUSED && !Constants.DOUBLES_VALUE_4_PART_4_ISUSED) {
									if (!(triangles[i + die1.getValue()].getTotalcoin() > 1 && triangles[i
											+ die1.getValue()].getColor() == Constants.RED_COIN)) {
										validMovesvector.addElement(new ArrowSelection(x, y, i));
									}
								}
							}
						}

					}

				}

			}
			triangle_height = rect[3];
		} else {
			Constants.BACK_BOARD_gTantra.getCollisionRect(0, rect, triangles[27]
					.getTriangle_id() - 1);
			x = rect[0] + Constants.BOARD_X_POSITION;
			y = rect[1] + Constants.BOARD_Y_POSITION;
			validMovesvector.addElement(new ArrowSelection(x, y,
					27));

		}
		sortValidMovesVector();
	}

	/**
	 * Chained doubles destinations for player1: one, two, three and four die steps, each offered
	 * only if the shorter chain was open and its part unused. From 20 with double 3 the candidates
	 * are 17, 14, 11 and 8; if 14 is blocked only 17 is offered. DOUBLE_INT_VALUE_1 to 4 store the
	 * pip counts, here 12, 9, 6 and 3. The source's value 0 entry is added last.
	 */
	private void showOptionsToPlaceCoinForDoublesForPlayer1() {
		validoptionvector.removeAllElements();
		Triangle[] triangles = BackGrounds.getInstance().getBoard()
				.getTriangles();
		int x, y;
		int[] rect = new int[4];
		// slot 26 holds player 1's coins waiting to re-enter
		if (triangles[26].getTotalcoin() == 0) {
			// Nothing is built without a selected source.
			if (Constants.CURRENT_TRIANGLE_SELECTED < validMovesvector.size()
					&& Constants.CURRENT_TRIANGLE_SELECTED != -1) {
				int i = ((ArrowSelection) validMovesvector
						.elementAt(Constants.CURRENT_TRIANGLE_SELECTED))
						.getTriangle_id();
				if (triangles[i].getTotalcoin() != 0) {
					if (Constants.CUURRENT_PLAYER == this.player1 && triangles[i].getColor() == Constants.RED_COIN) {
						if (die1.isUsed && die2.isUsed) {
						} else {
							boolean allow2, allow3, allow4;
							allow2 = allow3 = allow4 = false;
							int ix1 = i - die1.getValue() * 4;

							int ix2 = i - (die1.getValue() * 3);
							int ix3 = i - (die1.getValue() * 2);
							int ix4 = i - die1.getValue();
							Constants.DOUBLE_INT_VALUE_1 = die1.getValue() * 4;
							Constants.DOUBLE_INT_VALUE_2 = die1.getValue() * 3;
							Constants.DOUBLE_INT_VALUE_3 = die1.getValue() * 2;
							Constants.DOUBLE_INT_VALUE_4 = die1.getValue();
							// part 4
							if (ix4 >= 0 && !Constants.DOUBLES_VALUE_4_ISUSED && !Constants.DOUBLES_VALUE_4_PART_4_ISUSED) {
								// The empty branch is the blocked case: two or more yellow coins
								// there.
								if (triangles[ix4].getTotalcoin() > 1
										&& triangles[ix4].getColor() == Constants.YELLOW_COIN) {
								} else {
									allow4 = true;
									Constants.BACK_BOARD_gTantra.getCollisionRect(0, rect, triangles[ix4].getTriangle_id() - 1);
									x = rect[0] + Constants.BOARD_X_POSITION;
									y = rect[1] + Constants.BOARD_Y_POSITION;
									validoptionvector
											.addElement(new CoinSelection(x, y, ix4, Constants.DOUBLE_INT_VALUE_4));
								}
							}

							// part3
							if (allow4) {
								if (ix3 >= 0 && !Constants.DOUBLES_VALUE_3_ISUSED && !Constants.DOUBLES_VALUE_3_PART_2_ISUSED) {
									if (triangles[ix3].getTotalcoin() > 1
											&& triangles[ix3].getColor() == Constants.YELLOW_COIN) {
									} else {
										allow3 = true;
										Constants.BACK_BOARD_gTantra.getCollisionRect(0, rect, triangles[ix3].getTriangle_id() - 1);
										x = rect[0] + Constants.BOARD_X_POSITION;
										y = rect[1] + Constants.BOARD_Y_POSITION;
										validoptionvector.addElement(new CoinSelection(x, y, ix3, Constants.DOUBLE_INT_VALUE_3));
									}
								}
							}

							// part 2
							if (allow4 && allow3) {
								// Part 2 has no split flag, only DOUBLES_VALUE_2_ISUSED.
								if (ix2 >= 0 && !Constants.DOUBLES_VALUE_2_ISUSED) {
									if (triangles[ix2].getTotalcoin() > 1
											&& triangles[ix2].getColor() == Constants.YELLOW_COIN) {
									} else {
										allow2 = true;
										Constants.BACK_BOARD_gTantra.getCollisionRect(0, rect, triangles[ix2].getTriangle_id() - 1);
										x = rect[0] + Constants.BOARD_X_POSITION;
										y = rect[1] + Constants.BOARD_Y_POSITION;
										validoptionvector.addElement(new CoinSelection(x, y, ix2, Constants.DOUBLE_INT_VALUE_2));
									}
								}
							}
							// part 1
							if (allow4 && allow3 && allow2) {
								if (ix1 >= 0 && !Constants.DOUBLES_VALUE_1_ISUSED) {
									if (triangles[ix1].getTotalcoin() > 1
											&& triangles[ix1].getColor() == Constants.YELLOW_COIN) {
									} else {
										Constants.BACK_BOARD_gTantra.getCollisionRect(0, rect, triangles[ix1].getTriangle_id() - 1);
										x = rect[0] + Constants.BOARD_X_POSITION;
										y = rect[1] + Constants.BOARD_Y_POSITION;
										validoptionvector.addElement(new CoinSelection(x, y, ix1, Constants.DOUBLE_INT_VALUE_1));
									}
								}
							}

						}
					}
				}

				x = ((ArrowSelection) validMovesvector
						.elementAt(Constants.CURRENT_TRIANGLE_SELECTED)).getX();
				y = ((ArrowSelection) validMovesvector
						.elementAt(Constants.CURRENT_TRIANGLE_SELECTED)).getY();
				int triangle_id = ((ArrowSelection) validMovesvector
						.elementAt(Constants.CURRENT_TRIANGLE_SELECTED))
						.getTriangle_id();

				validoptionvector.addElement(new CoinSelection(x, y, triangle_id, 0));
			}
		} else {
			// Bar entry while any part is unused: one spot at TOTAL_TRIANGLE - die, recorded with
			// DOUBLE_INT_VALUE_4.
			if (!Constants.DOUBLES_VALUE_1_ISUSED || !Constants.DOUBLES_VALUE_2_ISUSED || !Constants.DOUBLES_VALUE_3_ISUSED
					|| !Constants.DOUBLES_VALUE_4_ISUSED) {
				int bar = Constants.TOTAL_TRIANGLE - die1.getValue();
				Constants.DOUBLE_INT_VALUE_4 = die1.getValue();
				if (bar >= 0) {
					if (
							(triangles[bar].getTotalcoin() > 1
							&& triangles[bar].getColor() == Constants.YELLOW_COIN)) {

					} else {
						Constants.BACK_BOARD_gTantra.getCollisionRect(0, rect, triangles[bar].getTriangle_id() - 1);
						x = rect[0] + Constants.BOARD_X_POSITION;
						y = rect[1] + Constants.BOARD_Y_POSITION;
						validoptionvector.addElement(new CoinSelection(x, y, bar, Constants.DOUBLE_INT_VALUE_4));
					}

				}
			}
		}

	}

	/**
	 * Mirror for player2 with steps toward higher ids and the TOTAL_TRIANGLE bound. From 2 with
	 * double 4 the candidates are 6, 10, 14 and 18. From the bar the spot is the die value minus
	 * 1.
	 */
	private void showOptionsToPlaceCoinForDoublesForPlayer2() {
		validoptionvector.removeAllElements();

		Triangle[] triangles = BackGrounds.getInstance().getBoard().getTriangles();
		int x, y;
		int[] rect = new int[4];
		// slot 27 holds player 2's coins waiting to re-enter
		if (triangles[27].getTotalcoin() == 0) {
			if (Constants.CURRENT_TRIANGLE_SELECTED < validMovesvector.size()
					&& Constants.CURRENT_TRIANGLE_SELECTED != -1) {
				int i = ((ArrowSelection) validMovesvector.elementAt(Constants.CURRENT_TRIANGLE_SELECTED))
						.getTriangle_id();
				if (triangles[i].getTotalcoin() != 0) {
					if (Constants.CUURRENT_PLAYER == this.player2 && triangles[i].getColor() == Constants.YELLOW_COIN) {
						if (die1.isUsed && die2.isUsed) {
						} else {
							boolean allow2, allow3, allow4;
							allow2 = allow3 = allow4 = false;
							int ix1 = (i + die1.getValue() * 4);
							int ix2 = (i + die1.getValue() * 3);
							int ix3 = (i + die1.getValue() * 2);
							int ix4 = i + die1.getValue();

							Constants.DOUBLE_INT_VALUE_1 = (die1.getValue() * 4);
							Constants.DOUBLE_INT_VALUE_2 = (die1.getValue() * 3);
							Constants.DOUBLE_INT_VALUE_3 = (die1.getValue() * 2);
							Constants.DOUBLE_INT_VALUE_4 = (die1.getValue());

							// part 4
							if (ix4 >= 0 && ix4 < Constants.TOTAL_TRIANGLE && !Constants.DOUBLES_VALUE_4_ISUSED && !Constants.DOUBLES_VALUE_4_PART_4_ISUSED) {
								if (triangles[ix4].getTotalcoin() > 1 && triangles[ix4].getColor() == Constants.RED_COIN) {
								} else {
									allow4 = true;
									Constants.BACK_BOARD_gTantra.getCollisionRect(0, rect, triangles[ix4].getTriangle_id() - 1);
									x = rect[0] + Constants.BOARD_X_POSITION;
									y = rect[1] + Constants.BOARD_Y_POSITION;
									validoptionvector
											.addElement(new CoinSelection(x, y, ix4, Constants.DOUBLE_INT_VALUE_4));
								}
							}

							// part3
							if (allow4) {
								if (ix3 >= 0 && ix3 < Constants.TOTAL_TRIANGLE && !Constants.DOUBLES_VALUE_3_ISUSED && !Constants.DOUBLES_VALUE_3_PART_2_ISUSED) {
									if (triangles[ix3].getTotalcoin() > 1
											&& triangles[ix3].getColor() == Constants.RED_COIN) {
									} else {
										allow3 = true;
										Constants.BACK_BOARD_gTantra.getCollisionRect(0, rect, triangles[ix3].getTriangle_id() - 1);
										x = rect[0] + Constants.BOARD_X_POSITION;
										y = rect[1] + Constants.BOARD_Y_POSITION;
										validoptionvector.addElement(new CoinSelection(x, y, ix3, Constants.DOUBLE_INT_VALUE_3));
									}
								}
							}

							// part 2
							if (allow4 && allow3) {
								if (ix2 >= 0 && ix2 < Constants.TOTAL_TRIANGLE && !Constants.DOUBLES_VALUE_2_ISUSED) {
									if (triangles[ix2].getTotalcoin() > 1
											&& triangles[ix2].getColor() == Constants.RED_COIN) {
									} else {
										allow2 = true;
										Constants.BACK_BOARD_gTantra.getCollisionRect(0, rect, triangles[ix2].getTriangle_id() - 1);
										x = rect[0] + Constants.BOARD_X_POSITION;
										y = rect[1] + Constants.BOARD_Y_POSITION;
										validoptionvector.addElement(new CoinSelection(x, y, ix2, Constants.DOUBLE_INT_VALUE_2));
									}
								}
							}
							// part 1
							if (allow4 && allow3 && allow2) {
								if (ix1 >= 0 && ix1 < Constants.TOTAL_TRIANGLE && !Constants.DOUBLES_VALUE_1_ISUSED) {
									if (triangles[ix1].getTotalcoin() > 1
											&& triangles[ix1].getColor() == Constants.RED_COIN) {
									} else {
										Constants.BACK_BOARD_gTantra.getCollisionRect(0, rect, triangles[ix1].getTriangle_id() - 1);
										x = rect[0] + Constants.BOARD_X_POSITION;
										y = rect[1] + Constants.BOARD_Y_POSITION;
										validoptionvector.addElement(new CoinSelection(x, y, ix1, Constants.DOUBLE_INT_VALUE_1));
									}
								}
							}

						}
					}
				}

				x = ((ArrowSelection) validMovesvector.elementAt(Constants.CURRENT_TRIANGLE_SELECTED)).getX();
				y = ((ArrowSelection) validMovesvector.elementAt(Constants.CURRENT_TRIANGLE_SELECTED)).getY();
				int triangle_id = ((ArrowSelection) validMovesvector.elementAt(Constants.CURRENT_TRIANGLE_SELECTED)).getTriangle_id();
				validoptionvector.addElement(new CoinSelection(x, y, triangle_id, 0));
			}
		} else {
			if (!Constants.DOUBLES_VALUE_1_ISUSED || !Constants.DOUBLES_VALUE_2_ISUSED
					|| !Constants.DOUBLES_VALUE_3_ISUSED || !Constants.DOUBLES_VALUE_4_ISUSED) {
				int bar = die1.getValue() - 1;
				Constants.DOUBLE_INT_VALUE_4 = (die1.getValue());
				if (bar >= 0 && bar < Constants.TOTAL_TRIANGLE) {
					if ((triangles[bar].getTotalcoin() > 1 && triangles[bar].getColor() == Constants.RED_COIN)) {

					} else {
						Constants.BACK_BOARD_gTantra.getCollisionRect(0, rect, triangles[bar].getTriangle_id() - 1);
						x = rect[0] + Constants.BOARD_X_POSITION;
						y = rect[1] + Constants.BOARD_Y_POSITION;
						validoptionvector.addElement(new CoinSelection(x, y, bar, Constants.DOUBLE_INT_VALUE_4));
					}

				}
			}
		}

	}

    /**
     * End-of-game bookkeeping. It requests the APP_MIDDLE ad, loads the win effect and keeps the
     * money from before this game. It then updates tournament, quick play or two-player counters
     * according to the mode and to whether player1, as current player, won. Finally it sets canvas
     * game state 33, updates the stored level count and runs the rating prompt.
     */
    private void afterGameOver() {
    	BackgammonCanvas.isAdshown = true;
    	BackgammonMidlet.apponAds.loadAd(AppOnAds.APP_MIDDLE);

        try {
            Constants.BACKGAMMMON_EFFECTS_GROUP = com.garlevel.effectengine.Util.loadEffect(
                    GTantra.getFileByteData("/win.effect", BackgammonMidlet.getInstance()));
            Constants.ZOOM = 64;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // PREVOUSMONEY keeps the balance from before this game's payout or loss.
        Constants.PREVOUSMONEY = Constants.PLAYER1_MONEY;

        if (Constants.CUURRENT_PLAYER == player1) {
            // Tournament and quick play are told apart by reference-comparing
            // TEXT_FOR_BOARD_SELECTION with the localized Select Board string, which matches only
            // when that same string object was stored.
            if (GameType.SINGLE_PLAYER && (!GameType.TWO_PLAYER)
                    && !(Constants.TEXT_FOR_BOARD_SELECTION == BackgammonCanvas
                            .getLocalizationvector(GameTextIds.TEXT_ID_Select_Board))) {

            	// A tournament win is reported with the player index plus one, a loss with the
            	// index itself.
            	Analytics.won(Constants.CURRENT_TOURNAMENT_PLAYER_INDEX + 1);
            	Constants.CURRENT_TOURNAMENT_WIN_INDEX = Constants.CURRENT_TOURNAMENT_WIN_INDEX + 1;

                if (!SoundManager.getInstance().isSoundOff())
                    SoundManager
                    .getInstance().playSound(SoundManager.SOUND_BAGAMMON_WIN);

                if (Constants.ISMONTECARLO_SELECTED) {
                    Constants.MONTECARLO_score[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] += Score
                            .getPoint();

                    // A player total of 5 or more completes the challenge. A previous 3 plus a
                    // point value of 2 makes 5, which resets the round count, pays the bet and the
                    // bonus, marks the challenge defeated and unlocks the next one for indices
                    // below 9.
                    if (Constants.MONTECARLO_score[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] >= 5) {
                        Constants.MONTECARLO_ROUNDCOUNT[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] = 0;

                        Constants.PLAYER1_MONEY += Constants.MONTECARLO_BETCOIN[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX];
                        Constants.PLAYER1_MONEY += Constants.MONTECARLO_BONUS[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX];

                        Constants.IS_DEFEATED_MONTECARLO_CHALLENGES[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] = true;

                        if (Constants.CURRENT_TOURNAMENT_PLAYER_INDEX < 9) {
                            Constants.IS_LOCKED_MONTECARLO_CHALLENGES[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX + 1] = false;
                        }

                    } else {
                        // Below 5, one more round is counted.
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
                            .getLocalizationvector(GameTextIds.TEXT_ID_Select_Board))) {

                Constants.CURRENT_QUICKPLAY_WIN_INDEX = Constants.CURRENT_QUICKPLAY_WIN_INDEX + 1;

                if (!SoundManager.getInstance().isSoundOff())
                    SoundManager
                    .getInstance().playSound(SoundManager.SOUND_BAGAMMON_WIN);

                Analytics.wonMode(ComputerPlayer.getMode());
                // Quick play bonus by computer mode: modes 1, 2 and 3 pay QUICKPLAY_BONUS[0], [1]
                // and [2].
                if (ComputerPlayer.getMode() == 1) {

                    Constants.PLAYER1_MONEY += Constants.QUICKPLAY_BONUS[0];

                } else if (ComputerPlayer.getMode() == 2) {
                    Constants.PLAYER1_MONEY += Constants.QUICKPLAY_BONUS[1];

                } else if (ComputerPlayer.getMode() == 3) {
                    Constants.PLAYER1_MONEY += Constants.QUICKPLAY_BONUS[2];

                }

            } else if ((!GameType.SINGLE_PLAYER) && (GameType.TWO_PLAYER)
                    && Constants.TEXT_FOR_BOARD_SELECTION == BackgammonCanvas
                            .getLocalizationvector(GameTextIds.TEXT_ID_Select_Board)) {
	
                Constants.CURRENT_TWOPLAYER_WIN_INDEX = Constants.CURRENT_TWOPLAYER_WIN_INDEX + 1;

                if (!SoundManager.getInstance().isSoundOff())
                    SoundManager
                    .getInstance().playSound(SoundManager.SOUND_BAGAMMON_WIN);

            }

            // End 2-PLAYer
        } else if (Constants.CUURRENT_PLAYER == player2) {
	
            if (GameType.SINGLE_PLAYER && (!GameType.TWO_PLAYER)
                    && !(Constants.TEXT_FOR_BOARD_SELECTION == BackgammonCanvas
                            .getLocalizationvector(GameTextIds.TEXT_ID_Select_Board))) {

            	Analytics.lost(Constants.CURRENT_TOURNAMENT_PLAYER_INDEX);
            	Constants.CURRENT_TOURNAMENT_WIN_INDEX = Constants.CURRENT_TOURNAMENT_WIN_INDEX + 1;


                if (!SoundManager.getInstance().isSoundOff())
                    SoundManager
                    .getInstance()
                    .playSound(SoundManager.SOUND_BAGAMMON_LOSE);

                if (Constants.ISMONTECARLO_SELECTED) {

                    Constants.MONTECARLO_COMPUTERscore[Constants.CURRENT_TOURNAMENT_PLAYER_INDEX] += Score
                            .getPoint();

                    // The computer reaching 5 loses the challenge: the bet is taken from player1's
                    // money and the round count resets.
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
                            .getLocalizationvector(GameTextIds.TEXT_ID_Select_Board))) {

                Analytics.lostMode(ComputerPlayer.getMode());
                Constants.CURRENT_QUICKPLAY_WIN_INDEX = Constants.CURRENT_QUICKPLAY_WIN_INDEX + 1;

                if (!SoundManager.getInstance().isSoundOff())
                    SoundManager
                    .getInstance()
                    .playSound(SoundManager.SOUND_BAGAMMON_LOSE);

            } else if (!GameType.SINGLE_PLAYER && (GameType.TWO_PLAYER)
                    && Constants.TEXT_FOR_BOARD_SELECTION == BackgammonCanvas
                            .getLocalizationvector(GameTextIds.TEXT_ID_Select_Board)) {

                Constants.CURRENT_TWOPLAYER_WIN_INDEX = Constants.CURRENT_TWOPLAYER_WIN_INDEX + 1;

                if (!SoundManager.getInstance().isSoundOff())
                    SoundManager
                    .getInstance().playSound(SoundManager.SOUND_BAGAMMON_WIN);

            }

        }

        BackgammonCanvas.getInstance().setGamestate(33);

        // Unless the rating prompt is off for good, the stored levelcount is read when present,
        // incremented and saved.
        if (!RateUs.rateNever) {
            if (GlobalStorage.getInstance().getValue("levelcount") != null)
                Constants.CURRENT_CHALLENGES_LEVEL_COUNT = (Integer) GlobalStorage.getInstance().getValue("levelcount");
            Constants.CURRENT_CHALLENGES_LEVEL_COUNT++;
            GlobalStorage.getInstance().addValue("levelcount",
                    Constants.CURRENT_CHALLENGES_LEVEL_COUNT);

        }


        RateUs.DisplayRateus();
        if (GameType.SINGLE_PLAYER && (!GameType.TWO_PLAYER)
                && !(Constants.TEXT_FOR_BOARD_SELECTION == BackgammonCanvas
                        .getLocalizationvector(GameTextIds.TEXT_ID_Select_Board))
                && canrateus(Constants.CURRENT_TOURNAMENT_WIN_INDEX, rateUsShown_1, rateUsShown_2)) {
            onLevelComplete(Constants.CURRENT_TOURNAMENT_WIN_INDEX, rateUsShown_1, rateUsShown_2);
        } else if (GameType.SINGLE_PLAYER && (!GameType.TWO_PLAYER)
                && (Constants.TEXT_FOR_BOARD_SELECTION == BackgammonCanvas
                        .getLocalizationvector(GameTextIds.TEXT_ID_Select_Board))
                && canrateus(Constants.CURRENT_QUICKPLAY_WIN_INDEX, rateUsShown_3, rateUsShown_4)) {
            onLevelComplete(Constants.CURRENT_QUICKPLAY_WIN_INDEX, rateUsShown_3, rateUsShown_4);
        } else if ((!GameType.SINGLE_PLAYER) && (GameType.TWO_PLAYER)
                && Constants.TEXT_FOR_BOARD_SELECTION == BackgammonCanvas
                        .getLocalizationvector(GameTextIds.TEXT_ID_Select_Board)
                && canrateus(Constants.CURRENT_TWOPLAYER_WIN_INDEX, rateUsShown_5, rateUsShown_6)) {

            onLevelComplete(Constants.CURRENT_TWOPLAYER_WIN_INDEX, rateUsShown_5, rateUsShown_6);
        }
        BackgammonCanvas.isAdshown = false;

    }

    /**
     * Draws a hint box from collision rect 36 with a fill and a 3 px border, with the text centred
     * vertically. Two lines of 20 px in an 80 px box start 40 - 20 = 20 px down. Nothing is drawn
     * while BASIC_CASES is -1, and the two teaching paddings are saved and restored around
     * drawPage.
     */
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
        // Text height is the line count for the box width times the tallest character.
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

    /**
     * Draws the Roll Dice label in collision rect 36 of the coin-selection sprite, offset from the
     * dice spot. On touch screens it blinks: the counter runs 1 to 20 and the label shows while
     * count mod 20 is at most 10, that is at 1 to 10 and at 20, and the counter then resets.
     * Keypad devices always show it, plus the rules hint outside state 19.
     */
    private void BlickRollDiceText(Canvas g, Paint paint) {

        int[] rect = new int[4];
        int diceXpos = Constants.DICE_BOARD_X;
        int diceYpos = Constants.DICE_BOARD_Y;
        
        Constants.COIN_SELECTION_gTantra.getCollisionRect(
                36, rect, 0);
        
        int textBoxWidth = (rect[2]);
        // Under ISRUSSIAN_SELECTED a height of -1 is passed, unless the resource directory is
        // mres, hres or xres.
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
                                    .getLocalizationvector(GameTextIds.TEXT_ID_Roll_Dice),
                            fontXOffset,fontYOffset, textBoxWidth, textBoxHeight,272, paint);

        } else if (Constants.touchPhone == false) {

            BackgammonCanvas.fontverdanabig
                    .drawPage(g,
                            BackgammonCanvas
                                    .getLocalizationvector(GameTextIds.TEXT_ID_Roll_Dice),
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
                        .getLocalizationvector(GameTextIds.TEXT_ID_Press_Fire_To_Roll_Dice),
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
        // Also wraps the shared BLINKCOUNT at 5.
        if (Constants.BLINKCOUNT == 5)
            Constants.BLINKCOUNT = 0;


    }

	// Draws a translucent banner across the dice board announcing whose turn it is.
	private void drawTurnText(Canvas canvas, Paint paint) {

		// The banner is two text lines tall and starts at the dice frame's bottom, with the text
		// centred in it: a 20 px line gives a 40 px strip and the text top (40 >> 1) - (20 >> 1) =
		// 10 px down. Single-player games say "Your turn first"; otherwise the player's name is
		// used.
		paint.setColor(0x99000000);
		if (Constants.CUURRENT_PLAYER == player1) {

			if (GameType.SINGLE_PLAYER && !GameType.TWO_PLAYER) {
				GraphicsUtil.fillRect(
						0,
						Constants.DICE_BOARD_Y
								+ (Constants.COIN_GTANTRA.getFrameHeight(6) >> 1),
						Constants.SCREEN_WIDTH,
						BackgammonCanvas.fontverdanabig
								.getStringHeight(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Your)
										+ " "
										+ BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Turn_First))
								* (2),
						canvas,
						paint);
				
				
				BackgammonCanvas.fontverdanabig.drawString(
						canvas,
						BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Your)
								+ " "
								+ BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Turn_First),
								Constants.DICE_BOARD_X
										- (BackgammonCanvas.fontverdanabig.getStringWidth(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Your)
												+ " "
												+ BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Turn_First)) >> 1),
												Constants.DICE_BOARD_Y
														+ (Constants.COIN_GTANTRA.getFrameHeight(6) >> 1)
														+ ((BackgammonCanvas.fontverdanabig
																.getStringHeight(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Your)
																		+ " "
																		+ BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Turn_First))
																		* (2) >> 1) - (BackgammonCanvas.fontverdanabig
																				.getStringHeight(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Your)
																						+ " "
																						+ BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Turn_First)) >> 1)),
																						0, paint);

			} else {
				GraphicsUtil.fillRect(
						0,
						Constants.DICE_BOARD_Y
								+ (Constants.COIN_GTANTRA.getFrameHeight(6) >> 1),
						Constants.SCREEN_WIDTH,
						BackgammonCanvas.fontverdanabig
								.getStringHeight(BackgammonCanvas.getLocalizationvector(Constants.getPlayerNameindex(Constants.PLAYER1_NAME))
										+ BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_S)
										+ " "
										+ BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Turn_First))
								* (2),
						canvas,
						paint);
				BackgammonCanvas.fontverdanabig.drawString(
						canvas,
						BackgammonCanvas.getLocalizationvector(Constants.getPlayerNameindex(Constants.PLAYER1_NAME))
								+ BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_S)
								+ " "
								+ BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Turn_First),
						Constants.DICE_BOARD_X
								- (BackgammonCanvas.fontverdanabig
										.getStringWidth(BackgammonCanvas.getLocalizationvector(Constants.getPlayerNameindex(Constants.PLAYER1_NAME))
												+ BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_S)
												+ " "
												+ BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Turn_First)) >> 1),
												Constants.DICE_BOARD_Y
														+ (Constants.COIN_GTANTRA.getFrameHeight(6) >> 1)
														+ ((BackgammonCanvas.fontverdanabig
																.getStringHeight(BackgammonCanvas.getLocalizationvector(Constants.getPlayerNameindex(Constants.PLAYER1_NAME))
																		+ BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_S)
																		+ " "
																		+ BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Turn_First))
																		* (2) >> 1) - (BackgammonCanvas.fontverdanabig
																				.getStringHeight(BackgammonCanvas.getLocalizationvector(Constants.getPlayerNameindex(Constants.PLAYER1_NAME))
																						+ BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_S)
																						+ " "
																						+ BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Turn_First)) >> 1)),
																						0, paint);

			}

		} else if (Constants.CUURRENT_PLAYER == player2) {
			GraphicsUtil.fillRect(
					0,
					Constants.DICE_BOARD_Y
							+ (Constants.COIN_GTANTRA.getFrameHeight(6) >> 1),
					Constants.SCREEN_WIDTH,
					BackgammonCanvas.fontverdanabig
							.getStringHeight(BackgammonCanvas.getLocalizationvector(Constants.getPlayerNameindex(Constants.PLAYER2_NAME))
									+ BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_S)
									+ " "
									+ BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Turn_First))
							* (2),
					canvas,
					paint);
			String turn = BackgammonCanvas.getLocalizationvector(Constants.getPlayerNameindex(Constants.PLAYER2_NAME))
					+ BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_S) + " " + BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Turn_First);
			BackgammonCanvas.fontverdanabig.drawString(canvas, turn,
					Constants.DICE_BOARD_X - (BackgammonCanvas.fontverdanabig.getStringWidth(turn) >> 1),
					Constants.DICE_BOARD_Y + (Constants.COIN_GTANTRA.getFrameHeight(6) >> 1)
							+ (BackgammonCanvas.fontverdanabig.getStringHeight(turn) * (2) >> 1)
							- (BackgammonCanvas.fontverdanabig.getStringHeight(turn) >> 1), 0, paint);
		}
		// Resets the paint colour to 0xFF000000 for later drawing.
		paint.setColor(0xFF000000);

	}



	/**
	 * Empty; sources keep the order the check loops add them in, which is ascending triangle id.
	 */
	public void sortValidMovesVector(){
	}

	/**
	 * Up key: moves the source arrow in 20, 24 or 27 for a human. It moves the destination
	 * selector in 22, and in 28 while options exist and one is selected.
	 */
	private void onUpKeyPressed() {

		if ((engineState == 20
				|| engineState == 24
				|| engineState == 27)
				&& !Constants.CUURRENT_PLAYER.isComputer) {
			if (!validMovesvector.isEmpty()) {
				if (Constants.CURRENT_TRIANGLE_SELECTED != -1) {
					ArrowSelection.moveSelectrionTriangle_Up(validMovesvector);
				}
			}
		}

		if (engineState == 22
				|| (engineState == 28
						&& !validoptionvector.isEmpty()
						&& Constants.CURRENT_COIN_SELECTED_TRIANGLE != -1)) {
			CoinSelection.moveSelectrionCoin_Up(validoptionvector);
		}

	}

	/**
	 * Down key: same routing as up.
	 */
	private void onDownKeyPressed() {

		if ((engineState == 20
				|| engineState == 24
				|| engineState == 27)
				&& !Constants.CUURRENT_PLAYER.isComputer) {

			if (!validMovesvector.isEmpty()) {
				if (Constants.CURRENT_TRIANGLE_SELECTED != -1) {
					ArrowSelection.moveSelectrionTriangle_Down(validMovesvector);
				}
			}
		}

		if (engineState == 22
				|| (engineState == 28
						&& !validoptionvector.isEmpty()
						&& Constants.CURRENT_COIN_SELECTED_TRIANGLE != -1)) {
			CoinSelection.moveSelectrionCoin_Down(validoptionvector);
		}
	}

	/**
	 * Left key: the same routing, plus noting the first left press for the rules hint in 22 and
	 * passing the key to the doubling dialog in 30.
	 */
	private void onLeftKeyPressed(int keyCode, int type) {

		if (Constants.IS_RULES_SElECTED) {
			if (engineState == 22) {
				isLeftSelected = true;
			}
		}

		if (engineState == 30) {
			doubleofferContainer.keyPressed(keyCode, type);
		}

		if ((engineState == 20
				|| engineState == 24
				|| engineState == 27)
				&& !Constants.CUURRENT_PLAYER.isComputer) {

			if (!validMovesvector.isEmpty()) {
				if (Constants.CURRENT_TRIANGLE_SELECTED != -1) {
					ArrowSelection.moveSelectrionTriangle_Left(validMovesvector);
				}
			}
		}

		if (engineState == 22
				|| (engineState == 28
						&& !validoptionvector.isEmpty()
						&& Constants.CURRENT_COIN_SELECTED_TRIANGLE != -1)) {
			CoinSelection.moveSelectrionCoin_Left(validoptionvector);
		}
	}

	/**
	 * Right key: same routing as left, without the tutorial flag.
	 */
	private void onRightKeyPressed(int keyCode, int type) {

		if (engineState == 30) {
			doubleofferContainer.keyPressed(keyCode, type);
		}

		if ((engineState == 20
				|| engineState == 24
				|| engineState == 27)
				&& !Constants.CUURRENT_PLAYER.isComputer) {

			if (!validMovesvector.isEmpty()) {
				if (Constants.CURRENT_TRIANGLE_SELECTED != -1) {
					ArrowSelection
					.moveSelectrionTriangle_Right(validMovesvector);
				}
			}
		}
		if (engineState == 22
				|| (engineState == 28
						&& !validoptionvector.isEmpty()
						&& Constants.CURRENT_COIN_SELECTED_TRIANGLE != -1)) {
			CoinSelection.moveSelectrionCoin_Right(validoptionvector);
		}
	}

	/**
	 * Drops a coin picked by touch. The flags go back to showing all moves, the tutorial hint
	 * resets, a place sound plays and the source's top coin loses its picked flag. Does nothing
	 * when no coin is picked or no source is selected.
	 */
	private void UnSelectcoin() {

		Triangle[] triangles = BackGrounds.getInstance().getBoard()
				.getTriangles();
		if (canpaintvalidoptions) {
			if (Constants.CURRENT_TRIANGLE_SELECTED != -1) {

				int triangle_id = ((ArrowSelection) (validMovesvector
						.elementAt(Constants.CURRENT_TRIANGLE_SELECTED)))
						.getTriangle_id();

				canpaintvalidoptions = false;
				canpaint_all_valid_moves = true;

				if (Constants.IS_RULES_SElECTED) {
					isCoinSelected = false;
				}

				if (!SoundManager.getInstance().isSoundOff()) {
					SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_COIN_PLACE);
				}
				if (((Coin) triangles[triangle_id].coins.lastElement()).ispicked) {
					((Coin) triangles[triangle_id].coins.lastElement()).ispicked = false;
				}
			}

		}

	}



	@Override
	public void itemClicked(int n) {

	}

	private boolean canrateus(int n, boolean Result, boolean aborted) {

		return false;

	}

	private void onLevelComplete(int star, boolean Result, boolean aborted) {

	}

	@Override
	public void listenMenu(int menu) {

	}


}
