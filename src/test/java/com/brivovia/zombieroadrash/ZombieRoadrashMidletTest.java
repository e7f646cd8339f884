/*
 * Robolectric tests that drive the game through the GameHost harness on a 240x320 mdpi screen.
 * They check the start-up state sequence, the coins and level restored from the record store, the
 * language screen handing over to the splash, and the connectivity check. untilTapPrompt steps
 * frames and notes each new state in the shared states list. The game's state lives in statics
 * (GameHost.state(), Constant fields, LocalizedText.isLoaded), so each test sets the values it
 * relies on before it starts the host.
 */
package com.brivovia.zombieroadrash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.garlevel.localize.LocalizedText;
import com.garlevel.miniframework.Container;

import com.garlevel.util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w240dp-h320dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ZombieRoadrashMidletTest {

	/**
	 * Distinct consecutive states in the order they were seen; the first entry is the state before
	 * any frame has run.
	 */
	private final List<Integer> states = new ArrayList<Integer>();

	/** Frames pass until the splash has loaded and waits for a tap; each new state is noted. */
	private void untilTapPrompt(GameHost host) {
		states.add(GameHost.state());
		// The search stops at state 16 once loadUnloadCounter is back to 0, meaning the splash is
		// loaded. The 300-frame cap turns a stall into a failed assertion instead of a hung test.
		for (int i = 0; i < 300 && !(GameHost.state() == 16 && GameHost.game().loadUnloadCounter == 0); i++) {
			host.frames(1);
			// Only a change from the last noted state is added, so ten frames spent in state 1
			// still give a single 1.
			if (GameHost.state() != states.get(states.size() - 1)) {
				states.add(GameHost.state());
			}
		}
	}

	@Test
	public void startGoesFromTheLogoThroughTheSplashToTheMainMenu() {
		GameHost host = new GameHost().start();
		untilTapPrompt(host);
		host.tap(120, 160);
		states.add(GameHost.state());

		// 0 and 1 come before the splash, 16 is the splash waiting for the tap, and 2 is the state
		// the centre tap leads to.
		assertEquals(Arrays.asList(0, 1, 16, 2), states);
	}

	@Test
	public void aStartComesUpWithTheSavedCoinsAndLevel() {
		GameHost host = new GameHost();
		// saved as the game saves them (on exit, win and lose) before this start reads the store
		Util.updateRecord(ZombieRoadrashCanvas.RMS_XP, "1250".getBytes());
		Util.updateRecord(ZombieRoadrashCanvas.RMS_LEVEL_CONTINUE, "4".getBytes());
		// Zeroing these first means the asserts can only pass if the start actually read the saved
		// "1250" and "4".
		Constant.XP_AMOUNT = 0;
		Constant.CURRENT_LEVEL_ID = 0;

		host.start();
		untilTapPrompt(host);

		assertEquals(1250, Constant.XP_AMOUNT);
		assertEquals(4, Constant.CURRENT_LEVEL_ID);
	}

	@Test
	public void theLanguageScreenPicksEnglishAndGoesOnToTheSplash() {
		// a first start in this process builds the language screen
		LocalizedText.isLoaded = false;
		GameHost host = new GameHost().start();
		untilTapPrompt(host);
		// Switches to state 24 after the splash has loaded; two frames then run before the tap on
		// the screen's container.
		GameHost.game().setGameState(24);
		host.frames(2);
		// The container is read from localizedText's field named "container" through the
		// GameHost.field helper.
		host.tap((Container) GameHost.field(GameHost.game().localizedText, "container"), 2);
		assertEquals(16, GameHost.state());
		assertEquals(LocalizedText.ENGLISH, GameHost.game().localizedText.getLanguageSelected());
	}

	@Test
	public void aDeviceWithWifiAloneIsConnected() {
		GameHost host = new GameHost();
		ConnectivityManager connectivity = (ConnectivityManager) host.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no mobile entry, only the Wi-Fi entry can make checkInternetConnection return true.
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertTrue(ZombieRoadrashMidlet.checkInternetConnection());
	}
}
