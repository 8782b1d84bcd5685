/*
 * Loads the board background image and a GTantra asset, creates the Board, and paints the
 * background at the board position.
 */
package com.garlevel.backgammon.screen;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.backgammon.BackgammonMidlet;
import com.garlevel.backgammon.Constants;
import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;

public class BackGrounds {

	static BackGrounds instance;
	public Board board;
	
	public BackGrounds(){
		// getInstance returns null until a BackGrounds is constructed, and the most recently built
		// one after that.
		instance=this;
	if(Constants.BG_BOARD_IMAGE.isNull()){
		Constants.BG_BOARD_IMAGE.loadImage();
	}
	// "/bg.GT" is loaded on every construction, unlike the board image, which is loaded only when
	// missing.
	Constants.BACK_BOARD_gTantra.Load(GTantra.getFileByteData("/bg.GT",BackgammonMidlet.getInstance()), true);
	board = new Board();
	
	}
	public static BackGrounds getInstance(){
		return instance;
	}
	public void backGroundPaint(Canvas g,Paint paint){
		GraphicsUtil.drawBitmap(g, Constants.BG_BOARD_IMAGE.getImage(),
				  Constants.BOARD_X_POSITION, Constants.BOARD_Y_POSITION,
				  80);
	
	}
	
	public Board getBoard(){
		return board;
	}
}
