/*
 * Plays level 0 or 1 to a win, by holding the car nearly level until state 9, or to a loss, by
 * tilting off the road until state 8. It checks what the win and lose menus save, show and lead
 * to. Saved values are read back as strings through saved, and menu texts from the menus' private
 * containers.
 */
package com.brivovia.zombieroadrash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garlevel.menu.GallaryScreen;
import com.garlevel.miniframework.Container;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.TextControl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w240dp-h320dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WinLoseTest {

	/** Drives the level straight to its end, where the car leaves the top of the road. */
	private static void driveToTheEnd(GameHost host) {
		// 0.5 keeps the car nearly straight; 40 frames after state 9 let the win menu fill in its
		// texts and stars.
		host.tilt(0.5f);
		assertTrue(host.until(9, 900));
		host.frames(40);
	}

	/** Steers off the road, where the car slows until the horde catches it. */
	private static void driveOffTheRoad(GameHost host) {
		// Waits for the run first, because tilting during a countdown does not steer.
		assertTrue(host.until(3, 200));
		host.tilt(5);
		assertTrue(host.until(8, 600));
		host.tilt(0.5f);
		host.frames(40);
	}

	private static Container winMenu() {
		return GameHost.field(GameHost.field(GameHost.game(), "menuWin"), "menuWinContainer");
	}

	private static Container loseMenu() {
		return GameHost.field(GameHost.field(GameHost.game(), "menuLose"), "menuLoseContainer");
	}

	private static String saved(String record) {
		return new String(com.garlevel.util.Util.getRmsData(record));
	}

	@Test
	public void winningALevelUnlocksAndSavesTheNextThenGoesOnToTheCarShop() {
		GameHost host = RunTest.toLevel(0);
		// 7 coins before the win give a known amount to compare the saved record and the shown
		// text with.
		Constant.XP_AMOUNT = 7;
		driveToTheEnd(host);

		// Winning level 0 raises the unlock count to 2 and saves "2", while the continue record
		// stays "0".
		assertEquals(2, GallaryScreen.MAX_UNLOCAKED_CHALLANGES);
		assertEquals("2", saved("challange"));
		assertEquals("0", saved(ZombieRoadrashCanvas.RMS_LEVEL_CONTINUE));
		assertEquals(Constant.XP_AMOUNT + "", saved(ZombieRoadrashCanvas.RMS_XP));
		assertEquals("Earned " + Constant.XP_AMOUNT + " Coins",
				GameHost.field((TextControl) Util.findControl(winMenu(), 8), "text"));
		// a stone took 50 of 500: over 80 % left earns the gold medal, three stars lit one by one
		assertEquals('3', saved("medaltype").charAt(0));
		Vector<?> stars = GameHost.field(GameHost.field(GameHost.game(), "menuWin"), "stars");
		for (Object star : stars) {
			assertTrue((Boolean) GameHost.field(star, "isActive"));
		}

		// Control 5 goes on to the car shop, state 22, with level 1 chosen and no rating dialog.
		host.tap(winMenu(), 5);
		host.frames(1);
		assertNull("no rate-us dialog", GameHost.dialog());
		assertEquals(22, GameHost.state());
		assertEquals(1, Constant.CURRENT_LEVEL_ID);
	}

	@Test
	public void theWinMenusRetryPlaysTheLevelAgainAndHomeGoesToTheMenu() {
		GameHost host = RunTest.toLevel(0);
		driveToTheEnd(host);
		// Control 4 is retry: restart state 21, then running again on level 0; later control 3 is
		// home, through 14 to the main menu.
		host.tap(winMenu(), 4);
		assertEquals(21, GameHost.state());
		assertTrue(host.until(3, 100));
		assertEquals(0, Constant.CURRENT_LEVEL_ID);

		driveToTheEnd(host);
		host.tap(winMenu(), 3);
		assertEquals(14, GameHost.state());
		assertTrue(host.until(2, 100));
	}

	@Test
	public void losingALevelSavesProgressAndRetryGoesBackToIt() {
		GameHost host = RunTest.toLevel(0);
		Constant.XP_AMOUNT = 12;
		driveOffTheRoad(host);

		// The loss saves the 12 coins, shows them in control 6 and leaves the unlock count at 1.
		assertEquals("12", saved(ZombieRoadrashCanvas.RMS_XP));
		assertEquals("0", saved(ZombieRoadrashCanvas.RMS_LEVEL_CONTINUE));
		assertEquals("12", GameHost.field((TextControl) Util.findControl(loseMenu(), 6), "text"));
		assertEquals(1, GallaryScreen.MAX_UNLOCAKED_CHALLANGES);

		// Control 2 is retry; camY under 40 shows the run started over.
		host.tap(loseMenu(), 2);
		host.frames(1);
		assertNull("no rate-us dialog", GameHost.dialog());
		assertEquals(21, GameHost.state());
		assertTrue(host.until(3, 100));
		assertTrue("from its start", ZombieRoadrashEngine.camY < 40);
	}

	@Test
	public void aHigherLevelIsLostAgainAfterItsRetryAndHomeGoesToTheMenu() {
		GameHost host = RunTest.toLevel(1);
		driveOffTheRoad(host);
		host.tap(loseMenu(), 2);
		host.frames(1);
		// Level 1's retry goes through its countdown again, and a second loss brings back the lose
		// menu for home.
		assertTrue("the retry counts down again", host.until(20, 100));
		driveOffTheRoad(host);

		host.tap(loseMenu(), 3);
		assertEquals(14, GameHost.state());
		assertTrue(host.until(2, 100));
	}
}
