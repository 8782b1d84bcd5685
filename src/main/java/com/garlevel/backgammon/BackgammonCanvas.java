/*
 * Drives the whole game as an integer screen-state machine on an Android canvas view. setGamestate
 * unloads the previous screen's resources and loads the next one, and updateGame and paintGame
 * then pass each frame to the singleton screen object for the current state. Touch events are
 * rotated in portrait mode and routed the same way, using per-screen pressed flags so that a
 * release reaches only the screen that saw the press. hideNotify and showNotify pause the match
 * and stop or resume audio around visibility changes. update, paint and pointerPressed share one
 * lock, syncObj, and a single static instance is reached through getInstance.
 */
package com.garlevel.backgammon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.garlevel.adssdk.Analytics;
import com.garlevel.adssdk.AppOnAds;
import com.garlevel.backgammon.screen.AvatarSelection;
import com.garlevel.backgammon.screen.BackGrounds;
import com.garlevel.backgammon.screen.BoardSelection;
import com.garlevel.backgammon.screen.CarrierMenu;
import com.garlevel.backgammon.screen.ConfirmationPopUp;
import com.garlevel.backgammon.screen.DecisionPopUp;
import com.garlevel.backgammon.screen.InAppPurchase;
import com.garlevel.backgammon.screen.InGameMenu;
import com.garlevel.backgammon.screen.LearnMenu;
import com.garlevel.backgammon.screen.LearnPopUp;
import com.garlevel.backgammon.screen.LoadingScreen;
import com.garlevel.backgammon.screen.MenuScreen;
import com.garlevel.backgammon.screen.PlayerChallenges;
import com.garlevel.backgammon.screen.QuickPlayChallenges;
import com.garlevel.backgammon.screen.Score;
import com.garlevel.backgammon.screen.ShoppingScreen;
import com.garlevel.backgammon.screen.TournamentSelection;
import com.garlevel.backgammon.screen.TwoPlayerAvatarSelection;
import com.garlevel.gtantra.GFont;
import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.localization.BackGammonLocalization;
import com.garlevel.localization.GameTextIds;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.rewards.Rewards;
import com.garlevel.util.GameActivity;
import com.garlevel.util.GameCanvas;
import com.garlevel.util.Resources;
import com.garlevel.util.SoundManager;

/**
 * The constructor stores itself as the static instance, so getInstance() works as soon as one
 * canvas has been built.
 */
public class BackgammonCanvas extends GameCanvas implements Runnable {
	
	/**
	 * Record key under which gotoExit and gotoLikeUs store the running likeCount as decimal text.
	 */
	public static final String LIKED = "liked";
	public static GFont fontverdanabig;
	public static GFont fontverdanabiggest;
	public static GFont fontverdanasmall;
	public static GFont fontverdanasmallest;
	/**
	 * While true, hideNotify leaves an active match (state 18) unpaused.
	 */
	public static boolean isAdshown = false;
	public static int likeCount;
	/**
	 * Frame counter for the splash screen's blinking prompt. updateGame increments it in state 3,
	 * and paintGame wraps it to 0 when it reaches 20.
	 */
	private int blinkCount = 0;
	/**
	 * Frame interval in milliseconds used by run(). 83 ms is about 12 frames per second.
	 */
	public static final int waittime = 83;
	/**
	 * Current screen state. Only setGamestate writes it, and it does so after the target screen is
	 * loaded; paint, update and touch handling all switch on it.
	 */
	private int gamestate;
	/**
	 * Pending daily-reward day, or -1 when there is none. onsplashTouch consumes it, and
	 * dailyRewards and the rewards OK button reset it.
	 */
	public static int rewardDay = -1;
	public BackGammonEngine backGammonEngine;
	/**
	 * Last canvas passed to paint, exposed through getG for drawing code outside paintGame.
	 */
	public Canvas g;
	/**
	 * Set by showNotify when it restarts background music and cleared at the start of each
	 * showNotify call.
	 */
	public boolean isplayingSoundEnable;
	/**
	 * Set by a tap on the splash screen (state 3) and cleared again by paintGame.
	 */
	private boolean firePressed;
	/**
	 * Each Is...PointerPressed flag is set by pointerPressed for one screen and cleared by
	 * pointerReleased. The release is forwarded only if the flag was set, so a release from a
	 * touch that began on another screen is ignored.
	 */
	private boolean IsLearnPointerPressed = false;
	private boolean IsDecisionPointerPressed = false;
	private boolean IsFacebookPointerPressed = false;
	private boolean IsMainMenuPointerPressed = false;
	private boolean IsSelectAvatarPointerPressed = false;
	private boolean IsSelectModePointerPressed = false;
	private boolean IsTournamentPointerPressed = false;
	private boolean IsTwoPlayerPointerPressed = false;
	private boolean IsChallangesPointerPressed = false;
	private boolean IsPausePointerPressed = false;
	private boolean IsCarrierMenuPointerPressed = false;
	private boolean IsAskConfirmationPointerPressed = false;
	private boolean IsExitPopUpPointerPressed = false;

	public ScrollableContainer dailyRewardsContainer;
	private ScrollableContainer facebookContainer;
	public CreditScreen credit;
	public BackGrounds backGround;
	BackGammonLocalization localization;
	/**
	 * State that was current before the last setGamestate call. Unload uses it to choose which
	 * screen to tear down, and paintGame uses it to draw the right screen behind the confirmation
	 * popup.
	 */
	int prevousGamestate;
	/**
	 * Counts update frames in the loading state 41. When it reaches maxLoadingCounter (100), the
	 * game moves to the main menu.
	 */
	int loadingCounter = 0;
	int maxLoadingCounter = 100;
	private Bitmap Logo;

	 private Paint paintObject;

	Bitmap dummyImage;
	static BackgammonCanvas canvas;
	/**
	 * Set when hideNotify stops audio, and cleared by showNotify when sound or music is enabled.
	 */
	public boolean locked;

	/**
	 * Returns the canvas from the most recent paint call, or null before the first one.
	 */
	public Canvas getG() {
		return g;
	}

	public Paint getPaintObject() {
		return paintObject;
	}

	/**
	 * Looks up the localized string for a GameTextIds key from the localization singleton.
	 */
	public static String getLocalizationvector(int key) {
		return BackGammonLocalization.getInstance().getVector(key);
	}

	public void setPrevousGamestate(int prevousGamestate) {
		this.prevousGamestate = prevousGamestate;
	}

