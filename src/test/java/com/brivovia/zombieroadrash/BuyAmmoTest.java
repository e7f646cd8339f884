package com.brivovia.zombieroadrash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.brivovia.payment.sdk.SharedVars;

import com.garlevel.menu.BuyAmmno;
import com.garlevel.miniframework.Container;
import com.garlevel.zombieroadrash.weapons.BulletGenerator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w240dp-h320dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BuyAmmoTest {

	/**
	 * Starts with the guns saved as the gun shop saves them ("2000": the pistol in use), goes from
	 * the main menu through level 1 and both shops into the run, and fires until the gun is empty.
	 */
	private static GameHost outOfAmmo(String guns) {
		GameHost host = toRun(guns);
		// every shot spends ammo; the tap after the last one opens the buy dialog
		for (int i = 0; i < 100 && GameHost.state() == 3; i++) {
			host.tap(120, 160);
			host.frames(2);
		}
		assertEquals(26, GameHost.state());
		assertEquals(0, BulletGenerator.gun.getBulletCount());
		return host;
	}

	private static GameHost toRun(String guns) {
		GameHost host = new GameHost();
		com.garlevel.util.Util.updateRecord("guns", guns.getBytes());
		host.start();
		// as in a new process: no cancel yet
		BuyAmmno.clickOnCancle = false;
		host.toMenu();
		host.tap(GameHost.<Container>field(GameHost.field(GameHost.game(), "menuMain"), "mainMenuContainer"), 6);
		host.frames(10);
		host.tapLevel(0);
		host.frames(3);
		host.throughTheShops();
		assertTrue(host.until(3, 300));
		return host;
	}

	@Test
	public void theSmgStartsARunWithItsOwnAmmo() {
		toRun("1200");
		assertEquals(Constant.MMG_ammno, BulletGenerator.gun.getBulletCount());
	}

	private static Container dialog() {
		return GameHost.field(GameHost.field(GameHost.game(), "buyAmmno"), "containerbuyAmno");
	}

	@Test
	public void outOfAmmoInARunBuyRefillsForCoinsAndCancelGoesBackWithout() {
		GameHost host = outOfAmmo("2000");
		Constant.XP_AMOUNT = 100;

		host.tap(dialog(), 4);
		assertEquals(3, GameHost.state());
		assertEquals(90, Constant.XP_AMOUNT);
		assertEquals(Constant.Pistol_ammno, BulletGenerator.gun.getBulletCount());

		for (int i = 0; i < 100 && GameHost.state() == 3; i++) {
			host.tap(120, 160);
			host.frames(2);
		}
		assertEquals(26, GameHost.state());
		// shot zombies may have earned coins meanwhile
		int coins = Constant.XP_AMOUNT;
		host.tap(dialog(), 5);
		assertEquals(3, GameHost.state());
		assertEquals(coins, Constant.XP_AMOUNT);
		assertEquals(0, BulletGenerator.gun.getBulletCount());
		assertTrue(BuyAmmno.clickOnCancle);
	}

	@Test
	public void afterCancelFireTapsStayInTheRunAndTheAmmoBoxOpensTheDialogAgain() {
		GameHost host = outOfAmmo("2000");
		host.tap(dialog(), 5);
		host.frames(2);

		host.tap(120, 160);
		host.frames(2);
		assertEquals(3, GameHost.state());

		// the ammo box the HUD shows at the right edge, under the coin bar
		host.tap(205, 103);
		assertEquals(26, GameHost.state());
	}

	@Test
	public void withTooFewCoinsBuyAsksForACoinPackThatEndsUnpaid() {
		// the shotgun, 20 coins a refill
		GameHost host = outOfAmmo("1020");
		Constant.XP_AMOUNT = 15;
		SharedVars.context = null;

		host.tap(dialog(), 4);

		// SDKCore.pay was reached: it keeps the caller's context
		assertNotNull(SharedVars.context);
		assertEquals(26, GameHost.state());
		assertEquals(15, Constant.XP_AMOUNT);
		assertEquals(0, BulletGenerator.gun.getBulletCount());
	}

	@Test
	public void theRocketLauncherRefillNeedsItsFullPrice() {
		// the rocket launcher, 30 coins a refill
		GameHost host = outOfAmmo("1002");
		Constant.XP_AMOUNT = 27;

		host.tap(dialog(), 4);

		assertEquals(27, Constant.XP_AMOUNT);
		assertEquals(0, BulletGenerator.gun.getBulletCount());

		Constant.XP_AMOUNT = 30;
		host.tap(dialog(), 4);
		assertEquals(3, GameHost.state());
		assertEquals(0, Constant.XP_AMOUNT);
		assertEquals(Constant.Rocket_ammno, BulletGenerator.gun.getBulletCount());
	}
}
