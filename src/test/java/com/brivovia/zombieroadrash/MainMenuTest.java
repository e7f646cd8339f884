/*
 * Drives the main menu under Robolectric on a 240 by 320 mdpi screen through GameHost, finding
 * controls by id in the menu's private container. It checks that some controls are gone after
 * loading. It checks that the exit dialog's no keeps the menu and its yes finishes the activity
 * after saving coins and the current level. It checks that the music toggle switches music and
 * sound together.
 */
package com.brivovia.zombieroadrash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import com.garlevel.helper.SoundManager;
import com.garlevel.miniframework.Container;
import com.garlevel.miniframework.controls.ToggleIconControl;
import com.garlevel.util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w240dp-h320dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainMenuTest {

	// control ids of menumain.menuex
	private static final int EXIT = 8;
	private static final int MUSIC = 13;

	/**
	 * Reaches the private mainMenuContainer of the game's menuMain by field name, looked up again
	 * at every call so the menu current at that moment is used.
	 */
	private static Container menu() {
		return GameHost.field(GameHost.field(GameHost.game(), "menuMain"), "mainMenuContainer");
	}

	@Test
	public void theControlsRemovedAtLoadAreNotOffered() {
		GameHost.toMainMenu();
		// findControl must return null for each of these ids anywhere under the container, which
		// shows that loading took them out.
		for (int removed : new int[] { 7, 9, 11, 12, 14, 15 }) {
			assertNull(com.garlevel.miniframework.Util.findControl(menu(), removed));
		}
	}

	@Test
	public void theExitDialogStaysOnNoAndSavesAndEndsOnYes() {
		GameHost host = GameHost.toMainMenu();
		// Known values let the yes branch be checked against the decimal strings it writes, so 730
		// must come back as "730" and 5 as "5".
		Constant.XP_AMOUNT = 730;
		Constant.CURRENT_LEVEL_ID = 5;

		host.tap(menu(), EXIT);
		assertNotNull(GameHost.dialog());
		host.press(DialogInterface.BUTTON_NEGATIVE);
		// Two frames let the closed dialog go away before the menu state 2 and the unfinished
		// activity are checked.
		host.frames(2);
		assertNull(GameHost.dialog());
		assertEquals(2, GameHost.state());
		assertFalse(host.activity.isFinishing());

		host.tap(menu(), EXIT);
		host.press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(host.activity.isFinishing());
		assertEquals("730", new String(Util.getRmsData(ZombieRoadrashCanvas.RMS_XP)));
		assertEquals("5", new String(Util.getRmsData(ZombieRoadrashCanvas.RMS_LEVEL_CONTINUE)));
	}

	@Test
	public void theMusicToggleTurnsTheMusicOffAndOnAgain() {
		GameHost host = GameHost.toMainMenu();
		SoundManager sound = SoundManager.getInstance();
		// getInstance hands out one shared SoundManager that outlives a single test, so the music
		// flag may start either way.
		if (sound.isMusicOff()) {
			// another test in this process left it off
			host.tap(menu(), MUSIC);
		}
		assertTrue(sound.isPlaying(SoundManager.SOUND_MENU_BG));

		// One tap turns both music and sound off and stops the menu track; the last tap turns both
		// on again and restarts it.
		host.tap(menu(), MUSIC);
		assertTrue(sound.isMusicOff());
		assertTrue(sound.isSoundOff());
		assertFalse(sound.isPlaying(SoundManager.SOUND_MENU_BG));
		assertTrue(toggleShowsOff());

		// "no" in the exit dialog restarts the menu music only when the music is on
		host.tap(menu(), EXIT);
		host.press(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(sound.isPlaying(SoundManager.SOUND_MENU_BG));

		host.tap(menu(), MUSIC);
		assertFalse(sound.isMusicOff());
		assertFalse(sound.isSoundOff());
		assertTrue(sound.isPlaying(SoundManager.SOUND_MENU_BG));
		assertFalse(toggleShowsOff());
	}

	/**
	 * Reads the toggle's private toggleSelected flag, which these checks expect set while the
	 * music is off.
	 */
	private static boolean toggleShowsOff() {
		ToggleIconControl toggle = (ToggleIconControl) com.garlevel.miniframework.Util.findControl(menu(), MUSIC);
		return GameHost.<Boolean> field(toggle, "toggleSelected");
	}
}
