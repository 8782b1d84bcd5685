package com.garlevel.backgammon;
import android.graphics.Canvas;
import android.graphics.Paint;
import com.garlevel.backgammon.screen.Die;
import com.garlevel.util.LineWalker;
import com.garlevel.util.Util;

public class BackGammonEngine extends CustomCanvas implements CustomEventListener {

	public Player player1, player2;

	private int engineState,
			enginePrevState;

	LineWalker doublingcubelineWalker;
	public Die die1, die2;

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

	public void initCoordinate_OfPlayerImages() {
		if (!Util.isPortraitMode) {
			// Coordinate for Player1
			Constants.INITIAL_X_PLAYER1 = Constants.BOARD_X_POSITION
					+ (Constants.BG_BOARD_IMAGE.getWidth() >> 1);
			Constants.INITIAL_X_PLAYER1 = ((Constants.SCREEN_WIDTH - Constants.INITIAL_X_PLAYER1) >> 1)
					- (Constants.PLAYER1_IMAGE.getWidth() >> 1)
					+ Constants.BOARD_X_POSITION
					+ (Constants.BG_BOARD_IMAGE.getWidth() >> 1);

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
			Constants.DICE_BOARD_PLAYER1_X2 = Constants.SCREEN_WIDTH + 3
					+ (Constants.COIN_GTANTRA.getFrameWidth(0 + 6) >> 1);

			Constants.DICE_BOARD_PLAYER2_X1 = Constants.INITIAL_X_PLAYER1
					+ (Constants.PLAYER1_IMAGE.getWidth() >> 1);
			Constants.DICE_BOARD_PLAYER2_X2 = Constants.SCREEN_WIDTH + 3
					+ (Constants.COIN_GTANTRA.getFrameWidth(0 + 6) >> 1);

			Constants.DICE_BOARD_PLAYER1_Y1 = Constants.INITIAL_y_PLAYER1
					+ Constants.PLAYER1_BG_IMAGE.getHeight()
					+ (Constants.COIN_GTANTRA.getFrameHeight(0 + 6) >> 1);
			Constants.DICE_BOARD_PLAYER1_Y2 = Constants.DICE_BOARD_PLAYER1_Y1;

			Constants.DICE_BOARD_PLAYER2_Y1 = Constants.INITIAL_y_PLAYER2
					- (Constants.COIN_GTANTRA.getFrameHeight(0 + 6) >> 1);
			Constants.DICE_BOARD_PLAYER2_Y2 = Constants.DICE_BOARD_PLAYER2_Y1;

			Constants.DICE_BOARD_X = Constants.BOARD_X_POSITION;
			Constants.DICE_BOARD_Y = Constants.BOARD_Y_POSITION;
		}

	}

}
