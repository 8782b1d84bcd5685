/*
 * Draws the checkers on one board point whose coinid matches this coin, walking the point's coin
 * list slot by slot from a start edge. The triangle id and colour decide where a stack starts and
 * which way it grows. Positions come from the board sprite's collision rectangles, which are
 * written into the shared Constants.TRIANGLES_COLLISSION_XY array. Each coin owns a LineWalker for
 * animated moves: paintTranslatedCoinWithinTriangle draws a moving coin at its walker position and
 * steps a walker forward. Valid-move rings appear only once both the computer player's walker and
 * the coin's own walker report isOver.
 */
package com.garlevel.backgammon.screen;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.backgammon.BackGammonEngine;
import com.garlevel.backgammon.Constants;
import com.garlevel.gtantra.GAnim;
import com.garlevel.util.LineWalker;

import java.util.Vector;

public class Coin {
	/**
	 * Only coins in a triangle whose coinid equals this value are drawn by drawCoin; other coins
	 * still take up a slot in the stack.
	 */
	public int coinid;

	/**
	 * A picked coin gets the big ring and the picked frame instead of the plain frame and the
	 * small valid-move ring.
	 */
	public boolean ispicked = false;

	public boolean ishilighted = false;

	/**
	 * An invisible coin is skipped when drawing, but y still advances past its slot, so it leaves
	 * a gap rather than closing the stack.
	 */
	public boolean isvisible = true;

	/**
	 * Overwritten on every loop pass in drawCoin, so after a call they hold the last slot computed
	 * for the triangle, not necessarily this coin's own slot.
	 */
	int x, y;

	/**
	 * Both rings come from the same selection sprite but use different animation indices, so
	 * picked and valid-move coins get distinct rings.
	 */
	GAnim ringAnim = new GAnim(Constants.COIN_SELECTION_gTantra, 7);
	GAnim bigRingAnim = new GAnim(Constants.COIN_SELECTION_gTantra, 14);

	/**
	 * Read by paintTranslatedCoinWithinTriangle for the moving coin's position and checked through
	 * isOver before any valid-move ring is drawn.
	 */
	LineWalker lineWalker = new LineWalker();
	/**
	 * Checked only by the bar branches (ids 27 and 28) and the point branches; the ids -1 and 26
	 * never draw the small ring.
	 */
	public boolean canpaintvalidmove = false;

	public Coin() {
		ispicked = false;
	}

	public LineWalker getLineWalker() {
		return lineWalker;
	}

