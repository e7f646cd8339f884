package com.brivovia.zombieroadrash;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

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

	private Activity activity;
	private SensorManager sensors;
	private Sensor accelerometer;
	private int frame;
	private int lastState = -1;
	private Dialog shownDialog;

	@Test
	public void play() throws Exception {
		String script = System.getProperty("script", "src/test/resources/start.txt");
		// the device's media player: every sound opens and is ready at once
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ActivityController<ZombieRoadrashMidlet> controller = Robolectric.buildActivity(ZombieRoadrashMidlet.class);
		activity = controller.get();
		sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		controller.setup();
		report();
		for (String line : Files.readAllLines(Paths.get(script))) {
			String[] word = line.trim().split("\\s+");
			if (word[0].isEmpty() || word[0].startsWith("#")) {
				continue;
			}
			System.out.println("> " + line.trim());
			run(word);
			if (activity.isFinishing()) {
				System.out.println("frame " + frame + ": the app has ended");
				return;
			}
		}
	}

	private void run(String[] word) throws Exception {
		switch (word[0]) {
		case "wait":
			for (int i = Integer.parseInt(word[1]); i > 0; i--) {
				frame();
			}
			break;
		case "until":
			int state = Integer.parseInt(word[1]);
			int limit = word.length > 2 ? Integer.parseInt(word[2]) : 1000;
			for (int i = 0; i < limit && ZombieRoadrashCanvas.getInstance().getGameState() != state; i++) {
				frame();
			}
			if (ZombieRoadrashCanvas.getInstance().getGameState() != state) {
				System.out.println("frame " + frame + ": state " + state + " not reached");
			}
			break;
		case "tap":
			touch(MotionEvent.ACTION_DOWN, number(word[1]), number(word[2]));
			touch(MotionEvent.ACTION_UP, number(word[1]), number(word[2]));
			break;
		case "drag":
			float x1 = number(word[1]), y1 = number(word[2]), x2 = number(word[3]), y2 = number(word[4]);
			int steps = word.length > 5 ? Integer.parseInt(word[5]) : 5;
			touch(MotionEvent.ACTION_DOWN, x1, y1);
			for (int i = 1; i <= steps; i++) {
				frame();
				touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / steps, y1 + (y2 - y1) * i / steps);
			}
			touch(MotionEvent.ACTION_UP, x2, y2);
			break;
		case "tilt":
			shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
					.setSensor(accelerometer).setValues(new float[] { number(word[1]), 0, 9.8f })
					.setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
			break;
		case "back":
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			break;
		case "dialog":
			int button = word[1].equals("positive") ? DialogInterface.BUTTON_POSITIVE
					: word[1].equals("negative") ? DialogInterface.BUTTON_NEGATIVE : DialogInterface.BUTTON_NEUTRAL;
			((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
			break;
		case "shot":
			View screen = activity.getWindow().getDecorView();
			Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
			screen.draw(new Canvas(bitmap));
			File file = new File(word[1]).getAbsoluteFile();
			file.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			System.out.println("frame " + frame + ": saved " + file);
			break;
		default:
			throw new IllegalArgumentException("unknown command: " + word[0]);
		}
		// what the input posted runs now, without a frame passing
		shadowOf(Looper.getMainLooper()).idle();
		report();
	}

	private static float number(String text) {
		return Float.parseFloat(text);
	}

	private void frame() {
		ShadowLooper.idleMainLooper(Constant.TIME_OUT, TimeUnit.MILLISECONDS);
		frame++;
		report();
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		activity.dispatchTouchEvent(event);
		event.recycle();
	}

	private void report() {
		int state = ZombieRoadrashCanvas.getInstance().getGameState();
		if (state != lastState) {
			System.out.println("frame " + frame + ": state " + state);
			lastState = state;
		}
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog == null || !dialog.isShowing()) {
			shownDialog = null;
		} else if (dialog != shownDialog) {
			shownDialog = dialog;
			if (dialog instanceof AlertDialog) {
				ShadowAlertDialog shown = shadowOf((AlertDialog) dialog);
				System.out.println("frame " + frame + ": dialog \"" + shown.getTitle() + "\": " + shown.getMessage());
			}
		}
	}
}
