/*
 * Plays the survival mode reached through the main menu's quick play. It checks that the run
 * starts without a countdown and counts kilometres into Constant.KM_SCORE. It checks that, once
 * caught in state 6, the run shows the lose screen with its score and saves a new best only when
 * the old one is beaten. toSurvival is also PauseTest's way in. Constant fields are static and
 * outlive a test, so values changed here are set before use or put back in finally.
 */
package com.brivovia.zombieroadrash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garlevel.localize.LocalizedText;
import com.garlevel.miniframework.Container;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.runner.RunnerManager;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w240dp-h320dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuickPlayTest {

	/** Main menu's quick play, the quick menu's survival, the car shop's next, the gun shop's play. */
	static GameHost toSurvival() {
		GameHost host = GameHost.toMainMenu();
		host.basicKit();
		// Control 4 of the main menu opens the quick menu, state 25; control 3 there picks
		// survival, then both shops are passed with their play buttons.
		host.tap((Container) GameHost.field(GameHost.field(GameHost.game(), "menuMain"), "mainMenuContainer"), 4);
		host.frames(2);
		assertEquals(25, GameHost.state());
		host.tap((Container) GameHost.field(GameHost.game().getMenuQuick(), "containerMenuQuick"), 3);
		host.frames(2);
		host.throughTheShops();
		// loading goes straight to play: survival has no countdown
		for (int i = 0; i < 200 && GameHost.state() != 3; i++) {
			host.frames(1);
			// Every frame is checked, so a single frame in the countdown state 20 fails the
			// helper.
			assertNotEquals(20, GameHost.state());
		}
		assertEquals(3, GameHost.state());
		return host;
	}

	/** Steers off the road, where the car slows until the horde catches it. */
	private static void driveOffTheRoad(GameHost host) {
		host.tilt(5);
		// Tilt 5 holds the car off the road until state 6 within 600 frames; 40 more frames let
		// the lose screen fill in its texts.
		assertTrue(host.until(6, 600));
		host.frames(40);
	}

	/**
	 * Reads the private text of a control of the quick-play lose screen by id; 6 holds this run's
	 * line and 8 the best score.
	 */
	private static String text(int id) {
		return GameHost.field((TextControl) Util.findControl((Container) GameHost.field(
				GameHost.field(GameHost.game(), "menuLoseQuickPlay"), "menuLoseQuickPlayContainer"), id), "text");
	}

	@Test
	public void survivalRunsForKmAndItsLossSavesANewHighScore() {
		GameHost host = toSurvival();
		// A zero best makes any distance a new record.
		Constant.HIGH_SCORE = 0;
		host.frames(60);
		assertFalse(GameHost.game().getLevelGenerator().isInLevelMode());
		assertTrue("km counted", Constant.KM_SCORE > 1);
		int scale = Constant.SPEED_1;
		float before = Constant.KM_SCORE;
		Constant.SPEED_1 = 12288; // as ported for a screen three quarters of the design height
		// The finally puts the scale back even if the frames throw, since SPEED_1 is static and
		// read by later tests.
		try {
			host.frames(5);
		} finally {
			Constant.SPEED_1 = scale;
		}
		assertTrue("km counted on a shorter screen", Constant.KM_SCORE > before);

		driveOffTheRoad(host);
		float km = Constant.KM_SCORE;
		// The record equals the run's km exactly and is saved through String.valueOf, so 3.5 is
		// stored as "3.5"; the screen line formats it to two decimals with a trailing space, as in
		// "... : 3.50 ".
		assertEquals(km, Constant.HIGH_SCORE, 0);
		assertEquals(String.valueOf(km), new String(com.garlevel.util.Util.getRmsData(ZombieRoadrashCanvas.RMS_HIGH_SCORE)));
		assertEquals(LocalizedText.gameTextLocalize.elementAt(48) + " : " + String.format("%.02f", km) + " ", text(6));

		// Control 3 of the lose screen passes through state 14 back to the main menu state 2.
		host.tap((Container) GameHost.field(GameHost.field(GameHost.game(), "menuLoseQuickPlay"), "menuLoseQuickPlayContainer"), 3);
		assertEquals(14, GameHost.state());
		assertTrue(host.until(2, 100));
	}

	@Test
	public void survivalAfterALaterLevelIsNotLostInACountdown() {
		// level 2 was played last, as LevelGenerator.setCurrentLevel leaves it
		Constant.CURRENT_LEVEL_ID = 1;
		GameHost host = toSurvival();
		host.frames(60);
		assertEquals(3, GameHost.state());
	}

	@Test
	public void aLowerScoreKeepsTheBestAndShowsBoth() {
		GameHost host = toSurvival();
		// A best of 1000 is out of reach of this short run, so the record holds and no high-score
		// record is written, hence the null read.
		Constant.HIGH_SCORE = 1000;
		host.frames(30);
		driveOffTheRoad(host);

		assertEquals(1000, Constant.HIGH_SCORE, 0);
		assertNull(com.garlevel.util.Util.getRmsData(ZombieRoadrashCanvas.RMS_HIGH_SCORE));
		// A lower score shows localized text 49 with the run and text 47 with the kept best,
		// printed as 1000.00.
		assertEquals(LocalizedText.gameTextLocalize.elementAt(49) + " : " + String.format("%.02f", Constant.KM_SCORE) + " ", text(6));
		assertEquals(LocalizedText.gameTextLocalize.elementAt(47) + " : 1000.00 ", text(8));
	}

	@Test
	public void survivalGoesOnPastTheEndOfTheLevelData() {
		GameHost host = toSurvival();
		// An identity set counts each shape object once however many frames it stays on screen,
		// whatever its equals does.
		Set<Object> seen = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
		int entered = 0;
		// level 0 of the data ends 2800 px on; the run carries on into the next level's shapes
		while (ZombieRoadrashEngine.camY < 4000 && GameHost.state() != 6) {
			host.frames(1);
			for (Object shape : RunnerManager.getManager().getOnScreenObjects()) {
				// Only shapes first seen past camY 3000, beyond level 0's data, count as proof
				// that survival keeps feeding the road.
				if (seen.add(shape) && ZombieRoadrashEngine.camY > 3000) {
					entered++;
				}
			}
		}
		// The run must still be going after 4000 px: not caught and not at an end.
		assertEquals(3, GameHost.state());
		assertFalse(GameHost.game().zombiCarEngine.isEnd());
		assertTrue("shapes keep coming", entered > 0);
	}
}
