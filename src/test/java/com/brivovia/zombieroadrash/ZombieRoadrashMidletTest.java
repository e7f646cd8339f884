package com.brivovia.zombieroadrash;

import static org.junit.Assert.assertEquals;

import com.garlevel.util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w240dp-h320dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ZombieRoadrashMidletTest {

	private final List<Integer> states = new ArrayList<Integer>();

	/** Frames pass until the splash has loaded and waits for a tap; each new state is noted. */
	private void untilTapPrompt(GameHost host) {
		states.add(GameHost.state());
		for (int i = 0; i < 300 && !(GameHost.state() == 16 && GameHost.game().loadUnloadCounter == 0); i++) {
			host.frames(1);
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

		assertEquals(Arrays.asList(0, 1, 16, 2), states);
	}

	@Test
	public void aStartComesUpWithTheSavedCoinsAndLevel() {
		GameHost host = new GameHost();
		// saved as the game saves them (on exit, win and lose) before this start reads the store
		Util.updateRecord(ZombieRoadrashCanvas.RMS_XP, "1250".getBytes());
		Util.updateRecord(ZombieRoadrashCanvas.RMS_LEVEL_CONTINUE, "4".getBytes());
		Constant.XP_AMOUNT = 0;
		Constant.CURRENT_LEVEL_ID = 0;

		host.start();
		untilTapPrompt(host);

		assertEquals(1250, Constant.XP_AMOUNT);
		assertEquals(4, Constant.CURRENT_LEVEL_ID);
	}
}
