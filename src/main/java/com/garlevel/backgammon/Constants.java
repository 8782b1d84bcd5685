/*
 * Static store for Backgammon's screen geometry, image descriptors, sprite objects, turn state,
 * undo snapshot, settings and career progress. Other classes share this state by reading and
 * writing the public static fields directly, and ComputerPlayer uses the board, coin and doubles
 * fields. port has to run once Resources knows the device's resolution, because it copies that
 * into SCREEN_WIDTH and SCREEN_HEIGHT and derives X_SCALE from it. Fields without an initialiser
 * start at the Java defaults of 0, false or null, and getPlayerNameindex maps an avatar name to a
 * text id.
 */
package com.garlevel.backgammon;

import java.util.Vector;

import com.garlevel.effectengine.EffectGroup;
import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GTantra;
import com.garlevel.localization.GameTextIds;
import com.garlevel.util.ImageLoadInfo;
import com.garlevel.util.LineWalker;
import com.garlevel.util.Resources;

/** Shared game state, geometry, images and sprite indices of Backgammon. */
public class Constants {

	// screen
	public static int SCREEN_WIDTH;
	public static int SCREEN_HEIGHT;
	public static int X_SCALE;
	// (v + screen) / 2 after port(): the board centre is 300,240 on 800x480, leaving x 600..800 for the player cards
	public static int BOARD_X_POSITION = -200;
	public static int BOARD_Y_POSITION = 0;

	/**
	 * Until this runs, SCREEN_WIDTH, SCREEN_HEIGHT and X_SCALE stay 0, so any layout worked out
	 * earlier from them would be wrong.
	 */
	public static void port() {
		SCREEN_WIDTH = Resources.ACTUL_IMAGE_WIDTH_RESOLUTION;
		// Worked X_SCALE values with a considered width of 800: an actual width of 960 gives
		// (960-800)*100/800 = 20, a width of 640 gives -20, and 850 gives 6 because integer
		// division drops the 0.25.
		SCREEN_HEIGHT = Resources.ACTUL_IMAGE_HEIGHT_RESOLUTION;
		// percent by which the screen is wider than the width the images were made for (Util.getScaleValue)
		X_SCALE = (SCREEN_WIDTH - Resources.CONSIDERED_IMAGE_WIDTH_RESOLUTION) * 100 / Resources.CONSIDERED_IMAGE_WIDTH_RESOLUTION;
	}

