package com.garlevel.backgammon;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.backgammon.screen.ArrowSelection;
import com.garlevel.backgammon.screen.BackGrounds;
import com.garlevel.backgammon.screen.BearOff;
import com.garlevel.backgammon.screen.Coin;
import com.garlevel.backgammon.screen.CoinSelection;
import com.garlevel.backgammon.screen.ConfirmationPopUp;
import com.garlevel.backgammon.screen.Die;
import com.garlevel.backgammon.screen.LearnPopUp;
import com.garlevel.backgammon.screen.Triangle;
import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.util.GameActivity;
import com.garlevel.util.SoundManager;

import java.util.Vector;

@SuppressWarnings("all")
public class BackGammonEngine extends CustomCanvas implements CustomEventListener {


	private int engineState;
	private int enginePrevState;
	private int engineNextState;
	


	public Player player1, player2;
	private BearOff bearOff;
	ScrollableContainer doubleofferContainer;
	public int triangle_height = 68;

	// Dice
	public Die die1;
	public Die die2;

	

	public static Vector validMovesvector = new Vector();		//vector of ArrowSelection
	public static Vector validoptionvector = new Vector();	//vector of CoinSelection
	
	

	public void paintDoubleButtonSelection(Canvas c, Paint paint) {

		if ((Constants.PLAYER1_DICEIMAGE_LINEWALKER.isOver())
				&& (Constants.PLAYER2_DICEIMAGE_LINEWALKER.isOver())) {
			if (Constants.Double_Sel_Button_PNG.isNull())
				Constants.Double_Sel_Button_PNG.loadImage();
			int x = 0;
			int y = 0;

			if (Constants.CUURRENT_PLAYER == player1) {
				x = Constants.DICE_BOARD_X-(Constants.Double_Sel_Button_PNG.getWidth() >> 1);
				y = Constants.DICE_BOARD_Y + (Constants.COIN_GTANTRA.getFrameHeight(6) >> 1)
						+ (((Constants.INITIAL_y_PLAYER2 -( Constants.DICE_BOARD_Y + (Constants.COIN_GTANTRA.getFrameHeight(6) >> 1)) ) >> 1) - (Constants.Double_Sel_Button_PNG.getHeight() >> 1));
						
			} else if (Constants.CUURRENT_PLAYER == player2) {
				x = Constants.DICE_BOARD_X-(Constants.Double_Sel_Button_PNG.getWidth() >> 1);
						
				y = Constants.DICE_BOARD_Y
						- Constants.COIN_GTANTRA.getFrameHeight(6)
						- Constants.Double_Sel_Button_PNG.getHeight()
						- (((Constants.DICE_BOARD_Y	
								- Constants.COIN_GTANTRA.getFrameHeight(6)
								- Constants.Double_Sel_Button_PNG.getHeight() 
								- (Constants.DICE_BOARD_PLAYER1_Y1 - (Constants.COIN_GTANTRA.getFrameHeight(6) >> 1)))>>1)
								- (Constants.Double_Sel_Button_PNG.getHeight() >> 1));
			}
			if ((!Constants.CUURRENT_PLAYER.isComputer)&&Constants.CUURRENT_PLAYER.isownerofdoublingcube) {
				
				
				GraphicsUtil.drawBitmap(c, Constants.Double_Sel_Button_PNG.getImage(), x, y,
						0, paint);
			}
		}

	}

