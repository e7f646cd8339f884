/*
 * Checks the car and gun shops: buying with enough coins, the not-enough-coins dialog, equipping
 * an owned item for free, the coin-pack payment path, and what is saved. The records "cars" and
 * "guns" hold one digit per item, 0 not owned, 1 owned and 2 in use, so "2000" is item 0 in use
 * and no other owned. Items 0 to 3 have buttons 19, 54, 66 and 78. startWith writes the records
 * before the game starts, toCarShop and browseTo bring a button on screen, and text and record
 * read the outcome.
 */
package com.brivovia.zombieroadrash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garlevel.localize.LocalizedText;
import com.garlevel.menu.MenuShopCar;
import com.garlevel.menu.MenuShopGuns;
import com.garlevel.miniframework.Container;
import com.garlevel.miniframework.Control;
import com.garlevel.miniframework.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w240dp-h320dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopTest {

	/** The button labels of an owned car or gun: "use", and "in use". */
	private static String use() {
		return (String) LocalizedText.gameTextLocalize.elementAt(25);
	}

	private static String used() {
		return (String) LocalizedText.gameTextLocalize.elementAt(26);
	}

	/** Starts with the owned cars and guns saved as the shops save them, on to the main menu. */
	private static GameHost startWith(String cars, String guns) {
		GameHost host = new GameHost();
		// Written before start so the game's load reads them, as the digit string's bytes.
		com.garlevel.util.Util.updateRecord("cars", cars.getBytes());
		com.garlevel.util.Util.updateRecord("guns", guns.getBytes());
		return host.start().toMenu();
	}

	/** Main menu -> play -> challenges -> level 1 -> car shop; its layout's root. */
	private static Container toCarShop(GameHost host) {
		// Control 6 is play; ten frames let the gallery settle before the first level's box is
		// tapped, and state 22 is the car shop.
		host.tap(GameHost.<Container>field(GameHost.field(GameHost.game(), "menuMain"), "mainMenuContainer"), 6);
		host.frames(10);
		host.tapLevel(0);
		host.frames(3);
		assertEquals(22, GameHost.state());
		return GameHost.field(GameHost.game().getMenuShopCar(), "containerShopCar");
	}

	/** Taps the list's arrows, as a person browses, until the control is on screen. */
	private static void browseTo(GameHost host, Container shop, int id) {
		Control control = Util.findControl(shop, id);
		// Taps arrow 16 while the control is left of the screen and arrow 18 while it is at or
		// past x 240, the screen width, each at most four times; one more frame settles the list.
		for (int i = 0; i < 4 && Util.getActualX(control) < 0; i++) {
			host.tap(shop, 16);
		}
		for (int i = 0; i < 4 && Util.getActualX(control) >= 240; i++) {
			host.tap(shop, 18);
		}
		host.frames(1);
	}

	private static String text(Container root, int id) {
		return GameHost.field(Util.findControl(root, id), "text");
	}

	private static String record(String name) {
		return new String(com.garlevel.util.Util.getRmsData(name));
	}

	@Test
	public void carShopBuysWithEnoughCoinsRefusesWithTooFewEquipsAndGoesOnToTheGunShop() {
		GameHost host = startWith("2000", "2000");
		// 1000 coins buy car 1 for 800, leaving 200, and "2000" becomes "1200": car 0 owned, car 1
		// in use.
		Constant.XP_AMOUNT = 1000;
		MenuShopCar menu = GameHost.game().getMenuShopCar();
		Container shop = toCarShop(host);

		browseTo(host, shop, 54);
		host.tap(shop, 54);
		assertEquals(200, Constant.XP_AMOUNT);
		assertEquals(used(), text(shop, 54));
		assertEquals("1200", record("cars"));
		assertEquals(1, MenuShopCar.getCarTypeCurrent());

		// Car 2 costs 1200, so with 200 the dialog asks for 1000 more and nothing is spent or
		// saved; its control 5 closes it.
		browseTo(host, shop, 66);
		host.tap(shop, 66);
		Container dialog = GameHost.field(menu, "containerBuyCoin");
		assertTrue(GameHost.<Boolean>field(menu, "isNotEnoughCoinActive"));
		assertTrue(text(dialog, 2).contains("You need 1000 more coins"));
		assertEquals(200, Constant.XP_AMOUNT);
		assertEquals("1200", record("cars"));
		host.tap(dialog, 5);
		assertFalse(GameHost.<Boolean>field(menu, "isNotEnoughCoinActive"));

		// Equipping the owned car 0 costs nothing: "1200" becomes "2100" and car 1's label turns
		// back to use.
		browseTo(host, shop, 19);
		host.tap(shop, 19);
		assertEquals(used(), text(shop, 19));
		assertEquals(use(), text(shop, 54));
		assertEquals("2100", record("cars"));
		assertEquals(200, Constant.XP_AMOUNT);

		// Control 43 is next, which opens the gun shop, state 23.
		host.tap(shop, 43);
		assertEquals(23, GameHost.state());
	}

	@Test
	public void gunShopBuysAndEquipsAGunAndPlayLeadsThroughLoadingToTheRun() {
		GameHost host = startWith("2000", "2000");
		// 600 coins buy gun 1 for 500; gun 2 at 800 then needs 700 more than the 100 left.
		Constant.XP_AMOUNT = 600;
		toCarShop(host);
		host.tap(GameHost.<Container>field(GameHost.game().getMenuShopCar(), "containerShopCar"), 43);
		host.frames(1);
		MenuShopGuns menu = GameHost.game().getMenuShopGuns();
		Container shop = GameHost.field(menu, "containerShopGuns");

		browseTo(host, shop, 54);
		host.tap(shop, 54);
		assertEquals(100, Constant.XP_AMOUNT);
		assertEquals(1, Constant.GUN_TYPE);
		assertEquals("1200", record("guns"));

		browseTo(host, shop, 66);
		host.tap(shop, 66);
		Container dialog = GameHost.field(menu, "containerBuyCoin");
		assertTrue(GameHost.<Boolean>field(menu, "isNotEnoughCoinActive"));
		assertTrue(text(dialog, 2).contains("You need 700 more coins"));
		host.tap(dialog, 5);
		assertFalse(GameHost.<Boolean>field(menu, "isNotEnoughCoinActive"));
		assertEquals(100, Constant.XP_AMOUNT);

		// Switching to gun 0 and back to the owned gun 1 spends nothing, and GUN_TYPE follows each
		// switch.
		browseTo(host, shop, 19);
		host.tap(shop, 19);
		assertEquals(0, Constant.GUN_TYPE);
		assertEquals("2100", record("guns"));
		browseTo(host, shop, 54);
		host.tap(shop, 54);
		assertEquals(1, Constant.GUN_TYPE);
		assertEquals(100, Constant.XP_AMOUNT);

		// Play goes to loading, state 15, then into the run with gun 1 in use.
		host.tap(shop, 43);
		assertEquals(15, GameHost.state());
		assertTrue(host.until(3, 300));
		assertEquals(1, MenuShopGuns.getGunTypeCurrent());
	}

	@Test
	public void aCoinPackFromTheNotEnoughDialogGoesThroughThePaymentAndEndsUnpaid() {
		GameHost host = startWith("2000", "2000");
		// 300 coins fall short of car 1's 800, so the dialog offers a coin pack.
		Constant.XP_AMOUNT = 300;
		MenuShopCar menu = GameHost.game().getMenuShopCar();
		Container shop = toCarShop(host);
		browseTo(host, shop, 54);
		host.tap(shop, 54);
		Container dialog = GameHost.field(menu, "containerBuyCoin");
		assertTrue(text(dialog, 2).contains("Get 1000 coins pack"));

		// System.out is captured around the pack's button, control 4, and restored in finally,
		// since the payment's failure shows up as printed text.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			host.tap(dialog, 4);
		} finally {
			System.setOut(out);
		}

		// SDKCore.pay finds no billing dispatcher and calls back the activity's onErrorResponse
		assertTrue(printed.toString().contains("onErrorResponse === Unauthrize or authrize unsuccess"));
		// The unpaid pack leaves and saves the coins at 300, closes the dialog and buys nothing.
		assertEquals(300, Constant.XP_AMOUNT);
		assertEquals("300", record(ZombieRoadrashCanvas.RMS_XP));
		assertFalse(GameHost.<Boolean>field(menu, "isNotEnoughCoinActive"));
		assertEquals("2000", record("cars"));
	}

	@Test
	public void theSavedOwnedCarsAndGunsComeBackAndOwnedOnesEquipWithoutCoins() {
		// car 0 owned, car 2 in use; guns 0 and 1 owned, gun 3 in use
		GameHost host = startWith("1020", "1102");
		// Starting with "1102" sets GUN_TYPE to the gun in use, 3.
		assertEquals(3, Constant.GUN_TYPE);
		Constant.XP_AMOUNT = 0;
		Container shop = toCarShop(host);
		// Owned items show use, unowned ones their price, and the one in use shows used.
		assertEquals(use(), text(shop, 19));
		assertEquals("800", text(shop, 54));
		assertEquals(used(), text(shop, 66));
		assertEquals("2000", text(shop, 78));

		browseTo(host, shop, 19);
		// With no coins, equipping the owned car 0 works and no dialog opens; "1020" becomes
		// "2010".
		host.tap(shop, 19);
		assertEquals("2010", record("cars"));
		assertFalse(GameHost.<Boolean>field(GameHost.game().getMenuShopCar(), "isNotEnoughCoinActive"));

		host.tap(shop, 43);
		host.frames(1);
		Container guns = GameHost.field(GameHost.game().getMenuShopGuns(), "containerShopGuns");
		assertEquals(use(), text(guns, 54));
		assertEquals("800", text(guns, 66));
		assertEquals(used(), text(guns, 78));
		browseTo(host, guns, 54);
		// Gun 1 is owned, so equipping it spends nothing and "1102" becomes "1201".
		host.tap(guns, 54);
		assertEquals(1, Constant.GUN_TYPE);
		assertEquals("1201", record("guns"));
		assertEquals(0, Constant.XP_AMOUNT);
	}
}