	// images
	public static final ImageLoadInfo APPON_LOGO_IMAGE = new ImageLoadInfo("logo.png", Resources.RESIZE_NONE);
	/**
	 * Every descriptor here pairs an asset file name with Resources.RESIZE_NONE. The final ones
	 * always name the same descriptor, and the non-final ones can be pointed at another.
	 */
	public static final ImageLoadInfo SPLASH_IMAGE = new ImageLoadInfo("splash.png", Resources.RESIZE_NONE);
	public static final ImageLoadInfo BG_IMAGE = new ImageLoadInfo("bg.png", Resources.RESIZE_NONE);
	/**
	 * BG_BOARD_IMAGE is not final, unlike its neighbours, so the board background descriptor can
	 * be swapped for another at run time.
	 */
	public static ImageLoadInfo BG_BOARD_IMAGE = new ImageLoadInfo("bg1.jpg", Resources.RESIZE_NONE);
	public static final ImageLoadInfo DOWN_ARRO_IMG = new ImageLoadInfo("down_arrow.png", Resources.RESIZE_NONE);
	public static final ImageLoadInfo ARROW_DIRECTION = new ImageLoadInfo("arrow_direction.png", Resources.RESIZE_NONE);
	public static final ImageLoadInfo CUBE = new ImageLoadInfo("cube.png", Resources.RESIZE_NONE);
	public static final ImageLoadInfo Double_Button_PNG = new ImageLoadInfo("double_button.png", Resources.RESIZE_NONE);
	public static final ImageLoadInfo Double_Sel_Button_PNG = new ImageLoadInfo("double_sel_button.png", Resources.RESIZE_NONE);
	public static final ImageLoadInfo UNDO_PNG = new ImageLoadInfo("undo.png", Resources.RESIZE_NONE);
	public static final ImageLoadInfo PAUSE_PNG = new ImageLoadInfo("pause.png", Resources.RESIZE_NONE);
	public static final ImageLoadInfo VS_PNG = new ImageLoadInfo("vs.png", Resources.RESIZE_NONE);
	public static final ImageLoadInfo DAILY_CARD = new ImageLoadInfo("daily_card.png", Resources.RESIZE_NONE);
	public static final ImageLoadInfo B_BUTTON = new ImageLoadInfo("b_button.png", Resources.RESIZE_NONE);
	public static final ImageLoadInfo B_BUTTON_PRESS = new ImageLoadInfo("b_button_press.png", Resources.RESIZE_NONE);
	public static final ImageLoadInfo BTN_VIDEO_ADS = new ImageLoadInfo("video_free.png", Resources.RESIZE_NONE);
	public static final ImageLoadInfo PLAYER1_BG_IMAGE = new ImageLoadInfo("player1_bg.png", Resources.RESIZE_NONE);
	public static final ImageLoadInfo PLAYER2_BG_IMAGE = new ImageLoadInfo("player2_bg.png", Resources.RESIZE_NONE);
	public static final ImageLoadInfo PLAYER_FRAME_IMAGE = new ImageLoadInfo("player_frame.png", Resources.RESIZE_NONE);
	public static final ImageLoadInfo PLAYER_SELECTION_IMAGE = new ImageLoadInfo("player_selection.png", Resources.RESIZE_NONE);
	public static final ImageLoadInfo GREEN_SELECTION = new ImageLoadInfo("green_selection.png", Resources.RESIZE_NONE);
	public static final ImageLoadInfo button_PNG = new ImageLoadInfo("button.png", Resources.RESIZE_NONE);
	public static final ImageLoadInfo button_selection_PNG = new ImageLoadInfo("button_selection.png", Resources.RESIZE_NONE);
	public static final ImageLoadInfo button_small_PNG = new ImageLoadInfo("button_small.png", Resources.RESIZE_NONE);
	public static final ImageLoadInfo i_select_PNG = new ImageLoadInfo("i_select.png", Resources.RESIZE_NONE);
	public static final ImageLoadInfo i_back_PNG = new ImageLoadInfo("i_back.png", Resources.RESIZE_NONE);
	public static final ImageLoadInfo i_next_PNG = new ImageLoadInfo("i_next.png", Resources.RESIZE_NONE);
	public static final ImageLoadInfo i_skip_PNG = new ImageLoadInfo("i_skip.png", Resources.RESIZE_NONE);
	public static final ImageLoadInfo NEXT_PNG = new ImageLoadInfo("next.png", Resources.RESIZE_NONE);
	public static final ImageLoadInfo play_PNG = new ImageLoadInfo("i_play.png", Resources.RESIZE_NONE);
	public static final ImageLoadInfo i_logotext_PNG = new ImageLoadInfo("i_logotext.png", Resources.RESIZE_NONE);
	public static final ImageLoadInfo i_giftbox1_PNG = new ImageLoadInfo("i_giftbox1.png", Resources.RESIZE_NONE);
	public static final ImageLoadInfo i_giftbox2_PNG = new ImageLoadInfo("i_giftbox2.png", Resources.RESIZE_NONE);
	public static final ImageLoadInfo i_exit_PNG = new ImageLoadInfo("i_exit.png", Resources.RESIZE_NONE);
	public static final ImageLoadInfo i_info_PNG = new ImageLoadInfo("i_info.png", Resources.RESIZE_NONE);
	public static final ImageLoadInfo i_facebook_PNG = new ImageLoadInfo("i_facebook.png", Resources.RESIZE_NONE);
	public static final ImageLoadInfo i_twiter_PNG = new ImageLoadInfo("i_twiter.png", Resources.RESIZE_NONE);
	public static final ImageLoadInfo i_shop_PNG = new ImageLoadInfo("i_shop.png", Resources.RESIZE_NONE);
	public static final ImageLoadInfo i_sound_PNG = new ImageLoadInfo("i_sound.png", Resources.RESIZE_NONE);
	public static final ImageLoadInfo i_sound_off_PNG = new ImageLoadInfo("i_sound_off.png", Resources.RESIZE_NONE);
	public static final ImageLoadInfo i_music_png = new ImageLoadInfo("i_music.png", Resources.RESIZE_NONE);
	public static final ImageLoadInfo i_music_mute_png = new ImageLoadInfo("i_music_mute.png", Resources.RESIZE_NONE);
	public static final ImageLoadInfo i_home_PNG = new ImageLoadInfo("i_home.png", Resources.RESIZE_NONE);
	public static final ImageLoadInfo i_replay_PNG = new ImageLoadInfo("i_replay.png", Resources.RESIZE_NONE);
	public static final ImageLoadInfo i_Challenges = new ImageLoadInfo("i_challenges.png", Resources.RESIZE_NONE);
	public static final ImageLoadInfo bs1_PNG = new ImageLoadInfo("bs1.png", Resources.RESIZE_NONE);
	public static final ImageLoadInfo bs2_PNG = new ImageLoadInfo("bs2.png", Resources.RESIZE_NONE);
	public static final ImageLoadInfo montecarlo_PNG = new ImageLoadInfo("montecarlo.png", Resources.RESIZE_NONE);
	public static final ImageLoadInfo bahamas_PNG = new ImageLoadInfo("bahamas.png", Resources.RESIZE_NONE);
	public static final ImageLoadInfo lasvegas_PNG = new ImageLoadInfo("lasvegas.png", Resources.RESIZE_NONE);
	public static final ImageLoadInfo lock_PNG = new ImageLoadInfo("lock.png", Resources.RESIZE_NONE);
	public static final ImageLoadInfo trophy_PNG = new ImageLoadInfo("trophy.png", Resources.RESIZE_NONE);
	public static final ImageLoadInfo WINTIK_PNG = new ImageLoadInfo("wintik.png", Resources.RESIZE_NONE);
	public static final ImageLoadInfo COINBOX_PNG = new ImageLoadInfo("coinbox.png", Resources.RESIZE_NONE);
	public static final ImageLoadInfo COINBOXPLUS_PNG = new ImageLoadInfo("coinbox+.png", Resources.RESIZE_NONE);
	public static final ImageLoadInfo CHIP_PNG = new ImageLoadInfo("chipcoin.png", Resources.RESIZE_NONE);
	public static final ImageLoadInfo CHIP_PNG_DR = new ImageLoadInfo("chip_dr.png", Resources.RESIZE_NONE);
	public static final ImageLoadInfo CAHR_CHIP_PNG = new ImageLoadInfo("char_chip.png", Resources.RESIZE_NONE);
	public static final ImageLoadInfo CHAR_BG_PNG = new ImageLoadInfo("char_bg.png", Resources.RESIZE_NONE);
	// set again by the language choice
	public static ImageLoadInfo TEXT_GREAT = new ImageLoadInfo("text_great.png", Resources.RESIZE_NONE);
	public static ImageLoadInfo TEXT_AWESOME = new ImageLoadInfo("text_awesome.png", Resources.RESIZE_NONE);
	public static ImageLoadInfo TEXT_NICE = new ImageLoadInfo("text_nice.png", Resources.RESIZE_NONE);
	public static ImageLoadInfo i_facebook_Share_PNG = new ImageLoadInfo("facebook_share.png", Resources.RESIZE_NONE);

