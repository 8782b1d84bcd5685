/*
 * Holds one die's value with used and rolled flags, plus static helpers that roll and draw the
 * engine's two dice. roll picks a new value and clears isUsed, so a die used earlier becomes
 * usable again. animateDice rewrites the shared Constants.DICE_BOARD_X and DICE_BOARD_Y before
 * drawing, so any other code reading them sees the current player's dice position.
 */
package com.garlevel.backgammon.screen;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.backgammon.BackGammonEngine;
import com.garlevel.backgammon.Constants;
import com.garlevel.gtantra.GAnim;
import com.garlevel.util.Util;

import java.util.Random;

public class Die {
		public GAnim dieAnim = new GAnim(Constants.COIN_SELECTION_gTantra, 9);

		private int value = 0;

		public boolean isUsed = false;
		public boolean isRolled = false;
		private Random rnd = new Random();

		/**
		 * The value is one more than what Util.getRandomNumber(0, 6) returns, so a zero result
		 * becomes 1.
		 */
		public void roll() {
			value = Util.getRandomNumber(0, 6) + 1;
			isUsed = false;
			isRolled = true;
		}

		public void setValue(int value) {
			this.value = value;
		}

		public int getValue() {
			return this.value;
		}

		public static void animateDice(Canvas g, Paint p) {
			// dice position follows the current player unless the engine is in state 19
			if (BackGammonEngine.getInstance().getEngineState() != 19) {
				if (Constants.CUURRENT_PLAYER == BackGammonEngine.getInstance().player1) {
					Constants.DICE_BOARD_X = Constants.DICE_BOARD_PLAYER1_X1;
					Constants.DICE_BOARD_Y = Constants.DICE_BOARD_PLAYER1_Y1;
				} else {
					Constants.DICE_BOARD_X = Constants.DICE_BOARD_PLAYER2_X1;
					Constants.DICE_BOARD_Y = Constants.DICE_BOARD_PLAYER2_Y1;
				}
			}
			// The two dice sit on either side of DICE_BOARD_X, each offset by half the width of
			// frame 32. With a width of 40, die1 draws at X-20 and die2 at X+20.
			BackGammonEngine.getInstance().die1.dieAnim.render(g, Constants.DICE_BOARD_X
					- (Constants.COIN_SELECTION_gTantra.getFrameWidth(32)>>1), Constants.DICE_BOARD_Y, 0, false, p);
			BackGammonEngine.getInstance().die2.dieAnim.render(g, Constants.DICE_BOARD_X
					+ (Constants.COIN_SELECTION_gTantra.getFrameWidth(32)>>1), Constants.DICE_BOARD_Y, 0, false, p);
		}

		public static void rollDice() {
			BackGammonEngine.getInstance().getDie1().roll();
			BackGammonEngine.getInstance().getDie2().roll();

		}

		public static void drawDiceWithValue(Canvas g, int x, int y, int value,
				Paint p) {

			// Uses value directly as the frame index and draws 29 pixels to the right of x.
			Constants.COIN_SELECTION_gTantra.DrawFrame(g,x+29, y, value,0);

		}

	}
