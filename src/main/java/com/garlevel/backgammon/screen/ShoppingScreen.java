/*
 * Builds and drives the shop screen. It loads a menu layout into a scrollable container, fills its
 * labels with localized strings and the player's chip count, and routes button presses to a
 * purchase, an offer wall, an external page or a return to an earlier game state. One lazily
 * created instance holds the container, so loadShopContainer must run before paint, update,
 * resetCoins or resetShopContainer, which all dereference it. Controls are found by numeric id,
 * and loadIamges fills shared resource slots by index.
 */
package com.garlevel.backgammon.screen;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.widget.Toast;

import com.garlevel.adssdk.Analytics;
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
import com.garlevel.miniframework.controls.MultilineTextControl;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.util.GameActivity;
import com.garlevel.util.GlobalStorage;
import com.garlevel.util.ImageLoadInfo;
import com.garlevel.util.Resources;
import com.garlevel.util.SoundManager;

public class ShoppingScreen {

	/**
	 * Created on the first getInstance call and then kept in this static field for the life of the
	 * process.
	 */
	private static ShoppingScreen instance;
	/**
	 * Stays null until loadShopContainer succeeds, and also stays null if loading throws, because
	 * that exception is only printed.
	 */
	private ScrollableContainer shopContainer;
	

	private ShoppingScreen(){
		
	}

	public static ShoppingScreen getInstance(){
		if(instance == null){
			instance = new ShoppingScreen();
		}
		return instance;
	}
	
	
	public ScrollableContainer getShopContainer() {
		return shopContainer;
	}

	
	/**
	 * Only the chip-count label is refreshed here; every other control keeps the text it was given
	 * at load time.
	 */
	public void update() {
		resetCoins();
	}