	// avatars: name + ".png", in the order of PLAYERS_NAME
	public static final ImageLoadInfo Ana_IMG = new ImageLoadInfo("ana.png", Resources.RESIZE_NONE);
	public static final ImageLoadInfo Eva_IMG = new ImageLoadInfo("eva.png", Resources.RESIZE_NONE);
	public static final ImageLoadInfo Ivy_IMG = new ImageLoadInfo("ivy.png", Resources.RESIZE_NONE);
	public static final ImageLoadInfo Jane_IMG = new ImageLoadInfo("jane.png", Resources.RESIZE_NONE);
	public static final ImageLoadInfo Jia_IMG = new ImageLoadInfo("jia.png", Resources.RESIZE_NONE);
	public static final ImageLoadInfo Joe_IMG = new ImageLoadInfo("joe.png", Resources.RESIZE_NONE);
	public static final ImageLoadInfo John_IMG = new ImageLoadInfo("john.png", Resources.RESIZE_NONE);
	public static final ImageLoadInfo Kai_IMG = new ImageLoadInfo("kai.png", Resources.RESIZE_NONE);
	public static final ImageLoadInfo Kim_IMG = new ImageLoadInfo("kim.png", Resources.RESIZE_NONE);
	public static final ImageLoadInfo Lin_IMG = new ImageLoadInfo("lin.png", Resources.RESIZE_NONE);
	public static final ImageLoadInfo Liz_IMG = new ImageLoadInfo("liz.png", Resources.RESIZE_NONE);
	public static final ImageLoadInfo Max_IMG = new ImageLoadInfo("max.png", Resources.RESIZE_NONE);
	public static final ImageLoadInfo Rex_IMG = new ImageLoadInfo("rex.png", Resources.RESIZE_NONE);
	public static final ImageLoadInfo Ron_IMG = new ImageLoadInfo("ron.png", Resources.RESIZE_NONE);
	public static final ImageLoadInfo Tim_IMG = new ImageLoadInfo("tim.png", Resources.RESIZE_NONE);
	/**
	 * Both fields start as references to the shared John_IMG and Rex_IMG descriptors, so a
	 * player's avatar is changed by assigning another of the descriptors above. PLAYER2_IMAGE
	 * matches PLAYER2_NAME "rex", but PLAYER1_NAME stays null until something sets it.
	 */
	public static ImageLoadInfo PLAYER1_IMAGE = John_IMG;
	public static ImageLoadInfo PLAYER2_IMAGE = Rex_IMG;

