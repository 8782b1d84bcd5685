/*
 * Builds and draws the chip-purchase screen. The constructor registers fonts and images in the
 * shared ResourceManager, then parses the /xp.menuex layout, styles two panels, fills in the
 * labels and installs a button handler. paint draws the background and then the container. upadate
 * and resetCoins refresh the balance label from Constants.PLAYER1_MONEY. Other screens also clear
 * and refill ResourceManager, so the resource ids used here only hold this screen's images until
 * another screen loads its own.
 */
package com.garlevel.backgammon.screen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.backgammon.BackgammonCanvas;
import com.garlevel.backgammon.BackgammonMidlet;
import com.garlevel.backgammon.Constants;
import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.localization.GameTextIds;
import com.garlevel.miniframework.Container;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.util.ImageLoadInfo;
import com.garlevel.util.Resources;
import com.garlevel.util.SoundManager;

public class InAppPurchase {
	
	/**
	 * This is the root of the parsed layout. It stays null if parsing throws, because the
	 * exception is only printed.
	 */
	private ScrollableContainer xpContainer;

	public ScrollableContainer getXpContainer() {
		return xpContainer;
	}
	
	public InAppPurchase() {
		loadImages();
		loadInAppPurchaseContainer();
	}

 
	/**
	 * Only the balance text is refreshed. The screen keeps showing the old balance until this runs
	 * after PLAYER1_MONEY changes.
	 */
	public void upadate() {
		resetCoins();
	}

	public void paint(Canvas canvas, Paint paint) {
		// The background goes first so the translucent panels of the container are painted over
		// it.
		GraphicsUtil.drawBitmap(canvas, Constants.BG_IMAGE.getImage(), 0L, 0, 0);

		getXpContainer().paintUI(canvas, paint);
	}