	/**
	 * Frees three images held in Constants, then draws the background at the origin before the
	 * shop UI, so the controls appear on top of it.
	 */
	public void paint(Canvas canvas, Paint paint) {
		
		if(!Constants.i_giftbox1_PNG.isNull()){
			Constants.i_giftbox1_PNG.clear();
		}
		
		if(!Constants.i_giftbox2_PNG.isNull()){
			Constants.i_giftbox2_PNG.clear();
		}
		
		if(!Constants.i_facebook_PNG.isNull()){
			Constants.i_facebook_PNG.clear();
		}

		GraphicsUtil.drawBitmap(canvas, Constants.BG_IMAGE.getImage(), 0L,0,0);
		getShopContainer().paintUI(canvas, paint);

	}

	
	/**
	 * Loads the image at its original size. On any failure it prints the stack trace and returns
	 * null, so callers can end up storing null.
	 */
	public Bitmap loadImage(String path) {
		try {
			ImageLoadInfo imageLoadInfo = new ImageLoadInfo(path, Resources.RESIZE_NONE);
			imageLoadInfo.loadImage();
			return imageLoadInfo.getImage();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * When the stored "premium" value is the string "true", control 5 is made unselectable, given
	 * a grayed image and blanked. Control 6 is always hidden, set to height 1 and excluded from
	 * the parent's wrap-size calculation, so it takes almost no layout space.
	 */
	public void resetShopContainer(){
		String ispremiumVersion = (String) GlobalStorage.getInstance().getValue("premium");
		if(ispremiumVersion!=null && ispremiumVersion.equals("true")){
			TextControl noadstextControl = (TextControl) Util.findControl(shopContainer,5);
			noadstextControl.setSelectable(false);
			Bitmap grayimage = loadImage( "button_big_d.png");
			noadstextControl.setBgImage(grayimage);
			noadstextControl.setText(" ");
		}
		Container likebuttonlayer=(Container)Util.findControl(shopContainer,6);
		likebuttonlayer.setVisible(false);
		likebuttonlayer.setSkipParentWrapSizeCalc(true);
		likebuttonlayer.setHeight(1);
		BackgammonMidlet.getInstance().isFBLiked();
		
}
	
	/**
	 * Clears every resource slot first, then registers two fonts and image slots 0 through 12.
	 * Slots 0 and 3 are set to null.
	 */
	public void loadIamges() {
		ResourceManager.getInstance().clear();
		
		ResourceManager.getInstance().setFontResource(0, BackgammonCanvas.fontverdanabiggest);
		ResourceManager.getInstance().setFontResource(1, BackgammonCanvas.fontverdanabig);
		
		ResourceManager.getInstance().setImageResource(0, null);
		ResourceManager.getInstance().setImageResource(1, loadImage("button_big_press.png"));
		ResourceManager.getInstance().setImageResource(2,loadImage("$.png"));
		ResourceManager.getInstance().setImageResource(3, null);
		ResourceManager.getInstance().setImageResource(4, loadImage("video_free.png"));
		ResourceManager.getInstance().setImageResource(5, loadImage("i_back.png"));
		ResourceManager.getInstance().setImageResource(6, loadImage("next.png"));
		ResourceManager.getInstance().setImageResource(7, loadImage("button_small.png"));
		ResourceManager.getInstance().setImageResource(8, loadImage("i_select.png"));
		ResourceManager.getInstance().setImageResource(9, loadImage("coinbox.png"));
		ResourceManager.getInstance().setImageResource(10, loadImage("chipcoin.png"));
		ResourceManager.getInstance().setImageResource(11, loadImage("no_ads1.png"));
		ResourceManager.getInstance().setImageResource(12, loadImage("button_big.png"));
	}
	/**
	 * The layout is authored for 360x640 and is mapped to the actual screen size. Text and premium
	 * state are applied before the event manager is attached, so they are already in place when
	 * the first press arrives.
	 */
	public void loadShopContainer() {
		try {
			shopContainer = Util
					.loadContainer(GTantra
							.getFileByteData(	"/shop.menuex", BackgammonMidlet.getInstance()),
							360,
							640, Constants.SCREEN_WIDTH,
							Constants.SCREEN_HEIGHT, true);
			
			setallText();
			resetShopContainer();
			
			shopContainer.setEventManager(new EventManager() {

				@Override
				public void event(Event event) {
					// Only fire presses are handled; any id without a case below is ignored.
					if (event.getEventId() == EventManager.FIRE_PRESSED) {
						switch (event.getSource().getId()) {

						// Resets the container before starting purchase 0, so a premium user sees
						// the button already disabled.
						case 5: {
							if (!SoundManager.getInstance().isSoundOff()) {
								SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
							}
							resetShopContainer();
							BackgammonMidlet.getInstance().doPurchase(0);

						}
							break;
						case 9: {
							if (!SoundManager.getInstance().isSoundOff()) {
								SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
							}
							resetShopContainer();
							BackgammonMidlet.showOfferWall();
						}
							break;

						// Returns to the state this screen was entered from. If that state was 8,
						// it goes to 41 instead. Any other previous state not listed leaves the
						// current state unchanged.
						case 22: {
							if (!SoundManager.getInstance().isSoundOff()) {
								SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
							}
							if(BackgammonCanvas.getInstance().getPrevousGamestate() == 38){
								Util.reallignContainer(BoardSelection.getInstance().getBoardSelectionContainer());
								BackgammonCanvas.getInstance().setGamestate(38);
							}else if(BackgammonCanvas.getInstance().getPrevousGamestate() == 8){
								BackgammonCanvas.getInstance().setGamestate(41); 
							} else if(BackgammonCanvas.getInstance().getPrevousGamestate() == 32){
								BackgammonCanvas.getInstance().setGamestate(32);
							} else if(BackgammonCanvas.getInstance().getPrevousGamestate() == 40){
								// only the board selection screen needs its layout refreshed
								if (Constants.BACKUP_PREVOUS_STATE == 32) {
								} else if (Constants.BACKUP_PREVOUS_STATE == 38) {
									Util.reallignContainer(BoardSelection.getInstance().getBoardSelectionContainer());
								} 
								// Restores whatever value BACKUP_PREVOUS_STATE holds, including
								// values other than 32 and 38.
								BackgammonCanvas.getInstance().setGamestate(Constants.BACKUP_PREVOUS_STATE);
							}

						}
							break;
						case 26: {
							if (!SoundManager.getInstance().isSoundOff()) {
								SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
							}
							BackgammonCanvas.getInstance().setGamestate(40);
						}
							break;
							
						// The page is opened only when a connection is available; otherwise a long
						// toast is shown instead.
						case 13: {
							Analytics.facebook();
								if (!SoundManager.getInstance().isSoundOff()) {
									SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
								}
								if(BackgammonMidlet.checkInternetConnection()){
									Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse("http://m.facebook.com/example-studio"));
									BackgammonMidlet.getInstance().startActivity(i);
									resetShopContainer();
									
									
									// A missing count is treated as 0. Only a count of 0 or less
									// stores 1 and triggers the like handler, so that handler runs
									// once until the stored value changes. The cast requires the
									// stored value to be an Integer.
									Object count = GlobalStorage.getInstance().getValue("FacebookLikeCount");
									if(count == null) count = 0;
									if(count != null){
										int cont = 	(Integer)count;
										if(cont<=0){
											GlobalStorage.getInstance().addValue("FacebookLikeCount", 1);
											GameActivity.getInstance().doFaceBookLike();
											resetShopContainer();
										}
									}
									
								}else{
									Toast.makeText(GameActivity.getInstance(), "Check Connection", Toast.LENGTH_LONG).show();
									
								}
								
						}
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
	 * Frees the two button images before filling the labels. Control 20 shows the money, and the
	 * other controls get localized strings.
	 */
	private void setallText() {
		
		if(!Constants.button_PNG.isNull()){
			Constants.button_PNG.clear();
		}
		if(!Constants.button_selection_PNG.isNull()){
			Constants.button_selection_PNG.clear();
		}
		
		
		((TextControl)Util.findControl(shopContainer, 20)).setText(""+Constants.PLAYER1_MONEY);
		((MultilineTextControl)Util.findControl(shopContainer, 16)).setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Buy_more_chips));
		((TextControl)Util.findControl(shopContainer, 26)).setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Buy));
		((MultilineTextControl)Util.findControl(shopContainer, 8)).setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Earn_extra_chips));
		((TextControl)Util.findControl(shopContainer, 9)).setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Get));
		((MultilineTextControl)Util.findControl(shopContainer, 4)).setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Remove_add_for_));
		((TextControl)Util.findControl(shopContainer, 5)).setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Buy));	
		
		
		
		// Realigning after all the text is set lets the layout size itself to the new strings.
		Util.reallignContainer(shopContainer);
	}
	
	
	
	
	/**
	 * Concatenating with "" turns the money into text, for example 1500 becomes "1500".
	 */
	public void resetCoins(){
		((TextControl)Util.findControl(shopContainer, 20)).setText(""+Constants.PLAYER1_MONEY);
	}
	
	
}