	/**
	 * There are fifteen lowercase names, in the same order as the avatar fields above. The
	 * position of a name in this array is the offset that getPlayerNameindex adds to TEXT_ID_Ana.
	 */
	public static final String[] PLAYERS_NAME = { "ana", "eva", "ivy", "jane", "jia", "joe", "john", "kai", "kim",
			"lin", "liz", "max", "rex", "ron", "tim" };
	/**
	 * PLAYER1_NAME starts null, and getPlayerNameindex(null) returns -1 because equals never
	 * matches null.
	 */
	public static String PLAYER1_NAME;
	public static String PREVOUS_PLAYER1_NAME;
	public static String PLAYER2_NAME = "rex";
	public static String TEXT_FOR_BOARD_SELECTION;
	public static final String CREDIT_STR = "";

	/**
	 * This is a linear, case-sensitive search. "jane" is at index 3 and gives TEXT_ID_Ana + 3,
	 * while "Jane" or an unknown name gives -1. The result is only the right text if GameTextIds
	 * numbers the fifteen names one after another from TEXT_ID_Ana in this order.
	 */
	public static int getPlayerNameindex(String name) {
		for (int i = 0; i < PLAYERS_NAME.length; i++) {
			if (PLAYERS_NAME[i].equals(name)) {
				return GameTextIds.TEXT_ID_Ana + i;
			}
		}
		return -1;
	}

	// sprites
	public static final GTantra BACK_BOARD_gTantra = new GTantra();
	/**
	 * These sprite objects are final and created empty, so loading sprite data has to fill these
	 * same instances in place; they cannot be replaced.
	 */
	public static final GTantra COIN_SELECTION_gTantra = new GTantra();
	public static final GTantra COIN_GTANTRA = new GTantra();
	/**
	 * The array has fifteen slots that all start null, so each GAnim has to be created before it
	 * is drawn or updated.
	 */
	public static final GAnim[] coinselectionAnim = new GAnim[15];
	/**
	 * The effects group starts null and is not final, so it has to be assigned before use.
	 */
	public static EffectGroup BACKGAMMMON_EFFECTS_GROUP;

