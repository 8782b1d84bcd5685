package com.garlevel.backgammon;
import com.garlevel.backgammon.screen.ArrowSelection;
import com.garlevel.backgammon.screen.BackGrounds;
import com.garlevel.backgammon.screen.BearOff;
import com.garlevel.backgammon.screen.Coin;
import com.garlevel.backgammon.screen.CoinSelection;
import com.garlevel.backgammon.screen.ConfirmationPopUp;
import com.garlevel.backgammon.screen.Die;
import com.garlevel.backgammon.screen.LearnPopUp;
import com.garlevel.backgammon.screen.Triangle;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.util.LineWalker;
import com.garlevel.util.SoundManager;
import com.garlevel.util.Util;

import java.util.Vector;

public class BackGammonEngine extends CustomCanvas implements CustomEventListener {


	public Player player1;
	public Player player2;

	public Die die1;
	public Die die2;

	private int engineState;
	public static Vector validMovesvector = new Vector();
	public static Vector validoptionvector = new Vector();
	private boolean isCoinSelected;
	private BearOff bearOff;

	public boolean canpaintvalidoptions = false;
	public boolean canpaint_all_valid_moves = true;

	ScrollableContainer  doubleofferContainer;

	private int final_dice_y = 0;

	LineWalker doublingcubelineWalker;

