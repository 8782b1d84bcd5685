/*
 * Keeps each player's pip count up to date during moves and draws the two players' score panels on
 * every frame. updateScore changes the pipcount fields of the BackGammonEngine singleton's
 * players, and paintScore reads those same fields back as text. Both methods choose which side to
 * act on by comparing Constants.CUURRENT_PLAYER to the engine's players by reference. paintScore
 * draws nothing until both player line-walker animations report that they are over. The static
 * point value, with its getter and setter, is kept apart and is not read by either method.
 */
package com.garlevel.backgammon.screen;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.backgammon.BackGammonEngine;
import com.garlevel.backgammon.BackgammonCanvas;
import com.garlevel.backgammon.Constants;
import com.garlevel.backgammon.GameType;
import com.garlevel.gtantra.GFont;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.localization.GameTextIds;

/**
 * Holds only static state and static methods, so there is a single score state for the whole
 * process and no instance is ever needed.
 */
public class Score {
/**
 * Shared process-wide value that starts at 1; neither updateScore nor paintScore reads or writes
 * it.
 */
static int  point= 1;
	
	public static int getPoint() {
	
	return point;
}

/**
 * Overwrites the shared value with no range check, so any int, including zero or a negative
 * number, is accepted.
 */
public static void setPoint(int	point) {
	
	Score.point = point;
}
	/**
	 * Subtracts diff from the mover's pip count and, when isHitMode is true, adds pipDiff to the
	 * opponent's count. For example, player1 at 167 moving 5 ends at 162, and with a hit and
	 * pipDiff 20, player2 goes from 150 to 170. The player is matched by reference, so if
	 * CUURRENT_PLAYER is neither engine player, neither count changes.
	 */
	public static void updateScore(int diff,boolean isHitMode,int pipDiff)
	{
		if (Constants.CUURRENT_PLAYER == BackGammonEngine.getInstance().getPlayer1()) {
			
			BackGammonEngine.getInstance().getPlayer1().pipcount -= diff;
			
			
		} else if (Constants.CUURRENT_PLAYER == BackGammonEngine.getInstance().getPlayer2()) {
			
			BackGammonEngine.getInstance().getPlayer2().pipcount -= diff;
		}
		
		// The hit step is separate from the subtraction above, so on a hit the mover's count still
		// drops first and then the opponent's count is raised.
		if (isHitMode) {

			if (Constants.CUURRENT_PLAYER == BackGammonEngine.getInstance().getPlayer1()) {
				BackGammonEngine.getInstance().getPlayer2().pipcount += pipDiff;

			} else if (Constants.CUURRENT_PLAYER == BackGammonEngine.getInstance().getPlayer2()) {

				BackGammonEngine.getInstance().getPlayer1().pipcount += pipDiff;
			}

		}


	}

	
	/**
	 * Draws both panels in a fixed back-to-front order: faint name strips, names, darker coin
	 * strips, coins, pip numbers, frame images, and finally the selection highlight. Each later
	 * layer covers the earlier ones, so changing the order changes what is visible.
	 */
	public static void paintScore(Canvas c, Paint paint)
	{
		
		// Sets the text colour to 0 once, before any branch, and every string drawn below uses
		// this colour.
		BackgammonCanvas.fontverdanasmall.setColor(0);
		
		// Until both intro animations have finished, the whole method draws nothing.
		if (Constants.PLAYER1_IMAGE_LINEWALKER.isOver() && Constants.PLAYER2_IMAGE_LINEWALKER.isOver()) {

			// When player1 is moving, player1 is drawn at the SELECTED coordinates and player2 at
			// the INITIAL coordinates; the other branch swaps these.
			if (Constants.CUURRENT_PLAYER == BackGammonEngine.getInstance().player1) {


				int x = Constants.SELECTED_X_PLAYER1;
				int x2 = Constants.INITIAL_X_PLAYER2;
				int y = Constants.SELECTED_y_PLAYER1;
				int y2 = Constants.INITIAL_y_PLAYER2;


				// Moves y down from the top of the panel to the coin row: background height, minus
				// the coin frame height, minus the padding. For example, with a background of 100,
				// a coin of 30 and padding of 4, y ends up 66 below the top. Both rows use
				// PLAYER1_BG_IMAGE in this branch.
				y = y + (Constants.PLAYER1_BG_IMAGE.getHeight() - Constants.COIN_SELECTION_gTantra.getFrameHeight(Constants.SCORE_RED_COIN))
						- Constants.COIN_Y_PADDING;
				y2 = y2 + (Constants.PLAYER1_BG_IMAGE.getHeight() - Constants.COIN_SELECTION_gTantra.getFrameHeight(Constants.SCORE_RED_COIN))
						- Constants.COIN_Y_PADDING;

				boolean isScoreVisible = true;
				// In basics or rules mode, player2's panel is hidden entirely, but player1's panel
				// is still drawn.
				if (Constants.IS_BASICS_SElECTED || Constants.IS_RULES_SElECTED) {
					isScoreVisible = false;
				}

				//Draw transparent for names
				paint.setColor(0x55000000);
				// The name strip sits just above y, as tall as the name text and as wide as the
				// selection image, so the name drawn later fits inside it.
				GraphicsUtil.fillRect(x, y - (BackgammonCanvas.fontverdanasmall.getStringHeight(BackgammonCanvas.getLocalizationvector(Constants.getPlayerNameindex(Constants.PLAYER1_NAME)))), Constants.PLAYER_SELECTION_IMAGE.getWidth(),
						BackgammonCanvas.fontverdanasmall.getStringHeight(BackgammonCanvas.getLocalizationvector(Constants.getPlayerNameindex(Constants.PLAYER1_NAME))), c, paint);
				if (isScoreVisible) {
					GraphicsUtil.fillRect(x2, y2 - (BackgammonCanvas.fontverdanasmall.getStringHeight(BackgammonCanvas.getLocalizationvector(Constants.getPlayerNameindex(Constants.PLAYER2_NAME)))), Constants.PLAYER_SELECTION_IMAGE.getWidth(),
							BackgammonCanvas.fontverdanasmall.getStringHeight(BackgammonCanvas.getLocalizationvector(Constants.getPlayerNameindex(Constants.PLAYER2_NAME))), c, paint);
				}

				// Draw Names And tturnText
				if (GameType.SINGLE_PLAYER && !GameType.TWO_PLAYER) {
					// In single-player mode, player1's label is "You" instead of the stored name.
					// When the Chinese flag is set, the literal string is used instead of the
					// localized lookup.
					if(Constants.ISCHINISE_SELECTED){
						GFont font = BackgammonCanvas.fontverdanasmall;
						font.drawString(c, "You", x + (Constants.PLAYER_SELECTION_IMAGE.getWidth() >> 1) - (BackgammonCanvas.getInstance().fontverdanasmall.getStringWidth("You") >> 1), y - BackgammonCanvas.getInstance().fontverdanasmall.getStringHeight("You"), 0, paint);
					
					}else{
					GFont font = BackgammonCanvas.fontverdanasmall;
					font.drawString(c, BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_You), x + (Constants.PLAYER_SELECTION_IMAGE.getWidth() >> 1) - (BackgammonCanvas.getInstance().fontverdanasmall.getStringWidth(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_You)) >> 1), y - BackgammonCanvas.getInstance().fontverdanasmall.getStringHeight(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_You)), 0, paint);
				}} else {
					GFont font = BackgammonCanvas.fontverdanasmall;
					font.drawString(c, BackgammonCanvas.getLocalizationvector(Constants.getPlayerNameindex(Constants.PLAYER1_NAME)), x + (Constants.PLAYER_SELECTION_IMAGE.getWidth() >> 1) - (BackgammonCanvas.getInstance().fontverdanasmall.getStringWidth(BackgammonCanvas.getLocalizationvector(Constants.getPlayerNameindex(Constants.PLAYER1_NAME))) >> 1), y - BackgammonCanvas.getInstance().fontverdanasmall.getStringHeight(BackgammonCanvas.getLocalizationvector(Constants.getPlayerNameindex(Constants.PLAYER1_NAME))), 0, paint);

				}
				if (isScoreVisible) {
					GFont font = BackgammonCanvas.fontverdanasmall;
					font.drawString(c, BackgammonCanvas.getLocalizationvector(Constants.getPlayerNameindex(Constants.PLAYER2_NAME)), x2 + (Constants.PLAYER_SELECTION_IMAGE.getWidth() >> 1) - (BackgammonCanvas.getInstance().fontverdanasmall.getStringWidth(BackgammonCanvas.getLocalizationvector(Constants.getPlayerNameindex(Constants.PLAYER2_NAME))) >> 1), y2 - BackgammonCanvas.getInstance().fontverdanasmall.getStringHeight(BackgammonCanvas.getLocalizationvector(Constants.getPlayerNameindex(Constants.PLAYER2_NAME))), 0, paint);
				}