	// frames of coin_selection.GT (also the players' colour tags)
	public static final int RED_COIN = 1;
	/**
	 * ComputerPlayer compares triangle colours with RED_COIN and YELLOW_COIN. It also uses the
	 * width and height of the RED_COIN frame to place a checker on an empty point, whatever the
	 * checker's colour.
	 */
	public static final int YELLOW_COIN = 2;
	public static final int SCORE_RED_COIN = 4;
	// frames of coins_N.GT
	public static final int NEW_RED_COIN = 0;
	/**
	 * In coins_N.GT each colour's picked frame comes right after its plain frame (0 then 1 for
	 * red, 2 then 3 for yellow), and frame 6 has no name here.
	 */
	public static final int NEW_RED_COIN_PICKED = 1;
	public static final int NEW_YELLOW_COIN = 2;
	public static final int NEW_YELLOW_COIN_PICKED = 3;
	public static final int NEW_RED_BIG_COIN = 4;
	/**
	 * ComputerPlayer.play passes NEW_YELLOW_BIG_COIN as the frame that
	 * paintTranslateCoinOfComputer draws while the computer's checker slides.
	 */
	public static final int NEW_YELLOW_BIG_COIN = 5;
	public static final int NEW_SCORE_RED_COIN = 7;
	public static final int NEW_SCORE_YELLOW_COIN = 8;

	// board and players
	public static final int TOTAL_TRIANGLE = 24;
	/**
	 * This is a scratch buffer of four ints that getCollisionRect fills, and ComputerPlayer reads
	 * it as x, y, width and height. Every call overwrites it, so its values are only good until
	 * the next fill.
	 */
	public static final int[] TRIANGLES_COLLISSION_XY = new int[4];
	public static int BoardNo = 1;
	public static Player CUURRENT_PLAYER;
	public static int INITIAL_X_PLAYER1;
	public static int INITIAL_y_PLAYER1;
	public static int INITIAL_X_PLAYER2;
	public static int INITIAL_y_PLAYER2;
	public static int SELECTED_X_PLAYER1;
	public static int SELECTED_y_PLAYER1;
	public static int SELECTED_X_PLAYER2;
	public static int SELECTED_y_PLAYER2;
	public static int DICE_BOARD_X;
	public static int DICE_BOARD_Y;
	public static int DICE_BOARD_PLAYER1_X1;
	public static int DICE_BOARD_PLAYER1_Y1;
	public static int DICE_BOARD_PLAYER1_X2;
	public static int DICE_BOARD_PLAYER1_Y2;
	public static int DICE_BOARD_PLAYER2_X1;
	public static int DICE_BOARD_PLAYER2_Y1;
	public static int DICE_BOARD_PLAYER2_X2;
	public static int DICE_BOARD_PLAYER2_Y2;
	public static int RED_COIN_PERCENTAGE;
	public static int COIN_SELECTED_Y;
	public static int TURNTEXT_Y;
	public static int CHALLEGES_PLAYERNAME_BG_HEIGHT;
	public static int MENU_LSK_Y;
	public static int MENU_RSK_Y;
	public static int CREADIT_WIDTH;
	public static int CREADIT_HEIGHT;
	public static int TEACHING_TEXT_X_PADDING;
	public static int TEACHING_TEXT_Y_PADDING;
	public static int Trophy_X_Padding;
	public static int Winnertext_X_Padding;
	/**
	 * These offsets are all compile-time constants equal to 0, so adding them changes no position.
	 * As static final ints they are inlined into the classes that use them, so changing one means
	 * recompiling those classes as well.
	 */
	public static final int PLAYER2_IMAGE_PADDING = 0;
	public static final int COIN_X_PADDING = 0;
	public static final int COIN_Y_PADDING = 0;
	public static final int SCORE_BG_PADDING = 0;
	public static final int SCORE_X_PADDING = 0;
	public static final int SCORE_Y_PADDING = 0;
	public static final int DOUBLE_BUTTON_TEXT_Y_PADDING = 0;
	public static final int LOCK_Y_Padding = 0;
	public static final int CHALLEGES_PLAYERNAME_TEXT_Y_PADDING = 0;
	public static final int CHALLEGES_PLAYERNAME_TIK_IMAGE_X_PADDING = 0;
	public static final int CHALLEGES_PLAYERNAME_TIK_IMAGE_Y_PADDING = 0;
	public static final int MENU_LSK_X = 0;
	public static final int MENU_RSK_X = 0;
	public static final int CREDIT_X = 0;
	public static final int CREADIT_Y = 0;

