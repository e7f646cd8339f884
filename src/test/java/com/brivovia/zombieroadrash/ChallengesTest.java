/*
 * Checks which level boxes on the challenges page lead on to the car shop. toChallenges taps
 * control 6 of the main menu, expects state 10 and lets two frames pass. A locked level leaves
 * state 10 and CURRENT_LEVEL_ID unchanged. An unlocked one moves to state 22 and stores its
 * 0-based level as the id.
 */
package com.brivovia.zombieroadrash;

import static org.junit.Assert.assertEquals;

import com.garlevel.menu.GallaryScreen;
import com.garlevel.util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w240dp-h320dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChallengesTest {

	private static GameHost toChallenges(GameHost host) {
		host.tap(GameHost.field(GameHost.field(GameHost.game(), "menuMain"), "mainMenuContainer"), 6);
		assertEquals(10, GameHost.state());
		host.frames(2);
		return host;
	}

	@Test
	public void anUnlockedLevelLeadsToTheCarShopALockedOneDoesNot() {
		GameHost host = toChallenges(GameHost.toMainMenu());
		// With one challenge unlocked, only level 0 opens.
		GallaryScreen.MAX_UNLOCAKED_CHALLANGES = 1;
		// A value no tap here would write, so an unchanged 9 shows the locked tap stored nothing.
		Constant.CURRENT_LEVEL_ID = 9;

		host.tapLevel(1);
		assertEquals(10, GameHost.state());
		assertEquals(9, Constant.CURRENT_LEVEL_ID);

		host.tapLevel(0);
		assertEquals(22, GameHost.state());
		assertEquals(0, Constant.CURRENT_LEVEL_ID);
	}

	@Test
	public void theSavedUnlocksOpenLevelsOnTheNextPageUpToTheLastOneWon() {
		GameHost host = new GameHost();
		// seven levels open, as won levels save them
		Util.updateRecord("challange", "7".getBytes());
		toChallenges(host.start().toMenu());

		host.drag(200, 160, 40, 160, 5); // swipe on to the second page
		host.frames(10);
		// With "7" saved, levels 0 to 6 are open: level 7 is refused and level 6 is accepted.
		host.tapLevel(7);
		assertEquals(10, GameHost.state());
		host.tapLevel(6);
		assertEquals(22, GameHost.state());
		assertEquals(6, Constant.CURRENT_LEVEL_ID);
	}
}