	public void paintDoubleButton(int DICE_BOARD_X,int DICE_BOARD_Y, Canvas c, Paint p, Player player,boolean isSelected) {

		if (Constants.Double_Button_PNG.isNull())
			Constants.Double_Button_PNG.loadImage();
		int x = 0;
		int y = 0;

		if (player1 == player) {
			x = DICE_BOARD_X-(Constants.Double_Button_PNG.getWidth() >> 1); 			
			y = DICE_BOARD_Y + (Constants.COIN_GTANTRA.getFrameHeight(6) >> 1)
					+ (((Constants.INITIAL_y_PLAYER2 -( DICE_BOARD_Y + (Constants.COIN_GTANTRA.getFrameHeight(6) >> 1)) ) >> 1) - (Constants.Double_Button_PNG.getHeight() >> 1));
			
		} else if (player2 == player) {
			x = DICE_BOARD_X-(Constants.Double_Button_PNG.getWidth() >> 1);
			
			y = DICE_BOARD_Y
					- Constants.COIN_GTANTRA.getFrameHeight(6)
					- Constants.Double_Button_PNG.getHeight()
					- (((DICE_BOARD_Y	
							- Constants.COIN_GTANTRA.getFrameHeight(6)
							- Constants.Double_Button_PNG.getHeight() 
							- (Constants.DICE_BOARD_PLAYER1_Y1 - (Constants.COIN_GTANTRA.getFrameHeight(6) >> 1)))>>1)
							- (Constants.Double_Button_PNG.getHeight() >> 1));

		}
		if ((!player.isComputer) && player.isownerofdoublingcube) {
			if (isSelected) {
				GraphicsUtil.drawBitmap(c, Constants.Double_Button_PNG.getImage(), x, y,
						0, p);
			} else
				GraphicsUtil.drawBitmap(c, Constants.Double_Button_PNG.getImage(), x, y,
						0, p);

			String s = BackgammonCanvas
					.getLocalizationvector(159);

			int textx = x
					+ (Constants.Double_Button_PNG.getWidth() >> 1)
					- (BackgammonCanvas.fontverdanabig.getStringWidth(s) >> 1);
			int texty = y
					+ (Constants.Double_Button_PNG.getHeight() >> 1)
					- (BackgammonCanvas.fontverdanabig.getStringHeight(s) >> 1)
					- Constants.DOUBLE_BUTTON_TEXT_Y_PADDING;
			BackgammonCanvas.fontverdanabig.drawString(c, s, textx, texty,
					0, p);

		}

	}

	
	
	

	public void KEY_NUM0_Pressed() {
		
		if(! Constants.IS_RULES_SElECTED)
			if (engineState == 21 ){
				if((!die1.isRolled) && (!die2.isRolled)){
					if(!Constants.CUURRENT_PLAYER.isComputer){
						if(Constants.CUURRENT_PLAYER.isownerofdoublingcube){
							setEngineState(30);
						}
					}
				}
	
			}

	}

	private void initCoinSelectionAnim() {
		for (int i = 0; i < 15; i++) {
			if (Constants.coinselectionAnim[i] == null) {
				Constants.coinselectionAnim[i] = new GAnim(
						Constants.COIN_SELECTION_gTantra, i);
			}
		}
	}

	private void initPlayer() {

		player1 = new Player("",false);
		player1.setColor(Constants.RED_COIN);
		
		
		player2 = new Player("",false);
		player2.setColor(Constants.YELLOW_COIN);

		Constants.CUURRENT_PLAYER = player1;
		player1.isownerofdoublingcube = true;
	
		
		
		
	}

