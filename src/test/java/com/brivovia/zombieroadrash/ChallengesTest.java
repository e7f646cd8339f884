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

	/** Taps the box of the level (1-based) on the page shown: GallaryScreen's 3 x 2 grid. */
	private static void tapLevel(GameHost host, int level) {
		GallaryScreen gallary = GameHost.game().getChallengesMenu().gallaryScreen;
		int left = GameHost.<Integer> field(gallary, "LEFT_START_X");
		int top = GameHost.<Integer> field(gallary, "TOP_START_Y");
		int stepX = Constant.IMG_LEVEL_BOX.getWidth() + GameHost.<Integer> field(gallary, "HORIZONTAL_PADDING");
		int stepY = Constant.IMG_LEVEL_BOX.getHeight() + GameHost.<Integer> field(gallary, "VERTICAL_PADDING");
		int onPage = (level - 1) % (GallaryScreen.MAX_COLUMNS * GallaryScreen.MAX_ROWS);
		host.tap(left + stepX * (onPage % GallaryScreen.MAX_COLUMNS) + Constant.IMG_LEVEL_BOX.getWidth() / 2,
				top + stepY * (onPage / GallaryScreen.MAX_COLUMNS) + Constant.IMG_LEVEL_BOX.getHeight() / 2);
	}

	@Test
	public void anUnlockedLevelLeadsToTheCarShopALockedOneDoesNot() {
		GameHost host = toChallenges(GameHost.toMainMenu());
		GallaryScreen.MAX_UNLOCAKED_CHALLANGES = 1;
		Constant.CURRENT_LEVEL_ID = 9;

		tapLevel(host, 2);
		assertEquals(10, GameHost.state());
		assertEquals(9, Constant.CURRENT_LEVEL_ID);

		tapLevel(host, 1);
		assertEquals(22, GameHost.state());
		assertEquals(0, Constant.CURRENT_LEVEL_ID);
	}

	@Test
	public void theSavedUnlocksOpenLevelsOnTheNextPageUpToTheLastOneWon() {
		GameHost host = new GameHost();
		// seven levels open, as won levels save them
		Util.updateRecord("challange", "7".getBytes());
		host.start();
		host.until(16, 100);
		while (GameHost.game().loadUnloadCounter != 0) {
			host.frames(1);
		}
		host.tap(120, 160);
		host.frames(20);
		toChallenges(host);

		host.drag(200, 160, 40, 160, 5); // swipe on to the second page
		host.frames(10);
		tapLevel(host, 8);
		assertEquals(10, GameHost.state());
		tapLevel(host, 7);
		assertEquals(22, GameHost.state());
		assertEquals(6, Constant.CURRENT_LEVEL_ID);
	}
}
