package com.garlevel.backgammon;
import com.garlevel.backgammon.screen.ArrowSelection;
import com.garlevel.backgammon.screen.BackGrounds;
import com.garlevel.backgammon.screen.CoinSelection;
import com.garlevel.backgammon.screen.Die;
import com.garlevel.backgammon.screen.Triangle;

import java.util.Vector;

public class BackGammonEngine extends CustomCanvas implements CustomEventListener {
	public static Vector validMovesvector = new Vector();

	public static Vector validoptionvector = new Vector();

	public Player player1;
	public Player player2;
	public int triangle_height = 68;
	public Die die1;
	public Die die2;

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
							if ((i + die1.getValue()) >= 0 && (i + die1.getValue()) < 24) {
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

	private void showOptionsToPlaceCoinForDoublesForPlayer1() {
		validoptionvector.removeAllElements();
		Triangle[] triangles = BackGrounds.getInstance().getBoard()
				.getTriangles();
		int x, y;
		int[] rect = new int[4];
		// slot 26 holds player 1's coins waiting to re-enter
		if (triangles[26].getTotalcoin() == 0) {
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
				int t = ((ArrowSelection) validMovesvector
						.elementAt(Constants.CURRENT_TRIANGLE_SELECTED))
						.getTriangle_id();

				validoptionvector.addElement(new CoinSelection(x, y, t, 0));
			}
		} else {
			if (!Constants.DOUBLES_VALUE_1_ISUSED || !Constants.DOUBLES_VALUE_2_ISUSED || !Constants.DOUBLES_VALUE_3_ISUSED
					|| !Constants.DOUBLES_VALUE_4_ISUSED) {
				int bar = 24 - die1.getValue();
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
							if (ix4 >= 0 && ix4 < 24 && !Constants.DOUBLES_VALUE_4_ISUSED && !Constants.DOUBLES_VALUE_4_PART_4_ISUSED) {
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
								if (ix3 >= 0 && ix3 < 24 && !Constants.DOUBLES_VALUE_3_ISUSED && !Constants.DOUBLES_VALUE_3_PART_2_ISUSED) {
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
								if (ix2 >= 0 && ix2 < 24 && !Constants.DOUBLES_VALUE_2_ISUSED) {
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
								if (ix1 >= 0 && ix1 < 24 && !Constants.DOUBLES_VALUE_1_ISUSED) {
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
				int t = ((ArrowSelection) validMovesvector.elementAt(Constants.CURRENT_TRIANGLE_SELECTED)).getTriangle_id();
				validoptionvector.addElement(new CoinSelection(x, y, t, 0));
			}
		} else {
			if (!Constants.DOUBLES_VALUE_1_ISUSED || !Constants.DOUBLES_VALUE_2_ISUSED
					|| !Constants.DOUBLES_VALUE_3_ISUSED || !Constants.DOUBLES_VALUE_4_ISUSED) {
				int bar = die1.getValue() - 1;
				Constants.DOUBLE_INT_VALUE_4 = (die1.getValue());
				if (bar >= 0 && bar < 24) {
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

}