	private void swapPalyer() {
		if (!(bearOff.getInstance()).isGameover()) {
			if (Constants.CUURRENT_PLAYER == player1) {
				Constants.PLAYER1_IMAGE_LINEWALKER.init(
						Constants.SELECTED_X_PLAYER1, Constants.SELECTED_y_PLAYER1,
						Constants.INITIAL_X_PLAYER1, Constants.INITIAL_y_PLAYER1);
				Constants.PLAYER2_IMAGE_LINEWALKER.init(
						Constants.INITIAL_X_PLAYER2, Constants.INITIAL_y_PLAYER2,
						Constants.SELECTED_X_PLAYER2, Constants.SELECTED_y_PLAYER2);
				Constants.PLAYER1_DICEIMAGE_LINEWALKER.init(
						Constants.DICE_BOARD_PLAYER1_X1 , Constants.DICE_BOARD_PLAYER1_Y1,
						Constants.DICE_BOARD_PLAYER1_X2, Constants.DICE_BOARD_PLAYER1_Y2);
				Constants.PLAYER2_DICEIMAGE_LINEWALKER.init(
						Constants.DICE_BOARD_PLAYER2_X2 , Constants.DICE_BOARD_PLAYER2_Y2,
						Constants.DICE_BOARD_PLAYER2_X1, Constants.DICE_BOARD_PLAYER2_Y1);
					
				Constants.CUURRENT_PLAYER = player2;

			} else {
				Constants.PLAYER1_IMAGE_LINEWALKER.init(
						Constants.INITIAL_X_PLAYER1, Constants.INITIAL_y_PLAYER1,
						Constants.SELECTED_X_PLAYER1, Constants.SELECTED_y_PLAYER1);
				Constants.PLAYER2_IMAGE_LINEWALKER.init(
						Constants.SELECTED_X_PLAYER2, Constants.SELECTED_y_PLAYER2,
						Constants.INITIAL_X_PLAYER2, Constants.INITIAL_y_PLAYER2);
				Constants.PLAYER1_DICEIMAGE_LINEWALKER.init(
						Constants.DICE_BOARD_PLAYER1_X2, Constants.DICE_BOARD_PLAYER1_Y2,
						Constants.DICE_BOARD_PLAYER1_X1, Constants.DICE_BOARD_PLAYER1_Y1);
				Constants.PLAYER2_DICEIMAGE_LINEWALKER.init(
						Constants.DICE_BOARD_PLAYER2_X1 , Constants.DICE_BOARD_PLAYER2_Y1,
						Constants.DICE_BOARD_PLAYER2_X2, Constants.DICE_BOARD_PLAYER2_Y2);
				Constants.CUURRENT_PLAYER = player1;

			}
		}

	}

	public void setEngineState(int engineState) {
		this.enginePrevState = this.engineState;
		if (engineState == 22
				|| engineState == 20
				|| engineState == 24
				|| engineState == 27
				|| engineState == 28) {
			Triangle.resetAnimations();
		}
		switch (engineState) {
		case 11:
			com.garlevel.miniframework.Util.reallignContainer(ConfirmationPopUp.getInstance()
					.getConfirmationPopUpContainer());
			break;
		case 14:
			com.garlevel.miniframework.Util.reallignContainer(LearnPopUp.getInstance().getLearnpopupcontainer());
			break;
		case 30:
			com.garlevel.miniframework.Util.prepareDisplay(doubleofferContainer);
			((ResourceManager)ResourceManager.getInstance()).clear();
			if(Constants.button_small_PNG.isNull()){
				Constants.button_small_PNG.loadImage();
			}	
			
			((ResourceManager)ResourceManager.getInstance()).setFontResource(0, BackgammonCanvas.fontverdanabig);
			((ResourceManager)ResourceManager.getInstance()).setImageResource(0, Constants.button_small_PNG.getImage());
			((ResourceManager)ResourceManager.getInstance()).setImageResource(1, Constants.button_small_PNG.getImage());
			
			
			
			break;

		case 21:

			resetCoinsMovesPainting();
			break;

		case 34:
			if (!SoundManager.getInstance().isSoundOff()) {
				SoundManager.getInstance().playSound(6);
			}
			break;

		
		}

		this.engineState = engineState;
		if(engineState == 29){
			GameActivity.disableAdvertise();			
		}
		
		
	}

	public int getEngineState() {
		return engineState;
	}

	public void setEnginePrevState(int enginePrevState) {
		this.enginePrevState = enginePrevState;
	}

	public int getEnginePrevState() {
		return enginePrevState;
	}

	public void setEngineNextState(int engineNextState) {
		this.engineNextState = engineNextState;
	}

	public int getEngineNextState() {
		return engineNextState;
	}


	public BearOff getBearOff() {
		return bearOff;
	}

	public Die getDie1() {
		return die1;
	}

