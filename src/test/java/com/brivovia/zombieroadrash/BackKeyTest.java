/*
 * Presses back on several screens of the running game through GameHost and checks the game state
 * each press leads to. In the main menu, back opens a dialog showing localized text 51. root
 * reaches a screen's layout container by reflection. back asserts the new state and, on returning
 * to the menu, waits for it.
 */
package com.brivovia.zombieroadrash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.garlevel.localize.LocalizedText;
import com.garlevel.miniframework.Container;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w240dp-h320dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackKeyTest {

	/**
	 * Reads the named screen field off the canvas, then that screen's container field, with
	 * GameHost.field.
	 */
	private static Container root(String screen, String container) {
		return GameHost.field(GameHost.field(GameHost.game(), screen), container);
	}

	/** Back, and the state it leads to; from 14 the main menu comes back. */
	private static void back(GameHost host, int state) {
		host.back();
		assertEquals(state, GameHost.state());
		// Waits at most 100 frames for state 2, then lets 10 more frames pass before the next tap.
		if (state == 14) {
			assertTrue(host.until(2, 100));
			host.frames(10);
		}
	}

	@Test
	public void backInTheMainMenuOpensTheExitDialog() {
		GameHost host = GameHost.toMainMenu();

		host.back();

		AlertDialog dialog = GameHost.dialog();
		assertNotNull(dialog);
		assertEquals(LocalizedText.gameTextLocalize.elementAt(51), shadowOf(dialog).getMessage());
		// Showing the dialog leaves the game state at 2.
		assertEquals(2, GameHost.state());
	}

	@Test
	public void backInTheChallengesTheQuickMenuAndTheShopsGoesBackAStep() {
		GameHost host = GameHost.toMainMenu();

		host.tap(root("menuMain", "mainMenuContainer"), 6); // play
		assertEquals(10, GameHost.state());
		back(host, 14);

		host.tap(root("menuMain", "mainMenuContainer"), 4); // quick play
		assertEquals(25, GameHost.state());
		back(host, 14);

		host.tap(root("menuMain", "mainMenuContainer"), 4);
		host.tap(root("menuQuick", "containerMenuQuick"), 2); // challenges: the car shop
		assertEquals(22, GameHost.state());
		host.tap(root("menuShopCar", "containerShopCar"), 43); // next: the gun shop
		assertEquals(23, GameHost.state());
		// Back from the gun shop (23) returns to the car shop (22), and back again returns to 14.
		back(host, 22);
		back(host, 14);
	}
}