				//Draw trnaparent for coin and pips
				paint.setColor(0x99000000);
				// The coin strip starts at y, directly under the name strip, and is as tall as the
				// coin frame plus SCORE_BG_PADDING.
				GraphicsUtil.fillRect(x, y, Constants.PLAYER_SELECTION_IMAGE.getWidth(), Constants.COIN_SELECTION_gTantra.getFrameHeight(Constants.SCORE_RED_COIN) + Constants.SCORE_BG_PADDING, c, paint);
				if (isScoreVisible) {
					GraphicsUtil.fillRect(x2, y2, Constants.PLAYER_SELECTION_IMAGE.getWidth(), Constants.COIN_SELECTION_gTantra.getFrameHeight(Constants.SCORE_RED_COIN) + Constants.SCORE_BG_PADDING, c, paint);
				}

				// Draw Coin
				Constants.COIN_GTANTRA.DrawFrame(c, Constants.NEW_SCORE_RED_COIN, x + Constants.COIN_X_PADDING, y, 0);
				if (isScoreVisible) {
					Constants.COIN_GTANTRA.DrawFrame(c, Constants.NEW_SCORE_YELLOW_COIN, x2 + Constants.COIN_X_PADDING, y2, 0);
				}

				//Draw pips
				int count_height = (Constants.COIN_SELECTION_gTantra.getFrameHeight(Constants.SCORE_RED_COIN) >> 1) - (BackgammonCanvas.fontverdanasmall.getStringHeight("" + BackGammonEngine.getInstance().getPlayer1().pipcount) >> 1);
				// count_height and count_height2 centre the pip text vertically on the coin: half
				// the coin height minus half the text height. For example, a coin of 30 and text
				// of 12 give 15 - 6 = 9.
				int count_height2 = (Constants.COIN_SELECTION_gTantra.getFrameHeight(Constants.SCORE_RED_COIN) >> 1) - (BackgammonCanvas.fontverdanasmall.getStringHeight("" + BackGammonEngine.getInstance().getPlayer2().pipcount) >> 1);


