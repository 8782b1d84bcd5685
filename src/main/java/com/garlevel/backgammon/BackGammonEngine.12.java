package com.garlevel.backgammon;

import android.graphics.Canvas;
import android.graphics.Paint;
import com.garlevel.backgammon.screen.ArrowSelection;
import com.garlevel.backgammon.screen.BackGrounds;
import com.garlevel.backgammon.screen.Coin;
import com.garlevel.backgammon.screen.CoinSelection;
import com.garlevel.backgammon.screen.Triangle;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.util.SoundManager;

import java.util.Vector;

public class BackGammonEngine extends CustomCanvas implements CustomEventListener {

	public Player player1;
	public Player player2;

	public static Vector validMovesvector = new Vector();
	public static Vector validoptionvector = new Vector();

	private boolean isCoinSelected;
	private boolean isLeftSelected;

	public boolean canpaintvalidoptions = false;
	public boolean canpaint_all_valid_moves = true;


	ScrollableContainer doubleofferContainer;

	private int engineState;

	// Draws a translucent banner across the dice board announcing whose turn it is.
	private void drawTurnText(Canvas canvas, Paint paint) {

		paint.setColor(0x99000000);
		if (Constants.CUURRENT_PLAYER == player1) {

			if (GameType.SINGLE_PLAYER && !GameType.TWO_PLAYER) {
				GraphicsUtil.fillRect(
						0,
						Constants.DICE_BOARD_Y
								+ (Constants.COIN_GTANTRA.getFrameHeight(6) >> 1),
						Constants.SCREEN_WIDTH,
						BackgammonCanvas.fontverdanabig
								.getStringHeight(BackgammonCanvas.getLocalizationvector(186)
										+ " "
										+ BackgammonCanvas.getLocalizationvector(40))
								* (2),
						canvas,
						paint);
				
				
				BackgammonCanvas.fontverdanabig.drawString(
						canvas,
						BackgammonCanvas.getLocalizationvector(186)
								+ " "
								+ BackgammonCanvas.getLocalizationvector(40),
								Constants.DICE_BOARD_X
										- (BackgammonCanvas.fontverdanabig.getStringWidth(BackgammonCanvas.getLocalizationvector(186)
												+ " "
												+ BackgammonCanvas.getLocalizationvector(40)) >> 1),
												Constants.DICE_BOARD_Y
														+ (Constants.COIN_GTANTRA.getFrameHeight(6) >> 1)
														+ ((BackgammonCanvas.fontverdanabig
																.getStringHeight(BackgammonCanvas.getLocalizationvector(186)
																		+ " "
																		+ BackgammonCanvas.getLocalizationvector(40))
																		* (2) >> 1) - (BackgammonCanvas.fontverdanabig
																				.getStringHeight(BackgammonCanvas.getLocalizationvector(186)
																						+ " "
																						+ BackgammonCanvas.getLocalizationvector(40)) >> 1)),
																						0, paint);

			} else {
				GraphicsUtil.fillRect(
						0,
						Constants.DICE_BOARD_Y
								+ (Constants.COIN_GTANTRA.getFrameHeight(6) >> 1),
						Constants.SCREEN_WIDTH,
						BackgammonCanvas.fontverdanabig
								.getStringHeight(BackgammonCanvas.getLocalizationvector(Constants.getPlayerNameindex(Constants.PLAYER1_NAME))
										+ BackgammonCanvas.getLocalizationvector(183)
										+ " "
										+ BackgammonCanvas.getLocalizationvector(40))
								* (2),
						canvas,
						paint);
				BackgammonCanvas.fontverdanabig.drawString(
						canvas,
						BackgammonCanvas.getLocalizationvector(Constants.getPlayerNameindex(Constants.PLAYER1_NAME))
								+ BackgammonCanvas.getLocalizationvector(183)
								+ " "
								+ BackgammonCanvas.getLocalizationvector(40),
						Constants.DICE_BOARD_X
								- (BackgammonCanvas.fontverdanabig
										.getStringWidth(BackgammonCanvas.getLocalizationvector(Constants.getPlayerNameindex(Constants.PLAYER1_NAME))
												+ BackgammonCanvas.getLocalizationvector(183)
												+ " "
												+ BackgammonCanvas.getLocalizationvector(40)) >> 1),
												Constants.DICE_BOARD_Y
														+ (Constants.COIN_GTANTRA.getFrameHeight(6) >> 1)
														+ ((BackgammonCanvas.fontverdanabig
																.getStringHeight(BackgammonCanvas.getLocalizationvector(Constants.getPlayerNameindex(Constants.PLAYER1_NAME))
																		+ BackgammonCanvas.getLocalizationvector(183)
																		+ " "
																		+ BackgammonCanvas.getLocalizationvector(40))
																		* (2) >> 1) - (BackgammonCanvas.fontverdanabig
																				.getStringHeight(BackgammonCanvas.getLocalizationvector(Constants.getPlayerNameindex(Constants.PLAYER1_NAME))
																						+ BackgammonCanvas.getLocalizationvector(183)
																						+ " "
																						+ BackgammonCanvas.getLocalizationvector(40)) >> 1)),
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
									+ BackgammonCanvas.getLocalizationvector(183)
									+ " "
									+ BackgammonCanvas.getLocalizationvector(40))
							* (2),
					canvas,
					paint);
		}
		paint.setColor(0xFF000000);

	}



	public void sortValidMovesVector(){
	}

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
					SoundManager.getInstance().playSound(3);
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
