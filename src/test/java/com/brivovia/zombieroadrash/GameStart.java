package com.brivovia.zombieroadrash;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Starts the game as a 240x320 phone would and plays a script against it (not a test; run it as
 * {@code mvn test -Dtest=GameStart -Dscript=FILE -Dsurefire.failIfNoSpecifiedTests=false}).
 * One command a line, '#' starts a comment; coordinates are screen pixels:
 * <pre>
 * wait N                   let N frames pass (one frame = Constant.TIME_OUT ms)
 * until STATE [N]          let frames pass until the game state is STATE (at most N, 1000)
 * tap X Y                  touch down and up
 * drag X1 Y1 X2 Y2 [N]     touch down, move over N frames (5), up; same points = hold
 * tilt X                   the accelerometer's x in m/s^2 (&gt; 0.7 tilts left, &lt; -0.7 right)
 * back                     the back key
 * dialog positive|negative|neutral   press that button of the dialog on screen
 * shot FILE.png            save the screen
 * </pre>
 * It prints each change of game state and each dialog shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w240dp-h320dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameStart {

	private GameHost host;
	private int lastState = -1;
	private AlertDialog shownDialog;

	@Test
	public void play() throws Exception {
		host = new GameHost().start();
		report();
		for (String line : Files.readAllLines(Paths.get(System.getProperty("script", "src/test/resources/start.txt")))) {
			String[] word = line.trim().split("\\s+");
			if (word[0].isEmpty() || word[0].startsWith("#")) {
				continue;
			}
			System.out.println("> " + line.trim());
			run(word);
			report();
			if (host.activity.isFinishing()) {
				System.out.println("frame " + host.frame + ": the app has ended");
				return;
			}
		}
	}

	private void run(String[] word) throws Exception {
		switch (word[0]) {
		case "wait":
			for (int i = Integer.parseInt(word[1]); i > 0; i--) {
				host.frames(1);
				report();
			}
			break;
		case "until":
			int state = Integer.parseInt(word[1]);
			int limit = word.length > 2 ? Integer.parseInt(word[2]) : 1000;
			for (int i = 0; i < limit && GameHost.state() != state; i++) {
				host.frames(1);
				report();
			}
			if (GameHost.state() != state) {
				System.out.println("frame " + host.frame + ": state " + state + " not reached");
			}
			break;
		case "tap":
			host.tap(number(word[1]), number(word[2]));
			break;
		case "drag":
			host.drag(number(word[1]), number(word[2]), number(word[3]), number(word[4]),
					word.length > 5 ? Integer.parseInt(word[5]) : 5);
			break;
		case "tilt":
			host.tilt(number(word[1]));
			break;
		case "back":
			host.back();
			break;
		case "dialog":
			host.press(word[1].equals("positive") ? DialogInterface.BUTTON_POSITIVE
					: word[1].equals("negative") ? DialogInterface.BUTTON_NEGATIVE : DialogInterface.BUTTON_NEUTRAL);
			break;
		case "shot":
			File file = new File(word[1]).getAbsoluteFile();
			host.shot(file);
			System.out.println("frame " + host.frame + ": saved " + file);
			break;
		default:
			throw new IllegalArgumentException("unknown command: " + word[0]);
		}
	}

	private static float number(String text) {
		return Float.parseFloat(text);
	}

	private void report() {
		int state = GameHost.state();
		if (state != lastState) {
			System.out.println("frame " + host.frame + ": state " + state);
			lastState = state;
		}
		AlertDialog dialog = GameHost.dialog();
		if (dialog != shownDialog && dialog != null) {
			ShadowAlertDialog shown = shadowOf(dialog);
			System.out.println("frame " + host.frame + ": dialog \"" + shown.getTitle() + "\": " + shown.getMessage());
		}
		shownDialog = dialog;
	}
}
