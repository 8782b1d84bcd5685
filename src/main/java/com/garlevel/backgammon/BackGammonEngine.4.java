package com.garlevel.backgammon;

import android.graphics.Canvas;
import android.graphics.Paint;
import com.garlevel.backgammon.screen.ArrowSelection;
import com.garlevel.backgammon.screen.BackGrounds;
import com.garlevel.backgammon.screen.BearOff;
import com.garlevel.backgammon.screen.Coin;
import com.garlevel.backgammon.screen.CoinSelection;
import com.garlevel.backgammon.screen.Die;
import com.garlevel.backgammon.screen.Triangle;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.util.LineWalker;
import com.garlevel.util.SoundManager;
import com.garlevel.util.Util;

import java.util.Vector;

public class BackGammonEngine extends CustomCanvas implements CustomEventListener {

	private int engineState;

	public Player player1, player2;
	public Die die1, die2;
	private BearOff bearOff;

	public static Vector validMovesvector = new Vector();
	public static Vector validoptionvector = new Vector();

	public static boolean isdance = false;

	public boolean canpaint_all_valid_moves = true;

	public int softkeypressed = -1;

	private String str;

	String text[] = { "GREAT", "AWESOME", "NICE" };

	private void pickUpCoin(Canvas c, Paint p) {

		int rec[] = new int[4];

		((CoinSelection) validoptionvector.lastElement()).getTriangle_id();

		Triangle[] triangles = BackGrounds.getInstance().getBoard()
				.getTriangles();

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

	public void resetCoinsMovesPainting() {

		Triangle[] triangles = BackGrounds.getInstance().getBoard()
				.getTriangles();
		for (int i = 0; i < triangles.length; i++) {

			for (int j = 0; j < triangles[i].coins.size(); j++) {

				((Coin) triangles[i].coins.elementAt(j)).canpaintvalidmove = false;
			}
		}

	}

	public void paintValidMoves(Canvas c, Paint p) {
		Triangle[] triangles = BackGrounds.getInstance().getBoard()
				.getTriangles();

		resetCoinsMovesPainting();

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
					int value = ((CoinSelection) validoptionvector
							.elementAt(i)).getTriangle_id();
					if (value != -1) {

						Constants.BACK_BOARD_gTantra.getCollisionRect(0, rec,
								triangles[value].getTriangle_id() - 1);
						int x = rec[0] + Constants.BOARD_X_POSITION;
						int y = rec[1] + Constants.BOARD_Y_POSITION;
						triangles[value].paintHighlitedTriangle(c, x, y, value,
								p);

					} else if (value == -1) {

						Constants.BACK_BOARD_gTantra.getCollisionRect(0, rec,
								24);

						int x = rec[0] + Constants.BOARD_X_POSITION;
						int y = rec[1] + Constants.BOARD_Y_POSITION;
						triangles[24]
								.paintHighlitedBox(c, x, y, value, p);
					}
				}
			} else if (Constants.CUURRENT_PLAYER == player2) {
				for (int i = 1; i < validoptionvector.size(); i++) {
					int value = ((CoinSelection) validoptionvector
							.elementAt(i)).getTriangle_id();
					if (value != 25) {

						Constants.BACK_BOARD_gTantra.getCollisionRect(0, rec,
								triangles[value].getTriangle_id() - 1);
						int x = rec[0] + Constants.BOARD_X_POSITION;
						int y = rec[1] + Constants.BOARD_Y_POSITION;
						triangles[value].paintHighlitedTriangle(c, x, y, value,
								p);

					} else if (value == 25) {

						Constants.BACK_BOARD_gTantra.getCollisionRect(0, rec,
								25);

						int x = rec[0] + Constants.BOARD_X_POSITION;
						int y = rec[1] + Constants.BOARD_Y_POSITION;
						triangles[25].paintHighlitedBox(c, x, y, value, p);

					}
				}

			}
		} else {

			for (int i = 0; i < validoptionvector.size(); i++) {

				int value = ((CoinSelection) validoptionvector.elementAt(i))
						.getTriangle_id();

				Constants.BACK_BOARD_gTantra.getCollisionRect(0, rec,
						triangles[value].getTriangle_id() - 1);
				int x = rec[0] + Constants.BOARD_X_POSITION;
				int y = rec[1] + Constants.BOARD_Y_POSITION;
				triangles[value].paintHighlitedTriangle(c, x, y, value, p);
			}

		}

	}

	private void paintDance(Canvas c, Paint p) {
		if (bearOff.getInstance().canDoBearOff(Constants.CUURRENT_PLAYER)
				&& engineState != 27) {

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

			int startxGray = Constants.SCREEN_WIDTH >> 1;
			int startyGray = Constants.BOARD_Y_POSITION + rec[1];
			int xdance = startxGray - (BackgammonCanvas.fontverdanabiggest
					.getStringWidth(BackgammonCanvas.getLocalizationvector(29)) >> 1);
			int height = BackgammonCanvas.fontverdanabiggest
					.getStringHeight(BackgammonCanvas.getLocalizationvector(29));
			int ydance = startyGray - (height >> 1);
			int ydance_1 = startyGray - (BackgammonCanvas.fontverdanabiggest
					.getStringHeight(BackgammonCanvas.getLocalizationvector(29)) >> 1);
			// the banner slides in, stays for a few frames, then slides out
			if (!LineWalker.Is_init1 && !LineWalker.Is_init2) {

				LineWalker.Is_init1 = true;
				if (Constants.CUURRENT_PLAYER == player1)
					if (!SoundManager.getInstance().isSoundOff()) {
						SoundManager.getInstance().playSound(5);
					}
				if (Constants.CUURRENT_PLAYER == player2)
					if (!SoundManager.getInstance().isSoundOff()) {
						SoundManager.getInstance().playSound(6);
					}
				Constants.DanceLinewalker.init(Constants.SCREEN_WIDTH, ydance_1, xdance,
						ydance_1);
			} else if (Constants.DanceLinewalker.isOver()
					&& (LineWalker.Is_init1) && !LineWalker.Is_init2) {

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
						BackgammonCanvas.getLocalizationvector(29),
						xdance, ydance_1, 0, p);
				Constants.DANCECOUNT++;
				if (Constants.DANCECOUNT == 10) {
					LineWalker.Is_init2 = true;
					Constants.DanceLinewalker
							.init(xdance,
									ydance_1,
									0 - BackgammonCanvas.fontverdanabiggest
											.getStringWidth(BackgammonCanvas
													.getLocalizationvector(29)),
									ydance_1);
					Constants.DANCECOUNT = 0;
				}

			} else if (Constants.DanceLinewalker.isOver()
					&& (LineWalker.Is_init1) && (LineWalker.Is_init2)) {

				Constants.DICE_ROLL_COUNTER = 5;
				getInstance().die2.isRolled = false;
				getInstance().die1.isRolled = false;
				getInstance().die2.isUsed = false;
				getInstance().die1.isUsed = false;

				if (!Constants.IS_RULES_SElECTED)
					swapPalyer();

				isdance = false;
				if (Constants.IS_RULES_SElECTED) {
					str = text[Util.getRandomNumber(0, 3)];
					Constants.BLINKCOUNT = 0;
					getInstance().setEngineState(34);
				} else
					setEngineState(21);
				LineWalker.Is_init1 = false;
				LineWalker.Is_init2 = false;

			}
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
						BackgammonCanvas.getLocalizationvector(29), x,
						y, 0, p);
				Constants.DanceLinewalker.update(Constants.SPEED_5);
			}

		}
	}

	private void paintPlayerTurns(Canvas c, Paint p) {

		BackgammonCanvas.fontverdanabig.setColor(0x000000);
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
									+ BackgammonCanvas.getLocalizationvector(30)) >> 1));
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
			if (!die1.isRolled && !die2.isRolled) {
				paintDoubleButton(xbg1, ybg1, c, p, player1, false);
				paintDoubleButton(xbg2, ybg2, c, p, player2, false);
			}

		}

	}

}
