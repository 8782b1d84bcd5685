package com.garlevel.backgammon;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import com.garlevel.backgammon.screen.ArrowSelection;
import com.garlevel.backgammon.screen.BackGrounds;
import com.garlevel.backgammon.screen.Coin;
import com.garlevel.backgammon.screen.CoinSelection;
import com.garlevel.backgammon.screen.ConfirmationPopUp;
import com.garlevel.backgammon.screen.Die;
import com.garlevel.backgammon.screen.LearnPopUp;
import com.garlevel.backgammon.screen.Score;
import com.garlevel.backgammon.screen.Triangle;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.util.LineWalker;
import com.garlevel.util.SoundManager;

import java.util.Vector;

/**
 * BackGammonEngine acts as the controller for the BackGammon. It reacts to
 * inputs and updates the other instances of the game.
 */
public class BackGammonEngine extends CustomCanvas implements CustomEventListener {

	public static Vector validMovesvector = new Vector();
	public static Vector validoptionvector = new Vector();
	public Die die1;
	public Die die2;

	public Player player1;
	public Player player2;

	public int triangle_height = 68;

	public static boolean isdance = false;

	public int softkeypressed = -1;

	private boolean isLeftSelected;

	private int final_dice_y = 0;
	ScrollableContainer doubleofferContainer;
	/**
	 * Game Engine states
	 */
	private int engineState;

	LineWalker doublingcubelineWalker;

	private Paint paintObject;

	private Canvas g;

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
				if (!Constants.CUURRENT_PLAYER.isComputer && !die1.isRolled && !die2.isRolled) {
					if (doublingcubelineWalker.isOver() && Constants.PLAYER1_IMAGE_LINEWALKER.isOver()
							&& Constants.PLAYER2_IMAGE_LINEWALKER.isOver() && Constants.PLAYER1_DICEIMAGE_LINEWALKER.isOver()
							&& Constants.PLAYER2_DICEIMAGE_LINEWALKER.isOver()) {
						if (!SoundManager.getInstance().isSoundOff()) {
							SoundManager.getInstance().playSound(1);
						}
						Die.rollDice();
					}
					Constants.DICE_ROLL_COUNTER = 5;
					// Roll again until the dice differ; the higher die decides who starts
					do {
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
			case 20:
			case 24:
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
						SoundManager.getInstance().playSound(2);
					}
					setEngineState(22);
				}
				break;

			case 22:
				if (Constants.IS_RULES_SElECTED && engineState == 22) {
					isLeftSelected = false;
				}
				Triangle.addCoin();

				break;
			case 28:
				Triangle.addCoin();
				break;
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
						SoundManager.getInstance().playSound(2);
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
			case 30:
				doubleofferContainer.keyPressed(keyCode, keyCode);
				break;
			case 21:

				if (!Constants.CUURRENT_PLAYER.isComputer && !die1.isRolled && !die2.isRolled) {
					if (doublingcubelineWalker.isOver() && Constants.PLAYER1_IMAGE_LINEWALKER.isOver()
							&& Constants.PLAYER2_IMAGE_LINEWALKER.isOver() && Constants.PLAYER1_DICEIMAGE_LINEWALKER.isOver()
							&& Constants.PLAYER2_DICEIMAGE_LINEWALKER.isOver()) {
						if (!SoundManager.getInstance().isSoundOff()) {
							SoundManager.getInstance().playSound(1);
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

	@Override
	public void listenSoftKeys(final int action) {
		switch (action) {
		case 1:
			if (!SoundManager.getInstance().isSoundOff()) {
				SoundManager.getInstance().playSound(9);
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
						SoundManager.getInstance().playSound(7);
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
				SoundManager.getInstance().playSound(9);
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
					if (BackGrounds.getInstance().getBoard().getBackuptriangles()[0].getTriangle_id() != -2) {
						BackGrounds.getInstance().getBoard().undo();
					}
				}
			}
		}
	}

	public void paitDoublingCube(Canvas g, Paint paintObject) {
		if (Constants.CUBE.isNull()) {
			Constants.CUBE.loadImage();
		}

		paintObject.setColor(Color.BLACK);

		String str = null;
		if (doublingcubelineWalker.isOver()) {

			if (player1.isownerofdoublingcube && player2.isownerofdoublingcube) {

				int[] rect = new int[4];
				Constants.BACK_BOARD_gTantra.getCollisionRect(0, rect, 28);
				GraphicsUtil.drawBitmap(g, Constants.CUBE.getImage(), Constants.BOARD_X_POSITION + rect[0]
						+ ((rect[2]) >> 1) - (Constants.CUBE.getWidth() >> 1), Constants.BOARD_Y_POSITION
						+ rect[1] + ((rect[3]) >> 1) - (Constants.CUBE.getHeight() >> 1), 0,
						paintObject);
				str = "64";
				BackgammonCanvas.fontverdanasmallest.drawString(g, str, Constants.BOARD_X_POSITION + rect[0]
						+ ((rect[2]) >> 1) - (BackgammonCanvas.fontverdanasmallest.getStringWidth(str) >> 1),
						Constants.BOARD_Y_POSITION + rect[1] + ((rect[3]) >> 1)
								- (BackgammonCanvas.fontverdanasmallest.getStringHeight(str) >> 1), 0, paintObject);
			}
			if (player1.isownerofdoublingcube && !player2.isownerofdoublingcube) {

				int[] rect = new int[4];
				Constants.BACK_BOARD_gTantra.getCollisionRect(0, rect, 30);

				GraphicsUtil.drawBitmap(g, Constants.CUBE.getImage(), Constants.BOARD_X_POSITION + rect[0]
						+ ((rect[2]) >> 1) - (Constants.CUBE.getWidth() >> 1), Constants.BOARD_Y_POSITION
						+ rect[1] + ((rect[3]) >> 1) - (Constants.CUBE.getHeight() >> 1), 0,
						paintObject);

				str = Score.getPoint() + "";
				BackgammonCanvas.fontverdanasmallest.drawString(g, str, Constants.BOARD_X_POSITION + rect[0]
						+ ((rect[2]) >> 1) - (BackgammonCanvas.fontverdanasmallest.getStringWidth(str) >> 1),
						Constants.BOARD_Y_POSITION + rect[1] + ((rect[3]) >> 1)
								- (BackgammonCanvas.fontverdanasmallest.getStringHeight(str) >> 1), 0, paintObject);
			}
			if (!player1.isownerofdoublingcube && player2.isownerofdoublingcube) {

				int[] rect = new int[4];
				Constants.BACK_BOARD_gTantra.getCollisionRect(0, rect, 29);
				GraphicsUtil.drawBitmap(g, Constants.CUBE.getImage(), Constants.BOARD_X_POSITION + rect[0]
						+ ((rect[2]) >> 1) - (Constants.CUBE.getWidth() >> 1), Constants.BOARD_Y_POSITION
						+ rect[1] + ((rect[3]) >> 1) - (Constants.CUBE.getHeight() >> 1), 0,
						paintObject);
				str = Score.getPoint() + "";
				BackgammonCanvas.fontverdanasmallest.drawString(g, str, Constants.BOARD_X_POSITION + rect[0]
						+ ((rect[2]) >> 1) - (BackgammonCanvas.fontverdanasmallest.getStringWidth(str) >> 1),
						Constants.BOARD_Y_POSITION + rect[1] + ((rect[3]) >> 1)
								- (BackgammonCanvas.fontverdanasmallest.getStringHeight(str) >> 1), 0, paintObject);

			}

		} else {
			if (player1.isownerofdoublingcube && player2.isownerofdoublingcube) {
				str = "64";
			}
			if (!player1.isownerofdoublingcube && !player2.isownerofdoublingcube) {
				str = null;
			}
			if (!player1.isownerofdoublingcube && player2.isownerofdoublingcube) {
				str = Score.getPoint() + "";
			}
			if (player1.isownerofdoublingcube && !player2.isownerofdoublingcube) {
				str = Score.getPoint() + "";
			}

			doublingcubelineWalker.update(Constants.SPEED_2);

			int[] rect = new int[4];
			Constants.BACK_BOARD_gTantra.getCollisionRect(0, rect, 28);

			GraphicsUtil.drawBitmap(g, Constants.CUBE.getImage(), doublingcubelineWalker.getX() + (rect[2] >> 1)
					- (Constants.CUBE.getWidth() >> 1), doublingcubelineWalker.getY() + (rect[3] >> 1)
					- (Constants.CUBE.getHeight() >> 1), 0, paintObject);
			BackgammonCanvas.fontverdanasmallest.drawString(g, str,
					doublingcubelineWalker.getX() + ((rect[2]) >> 1)
							- (BackgammonCanvas.fontverdanasmallest.getStringWidth(str) >> 1), doublingcubelineWalker
							.getY()
							+ ((rect[3]) >> 1)
							- (BackgammonCanvas.fontverdanasmallest.getStringHeight(str) >> 1), 0, paintObject);
		}
	}

}