				// The pip count is turned into text by string concatenation. It is centred
				// horizontally on the frame image's width and then shifted by the X and Y score
				// paddings.
				BackgammonCanvas.fontverdanasmall.drawString(c, "" + BackGammonEngine.getInstance().getPlayer1().pipcount, x + ((Constants.PLAYER_FRAME_IMAGE.getWidth() >> 1) - (BackgammonCanvas.fontverdanasmall.getStringWidth("" + BackGammonEngine.getInstance().getPlayer1().pipcount) >> 1))+Constants.SCORE_X_PADDING, y + count_height+Constants.SCORE_Y_PADDING, 0, paint);
				if (isScoreVisible) {
					BackgammonCanvas.fontverdanasmall.drawString(c, "" + BackGammonEngine.getInstance().getPlayer2().pipcount, ((Constants.PLAYER_FRAME_IMAGE.getWidth() >> 1) - (BackgammonCanvas.fontverdanasmall.getStringWidth("" + BackGammonEngine.getInstance().getPlayer2().pipcount) >> 1)) + x2+Constants.SCORE_X_PADDING, y2 + count_height2+Constants.SCORE_Y_PADDING, 0, paint);

				}

				//Draw Image
				GraphicsUtil.drawBitmap(c, Constants.PLAYER_FRAME_IMAGE.getImage(), Constants.SELECTED_X_PLAYER1, Constants.SELECTED_y_PLAYER1, 0);
				// The frame image is drawn after the strips and text, so it sits on top of them at
				// the panel's base coordinates.
				if (isScoreVisible) {
					GraphicsUtil.drawBitmap(c, Constants.PLAYER_FRAME_IMAGE.getImage(), Constants.INITIAL_X_PLAYER2, Constants.INITIAL_y_PLAYER2, 0);
				}
				
