/*
 * Credits screen that draws Constants.CREDIT_STR in a full-screen ScrollableBox and forwards key,
 * tap and drag input to it. The constructor overwrites the shared credit size constants with the
 * screen size before building the box. Any key press also sets game state 8, and a tap in the
 * right soft key area goes to listenSoftKeys with command 1.
 */
package com.garlevel.backgammon;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GFont;
import com.garlevel.util.ScrollableBox;
import com.garlevel.util.Util;

public class CreditScreen extends CustomCanvas implements CustomEventListener {

	int scrollIndex = 0;
	private ScrollableBox scrollableBox;

	public CreditScreen(GFont font, String leftSoftKey, String rightSoftKey) {
		super(font, leftSoftKey, rightSoftKey);
		 // These shared constants are overwritten here, so the box is always built at full screen
		 // size.
		 Constants.CREADIT_WIDTH = Constants.SCREEN_WIDTH;
		 Constants.CREADIT_HEIGHT = Constants.SCREEN_HEIGHT;

		// The box takes the down-arrow image and the value 20 as its last two arguments.
		scrollableBox = new ScrollableBox(Constants.CREDIT_STR, font,
				Constants.CREADIT_WIDTH, Constants.CREADIT_HEIGHT, Constants.DOWN_ARRO_IMG.getImage(), 20);

		setListener(this);
	}

	@Override
	protected void paint(Canvas canvas, Paint paint) {
		scrollableBox.paint(canvas, Constants.CREDIT_X, Constants.CREADIT_Y, paint);

	}

	public void callkeyPressed(int a_keyType, int a_keycode) {
		// The state changes to 8 before the key is forwarded, so every key also leaves this
		// screen.
		BackgammonCanvas.getInstance().setGamestate(8);
		scrollableBox.keyPressed(a_keycode);
	}

	public void handlePointerDragged(int x, int y) {
		scrollableBox.pointerDragged(x, y);
	}

	@Override
	public void pointerPressed(int x, int y) {
		// The hit area is five times the label's width and three times its height, measured from
		// the MENU_RSK position; a 20 by 10 label gives a 100 by 30 box.
		if (Util.isInRect(Constants.MENU_RSK_X, Constants.MENU_RSK_Y,
				gfont.getStringWidth(rsk) * 5, gfont.getStringHeight(rsk) * 3,
				x, y)) {
			// listenSoftKeys acts only on command 0, so this call changes no state.
			listenSoftKeys(1);
		} else {
			// Taps outside the soft key area go to the box.
			scrollableBox.pointerPressed(x, y);
		}
	}

	@Override
	public void itemClicked(int itemIndex) {

	}

	@Override
	public void listenMenu(int commandId) {

	}

	@Override
	protected void keyPressed(int keyCode) {

	}

	@Override
	public void listenSoftKeys(int commandId) {
		if (commandId == 0) {
			BackgammonCanvas.getInstance().setGamestate(8);
		}
	}
}
