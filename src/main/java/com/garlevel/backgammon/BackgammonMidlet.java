/*
 * Main game activity: it keeps a static self-reference, maps back presses to game-state changes,
 * handles purchase results, saves progress and grants rewarded-video chips. Purchases and rewards
 * both go through currencyReceived, which adds to Constants.PLAYER1_MONEY and then calls saveRMS,
 * so each chip change is written at once. loadRMS and saveRMS read and write one ordered sequence
 * of serialized values in a single record, while the player name and selection flag live in
 * GlobalStorage. giveReward keeps a four-hour reward window in GlobalStorage and posts a result
 * dialog through the inherited handler.
 */
package com.garlevel.backgammon;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.os.Bundle;
import android.util.Log;

import com.garlevel.backgammon.screen.BoardSelection;
import com.garlevel.backgammon.screen.MenuScreen;
import com.garlevel.billing.AppOnBillingActivity;
import com.garlevel.localization.GameTextIds;
import com.garlevel.miniframework.Util;
import com.garlevel.util.GameActivity;
import com.garlevel.util.GlobalStorage;
import com.garlevel.util.Serilize;
import com.garlevel.util.SoundManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class BackgammonMidlet extends GameActivity {
	public boolean addon = false;
	/**
	 * Set on the first giveReward call so that the reward-window check runs only once per
	 * instance.
	 */
	boolean timeInit = false;
	/**
	 * Tells whether this instance is inside a fresh reward window; it stays true until the first
	 * check decides otherwise.
	 */
	boolean dayStartedAgain = true;
	/**
	 * In-memory video count for the current window, which picks the reward tier.
	 */
	int rewardVideoCOunter = 1;
	/**
	 * Amount of the last reward; the posted dialog reads this field when it runs.
	 */
	int currency = 0;

	public BackgammonMidlet() {
		// getInstance returns null until this constructor has run, and the static helpers below
		// need it to be set.
		backgammonMidlet = this;
	}

	public void destroyApp(boolean unconditional) {
		notifyDestroyed();
	}

	public static final int STATUS_NO_EXIT_DIALOG = 4;

	private static BackgammonMidlet backgammonMidlet;

	public static BackgammonMidlet getInstance() {
		return backgammonMidlet;
	}

	@Override
	public void currencyReceived(int currency) {
		// No upper bound is checked; saving right after keeps the stored record in step with the
		// balance.
		Constants.PLAYER1_MONEY = Constants.PLAYER1_MONEY + currency;
		saveRMS();
	}

	@Override
	public void onBackPressed() {
		if (!SoundManager.getInstance().isSoundOff()) {
			SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
		}

		// Back moves to a parent state for each listed state and does nothing for others; from
		// state 8 it opens the exit confirmation instead of leaving. For example, starting at 32,
		// back goes to 9, then 10, then 8.
		if (BackgammonCanvas.getInstance().getGamestate() == 8) {
			MenuScreen.getInstance().exitConfirmAlert.show();
		} else if (BackgammonCanvas.getInstance().getGamestate() == 17) {
			BackgammonCanvas.getInstance().setGamestate(8);
		} else if (BackgammonCanvas.getInstance().getGamestate() == 9) {
			BackgammonCanvas.getInstance().setGamestate(10);
		} else if (BackgammonCanvas.getInstance().getGamestate() == 12) {
			BackgammonCanvas.getInstance().setGamestate(8);
		} else if (BackgammonCanvas.getInstance().getGamestate() == 10) {
			BackgammonCanvas.getInstance().setGamestate(8);
		} else if (BackgammonCanvas.getInstance().getGamestate() == 7) {
			BackgammonCanvas.getInstance().setGamestate(8);
		} else if (BackgammonCanvas.getInstance().getGamestate() == 32) {
			BackgammonCanvas.getInstance().setGamestate(9);
		} else if (BackgammonCanvas.getInstance().getGamestate() == 31) {
			BackgammonCanvas.getInstance().setGamestate(18);
		} else if (BackgammonCanvas.getInstance().getGamestate() == 18) {
			// In state 18, an open rules or basics page is closed by clearing both flags and both
			// case counters, then going to 12; with neither open, back goes to 31.
			if (Constants.IS_RULES_SElECTED || Constants.IS_BASICS_SElECTED) {
				Constants.BASIC_CASES = 0;
				Constants.RULE_CASES = 0;
				Constants.IS_RULES_SElECTED = false;
				Constants.IS_BASICS_SElECTED = false;
				BackgammonCanvas.getInstance().setGamestate(12);
			} else {
				BackgammonCanvas.getInstance().setGamestate(31);
			}
		} else if (BackgammonCanvas.getInstance().getGamestate() == 38) {
			// In state 38 the target depends on the game-mode flags and on whether the
			// board-selection text equals the localized Select Board string. Single player goes to
			// 32 or 17, and two player with matching text goes to 7; any other mix leaves the
			// state unchanged.
			if (GameType.SINGLE_PLAYER
					&& !GameType.TWO_PLAYER
					&& !Constants.TEXT_FOR_BOARD_SELECTION
							.equals(BackgammonCanvas
									.getLocalizationvector(GameTextIds.TEXT_ID_Select_Board))) {
				BackgammonCanvas.getInstance().setGamestate(32);
			} else if (GameType.SINGLE_PLAYER
					&& !GameType.TWO_PLAYER
					&& Constants.TEXT_FOR_BOARD_SELECTION
							.equals(BackgammonCanvas
									.getLocalizationvector(GameTextIds.TEXT_ID_Select_Board))) {
				BackgammonCanvas.getInstance().setGamestate(17);
			} else if (!GameType.SINGLE_PLAYER
					&& GameType.TWO_PLAYER
					&& Constants.TEXT_FOR_BOARD_SELECTION
							.equals(BackgammonCanvas
									.getLocalizationvector(GameTextIds.TEXT_ID_Select_Board))) {
				BackgammonCanvas.getInstance().setGamestate(7);
			}
		} else if (BackgammonCanvas.getInstance().getGamestate() == 39) {
			// State 39 returns to the state it was entered from. From 38 the board container is
			// realigned first. Previous states other than 38, 8, 32 or 40 leave it unchanged.
			if (BackgammonCanvas.getInstance().getPrevousGamestate() == 38) {
				Util.reallignContainer(BoardSelection.getInstance()
						.getBoardSelectionContainer()); // to align the board
														// select container for
														// better index updating
														// and resume it
				BackgammonCanvas.getInstance().setGamestate(38);
			} else if (BackgammonCanvas.getInstance().getPrevousGamestate() == 8) {
				BackgammonCanvas.getInstance().setGamestate(8);
			} else if (BackgammonCanvas.getInstance().getPrevousGamestate() == 32) {
				BackgammonCanvas.getInstance().setGamestate(32);
			} else if (BackgammonCanvas.getInstance().getPrevousGamestate() == 40) {
				// Entered from 40, which itself goes back to 39, so the saved BACKUP_PREVOUS_STATE
				// is used as the target instead.
				if (Constants.BACKUP_PREVOUS_STATE == 38) {
					Util.reallignContainer(BoardSelection.getInstance()
							.getBoardSelectionContainer()); // to align the board
															// select container
															// for better index
															// updating and
															// resume it
				}
				BackgammonCanvas.getInstance().setGamestate(
						Constants.BACKUP_PREVOUS_STATE);
			}

		} else if (BackgammonCanvas.getInstance().getGamestate() == 40) {
			BackgammonCanvas.getInstance().setGamestate(39);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		  super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public Dialog onCreateDialog(int id) {
		return super.onCreateDialog(id);
	}

	public static final boolean checkInternetConnection() {
		// Needs getInstance to be non-null. A network counts as online while it is still
		// connecting, not only once connected.
		ConnectivityManager cnxMgr = (ConnectivityManager) BackgammonMidlet
				.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo[] netInfo = new NetworkInfo[2];
		netInfo[0] = cnxMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		netInfo[1] = cnxMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// a device may lack one of the network types
		State mobile = netInfo[0] != null ? netInfo[0].getState() : null;
		State wifi = netInfo[1] != null ? netInfo[1].getState() : null;

		if (mobile == State.CONNECTED || mobile == State.CONNECTING
				|| wifi == State.CONNECTED || wifi == State.CONNECTING)
			return true;

		return false;
	}

	@Override
	public void itemPurchaseSuccess(String productId) {
		Log.v("Billing", "itemPurchaseSuccess :" + productId);
		// The index checks pair with the catalog order in initCatalog. Index 0 uses its own if, so
		// afterwards it also runs through the chip chain without matching. An unknown id changes
		// nothing.
		if (getSKUIndex(productId) == 0) {
			premiumVesion = true;
			// When GlobalStorage has no instance, only the in-memory premium flag is set.
			if (GlobalStorage.getInstance() != null)
				GlobalStorage.getInstance().addValue("premium", "true");
			// Each recognized purchase moves to state 39 after applying its effect.
			BackgammonCanvas.getInstance().setGamestate(39);
			showToast("Thanks for removing ads.");
		}
		if (getSKUIndex(productId) == 1) {
			// Index 1 credits 2000 chips, and currencyReceived saves the new balance at once.
			currencyReceived(AddConstance.SHOP_PKG_2000_XP);
			showToast("Thanks for purchasing Chips");

			BackgammonCanvas.getInstance().setGamestate(39);
		} else if (getSKUIndex(productId) == 2) {
			currencyReceived(AddConstance.SHOP_PKG_7000_XP);
			showToast("Thanks for purchasing Chips");

			BackgammonCanvas.getInstance().setGamestate(39);
		} else if (getSKUIndex(productId) == 3) {
			currencyReceived(AddConstance.SHOP_PKG_15000_XP);
			showToast("Thanks for purchasing chips");

			BackgammonCanvas.getInstance().setGamestate(39);
		}

	}

	@Override
	public void itemPurchaseFailed() {
		Log.v("Billing", "itemPurchaseFailed");
	}

	@Override
	public AppOnBillingActivity.CatalogEntry[] initCatalog() {
		// Order matters: itemPurchaseSuccess treats index 0 as ad removal and indices 1 to 3 as
		// the packs, crediting the amounts their titles name.
		return new AppOnBillingActivity.CatalogEntry[] {

				new AppOnBillingActivity.CatalogEntry("com.garlevel.backgammon.goadfree", "Go Ad Free",
						AppOnBillingActivity.Managed.MANAGED),
				new AppOnBillingActivity.CatalogEntry("com.garlevel.backgammon.pack1",
						"Get 2000 Chips", AppOnBillingActivity.Managed.UNMANAGED),
				new AppOnBillingActivity.CatalogEntry("com.garlevel.backgammon.pack2",
						"Get 7000 Chips", AppOnBillingActivity.Managed.UNMANAGED),
				new AppOnBillingActivity.CatalogEntry("com.garlevel.backgammon.pack3",
						"Get 15000 Chips", AppOnBillingActivity.Managed.UNMANAGED)

		};
	}

	public void pauseApp() {
		
	}

	public void startApp() {
		
	}

	@Override
	public void adAvailable() {
		
	}

	public void loadRMS() {
		try {
			// A null result means no saved record, so all Constants keep their current values and
			// only the GlobalStorage reads below run.
			byte[] data = com.garlevel.util.Util.getRmsData("backgammonRms");
			System.out.println("data is =====" + data);
			if (data != null) {
				ByteArrayInputStream bis = new ByteArrayInputStream(data);

				// Values must be read in exactly the order saveRMS writes them; adding or moving a
				// field in only one of the two methods would put values into the wrong Constants.
				Constants.IS_LOCKED_TOURNAMENT = (boolean[]) Serilize
						.deserialize(bis, null);

				Constants.IS_LOCKED_MONTECARLO_CHALLENGES = (boolean[]) Serilize
						.deserialize(bis, null);
				Constants.IS_LOCKED_BAHAMAS_CHALLENGES = (boolean[]) Serilize
						.deserialize(bis, null);
				Constants.IS_LOCKED_LASVEGAS_CHALLENGES = (boolean[]) Serilize
						.deserialize(bis, null);
				Constants.IS_DEFEATED_MONTECARLO_CHALLENGES = (boolean[]) Serilize
						.deserialize(bis, null);
				Constants.IS_DEFEATED_BAHAMAS_CHALLENGES = (boolean[]) Serilize
						.deserialize(bis, null);
				Constants.IS_DEFEATED_LASVEGAS_CHALLENGES = (boolean[]) Serilize
						.deserialize(bis, null);

				Constants.MONTECARLO_score = (int[]) Serilize.deserialize(bis,
						null);
				Constants.BAHAMAS_score = (int[]) Serilize
						.deserialize(bis, null);
				Constants.LASVEGAS_score = (int[]) Serilize
						.deserialize(bis, null);
				Constants.MONTECARLO_COMPUTERscore = (int[]) Serilize
						.deserialize(bis, null);
				Constants.BAHAMAS_COMPUTERscore = (int[]) Serilize
						.deserialize(bis, null);
				Constants.LASVEGAS_COMPUTERscore = (int[]) Serilize
						.deserialize(bis, null);
				Constants.MONTECARLO_ROUNDCOUNT = (int[]) Serilize
						.deserialize(bis, null);
				Constants.BAHAMAS_ROUNDCOUNT = (int[]) Serilize
						.deserialize(bis, null);
				Constants.LASVEGAS_ROUNDCOUNT = (int[]) Serilize
						.deserialize(bis, null);

				// Boxed Integers are unboxed into int fields; a null here throws, so fields read
				// earlier stay loaded and later ones keep their old values.
				Constants.CURRENT_TOURNAMENT_BOARD_IMAGE_INDEX = (Integer) Serilize
						.deserialize(bis, null);
				Constants.CURRENT_LASVEGAS_PlAYER_IMAGE_INDEX = (Integer) Serilize
						.deserialize(bis, null);
				Constants.CURRENT_MONTECARLO_PlAYER_IMAGE_INDEX = (Integer) Serilize
						.deserialize(bis, null);
				Constants.CURRENT_BAHAMAS_PlAYER_IMAGE_INDEX = (Integer) Serilize
						.deserialize(bis, null);
				Constants.PLAYER1_MONEY = (Integer) Serilize.deserialize(bis,
						null);

				System.out
						.println("Constants.CURRENT_TOURNAMENT_BOARD_IMAGE_INDEX===="
								+ Constants.CURRENT_TOURNAMENT_BOARD_IMAGE_INDEX);
				bis.close();
			}

			// These run even without a record; if GlobalStorage.getInstance() is null the call
			// throws and the catch below absorbs it.
			if (GlobalStorage.getInstance().getValue(
					"PLAYER1_NAME") != null)
				Constants.PLAYER1_NAME = ((String) GlobalStorage.getInstance()
						.getValue("PLAYER1_NAME")).toString();
			if (GlobalStorage.getInstance().getValue(
					"IS_PLAYER1_Selected") != null)
				Constants.IsPlayer1Selected = ((boolean) ((Boolean) GlobalStorage
						.getInstance().getValue(
								"IS_PLAYER1_Selected")));
			// Only whether the key exists matters; its value is never read.
			if (GlobalStorage.getInstance().getValue(
					"IsFbShared") != null)
				Constants.IsFaceBookShareCompleted = true;

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void saveRMS() {
		// Builds the whole record in memory and then replaces it with one updateRecord call.
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();

			Serilize.serialize(Constants.IS_LOCKED_TOURNAMENT, bos);
			Serilize
					.serialize(Constants.IS_LOCKED_MONTECARLO_CHALLENGES, bos);
			Serilize.serialize(Constants.IS_LOCKED_BAHAMAS_CHALLENGES, bos);
			Serilize.serialize(Constants.IS_LOCKED_LASVEGAS_CHALLENGES, bos);
			Serilize.serialize(Constants.IS_DEFEATED_MONTECARLO_CHALLENGES,
					bos);
			Serilize.serialize(Constants.IS_DEFEATED_BAHAMAS_CHALLENGES, bos);
			Serilize.serialize(Constants.IS_DEFEATED_LASVEGAS_CHALLENGES, bos);

			Serilize.serialize(Constants.MONTECARLO_score, bos);
			Serilize.serialize(Constants.BAHAMAS_score, bos);
			Serilize.serialize(Constants.LASVEGAS_score, bos);

			Serilize.serialize(Constants.MONTECARLO_COMPUTERscore, bos);
			Serilize.serialize(Constants.BAHAMAS_COMPUTERscore, bos);
			Serilize.serialize(Constants.LASVEGAS_COMPUTERscore, bos);
			Serilize.serialize(Constants.MONTECARLO_ROUNDCOUNT, bos);
			Serilize.serialize(Constants.BAHAMAS_ROUNDCOUNT, bos);
			Serilize.serialize(Constants.LASVEGAS_ROUNDCOUNT, bos);

			// Ints are boxed as Integer so that the (Integer) casts in loadRMS match what was
			// written.
			Serilize.serialize(
					new Integer(Constants.CURRENT_TOURNAMENT_BOARD_IMAGE_INDEX),
					bos);
			Serilize
					.serialize(new Integer(
							Constants.CURRENT_LASVEGAS_PlAYER_IMAGE_INDEX), bos);
			Serilize.serialize(new Integer(
					Constants.CURRENT_MONTECARLO_PlAYER_IMAGE_INDEX), bos);
			Serilize.serialize(new Integer(
					Constants.CURRENT_BAHAMAS_PlAYER_IMAGE_INDEX), bos);
			Serilize.serialize(new Integer(Constants.PLAYER1_MONEY), bos);
			// The previous name is stored under PLAYER1_NAME, which loadRMS reads back into
			// Constants.PLAYER1_NAME; a null previous name leaves the stored value as it was.
			if (Constants.PREVOUS_PLAYER1_NAME != null)
				GlobalStorage.getInstance().addValue(
						"PLAYER1_NAME", Constants.PREVOUS_PLAYER1_NAME);
			GlobalStorage.getInstance().addValue(
					"IS_PLAYER1_Selected",
					Constants.IsPlayer1Selected);
			// The buffer is flushed before toByteArray so that all serialized bytes reach the
			// record.
			bos.flush();
			com.garlevel.util.Util.updateRecord("backgammonRms", bos.toByteArray());
			bos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void showReward(int count) {
		BackgammonCanvas.rewardDay=count;
	}

	@Override
	public void rewardCoins() {
		giveReward();

	}

	/**
	 * Grants chips per rewarded video by tier: the first video in a window gives 50, the second
	 * 20, and later ones 10. The window state is checked once per instance, so dayStartedAgain
	 * keeps its first result for the life of this object.
	 */
	private void giveReward() {
		if (!timeInit) {
			Object lastRewardTime = null;
			if (GlobalStorage.getInstance().getValue(
					"lastrewardtime") != null) {
				lastRewardTime = GlobalStorage.getInstance().getValue(
						"lastrewardtime");
			}
			if (lastRewardTime != null) {
				long timer = (Long) lastRewardTime;
				// a new reward cycle starts every 4 hours
				if (System.currentTimeMillis() - timer > 1000 * 60 * 60 * 4) {
					dayStartedAgain = true;
					// Opening a new window resets the stored count to 1 and restarts the four-hour
					// clock from now.
					GlobalStorage.getInstance().addValue("rewardVideoCounter", 1);
					GlobalStorage.getInstance().addValue(
							"lastrewardtime",
							System.currentTimeMillis());
				} else {
					dayStartedAgain = false;
				}
				timeInit = true;
			} else {
				// With no stored time, as on a first run, a window opens now.
				dayStartedAgain = true;
				timeInit = true;
				GlobalStorage.getInstance().addValue("lastrewardtime",
						System.currentTimeMillis());
			}
		}
		// Inside a fresh window the counter is reloaded from storage on each call; a missing value
		// or one of 1 or less becomes 1.
		if (dayStartedAgain) {
			Object rewardVidAdCounter = null;
			if (GlobalStorage.getInstance().getValue("rewardVideoCounter") != null) {
				rewardVidAdCounter = GlobalStorage.getInstance().getValue(
						"rewardVideoCounter");
			}
			int rewVidACounter = 0;
			if (rewardVidAdCounter != null) {
				rewVidACounter = (Integer) rewardVidAdCounter;
			}
			System.out.println("rewardVideoCounter========= " + rewVidACounter);
			if (rewVidACounter > 1) {
				rewardVideoCOunter = rewVidACounter;
			} else {
				GlobalStorage.getInstance().addValue(
						"rewardVideoCounter", 1);
				rewardVideoCOunter = 1;
			}
		}
		// Trace in a fresh window: a count of 1 gives 50 and stores 2; the next call reloads 2,
		// gives 20 and stores 3; later calls reload 3 and give 10. Outside a fresh window every
		// video gives 10.
		if (rewardVideoCOunter == 1 && dayStartedAgain) {
			
			currency = 50;
			rewardVideoCOunter++;
			GlobalStorage.getInstance().addValue("rewardVideoCounter",
					rewardVideoCOunter);
		} else if (rewardVideoCOunter == 2 && dayStartedAgain) {
			currency = 20;
			rewardVideoCOunter++;
			GlobalStorage.getInstance().addValue("rewardVideoCounter",
					rewardVideoCOunter);
		} else {
			currency = 10;
			// This increment is not stored, so the saved count stays at its last tiered value.
			rewardVideoCOunter++;
		}
		// Chips are credited and saved before the dialog is shown.
		currencyReceived(currency);
		System.out.println("Currency recived===================" + currency);
		handler.post(new Runnable() {

			@Override
			public void run() {
				// Built inside the posted Runnable on the handler's thread, with GameActivity's
				// instance as the dialog's context.
				final Dialog dialog = new AlertDialog.Builder(
						GameActivity.getInstance())
						.setTitle("Congratulations!")
						.setMessage("You got " + currency + " Chips.")
						.setNegativeButton("Ok",
								new DialogInterface.OnClickListener() {
									// The empty listener is enough, because an AlertDialog button
									// click dismisses the dialog.
									public void onClick(DialogInterface dialog,
											int which) {

									}
								}).create();
				dialog.show();
			}
		});
	}

	@Override
	public void nothingRetured() {
		
	}

}
