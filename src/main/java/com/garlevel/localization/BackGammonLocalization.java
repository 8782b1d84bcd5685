/*
 * Shows a language-picker menu and, once a language is picked, swaps the game's text table, fonts,
 * localized image descriptors and layout offsets held in static fields of BackgammonCanvas and
 * Constants. One instance is kept in a static field; the constructor loads the picker's own
 * strings into langVector, while texts stays empty until languageSelected loads a set. A two-state
 * machine runs on paint: the first call builds the menu and moves to SHOW_MENU, and from then on
 * paint and every pointer and key method forward to the menu container. A fire press, a click or
 * game key 0 ends in languageSelected with a control id, which applies that language and then
 * hands control to BackgammonCanvas.
 */
package com.garlevel.localization;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.backgammon.BackgammonCanvas;
import com.garlevel.backgammon.BackgammonMidlet;
import com.garlevel.backgammon.Constants;
import com.garlevel.gtantra.GFont;
import com.garlevel.gtantra.GTantra;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.util.ImageLoadInfo;
import com.garlevel.util.Resources;
import com.garlevel.util.SoundManager;

import java.util.Vector;

/**
 * Singleton reached through getInstance; all language-dependent output goes into static fields of
 * other classes rather than into this object.
 */
public class BackGammonLocalization {
	/**
	 * Initial state: the menu container has not been built yet.
	 */
	public static final int LOAD_MENU = 0;
	/**
	 * Set by update after loadMenu returns; every input method checks for it before touching
	 * langMenuContainer.
	 */
	public static final int SHOW_MENU = 1;

	/**
	 * Starts at LOAD_MENU, so any pointer or key event that arrives before the first paint is
	 * dropped instead of reaching a container that is still null.
	 */
	int state ;

	/**
	 * Assigned by the constructor itself, so even a direct new replaces the instance that
	 * getInstance returns.
	 */
	static BackGammonLocalization backGammonLocalization;
	GFont font;
	private ScrollableContainer langMenuContainer;

	/**
	 * Game strings for the chosen language, filled by languageSelected and read through getVector;
	 * nothing is loaded into it before a language is picked.
	 */
	private Vector texts;
	/**
	 * Picker strings loaded by the constructor; besides menu text, some entries are used as the
	 * glyph lists that fonts are built with.
	 */
	private Vector langVector;
	private LoadText loadText ;
	/**
	 * Changed only through setLanguageSelected; the languageSelected method does not write this
	 * field.
	 */
	private int languageSelected;

	/**
	 * Stores itself as the shared instance first, then loads the picker strings (file
	 * "langfileex", set 0) so getLangVector already works when loadMenu runs.
	 */
	public BackGammonLocalization() {
		backGammonLocalization = this;
		state = LOAD_MENU;
		texts = new Vector();
		langVector = new Vector();
		loadText= new LoadText();
		loadText.loadText(langVector, "langfileex", 0);
	}

	/**
	 * Creates the instance on first use; the constructor does the static assignment.
	 */
	public static BackGammonLocalization getInstance() {
		if (null == backGammonLocalization) {
			backGammonLocalization = new BackGammonLocalization();
		}
		return backGammonLocalization;
	}

	/**
	 * update runs before drawing, so the very first frame both builds the menu and paints it.
	 */
	public void paint(Canvas canvas,Paint paint) {
		update();
		if (state == SHOW_MENU) {
			langMenuContainer.paintUI(canvas, paint);
		}
	}

	/**
	 * Runs loadMenu once. Because loadMenu catches its own exceptions, the state still moves to
	 * SHOW_MENU when building failed, and langMenuContainer can then be null.
	 */
	private void update() {
		if (state == LOAD_MENU) {

			loadMenu();
			state = SHOW_MENU;
		}
	}

