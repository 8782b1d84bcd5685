package com.garlevel.backgammon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.garlevel.backgammon.screen.ArrowSelection;
import com.garlevel.backgammon.screen.CoinSelection;
import com.garlevel.stubs.NtpResponder;
import com.garlevel.util.DrawView;
import com.garlevel.util.GameActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.Vector;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The device that the game runs on here, for the start command and the tests (Robolectric is the host): it
 * starts BackgammonMidlet through its real lifecycle with the time server pointed at a local NTP stand-in, runs
 * its loop frame by frame, hands it touches, the back key and the screen, and keeps its storage in a folder.
 * A dialog that the game shows (the exit dialog, ...) lies over the game: touches that begin while it is shown go to it.
 */
public class Device {

	public static final int WIDTH = 800, HEIGHT = 480;
	public final ActivityController<BackgammonMidlet> controller;
	public final BackgammonMidlet activity;
	private final File storage;
	private View touched;

	/** Starts the game; storage, if not null, is the folder that keeps the game's saved data between runs. */
	public Device(File storage) throws Exception {
		this.storage = storage;
		NtpResponder timeServer = new NtpResponder(0);
		timeServer.start();
		// Set before the activity is set up, so the game's time queries reach this local
		// responder.
		System.setProperty("backgammon.timeserver", "127.0.0.1");
		System.setProperty("backgammon.timeserver.port", "" + timeServer.getPort());
		controller = Robolectric.buildActivity(BackgammonMidlet.class);
		// Saved prefs are copied in before setup(), so the game reads them at its first start;
		// without REPLACE_EXISTING the copy throws if the file already exists.
		if (storage != null && prefs(storage).exists()) {
			// Files.copy does not create the shared_prefs folder, so it is made first.
			prefs(controller.get().getDataDir()).getParentFile().mkdirs();
			Files.copy(prefs(storage).toPath(), prefs(controller.get().getDataDir()).toPath());
		}
		activity = controller.setup().get();
	}

	private static File prefs(File dir) {
		// The SharedPreferences file named GlobalStorage, under the given data directory.
		return new File(dir, "shared_prefs/GlobalStorage.xml");
	}