	public Die getDie2() {
		return die2;
	}

	public Player getPlayer1() {
		return player1;
	}

	public Player getPlayer2() {
		return player2;
	}

	public void setValidMovesvector(Vector validMovesvector) {
		BackGammonEngine.validMovesvector = validMovesvector;
	}

	public void setValidoptionvector(Vector validoptionvector) {
		BackGammonEngine.validoptionvector = validoptionvector;
	}

	public Vector getValidMovesvector() {
		return validMovesvector;
	}

	public Vector getValidoptionvector() {
		return validoptionvector;
	}

	public void CheckValidMoves() {

		if (Constants.CUURRENT_PLAYER == player1) {

			CheckValidMovesForPlayer1();

		} else if (Constants.CUURRENT_PLAYER == player2) {

			if (!Constants.CUURRENT_PLAYER.isComputer)
				CheckValidMovesForPlayer2();

		}

	}

	public void showOptionsToPlaceCoin() {

		if (Constants.CUURRENT_PLAYER == player1) {

			showOptionsToPlaceCoinForPlayer1();

		} else if (Constants.CUURRENT_PLAYER == player2) {

			if (!Constants.CUURRENT_PLAYER.isComputer)
				showOptionsToPlaceCoinForPlayer2();

		}
		sortValidOptionVector();
	}

	private void CheckValidMovesForDoubles() {

		if (Constants.CUURRENT_PLAYER == player1) {

			CheckValidMovesForDoublesForplayer1();

		} else if (Constants.CUURRENT_PLAYER == player2) {

			if (!Constants.CUURRENT_PLAYER.isComputer)
				CheckValidMovesForDoublesForplayer2();

		}

	}

	private void showOptionsToPlaceCoinForDoubles() {

		if (Constants.CUURRENT_PLAYER == player1) {

			showOptionsToPlaceCoinForDoublesForPlayer1();

		} else if (Constants.CUURRENT_PLAYER == player2) {

			if (!Constants.CUURRENT_PLAYER.isComputer)
				showOptionsToPlaceCoinForDoublesForPlayer2();

		}
		sortValidOptionVector();

	}