	public int getPrevousGamestate() {
		return prevousGamestate;
	}

	/**
	 * Runs once from the logo screen when LOGOCOUNTER reaches 10. It fixes the screen constants,
	 * loads the localization, splash image and sounds, and then restores saved data.
	 */
	private void loadAtLogo() {
		Constants.port();
		Analytics.getInstance().logScreenSize(Constants.SCREEN_WIDTH,Constants.SCREEN_HEIGHT);
		// Moves the board origin halfway toward the screen size. For example, BOARD_X_POSITION 0
		// on an 800-pixel-wide screen becomes (0 + 800) >> 1 = 400. Because this averages with the
		// current value, running it a second time would shift the board again.
		Constants.BOARD_X_POSITION = (Constants.BOARD_X_POSITION + Constants.SCREEN_WIDTH) >> 1;
		Constants.BOARD_Y_POSITION = (Constants.BOARD_Y_POSITION + Constants.SCREEN_HEIGHT) >> 1;
		loadFont();
		loadImages();
		SoundManager.getInstance().initSounds(BackgammonMidlet.getInstance());
		
		BackgammonMidlet.getInstance().loadRMS();
	}
	/**
	 * Called by the synchronized paint(Canvas). It remembers the canvas in g before passing it to
	 * paintGame.
	 */
	protected void paint(Canvas screen, Paint paint) {
		g = screen;
		paintGame(screen, paint);
	}

	/**
	 * Registers this object as the static instance and copies the view's current width and height
	 * into Constants.SCREEN_WIDTH and SCREEN_HEIGHT.
	 */
	public BackgammonCanvas(Context context) {
		super(context);
		canvas = this;
	        
	        paintObject = new Paint();
		

		Constants.SCREEN_WIDTH = getWidth();
		Constants.SCREEN_HEIGHT = getHeight();
		com.garlevel.util.Resources.init(context);
		
	}
	@Override
	public void run() {
		long start_time;
		while(true){
			start_time = System.currentTimeMillis();
			// busy-wait with yield until one frame interval has passed
			while (System.currentTimeMillis() - start_time < waittime) {
				Thread.yield();
			}
		}
	}

	/**
	 * Called when the view goes out of sight. Outside the logo state 1, an active match (18) is
	 * switched to the in-game menu (31) with softkeypressed set to 1, unless an ad is showing or
	 * the rules or basics tutorial is open. Enabled sound effects and music are stopped and locked
	 * is set. Any exception is swallowed, and saveRMS runs afterwards in every case.
	 */
	@Override
	public void hideNotify() {
		try {
			if (getGamestate() != 1) {
				if (getGamestate() == 18 && !isAdshown
						&& getInstance().getGamestate() != 31 && !Constants.IS_RULES_SElECTED && !Constants.IS_BASICS_SElECTED) {
					backGammonEngine.softkeypressed = 1;
					getInstance().setGamestate(31);
				}
				if (getGamestate() == 31 && getInstance().getGamestate() != 31  && !Constants.IS_RULES_SElECTED && !Constants.IS_BASICS_SElECTED) {
					backGammonEngine.softkeypressed = 1;
					getInstance().setGamestate(31);
				}
				if (!SoundManager.getInstance().isSoundOff()
						&& SoundManager.getInstance() != null) {
					SoundManager.getInstance().stopSound();
					getInstance().locked = true;
				}
				if (!SoundManager.getInstance().isMusicOff()
						&& SoundManager.getInstance() != null) {
					SoundManager.getInstance().stopSound(SoundManager.SOUND_BAGAMMON_BGMUSIC);
					getInstance().locked = true;
				}
			}
			
		} catch (Exception e) {
		}
		BackgammonMidlet.getInstance().saveRMS();
	}

	/**
	 * Called when the view becomes visible again; it acts only if GameActivity.wasScreenOn is set.
	 * It restarts background music in four cases: back on the main menu after the in-game menu,
	 * back on the in-game menu after itself, any screen other than the match, logo or decision
	 * popup that was not entered from the in-game menu, and the rules or basics tutorials. Every
	 * branch that finds audio enabled clears locked, and exceptions are swallowed.
	 */
	@Override
	public void showNotify() {
		try {
			if (!GameActivity.wasScreenOn)
				return;

			isplayingSoundEnable = false;
			if (getGamestate() == 8
					&& getPrevousGamestate() == 31) {
				if (SoundManager.getInstance() != null
						&& !SoundManager.getInstance().isMusicOff()) {
					if (getInstance().getGamestate() != 31)
						SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BGMUSIC);
					isplayingSoundEnable = true;
					getInstance().locked = false;

				}
				if (!SoundManager.getInstance().isSoundOff()
						&& SoundManager.getInstance() != null) {
					getInstance().locked = false;

				}
			}
			if (getGamestate() == 31
					&& getPrevousGamestate() == 31) {

				if (!SoundManager.getInstance().isMusicOff()
						&& SoundManager.getInstance() != null) {
					SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BGMUSIC);
					isplayingSoundEnable = true;
					getInstance().locked = false;

				}
				if (!SoundManager.getInstance().isSoundOff()
						&& SoundManager.getInstance() != null) {
					getInstance().locked = false;

				}
			}
			if (getGamestate() != 18
					&& getGamestate() != 1
					&& getPrevousGamestate() != 31
					&& getGamestate() != 33) {
				if (!SoundManager.getInstance().isMusicOff()
						&& SoundManager.getInstance() != null) {
					isplayingSoundEnable = true;
					SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BGMUSIC);
					getInstance().locked = false;

				}
				if (!SoundManager.getInstance().isSoundOff()
						&& SoundManager.getInstance() != null) {
					getInstance().locked = false;

				}
				