				BackgammonCanvas.getInstance().getGamestate();
				
				// Outside basics mode, the selection highlight is drawn over player1's frame on
				// every frame, marking whose turn it is.
				if (!Constants.IS_BASICS_SElECTED) {
					GraphicsUtil.drawBitmap(c, Constants.PLAYER_SELECTION_IMAGE.getImage(), Constants.SELECTED_X_PLAYER1, Constants.SELECTED_y_PLAYER1, 0);
				}
				// In basics case 8, the highlight blinks and shows only when BLINKCOUNT % 4 is 0
				// or 1. Because the counter wraps at 10, it is visible at 0, 1, 4, 5, 8 and 9. The
				// wrap from 8, 9 to 0, 1 gives a run of four visible frames.
				if(Constants.BASIC_CASES==8 && Constants.IS_BASICS_SElECTED){
					if(Constants.BLINKCOUNT % 4 == 0 || Constants.BLINKCOUNT % 4 == 1){
						GraphicsUtil.drawBitmap(c, Constants.PLAYER_SELECTION_IMAGE.getImage(), Constants.SELECTED_X_PLAYER1, Constants.SELECTED_y_PLAYER1, 0);
						
					}
				}
				// In this branch, the blink counter advances only in basics mode, once per paint
				// call, and returns to 0 after reaching 10.
				if(Constants.IS_BASICS_SElECTED){
					Constants.BLINKCOUNT++;
					if(Constants.BLINKCOUNT == 10)
					{
						Constants.BLINKCOUNT = 0;
					}
				}
			} else if (Constants.CUURRENT_PLAYER == BackGammonEngine.getInstance().player2) {

				// Mirror of the player1 branch: player1 uses the INITIAL coordinates and player2
				// the SELECTED ones. Here both panels are always drawn, with no basics or rules
				// check, and the offset uses PLAYER2_BG_IMAGE.
				int x = Constants.INITIAL_X_PLAYER1;
				int x2 = Constants.SELECTED_X_PLAYER2;
				int y = Constants.INITIAL_y_PLAYER1;
				int y2 = Constants.SELECTED_y_PLAYER2;

				y = y + (Constants.PLAYER2_BG_IMAGE.getHeight() - Constants.COIN_SELECTION_gTantra.getFrameHeight(Constants.SCORE_RED_COIN))
						- Constants.COIN_Y_PADDING;
				y2 = y2 + (Constants.PLAYER2_BG_IMAGE.getHeight() - Constants.COIN_SELECTION_gTantra.getFrameHeight(Constants.SCORE_RED_COIN))
						- Constants.COIN_Y_PADDING;

				//Draw transparent for names
				paint.setColor(0x55000000);
				GraphicsUtil.fillRect(x, y - (BackgammonCanvas.fontverdanasmall.getStringHeight(BackgammonCanvas.getLocalizationvector(Constants.getPlayerNameindex(Constants.PLAYER1_NAME)))), Constants.PLAYER_SELECTION_IMAGE.getWidth(),
						BackgammonCanvas.fontverdanasmall.getStringHeight(BackgammonCanvas.getLocalizationvector(Constants.getPlayerNameindex(Constants.PLAYER1_NAME))), c, paint);
				GraphicsUtil.fillRect(x2, y2 - (BackgammonCanvas.fontverdanasmall.getStringHeight(BackgammonCanvas.getLocalizationvector(Constants.getPlayerNameindex(Constants.PLAYER2_NAME)))), Constants.PLAYER_SELECTION_IMAGE.getWidth(),
						BackgammonCanvas.fontverdanasmall.getStringHeight(BackgammonCanvas.getLocalizationvector(Constants.getPlayerNameindex(Constants.PLAYER2_NAME))), c, paint);
				// Draw Names And tturnText
				if (GameType.SINGLE_PLAYER && !GameType.TWO_PLAYER) {
					
					// Player1's panel is still labelled "You" in single-player mode, even while it
					// is player2's turn.
					if(Constants.ISCHINISE_SELECTED){
						GFont font = BackgammonCanvas.fontverdanasmall;
						font.drawString(c, "You", x + (Constants.PLAYER_SELECTION_IMAGE.getWidth() >> 1) - (BackgammonCanvas.getInstance().fontverdanasmall.getStringWidth("You") >> 1), y - BackgammonCanvas.getInstance().fontverdanasmall.getStringHeight("You"), 0, paint);
					
					}else{
						GFont font = BackgammonCanvas.fontverdanasmall;
						font.drawString(c, BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_You), x + (Constants.PLAYER_SELECTION_IMAGE.getWidth() >> 1) - (BackgammonCanvas.getInstance().fontverdanasmall.getStringWidth(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_You)) >> 1), y - BackgammonCanvas.getInstance().fontverdanasmall.getStringHeight(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_You)), 0, paint);
					
					
				}} else {
					GFont font = BackgammonCanvas.fontverdanasmall;
					font.drawString(c, BackgammonCanvas.getLocalizationvector(Constants.getPlayerNameindex(Constants.PLAYER1_NAME)), x + (Constants.PLAYER_SELECTION_IMAGE.getWidth() >> 1) - (BackgammonCanvas.getInstance().fontverdanasmall.getStringWidth(BackgammonCanvas.getLocalizationvector(Constants.getPlayerNameindex(Constants.PLAYER1_NAME))) >> 1), y - BackgammonCanvas.getInstance().fontverdanasmall.getStringHeight(BackgammonCanvas.getLocalizationvector(Constants.getPlayerNameindex(Constants.PLAYER1_NAME))), 0, paint);

				}
				// Player2's name is always drawn from PLAYER2_NAME, whatever the game type.
				GFont font = BackgammonCanvas.fontverdanasmall;
				font.drawString(c, BackgammonCanvas.getLocalizationvector(Constants.getPlayerNameindex(Constants.PLAYER2_NAME)), x2 + (Constants.PLAYER_SELECTION_IMAGE.getWidth() >> 1) - (BackgammonCanvas.getInstance().fontverdanasmall.getStringWidth(BackgammonCanvas.getLocalizationvector(Constants.getPlayerNameindex(Constants.PLAYER2_NAME))) >> 1), y2 - BackgammonCanvas.getInstance().fontverdanasmall.getStringHeight(BackgammonCanvas.getLocalizationvector(Constants.getPlayerNameindex(Constants.PLAYER2_NAME))), 0, paint);

				//Draw trnaparent for coin and pips
				paint.setColor(0x99000000);
				GraphicsUtil.fillRect(x, y, Constants.PLAYER_SELECTION_IMAGE.getWidth(), Constants.COIN_SELECTION_gTantra.getFrameHeight(Constants.SCORE_RED_COIN) + Constants.SCORE_BG_PADDING, c, paint);
				GraphicsUtil.fillRect(x2, y2, Constants.PLAYER_SELECTION_IMAGE.getWidth(), Constants.COIN_SELECTION_gTantra.getFrameHeight(Constants.SCORE_RED_COIN) + Constants.SCORE_BG_PADDING, c, paint);

				// Draw Coin
				Constants.COIN_GTANTRA.DrawFrame(c, Constants.NEW_SCORE_YELLOW_COIN, x2 + Constants.COIN_X_PADDING, y2, 0);
				// The coins are drawn in the opposite order to the player1 branch. Since they sit
				// at different coordinates, the order does not change the result.
				Constants.COIN_GTANTRA.DrawFrame(c, Constants.NEW_SCORE_RED_COIN, x + Constants.COIN_X_PADDING, y, 0);

				//Draw pips
				int count_height = (Constants.COIN_SELECTION_gTantra.getFrameHeight(Constants.SCORE_RED_COIN) >> 1) - (BackgammonCanvas.fontverdanasmall.getStringHeight("" + BackGammonEngine.getInstance().getPlayer1().pipcount) >> 1);
				int count_height2 = (Constants.COIN_SELECTION_gTantra.getFrameHeight(Constants.SCORE_RED_COIN) >> 1) - (BackgammonCanvas.fontverdanasmall.getStringHeight("" + BackGammonEngine.getInstance().getPlayer2().pipcount) >> 1);


				// Each panel shows its own player's pip count, whichever side is current, so only
				// the positions differ between the branches.
				BackgammonCanvas.fontverdanasmall.drawString(c, "" + BackGammonEngine.getInstance().getPlayer1().pipcount, x + ((Constants.PLAYER_FRAME_IMAGE.getWidth() >> 1) - (BackgammonCanvas.fontverdanasmall.getStringWidth("" + BackGammonEngine.getInstance().getPlayer1().pipcount) >> 1))+Constants.SCORE_X_PADDING, y + count_height+Constants.SCORE_Y_PADDING, 0, paint);
				BackgammonCanvas.fontverdanasmall.drawString(c, "" + BackGammonEngine.getInstance().getPlayer2().pipcount, ((Constants.PLAYER_FRAME_IMAGE.getWidth() >> 1) - (BackgammonCanvas.fontverdanasmall.getStringWidth("" + BackGammonEngine.getInstance().getPlayer2().pipcount) >> 1)) + x2+Constants.SCORE_X_PADDING, y2 + count_height2+Constants.SCORE_Y_PADDING, 0, paint);

				//Draw Image
				GraphicsUtil.drawBitmap(c, Constants.PLAYER_FRAME_IMAGE.getImage(), Constants.SELECTED_X_PLAYER2, Constants.SELECTED_y_PLAYER2, 0);
				GraphicsUtil.drawBitmap(c, Constants.PLAYER_FRAME_IMAGE.getImage(), Constants.INITIAL_X_PLAYER1, Constants.INITIAL_y_PLAYER1, 0);
					// The highlight on player2's panel is drawn every frame, with no blinking and
					// no basics-mode check.
					GraphicsUtil.drawBitmap(c, Constants.PLAYER_SELECTION_IMAGE.getImage(), Constants.SELECTED_X_PLAYER2, Constants.SELECTED_y_PLAYER2, 0);
				// Here the blink counter advances on every paint call, whatever the mode, and
				// wraps from 10 back to 0 just as in the player1 branch.
				Constants.BLINKCOUNT++;
				if(Constants.BLINKCOUNT == 10){
					Constants.BLINKCOUNT = 0;
				}
			}
		}


	}
	
	
	
	
	
}