	public void translateCoinWithinTriangle(boolean isMSelected) {
		if (!SoundManager.getInstance().isSoundOff()) {
			SoundManager.getInstance().playSound(4);
		}
		Triangle[] triangles = BackGrounds.getInstance().getBoard()
				.getTriangles();
		int destX1 = 0;
		int destY1 = 0;
		int destX2 = 0;
		int destY2 = 0;
		int[] data = new int[4];

		int triangle_id = ((CoinSelection) validoptionvector
				.elementAt(Constants.CURRENT_COIN_SELECTED_TRIANGLE))
				.getTriangle_id();
		if (triangle_id == -1)
			triangle_id = 24;
		if (!triangles[triangle_id].coins.isEmpty()) {
			destX1 = ((Coin) triangles[triangle_id].coins.lastElement()).getX();


		}
		destX1 = ((CoinSelection) validoptionvector
				.elementAt(Constants.CURRENT_COIN_SELECTED_TRIANGLE)).getX();

		Constants.COIN_SELECTION_gTantra.getCollisionRect(3, data, 0);
		destX1 += data[0];
		if ((triangle_id >= 12) && (triangle_id != 24)) {
			if (!triangles[triangle_id].coins.isEmpty()) {
				destY1 = ((Coin) triangles[triangle_id].coins.lastElement())
						.getY()
						+ Constants.RED_COIN_PERCENTAGE;

			}

			destY1 = ((CoinSelection) validoptionvector
					.elementAt(Constants.CURRENT_COIN_SELECTED_TRIANGLE))
					.getY()
					+ triangle_height + data[1];

		} else {
			if (!triangles[triangle_id].coins.isEmpty()) {
				destY1 = ((Coin) triangles[triangle_id].coins.lastElement())
						.getY()
						+ Constants.RED_COIN_PERCENTAGE;

			}

			destY1 = ((CoinSelection) validoptionvector
					.elementAt(Constants.CURRENT_COIN_SELECTED_TRIANGLE))
					.getY()
					- (data[1] + data[3]);

		}
		if (triangles[triangle_id].coins.isEmpty()) {
			Constants.BACK_BOARD_gTantra.getCollisionRect(0,
					Constants.TRIANGLES_COLLISSION_XY, triangle_id);
			if ((triangle_id >= 12) && (triangle_id != 24)) {
				destX2 = Constants.BOARD_X_POSITION
						+ Constants.TRIANGLES_COLLISSION_XY[0]
						+ (Constants.TRIANGLES_COLLISSION_XY[2] >> 1)
						- (Constants.COIN_SELECTION_gTantra
								.getFrameWidth(Constants.RED_COIN) >> 1);
				destY2 = Constants.BOARD_Y_POSITION
						+ Constants.TRIANGLES_COLLISSION_XY[1];
			} else {
				destX2 = Constants.BOARD_X_POSITION
						+ Constants.TRIANGLES_COLLISSION_XY[0]
						+ (Constants.TRIANGLES_COLLISSION_XY[2] >> 1)
						- (Constants.COIN_SELECTION_gTantra
								.getFrameWidth(Constants.RED_COIN) >> 1);
				destY2 = Constants.BOARD_Y_POSITION
						+ Constants.TRIANGLES_COLLISSION_XY[1]
						+ Constants.TRIANGLES_COLLISSION_XY[3]
						- Constants.COIN_SELECTION_gTantra
								.getFrameHeight(Constants.RED_COIN);
			}
		} else {
			destX2 = ((Coin) triangles[triangle_id].coins.lastElement()).getX();
			destY2 = ((Coin) triangles[triangle_id].coins.lastElement()).getY();
		}
		if (isMSelected) {

			((Coin) triangles[((ArrowSelection) validMovesvector
					.elementAt(Constants.CURRENT_TRIANGLE_SELECTED))
					.getTriangle_id()].coins.lastElement()).getLineWalker()
					.init(destX1, destY1, destX2, destY2);
		} else {
			((Coin) triangles[triangle_id].coins.lastElement()).getLineWalker()
					.init(destX2, destY2, destX1, destY1);
		}

	}