				switch (getInstance().getGamestate()) {
				case 3:
				case 4:
				case 8:
					if (!SoundManager.getInstance().isMusicOff()
							&& SoundManager.getInstance() != null) {
						SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BGMUSIC);
						getInstance().locked = false;

					}
					if (!SoundManager.getInstance().isSoundOff()
							&& SoundManager.getInstance() != null) {
						getInstance().locked = false;

					}
					break;
				default:
					break;

				}
			}
			if (Constants.IS_BASICS_SElECTED || Constants.IS_RULES_SElECTED) {
				if (!SoundManager.getInstance().isMusicOff()
						&& SoundManager.getInstance() != null) {
					isplayingSoundEnable = true;
					if (getInstance().getGamestate() != 31)
						SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BGMUSIC);
					getInstance().locked = false;

				}
				if (!SoundManager.getInstance().isSoundOff()
						&& SoundManager.getInstance() != null) {
					getInstance().locked = false;

				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Loads the reward card and button images and registers fonts 0–1 and button images 0–1 in the
	 * shared ResourceManager. It then builds the daily-rewards container from the menuex file and
	 * fills in its localized texts from controls 2, 4 and 30.
	 */
	public void loadDailyRewardsContainer() {
		Constants.DAILY_CARD.loadImage();

		Constants.B_BUTTON.loadImage();
		Constants.B_BUTTON_PRESS.loadImage();

		ResourceManager.getInstance().setFontResource(0, fontverdanabiggest);
		ResourceManager.getInstance().setFontResource(1, fontverdanabig);

		ResourceManager.getInstance().setImageResource(0,
				Constants.B_BUTTON.getImage());
		ResourceManager.getInstance().setImageResource(1,
				Constants.B_BUTTON_PRESS.getImage());
		try {
			dailyRewardsContainer = Util
					.loadContainer(GTantra.getFileByteData("/dailyrewards.menuex", GameActivity.getInstance()),
							240, 320, Constants.SCREEN_WIDTH,
							Constants.SCREEN_HEIGHT, true);
			TextControl dailyRewardText = (TextControl) Util.findControl(
					dailyRewardsContainer, 2);
			dailyRewardText.setText(getLocalizationvector(GameTextIds.Text_ID_DAILYREWARD));
			TextControl congratulationText = (TextControl) Util.findControl(
					dailyRewardsContainer, 4);
			congratulationText.setText(getLocalizationvector(GameTextIds.Text_ID_CONGRATS));

			TextControl okText = (TextControl) Util.findControl(
					dailyRewardsContainer, 30);
			okText.setText(getLocalizationvector(GameTextIds.TEXT_ID_OK));
			// Only a fire event on control 28 reacts. It drops the pending reward and goes to
			// loading state 41, which later opens the main menu.
			dailyRewardsContainer.setEventManager(new EventManager() {
				@Override
				public void event(Event e) {
					if (EventManager.FIRE_PRESSED == e.getEventId() && 28 == e.getSource().getId()) {
						rewardDay = -1;
						setGamestate(41);
					}
				}
			});

			Util.reallignContainer(dailyRewardsContainer);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Grants the reward for the given day and shows the rewards screen (state 0) with that day's
	 * card selected. Days 1 to 5 grant 100 times the day; for example, day 3 grants 300 and
	 * selects control 503. Any other day except -1 grants 50 and selects control 31. A value of -1
	 * goes straight to loading state 41.
	 */
	public void dailyRewards(int rewardDay) {

		try {
			loadDailyRewardsContainer();
			Rewards currency;
			System.out.println(" dailyReward>.................. " + rewardDay);
			if (rewardDay == -1) {
				setGamestate(41);
			} else if (rewardDay == 1) {
				
				try {
					BackgammonMidlet.getInstance().currencyReceived(100);
					currency = ((Rewards) Util.findControl(dailyRewardsContainer,
							501));
					// Turns on the earned card's effect and selects it in the container.
					currency.setShowEffect(true);
					Util.selectControl(currency);
					setGamestate(0);
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else if (rewardDay == 2) {
				BackgammonMidlet.getInstance().currencyReceived(200);
				currency = ((Rewards) Util.findControl(dailyRewardsContainer,
						502));
				currency.setShowEffect(true);
				Util.selectControl(currency);
				setGamestate(0);
			} else if (rewardDay == 3) {
				BackgammonMidlet.getInstance().currencyReceived(300);
				currency = ((Rewards) Util.findControl(dailyRewardsContainer,
						503));
				currency.setShowEffect(true);
				Util.selectControl(currency);
				setGamestate(0);
			} else if (rewardDay == 4) {
				BackgammonMidlet.getInstance().currencyReceived(400);
				currency = ((Rewards) Util.findControl(dailyRewardsContainer,
						504));
				currency.setShowEffect(true);
				Util.selectControl(currency);
				setGamestate(0);
			} else if (rewardDay == 5) {
				BackgammonMidlet.getInstance().currencyReceived(500);
				currency = ((Rewards) Util.findControl(dailyRewardsContainer,
						505));
				currency.setShowEffect(true);
				Util.selectControl(currency);
				setGamestate(0);
			} else {
				BackgammonMidlet.getInstance().currencyReceived(50);
				currency = ((Rewards) Util.findControl(dailyRewardsContainer,
						31));
				currency.setShowEffect(true);
				Util.selectControl(currency);
				setGamestate(0);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Clears the static field, not the parameter of the same name, so onsplashTouch does not
		// grant the same reward again.
		BackgammonCanvas.rewardDay = -1;
	}

	/**
	 * Per-frame logic for the current state. The splash image is released whenever the state is
	 * not 3, and the credits arrow whenever it is not 15; each is reloaded lazily on entry. Most
	 * states then pass the frame to their screen singleton's update.
	 */
	private void updateGame() {
		if (getGamestate() != 3) {
			if (!Constants.SPLASH_IMAGE.isNull()) {
				Constants.SPLASH_IMAGE.clear();
			}
		}
		if (getGamestate() != 15) {
			if (!Constants.DOWN_ARRO_IMG.isNull()) {
				Constants.DOWN_ARRO_IMG.clear();
			}
		}

		switch (getGamestate()) {

		// The logo screen loads its image here if paint has not already done so.
		case 1:
			if (Constants.APPON_LOGO_IMAGE.isNull()) {
				Constants.APPON_LOGO_IMAGE.loadImage();
			}
			break;
		case 15:
			if (Constants.DOWN_ARRO_IMG.isNull()) {
				Constants.DOWN_ARRO_IMG.loadImage();
			}
			break;
		case 35:
			loadFacebookContainer();
			break;
			
		case 3:
			loadDailyRewardsContainer();
			if (Constants.SPLASH_IMAGE.isNull()) {
				Constants.SPLASH_IMAGE.loadImage();
			}

			// Advances the blink timer that paintGame uses for the tap-to-continue text.
			blinkCount++;
			break;
		case 4:
	

			AvatarSelection.getInstance().update();

			break;
		case 5:
			LoadingScreen.getInstance().update();
			break;
		case 8:

			MenuScreen.getInstance().update();

			break;
		case 10:

			CarrierMenu.getInstance().update();

			break;
		case 9:

			TournamentSelection.getInstance().update();

			break;
		case 18:
			BackGammonEngine.getInstance().updateGame();
			break;
		case 17:

			QuickPlayChallenges.getInstance().update();

			break;
		case 31:

			InGameMenu.getInstance().update();

			break;
		case 32:

			PlayerChallenges.getInstance().update();

			break;
		case 33:

			DecisionPopUp.getInstance().update();
			break;
		case 11:

			ConfirmationPopUp.getInstance().Update();
			break;
		case 12:

			LearnMenu.getInstance().update();
			break;

		case 7:

			TwoPlayerAvatarSelection.getInstance().update();
			break;

		case 38:
			BoardSelection.getInstance().Update();
			break;
			

		case 39:

			ShoppingScreen.getInstance().update();
			break;
			
		case 40:
			InAppPurchase.getInstance().upadate();
			break;
			
		
		// Loading state. After 100 update frames it requests the middle ad, sleeps one second on
		// this thread, and then opens the main menu. Because update holds syncObj, painting and
		// touch presses wait during that second.
		case 41: {
			loadingCounter++;
			if (loadingCounter >= maxLoadingCounter) {
				loadingCounter = 0;

				BackgammonMidlet.apponAds.loadAd(AppOnAds.APP_MIDDLE);
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				setGamestate(8);
				loadingCounter = 0;
			}
			break;

		}
		default:
			break;
		}
	}

	/**
	 * Builds fresh background and engine objects for a new match. Player 2 is computer-controlled
	 * according to GameType.isComputer, and then the starting values are applied.
	 */
	private void resetGame() {
		backGround = new BackGrounds();
		backGammonEngine = new BackGammonEngine("UNDO", "PAUSE");
		backGammonEngine.player2.isComputer = GameType.isComputer;
		resetvalues();
	}

	/**
	 * Draws the current state. Some states also change state from here: the logo (1) counts frames
	 * and moves on to the localization screen (2), and state 6 resets the match and switches to
	 * loading. These transitions therefore run on the paint path.
	 */
	private void paintGame(Canvas g, Paint paint) {

		switch (getGamestate()) {
		case 1:
			try {

				if (Constants.APPON_LOGO_IMAGE.isNull()) {
					Constants.APPON_LOGO_IMAGE.loadImage();
				}
				paint.setColor(Color.WHITE);
				GraphicsUtil.fillRect(0, 0, getWidth(), getHeight(), g, paint);
				if (!com.garlevel.util.Util.isPortraitMode) {
				GraphicsUtil.drawBitmap(g, Constants.APPON_LOGO_IMAGE.getImage(),
						((getWidth() - Constants.APPON_LOGO_IMAGE.getWidth()) >> 1),
						((getHeight() - Constants.APPON_LOGO_IMAGE.getHeight()) >> 1), 0);
				}

				// Counts logo frames. At 10, the loading in loadAtLogo runs; at 20, the game
				// leaves the logo for state 2 and starts the music if sound is on.
				Constants.LOGOCOUNTER++;

			} catch (Exception e) {
				e.printStackTrace();
			}
			if (Constants.LOGOCOUNTER == 10) {
				loadAtLogo();
			}
			if (Constants.LOGOCOUNTER == 20) {
				setGamestate(2);

				if (!SoundManager.getInstance().isSoundOff()) {
					SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BGMUSIC);

				}
			}
			break;
		case 2:
			BackGammonLocalization.getInstance().paint(g, paint);
			break;
		case 0:
			GraphicsUtil.drawBitmap(g, Constants.SPLASH_IMAGE.getImage(), 0, 0, 0);
			// 0x80000000 is half-transparent black; it dims the splash behind the rewards dialog.
			paint.setColor(0x80000000);
			GraphicsUtil.fillRect(0, 0, Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, g, paint);
			dailyRewardsContainer.paintUI(g, paint);
			break;
		case 3:
			String splah = getLocalizationvector(GameTextIds.TEXT_ID_Tap_To_Continue);
			// The band is one line taller than the text needs. For example, if getNumberOfLines
			// returns 1 and the max char height is 20 pixels, textHeight is (1 + 1) * 20 = 40,
			// drawn as a black strip at the bottom.
			int lineCount = fontverdanabig.getNumberOfLines(splah,
					Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT) + 1;
			int textHeight = fontverdanabig.getMaxCharHeight(splah) * lineCount;
			GraphicsUtil.drawBitmap(g, Constants.SPLASH_IMAGE.getImage(), 0, 0, 0);
			paint.setColor(0xff000000);
			
			GraphicsUtil.fillRect(0, Constants.SCREEN_HEIGHT - textHeight, Constants.SCREEN_WIDTH,
					Constants.SCREEN_HEIGHT, g, paint);
			// The text shows while blinkCount % 20 is 0 to 10 and hides for 11 to 19, which makes
			// it blink.
			if (blinkCount % 20 <= 10) {
				fontverdanabig.drawPage(g, splah, 0, Constants.SCREEN_HEIGHT - textHeight,
						Constants.SCREEN_WIDTH, textHeight, 272, paint);
			}
			if (firePressed) {
				
				firePressed = false;

			}

			if (blinkCount == 20) {

				blinkCount = 0;
			}

			break;
		case 39:
			ShoppingScreen.getInstance().paint(g, paint);
			break;
			
		case 40:
			InAppPurchase.getInstance().paint(g, paint);
			break;
			
		case 4:
			AvatarSelection.getInstance().paint(g, paint);
			break;
		case 5:
			LoadingScreen.getInstance().paint(g, paint);
			break;

		case 8:

			if (MenuScreen.getInstance().getMainmenucontainer() != null) {
				MenuScreen.getInstance().getMainmenucontainer().paintUI(g, paint);
			}
			break;
		case 9:

			TournamentSelection.getInstance().paint(g, paint);
			break;
		// Reaching state 6 resets the match here and moves straight on to the loading screen (5).
		case 6: {
			resetGame();
			setGamestate(5);
		}
			break;
		case 41:
			paint.setColor(0xff000000);
			GraphicsUtil.fillRect(0, 0, Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, g, paint);
			fontverdanabig.drawString(g, "Loading...", Constants.SCREEN_WIDTH >> 1,
					(Constants.SCREEN_HEIGHT * 2) / 3, 272, paint);
			break;
		case 10:
			CarrierMenu.getInstance().paint(g, paint);
			break;
		case 17: {
			QuickPlayChallenges.getInstance().paint(g, paint);
		}
			break;
		// The confirmation popup draws over the screen it was opened from: the board when it came
		// from the in-game menu (31), or the carrier menu when it came from state 10. setGamestate
		// does not unload that screen when entering state 11.
		case 11: {
			if (prevousGamestate == 31) {
				BackGammonEngine.getInstance().paint(g, paint);
			}
			if (prevousGamestate == 10) {
				CarrierMenu.getInstance().getCarriermenucontainer().paintUI(g, paint);
			}
			ConfirmationPopUp.getInstance().paint(g, paint);
		}
			break;
		// The in-game menu is drawn on top of the paused board.
		case 31:
			BackGammonEngine.getInstance().paint(g, paint);
			InGameMenu.getInstance().paint(g, paint);
			break;
		case 32:
			PlayerChallenges.getInstance().paint(g, paint);
			break;
		case 33:
			DecisionPopUp.getInstance().paint(g, paint);
			break;
		case 12:
			LearnMenu.getInstance().paint(g, paint);
			break;
		case 15:
			if (credit != null) {

				credit.paintUi(g, paint);
			}
			break;
		case 36:
			facebookContainer.paintUI(g, paint);
			break;

		case 7:

			TwoPlayerAvatarSelection.getInstance().paint(g, paint);
			break;
		case 38: {
			BoardSelection.getInstance().paint(g, paint);
		}
			break;
		case 18: {
			BackGammonEngine.getInstance().paintUi(g, paint);
			break;
		}

		default:
			break;

		}
	}
	/**
	 * Handles leaving the splash. If player 1 has already been chosen, the stored avatar is kept
	 * (john if that name is stored, otherwise jane), and the images for player 1 and the opponent
	 * Rex are loaded on demand. The game then goes to loading state 41 or, with a reward pending,
	 * to the rewards screen. Otherwise it opens avatar selection (4).
	 */
	public void onsplashTouch() {

		if (!SoundManager.getInstance().isSoundOff()) {
			SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
		}

		if (Constants.IsPlayer1Selected) {
			if (Constants.PLAYER1_NAME.equals("john")) {
				if(Constants.John_IMG.isNull())
					Constants.John_IMG.loadImage();
				Constants.PLAYER1_NAME = "john";
				Constants.PREVOUS_PLAYER1_NAME = Constants.PLAYER1_NAME;
				Constants.PLAYER1_IMAGE = Constants.John_IMG;

			} else {
				if(Constants.Jane_IMG.isNull())
					Constants.Jane_IMG.loadImage();
				Constants.PLAYER1_NAME = "jane";
				Constants.PREVOUS_PLAYER1_NAME = Constants.PLAYER1_NAME;
				Constants.PLAYER1_IMAGE = Constants.Jane_IMG;

			}
			if(Constants.Rex_IMG.isNull())
				Constants.Rex_IMG.loadImage();
			Constants.PLAYER2_IMAGE = Constants.Rex_IMG;

			// State 41 is set first so that, without a pending reward, loading leads to the main
			// menu. dailyRewards replaces it with state 0 when a reward is due.
			setGamestate(41);
			if (rewardDay != -1) {
				getInstance().dailyRewards(rewardDay);
			}

		} else {
			setGamestate(4);
		}

	}
	/**
	 * Lock shared by paint, update and pointerPressed, so a touch press cannot change state in the
	 * middle of a frame.
	 */
	Object syncObj = new Object();
	@Override
	public void pointerPressed(int x, int y) {
		synchronized (syncObj) {
		// rotate touch coordinates in portrait mode
		if (com.garlevel.util.Util.isPortraitMode) {
			// Swaps the axes. For example, with SCREEN_HEIGHT 480 a touch at (100, 300) becomes
			// (300, 380).
			int tempX = x;
			x = y;
			y = Constants.SCREEN_HEIGHT - tempX;
		}
		// Routes the press to the screen for the current state. Most cases also set that screen's
		// pressed flag for pointerReleased.
		switch (getGamestate()) {
		case 3: {
			Constants.touchPhone = true;
			firePressed = true;

		}
			break;
		case 2:
			BackGammonLocalization.getInstance().pointerPressed(x, y);
			break;
		case 8:
			IsMainMenuPointerPressed = true;
			MenuScreen.getInstance().getMainmenucontainer().pointerPressed(x, y);
			break;
		case 9:
			IsTournamentPointerPressed = true;
			TournamentSelection.getInstance().PointerPressed(x, y);
			break;

		case 39:
			ShoppingScreen.getInstance().getShopContainer().pointerPressed(x, y);

			break;
		case 40:
			InAppPurchase.getInstance().getXpContainer().pointerPressed(x, y);
			break;
			
		case 10:
			IsCarrierMenuPointerPressed = true;
			CarrierMenu.getInstance().getCarriermenucontainer().pointerPressed(x, y);

			break;
		case 17: {
			IsSelectModePointerPressed = true;
			QuickPlayChallenges.getInstance().getquickplaycontainer().pointerPressed(x, y);
		}
			break;
		case 11: {
			IsAskConfirmationPointerPressed = true;
			ConfirmationPopUp.getInstance().getConfirmationPopUpContainer().pointerPressed(x, y);
		}
			break;
		case 37: {
			IsExitPopUpPointerPressed = true;
		}
			break;

		case 31:
			IsPausePointerPressed = true;
			InGameMenu.getInstance().getIngamemenucontainer().pointerPressed(x, y);
			break;

		case 15:
			if (credit != null) {
				credit.handlePointerPressed(x, y);
			}
			break;
		case 32:
			IsChallangesPointerPressed = true;
			PlayerChallenges.getInstance().getChallengescontainer().pointerPressed(x, y);
			break;
		case 36:
			IsFacebookPointerPressed = true;
			facebookContainer.pointerPressed(x, y);
			break;
		case 0:
		
			dailyRewardsContainer.pointerPressed(x, y);
		
			break;
		case 12:
			IsLearnPointerPressed = true;
			LearnMenu.getInstance().getLearnmenucontainer().pointerPressed(x, y);
		

			break;
		case 33: {
			
			IsDecisionPointerPressed = true;

			// Hit box for the video-ads button. It starts one small-button width plus half an
			// ad-button width from the left, is 1.5 ad-buttons wide and is 2 pixels taller than
			// the button. For example, widths 100 and 80 give x 140 and width 120. A press inside
			// opens the offer wall, and the press is still passed to the popup.
			int xPos = Constants.button_small_PNG.getWidth() + (Constants.BTN_VIDEO_ADS.getWidth() >> 1);
			int yPos = Constants.SCREEN_HEIGHT - Constants.BTN_VIDEO_ADS.getHeight();
			int width = Constants.BTN_VIDEO_ADS.getWidth() + (Constants.BTN_VIDEO_ADS.getWidth() >> 1);
			int height = Constants.BTN_VIDEO_ADS.getHeight() + 2;

			if (com.garlevel.util.Util.isInRect(xPos, yPos, width, height, x, y)) {
				GameActivity.showOfferWall();
			}
			DecisionPopUp.getInstance().getDecisionpopupcontainer().pointerPressed(x, y);

		}
			break;
		case 5:
			LoadingScreen.getInstance().pointerPressed(x, y);
			break;
			
		case 38: {
			BoardSelection.getInstance().getBoardSelectionContainer().pointerPressed(x, y);
		}
			break;
		case 7: {
			IsTwoPlayerPointerPressed = true;
			TwoPlayerAvatarSelection.getInstance().getTwoplayeravtarSelectioncontainer().pointerPressed(x, y);
		}
			break;

		case 4: {
			IsSelectAvatarPointerPressed = true;
			AvatarSelection.getInstance().getAvtarSelectioncontainer().pointerPressed(x, y);
		}
			break;

		default:
			// Other states go to the match engine, but only once resetGame has created a match.
			if (backGammonEngine != null) {
				BackGammonEngine.getInstance().handlePointerPressed(x, y);
			}
			break;
		}
		}
	}

	/**
	 * Mirrors pointerPressed with the same portrait rotation. Screens that use a pressed flag
	 * receive the release only if they saw the press. The shop, purchase, rewards, localization
	 * and board screens receive every release.
	 */
	@Override
	public void pointerReleased(int x, int y) {

		if (com.garlevel.util.Util.isPortraitMode) {
			int tempX = x;
			x = y;
			y = Constants.SCREEN_HEIGHT - tempX;
		}
		switch (getGamestate()) {

		case 4:
			if (IsSelectAvatarPointerPressed) {
				IsSelectAvatarPointerPressed = false;
				AvatarSelection.getInstance().getAvtarSelectioncontainer().pointerReleased(x, y);
			}
			break;

		case 2:
			BackGammonLocalization.getInstance().pointerReleased(x, y);
			break;
		
		case 17: {
			if (IsSelectModePointerPressed) {
				IsSelectModePointerPressed = false;
				QuickPlayChallenges.getInstance().getquickplaycontainer().pointerReleased(x, y);
			}

		}
			break;
		case 8:
			if (IsMainMenuPointerPressed) {
				IsMainMenuPointerPressed = false;
				MenuScreen.getInstance().getMainmenucontainer().pointerReleased(x, y);
			}

			break;
		case 39:
			ShoppingScreen.getInstance().getShopContainer().pointerReleased(x, y);

			break;
			
		case 40:
			InAppPurchase.getInstance().getXpContainer().pointerReleased(x, y);
			break;
			
		case 0:
			dailyRewardsContainer.pointerReleased(x, y);
			break;

		case 31:

			if (IsPausePointerPressed) {
				IsPausePointerPressed = false;
				InGameMenu.getInstance().getIngamemenucontainer().pointerReleased(x, y);
			}
			break;
		case 10:
			if (IsCarrierMenuPointerPressed) {
				IsCarrierMenuPointerPressed = false;
				CarrierMenu.getInstance().getCarriermenucontainer().pointerReleased(x, y);

			}
			break;
		case 11: {
			if (IsAskConfirmationPointerPressed) {
				IsAskConfirmationPointerPressed = false;
				ConfirmationPopUp.getInstance().getConfirmationPopUpContainer().pointerReleased(x, y);

			}
		}
			break;
		case 32:
			if (IsChallangesPointerPressed) {
				IsChallangesPointerPressed = false;
				PlayerChallenges.getInstance().pointerReleased(x, y);
			}
			break;

		case 9:
			if (IsTournamentPointerPressed) {
				IsTournamentPointerPressed = false;
				TournamentSelection.getInstance().PointerReleased(x, y);
			}
			break;

		case 36:
			if (IsFacebookPointerPressed) {
				IsFacebookPointerPressed = false;
				facebookContainer.pointerReleased(x, y);
			}
			break;

		case 37:

			if (IsExitPopUpPointerPressed) {
				IsExitPopUpPointerPressed = false;

			}
			break;

		case 33: {

			if (IsDecisionPointerPressed) {
				IsDecisionPointerPressed = false;
				DecisionPopUp.getInstance().getDecisionpopupcontainer().pointerReleased(x, y);
				
			}

		}
			break;
		case 12:
			if (IsLearnPointerPressed) {
				IsLearnPointerPressed = false;
				LearnMenu.getInstance().getLearnmenucontainer().pointerReleased(x, y);
			}
			break;

		case 7: {
			if (IsTwoPlayerPointerPressed) {
				IsTwoPlayerPointerPressed = false;
				TwoPlayerAvatarSelection.getInstance().getTwoplayeravtarSelectioncontainer().pointerReleased(x, y);
			}
		}
			break;

		case 38: {
			BoardSelection.getInstance().pointerReleased(x, y);

		}
			break;

		// Inside a match, softkeypressed is reset to -1 and the release goes to the overlay the
		// engine is showing. Engine states 14, 11 and 30 each have their own container; other
		// engine states ignore releases here.
		default: {
			if (backGammonEngine != null) {
				backGammonEngine.softkeypressed = -1;
				switch (backGammonEngine.getEngineState()) {
				case 14:

					LearnPopUp.getInstance().getLearnpopupcontainer().pointerReleased(x, y);

					break;
				case 11:
					ConfirmationPopUp.getInstance().getConfirmationPopUpContainer().pointerReleased(x, y);

					break;
				case 30:
					BackGammonEngine.getInstance().doubleofferContainer.pointerReleased(x, y);

					break;
				}

			}
		}
			break;
		}
	}

	/**
	 * Drags go to the current screen with no pressed-flag check. Inside a match they go to the
	 * engine's overlay container, as in pointerReleased, and state 37 ignores them.
	 */
	@Override
	public void pointerDragged(int x, int y) {
		if (com.garlevel.util.Util.isPortraitMode) {
			int tempX = x;
			x = y;
			y = Constants.SCREEN_HEIGHT - tempX;
		}
		switch (getGamestate()) {

		case 0:
			dailyRewardsContainer.pointerDragged(x, y);
			break;

		case 2:
			BackGammonLocalization.getInstance().pointerDragged(x, y);
			break;

		case 4:
			AvatarSelection.getInstance().getAvtarSelectioncontainer().pointerDragged(x, y);
			break;

		case 17:
			QuickPlayChallenges.getInstance().getquickplaycontainer().pointerDragged(x, y);
			break;
		case 8:
			MenuScreen.getInstance().getMainmenucontainer().pointerDragged(x, y);
			break;
		case 39:
			ShoppingScreen.getInstance().getShopContainer().pointerDragged(x, y);
			break;
			
		case 40:
			InAppPurchase.getInstance().getXpContainer().pointerDragged(x, y);
			break;
		
		case 32:
			PlayerChallenges.getInstance().getChallengescontainer().pointerDragged(x, y);

			break;
		case 10:

			CarrierMenu.getInstance().getCarriermenucontainer().pointerDragged(x, y);

			break;
		case 9:
			TournamentSelection.getInstance().gettournamentselectioncontainer().pointerDragged(x, y);
			break;

		case 31:

			InGameMenu.getInstance().getIngamemenucontainer().pointerDragged(x, y);
			break;

		case 7:

			TwoPlayerAvatarSelection.getInstance().getTwoplayeravtarSelectioncontainer().pointerDragged(x, y);

			break;
		case 38:

			BoardSelection.getInstance().getBoardSelectionContainer().pointerDragged(x, y);

			break;
		case 33:

			DecisionPopUp.getInstance().getDecisionpopupcontainer().pointerDragged(x, y);

			break;
		case 12:

			LearnMenu.getInstance().getLearnmenucontainer().pointerDragged(x, y);

			break;
		case 11:

			ConfirmationPopUp.getInstance().getConfirmationPopUpContainer().pointerDragged(x, y);

			break;
		case 36:
			facebookContainer.pointerDragged(x, y);
			break;
		case 37:
			break;

		default: {
			if (backGammonEngine != null) {

				switch (backGammonEngine.getEngineState()) {
				case 14:

					LearnPopUp.getInstance().getLearnpopupcontainer().pointerDragged(x, y);

					break;
				case 11:
					ConfirmationPopUp.getInstance().getConfirmationPopUpContainer().pointerDragged(x, y);

					break;

				case 30:
					BackGammonEngine.getInstance().doubleofferContainer.pointerDragged(x, y);

					break;
				}

			}
		}
			break;
		}
	}

	/**
	 * Tears down the screen named by prevousGamestate, so it must run after setGamestate has
	 * recorded the outgoing state. Each case clears the shared ResourceManager and cleans up the
	 * container and images. Most cases also drop the screen singleton through its setter; the
	 * in-game menu (31) and decision popup (33) keep their instances. Any other previous state
	 * leaves resources in place.
	 */
	public void Unload() {
		int prevousGamestate = getPrevousGamestate();
		switch (prevousGamestate) {
		case 8:
			ResourceManager.getInstance().clear();
			MenuScreen.getInstance().getMainmenucontainer().cleanup();
			MenuScreen.getInstance().clearImages();
			MenuScreen.setMenuScreen(null);

			break;
		case 17:
			ResourceManager.getInstance().clear();
			QuickPlayChallenges.getInstance().getquickplaycontainer().cleanup();
			QuickPlayChallenges.getInstance().clearImages();
			QuickPlayChallenges.setQuickplayScreen(null);
			break;
		case 7:
			ResourceManager.getInstance().clear();
			TwoPlayerAvatarSelection.getInstance().getTwoplayeravtarSelectioncontainer().cleanup();
			TwoPlayerAvatarSelection.getInstance().clearImages();
			TwoPlayerAvatarSelection.setTwoplayer_avatarScreen(null);
			break;
		case 31:
			ResourceManager.getInstance().clear();
			InGameMenu.getInstance().getIngamemenucontainer().cleanup();
			InGameMenu.getInstance().clearImages();

			break;
		case 10:
			ResourceManager.getInstance().clear();
			CarrierMenu.getInstance().getCarriermenucontainer().cleanup();
			CarrierMenu.getInstance().clearImages();
			CarrierMenu.setCarriermenuScreen(null);

			break;

		case 12:
			ResourceManager.getInstance().clear();
			LearnMenu.getInstance().getLearnmenucontainer().cleanup();
			LearnMenu.getInstance().clearImages();
			LearnMenu.setLearnmenuScreen(null);

			break;
		case 9:
			ResourceManager.getInstance().clear();
			TournamentSelection.getInstance().gettournamentselectioncontainer().cleanup();
			TournamentSelection.getInstance().clearImages();
			TournamentSelection.setTournamentselectionScreen(null);
			break;

		case 33:
			ResourceManager.getInstance().clear();
			DecisionPopUp.getInstance().getDecisionpopupcontainer().cleanup();
			DecisionPopUp.getInstance().clearImages();
			break;
		default:
			break;
		}
	}

	/**
	 * Switches screens. It first records the outgoing state. For most target states it then
	 * unloads the previous screen, clears shared resources, loads the new screen and prepares its
	 * container. The new state is stored only at the end, so getGamestate still returns the old
	 * value while loading runs.
	 */
	public void setGamestate(int gamestate) {

		setPrevousGamestate(getGamestate());
		if (gamestate == 18
				|| gamestate == 38
				|| gamestate == 40
				|| gamestate == 39
				|| gamestate == 5
				|| gamestate == 33) {
			GameActivity.disableAdvertise();

		} else {
			GameActivity.disableAdvertise();

		}
		if (Resources.getResDirectory().equals("lres")
				|| Resources.getResDirectory().equals("mres")) {
			GameActivity.disableAdvertise();

		}
		switch (gamestate) {

		// Opening the main menu also starts background music if sound is not off.
		case 8: {
			Unload();
			ResourceManager.getInstance().clear();
			MenuScreen.getInstance().loadImages();
			MenuScreen.getInstance().loadMenuScreen();
			if (!SoundManager.getInstance().isSoundOff()) {
				SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BGMUSIC);

			}
			Util.prepareDisplay(MenuScreen.getInstance().getMainmenucontainer());

		}
			break;

		case 17:
			Unload();
			ResourceManager.getInstance().clear();
			QuickPlayChallenges.getInstance().loadImages();
			QuickPlayChallenges.getInstance().loadQuickPlayScreen();
			Util.prepareDisplay(QuickPlayChallenges.getInstance().getquickplaycontainer());
			break;
		case 31:
			Unload();
			ResourceManager.getInstance().clear();
			InGameMenu.getInstance().loadInGameMenu();
			Util.reallignContainer(InGameMenu.getInstance().getIngamemenucontainer());
			break;
		case 7:
			// Re-entering two-player avatar selection from itself keeps the loaded screen and only
			// prepares it again. Otherwise Unload would tear this screen down and it would be
			// rebuilt.
			if (getPrevousGamestate() != 7) {
				Unload();
				ResourceManager.getInstance().clear();
				TwoPlayerAvatarSelection.getInstance().loadImages();
				TwoPlayerAvatarSelection.getInstance().loadTwoPlayerAvatarSelection();
			}

			Util.prepareDisplay(TwoPlayerAvatarSelection.getInstance().getTwoplayeravtarSelectioncontainer());
			
			break;

		// The decision popup resets, tears down the previous screen and stops the music if it is
		// on. It then loads and updates once before layout.
		case 33:
			DecisionPopUp.getInstance().reset();
			Unload();
			ResourceManager.getInstance().clear();
			if (!SoundManager.getInstance().isMusicOff()) {
				SoundManager.getInstance().stopSound(SoundManager.SOUND_BAGAMMON_BGMUSIC);
			}
			DecisionPopUp.getInstance().loadImages();
			DecisionPopUp.getInstance().loadPopUp();
			DecisionPopUp.getInstance().update();
			Util.reallignContainer(DecisionPopUp.getInstance().getDecisionpopupcontainer());
			break;
		// Tournament selection loads without calling Unload and also loads the board image if it
		// is not yet loaded.
		case 9:
			TournamentSelection.getInstance().loadImages();
			TournamentSelection.getInstance().loadtournamentselectionScreen();
			TournamentSelection.getInstance().update();
			if(Constants.BG_BOARD_IMAGE.isNull())
				Constants.BG_BOARD_IMAGE.loadImage();
			Util.prepareDisplay(TournamentSelection.getInstance().gettournamentselectioncontainer());
			break;
		case 10: {
			Unload();
			ResourceManager.getInstance().clear();
			CarrierMenu.getInstance().loadImages();
			CarrierMenu.getInstance().loadCarrierMenuScreen();

		}
			break;
		case 39: {
			Unload();
			ResourceManager.getInstance().clear();
			ShoppingScreen.getInstance().loadIamges();
			ShoppingScreen.getInstance().loadShopContainer();
			Util.prepareDisplay(ShoppingScreen.getInstance().getShopContainer());
		}
			break;
			
		// The purchase screen only unloads the previous screen and prepares its own container; no
		// images are loaded here.
		case 40:
			Unload();     
			Util.prepareDisplay(InAppPurchase.getInstance().getXpContainer());
			break;

		case 38:
			Util.prepareDisplay(BoardSelection.getInstance().getBoardSelectionContainer());
			break;

		case 5: {
			Util.prepareDisplay(LoadingScreen.getInstance().getLoadingcontainer());
			break;
		}

		case 4:
			Util.prepareDisplay(AvatarSelection.getInstance().getAvtarSelectioncontainer());
			
			break;

		case 12:
			Unload();
			ResourceManager.getInstance().clear();
			LearnMenu.getInstance().loadImages();
			LearnMenu.getInstance().loadLearnMenuScreen();
			if (!SoundManager.getInstance().isSoundOff()) {
				SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BGMUSIC);

			}
			Util.reallignContainer(LearnMenu.getInstance().getLearnmenucontainer());

			break;
		// The confirmation popup does not unload the previous screen, because paintGame draws that
		// screen behind it.
		case 11:
			ResourceManager.getInstance().clear();
			ConfirmationPopUp.getInstance().loadConfirmationPopUp();
			Util.reallignContainer(ConfirmationPopUp.getInstance().getConfirmationPopUpContainer());
			break;
		case 32:
			Unload();
			ResourceManager.getInstance().clear();
			PlayerChallenges.getInstance().loadImages();
			PlayerChallenges.getInstance().loadPlayerChallenges();
			Util.prepareDisplay(PlayerChallenges.getInstance().getChallengescontainer());
			break;
		default:
			break;
		}

		this.gamestate = gamestate;
	}

	public int getGamestate() {
		return gamestate;
	}
	
	/**
	 * Creates the canvas on first use. The method lock keeps two callers from building two
	 * instances.
	 */
	public static synchronized BackgammonCanvas getInstance(Context context) {
		if (canvas == null) {
			canvas = new BackgammonCanvas(context);
		}
		return canvas;
	}
	/**
	 * Returns the existing canvas and throws if none has been created yet.
	 */
	public static BackgammonCanvas getInstance() {
		if (canvas == null) {
			throw new RuntimeException("BackGammon : getInstance called before init");
		}
		return canvas;
	}

	private void loadFont() {
		try {
	
			localization = BackGammonLocalization.getInstance();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void loadImages() {
		Constants.SPLASH_IMAGE.loadImage();
	}

	/**
	 * Starting values: each side gets a pip count of 167, the standard total for the backgammon
	 * opening position. Both players are marked as owners of the doubling cube, and Score.setPoint
	 * is given 1.
	 */
	private void resetvalues() {
		backGammonEngine.getPlayer1().pipcount = 167;
		backGammonEngine.getPlayer2().pipcount = 167;

		backGammonEngine.getPlayer1().isownerofdoublingcube = true;
		backGammonEngine.getPlayer2().isownerofdoublingcube = true;
		Score.setPoint(1);

	}
	
	/**
	 * Increments likeCount before formatting it, so a count of 2 is stored as the text "3" under
	 * the LIKED record.
	 */
	public void gotoExit() {
		com.garlevel.util.Util.updateRecord(LIKED,Integer.toString(++likeCount).getBytes());
	}
	/**
	 * Stores the incremented count the same way as gotoExit.
	 */
	public void gotoLikeUs() {
		com.garlevel.util.Util.updateRecord(LIKED,Integer.toString(++likeCount).getBytes());
	}
	
	/**
	 * Entry point for view drawing. It takes syncObj so drawing never overlaps updateGame or a
	 * touch press.
	 */
	@Override
	public void paint(Canvas g) {
		synchronized (syncObj) {
			paint(g, paintObject);
		}
	}

	/**
	 * Per-frame update entry. It runs updateGame under the same lock as painting.
	 */
	@Override
	public void update() {
		synchronized (syncObj) {
			updateGame();
		}
	}

	private void loadFacebookContainer() {
	}
}