	/** Keeps the game's saved data in the storage folder. */
	public void save() throws Exception {
		// Nothing is copied when no storage folder was given or the game has written no prefs yet.
		if (storage != null && prefs(activity.getDataDir()).exists()) {
			prefs(storage).getParentFile().mkdirs();
			Files.copy(prefs(activity.getDataDir()).toPath(), prefs(storage).toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
	}

	/** Lets the game run n frames of BackgammonCanvas.waittime. */
	public void frames(int n) {
		for (int i = 0; i < n; i++) {
			// Advancing the main looper by one period runs the frame DrawView posted for it.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BackgammonCanvas.waittime));
		}
	}

	/** Runs frames until the game is in the given state, at most max frames; returns whether it got there. */
	public boolean until(int gamestate, int max) {
		// The state is checked before each frame, so a game already in that state costs no frame.
		for (int i = 0; i < max && BackgammonCanvas.getInstance().getGamestate() != gamestate; i++) {
			frames(1);
		}
		return BackgammonCanvas.getInstance().getGamestate() == gamestate;
	}

	public void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		// Each touch runs a frame, so a tap takes two.
		touch(MotionEvent.ACTION_UP, x, y);
	}

	public void drag(int x1, int y1, int x2, int y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		for (int i = 1; i <= 4; i++) {
			// Four moves at quarter steps; from 0 to 100 they are 25, 50, 75, 100, with integer
			// division rounding toward zero.
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 4, y1 + (y2 - y1) * i / 4);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
	}

	/** A touch stream (press, moves, release) stays with the view that got its press, as on a device. */
	private void touch(int action, int x, int y) {
		if (action == MotionEvent.ACTION_DOWN) {
			// The target is chosen only at the press; moves and the release follow it even if a
			// dialog opens or closes meanwhile.
			touched = dialog() != null ? dialog().getWindow().getDecorView() : GameActivity.getInstance().getCanvas();
		}
		int[] at = at(touched);
		long now = SystemClock.uptimeMillis();
		// Coordinates are made relative to the target, so a dialog gets them shifted by its
		// centred offset.
		touched.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x - at[0], y - at[1], 0));
		frames(1);
	}

	/** Where a view lies on the screen: the game at the top left, a dialog in the middle. */
	private static int[] at(View view) {
		// A dialog is taken to be centred in 800 x 480; a 400 x 200 dialog lies at (200, 140).
		return view instanceof DrawView ? new int[2]
				: new int[] { (WIDTH - view.getWidth()) / 2, (HEIGHT - view.getHeight()) / 2 };
	}

	/**
	 * One step of the players at the screen (not the computer): a roll by a tap on the dice, then a tap on the first
	 * checker that can move and one on its first destination; a double the computer offers is accepted.
	 */
	public void step() {
		BackGammonEngine engine = BackGammonEngine.getInstance();
		int state = engine.getEngineState();
		Vector moves = BackGammonEngine.validMovesvector;
		// State 30: the tap that accepts the computer's double, as the doc above says.
		if (state == 30) {
			tap(331, 305);
		} else if (Constants.CUURRENT_PLAYER.isComputer || dialog() != null) {
			frames(1);
		} else if (state == 21 && !engine.die1.isRolled) {
			tap(Constants.DICE_BOARD_X, Constants.DICE_BOARD_Y);
		} else if (state == 22 || (state == 20 || state == 24 || state == 27) && Constants.IS_COIN_SElECTED) {
			int from = ((ArrowSelection) moves.elementAt(Constants.CURRENT_TRIANGLE_SELECTED)).getTriangle_id();
			// The first option that is not the selected checker's own point is tapped; with none,
			// a frame passes.
			for (Object option : BackGammonEngine.validoptionvector) {
				if (((CoinSelection) option).getTriangle_id() != from) {
					tapPoint(((CoinSelection) option).getTriangle_id());
					return;
				}
			}
			frames(1);
		} else if ((state == 20 || state == 24 || state == 27) && !moves.isEmpty()) {
			tapPoint(((ArrowSelection) moves.elementAt(0)).getTriangle_id());
		} else {
			frames(1);
		}
	}

	/** Taps the middle of a point of the board (-1 and 24: red's tray, 25: yellow's). */
	public void tapPoint(int point) {
		int[] r = new int[4];
		// The middle of the point's rect, as used here: left plus half the width and top plus half
		// the height, offset by the board's position.
		Constants.BACK_BOARD_gTantra.getCollisionRect(0, r, point < 0 ? 24 : point);
		tap(Constants.BOARD_X_POSITION + r[0] + r[2] / 2, Constants.BOARD_Y_POSITION + r[1] + r[3] / 2);
	}

	public void back() {
		if (dialog() != null) {
			// A dialog takes the back key, as on a device; cancel rather than dismiss, so its
			// cancel handling runs.
			dialog().cancel();
		} else {
			activity.onBackPressed();
		}
		frames(1);
	}

	/** The dialog the game shows over the screen, or null. */
	public Dialog dialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		// The latest dialog counts only while it is showing, so one closed earlier takes no
		// touches.
		return d != null && d.isShowing() ? d : null;
	}

	/** The screen as the player sees it: the game and, over it, the dialog it shows. */
	public Bitmap screen() {
		Bitmap b = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		// Drawing the view does not include dialog windows, so the dialog is drawn over it
		// separately.
		GameActivity.getInstance().getCanvas().draw(c);
		if (dialog() != null) {
			View decor = dialog().getWindow().getDecorView();
			int[] at = at(decor);
			c.translate(at[0], at[1]);
			decor.draw(c);
		}
		return b;
	}

	public void shot(File file) throws Exception {
		FileOutputStream out = new FileOutputStream(file);
		// PNG is lossless, so the quality value 100 is ignored.
		screen().compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
