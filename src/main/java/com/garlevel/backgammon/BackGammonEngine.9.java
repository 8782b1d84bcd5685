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

                        int temp = i - die1.getValue();
                        if (temp >= 0) {

                            if (tringle[temp].getTotalcoin() <= 1
                                    || tringle[temp].getColor() != Constants.YELLOW_COIN) {

                                validMovesvector
                                        .addElement(new ArrowSelection(x, y, i));
                                updated = true;
                            }
                        }

                        temp = i - die2.getValue();

                        if (temp >= 0) {
                            if (tringle[temp].getTotalcoin() <= 1
                                    || tringle[temp].getColor() != Constants.YELLOW_COIN) {

                                if (!updated)
                                    validMovesvector.addElement(new ArrowSelection(x, y, i));
                            }
                        }

                    } else if (!die2.isUsed && die1.isUsed) {

                        int temp = i - die2.getValue();
                        if (temp >= 0) {

                            if (tringle[temp].getTotalcoin() <= 1
                                    || tringle[temp].getColor() != Constants.YELLOW_COIN) {

                                validMovesvector
                                        .addElement(new ArrowSelection(x, y, i));
                            }
                        }
                    } else if (!die1.isUsed && die2.isUsed) {

                        int temp = i - die1.getValue();
                        if (temp >= 0) {

                            if (tringle[temp].getTotalcoin() <= 1
                                    || tringle[temp].getColor() != Constants.YELLOW_COIN) {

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
                                                          tringle[26].getTriangle_id() - 1);

            int x = outputRect[0] + Constants.BOARD_X_POSITION;
            int y = outputRect[1] + Constants.BOARD_Y_POSITION;

            validMovesvector.addElement(new ArrowSelection(x, y, 26));

        }

        sortValidMovesVector();

    }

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
                        int temp = die1.getValue() + i;
                        if (temp < 24 && temp >= 0) {

                            if (tringle[temp].getTotalcoin() <= 1
                                    || tringle[temp].getColor() != Constants.RED_COIN) {

                                validMovesvector
                                        .addElement(new ArrowSelection(x, y, i));
                                updated = true;
                            }
                        }

                        temp = i + die2.getValue();

                        if (temp < 24 && temp >= 0) {
                            if (tringle[temp].getTotalcoin() <= 1
                                    || tringle[temp].getColor() != Constants.RED_COIN) {

                                if (!updated)
                                    validMovesvector.addElement(new ArrowSelection(x, y, i));
                            }
                        }

                    } else if (!die2.isUsed && die1.isUsed) {

                        int temp = i + die2.getValue();
                        if (temp < 24 && temp >= 0) {

                            if (tringle[temp].getTotalcoin() <= 1
                                    || tringle[temp].getColor() != Constants.RED_COIN) {

                                validMovesvector
                                        .addElement(new ArrowSelection(x, y, i));
                            }
                        }
                    } else if (!die1.isUsed && die2.isUsed) {

                        int temp = i + die1.getValue();

                        if (temp < 24 && temp >= 0) {

                            if (tringle[temp].getTotalcoin() <= 1
                                    || tringle[temp].getColor() != Constants.RED_COIN) {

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

    private void showOptionsToPlaceCoinForPlayer1() {
        validoptionvector.removeAllElements();
        Triangle[] tringle = BackGrounds.getInstance().getBoard().getTriangles();
        int[] outputRect = new int[4];
        if (tringle[26].getTotalcoin() == 0) {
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

                    int temp = triangle_id - die1.getValue();
                    boolean flag1 = false;

                    if (temp >= 0) {

                        if (tringle[temp].getTotalcoin() <= 1
                                || tringle[temp].getColor() != Constants.YELLOW_COIN) {

                            Constants.BACK_BOARD_gTantra
                                    .getCollisionRect(0,
                                                      outputRect,
                                                      tringle[temp]
                                                              .getTriangle_id() - 1);

                            int x = outputRect[0] + Constants.BOARD_X_POSITION;
                            int y = outputRect[1] + Constants.BOARD_Y_POSITION;

                            validoptionvector.addElement(new CoinSelection(x,
                                                                           y, temp, die1.getValue()));
                            flag1 = true;
                        }
                    }

                    temp = triangle_id - die2.getValue();
                    boolean flag2 = false;
                    if (temp >= 0) {

                        if (tringle[temp].getTotalcoin() <= 1
                                || tringle[temp].getColor() != Constants.YELLOW_COIN) {

                            Constants.BACK_BOARD_gTantra
                                    .getCollisionRect(0,
                                                      outputRect,
                                                      tringle[temp]
                                                              .getTriangle_id() - 1);

                            int x = outputRect[0] + Constants.BOARD_X_POSITION;
                            int y = outputRect[1] + Constants.BOARD_Y_POSITION;

                            if (flag1 == false
                                    || (flag1 == true && tringle[temp]
                                    .getTriangle_id() != tringle[triangle_id
                                    - die1.getValue()].getTriangle_id())) {
                                validoptionvector.addElement(new CoinSelection(x,
                                                                               y, temp, die2.getValue()));
                                flag2 = true;
                            }
                        }
                    }

                    temp = triangle_id - (die1.getValue() + die2.getValue());

                    if (temp >= 0) {
                        if (tringle[temp].getTotalcoin() <= 1
                                || tringle[temp].getColor() != Constants.YELLOW_COIN) {

                            Constants.BACK_BOARD_gTantra
                                    .getCollisionRect(0,
                                                      outputRect,
                                                      tringle[temp]
                                                              .getTriangle_id() - 1);

                            int x = outputRect[0] + Constants.BOARD_X_POSITION;
                            int y = outputRect[1] + Constants.BOARD_Y_POSITION;

                            if ((flag1 == false && flag2 == false)
                                    || (flag1 == true && flag2 == false && tringle[temp]
                                    .getTriangle_id() != tringle[triangle_id
                                    - die1.getValue()].getTriangle_id())
                                    || (flag1 == false && flag2 == true && tringle[temp]
                                    .getTriangle_id() != tringle[triangle_id
                                    - die2.getValue()].getTriangle_id())
                                    || (flag1 == true
                                    && flag2 == true && tringle[temp]
                                    .getTriangle_id() != tringle[triangle_id
                                    - die1.getValue()].getTriangle_id() && tringle[temp]
                                    .getTriangle_id() != tringle[triangle_id
                                    - die2.getValue()].getTriangle_id())) {
                                if (flag1 == true || flag2 == true) {
                                    validoptionvector.addElement(new CoinSelection(x,
                                                                                   y, temp, (die1.getValue() + die2.getValue())));

                                }
                            }
                        }
                    }
                } else if (!die2.isUsed && die1.isUsed) {

                    int temp = triangle_id - die2.getValue();
                    if (temp >= 0) {

                        if (tringle[temp].getTotalcoin() <= 1
                                || tringle[temp].getColor() != Constants.YELLOW_COIN) {

                            Constants.BACK_BOARD_gTantra
                                    .getCollisionRect(0,
                                                      outputRect,
                                                      tringle[temp]
                                                              .getTriangle_id() - 1);

                            int x = outputRect[0] + Constants.BOARD_X_POSITION;
                            int y = outputRect[1] + Constants.BOARD_Y_POSITION;

                            validoptionvector.addElement(new CoinSelection(x, y,
                                                                           temp, die2.getValue()));
                        }
                    }
                } else if (!die1.isUsed && die2.isUsed) {

                    int temp = triangle_id - die1.getValue();
                    if (temp >= 0) {

                        if (tringle[temp].getTotalcoin() <= 1
                                || tringle[temp].getColor() != Constants.YELLOW_COIN) {

                            Constants.BACK_BOARD_gTantra
                                    .getCollisionRect(0,
                                                      outputRect,
                                                      tringle[temp]
                                                              .getTriangle_id() - 1);

                            int x = outputRect[0] + Constants.BOARD_X_POSITION;
                            int y = outputRect[1] + Constants.BOARD_Y_POSITION;

                            validoptionvector.addElement(new CoinSelection(x, y,
                                                                           temp, die1.getValue()));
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

            validoptionvector.addElement(new CoinSelection(x, y, triangle_id1, 0));
        } else {

            if (!die1.isUsed) {
                int temp = 24 - die1.getValue();
                if (temp >= 0) {

                    if (tringle[temp].getTotalcoin() <= 1
                            || tringle[temp].getColor() != Constants.YELLOW_COIN) {

                        Constants.BACK_BOARD_gTantra
                                .getCollisionRect(0,
                                                  outputRect,
                                                  tringle[temp].getTriangle_id() - 1);

                        int x = outputRect[0] + Constants.BOARD_X_POSITION;
                        int y = outputRect[1] + Constants.BOARD_Y_POSITION;

                        validoptionvector.addElement(new CoinSelection(x, y,
                                                                       temp, die1.getValue()));
                    }
                }
            }

            if (!die2.isUsed) {
                int temp = 24 - die2.getValue();

                if (temp >= 0) {

                    if (tringle[temp].getTotalcoin() <= 1
                            || tringle[temp].getColor() != Constants.YELLOW_COIN) {

                        Constants.BACK_BOARD_gTantra
                                .getCollisionRect(0,
                                                  outputRect,
                                                  tringle[temp].getTriangle_id() - 1);

                        int x = outputRect[0] + Constants.BOARD_X_POSITION;
                        int y = outputRect[1] + Constants.BOARD_Y_POSITION;

                        validoptionvector.addElement(new CoinSelection(x, y,
                                                                       temp, die2.getValue()));
                    }
                }
            }
        }
    }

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

                    int temp = die1.getValue() + triangle_id;

                    boolean flag1 = false;

                    if (temp < 24 && temp >= 0) {

                        if (tringle[temp].getTotalcoin() <= 1
                                || tringle[temp].getColor() != Constants.RED_COIN) {

                            Constants.BACK_BOARD_gTantra.getCollisionRect(
                                    0, outputRect,
                                    tringle[temp].getTriangle_id() - 1);

                            int x = outputRect[0] + Constants.BOARD_X_POSITION;
                            int y = outputRect[1] + Constants.BOARD_Y_POSITION;

                            validoptionvector.addElement(new CoinSelection(x,
                                                                           y, temp, die1.getValue()));
                            flag1 = true;
                        }

                    }

                    temp = die2.getValue() + triangle_id;

                    boolean flag2 = false;
                    if (temp < 24 && temp >= 0) {

                        if (tringle[temp].getTotalcoin() <= 1
                                || tringle[temp].getColor() != Constants.RED_COIN) {

                            Constants.BACK_BOARD_gTantra.getCollisionRect(
                                    0, outputRect,
                                    tringle[temp].getTriangle_id() - 1);

                            int x = outputRect[0] + Constants.BOARD_X_POSITION;
                            int y = outputRect[1] + Constants.BOARD_Y_POSITION;

                            if (flag1 == false
                                    || (flag1 == true && tringle[temp]
                                    .getTriangle_id() != tringle[triangle_id + die1.getValue()].getTriangle_id())) {
                                validoptionvector.addElement(new CoinSelection(x,
                                                                               y, temp, die2.getValue()));
                                flag2 = true;
                            }
                        }
                    }

                    temp = die1.getValue() + die2.getValue() + triangle_id;

                    if (temp < 24 && temp >= 0) {
                        if (tringle[temp].getTotalcoin() <= 1
                                || tringle[temp].getColor() != Constants.RED_COIN) {

                            Constants.BACK_BOARD_gTantra.getCollisionRect(
                                    0, outputRect,
                                    tringle[temp].getTriangle_id() - 1);

                            int x = outputRect[0] + Constants.BOARD_X_POSITION;
                            int y = outputRect[1] + Constants.BOARD_Y_POSITION;

                            if ((flag1 == false && flag2 == false)
                                    || (flag1 == true
                                    && flag2 == false && tringle[temp]
                                    .getTriangle_id() != tringle[triangle_id + die1.getValue()].getTriangle_id())
                                    || (flag1 == false
                                    && flag2 == true && tringle[temp]
                                    .getTriangle_id() != tringle[triangle_id + die2.getValue()].getTriangle_id())
                                    || (flag1 == true
                                    && flag2 == true
                                    && tringle[temp].getTriangle_id() != tringle[triangle_id + die1.getValue()].getTriangle_id() &&tringle[temp]
                                    .getTriangle_id() != tringle[triangle_id + die2.getValue()].getTriangle_id())) {
                                if (flag1 == true || flag2 == true)
                                    validoptionvector.addElement(new CoinSelection(x,
                                                                                   y, temp, (die1.getValue() + die2.getValue())));
                            }
                        }

                    }
                } else if (!die2.isUsed && die1.isUsed) {

                    int temp = die2.getValue() + triangle_id;

                    if (temp < 24 && temp >= 0) {

                        if (tringle[temp].getTotalcoin() <= 1
                                || tringle[temp].getColor() != Constants.RED_COIN) {

                            Constants.BACK_BOARD_gTantra.getCollisionRect(
                                    0, outputRect,
                                    tringle[temp].getTriangle_id() - 1);

                            int x = outputRect[0] + Constants.BOARD_X_POSITION;
                            int y = outputRect[1] + Constants.BOARD_Y_POSITION;

                            validoptionvector.addElement(new CoinSelection(x,
                                                                           y, temp, die2.getValue()));
                        }

                    }
                } else if (!die1.isUsed && die2.isUsed) {

                    int temp = die1.getValue() + triangle_id;
                    if (temp < 24 && temp >= 0) {

                        if (tringle[temp].getTotalcoin() <= 1
                                || tringle[temp].getColor() != Constants.RED_COIN) {

                            Constants.BACK_BOARD_gTantra.getCollisionRect(
                                    0, outputRect,
                                    tringle[temp].getTriangle_id() - 1);

                            int x = outputRect[0] + Constants.BOARD_X_POSITION;
                            int y = outputRect[1] + Constants.BOARD_Y_POSITION;

                            validoptionvector.addElement(new CoinSelection(x,
                                                                           y, temp, die1.getValue()));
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

                int temp = die1.getValue() - 1;
                if (temp < 24 && temp >= 0) {

                    if (tringle[temp].getTotalcoin() <= 1
                            || tringle[temp].getColor() != Constants.RED_COIN) {

                        Constants.BACK_BOARD_gTantra.getCollisionRect(
                                0, outputRect,
                                tringle[temp].getTriangle_id() - 1);

                        int x = outputRect[0] + Constants.BOARD_X_POSITION;
                        int y = outputRect[1] + Constants.BOARD_Y_POSITION;

                        validoptionvector.addElement(new CoinSelection(x,
                                                                       y, temp, die1.getValue()));
                    }
                }

            }

            if (!die2.isUsed) {

                int temp = die2.getValue() - 1;
                if (temp < 24 && temp >= 0) {

                    if (tringle[temp].getTotalcoin() <= 1
                            || tringle[temp].getColor() != Constants.RED_COIN) {

                        Constants.BACK_BOARD_gTantra.getCollisionRect(
                                0, outputRect,
                                tringle[temp].getTriangle_id() - 1);

                        int x = outputRect[0] + Constants.BOARD_X_POSITION;
                        int y = outputRect[1] + Constants.BOARD_Y_POSITION;

                        validoptionvector.addElement(new CoinSelection(x,
                                                                       y, temp, die2.getValue()));
                    }
                }

            }

        }
    }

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

                    if (!die1.isUsed || !die2.isUsed) {
                        int temp = i - die1.getValue();
                        if (temp >= 0) {

                            if (!Constants.DOUBLES_VALUE_4_ISUSED && !Constants.DOUBLES_VALUE_4_PART_4_ISUSED) {

                                if (tringle[temp].getTotalcoin() <= 1
                                        || tringle[temp].getColor() != Constants.YELLOW_COIN) {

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

}