	public void translateCoinOfTriangleForPlayer(int destinitialTriangleId,
			int destFinalTriangleId, int color, boolean isOver,
			int fixedCoinIndex) {
		if (!SoundManager.getInstance().isSoundOff()) {
			SoundManager.getInstance().playSound(4);
		}
		Triangle[] triangles = BackGrounds.getInstance().getBoard()
				.getTriangles();
		int destinitialX = 0;
		int destinitialY = 0;
		int destFinalX = 0;
		int destFinalY = 0;

		if (!triangles[destinitialTriangleId].coins.isEmpty()) {
			destinitialX = ((Coin) triangles[destinitialTriangleId].coins
					.lastElement()).getX();
		}

		if (destinitialTriangleId < 12) {
			if (!triangles[destinitialTriangleId].coins.isEmpty()) {
				destinitialY = ((Coin) triangles[destinitialTriangleId].coins
						.lastElement()).getY()
						+ Constants.RED_COIN_PERCENTAGE;
			}
		} else {
			if (!triangles[destinitialTriangleId].coins.isEmpty()) {
				destinitialY = ((Coin) triangles[destinitialTriangleId].coins
						.lastElement()).getY()
						- Constants.RED_COIN_PERCENTAGE;
			}

		}

		if (destFinalTriangleId == 24) {
			if (!triangles[destFinalTriangleId].coins.isEmpty()) {
				destFinalX = ((Coin) triangles[destFinalTriangleId].coins
						.lastElement()).getX();
				destFinalY = ((Coin) triangles[destFinalTriangleId].coins
						.lastElement()).getY();

			}
		} else if (destFinalTriangleId < 12) {
			if (!triangles[destFinalTriangleId].coins.isEmpty()) {
				destFinalX = ((Coin) triangles[destFinalTriangleId].coins
						.lastElement()).getX();
				destFinalY = ((Coin) triangles[destFinalTriangleId].coins
						.lastElement()).getY();

			}
		} else {
			if (!triangles[destFinalTriangleId].coins.isEmpty()) {
				destFinalX = ((Coin) triangles[destFinalTriangleId].coins
						.lastElement()).getX();
				destFinalY = ((Coin) triangles[destFinalTriangleId].coins
						.lastElement()).getY();
			}
		}
		if (triangles[destFinalTriangleId].coins.isEmpty()) {
			Constants.BACK_BOARD_gTantra.getCollisionRect(0,
					Constants.TRIANGLES_COLLISSION_XY, destFinalTriangleId);
			if (destFinalTriangleId == 24) {
				destFinalX = Constants.BOARD_X_POSITION
						+ Constants.TRIANGLES_COLLISSION_XY[0]
						+ (Constants.TRIANGLES_COLLISSION_XY[2] >> 1)
						- (Constants.COIN_SELECTION_gTantra
								.getFrameWidth(Constants.RED_COIN) >> 1);
				destFinalY = Constants.BOARD_Y_POSITION
						+ Constants.TRIANGLES_COLLISSION_XY[1]
						+ Constants.TRIANGLES_COLLISSION_XY[3]
						- Constants.COIN_SELECTION_gTantra
								.getFrameHeight(Constants.RED_COIN);

			} else if (destFinalTriangleId >= 12) {
				destFinalX = Constants.BOARD_X_POSITION
						+ Constants.TRIANGLES_COLLISSION_XY[0]
						+ (Constants.TRIANGLES_COLLISSION_XY[2] >> 1)
						- (Constants.COIN_SELECTION_gTantra
								.getFrameWidth(Constants.RED_COIN) >> 1);
				destFinalY = Constants.BOARD_Y_POSITION
						+ Constants.TRIANGLES_COLLISSION_XY[1];
			} else {
				destFinalX = Constants.BOARD_X_POSITION
						+ Constants.TRIANGLES_COLLISSION_XY[0]
						+ (Constants.TRIANGLES_COLLISSION_XY[2] >> 1)
						- (Constants.COIN_SELECTION_gTantra
								.getFrameWidth(Constants.RED_COIN) >> 1);
				destFinalY = Constants.BOARD_Y_POSITION
						+ Constants.TRIANGLES_COLLISSION_XY[1]
						+ Constants.TRIANGLES_COLLISSION_XY[3]
						- Constants.COIN_SELECTION_gTantra
								.getFrameHeight(Constants.RED_COIN);

			}
		}

		((Coin) triangles[((ArrowSelection) validMovesvector
				.elementAt(Constants.CURRENT_TRIANGLE_SELECTED))
				.getTriangle_id()].coins.lastElement()).getLineWalker().init(
				destinitialX, destinitialY, destFinalX, destFinalY);
	}

	public void sortValidOptionVector() {
		final int l = validoptionvector.size();
		for (int i = 0; i < (l - 1); i++) {
			int j = i + 1;
			for (; j < l; j++) {
				if (((CoinSelection) validoptionvector
						.elementAt(i)).getTriangle_id() > ((CoinSelection) validoptionvector
						.elementAt(j)).getTriangle_id()) {
					Vector td = new Vector();
					td.addElement((CoinSelection) validoptionvector
							.elementAt(i));
					td.addElement((CoinSelection) validoptionvector
							.elementAt(j));
					validoptionvector.removeElementAt(i);
					validoptionvector.removeElementAt(j - 1);
					validoptionvector.insertElementAt(
							(CoinSelection) td.elementAt(1), i);
					validoptionvector.insertElementAt(
							(CoinSelection) td.elementAt(0), j);
				}
			}
		}
	}

}
