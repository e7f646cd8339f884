package com.garlevel.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.Toast;

import com.brivovia.payment.sdk.SDKCallbackListener;
import com.brivovia.payment.sdk.SDKCore;
import com.brivovia.zombieroadrash.Constant;
import com.brivovia.zombieroadrash.ZombieRoadrashCanvas;

/**
 * The host of the game: creates the canvas, runs its loop, and turns touches, tilt and the
 * activity's life into the canvas's calls. The back key is left to the subclass's onBackPressed.
 *
 * The loop is a message on the main looper every Constant.TIME_OUT ms while the activity is
 * resumed, so frames, touches and the menus' state changes all run on one thread. Each frame
 * runs update() (the loading steps), then paint() (draws, then advances the game).
 */
public abstract class GameActivity extends Activity implements SDKCallbackListener {

	public static final String Coins_50 = "coins_50";
	public static final String Coins_250 = "coins_250";
	public static final String Coins_1000 = "coins_1000";
	public static final String Coins_2000 = "coins_2000";

	/** Runs on the main looper. */
	public static Handler handler;

	/** The accelerometer's latest x in m/s^2; positive when tilted left. */
	public static float accelerometerPoint_x;

	private static GameActivity instance;

	private GameCanvas canvas;
	private SensorManager sensorManager;
	private boolean running;

	private final Runnable frame = new Runnable() {
		public void run() {
			if (!running) {
				return;
			}
			handler.postDelayed(this, Constant.TIME_OUT);
			try {
				// update() catches only Error.
				canvas.update();
			} catch (Exception e) {
				e.printStackTrace();
			}
			canvas.paintFrame();
		}
	};

	private final SensorEventListener accelerometer = new SensorEventListener() {
		public void onSensorChanged(SensorEvent event) {
			accelerometerPoint_x = event.values[0];
		}

		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
	};

	public GameActivity() {
		instance = this;
	}

	public static GameActivity getInstance() {
		return instance;
	}

	public static Handler getHandler() {
		return handler;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new Handler(Looper.getMainLooper());
		canvas = ZombieRoadrashCanvas.getInstance(this);
		// The canvas is made once per process; a second start takes it from the old window.
		if (canvas.getParent() != null) {
			((ViewGroup) canvas.getParent()).removeView(canvas);
		}
		setContentView(canvas);
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (sensor != null) {
			sensorManager.registerListener(accelerometer, sensor, SensorManager.SENSOR_DELAY_GAME);
		}
		canvas.showNotify();
		running = true;
		handler.postDelayed(frame, Constant.TIME_OUT);
	}

	@Override
	protected void onPause() {
		super.onPause();
		sensorManager.unregisterListener(accelerometer);
		canvas.hideNotify();
		// No frame runs while the app is away.
		stopLoop();
	}

	@Override
	protected void onDestroy() {
		stopLoop();
		super.onDestroy();
	}

	/** Touches no view took: down, move and up go to the canvas's pointer calls. */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			canvas.pointerPressed(x, y);
			break;
		case MotionEvent.ACTION_MOVE:
			canvas.pointerDragged(x, y);
			break;
		case MotionEvent.ACTION_UP:
			canvas.pointerReleased(x, y);
			break;
		}
		return true;
	}

	private void stopLoop() {
		running = false;
		handler.removeCallbacks(frame);
	}

	/** Ends the app: the loop stops, the activity closes and the process ends. */
	public void notifyDestroyed() {
		stopLoop();
		finish();
		// The game's singletons would otherwise outlive the activity and start the next launch
		// where this one ended.
		Process.killProcess(Process.myPid());
	}

	public void showToast(final String text) {
		runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(GameActivity.this, text, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/** The ads are a stand-in that shows nothing. */
	public static void enableAdvertise() {
	}

	public static void disableAdvertise() {
	}

	public static void showOfferWall() {
	}

	/** Offer-wall currency; nothing to do here. */
	public void currencyReceived(int currencyBalance) {
	}

	/**
	 * Buys the coin pack of the given price (5, 10, 30 or 49 for 50, 250, 1000 or 2000 coins);
	 * any other price opens the payment with no pack chosen. The answer comes back to
	 * onSuccessful or onErrorResponse.
	 */
	public void doPurchase(int price) {
		String productId = null;
		switch (price) {
		case 5:
			productId = Coins_50;
			break;
		case 10:
			productId = Coins_250;
			break;
		case 30:
			productId = Coins_1000;
			break;
		case 49:
			productId = Coins_2000;
			break;
		}
		Intent intent = new Intent();
		intent.putExtra("app_name", getApplicationInfo().loadLabel(getPackageManager()).toString());
		if (productId != null) {
			intent.putExtra("product_id", productId);
		}
		try {
			SDKCore.pay(this, intent, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