	/**
	 * Fills the ResourceManager slots that the menu layout draws from: font slot 0 and image slots
	 * 0 to 6. It then parses the layout and attaches the listener that turns presses into
	 * languageSelected calls.
	 */
	public void loadMenu() {
		try {
            // The font's glyph list comes from langVector, so the constructor must have loaded the
            // picker strings before this runs.
            ResourceManager.getInstance().setFontResource(0, loadGFont("flag30.GT", getLangVector(LanguageIds.TEXT_ID_SELECT_TEXT_STRIP)));
            // If loadGFont returned null, this dereference throws, the catch below prints it, and
            // no container is built.
            ResourceManager.getInstance().getFontResource(0).EXTRA_SPACE_WIDTH=-6;
            ResourceManager.getInstance().setImageResource(0, loadImage("england.png"));
            ResourceManager.getInstance().setImageResource(1, loadImage("thai.png"));
            ResourceManager.getInstance().setImageResource(2, loadImage("spain.png"));
            ResourceManager.getInstance().setImageResource(3, loadImage("spanish_american.png"));
            // The shared background is loaded only when its descriptor holds no bitmap yet, so an
            // image already in memory is reused.
            if(Constants.BG_IMAGE.isNull()){
            	Constants.BG_IMAGE.loadImage();
            }
            ResourceManager.getInstance().setImageResource(4, Constants.BG_IMAGE.getImage());
            ResourceManager.getInstance().setImageResource(5, loadImage("china.png"));          
            ResourceManager.getInstance().setImageResource(6, loadImage("russia.png"));
            
            // Clears all five language flags so that, after a single choice, only the chosen
            // language's flag is true.
            Constants.ISENGLISH_SELECTED =false;
            Constants.ISSPANISH_SELECTED =false;
            Constants.ISTHAI_SELECTED =false;
            Constants.ISRUSSIAN_SELECTED =false;
            Constants.ISCHINISE_SELECTED=false;
			// Builds the menu from the layout bytes, passing the 1280 by 800 pair together with
			// the real screen size.
			langMenuContainer = Util.loadContainer(GTantra.getFileByteData("/languageexport.menuex", BackgammonMidlet.getInstance()), 1280, 800, Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT,
						false);
			Util.reallignContainer(langMenuContainer);
			// FIRE_PRESSED and CONTROL_CLICKED take the same path: play the selection sound unless
			// sound is off, then resolve a language id and apply it.
			langMenuContainer.setEventManager(new EventManager() {
				public void event(Event event) {
					if (event.getEventId() == EventManager.FIRE_PRESSED) {
						if (!SoundManager.getInstance().isSoundOff()) {
			                SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
		                }
						// Control 15 picks the language from the selected child of scroll
						// container 1. Any other control's own id is used as the language id, so
						// firing 15 while child 11 is selected calls languageSelected(11), while
						// clicking control 5 calls languageSelected(5).
						if (event.getSource().getId() == 15) {
							ScrollableContainer scrollContainer = (ScrollableContainer)Util.findControl(langMenuContainer, 1);
							languageSelected(scrollContainer.getSelectedChild().getId());
						} else {
							languageSelected(event.getSource().getId());
						}
					} else if (event.getEventId() == EventManager.CONTROL_CLICKED) {
						if (!SoundManager.getInstance().isSoundOff()) {
			                SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
		                }
						if (event.getSource().getId() == 15) {
							ScrollableContainer scrollContainer = (ScrollableContainer)Util.findControl(langMenuContainer, 1);
							languageSelected(scrollContainer.getSelectedChild().getId());
						} else {
							languageSelected(event.getSource().getId());
						}
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Each handled id runs the same sequence: load a text set into texts, rebuild the shared
	 * fonts, set spacing, replace the localized image descriptors, recompute layout positions from
	 * the big font's height, raise one language flag and hand off. The fonts have to exist before
	 * getMaxCharHeight is called on them.
	 */
	public void languageSelected(int language) {
		switch (language) {
		case 2: {

			// Text set 0 of the championship strings; this branch also sets ISENGLISH_SELECTED.
			loadText.loadText(texts, "BackGammonChampionshipEx", 0);
            // The smallest font covers only digits and loads the same file in every branch.
            BackgammonCanvas.fontverdanasmallest = new GFont(GTantra.getFileByteData("/font18_verdana_no.GT", BackgammonMidlet.getInstance()), "0123456789", true);

            BackgammonCanvas.fontverdanasmall = new GFont(GTantra.getFileByteData("/font8_verdana.GT", BackgammonMidlet.getInstance()), "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789!@#$%^&*()_+:-\\?,.©<>'=", true);
            BackgammonCanvas.fontverdanabig = new GFont(GTantra.getFileByteData("/font12_verdana.GT", BackgammonMidlet.getInstance()), "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789!@#$%^&*()_+:-\\?,.©<>'=", true);
            BackgammonCanvas.fontverdanabiggest = new GFont(GTantra.getFileByteData("/font36.GT", BackgammonMidlet.getInstance()), "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789!@#$%^&*()_+:-\\?,.©<>'=", true);
            // A resource directory of "lres" gets -7 extra spacing on the biggest font; every
            // other directory gets -6.
            if(Resources.getResDirectory().equals("lres"))
            	BackgammonCanvas.fontverdanabiggest.EXTRA_SPACE_WIDTH=-7;
            else
            	BackgammonCanvas.fontverdanabiggest.EXTRA_SPACE_WIDTH=-6;
            // Only descriptors are created here; as with BG_IMAGE above, a bitmap is loaded
            // through the descriptor, not in this method.
            Constants.TEXT_GREAT = new ImageLoadInfo("text_great.png", Resources.RESIZE_NONE);
            Constants.TEXT_AWESOME = new ImageLoadInfo("text_awesome.png", Resources.RESIZE_NONE);
            Constants.TEXT_NICE = new ImageLoadInfo("text_nice.png", Resources.RESIZE_NONE);
            Constants.i_facebook_Share_PNG = new ImageLoadInfo("facebook_share.png", Resources.RESIZE_NONE);
            Constants.TEACHING_TEXT_Y_PADDING = 0;

            // The placeholder height and both soft-key rows come from the big font's tallest
            // glyph. For example, a screen height of 800 and a glyph height of 24 put MENU_LSK_Y
            // and MENU_RSK_Y at 776.
            Constants.CHALLEGES_PLAYERNAME_BG_HEIGHT = BackgammonCanvas.fontverdanabig.getMaxCharHeight("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789!@#$%^&*()_+:-\\?,.©<>'=");
            Constants.MENU_LSK_Y = Constants.SCREEN_HEIGHT - BackgammonCanvas.fontverdanabig.getMaxCharHeight("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789!@#$%^&*()_+:-\\?,.©<>'=");
            Constants.MENU_RSK_Y = Constants.SCREEN_HEIGHT - BackgammonCanvas.fontverdanabig.getMaxCharHeight("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789!@#$%^&*()_+:-\\?,.©<>'=");
            // The shift right by one halves the height, so a height of 24 puts the turn text 12
            // pixels above BOARD_Y_POSITION.
            Constants.TURNTEXT_Y = Constants.BOARD_Y_POSITION - (Constants.CHALLEGES_PLAYERNAME_BG_HEIGHT >> 1);
           Constants.ISENGLISH_SELECTED =true;
           onLanguageSelection();
			break;
		}

		case 11: {

			// Text set 3, with the same font files and reward images as id 8; it differs from id 8
			// in the text set and the share image file.
			loadText.loadText(texts, "BackGammonChampionshipEx", 3);
         BackgammonCanvas.fontverdanasmallest = new GFont(GTantra.getFileByteData("/font18_verdana_no.GT", BackgammonMidlet.getInstance()), "0123456789", true);
			
         BackgammonCanvas.fontverdanasmall = new GFont(GTantra.getFileByteData("/sp_font8.GT", BackgammonMidlet.getInstance()), getLangVector(LanguageIds.TEXT_ID_BIG_SPANISH), true);
         BackgammonCanvas.fontverdanabig = new GFont(GTantra.getFileByteData("/sp_font12.GT", BackgammonMidlet.getInstance()), getLangVector(LanguageIds.TEXT_ID_BIG_SPANISH), true);
         BackgammonCanvas.fontverdanabiggest = new GFont(GTantra.getFileByteData("/sp_font36.GT", BackgammonMidlet.getInstance()), getLangVector(LanguageIds.TEXT_ID_BIG_SPANISH), true);
         if(Resources.getResDirectory().equals("lres"))
         	BackgammonCanvas.fontverdanabiggest.EXTRA_SPACE_WIDTH=-7;
         else
         	BackgammonCanvas.fontverdanabiggest.EXTRA_SPACE_WIDTH=-6;
         Constants.TEXT_GREAT = new ImageLoadInfo("sp_text_great.png", Resources.RESIZE_NONE);
         Constants.TEXT_AWESOME = new ImageLoadInfo("sp_text_awesome.png", Resources.RESIZE_NONE);
         Constants.TEXT_NICE = new ImageLoadInfo("sp_text_nice.png", Resources.RESIZE_NONE);
         Constants.i_facebook_Share_PNG = new ImageLoadInfo("la_facebook_share.png", Resources.RESIZE_NONE);
         Constants.TEACHING_TEXT_Y_PADDING = 0;

       
         
         // Height is measured over this fixed list with accented letters, not over the langVector
         // string the font was built from.
         Constants.CHALLEGES_PLAYERNAME_BG_HEIGHT = BackgammonCanvas.fontverdanabig.getMaxCharHeight("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz!@#$%^&*()_+:-\\?,.©<>'=áÁúóÓ¿é¡íÉñ");
         Constants.MENU_LSK_Y = Constants.SCREEN_HEIGHT - BackgammonCanvas.fontverdanabig.getMaxCharHeight("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz!@#$%^&*()_+:-\\?,.©<>'=áÁúóÓ¿é¡íÉñ");
         Constants.MENU_RSK_Y = Constants.SCREEN_HEIGHT - BackgammonCanvas.fontverdanabig.getMaxCharHeight("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz!@#$%^&*()_+:-\\?,.©<>'=áÁúóÓ¿é¡íÉñ");
         Constants.TURNTEXT_Y = Constants.BOARD_Y_POSITION - (Constants.CHALLEGES_PLAYERNAME_BG_HEIGHT >> 1);
         Constants.ISSPANISH_SELECTED=true;
         onLanguageSelection();
			break;
		}

		
		case 5: {

			// Text set 1, with fonts built from the TEXT_ID_BIG_THAI glyph list.
			loadText.loadText(texts, "BackGammonChampionshipEx", 1);
			// Thai vowel and tone marks drawn over or under the base character
			int[] thaiVowels = new int[] { 0x0E34, 0x0E4C, 0x0E49, 0x0E35, 0x0E48, 0x0E33, 0x0E47, 0x0E38, 0x0E37, 0x0E31, 0x0E39, 0x0E36,
					0x0E4A, 0x0E4B };
           BackgammonCanvas.fontverdanasmallest = new GFont(GTantra.getFileByteData("/font18_verdana_no.GT", BackgammonMidlet.getInstance()), "0123456789", true);

          BackgammonCanvas.fontverdanasmall = new GFont(GTantra.getFileByteData("/th_font8.GT", BackgammonMidlet.getInstance()), getLangVector(LanguageIds.TEXT_ID_BIG_THAI), true);
          // The mark table is applied to each of the three fonts built from the glyph list; the
          // digit-only font does not get it.
          BackgammonCanvas.fontverdanasmall.setVowels(thaiVowels);
          BackgammonCanvas.fontverdanabig = new GFont(GTantra.getFileByteData("/th_font12.GT", BackgammonMidlet.getInstance()), getLangVector(LanguageIds.TEXT_ID_BIG_THAI), true);
          BackgammonCanvas.fontverdanabig.setVowels(thaiVowels);
          BackgammonCanvas.fontverdanabiggest = new GFont(GTantra.getFileByteData("/th_font36.GT", BackgammonMidlet.getInstance()), getLangVector(LanguageIds.TEXT_ID_BIG_THAI), true);
          BackgammonCanvas.fontverdanabiggest.setVowels(thaiVowels);
          // Zero extra spacing for the small and big fonts; the biggest font still follows the -7
          // or -6 rule by resource directory.
          BackgammonCanvas.fontverdanasmall.EXTRA_SPACE_WIDTH=0;
          BackgammonCanvas.fontverdanabig.EXTRA_SPACE_WIDTH=0;
         if(Resources.getResDirectory().equals("lres"))
         	BackgammonCanvas.fontverdanabiggest.EXTRA_SPACE_WIDTH=-7;
         else
         	BackgammonCanvas.fontverdanabiggest.EXTRA_SPACE_WIDTH=-6;
         Constants.TEXT_GREAT = new ImageLoadInfo("th_text_great.png", Resources.RESIZE_NONE);
         Constants.TEXT_AWESOME = new ImageLoadInfo("th_text_awesome.png", Resources.RESIZE_NONE);
         Constants.TEXT_NICE = new ImageLoadInfo("th_text_nice.png", Resources.RESIZE_NONE);
         Constants.i_facebook_Share_PNG = new ImageLoadInfo("th_facebook_share.png", Resources.RESIZE_NONE);
         Constants.TEACHING_TEXT_Y_PADDING = 0;

       
         
         // Height is measured over the same glyph list the big font was built from.
         Constants.CHALLEGES_PLAYERNAME_BG_HEIGHT = BackgammonCanvas.fontverdanabig.getMaxCharHeight(getLangVector(LanguageIds.TEXT_ID_BIG_THAI));
         Constants.MENU_LSK_Y = Constants.SCREEN_HEIGHT - BackgammonCanvas.fontverdanabig.getMaxCharHeight(getLangVector(LanguageIds.TEXT_ID_BIG_THAI));
         Constants.MENU_RSK_Y = Constants.SCREEN_HEIGHT - BackgammonCanvas.fontverdanabig.getMaxCharHeight(getLangVector(LanguageIds.TEXT_ID_BIG_THAI));
         Constants.TURNTEXT_Y = Constants.BOARD_Y_POSITION - (Constants.CHALLEGES_PLAYERNAME_BG_HEIGHT >> 1);
         Constants.ISTHAI_SELECTED=true;
         
         onLanguageSelection();
			break;
		}

		case 16: {
			// Text set 5. The small font keeps the Latin file and character list, and only the big
			// and biggest fonts use the ch_ files.
			loadText.loadText(texts, "BackGammonChampionshipEx", 5);
						BackgammonCanvas.fontverdanasmallest = new GFont(GTantra.getFileByteData("/font18_verdana_no.GT", BackgammonMidlet.getInstance()), "0123456789", true);
						BackgammonCanvas.fontverdanasmall = new GFont(GTantra.getFileByteData("/font8_verdana.GT", BackgammonMidlet.getInstance()), "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789!@#$%^&*()_+:-\\?,.©<>'=", true);
						BackgammonCanvas.fontverdanabig = new GFont(GTantra.getFileByteData("/ch_font12.GT", BackgammonMidlet.getInstance()), getLangVector(LanguageIds.TEXT_ID_BIG_CHINISE), true);
						BackgammonCanvas.fontverdanabiggest = new GFont(GTantra.getFileByteData("/ch_font36.GT", BackgammonMidlet.getInstance()), getLangVector(LanguageIds.TEXT_ID_BIG_CHINISE), true);
		
						// Only "lres" and "mres" set -7. With any other directory the biggest font
						// keeps whatever spacing it was constructed with.
						if(Resources.getResDirectory().equals("lres") || Resources.getResDirectory().equals("mres"))
			        		BackgammonCanvas.fontverdanabiggest.EXTRA_SPACE_WIDTH=-7;
			              Constants.TEXT_GREAT = new ImageLoadInfo("ch_text_great.png", Resources.RESIZE_NONE);
			              Constants.TEXT_AWESOME = new ImageLoadInfo("ch_text_awesome.png", Resources.RESIZE_NONE);
			              Constants.TEXT_NICE = new ImageLoadInfo("ch_text_nice.png", Resources.RESIZE_NONE);
			              Constants.i_facebook_Share_PNG = new ImageLoadInfo("ch_facebook_share.png", Resources.RESIZE_NONE);
			              Constants.TEACHING_TEXT_Y_PADDING = 0;
			        
			            
			            Constants.CHALLEGES_PLAYERNAME_BG_HEIGHT = BackgammonCanvas.fontverdanabig.getMaxCharHeight(getLangVector(LanguageIds.TEXT_ID_BIG_CHINISE));
			            Constants.MENU_LSK_Y = Constants.SCREEN_HEIGHT - BackgammonCanvas.fontverdanabig.getMaxCharHeight(getLangVector(LanguageIds.TEXT_ID_BIG_CHINISE));
			            Constants.MENU_RSK_Y = Constants.SCREEN_HEIGHT - BackgammonCanvas.fontverdanabig.getMaxCharHeight(getLangVector(LanguageIds.TEXT_ID_BIG_CHINISE));
			            Constants.TURNTEXT_Y = Constants.BOARD_Y_POSITION - (Constants.CHALLEGES_PLAYERNAME_BG_HEIGHT >> 1);
			            Constants.ISCHINISE_SELECTED=true;
			            onLanguageSelection();
			break;
		}
		case 19: {
			// Text set 4, with every font except the digit-only one built from the
			// TEXT_ID_BIG_RUSSIAN glyph list.
			loadText.loadText(texts, "BackGammonChampionshipEx", 4);
						BackgammonCanvas.fontverdanasmallest = new GFont(GTantra.getFileByteData("/font18_verdana_no.GT", BackgammonMidlet.getInstance()), "0123456789", true);
						BackgammonCanvas.fontverdanasmall = new GFont(GTantra.getFileByteData("/ru_font8.GT", BackgammonMidlet.getInstance()), getLangVector(LanguageIds.TEXT_ID_BIG_RUSSIAN), true);
						BackgammonCanvas.fontverdanabig = new GFont(GTantra.getFileByteData("/ru_font12.GT", BackgammonMidlet.getInstance()), getLangVector(LanguageIds.TEXT_ID_BIG_RUSSIAN), true);
						BackgammonCanvas.fontverdanabiggest = new GFont(GTantra.getFileByteData("/ru_font36.GT", BackgammonMidlet.getInstance()), getLangVector(LanguageIds.TEXT_ID_BIG_RUSSIAN), true);
						
		
				if(Resources.getResDirectory().equals("lres"))
			        		BackgammonCanvas.fontverdanabiggest.EXTRA_SPACE_WIDTH=-7;
			        else
						BackgammonCanvas.fontverdanabiggest.EXTRA_SPACE_WIDTH=-6;
			    
			              Constants.TEXT_GREAT = new ImageLoadInfo("ru_text_great.png", Resources.RESIZE_NONE);
			              Constants.TEXT_AWESOME = new ImageLoadInfo("ru_text_awesome.png", Resources.RESIZE_NONE);
			              Constants.TEXT_NICE = new ImageLoadInfo("ru_text_nice.png", Resources.RESIZE_NONE);
			              Constants.i_facebook_Share_PNG = new ImageLoadInfo("ru_facebook_share.png", Resources.RESIZE_NONE);
			              Constants.TEACHING_TEXT_Y_PADDING = 0;
			        
			           
			            Constants.CHALLEGES_PLAYERNAME_BG_HEIGHT = BackgammonCanvas.fontverdanabig.getMaxCharHeight(getLangVector(LanguageIds.TEXT_ID_BIG_RUSSIAN));
			            Constants.MENU_LSK_Y = Constants.SCREEN_HEIGHT - BackgammonCanvas.fontverdanabig.getMaxCharHeight(getLangVector(LanguageIds.TEXT_ID_BIG_RUSSIAN));
			            Constants.MENU_RSK_Y = Constants.SCREEN_HEIGHT - BackgammonCanvas.fontverdanabig.getMaxCharHeight(getLangVector(LanguageIds.TEXT_ID_BIG_RUSSIAN));
			            Constants.TURNTEXT_Y = Constants.BOARD_Y_POSITION - (Constants.CHALLEGES_PLAYERNAME_BG_HEIGHT >> 1);
			            Constants.ISRUSSIAN_SELECTED= true;

			            onLanguageSelection();
								break;
						}
		case 8: {
			// Text set 2 with the sp_ fonts; apart from the text set, it differs from id 11 only
			// in the share image file.
			loadText.loadText(texts, "BackGammonChampionshipEx", 2);
						BackgammonCanvas.fontverdanasmallest = new GFont(GTantra.getFileByteData("/font18_verdana_no.GT", BackgammonMidlet.getInstance()), "0123456789", true);
						BackgammonCanvas.fontverdanasmall = new GFont(GTantra.getFileByteData("/sp_font8.GT", BackgammonMidlet.getInstance()), getLangVector(LanguageIds.TEXT_ID_BIG_SPANISH), true);
                        BackgammonCanvas.fontverdanabig = new GFont(GTantra.getFileByteData("/sp_font12.GT", BackgammonMidlet.getInstance()), getLangVector(LanguageIds.TEXT_ID_BIG_SPANISH), true);
                        BackgammonCanvas.fontverdanabiggest = new GFont(GTantra.getFileByteData("/sp_font36.GT", BackgammonMidlet.getInstance()), getLangVector(LanguageIds.TEXT_ID_BIG_SPANISH), true);
						if(Resources.getResDirectory().equals("lres"))
			              	BackgammonCanvas.fontverdanabiggest.EXTRA_SPACE_WIDTH=-7;
			              else
			              	BackgammonCanvas.fontverdanabiggest.EXTRA_SPACE_WIDTH=-6;
			              Constants.TEXT_GREAT = new ImageLoadInfo("sp_text_great.png", Resources.RESIZE_NONE);
			              Constants.TEXT_AWESOME = new ImageLoadInfo("sp_text_awesome.png", Resources.RESIZE_NONE);
			              Constants.TEXT_NICE = new ImageLoadInfo("sp_text_nice.png", Resources.RESIZE_NONE);
			              Constants.i_facebook_Share_PNG = new ImageLoadInfo("sp_facebook_share.png", Resources.RESIZE_NONE);
			              Constants.TEACHING_TEXT_Y_PADDING = 0;
			        
			            
			            Constants.CHALLEGES_PLAYERNAME_BG_HEIGHT = BackgammonCanvas.fontverdanabig.getMaxCharHeight(getLangVector(LanguageIds.TEXT_ID_BIG_SPANISH));
			            Constants.MENU_LSK_Y = Constants.SCREEN_HEIGHT - BackgammonCanvas.fontverdanabig.getMaxCharHeight(getLangVector(LanguageIds.TEXT_ID_BIG_SPANISH));
			            Constants.MENU_RSK_Y = Constants.SCREEN_HEIGHT - BackgammonCanvas.fontverdanabig.getMaxCharHeight(getLangVector(LanguageIds.TEXT_ID_BIG_SPANISH));
			            Constants.TURNTEXT_Y = Constants.BOARD_Y_POSITION - (Constants.CHALLEGES_PLAYERNAME_BG_HEIGHT >> 1);
			            Constants.ISSPANISH_SELECTED=true;
						onLanguageSelection();
			break;
		}
		// Any other id leaves texts, fonts, images and flags unchanged and does not hand off, so
		// the picker stays up.
		default:
			break;
		}
		texts.isEmpty();
	}

    
/**
 * Runs last in every handled branch, so the texts, fonts and Constants values are already switched
 * when BackgammonCanvas.onsplashTouch takes over.
 */
private void onLanguageSelection(){
    
    Constants.touchPhone =true;
    BackgammonCanvas.getInstance().onsplashTouch();
    
                
}

	/**
	 * Adds a leading slash to the path. On any exception it prints the stack trace and returns
	 * null, so the ResourceManager slot then holds null.
	 */
	public Bitmap loadImage(String path) {
		try {
			return Resources.createImage("/" + path);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Builds a font from the file's bytes with str as its character list. On failure it returns
	 * null, which makes the dereference in loadMenu throw.
	 */
	public GFont loadGFont(String path,String str) {
		try {
			return new GFont(GTantra.getFileByteData("/" + path, BackgammonMidlet.getInstance()), str, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Pointer events reach the container only after the first paint has built it.
	 */
	public void pointerPressed(int x, int y) {
		if (state == SHOW_MENU) {
			langMenuContainer.pointerPressed(x, y);
		}
	}

	public void pointerReleased(int x, int y) {
		if (state == SHOW_MENU) {

			langMenuContainer.pointerReleased(x, y);
		}
	}

	public void pointerDragged(int x, int y) {
		if (state == SHOW_MENU) {

			langMenuContainer.pointerDragged(x, y);
		}
	}
	/**
	 * Game key 0 applies the selected child of scroll container 1 first, and the key is then still
	 * passed on to the container.
	 */
	public void keyPressed(int keyCode, int gamekey) {
		if (state == SHOW_MENU) {
			if (gamekey == 0) {
				ScrollableContainer scrollContainer = (ScrollableContainer)Util.findControl(langMenuContainer, 1);
				languageSelected(scrollContainer.getSelectedChild().getId());
			}
			langMenuContainer.keyPressed(keyCode, gamekey);
		}
	}

	/**
	 * Forwarded only once the menu exists.
	 */
	public void keyReleased(int keyCode, int gamekey) {
		if (state == SHOW_MENU) {

			langMenuContainer.keyReleased(keyCode, gamekey);
		}
	}

	/**
	 * Forwarded only once the menu exists.
	 */
	public void keyRepeated(int keyCode, int gamekey) {
		if (state == SHOW_MENU) {
			langMenuContainer.keyRepeated(keyCode, gamekey);
		}
	}

	/**
	 * Reads a string from the chosen language's set. Vector.elementAt throws
	 * ArrayIndexOutOfBoundsException for an index outside the loaded set, including any index
	 * before a language has been picked.
	 */
	public String getVector(int index) {

		return (String) texts.elementAt(index);
	}

	/**
	 * Indexed by LanguageIds constants into the picker strings. Like getVector, it throws for an
	 * index outside the loaded set.
	 */
	public String getLangVector(int index) {

		return (String) langVector.elementAt(index);
	}

	public int getLanguageSelected() {
		return languageSelected;
	}

	public void setLanguageSelected(int languageSelected) {
		this.languageSelected = languageSelected;
	}

	/**
	 * Returns null until the first paint has run loadMenu successfully.
	 */
	public ScrollableContainer getLangMenuContainer() {
		return langMenuContainer;
	}

	
}
