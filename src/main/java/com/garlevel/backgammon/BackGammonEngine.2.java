package com.garlevel.backgammon;
import android.graphics.Canvas;
import android.graphics.Paint;
import com.garlevel.backgammon.screen.ArrowSelection;
import com.garlevel.backgammon.screen.BackGrounds;
import com.garlevel.backgammon.screen.BearOff;
import com.garlevel.backgammon.screen.Coin;
import com.garlevel.backgammon.screen.CoinSelection;
import com.garlevel.backgammon.screen.ComputerPlayer;
import com.garlevel.backgammon.screen.Die;
import com.garlevel.backgammon.screen.LearnPopUp;
import com.garlevel.backgammon.screen.Score;
import com.garlevel.backgammon.screen.Triangle;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.controls.MultilineTextControl;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.util.LineWalker;
import com.garlevel.util.SoundManager;
import com.garlevel.util.Util;

import java.util.Vector;

public class BackGammonEngine extends CustomCanvas implements CustomEventListener{

	public static Vector validMovesvector = new Vector();
	public static Vector validoptionvector = new Vector();
	public static boolean isdance = false;
	public int triangle_height = 68;;
	public boolean isdouble = false;
	public boolean canpaintvalidoptions = false;
	private Canvas g;
	private Paint paintObject;
	private int engineState;
	private int enginePrevState;
	public Player player1;
	public Player player2;
	public Die die1;
	public Die die2;
	private BearOff bearOff;
	
	String[] text={"GREAT","AWESOME","NICE"};

	public boolean yesClicked = false;
	
	private String str;
	
	private int count = 0;
	
	LineWalker doublingcubelineWalker;


	/** Basics related variables*/
	private String basictext;
	
	private boolean isLeftSelected;
	private boolean isCoinSelected;
	
