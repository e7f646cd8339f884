package com.brivovia.zombieroadrash;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.garlevel.menu.GallaryScreen;
import com.garlevel.miniframework.Container;
import com.garlevel.miniframework.Control;
import com.garlevel.miniframework.Util;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The host's part, as a device does it: builds the real launcher activity with an accelerometer,
 * steps its frames, and feeds it touches, tilt and keys. Used by the start runner and the tests.
 */
public class GameHost {

	public final ActivityController<ZombieRoadrashMidlet> controller;
	public final ZombieRoadrashMidlet activity;
	private final SensorManager sensors;
	private final Sensor accelerometer;
	public int frame;

	public GameHost() {
		// the canvas is made once per process, and runs in one process share it
		ZombieRoadrashCanvas.zombiCarCanvas = null;
		// the device's media player: every sound opens and is ready at once, and lasts an hour (each
		// loop of a short one would double the player's pending events, stalling a long run)
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		controller = Robolectric.buildActivity(ZombieRoadrashMidlet.class);
		activity = controller.get();
		sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
	}

	public GameHost start() {
		controller.setup();
		return this;
	}

	public static ZombieRoadrashCanvas game() {
		return ZombieRoadrashCanvas.getInstance();
	}

	public static int state() {
		return game().getGameState();
	}

	/** Starts and goes on to the main menu, its controls shown. */
	public static GameHost toMainMenu() {
		return new GameHost().start().toMenu();
	}

	/** From the start on through the splash to the main menu, its controls shown. */
	public GameHost toMenu() {
		until(16, 100);
		while (game().loadUnloadCounter != 0) {
			frames(1);
		}
		tap(120, 160);
		frames(20);
		return this;
	}

	/**
	 * The phone held level with a first start's basic car, rifle and tilt steering, whatever
	 * another test left equipped.
	 */
	public void basicKit() {
		tilt(0);
		com.garlevel.util.Util.updateRecord("cars", "2000".getBytes());
		Constant.GUN_TYPE = 0;
		Constant.IS_ACCELEROMETOR_MODE = true;
	}

	/** The car shop's next, then the gun shop's play. */
	public void throughTheShops() {
		tap((Container) field(game().getMenuShopCar(), "containerShopCar"), 43);
		frames(2);
		tap((Container) field(game().getMenuShopGuns(), "containerShopGuns"), 43);
	}

	/** Taps the box of the level (0-based) on the challenges page shown: GallaryScreen's grid. */
	public void tapLevel(int level) {
		GallaryScreen gallary = game().getChallengesMenu().gallaryScreen;
		int left = GameHost.<Integer> field(gallary, "LEFT_START_X");
		int top = GameHost.<Integer> field(gallary, "TOP_START_Y");
		int stepX = Constant.IMG_LEVEL_BOX.getWidth() + GameHost.<Integer> field(gallary, "HORIZONTAL_PADDING");
		int stepY = Constant.IMG_LEVEL_BOX.getHeight() + GameHost.<Integer> field(gallary, "VERTICAL_PADDING");
		int onPage = level % (GallaryScreen.MAX_COLUMNS * GallaryScreen.MAX_ROWS);
		tap(left + stepX * (onPage % GallaryScreen.MAX_COLUMNS) + Constant.IMG_LEVEL_BOX.getWidth() / 2,
				top + stepY * (onPage / GallaryScreen.MAX_COLUMNS) + Constant.IMG_LEVEL_BOX.getHeight() / 2);
	}

	public void frames(int count) {
		for (int i = 0; i < count; i++) {
			ShadowLooper.idleMainLooper(Constant.TIME_OUT, TimeUnit.MILLISECONDS);
			frame++;
		}
	}

	/** Frames pass until the game is in the state, at most max; true when it is. */
	public boolean until(int state, int max) {
		for (int i = 0; i < max && state() != state; i++) {
			frames(1);
		}
		return state() == state;
	}

	public void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		activity.dispatchTouchEvent(event);
		event.recycle();
		idle();
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Taps the middle of the control that the screen's layout holds under the id. */
	public void tap(Container root, int id) {
		Control control = Util.findControl(root, id);
		tap(Util.getActualX(control) + control.getWidth() / 2, Util.getActualY(control) + control.getHeight() / 2);
	}

	/** Touch down, move over the frames, up; the same points hold the touch. */
	public void drag(float x1, float y1, float x2, float y2, int steps) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		for (int i = 1; i <= steps; i++) {
			frames(1);
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / steps, y1 + (y2 - y1) * i / steps);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
	}

	/** The accelerometer's x in m/s^2: above 0.7 tilts left, below -0.7 right. */
	public void tilt(float x) {
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
				.setValues(new float[] { x, 0, 9.8f }).setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
	}

	public void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle();
	}

	/** The dialog on screen, or null. */
	public static AlertDialog dialog() {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	/** Presses a button (DialogInterface.BUTTON_*) of the dialog on screen. */
	public void press(int button) {
		dialog().getButton(button).performClick();
		idle();
	}

	public void shot(File file) throws Exception {
		View screen = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		file.getAbsoluteFile().getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	/** What the input posted runs now, without a frame passing. */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A field that a screen or control keeps to itself, such as its layout's root or its text. */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) {
		for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
			try {
				java.lang.reflect.Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return (T) field.get(owner);
			} catch (NoSuchFieldException e) {
				// declared further up
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + name);
	}
}
