/*
 * Plays a level or a survival run through GameHost and checks the in-game menu reached by the
 * pause icon: resume, restart, sound and main menu, each by its control id in menuIngameContainer.
 * It also checks that the controller's pause and resume and the back key hold a running level but
 * leave a countdown waiting. The road scroll ZombieRoadrashEngine.camY shows whether the run
 * moved.
 */
package com.brivovia.zombieroadrash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garlevel.helper.SoundManager;
import com.garlevel.miniframework.Container;
import com.garlevel.miniframework.Util;
import com.garlevel.zombieroadrash.cars.Car;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w240dp-h320dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PauseTest {

	/** The pause button, drawn in the bottom right corner of the run. */
	private static void tapPause(GameHost host) {
		// Taps the icon's centre, 3 px in from the right and bottom edges; a 20 px icon on a 240
		// px screen gives x = 240 - 3 - 10 = 227.
		host.tap(Constant.WIDTH - 3 - Constant.IMG_PAUSE.getWidth() / 2, Constant.HEIGHT - 3 - Constant.IMG_PAUSE.getHeight() / 2);
	}

	private static Container menu() {
		return GameHost.field(GameHost.game(), "menuIngameContainer");
	}

	@Test
	public void thePauseButtonHoldsTheRunUntilResume() {
		GameHost host = RunTest.toLevel(0);
		host.until(3, 100);
		host.frames(20);
		// Ammo is read just before the tap, so a shot set off by the pause tap would show as a
		// lower count.
		int ammo = com.garlevel.zombieroadrash.weapons.BulletGenerator.gun.getBulletCount();
		tapPause(host);
		assertEquals(13, GameHost.state());
		assertEquals("the button does not fire", ammo, com.garlevel.zombieroadrash.weapons.BulletGenerator.gun.getBulletCount());

		// camY must stay put over ten paused frames, then grow within two frames of resuming with
		// control 1.
		int camY = ZombieRoadrashEngine.camY;
		host.frames(10);
		assertEquals(camY, ZombieRoadrashEngine.camY);

		host.tap(menu(), 1);
		assertEquals(3, GameHost.state());
		host.frames(2);
		assertTrue(ZombieRoadrashEngine.camY > camY);
	}

	@Test
	public void restartRunsTheLevelAgainThroughItsCountdown() {
		GameHost host = RunTest.toLevel(1);
		host.until(3, 200);
		// Steering hard for 60 frames moves the car off centre so the restart has something to
		// undo; 0.5 brings the tilt nearly level before pausing.
		host.tilt(5);
		host.frames(60);
		host.tilt(0.5f);
		tapPause(host);
		host.tap(menu(), 3);
		assertEquals(21, GameHost.state());
		assertTrue(host.until(20, 100));
		assertEquals(0, ZombieRoadrashEngine.camY);
		assertEquals(AbilitiesOfCharecterManagement.getOriganelHealthTypeOfCar(), Car.getHealth());
		// The restarted car is centred: its left edge plus half its width equals half the screen,
		// e.g. 105 + 15 = 120 for a 30 px car on 240 px.
		assertEquals(Constant.WIDTH >> 1, GameHost.game().zombiCarEngine.getHeroCar().getX()
				+ (GameHost.game().zombiCarEngine.getHeroCar().getWidth() >> 1));
		assertTrue(host.until(3, 100));
	}

	@Test
	public void theSoundButtonSwitchesSoundAndMusicOffAndOn() {
		GameHost host = RunTest.toLevel(0);
		host.until(3, 100);
		// The flag is read, not assumed, because the shared SoundManager may have been left off;
		// each tap of control 4 must flip sound, music and the icon while the game stays in state
		// 13.
		boolean off = SoundManager.getInstance().isSoundOff();
		tapPause(host);
		host.tap(menu(), 4);
		assertEquals(!off, SoundManager.getInstance().isSoundOff());
		assertEquals(!off, SoundManager.getInstance().isMusicOff());
		assertEquals("its icon", !off, (boolean) GameHost.field(Util.findControl(menu(), 4), "toggleSelected"));
		host.tap(menu(), 4);
		assertEquals(off, SoundManager.getInstance().isSoundOff());
		assertEquals(off, SoundManager.getInstance().isMusicOff());
		assertEquals(13, GameHost.state());
	}

	@Test
	public void mainMenuLeavesTheRun() {
		GameHost host = RunTest.toLevel(0);
		host.until(3, 100);
		tapPause(host);
		host.tap(menu(), 5);
		assertEquals(14, GameHost.state());
		assertTrue(host.until(2, 100));
	}

	@Test
	public void leavingTheAppOrBackPausesARunningLevelOnly() {
		GameHost host = RunTest.toLevel(1);
		// The app goes away during the countdown, state 20: 200 frames later it is still counting
		// with the road at 0, and only after resume does it reach state 3.
		host.until(20, 100);
		host.controller.pause();
		host.frames(200);
		assertEquals("the countdown waits while the app is away", 20, GameHost.state());
		assertEquals(0, ZombieRoadrashEngine.camY);
		host.controller.resume();
		assertTrue(host.until(3, 100));

		// Once running, pause moves to state 12 and resume alone keeps it there; the back key then
		// switches between running and 12.
		host.controller.pause();
		assertEquals(12, GameHost.state());
		host.controller.resume();
		host.frames(5);
		assertEquals(12, GameHost.state());
		host.back();
		assertEquals(3, GameHost.state());
		host.back();
		assertEquals(12, GameHost.state());
	}

	@Test
	public void quickPlayPausesInItsOwnMenu() {
		GameHost host = QuickPlayTest.toSurvival();
		tapPause(host);
		// Survival's pause button leads to state 12 rather than 13, yet control 1 of the same
		// container resumes it and the run stays out of level mode.
		assertEquals(12, GameHost.state());
		host.tap(menu(), 1);
		assertEquals(3, GameHost.state());
		assertFalse(GameHost.game().getLevelGenerator().isInLevelMode());
	}
}