	private boolean showselection = false;

	
	@Override
	public void pointerPressed(int x, int y) {
		Triangle[] triangles = BackGrounds.getInstance().getBoard().getTriangles();
		boolean check = false;
		if(Constants.touchPhone){
			switch (getEngineState()) {
			
			case 11: {
				ConfirmationPopUp.getInstance().getConfirmationPopUpContainer().pointerPressed(x, y);
			}
			break;
			
			case 19: {
				int width = Constants.COIN_GTANTRA.getFrameWidth(6);
				int height = Constants.COIN_GTANTRA.getFrameHeight(6);
				if ((Util.isRectCollision((Constants.DICE_BOARD_X- (width >> 1)),
						(Constants.DICE_BOARD_Y- (height >> 1)), width,
						height, x, y, 1, 1))
						&& (!Constants.CUURRENT_PLAYER.isComputer && (!die1.isRolled && !die2
								.isRolled))) {
					if (doublingcubelineWalker.isOver()
							&& Constants.PLAYER1_IMAGE_LINEWALKER.isOver()
							&& Constants.PLAYER2_IMAGE_LINEWALKER.isOver()
							&& Constants.PLAYER1_DICEIMAGE_LINEWALKER.isOver()
							&& Constants.PLAYER2_DICEIMAGE_LINEWALKER.isOver()) {
						if (!SoundManager.getInstance().isSoundOff())
							SoundManager.getInstance().playSound(1);
						Die.rollDice();
					}
					Constants.DICE_ROLL_COUNTER = 5;
					while (true) {
						if (die1.getValue() > die2.getValue()) {
							final_dice_y = Constants.DICE_BOARD_PLAYER1_Y1;

							Constants.DICE_FRAME_LINEWALKER.init(
									Constants.DICE_BOARD_X,
									Constants.DICE_BOARD_Y,
									Constants.DICE_BOARD_PLAYER1_X1,
									final_dice_y);
							Constants.CUURRENT_PLAYER = player1;

							break;
						} else if (die1.getValue() < die2.getValue()) {

							final_dice_y = Constants.DICE_BOARD_PLAYER2_Y1;

							Constants.DICE_FRAME_LINEWALKER.init(
									Constants.DICE_BOARD_X,
									Constants.DICE_BOARD_Y,
									Constants.DICE_BOARD_PLAYER2_X1,
									final_dice_y);

							Constants.CUURRENT_PLAYER = player2;

							break;
						} else if (die1.getValue() == die2.getValue()) {
							Die.rollDice();
						}

					}
				}
			}
			break;
			case 20: {
				int totaltriangles = Constants.TOTAL_TRIANGLE;
				check = false;
				for (int i = 0; i < totaltriangles; i++) {
					int[] collisionRect = new int[4];
					Constants.BACK_BOARD_gTantra.getCollisionRect(0,
							collisionRect, i);
					if (Util.isRectCollision(Constants.BOARD_X_POSITION
							+ collisionRect[0], Constants.BOARD_Y_POSITION
							+ collisionRect[1], collisionRect[2],
							collisionRect[3], x, y, 1, 1)) {
						check = true;
						if (canpaintvalidoptions && i==((ArrowSelection)validMovesvector.elementAt(Constants.CURRENT_TRIANGLE_SELECTED)).getTriangle_id()) {
							
							canpaintvalidoptions = false;
							canpaint_all_valid_moves = true;
							if (Constants.IS_RULES_SElECTED) {
								isCoinSelected = false;
							}
							Constants.IS_COIN_SElECTED = false;
							if (!SoundManager.getInstance().isSoundOff())
								SoundManager.getInstance().playSound(3);
							if(((Coin)triangles[i].coins.lastElement()).ispicked){
								((Coin)triangles[i].coins.lastElement()).ispicked = false;
							}
							
						}
						else if (canpaintvalidoptions && i!=((ArrowSelection)validMovesvector.elementAt(Constants.CURRENT_TRIANGLE_SELECTED)).getTriangle_id()) {
							
							if (Constants.CUURRENT_PLAYER == player1) {
								for (int j = 0; j < validoptionvector.size()-1; j++) {
									if (i==((CoinSelection)validoptionvector.elementAt(j)).getTriangle_id()) {
										Constants.CURRENT_COIN_SELECTED_TRIANGLE  = j ;
										canpaintvalidoptions = false;
										canpaint_all_valid_moves = true;
										if (Constants.IS_RULES_SElECTED) {
											isCoinSelected = false;
										}
										Triangle.addCoin();
										Constants.IS_COIN_SElECTED = false;
										break;
									}
								}
								UnSelectcoin();
							} 
							else if (Constants.CUURRENT_PLAYER == player2) {
								if (!Constants.CUURRENT_PLAYER.isComputer) {
									for (int j = 1; j < validoptionvector.size(); j++) {
										if (i==((CoinSelection)validoptionvector.elementAt(j)).getTriangle_id()) {
											Constants.CURRENT_COIN_SELECTED_TRIANGLE  = j ;
											canpaintvalidoptions = false;
											canpaint_all_valid_moves = true;
											if (Constants.IS_RULES_SElECTED) {
												isCoinSelected = false;
											}
											Triangle.addCoin();
											Constants.IS_COIN_SElECTED = false;
											break;
										}
									}
									UnSelectcoin();
								}
							}

						}
						else if(canpaint_all_valid_moves){
							
							CheckValidMoves();
							
							for (int j = 0; j < validMovesvector.size()
									; j++) {
								if (i==((ArrowSelection)validMovesvector.elementAt(j)).getTriangle_id()) {
									if (!SoundManager.getInstance().isSoundOff())
										SoundManager.getInstance().playSound(2);
									Constants.CURRENT_TRIANGLE_SELECTED  = j ;
									showOptionsToPlaceCoin();
									
									for (int k = 0; k < validoptionvector.size(); k++) {
										if (((CoinSelection)validoptionvector.elementAt(k)).getTriangle_id() == i) {
											Constants.CURRENT_COIN_SELECTED_TRIANGLE = k;
											break;
										}

									}
									
									if (Constants.IS_RULES_SElECTED) {
										isCoinSelected = true;
									}
									CheckValidMoves();
									Constants.IS_COIN_SElECTED = true;
									if (!triangles[i].coins.isEmpty() && !((Coin)triangles[i].coins.lastElement()).ispicked) {
										((Coin)triangles[i].coins.lastElement()).ispicked = true;
									}
									canpaintvalidoptions = true;
									canpaint_all_valid_moves = false;
									break;
								}
							}

						}
						break;
					}


				}
				if(!check){					
					UnSelectcoin();
				}
			}
			break;
			case 21: {
				if ((Util.isRectCollision((Constants.DICE_BOARD_X- (Constants.COIN_GTANTRA.getFrameWidth(6) >> 1)),
						(Constants.DICE_BOARD_Y- (Constants.COIN_GTANTRA.getFrameHeight(6) >> 1)),
						Constants.COIN_GTANTRA.getFrameWidth(6),
						Constants.COIN_GTANTRA.getFrameHeight(6), x, y, 1, 1))
						&& (!Constants.CUURRENT_PLAYER.isComputer && (!die1.isRolled && !die2
								.isRolled))) {
					if (doublingcubelineWalker.isOver()
							&& Constants.PLAYER1_IMAGE_LINEWALKER.isOver()
							&& Constants.PLAYER2_IMAGE_LINEWALKER.isOver()
							&& Constants.PLAYER1_DICEIMAGE_LINEWALKER.isOver()
							&& Constants.PLAYER2_DICEIMAGE_LINEWALKER.isOver()) {
						if (!SoundManager.getInstance().isSoundOff())
							SoundManager.getInstance().playSound(1);
						Die.rollDice();
					}
					Constants.DICE_ROLL_COUNTER = 5;
				}
				// doubling offer button for the human owner of the doubling cube
				if (!die1.isRolled && !die2.isRolled
						&& !Constants.CUURRENT_PLAYER.isComputer
						&& Constants.CUURRENT_PLAYER.isownerofdoublingcube
						&& !Constants.IS_RULES_SElECTED
						&& Constants.PLAYER1_DICEIMAGE_LINEWALKER.isOver()
						&& Constants.PLAYER2_DICEIMAGE_LINEWALKER.isOver()) {
					if (Constants.Double_Sel_Button_PNG.isNull())
						Constants.Double_Sel_Button_PNG.loadImage();
					int buttonX;
					int buttonY;
					if (Constants.CUURRENT_PLAYER == player1) {
						buttonX = Constants.DICE_BOARD_X - (Constants.Double_Sel_Button_PNG.getWidth() >> 1);
						int top = Constants.DICE_BOARD_Y
								+ (Constants.COIN_GTANTRA.getFrameHeight(6) >> 1);
						buttonY = top + (((Constants.INITIAL_y_PLAYER2 - top) >> 1)
								- (Constants.Double_Sel_Button_PNG.getHeight() >> 1));
					} else if (Constants.CUURRENT_PLAYER == player2) {
						buttonX = Constants.DICE_BOARD_X - (Constants.Double_Sel_Button_PNG.getWidth() >> 1);
						int bottom = Constants.DICE_BOARD_Y - Constants.COIN_GTANTRA.getFrameHeight(6)
								- Constants.Double_Sel_Button_PNG.getHeight();
						buttonY = bottom - (((bottom - (Constants.DICE_BOARD_PLAYER1_Y1
								- (Constants.COIN_GTANTRA.getFrameHeight(6) >> 1))) >> 1)
								- (Constants.Double_Sel_Button_PNG.getHeight() >> 1));
					} else {
						buttonX = 0;
						buttonY = 0;
					}
					if (!Constants.CUURRENT_PLAYER.isComputer && Util.isRectCollision(buttonX, buttonY,
							Constants.Double_Sel_Button_PNG.getWidth(),
							Constants.Double_Sel_Button_PNG.getHeight(), x, y, 1, 1)) {
						showselection = true;
						if (!SoundManager.getInstance().isSoundOff())
							SoundManager.getInstance().playSound(9);
						setEngineState(30);
					}
				}
			}
			break;
			case 22: {
				for (int i = 0; i < Constants.TOTAL_TRIANGLE; i++) {
					int[] collisionRect = new int[4];
					Constants.BACK_BOARD_gTantra.getCollisionRect(0,
							collisionRect, i);
					if (Util.isRectCollision(Constants.BOARD_X_POSITION
							+ collisionRect[0], Constants.BOARD_Y_POSITION
							+ collisionRect[1], collisionRect[2],
							collisionRect[3], x, y, 1, 1)) {
						for (int j = 0; j < validoptionvector.size(); j++) {
							if (i==((CoinSelection)validoptionvector.elementAt(j)).getTriangle_id()) {
								Constants.CURRENT_COIN_SELECTED_TRIANGLE  = j ;
								canpaintvalidoptions = false;
								canpaint_all_valid_moves = true;
								Triangle.addCoin();
								break;
							}
						}
						break;
					}
				}
			}
			break;
			case 24: {
				int totaltriangles = Constants.TOTAL_TRIANGLE;
				check = false;
				for (int i = 0; i < totaltriangles; i++) {
					int[] collisionRect = new int[4];
					Constants.BACK_BOARD_gTantra.getCollisionRect(0,
							collisionRect, i);
					if (Util.isRectCollision(Constants.BOARD_X_POSITION
							+ collisionRect[0], Constants.BOARD_Y_POSITION
							+ collisionRect[1], collisionRect[2],
							collisionRect[3], x, y, 1, 1)) {
						check = true;
						if (canpaintvalidoptions && i==((ArrowSelection)validMovesvector.elementAt(Constants.CURRENT_TRIANGLE_SELECTED)).getTriangle_id()) {
							
							canpaintvalidoptions = false;
							canpaint_all_valid_moves = true;
							Constants.IS_COIN_SElECTED = false;
							if (!SoundManager.getInstance().isSoundOff())
								SoundManager.getInstance().playSound(3);
							if(((Coin)triangles[i].coins.lastElement()).ispicked){
								((Coin)triangles[i].coins.lastElement()).ispicked = false;
							}
							
							break;
						}
						else if (canpaintvalidoptions && i!=((ArrowSelection)validMovesvector.elementAt(Constants.CURRENT_TRIANGLE_SELECTED)).getTriangle_id()) {
							
							if (Constants.CUURRENT_PLAYER == player1) {
								for (int j = 0; j < validoptionvector.size()-1; j++) {
									if (i==((CoinSelection)validoptionvector.elementAt(j)).getTriangle_id()) {
										Constants.CURRENT_COIN_SELECTED_TRIANGLE  = j ;
										canpaintvalidoptions = false;
										canpaint_all_valid_moves = true;
										Triangle.addCoin();
										Constants.IS_COIN_SElECTED = false;
										break;
									}
								}
								UnSelectcoin();
							} 
							else if (Constants.CUURRENT_PLAYER == player2) {
								if (!Constants.CUURRENT_PLAYER.isComputer) {
									for (int j = 1; j < validoptionvector.size(); j++) {
										if (i==((CoinSelection)validoptionvector.elementAt(j)).getTriangle_id()) {
											Constants.CURRENT_COIN_SELECTED_TRIANGLE  = j ;
											canpaintvalidoptions = false;
											canpaint_all_valid_moves = true;
											Triangle.addCoin();
											Constants.IS_COIN_SElECTED = false;
											break;
										}
									}
									UnSelectcoin();
								}
							}

						}
						else if(canpaint_all_valid_moves){
							
							CheckValidMovesForDoubles();
							
							for (int j = 0; j < validMovesvector.size()
									; j++) {
								if (i==((ArrowSelection)validMovesvector.elementAt(j)).getTriangle_id()) {
									if (!SoundManager.getInstance().isSoundOff())
										SoundManager.getInstance().playSound(2);
									Constants.CURRENT_TRIANGLE_SELECTED  = j ;
									showOptionsToPlaceCoinForDoubles();
									
									for (int k = 0; k < validoptionvector.size(); k++) {
										if (((CoinSelection)validoptionvector.elementAt(k)).getTriangle_id() 
												== ((ArrowSelection)validMovesvector.elementAt(j)).getTriangle_id()) {
											Constants.CURRENT_COIN_SELECTED_TRIANGLE = k;
											break;
										}

									}
									
									canpaintvalidoptions = true;
									canpaint_all_valid_moves = false;
									CheckValidMovesForDoubles();
									Constants.IS_COIN_SElECTED = true;
									if (!triangles[i].coins.isEmpty() && !((Coin)triangles[i].coins.lastElement()).ispicked) {
										((Coin)triangles[i].coins.lastElement()).ispicked = true;
									}
									break;
								}
							}

						}
						break;
					}


				}
				if(!check){					
					UnSelectcoin();
				}
			}
			break;
			case 27:{
				check = false;
				int totaltriangles = Constants.TOTAL_TRIANGLE;
				for (int i = -1; i < totaltriangles + 2; i++) {

					int[] collisionRect = new int[4];
					// index -1 is checked against collision rect 24
					if (i == -1) {
						Constants.BACK_BOARD_gTantra.getCollisionRect(0,
								collisionRect, 24);
					} else {
						Constants.BACK_BOARD_gTantra.getCollisionRect(0,
								collisionRect, i);
					}
					if (Util.isRectCollision(Constants.BOARD_X_POSITION
							+ collisionRect[0], Constants.BOARD_Y_POSITION
							+ collisionRect[1], collisionRect[2],
							collisionRect[3], x, y, 1, 1)) {
						check = true;
						if (canpaintvalidoptions && i==((ArrowSelection)validMovesvector.elementAt(Constants.CURRENT_TRIANGLE_SELECTED)).getTriangle_id()) {
							
							canpaintvalidoptions = false;
							canpaint_all_valid_moves = true;
							Constants.IS_COIN_SElECTED = false;
							if (!SoundManager.getInstance().isSoundOff())
								SoundManager.getInstance().playSound(3);
							if(((Coin)triangles[i].coins.lastElement()).ispicked){
								((Coin)triangles[i].coins.lastElement()).ispicked = false;
							}
							
						}
						
						else if (canpaintvalidoptions && i!=((ArrowSelection)validMovesvector.elementAt(Constants.CURRENT_TRIANGLE_SELECTED)).getTriangle_id()) {
							if (Constants.CUURRENT_PLAYER == player1) {
								for (int j = 0; j < validoptionvector.size()-1; j++) {
									if (i==((CoinSelection)validoptionvector.elementAt(j)).getTriangle_id()) {
										Constants.CURRENT_COIN_SELECTED_TRIANGLE  = j ;
										canpaintvalidoptions = false;
										canpaint_all_valid_moves = true;
										Triangle.addCoin();
										Constants.IS_COIN_SElECTED = false;
										break;
									}
								}
								UnSelectcoin();
							} 
							else if (Constants.CUURRENT_PLAYER == player2) {
								if (!Constants.CUURRENT_PLAYER.isComputer) {
									for (int j = 1; j < validoptionvector.size(); j++) {
										if (i==((CoinSelection)validoptionvector.elementAt(j)).getTriangle_id()) {
											Constants.CURRENT_COIN_SELECTED_TRIANGLE  = j ;
											canpaintvalidoptions = false;
											canpaint_all_valid_moves = true;
											Triangle.addCoin();
											Constants.IS_COIN_SElECTED = false;
											break;
										}
									}
									UnSelectcoin();
								}
							}
							
						}
						
						else if(canpaint_all_valid_moves){
							
							bearOff.CheckValidMovesForBearOff();
							for (int j = 0; j < validMovesvector.size()
									; j++) {
								if (i==((ArrowSelection)validMovesvector.elementAt(j)).getTriangle_id()) {
									if (!SoundManager.getInstance().isSoundOff())
										SoundManager.getInstance().playSound(2);
									Constants.CURRENT_TRIANGLE_SELECTED  = j ;
									bearOff.showOptionsToPlaceCoinForBearOff();
									for (int k = 0; k < validoptionvector.size(); k++) {
										if (((CoinSelection)validoptionvector.elementAt(k)).getTriangle_id() 
												== ((ArrowSelection)validMovesvector.elementAt(j)).getTriangle_id()) {
											Constants.CURRENT_COIN_SELECTED_TRIANGLE = k;
											break;
										}

									}
									canpaintvalidoptions = true;
									canpaint_all_valid_moves = false;
									bearOff.getInstance().CheckValidMovesForBearOff();
									Constants.IS_COIN_SElECTED = true;
									if (!triangles[i].coins.isEmpty() && !((Coin)triangles[i].coins.lastElement()).ispicked) {
										((Coin)triangles[i].coins.lastElement()).ispicked = true;
									}
									break;
								}
							}
						}
						break;
					}
				}
				if(!check){					
					UnSelectcoin();
				}
			}
			break;
			case 14:{
				LearnPopUp.getInstance().getLearnpopupcontainer().pointerPressed(x, y);
			}
			break;
			case 30:{
				doubleofferContainer.pointerPressed(x, y);
			}
			break;
			default:
				break;
			
		}
		}

	}


}