	private void loadInAppPurchaseContainer() {
		loadImages();
		try {
			// Passes the 480x320 layout size together with the actual screen size, and always
			// passes true for the last flag instead of Constants.touchPhone.
			xpContainer = Util.loadContainer(
					GTantra.getFileByteData("/xp.menuex",
							BackgammonMidlet.getInstance()), 480, 320,
					Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, true);

			Container xpcontainer = (Container) Util.findControl(xpContainer,
					2);
			// In these ARGB values the top byte is alpha. 0x96 is 150 of 255 and 0x99 is 153, so
			// both panels are partly see-through black.
			xpcontainer.setBgColor(0x96000000);
			xpcontainer.setBorderColor(0x99000000);

			Container xpcontainerskey = (Container) Util.findControl(
					xpContainer, 12);
			xpcontainerskey.setBgColor(0x96000000);
			xpcontainerskey.setBorderColor(0x99000000);

			setallText();

			// Only FIRE_PRESSED events are handled. Every branch plays the selection sound unless
			// sound is off. Ids 17, 45 and 51 are the three Buy labels filled in setallText, and
			// they call doPurchase with pack 1, 2 and 3. Id 75 switches the game to state 39.
			xpContainer.setEventManager(new EventManager() {
				@Override
				public void event(Event event) {
					if (event.getEventId() == EventManager.FIRE_PRESSED) {

						switch (event.getSource().getId()) {
							
						case 17:
							if (!SoundManager.getInstance().isSoundOff()) {
								SoundManager.getInstance()
										.playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
							}
							BackgammonMidlet.getInstance().doPurchase(1);							 
							break;

						case 45:
							if (!SoundManager.getInstance().isSoundOff()) {
								SoundManager.getInstance()
										.playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
							}
							BackgammonMidlet.getInstance().doPurchase(2);
	 
							break;
							
						case 51:
							if (!SoundManager.getInstance().isSoundOff()) {
								SoundManager.getInstance()
										.playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
							}
							BackgammonMidlet.getInstance().doPurchase(3);
							break;
							
							
						// back
						case 75:
							if (!SoundManager.getInstance().isSoundOff()) {
								SoundManager.getInstance()
										.playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
							}
							BackgammonCanvas.getInstance().setGamestate(39);
							break;

						}

					}

				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

 
	/**
	 * Fills the balance, titles and the three fixed packs: 2000 chips for $0.99, 7000 for $2.99
	 * and 15000 for $5.99. Each pack has a localized label, and the two bigger ones add a 1000 or
	 * 3000 chip line. The ids set to Buy here must match the cases in the event handler.
	 */
	private void setallText() {

		((TextControl) Util.findControl(xpContainer, 78)).setText("" + Constants.PLAYER1_MONEY);

		((TextControl) Util.findControl(xpContainer, 6)).setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Chips_Packages));
		((TextControl) Util.findControl(xpContainer, 20)).setText("2000");
		((TextControl) Util.findControl(xpContainer, 21)).setText("$0.99");

		((TextControl) Util.findControl(xpContainer, 64)).setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Small));
		((TextControl) Util.findControl(xpContainer, 65)).setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Pack));
		((TextControl) Util.findControl(xpContainer, 17)).setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Buy));

		((TextControl) Util.findControl(xpContainer, 44)).setText("7000");
		((TextControl) Util.findControl(xpContainer, 41)).setText("$2.99");

		((TextControl) Util.findControl(xpContainer, 67)).setText("1000 "+ BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Chips));
		((TextControl) Util.findControl(xpContainer, 68)).setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Extra));
		((TextControl) Util.findControl(xpContainer, 45)).setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Buy));

		((TextControl) Util.findControl(xpContainer, 50)).setText("15000");
		((TextControl) Util.findControl(xpContainer, 47)).setText("$5.99");

		((TextControl) Util.findControl(xpContainer, 70)).setText("3000 "+ BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Chips));
		((TextControl) Util.findControl(xpContainer, 71)).setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Extra));
		((TextControl) Util.findControl(xpContainer, 51)).setText( BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Buy));
		

		// Realignment runs after all text is set, because the new string lengths change how the
		// controls must be laid out.
		Util.reallignContainer(xpContainer);

	}

	/**
	 * Returns null when loading fails, and that null is then stored in ResourceManager as the
	 * image.
	 */
	public Bitmap loadImage(String fileName) {
		try {
			ImageLoadInfo imageLoadInfo = new ImageLoadInfo(fileName, Resources.RESIZE_NONE);
			imageLoadInfo.loadImage();
			return imageLoadInfo.getImage();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private void loadImages() {
		// Clearing first drops whatever the previous screen registered, so ids 0 to 12 refer only
		// to the images below.
		ResourceManager.getInstance().clear();

		ResourceManager.getInstance().setFontResource(0,
				BackgammonCanvas.fontverdanabiggest);
		ResourceManager.getInstance().setFontResource(3,
				BackgammonCanvas.fontverdanabig);

		ResourceManager.getInstance().setImageResource(0,
				loadImage("buy_button.png"));
		ResourceManager.getInstance().setImageResource(1,
				loadImage("buy_button_g.png"));

		ResourceManager.getInstance().setImageResource(2,
				loadImage("chipcoin.png"));

		ResourceManager.getInstance().setImageResource(3,
				loadImage("coinbox.png"));

		ResourceManager.getInstance().setImageResource(4,
				loadImage("button_small.png"));
		ResourceManager.getInstance().setImageResource(5,
				loadImage("i_select.png"));
		ResourceManager.getInstance().setImageResource(6,
				loadImage("i_back.png"));
		// Slots 7 to 12 are set to null on purpose, so the layout finds nothing to draw for those
		// ids.
		ResourceManager.getInstance().setImageResource(7, null);
		ResourceManager.getInstance().setImageResource(8, null);
		ResourceManager.getInstance().setImageResource(9, null);
		ResourceManager.getInstance().setImageResource(10, null);
		ResourceManager.getInstance().setImageResource(11, null);
		ResourceManager.getInstance().setImageResource(12, null);

	}

	static InAppPurchase instance;

	/**
	 * The first call builds the whole screen, which loads its images and parses its layout. Later
	 * calls reuse it without rebuilding.
	 */
	public static InAppPurchase getInstance() {
		if (instance == null) {
			instance = new InAppPurchase();
		}

		return instance;

	}

	/**
	 * For example, a PLAYER1_MONEY of 2500 shows as the text "2500".
	 */
	public void resetCoins() {
		((TextControl) Util.findControl(xpContainer, 78)).setText("" + Constants.PLAYER1_MONEY);
	}
	

}