	// animation: line walker steps in pixels per frame, frame counters
	public static final int SPEED_1 = 10;
	/**
	 * ComputerPlayer passes SPEED_2 to its line walker on each paint, so a 200-pixel checker move
	 * takes 200/40 = 5 frames.
	 */
	public static final int SPEED_2 = 40;
	public static final int SPEED_3 = 20;
	public static final int SPEED_4 = 40;
	public static final int SPEED_5 = 40;
	/**
	 * The walkers are final and shared, so each one is reused for new paths rather than replaced.
	 */
	public static final LineWalker PLAYER1_IMAGE_LINEWALKER = new LineWalker();
	public static final LineWalker PLAYER2_IMAGE_LINEWALKER = new LineWalker();
	public static final LineWalker PLAYER1_DICEIMAGE_LINEWALKER = new LineWalker();
	public static final LineWalker PLAYER2_DICEIMAGE_LINEWALKER = new LineWalker();
	/**
	 * DICE_FRAME_LINEWALKER, unlike the walkers around it, is not final and can be replaced by a
	 * new LineWalker.
	 */
	public static LineWalker DICE_FRAME_LINEWALKER = new LineWalker();
	public static final LineWalker DanceLinewalker = new LineWalker();
	public static int LOGOCOUNTER;
	public static int BLINKCOUNT;
	public static int BLINK_RECT_COUNT;
	public static int BLINKTURNTEXTCOUNT;
	public static int ROLLDICE_BLINKCOUNT;
	public static int REJECTEDBLINKCOUNT;
	public static int COIN_SELECTION_COUNT;
	public static int DANCECOUNT;
	/**
	 * ComputerPlayer.play sets this to 5 when the computer has used all of its dice for the turn.
	 */
	public static int DICE_ROLL_COUNTER;
	public static int ZOOM;

	// turn state
	public static boolean touchPhone;
	public static boolean IS_COIN_SElECTED;
	/**
	 * -1 means no selection. While ComputerPlayer probes moves, it sets this field to an index
	 * into the engine's valid-moves vector, which is not a point number.
	 */
	public static int CURRENT_TRIANGLE_SELECTED = -1;
	public static int CURRENT_COIN_SELECTED_TRIANGLE = -1;
	public static boolean MODE_BEAROFF;
	public static boolean BEAROFF_DOUBLES_USAGE_OVER;
	/**
	 * ComputerPlayer.play sets COMPUTER_DOUBLES_USAGE_OVER after the first two moves of a doubles
	 * roll, and the turn ends once both dice are used again while it is true.
	 */
	public static boolean COMPUTER_DOUBLES_USAGE_OVER;
	/**
	 * Each of these doubles fields has a BACKUP_ twin in the undo snapshot below, so adding a
	 * field here without its backup would leave undo incomplete.
	 */
	public static int DOUBLE_INT_VALUE_1;
	public static int DOUBLE_INT_VALUE_2;
	public static int DOUBLE_INT_VALUE_3;
	public static int DOUBLE_INT_VALUE_4;
	public static boolean DOUBLES_VALUE_1_ISUSED;
	public static boolean DOUBLES_VALUE_2_ISUSED;
	public static boolean DOUBLES_VALUE_3_ISUSED;
	public static boolean DOUBLES_VALUE_3_PART_1_ISUSED;
	public static boolean DOUBLES_VALUE_3_PART_2_ISUSED;
	public static boolean DOUBLES_VALUE_4_ISUSED;
	public static boolean DOUBLES_VALUE_4_PART_1_ISUSED;
	public static boolean DOUBLES_VALUE_4_PART_2_ISUSED;
	public static boolean DOUBLES_VALUE_4_PART_3_ISUSED;
	public static boolean DOUBLES_VALUE_4_PART_4_ISUSED;
	public static boolean IS_BASICS_SElECTED;
	public static boolean IS_RULES_SElECTED;
	public static int BASIC_CASES;
	public static int RULE_CASES;