	ScrollableContainer doubleofferContainer;
	private MultilineTextControl doubleoffer_mutilinetext;
	private TextControl yesbutton;
	private TextControl nobutton;
	private boolean showselection = false;
	private boolean PlayedSoundOnce;
	
@Override
protected void paint(Canvas g, Paint paintObject) {
	this.g=g;
	this.paintObject=paintObject;
	Triangle[] triangles=BackGrounds.getInstance().getBoard().getTriangles();
	
	if(Constants.BG_IMAGE.isNull())
	{
		Constants.BG_IMAGE.loadImage();
	}
	GraphicsUtil.drawBitmap(g, Constants.BG_IMAGE.getImage(), 0L, 0, 0);
	
	//Drawing BackGrounds
	BackGrounds.getInstance().backGroundPaint(g, paintObject);
	if(engineState != 19){
		paintDiceFrame(g, paintObject); 
	}
	if(!Constants.IS_RULES_SElECTED && !Constants.IS_BASICS_SElECTED){
		paitDoublingCube(g, paintObject);
	}
	
	if(engineState != 29 && engineState != 33){
		paintPlayerTurns(g, paintObject);
	}
	if (engineState == 14 || engineState == 30) {
		
		Score.paintScore(g, paintObject);
	
	}
	
	if(BackgammonCanvas.getInstance().getGamestate()!=31){
		switch (getEngineState()) {

		// basics tutorial: highlights and hints for each step
		case 13:
		{
			if (Constants.BASIC_CASES != 5) {

				Die.drawDiceWithValue(
						g,
						6,
						Constants.DICE_BOARD_X
								- (Constants.COIN_SELECTION_gTantra
										.getFrameWidth(35) >> 1),
						Constants.DICE_BOARD_Y,
						paintObject);

				Die.drawDiceWithValue(
						g,
						6,
						Constants.DICE_BOARD_X
								+ (Constants.COIN_SELECTION_gTantra
										.getFrameWidth(35) >> 1),
						Constants.DICE_BOARD_Y,
						paintObject);
			}
			Constants.BLINK_RECT_COUNT++;
			switch (Constants.BASIC_CASES) {
			
			case 0:

				int[] collisionRect = new int[4];
				Constants.BACK_BOARD_gTantra.getCollisionRect(0,
						collisionRect, 33);
				int clipW = collisionRect[2];
				int clipH = collisionRect[3];

				int clipX = collisionRect[0]
						+ Constants.BOARD_X_POSITION;
				int clipY = collisionRect[1]
						+ Constants.BOARD_Y_POSITION;

				if ((Constants.BLINK_RECT_COUNT % 5 == 0)
						|| (Constants.BLINK_RECT_COUNT % 5 == 1)
						|| (Constants.BLINK_RECT_COUNT % 5 == 2)) {
					
					basictext = BackgammonCanvas
							.getLocalizationvector(4);
						
					
					paintObject.setColor(0xffffff00);
					GraphicsUtil.drawRect(clipX, clipY, clipW, clipH,
							g, paintObject);
					GraphicsUtil.drawRect(clipX + 1, clipY + 1,
							clipW - 2, clipH - 2, g, paintObject);
				}
				break;

			case 1:

				int[] collisionRect2 = new int[4];
				Constants.BACK_BOARD_gTantra.getCollisionRect(0,
						collisionRect2, 31);
				clipW = collisionRect2[2];
				clipH = collisionRect2[3];

				clipX = collisionRect2[0] + Constants.BOARD_X_POSITION;
				clipY = collisionRect2[1] + Constants.BOARD_Y_POSITION;

				if ((Constants.BLINK_RECT_COUNT % 5 == 0)
						|| (Constants.BLINK_RECT_COUNT % 5 == 1)
						|| (Constants.BLINK_RECT_COUNT % 5 == 2)) {
					
				
					
					basictext = BackgammonCanvas
							.getLocalizationvector(6);
					
					
					paintObject.setColor(0xffffff00);
					GraphicsUtil.drawRect(clipX, clipY, clipW, clipH,
							g, paintObject);
					GraphicsUtil.drawRect(clipX + 1, clipY + 1,
							clipW - 2, clipH - 2, g, paintObject);
				}
				break;

			case 2:

				int[] collisionRect3 = new int[4];
				Constants.BACK_BOARD_gTantra.getCollisionRect(0,
						collisionRect3, 32);
				clipW = collisionRect3[2];
				clipH = collisionRect3[3];

				clipX = collisionRect3[0] + Constants.BOARD_X_POSITION;
				clipY = collisionRect3[1] + Constants.BOARD_Y_POSITION;

				if ((Constants.BLINK_RECT_COUNT % 5 == 0)
						|| (Constants.BLINK_RECT_COUNT % 5 == 1)
						|| (Constants.BLINK_RECT_COUNT % 5 == 2)) {
					
					
					basictext = BackgammonCanvas
							.getLocalizationvector(9);
					
					
					paintObject.setColor(0xffffff00);
					GraphicsUtil.drawRect(clipX, clipY, clipW, clipH,
							g, paintObject);
					GraphicsUtil.drawRect(clipX + 1, clipY + 1,
							clipW - 2, clipH - 2, g, paintObject);
				}
				break;
			case 3:

				basictext = BackgammonCanvas.getLocalizationvector(11);
				
				// Board Painting
				BackGrounds.getInstance().getBoard()
						.paintBoard(g, paintObject);
				break;
				
			case 4:
				basictext = BackgammonCanvas.getLocalizationvector(13);
				// Board Painting
				BackGrounds.getInstance().getBoard().paintBoard(g, paintObject);
				
				break;
			case 5:
				basictext = BackgammonCanvas.getLocalizationvector(14);
				
				getInstance().die1.dieAnim
				.render(g, Constants.DICE_BOARD_X
								- (Constants.COIN_SELECTION_gTantra
										.getFrameWidth(32) >> 1),
								Constants.DICE_BOARD_Y, 0, true, paintObject);
						
				getInstance().die2.dieAnim
				.render(g, Constants.DICE_BOARD_X
								+ (Constants.COIN_SELECTION_gTantra
										.getFrameWidth(32) >> 1),
								Constants.DICE_BOARD_Y, 0, true, paintObject);
						
				break;
			case 6:
				
				basictext = BackgammonCanvas.getLocalizationvector(15);
				if(Constants.ARROW_DIRECTION.isNull()){Constants.ARROW_DIRECTION.loadImage();}

				int x2 = Constants.BOARD_X_POSITION - (Constants.ARROW_DIRECTION.getWidth() >> 1);
				int y2 = Constants.BOARD_Y_POSITION - (Constants.ARROW_DIRECTION.getHeight() >> 1);
				
			GraphicsUtil.drawBitmap(g,Constants.ARROW_DIRECTION.getImage(),x2,
					y2, 0);
					
				
			break;
			case 7:
				
				basictext = BackgammonCanvas.getLocalizationvector(16);
				if(Constants.ARROW_DIRECTION.isNull()){Constants.ARROW_DIRECTION.loadImage();}

				 x2 = Constants.BOARD_X_POSITION - (Constants.ARROW_DIRECTION.getWidth() >> 1);
				 y2 = Constants.BOARD_Y_POSITION - (Constants.ARROW_DIRECTION.getHeight() >> 1);
				
				GraphicsUtil.drawRegion(g, Constants.ARROW_DIRECTION.getImage(), 0, 0, Constants.ARROW_DIRECTION.getWidth(), Constants.ARROW_DIRECTION.getHeight(), 10,
						x2, y2, 0);
			
		break;
			
		case 8:
			basictext = BackgammonCanvas.getLocalizationvector(18);
		break;
	
		default:
			break;
		}

		if (Constants.BLINK_RECT_COUNT == 5) {
			Constants.BLINK_RECT_COUNT = 0;
		}
		break;
		
		
	}
		case 14:
	{
		Constants.CUURRENT_PLAYER = player1;
		LearnPopUp.getInstance().paint(g, paintObject);
		break;
	}
		case 18:
		{
			Die.drawDiceWithValue(
					g,
					6,
					Constants.DICE_BOARD_X
							- (Constants.COIN_SELECTION_gTantra
									.getFrameWidth(35) >> 1),
					Constants.DICE_BOARD_Y,
					paintObject);

			Die.drawDiceWithValue(
					g,
					6,
					Constants.DICE_BOARD_X
							+ (Constants.COIN_SELECTION_gTantra
									.getFrameWidth(35) >> 1),
					Constants.DICE_BOARD_Y,
					paintObject);
			setEngineState(21);
			break;
		}

		// dice frame slides in, then the dice roll
		case 19:
		{
			BackGrounds.getInstance().getBoard().paintBoard(g, paintObject);
			if (Constants.DICE_FRAME_LINEWALKER.isOver())
			{
				if (!die1.isRolled && !die2.isRolled)
				{
					Constants.COIN_GTANTRA.DrawFrame(g, 6, Constants.DICE_BOARD_X, Constants.DICE_BOARD_Y, 0);
					BlickRollDiceText(g, paintObject);
					break;
				}
				if (die1.isRolled && die2.isRolled)
				{
					if (Constants.CUURRENT_PLAYER == player1) {
						Constants.DICE_BOARD_X = Constants.DICE_BOARD_PLAYER1_X1;
						Constants.DICE_BOARD_Y = Constants.DICE_BOARD_PLAYER1_Y1;
					} else {
						Constants.DICE_BOARD_X = Constants.DICE_BOARD_PLAYER2_X1;
						Constants.DICE_BOARD_Y = Constants.DICE_BOARD_PLAYER2_Y1;
					}
					Constants.BLINKTURNTEXTCOUNT = 0;
					Constants.ROLLDICE_BLINKCOUNT = 0;
					Constants.COIN_GTANTRA.DrawFrame(g, 6, Constants.DICE_BOARD_X, Constants.DICE_BOARD_Y, 0);
					die1.isRolled = false;
					die2.isRolled = false;
					setEngineState(21);
				}
				break;
			}
			int frameX = Constants.DICE_FRAME_LINEWALKER.getX();
			int frameY = Constants.DICE_FRAME_LINEWALKER.getY();
			if (Constants.DICE_ROLL_COUNTER == 0)
			{
				die1.dieAnim.reset();
				die2.dieAnim.reset();
				if (Constants.BLINKTURNTEXTCOUNT < 20) {
					drawTurnText(g, paintObject);
					Constants.BLINKTURNTEXTCOUNT++;
				}
				if (Constants.BLINKTURNTEXTCOUNT == 20) {
					Constants.DICE_FRAME_LINEWALKER.update(Constants.SPEED_4);
				}
				Constants.COIN_GTANTRA.DrawFrame(g, 6, frameX, frameY, 0);
				Die.drawDiceWithValue(g, die1.getValue(),
						frameX - (Constants.COIN_SELECTION_gTantra.getFrameWidth(35) >> 1), frameY, paintObject);
				Die.drawDiceWithValue(g, die2.getValue(),
						frameX + (Constants.COIN_SELECTION_gTantra.getFrameWidth(35) >> 1), frameY, paintObject);
				break;
			}
			Constants.COIN_GTANTRA.DrawFrame(g, 6, frameX, frameY, 0);
			Die.animateDice(g, paintObject);
			Constants.DICE_ROLL_COUNTER--;
			break;
		}
	
	case 20:
		
		if (die1.isRolled && die2.isRolled) {
			drawDices(g, paintObject);
			if(!isdance){
			paintValidMoves(g, paintObject);

			if(!Constants.touchPhone)
			{
			paintValidoptions(g, paintObject);
			if(			
					
			(Constants.CUURRENT_PLAYER == player1 &&triangles[26].getTotalcoin() == 0)
			|| (Constants.CUURRENT_PLAYER == player2 &&triangles[27].getTotalcoin() == 0))
			{
				ArrowSelection.paintArrowSelection(g, validMovesvector, triangle_height, Constants.CURRENT_TRIANGLE_SELECTED,
						paintObject);
			}
				
			}
			else
			{
				if(canpaintvalidoptions)
				{
				paintValidoptions(g, paintObject);
				}
			}
			
			}
			else
			{	

				paintDance(g, paintObject);

			}
			
		}
	
	
		break;

	// start of a turn: doubling offer by the computer, dice roll and its result
	case 21:
	{
		BackGrounds.getInstance().getBoard().paintBoard(g, paintObject);
		isdouble = false;
		canpaintvalidoptions = false;
		if (!die1.isRolled && !die2.isRolled && Constants.CUURRENT_PLAYER.isComputer)
		{
			Constants.COMPUTER_DOUBLES_USAGE_OVER = false;
			if (player2.offerDoublingTo_Player() && player2.isownerofdoublingcube) {
				yesClicked = true;
				setEngineState(30);
			} else if (doublingcubelineWalker.isOver() && Constants.PLAYER1_IMAGE_LINEWALKER.isOver()
					&& Constants.PLAYER2_IMAGE_LINEWALKER.isOver()
					&& Constants.PLAYER1_DICEIMAGE_LINEWALKER.isOver()
					&& Constants.PLAYER2_DICEIMAGE_LINEWALKER.isOver()) {
				if (!SoundManager.getInstance().isSoundOff()) {
					SoundManager.getInstance().playSound(1);
				}
				Die.rollDice();
			}
			Constants.DICE_ROLL_COUNTER = 5;
		}
		if (!die1.isRolled && !die2.isRolled && !Constants.CUURRENT_PLAYER.isComputer
				&& Constants.CUURRENT_PLAYER.isownerofdoublingcube)
		{
			int boardX = Constants.BOARD_X_POSITION;
			int boardWidth = Constants.BG_BOARD_IMAGE.getWidth();
			int boardY = Constants.BOARD_Y_POSITION;
			int boardHeight = Constants.BG_BOARD_IMAGE.getHeight();
			BackgammonCanvas.fontverdanabig.setColor(0x000000);
			if (!Constants.IS_RULES_SElECTED && !Constants.touchPhone
					&& !Constants.CUURRENT_PLAYER.isComputer
					&& Constants.CUURRENT_PLAYER.isownerofdoublingcube) {
				paintBasicsInformation(g, BackgammonCanvas.getLocalizationvector(22), paintObject);
			}
			if (!Constants.IS_RULES_SElECTED && Constants.touchPhone
					&& !Constants.CUURRENT_PLAYER.isComputer) {
				boolean isownerofdoublingcube = Constants.CUURRENT_PLAYER.isownerofdoublingcube;
			}
		}
		if (die1.isRolled && die2.isRolled)
		{
			// rules tutorial uses fixed dice values
			if (enginePrevState == 14) {
				switch (Constants.RULE_CASES) {
				case -1:
				case 0:
				case 1:
				case 2:
				case 4:
				case 5:
				case 6:
				case 8:
					die1.setValue(4);
					die2.setValue(6);
					break;
				case 3:
					die1.setValue(2);
					die2.setValue(2);
					break;
				case 7:
					die1.setValue(5);
					die2.setValue(6);
					break;
				default:
					break;
				}
			}
			if (doublingcubelineWalker.isOver() && Constants.PLAYER1_IMAGE_LINEWALKER.isOver()
					&& Constants.PLAYER2_IMAGE_LINEWALKER.isOver()
					&& Constants.PLAYER1_DICEIMAGE_LINEWALKER.isOver()
					&& Constants.PLAYER2_DICEIMAGE_LINEWALKER.isOver()) {
				Die.animateDice(g, paintObject);
			}
			if (Constants.DICE_ROLL_COUNTER == 0)
			{
				Triangle.resetAnimations();
				die1.dieAnim.reset();
				die2.dieAnim.reset();
				Constants.ROLLDICE_BLINKCOUNT = 0;
				Constants.COIN_GTANTRA.DrawFrame(g, 6, Constants.DICE_BOARD_X, Constants.DICE_BOARD_Y, 0);
				if (die1.getValue() == die2.getValue()) {
					int dieWidth = Constants.COIN_SELECTION_gTantra.getFrameWidth(die1.getValue() + 29);
					Die.drawDiceWithValue(g, die1.getValue(),
							Constants.DICE_BOARD_X - (dieWidth + (dieWidth >> 1)),
							Constants.DICE_BOARD_Y, paintObject);
					Die.drawDiceWithValue(g, die1.getValue(),
							Constants.DICE_BOARD_X - (dieWidth >> 1),
							Constants.DICE_BOARD_Y, paintObject);
					Die.drawDiceWithValue(g, die2.getValue(),
							Constants.DICE_BOARD_X + (dieWidth >> 1),
							Constants.DICE_BOARD_Y, paintObject);
					Die.drawDiceWithValue(g, die2.getValue(),
							Constants.DICE_BOARD_X + (dieWidth >> 1) + dieWidth,
							Constants.DICE_BOARD_Y, paintObject);
				} else {
					Die.drawDiceWithValue(g, die1.getValue(),
							Constants.DICE_BOARD_X - (Constants.COIN_SELECTION_gTantra.getFrameWidth(35) >> 1),
							Constants.DICE_BOARD_Y, paintObject);
					Die.drawDiceWithValue(g, die2.getValue(),
							Constants.DICE_BOARD_X + (Constants.COIN_SELECTION_gTantra.getFrameWidth(35) >> 1),
							Constants.DICE_BOARD_Y, paintObject);
				}
				if (bearOff.getInstance().canDoBearOff(Constants.CUURRENT_PLAYER)) {
					if (die1.getValue() == die2.getValue()) {
						Constants.BEAROFF_DOUBLES_USAGE_OVER = false;
					} else {
						Constants.BEAROFF_DOUBLES_USAGE_OVER = true;
					}
					resetCurrentTrianglePosition();
					setEngineState(27);
				} else {
					Constants.BEAROFF_DOUBLES_USAGE_OVER = true;
					if (Constants.CUURRENT_PLAYER.isComputer) {
						setEngineState(26);
					} else {
						resetCurrentTrianglePosition();
						if (die1.getValue() == die2.getValue()) {
							isdouble = true;
							Constants.DOUBLES_VALUE_1_ISUSED = false;
							Constants.DOUBLES_VALUE_2_ISUSED = false;
							Constants.DOUBLES_VALUE_3_ISUSED = false;
							Constants.DOUBLES_VALUE_4_ISUSED = false;
							Constants.DOUBLES_VALUE_3_PART_1_ISUSED = false;
							Constants.DOUBLES_VALUE_3_PART_2_ISUSED = false;
							Constants.DOUBLES_VALUE_4_PART_1_ISUSED = false;
							Constants.DOUBLES_VALUE_4_PART_2_ISUSED = false;
							Constants.DOUBLES_VALUE_4_PART_3_ISUSED = false;
							Constants.DOUBLES_VALUE_4_PART_4_ISUSED = false;
							setEngineState(24);
						} else {
							isdouble = false;
							setEngineState(20);
						}
					}
				}
			}
			else
			{
				Constants.DICE_ROLL_COUNTER--;
			}
		}
		if (!die1.isRolled && !die2.isRolled && !Constants.CUURRENT_PLAYER.isComputer
				&& Constants.PLAYER1_DICEIMAGE_LINEWALKER.isOver()
				&& Constants.PLAYER2_DICEIMAGE_LINEWALKER.isOver())
		{
			if (Constants.CUURRENT_PLAYER == player1) {
				Constants.DICE_BOARD_X = Constants.DICE_BOARD_PLAYER1_X1;
				Constants.DICE_BOARD_Y = Constants.DICE_BOARD_PLAYER1_Y1;
			} else {
				Constants.DICE_BOARD_X = Constants.DICE_BOARD_PLAYER2_X1;
				Constants.DICE_BOARD_Y = Constants.DICE_BOARD_PLAYER2_Y1;
			}
			BlickRollDiceText(g, paintObject);
		}
		break;
	}
	case 22:
	{
		
		if (die1.getValue() == die2.getValue()) {
			drawDicesinDoubleCase(g, paintObject);
		}
		else{
	
	 	drawDices(g, paintObject);
		}
		
		if((Constants.CUURRENT_PLAYER == player1 &&triangles[26].getTotalcoin() != 0)||
				(Constants.CUURRENT_PLAYER == player2 &&triangles[27].getTotalcoin() != 0))
		{
			
			paintValidMoves(g, paintObject);
		}
	paintValidoptions(g, paintObject);
		int index = ((CoinSelection) validoptionvector
				.elementAt(Constants.CURRENT_COIN_SELECTED_TRIANGLE))
				.getTriangle_id();
			
		if (!triangles[index].coins.isEmpty()) {
			
			Coin empty = (Coin) triangles[index].coins.lastElement();
			
			if(!empty.getLineWalker().isOver()){
				
				Coin.paintTranslatedCoinWithinTriangle(
						g,
						(Coin) triangles[index].coins.lastElement(),paintObject);

				ArrowSelection.paintArrowSelection(g, validMovesvector,
						triangle_height, Constants.CURRENT_TRIANGLE_SELECTED,
						paintObject);
				
			}else{
				
				pickUpCoin(g, paintObject);
			}
			
		} else {
		
			
			pickUpCoin(g, paintObject);
		}
	
	
		break;
	}
	case 24:
		
		if (die1.isRolled && die2.isRolled) {
			drawDicesinDoubleCase(g, paintObject);
			if(!isdance){
			paintValidMoves(g, paintObject);

			if(!Constants.touchPhone)
			{
			paintValidoptions(g, paintObject);
			if(
			(Constants.CUURRENT_PLAYER == player1 &&triangles[26].getTotalcoin() == 0)
			|| (Constants.CUURRENT_PLAYER == player2 &&triangles[27].getTotalcoin() == 0))
			{
				ArrowSelection.paintArrowSelection(g, validMovesvector, triangle_height, Constants.CURRENT_TRIANGLE_SELECTED,
						paintObject);
			}
				
			}
			else
			{
				if(canpaintvalidoptions)
				{
				paintValidoptions(g, paintObject);
				}
			}
			
			}
			else
			{
				paintDance(g, paintObject);
			}
			
		}
		break;

	// a moved coin reaches its triangle; hit coins go to the bar
	case 25:
	{
		if (die1.getValue() == die2.getValue()) {
			drawDicesinDoubleCase(g, paintObject);
		}
		else{
			drawDices(g, paintObject);
		}
		if (!Constants.CUURRENT_PLAYER.isComputer)
		{
			if ((Constants.CUURRENT_PLAYER != player1 || triangles[26].getTotalcoin() == 0)
					&& Constants.CUURRENT_PLAYER == player2) {
				triangles[27].getTotalcoin();
			}
			if (!validoptionvector.isEmpty())
			{
				int index = ((CoinSelection) validoptionvector
						.elementAt(Constants.CURRENT_COIN_SELECTED_TRIANGLE))
						.getTriangle_id();
				if (index == -1) {
					index = 24;
				}
				if (!triangles[index].coins.isEmpty())
				{
					if (((Coin) triangles[index].coins.lastElement()).getLineWalker().isOver()
							&& (getInstance().player2.isHited || getInstance().player1.isHited)
							&& !SoundManager.getInstance().isSoundOff() && !PlayedSoundOnce) {
						SoundManager.getInstance().playSound(5);
						PlayedSoundOnce = true;
					}
					if (!((Coin) triangles[index].coins.lastElement()).getLineWalker().isOver())
					{
						BackGrounds.getInstance().getBoard().paintBoard(g, paintObject);
						Coin.paintTranslatedCoinWithinTriangle(g,
								(Coin) triangles[index].coins.lastElement(), paintObject);
						if (!Constants.touchPhone && !validMovesvector.isEmpty()) {
							ArrowSelection.paintArrowSelection(g, validoptionvector, triangle_height,
									Constants.CURRENT_COIN_SELECTED_TRIANGLE, paintObject);
						}
						if (Constants.CUURRENT_PLAYER == player1 && ComputerPlayer.getLineWalker().isOver()
								&& getInstance().player2.isHited) {
							ComputerPlayer.translateCoinOfTriangleForComputer(index, 27, 0, false,
									Constants.YELLOW_BIG_COIN);
						}
						if (Constants.CUURRENT_PLAYER == player2 && ComputerPlayer.getLineWalker().isOver()
								&& getInstance().player1.isHited) {
							ComputerPlayer.translateCoinOfTriangleForComputer(index, 26, 0, false,
									Constants.RED_BIG_COIN);
						}
						break;
					}
					if (!ComputerPlayer.getLineWalker().isOver()
							&& (getInstance().player2.isHited || getInstance().player1.isHited))
					{
						BackGrounds.getInstance().getBoard().paintBoard(g, paintObject);
						ComputerPlayer.paintTranslateCoinOfComputer(g, paintObject);
						int selectedIndex = ((CoinSelection) validoptionvector
								.elementAt(Constants.CURRENT_COIN_SELECTED_TRIANGLE))
								.getTriangle_id();
						if (selectedIndex == -1) {
							selectedIndex = 24;
						}
						if (Constants.CUURRENT_PLAYER == getInstance().getPlayer1()) {
							triangles[selectedIndex].setColor(Constants.RED_COIN);
						} else {
							triangles[selectedIndex].setColor(Constants.YELLOW_COIN);
						}
						if (!Constants.touchPhone && !validMovesvector.isEmpty()) {
							ArrowSelection.paintArrowSelection(g, validoptionvector, triangle_height,
									Constants.CURRENT_COIN_SELECTED_TRIANGLE, paintObject);
						}
						break;
					}
					BackGrounds.getInstance().getBoard().paintBoard(g, paintObject);
					int selectedIndex = ((CoinSelection) validoptionvector
							.elementAt(Constants.CURRENT_COIN_SELECTED_TRIANGLE))
							.getTriangle_id();
					if (selectedIndex == -1) {
						selectedIndex = 24;
					}
					((Coin) triangles[selectedIndex].coins.lastElement()).isvisible = true;
					if (((Coin) triangles[selectedIndex].coins.lastElement()).ispicked
							&& !Constants.touchPhone) {
						((Coin) triangles[selectedIndex].coins.lastElement()).ispicked = false;
					}
					if (Constants.CUURRENT_PLAYER == getInstance().getPlayer1()) {
						triangles[selectedIndex].setColor(Constants.RED_COIN);
					} else {
						triangles[selectedIndex].setColor(Constants.YELLOW_COIN);
					}
					PlayedSoundOnce = false;
					triangles[27].setColor(Constants.YELLOW_COIN);
					triangles[26].setColor(Constants.RED_COIN);
					if (ComputerPlayer.getLineWalker().isOver()) {
						getInstance().player2.isHited = false;
						if (!triangles[27].coins.isEmpty()) {
							((Coin) triangles[27].coins.lastElement()).isvisible = true;
						}
						getInstance().player1.isHited = false;
						if (!triangles[26].coins.isEmpty()) {
							((Coin) triangles[26].coins.lastElement()).isvisible = true;
						}
						if (!SoundManager.getInstance().isSoundOff()) {
							SoundManager.getInstance().playSound(3);
						}
					}
					if (!getInstance().player2.isHited) {
						if (getInstance().getEngineNextState() == 21 && !Constants.IS_RULES_SElECTED) {
							swapPalyer();
						}
						if (getInstance().getEngineNextState() == 21 && !Constants.IS_RULES_SElECTED) {
							getInstance().setEngineState(getInstance().getEngineNextState());
							break;
						}
						if (getInstance().getEngineNextState() != 21) {
							getInstance().setEngineState(getInstance().getEngineNextState());
							break;
						}
						str = text[Util.getRandomNumber(0, 3)];
						Constants.BLINKCOUNT = 0;
						setEngineState(34);
					}
				}
			}
			break;
		}
		try {
			if (!ComputerPlayer.getLineWalker().isOver()) {
				BackGrounds.getInstance().getBoard().paintBoard(g, paintObject);
				ComputerPlayer.paintTranslateCoinOfComputer(g, paintObject);
				break;
			}
			BackGrounds.getInstance().getBoard().paintBoard(g, paintObject);
			int coin_added_triangle = ComputerPlayer.getCoin_added_triangle();
			((Coin) triangles[coin_added_triangle].coins.lastElement()).isvisible = true;
			if (ComputerPlayer.isHithappened()) {
				triangles[coin_added_triangle].setColor(Constants.YELLOW_COIN);
				BackGrounds.getInstance().getBoard().paintBoard(g, paintObject);
				ComputerPlayer.translateCoinOfTriangleForComputer(coin_added_triangle, 26, 0, false,
						Constants.RED_BIG_COIN);
				ComputerPlayer.hithappened = false;
				getInstance().player1.isHited = false;
				if (!SoundManager.getInstance().isSoundOff()) {
					SoundManager.getInstance().playSound(5);
				}
				break;
			}
			BackGrounds.getInstance().getBoard().paintBoard(g, paintObject);
			if (!SoundManager.getInstance().isSoundOff() && count == 0) {
				SoundManager.getInstance().playSound(3);
			}
			if (count == 10) {
				if (getInstance().getEngineNextState() == 21 && !Constants.IS_RULES_SElECTED) {
					swapPalyer();
				}
				if (getInstance().getEngineNextState() == 21 && !Constants.IS_RULES_SElECTED) {
					getInstance().setEngineState(getInstance().getEngineNextState());
				} else if (getInstance().getEngineNextState() != 21) {
					getInstance().setEngineState(getInstance().getEngineNextState());
				}
				count = 0;
				break;
			}
			count++;
			break;
		} catch (Exception e) {
			e.printStackTrace();
			break;
		}
	}
	case 26:
	{
		BackGrounds.getInstance().getBoard().paintBoard(g, paintObject);
		if (die1.isRolled && die2.isRolled) {
			if (die1.getValue() == die2.getValue()) {
				drawDicesinDoubleCase(g, paintObject);
			} else {
				drawDices(g, paintObject);
			}
			ComputerPlayer.CheckValidMovesOfComputer();
			if (!validMovesvector.isEmpty()) {
				try {
					if (Constants.CUURRENT_PLAYER.isComputer && !die1.isUsed && !die2.isUsed && !isdance) {
						Thread.sleep(1000L);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				ComputerPlayer.play();
			}
			if (validMovesvector.isEmpty()) {
				paintDance(g, paintObject);
			}
		}
		break;
	}
	case 27:
		
		if (die1.isRolled && die2.isRolled) {
			if (die1.getValue() == die2.getValue()) {
				drawDicesinDoubleCase(g, paintObject);
			} else {
				drawDices(g, paintObject);
			}
			if(!isdance){
			paintValidMoves(g, paintObject);

			if(!Constants.touchPhone)
			{
			paintValidoptions(g, paintObject);
			if(
			(Constants.CUURRENT_PLAYER == player1 &&triangles[26].getTotalcoin() == 0)
			|| (Constants.CUURRENT_PLAYER == player2 &&triangles[27].getTotalcoin() == 0))
			{
				ArrowSelection.paintArrowSelection(g, validMovesvector, triangle_height, Constants.CURRENT_TRIANGLE_SELECTED,
						paintObject);
			}
				
			}
			else
			{
				if(canpaintvalidoptions)
				{
				paintValidoptions(g, paintObject);
				}
			}
			
			}
			else
			{
				paintDance(g, paintObject);
			}
			
		}
		break;
	case 28:
	{
		
		if (die1.getValue() == die2.getValue()) {
			drawDicesinDoubleCase(g, paintObject);
		}
		else{
	 	drawDices(g, paintObject);
		}
		
		if((Constants.CUURRENT_PLAYER == player1 &&triangles[26].getTotalcoin() != 0)||
				(Constants.CUURRENT_PLAYER == player2 &&triangles[27].getTotalcoin() != 0))
		{
			paintValidMoves(g, paintObject);
		}
	paintValidoptions(g, paintObject);
		int index = ((CoinSelection) validoptionvector
				.elementAt(Constants.CURRENT_COIN_SELECTED_TRIANGLE))
				.getTriangle_id();
		if (index == -1) {
			index = 24;
		}
			
		if (!triangles[index].coins.isEmpty()) {
			
			Coin empty = (Coin) triangles[index].coins.lastElement();
			
			if(!empty.getLineWalker().isOver()){
				
				Coin.paintTranslatedCoinWithinTriangle(
						g,
						(Coin) triangles[index].coins.lastElement(),paintObject);

				ArrowSelection.paintArrowSelection(g, validMovesvector,
						triangle_height, Constants.CURRENT_TRIANGLE_SELECTED,
						paintObject);
				
			}else{
				
				pickUpCoin(g, paintObject);
			}
			
		} else {
			
			pickUpCoin(g, paintObject);
		}
	
		break;
	}
	case 29:
	{
		if(die1.getValue()==die2.getValue()){
			drawDicesinDoubleCase(g, paintObject);
		}
		else{
			drawDices(g, paintObject);
		}
		paintWinner(g, paintObject);
		afterGameOver();
		break;
	}
	case 30: {
		yesbutton.setBgImage(Constants.button_small_PNG.getImage());
		yesbutton.setSelectionBgImage(Constants.button_small_PNG.getImage());
		yesbutton.setSelectionBorderImage(Constants.i_select_PNG.getImage());
		nobutton.setBgImage(Constants.button_small_PNG.getImage());
		nobutton.setSelectionBgImage(Constants.button_small_PNG.getImage());
		nobutton.setSelectionBorderImage(Constants.i_select_PNG.getImage());
		BackGrounds.getInstance().getBoard().paintBoard(g, paintObject);
		if(showselection&&!Constants.IS_BASICS_SElECTED&& !Constants.IS_RULES_SElECTED){
			paintDoubleButtonSelection(g, paintObject);

		}
		if(die1.getValue()==0&& die1.getValue()==0){
			Die.drawDiceWithValue(g, 6, Constants.DICE_BOARD_X - (Constants.COIN_SELECTION_gTantra.getFrameWidth(35) >> 1), Constants.DICE_BOARD_Y, paintObject);
			Die.drawDiceWithValue(g, 6, Constants.DICE_BOARD_X + (Constants.COIN_SELECTION_gTantra.getFrameWidth(35) >> 1), Constants.DICE_BOARD_Y, paintObject);

		}
		else{
		drawDices(g, paintObject);
		}
		
		if(Constants.CUURRENT_PLAYER == player1 && getInstance().player2.isComputer)
		{
			if(yesClicked){
				onyesClickPlayer1();
				
				
			}else{
			
				
				doubleoffer_mutilinetext.setText(BackgammonCanvas.getLocalizationvector(Constants.getPlayerNameindex(Constants.PLAYER1_NAME))
				+" "+ BackgammonCanvas.getLocalizationvector(19)+" "
				+BackgammonCanvas.getLocalizationvector(Constants.getPlayerNameindex(Constants.PLAYER2_NAME))+"?");
				
				
				
				doubleofferContainer.paintUI(g, paintObject);		
						
			
				
				
			}
			
		
		}
		if(Constants.CUURRENT_PLAYER == player1 && !getInstance().player2.isComputer && Constants.CUURRENT_PLAYER.isownerofdoublingcube){
			
			if(!yesClicked){
				
				
				doubleoffer_mutilinetext.setText(BackgammonCanvas.getLocalizationvector(Constants.getPlayerNameindex(Constants.PLAYER1_NAME))
				+" "+ BackgammonCanvas.getLocalizationvector(19)+" "
				+BackgammonCanvas.getLocalizationvector(Constants.getPlayerNameindex(Constants.PLAYER2_NAME))+"?");
			}else{
				doubleoffer_mutilinetext.setText(
						BackgammonCanvas.getLocalizationvector(Constants
								.getPlayerNameindex(Constants.PLAYER1_NAME))
								+ " "
								+ BackgammonCanvas.getLocalizationvector(20) + " "
								+ BackgammonCanvas.getLocalizationvector((Constants
										.getPlayerNameindex(Constants.PLAYER2_NAME)))
										+ ". "
										+ BackgammonCanvas.getLocalizationvector((Constants
										.getPlayerNameindex(Constants.PLAYER2_NAME)))
								+ " " + BackgammonCanvas.getLocalizationvector(21));

				
			}
			
			doubleofferContainer.paintUI(g, paintObject);		
					
					
				
			
		}
		
		if(Constants.CUURRENT_PLAYER == player2 && Constants.CUURRENT_PLAYER.isownerofdoublingcube){
			
			if(!yesClicked){
				
				
				doubleoffer_mutilinetext.setText(BackgammonCanvas.getLocalizationvector(Constants.getPlayerNameindex(Constants.PLAYER2_NAME))
				+" "+ BackgammonCanvas.getLocalizationvector(19)+" "
				+BackgammonCanvas.getLocalizationvector(Constants.getPlayerNameindex(Constants.PLAYER1_NAME))+"?");
			}else{
				doubleoffer_mutilinetext.setText(
						BackgammonCanvas.getLocalizationvector(Constants
								.getPlayerNameindex(Constants.PLAYER2_NAME))
								+ " "
								+ BackgammonCanvas.getLocalizationvector(20) + " "
								+ BackgammonCanvas.getLocalizationvector((Constants
										.getPlayerNameindex(Constants.PLAYER1_NAME)))
										+ ". "
										+ BackgammonCanvas.getLocalizationvector((Constants
										.getPlayerNameindex(Constants.PLAYER1_NAME)))
								+ " " + BackgammonCanvas.getLocalizationvector(21));

				
			}
			doubleofferContainer.paintUI(g, paintObject);
			
		}
		
		
	break;
	}
	

	case 31:
			if (die1.getValue() == die2.getValue()) {
			drawDicesinDoubleCase(g, paintObject);
		}else{
			
			
			drawDices(g, paintObject);
		}
		break;

	// rules tutorial praise text, then the next rule case
	case 34:
	{
		BackGrounds.getInstance().getBoard().paintBoard(g, paintObject);
		int[] textRect = new int[4];
		Constants.BACK_BOARD_gTantra.getCollisionRect(0, textRect, 34);
		int textX = Constants.BOARD_X_POSITION + textRect[0];
		int textY = Constants.BOARD_Y_POSITION + textRect[1];
		if (str == "GREAT") {
			if (Constants.TEXT_GREAT.isNull()) {
				Constants.TEXT_GREAT.loadImage();
			}
			textX -= Constants.TEXT_GREAT.getWidth() >> 1;
			textY -= Constants.TEXT_GREAT.getHeight() >> 1;
			GraphicsUtil.drawBitmap(g, Constants.TEXT_GREAT.getImage(), textX, textY, 0);
		}
		if (str == "AWESOME") {
			if (Constants.TEXT_AWESOME.isNull()) {
				Constants.TEXT_AWESOME.loadImage();
			}
			textX -= Constants.TEXT_AWESOME.getWidth() >> 1;
			textY -= Constants.TEXT_AWESOME.getHeight() >> 1;
			GraphicsUtil.drawBitmap(g, Constants.TEXT_AWESOME.getImage(), textX, textY, 0);
		}
		if (str == "NICE") {
			if (Constants.TEXT_NICE.isNull()) {
				Constants.TEXT_NICE.loadImage();
			}
			int niceX = textX - (Constants.TEXT_NICE.getWidth() >> 1);
			int niceY = textY - (Constants.TEXT_NICE.getHeight() >> 1);
			GraphicsUtil.drawBitmap(g, Constants.TEXT_NICE.getImage(), niceX, niceY, 0);
		}
		if (Constants.BLINKCOUNT == 15) {
			Constants.RULE_CASES++;
			BackgammonCanvas.getInstance().backGround = new BackGrounds();
			BackgammonCanvas.getInstance().backGammonEngine = new BackGammonEngine(null, "SKIP");
			Constants.BLINKCOUNT = 0;
			LearnPopUp.getInstance().update();
			BackgammonCanvas.getInstance().backGammonEngine.setEngineState(14);
		}
		break;
	}
	default:
		break;
	}}
	if(engineState != 19 && engineState != 30 && engineState != 14 && engineState != 34 && (engineState != 13 || Constants.BASIC_CASES !=0 && Constants.BASIC_CASES !=1 	&& Constants.BASIC_CASES !=2 ) &&engineState != 25 ){
		BackGrounds.getInstance().getBoard().paintBoard(g, paintObject);	
	}
	if (engineState != 21
			&& die1.isRolled && die2.isRolled && Constants.IS_RULES_SElECTED) {

			int backgroundimagex = Constants.BOARD_X_POSITION;
			int backgroundimagewidth = Constants.BG_BOARD_IMAGE.getWidth();
			int backgroundimagey = Constants.BOARD_Y_POSITION;
			int backgroundimageheight = Constants.BG_BOARD_IMAGE.getHeight();
			BackgammonCanvas.fontverdanabig.setColor(0x000000);

			if(Constants.RULE_CASES == 1){
				switch (engineState) {
			case 20:
				if (Constants.touchPhone && !isCoinSelected) {

					paintBasicsInformation(g,
							BackgammonCanvas.getLocalizationvector(24),
							paintObject);
				} else if (Constants.touchPhone && isCoinSelected) {

					paintBasicsInformation(g,
							BackgammonCanvas.getLocalizationvector(25),
							paintObject);
				} else if (!Constants.touchPhone)  {
					paintBasicsInformation(g,
							BackgammonCanvas.getLocalizationvector(26),
							paintObject);

				}

				break;

		case 22:
			if (!Constants.touchPhone) {

				if (!isLeftSelected) {
					paintBasicsInformation(g,
							BackgammonCanvas.getLocalizationvector(27),
							paintObject);
				}
				else {

					paintBasicsInformation(g,
							BackgammonCanvas.getLocalizationvector(28),
							paintObject);
				}
			
			}
			break;
		
		}
				Constants.BLINKCOUNT++;
				if (Constants.BLINKCOUNT == 10) {
					Constants.BLINKCOUNT = 0;
				}
			}
		
		}
	int gamestate = BackgammonCanvas.getInstance().getGamestate();
	if(!(engineState == 14 || engineState == 30 || gamestate == 30 || gamestate == 11))
	Score.paintScore(g, paintObject);
		
	
	if(Constants.IS_BASICS_SElECTED){
		if(basictext != null)
			
			paintBasicsInformation(g, basictext, paintObject);
	
}
	
}
}
