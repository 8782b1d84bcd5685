package com.garlevel.backgammon;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start command (README): the game on a Device, played from standard input, a command a line:
 * tap X Y, drag X1 Y1 X2 Y2, back, wait N (frames), shot FILE (PNG of the screen), quit.
 * The game's saved data stays in the folder named by -Dplay.storage (default target/device).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class Play {

	public static void main(String[] args) {
		// runClasses runs the play test below, and the process exits 0 only if it passed.
		System.exit(JUnitCore.runClasses(Play.class).wasSuccessful() ? 0 : 1);
	}

	@Test
	public void play() throws Exception {
		Device device = new Device(new File(System.getProperty("play.storage", "target/device")));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		System.out.println("ready: tap X Y | drag X1 Y1 X2 Y2 | back | wait N | shot FILE | quit");
		// Reading stops at the end of input or once the activity is finishing, whichever comes
		// first.
		for (String line; (line = in.readLine()) != null && !device.activity.isFinishing();) {
			// A blank line splits to one empty word and falls to the default case.
			String[] w = line.trim().split("\\s+");
			try {
				switch (w[0]) {
				case "tap":
					device.tap(Integer.parseInt(w[1]), Integer.parseInt(w[2]));
					break;
				case "drag":
					device.drag(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4]));
					break;
				case "back":
					device.back();
					break;
				case "wait":
					device.frames(Integer.parseInt(w[1]));
					break;
				case "shot":
					device.shot(new File(w[1]));
					break;
				case "quit":
					device.save();
					return;
				default:
					System.out.println("? " + line);
					continue;
				}
			} catch (RuntimeException e) {
				// A missing argument or a word that is not a number lands here; the line is
				// reported and nothing is saved.
				System.out.println("? " + line + ": " + e);
				continue;
			}
			// Each command that ran is saved at once, so the storage folder follows the game.
			device.save();
			System.out.println("state " + BackgammonCanvas.getInstance().getGamestate()
					+ (device.dialog() != null ? ", dialog shown" : "") + (device.activity.isFinishing() ? ", game ended" : ""));
		}
		// The end of input saves too, as quit does.
		device.save();
	}
}