	// undo snapshot
	public static Player BACKUP_CUURRENT_PLAYER;
	/**
	 * Besides the turn fields, the snapshot keeps the engine's current, previous and next state
	 * numbers, such as the 21, 25, 26 and 27 that ComputerPlayer sets.
	 */
	public static int BACKUP_CURRENT_TRIANGLE_SELECTED;
	public static int BACKUP_CURRENT_COIN_SELECTED_TRIANGLE;
	public static int BACKUP_ENGINE_STATE;
	public static int BACKUP_ENGINE_PREV_STATE;
	public static int BACKUP_ENGINE_NEXT_STATE;
	public static boolean BACKUP_BEAROFF_DOUBLES_USAGE_OVER;
	public static boolean BACKUP_COMPUTER_DOUBLES_USAGE_OVER;
	public static int BACKUP_DOUBLE_INT_VALUE_1;
	public static int BACKUP_DOUBLE_INT_VALUE_2;
	public static int BACKUP_DOUBLE_INT_VALUE_3;
	public static int BACKUP_DOUBLE_INT_VALUE_4;
	public static boolean BACKUP_DOUBLES_VALUE_1_ISUSED;
	public static boolean BACKUP_DOUBLES_VALUE_2_ISUSED;
	public static boolean BACKUP_DOUBLES_VALUE_3_ISUSED;
	public static boolean BACKUP_DOUBLES_VALUE_3_PART_1_ISUSED;
	public static boolean BACKUP_DOUBLES_VALUE_3_PART_2_ISUSED;
	public static boolean BACKUP_DOUBLES_VALUE_4_ISUSED;
	public static boolean BACKUP_DOUBLES_VALUE_4_PART_1_ISUSED;
	public static boolean BACKUP_DOUBLES_VALUE_4_PART_2_ISUSED;
	public static boolean BACKUP_DOUBLES_VALUE_4_PART_3_ISUSED;
	public static boolean BACKUP_DOUBLES_VALUE_4_PART_4_ISUSED;

	// settings and menus
	public static boolean ISENGLISH_SELECTED;
	/**
	 * The five language flags are independent booleans, so nothing in this class stops more than
	 * one of them from being true at once.
	 */
	public static boolean ISSPANISH_SELECTED;
	public static boolean ISTHAI_SELECTED;
	public static boolean ISRUSSIAN_SELECTED;
	public static boolean ISCHINISE_SELECTED;
	public static boolean IsPlayer1Selected;
	public static boolean IsFaceBookShareCompleted;
	public static int BACKUP_PREVOUS_STATE;

