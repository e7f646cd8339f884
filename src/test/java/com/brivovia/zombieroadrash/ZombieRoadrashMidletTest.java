package com.brivovia.zombieroadrash;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.garlevel.util.Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w240dp-h320dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ZombieRoadrashMidletTest {

	private final List<Integer> states = new ArrayList<Integer>();

	@Before
	public void newProcess() {
		// the canvas is made once per process, and these tests share one; sounds open as on a device
		ZombieRoadrashCanvas.zombiCarCanvas = null;
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	/** Frames pass until the splash has loaded and waits for a tap; each new state is noted. */
	private void untilTapPrompt() {
		ZombieRoadrashCanvas canvas = ZombieRoadrashCanvas.getInstance();
		states.add(canvas.getGameState());
		for (int i = 0; i < 300 && !(canvas.getGameState() == 16 && canvas.loadUnloadCounter == 0); i++) {
			ShadowLooper.idleMainLooper(Constant.TIME_OUT, TimeUnit.MILLISECONDS);
			if (canvas.getGameState() != states.get(states.size() - 1)) {
				states.add(canvas.getGameState());
			}
		}
	}

	@Test
	public void startGoesFromTheLogoThroughTheSplashToTheMainMenu() {
		ZombieRoadrashMidlet activity = Robolectric.buildActivity(ZombieRoadrashMidlet.class).setup().get();
		untilTapPrompt();
		long now = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 120, 160, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 120, 160, 0));
		states.add(ZombieRoadrashCanvas.getInstance().getGameState());

		assertEquals(Arrays.asList(0, 1, 16, 2), states);
	}

	@Test
	public void aStartComesUpWithTheSavedCoinsAndLevel() {
		ActivityController<ZombieRoadrashMidlet> controller = Robolectric.buildActivity(ZombieRoadrashMidlet.class);
		// saved as the game saves them (on exit, win and lose) before this start reads the store
		Util.updateRecord(ZombieRoadrashCanvas.RMS_XP, "1250".getBytes());
		Util.updateRecord(ZombieRoadrashCanvas.RMS_LEVEL_CONTINUE, "4".getBytes());
		Constant.XP_AMOUNT = 0;
		Constant.CURRENT_LEVEL_ID = 0;

		controller.setup();
		untilTapPrompt();

		assertEquals(1250, Constant.XP_AMOUNT);
		assertEquals(4, Constant.CURRENT_LEVEL_ID);
	}
}