	/**
	 * Uses the triangle's coin count, colour and id, and draws each matching coin at a slot offset
	 * from a start edge. Id -1 becomes 25 and then collision rect 24, so ids map to rect id - 1;
	 * for example, point 5 reads rect 4.
	 */
	public void drawCoin(Canvas c, Triangle tri, Paint p) {
		int triid;
		triid = tri.getTriangle_id();

		if (triid == -1) {
			triid = 25;
		}

		// Fills the shared array in place. Indices 0 and 1 are used as the rect's left and top,
		// and 2 and 3 as its width and height; any later caller of getCollisionRect can overwrite
		// them.
		Constants.BACK_BOARD_gTantra.getCollisionRect(0, Constants.TRIANGLES_COLLISSION_XY, triid - 1);

		if (tri.getTriangle_id() == -1) {
			// Centres the coin horizontally: for a rect at 100 wide 60 and a frame 40 wide, x =
			// board x + 100 + 30 - 20. The stack starts with the coin's bottom on the rect's
			// bottom edge.
			x = Constants.BOARD_X_POSITION + Constants.TRIANGLES_COLLISSION_XY[0] + (Constants.TRIANGLES_COLLISSION_XY[2] >> 1)
					- (Constants.COIN_SELECTION_gTantra.getFrameWidth(Constants.RED_COIN) >> 1);// Till
			// Here
			// we
			// come
			// at
			// center
			// the
			// triangle
			y = Constants.BOARD_Y_POSITION + Constants.TRIANGLES_COLLISSION_XY[1] + Constants.TRIANGLES_COLLISSION_XY[3]
					- Constants.COIN_SELECTION_gTantra.getFrameHeight(Constants.RED_COIN);
			// i is the slot index over every coin on the triangle, so the drawn position depends
			// on the coin's place in the list.
			for (int i = 0; i < tri.getTotalcoin(); i++) {
				if (((Coin) tri.coins.elementAt(i)).isvisible && ((Coin) tri.coins.elementAt(i)).coinid == coinid) {
					if (((Coin) tri.coins.elementAt(i)).ispicked == false) {
						Constants.COIN_GTANTRA.DrawFrame(c, Constants.NEW_RED_COIN, x, y, 0);
					} else {
						paintBigHighlitedCoinRing(c, x, y, p);
						Constants.COIN_GTANTRA.DrawFrame(c, Constants.NEW_RED_COIN_PICKED, x, y, 0);

					}
				}
				setX(x);
				setY(y);
				// Integer division happens before the multiply, so a frame height of 45 gives 45 /
				// 10 * 2 = 8 pixels per slot, a tight overlap.
				y = y - (Constants.COIN_SELECTION_gTantra.getFrameHeight(Constants.RED_COIN) / (10) * 2);
			}

		} else if (tri.getTriangle_id() == 26) {
			// Id 26 starts at the rect's top edge and stacks downward using the same compressed
			// step as id -1.
			x = Constants.BOARD_X_POSITION + Constants.TRIANGLES_COLLISSION_XY[0] + (Constants.TRIANGLES_COLLISSION_XY[2] >> 1)
					- (Constants.COIN_SELECTION_gTantra.getFrameWidth(Constants.YELLOW_COIN) >> 1);// Till
			// Here
			// we
			// come
			// at
			// center
			// the
			// triangle
			y = Constants.BOARD_Y_POSITION + Constants.TRIANGLES_COLLISSION_XY[1];
			for (int i = 0; i < tri.getTotalcoin(); i++) {
				if (((Coin) tri.coins.elementAt(i)).isvisible && ((Coin) tri.coins.elementAt(i)).coinid == coinid) {
					if (((Coin) tri.coins.elementAt(i)).ispicked == false) {
						Constants.COIN_GTANTRA.DrawFrame(c, Constants.NEW_YELLOW_COIN, x, y, 0);
					} else {
						paintBigHighlitedCoinRing(c, x, y, p);
						Constants.COIN_GTANTRA.DrawFrame(c, Constants.NEW_YELLOW_COIN_PICKED, x, y, 0);

					}
				}
				setX(x);
				setY(y);
				y = y + (Constants.COIN_SELECTION_gTantra.getFrameHeight(Constants.RED_COIN) / (10) * 2);
			}

		} else if (tri.getTriangle_id() == 27) {
			// Ids 27 and 28 take x from their own rect (26 or 27) but take y from rect 28, so both
			// stacks sit around the cube area vertically.
			x = Constants.BOARD_X_POSITION + Constants.TRIANGLES_COLLISSION_XY[0] + (Constants.TRIANGLES_COLLISSION_XY[2] >> 1)
					- (Constants.COIN_SELECTION_gTantra.getFrameWidth(Constants.RED_COIN) >> 1);
			// The cube image is loaded on demand because its height is needed to place the stacks
			// around it.
			if (Constants.CUBE.isNull()) {
				Constants.CUBE.loadImage();
			}
			int[] COLLISSION_XY = new int[4];
			Constants.BACK_BOARD_gTantra.getCollisionRect(0, COLLISSION_XY, 28);
			// Starts one frame height above the top of the vertically centred cube, and each later
			// slot moves further up.
			y = Constants.BOARD_Y_POSITION + COLLISSION_XY[1] + (COLLISSION_XY[3] >> 1) - (Constants.CUBE.getHeight() >> 1)
					- Constants.COIN_SELECTION_gTantra.getFrameHeight(Constants.RED_COIN);
			for (int i = 0; i < tri.getTotalcoin(); i++) {
				if (((Coin) tri.coins.elementAt(i)).isvisible && ((Coin) tri.coins.elementAt(i)).coinid == coinid) {
					if (((Coin) tri.coins.elementAt(i)).ispicked == false) {
						if (((Coin) tri.coins.elementAt(i)).canpaintvalidmove) {
							paintHighlitedCoinRing(c, x, y, p, ((Coin) tri.coins.elementAt(i)));
						}
						Constants.COIN_GTANTRA.DrawFrame(c, Constants.NEW_RED_COIN, x, y, 0);
					} else {
						paintBigHighlitedCoinRing(c, x, y, p);
						Constants.COIN_GTANTRA.DrawFrame(c, Constants.NEW_RED_COIN_PICKED, x, y, 0);

					}
				}
				setX(x);
				setY(y);
				// The same RED_COIN_PERCENTAGE step is used for both colours in every
				// non-compressed branch.
				y = y - Constants.RED_COIN_PERCENTAGE;
			}
		} else if (tri.getTriangle_id() == 28) {
			x = Constants.BOARD_X_POSITION + Constants.TRIANGLES_COLLISSION_XY[0] + (Constants.TRIANGLES_COLLISSION_XY[2] >> 1)
					- (Constants.COIN_SELECTION_gTantra.getFrameWidth(Constants.YELLOW_COIN) >> 1);
			if (Constants.CUBE.isNull()) {
				Constants.CUBE.loadImage();
			}

			int[] COLLISSION_XY = new int[4];
			Constants.BACK_BOARD_gTantra.getCollisionRect(0, COLLISSION_XY, 28);
			// Centre minus half the cube height plus the full height puts the first yellow coin
			// just below the cube, and the stack then grows downward.
			y = Constants.BOARD_Y_POSITION + COLLISSION_XY[1] + (COLLISSION_XY[3] >> 1) - (Constants.CUBE.getHeight() >> 1)
					+ Constants.CUBE.getHeight();
			for (int i = 0; i < tri.getTotalcoin(); i++) {
				if (((Coin) tri.coins.elementAt(i)).isvisible && ((Coin) tri.coins.elementAt(i)).coinid == coinid) {
					if (((Coin) tri.coins.elementAt(i)).ispicked == false) {
						if (((Coin) tri.coins.elementAt(i)).canpaintvalidmove) {
							paintHighlitedCoinRing(c, x, y, p, ((Coin) tri.coins.elementAt(i)));
						}
						Constants.COIN_GTANTRA.DrawFrame(c, Constants.NEW_YELLOW_COIN, x, y, 0);
					} else {
						paintBigHighlitedCoinRing(c, x, y, p);
						Constants.COIN_GTANTRA.DrawFrame(c, Constants.NEW_YELLOW_COIN_PICKED, x, y, 0);

					}
				}
				setX(x);
				setY(y);
				y = y + Constants.RED_COIN_PERCENTAGE;
			}
		} else if (tri.getTriangle_id() <= 12) {

			// coins stack upward from the triangle's bottom edge
			if (tri.getColor() == Constants.RED_COIN) {
				// Ids up to 12 (other than -1) start with the coin's bottom at the rect's bottom
				// edge and stack upward; red and yellow differ only in the frame width and height
				// used and in the frames drawn.
				x = Constants.BOARD_X_POSITION + Constants.TRIANGLES_COLLISSION_XY[0] + (Constants.TRIANGLES_COLLISSION_XY[2] >> 1)
						- (Constants.COIN_SELECTION_gTantra.getFrameWidth(Constants.RED_COIN) >> 1);// Till
				// Here
				// we
				// come
				// at
				// center
				// the
				// triangle
				y = Constants.BOARD_Y_POSITION + Constants.TRIANGLES_COLLISSION_XY[1] + Constants.TRIANGLES_COLLISSION_XY[3]
						- Constants.COIN_SELECTION_gTantra.getFrameHeight(Constants.RED_COIN);
				for (int i = 0; i < tri.getTotalcoin(); i++) {
					if (((Coin) tri.coins.elementAt(i)).isvisible && ((Coin) tri.coins.elementAt(i)).coinid == coinid) {
						if (((Coin) tri.coins.elementAt(i)).ispicked == false) {
							if (((Coin) tri.coins.elementAt(i)).canpaintvalidmove) {
								paintHighlitedCoinRing(c, x, y, p, ((Coin) tri.coins.elementAt(i)));
							}
							Constants.COIN_GTANTRA.DrawFrame(c, Constants.NEW_RED_COIN, x, y, 0);
						} else {
							paintBigHighlitedCoinRing(c, x, y, p);
							Constants.COIN_GTANTRA.DrawFrame(c, Constants.NEW_RED_COIN_PICKED, x, y, 0);

						}
					}
					setX(x);
					setY(y);
					y = y - Constants.RED_COIN_PERCENTAGE;
				}
			} else {
				// The yellow frame size is used here, so a yellow sprite of another size still
				// lines up with the bottom edge.
				x = Constants.BOARD_X_POSITION + Constants.TRIANGLES_COLLISSION_XY[0] + (Constants.TRIANGLES_COLLISSION_XY[2] >> 1)
						- (Constants.COIN_SELECTION_gTantra.getFrameWidth(Constants.YELLOW_COIN) >> 1);// Till
				// Here
				// we
				// come
				// at
				// center
				// the
				// triangle
				y = Constants.BOARD_Y_POSITION + Constants.TRIANGLES_COLLISSION_XY[1] + Constants.TRIANGLES_COLLISSION_XY[3]
						- Constants.COIN_SELECTION_gTantra.getFrameHeight(Constants.YELLOW_COIN);
				for (int i = 0; i < tri.getTotalcoin(); i++) {
					if (((Coin) tri.coins.elementAt(i)).isvisible && ((Coin) tri.coins.elementAt(i)).coinid == coinid) {
						if (((Coin) tri.coins.elementAt(i)).ispicked == false) {
							if (((Coin) tri.coins.elementAt(i)).canpaintvalidmove) {
								paintHighlitedCoinRing(c, x, y, p, ((Coin) tri.coins.elementAt(i)));
							}
							Constants.COIN_GTANTRA.DrawFrame(c, Constants.NEW_YELLOW_COIN, x, y, 0);
						} else {
							paintBigHighlitedCoinRing(c, x, y, p);
							Constants.COIN_GTANTRA.DrawFrame(c, Constants.NEW_YELLOW_COIN_PICKED, x, y, 0);
						}
					}
					setX(x);
					setY(y);
					y = y - Constants.RED_COIN_PERCENTAGE;
				}
			}
		} else// coins stack downward from the triangle's top edge

		{
			if (tri.getColor() == Constants.RED_COIN) {
				// Every other id (13 to 25, and any above 28) starts at the rect's top edge and
				// stacks downward.
				x = Constants.BOARD_X_POSITION + Constants.TRIANGLES_COLLISSION_XY[0] + (Constants.TRIANGLES_COLLISSION_XY[2] >> 1)
						- (Constants.COIN_SELECTION_gTantra.getFrameWidth(Constants.RED_COIN) >> 1);// Till
				// Here
				// we
				// come
				// at
				// center
				// the
				// triangle
				y = Constants.BOARD_Y_POSITION + Constants.TRIANGLES_COLLISSION_XY[1];
				for (int i = 0; i < tri.getTotalcoin(); i++) {
					if (((Coin) tri.coins.elementAt(i)).isvisible && ((Coin) tri.coins.elementAt(i)).coinid == coinid) {
						if (((Coin) tri.coins.elementAt(i)).ispicked == false) {
							if (((Coin) tri.coins.elementAt(i)).canpaintvalidmove) {
								paintHighlitedCoinRing(c, x, y, p, ((Coin) tri.coins.elementAt(i)));
							}
							Constants.COIN_GTANTRA.DrawFrame(c, Constants.NEW_RED_COIN, x, y, 0);
						} else {
							paintBigHighlitedCoinRing(c, x, y, p);
							Constants.COIN_GTANTRA.DrawFrame(c, Constants.NEW_RED_COIN_PICKED, x, y, 0);

						}
					}
					setX(x);
					setY(y);
					y = y + Constants.RED_COIN_PERCENTAGE;
				}
			} else {
				x = Constants.BOARD_X_POSITION + Constants.TRIANGLES_COLLISSION_XY[0] + (Constants.TRIANGLES_COLLISSION_XY[2] >> 1)
						- (Constants.COIN_SELECTION_gTantra.getFrameWidth(Constants.YELLOW_COIN) >> 1);// Till
				// Here
				// we
				// come
				// at
				// center
				// the
				// triangle
				y = Constants.BOARD_Y_POSITION + Constants.TRIANGLES_COLLISSION_XY[1];
				for (int i = 0; i < tri.getTotalcoin(); i++) {
					if (((Coin) tri.coins.elementAt(i)).isvisible && ((Coin) tri.coins.elementAt(i)).coinid == coinid) {
						if (((Coin) tri.coins.elementAt(i)).ispicked == false) {
							if (((Coin) tri.coins.elementAt(i)).canpaintvalidmove) {
								paintHighlitedCoinRing(c, x, y, p, ((Coin) tri.coins.elementAt(i)));
							}
							Constants.COIN_GTANTRA.DrawFrame(c, Constants.NEW_YELLOW_COIN, x, y, 0);
						} else {
							paintBigHighlitedCoinRing(c, x, y, p);
							Constants.COIN_GTANTRA.DrawFrame(c, Constants.NEW_YELLOW_COIN_PICKED, x, y, 0);

						}
					}
					setX(x);
					setY(y);
					y = y + Constants.RED_COIN_PERCENTAGE;
				}
			}
		}
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	/**
	 * Renders the ring of the coin passed in, not this one. Nothing is drawn while the computer
	 * player's walker or that coin's walker is still moving, so rings never show during an
	 * animation.
	 */
	public void paintHighlitedCoinRing(Canvas paintCanvas, int x, int y, Paint paint, Coin coin) {

		if (ComputerPlayer.getLineWalker().isOver() && coin.getLineWalker().isOver()) {
			coin.ringAnim.render(paintCanvas, x, y, 0, true, paint);

		}
	}

	/**
	 * Always renders this coin's big ring, with no walker check, at the given slot.
	 */
	public void paintBigHighlitedCoinRing(Canvas c, int x, int y, Paint p) {
		bigRingAnim.render(c, x, y, 0, true, p);
	}

	/**
	 * Looks up the triangle of the currently selected valid move, treating id -1 as index 24, the
	 * same rect drawCoin reaches for -1. It draws the big coin frame at the passed coin's walker
	 * position, then advances the walker of the last coin on that triangle by SPEED_2.
	 */
	public static void paintTranslatedCoinWithinTriangle(Canvas c, Coin coin, Paint p) {
		Triangle[] triangles = BackGrounds.getInstance().getBoard().getTriangles();

		// Works on a copy of the engine's valid-option vector; the element at
		// CURRENT_COIN_SELECTED_TRIANGLE must exist or elementAt throws.
		Vector<CoinSelection> validmoves = new Vector<CoinSelection>(BackGammonEngine.getInstance().getValidoptionvector());
		int triangleIndex = (validmoves.elementAt(Constants.CURRENT_COIN_SELECTED_TRIANGLE)).getTriangle_id();

		if (triangleIndex == -1) {
			triangleIndex = 24;
		}

		int x = coin.getLineWalker().getX();
		int y = coin.getLineWalker().getY();

		// Player 1 draws red and a human player 2 draws yellow; for a computer player 2 nothing is
		// drawn here, but the walker update below still runs.
		if (Constants.CUURRENT_PLAYER == BackGammonEngine.getInstance().player1) {
			Constants.COIN_GTANTRA.DrawFrame(c, Constants.NEW_RED_BIG_COIN, x, y, 0);
		} else if (Constants.CUURRENT_PLAYER == BackGammonEngine.getInstance().player2 && !Constants.CUURRENT_PLAYER.isComputer) {
			Constants.COIN_GTANTRA.DrawFrame(c, Constants.NEW_YELLOW_BIG_COIN, x, y, 0);
		}
		((Coin) triangles[triangleIndex].coins.lastElement()).getLineWalker().update(Constants.SPEED_2);
	}
}