	// career: saved by BackgammonMidlet.saveRMS in this order
	public static boolean[] IS_LOCKED_TOURNAMENT = { false, true, true };
	/**
	 * Only the first tournament entry and the first Monte Carlo challenge start unlocked. The
	 * per-venue arrays here and the BETCOIN and BONUS tables each have ten entries, so changing
	 * that count means changing all of them and the saved order.
	 */
	public static boolean[] IS_LOCKED_MONTECARLO_CHALLENGES = { false, true, true, true, true, true, true, true, true, true };
	public static boolean[] IS_LOCKED_BAHAMAS_CHALLENGES = { true, true, true, true, true, true, true, true, true, true };
	public static boolean[] IS_LOCKED_LASVEGAS_CHALLENGES = { true, true, true, true, true, true, true, true, true, true };
	/**
	 * The defeated flags start all false, and the score, computer score and round-count arrays
	 * start all zero.
	 */
	public static boolean[] IS_DEFEATED_MONTECARLO_CHALLENGES = new boolean[10];
	public static boolean[] IS_DEFEATED_BAHAMAS_CHALLENGES = new boolean[10];
	public static boolean[] IS_DEFEATED_LASVEGAS_CHALLENGES = new boolean[10];
	public static int[] MONTECARLO_score = new int[10];
	public static int[] BAHAMAS_score = new int[10];
	public static int[] LASVEGAS_score = new int[10];
	public static int[] MONTECARLO_COMPUTERscore = new int[10];
	public static int[] BAHAMAS_COMPUTERscore = new int[10];
	public static int[] LASVEGAS_COMPUTERscore = new int[10];
	public static int[] MONTECARLO_ROUNDCOUNT = new int[10];
	public static int[] BAHAMAS_ROUNDCOUNT = new int[10];
	public static int[] LASVEGAS_ROUNDCOUNT = new int[10];
	public static int CURRENT_TOURNAMENT_BOARD_IMAGE_INDEX;
	public static int CURRENT_LASVEGAS_PlAYER_IMAGE_INDEX;
	public static int CURRENT_MONTECARLO_PlAYER_IMAGE_INDEX;
	public static int CURRENT_BAHAMAS_PlAYER_IMAGE_INDEX;
	/**
	 * The player starts with 2000 chips. That covers the largest Monte Carlo bet of 1000 and
	 * Bahamas bet of 2000, but not the Las Vegas bets from 2100 to 3000.
	 */
	public static int PLAYER1_MONEY = 2000;

	public static int PREVOUSMONEY;
	public static boolean ISMONTECARLO_SELECTED;
	public static boolean ISBAHAMAS_SELECTED;
	public static boolean ISLASVEGAS_SELECTED;
	public static int CURRENT_TOURNAMENT_PLAYER_INDEX;
	/**
	 * This raw Vector holds Objects, so readers must cast; being final, it is cleared and refilled
	 * rather than replaced.
	 */
	public static final Vector CURRENT_TOURNAMENT_PLAYER_NAMES = new Vector();
	public static int CURRENT_TOURNAMENT_WIN_INDEX;
	public static int CURRENT_QUICKPLAY_WIN_INDEX;
	public static int CURRENT_TWOPLAYER_WIN_INDEX;
	public static int CURRENT_CHALLENGES_LEVEL_COUNT;
	// chips move in steps of 5 on the result screen, so these are multiples of 5
	public static final int[] MONTECARLO_BETCOIN = { 100, 200, 300, 400, 500, 600, 700, 800, 900, 1000 };
	/**
	 * Each bonus is half the bet at the same index, for example Monte Carlo slot 4 bets 500 for a
	 * 250 bonus. The Bahamas and Las Vegas tables are two and three times the Monte Carlo tables.
	 */
	public static final int[] MONTECARLO_BONUS = { 50, 100, 150, 200, 250, 300, 350, 400, 450, 500 };
	public static final int[] BAHAMAS_BETCOIN = { 200, 400, 600, 800, 1000, 1200, 1400, 1600, 1800, 2000 };
	public static final int[] BAHAMAS_BONUS = { 100, 200, 300, 400, 500, 600, 700, 800, 900, 1000 };
	public static final int[] LASVEGAS_BETCOIN = { 300, 600, 900, 1200, 1500, 1800, 2100, 2400, 2700, 3000 };
	public static final int[] LASVEGAS_BONUS = { 150, 300, 450, 600, 750, 900, 1050, 1200, 1350, 1500 };
	/**
	 * QUICKPLAY_BONUS has three entries, so any index into it must be 0 to 2.
	 */
	public static final int[] QUICKPLAY_BONUS = { 50, 100, 150 };
}
