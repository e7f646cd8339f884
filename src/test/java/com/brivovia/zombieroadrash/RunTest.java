/*
 * Plays real levels end to end through GameHost. It checks steering by tilt, the touch prompts,
 * the countdown, shooting, pick-ups and the horde, reading positions from the hero car and the
 * shapes RunnerManager has on screen. toLevel is the shared way into a level, used also by
 * PauseTest and WinLoseTest. Some checks skip the runner and feed single shapes to
 * checkRelativeCollision through placed and meet, to see that reset returns reused zombies and
 * allies to their start. Static Constant flags changed here are put back after use.
 */
package com.brivovia.zombieroadrash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.menu.GallaryScreen;
import com.garlevel.miniframework.Container;
import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.model.Shape;
import com.garlevel.util.LineWalker;
import com.garlevel.util.Util;
import com.garlevel.zombieroadrash.background.BackgraundVertical;
import com.garlevel.zombieroadrash.background.BgPartVertical;
import com.garlevel.zombieroadrash.background.LayerVertical;
import com.garlevel.zombieroadrash.cars.Car;
import com.garlevel.zombieroadrash.cars.HeroCar;
import com.garlevel.zombieroadrash.powers.PowerClusterBomb;
import com.garlevel.zombieroadrash.powers.PowerIcon;
import com.garlevel.zombieroadrash.weapons.AlliesMan;
import com.garlevel.zombieroadrash.weapons.BulletGenerator;
import com.garlevel.zombieroadrash.weapons.Rocket;
import com.garlevel.zombieroadrash.weapons.RocketLamber;
import com.garlevel.zombis.Zombi;
import com.garlevel.zombis.ZombiBat;
import com.garlevel.zombis.ZombiBonnetOnCar;
import com.garlevel.zombis.ZombiChasingToCar;
import com.garlevel.zombis.ZombiHanger;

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
public class RunTest {

	/**
	 * Set at the start of each test before the frames helper is used.
	 */
	private GameHost host;
	/**
	 * The states the frames helper saw, in order of change; seeded with the current state so there
	 * is a last entry to compare with.
	 */
	private final List<Integer> states = new ArrayList<Integer>();

	/** Main menu's play, the level's box, the car shop's next and the gun shop's play. */
	static GameHost toLevel(int level) {
		GameHost host = GameHost.toMainMenu();
		host.basicKit();
		// Unlocking exactly up to the wanted level lets its box be tapped; level 2 needs 3
		// unlocked.
		GallaryScreen.MAX_UNLOCAKED_CHALLANGES = level + 1;
		// Control 6 of the main menu is play; two frames let the level gallery appear before
		// tapLevel.
		host.tap((Container) GameHost.field(GameHost.field(GameHost.game(), "menuMain"), "mainMenuContainer"), 6);
		host.frames(2);
		host.tapLevel(level);
		host.frames(2);
		host.throughTheShops();
		return host;
	}

	/** Tilts the phone towards x, as a player steers: a car left of x tilts right, then level. */
	private static void steerTo(GameHost host, int x) {
		HeroCar car = GameHost.game().zombiCarEngine.getHeroCar();
		// Steers with a 6 px dead zone around x: a negative tilt moves the car right, a positive
		// one left, and 0.5 holds it nearly level. A 30 px car at x 100 has its middle at 115;
		// aiming at 130, 115 < 124, so the tilt is -5.
		int middle = car.getX() + car.getWidth() / 2;
		host.tilt(middle < x - 6 ? -5 : middle > x + 6 ? 5 : 0.5f);
	}

	private void frames(int count) {
		for (int i = 0; i < count; i++) {
			host.frames(1);
			// A state is added only when it differs from the last entry, so a run staying in state
			// 3 adds nothing; the list must not be empty here.
			if (GameHost.state() != states.get(states.size() - 1)) {
				states.add(GameHost.state());
			}
		}
	}

	private static AddedShape onScreen(Class<?> kind) {
		// Returns the first on-screen entry whose shape is of the given class, or null; every
		// entry of getOnScreenObjects is cast to AddedShape.
		for (Object shape : RunnerManager.getManager().getOnScreenObjects()) {
			if (kind.isInstance(((AddedShape) shape).getShape())) {
				return (AddedShape) shape;
			}
		}
		return null;
	}

	private static HeroCar car() {
		return GameHost.game().zombiCarEngine.getHeroCar();
	}

	private static AddedShape placed(Shape shape, int x, int y) {
		// Built by hand so a single shape can be driven without the runner placing it.
		AddedShape placed = new AddedShape();
		placed.setShape(shape);
		placed.setX(x);
		placed.setY(y);
		return placed;
	}

	/** The shape's update and test against the hero car, offset by dx, as the runner does. */
	private static AddedShape meet(Shape shape, AddedShape placed, int dx) {
		return shape.checkRelativeCollision(car().getX() + dx, car().getY(), car().getWidth(), car().getHeight(), placed);
	}

	@Test
	public void aLevelRunsFromTheGunShopsPlaySteersShootsAndMeetsItsZombies() {
		host = toLevel(0);
		states.add(GameHost.state());
		// Level 0 passes straight from loading, 15, to running, 3, and the list holds exactly
		// those two.
		frames(30);
		assertEquals("level 0 has no countdown", Arrays.asList(15, 3), states);

		int camY = ZombieRoadrashEngine.camY;
		boolean zombie = false;
		// Stops at the first lost health point or after 150 frames; any frame with a zombie on
		// screen sets the flag.
		for (int i = 0; i < 150 && Car.getHealth() == AbilitiesOfCharecterManagement.getOriganelHealthTypeOfCar(); i++) {
			frames(1);
			zombie |= onScreen(Zombi.class) != null;
		}
		assertTrue("the road scrolls", ZombieRoadrashEngine.camY > camY + 300);
		assertTrue("a zombie of the level data came on screen", zombie);
		assertTrue("an obstacle of the road damaged the car",
				Car.getHealth() < AbilitiesOfCharecterManagement.getOriganelHealthTypeOfCar());

		int x = car().getX();
		// A positive tilt moves the car left over 8 frames and a negative one right over 16, which
		// steerTo relies on.
		host.tilt(5);
		frames(8);
		assertTrue("tilted left", car().getX() < x);
		x = car().getX();
		host.tilt(-5);
		frames(16);
		assertTrue("tilted right", car().getX() > x);

		int ammo = BulletGenerator.gun.getBulletCount();
		// A tap in the middle of the screen fires at a cost of two bullets and leaves the state at
		// 3.
		host.tap(120, 160);
		assertEquals(ammo - 2, BulletGenerator.gun.getBulletCount());
		assertEquals(3, GameHost.state());
	}

	@Test
	public void theTouchTutorialHoldsForLeftRightAndFireEvenAFireSlidIntoTheButton() {
		host = toLevel(0);
		// Touch mode brings up the steering prompts; the flag is static, so finally restores tilt
		// mode for later tests.
		Constant.IS_ACCELEROMETOR_MODE = false;
		try {
			assertTrue("the left prompt holds", host.until(17, 100));
			host.tap(40, 160);
			assertEquals("the right prompt holds", 17, GameHost.state());
			host.tap(200, 160);
			assertEquals("the fire prompt holds", 17, GameHost.state());
			// The drag ends in the fire button's column, its centre less a sixteenth of its width,
			// e.g. 240 - 32 - 4 = 204 for a 64 px button, sliding from y 40 to mid-screen in 3
			// steps.
			int fireX = Constant.WIDTH - Constant.IMG_FIRE_BUTTON.getWidth() / 2 - (Constant.IMG_FIRE_BUTTON.getWidth() >> 4);
			host.drag(fireX, 40, fireX, Constant.HEIGHT / 2, 3);
			assertEquals("the run goes on", 3, GameHost.state());
		} finally {
			Constant.IS_ACCELEROMETOR_MODE = true;
		}
	}

	@Test
	public void aHigherLevelCountsDownStillThenRuns() {
		// as a level 0 run before it left the background
		BackgraundVertical.getInstance(new BgPartVertical[] { new BgPartVertical(new LayerVertical(Constant.IMG_ROADBG_0, null)) });
		host = toLevel(2);
		states.add(GameHost.state());
		host.until(20, 100);
		// The background singleton was seeded with level 0's road so level 2's replacing it can be
		// seen. Tilting in the countdown must do nothing for 20 frames, then the run scrolls and
		// the held tilt moves the car left.
		host.tilt(5);
		int x = car().getX();
		frames(20);
		assertEquals("the road waits", 0, ZombieRoadrashEngine.camY);
		assertEquals("the car does not steer yet", x, car().getX());
		frames(60);
		assertEquals(Arrays.asList(20, 3), states.subList(states.size() - 2, states.size()));
		assertTrue(ZombieRoadrashEngine.camY > 0);
		assertTrue(car().getX() < x);
		// The first active background part's layer must show level 2's road image, read through
		// private fields.
		BgPartVertical road = GameHost.<BgPartVertical[]> field(GameHost.game().zombiCarEngine.background, "bgPartVerticalsActual")[0];
		assertSame("level 2's road", Constant.IMG_ROADBG_2, GameHost.<Object[]> field(GameHost.field(road, "layerVertical"), "imgActual")[0]);
	}

	@Test
	public void aZombieShotDownEarnsACoin() {
		host = toLevel(0);
		host.until(3, 100);
		Constant.XP_AMOUNT = 0;
		AddedShape zombie = null;
		for (int i = 0; i < 200 && Constant.XP_AMOUNT == 0; i++) {
			// The first zombie seen stays the target, so steering and the final checks follow one
			// zombie.
			zombie = zombie != null ? zombie : onScreen(Zombi.class);
			if (zombie != null) {
				steerTo(host, zombie.getX() + zombie.getAdditionalX() + zombie.getShape().getWidth() / 2);
				// Fires every fourth frame, within 200 frames, until the first coin lands; XP was
				// zeroed so that coin reads as 1.
				if (i % 4 == 0) {
					host.tap(120, 160);
				}
			}
			host.frames(1);
		}
		assertEquals(1, Constant.XP_AMOUNT);
		assertTrue(((Zombi) zombie.getShape()).isDie());
		// The zombie's bottom edge is above the car's top, so it was shot rather than run into.
		assertTrue("shot before it reached the car",
				zombie.getY() + zombie.getAdditionalY() + zombie.getShape().getHeight() < car().getY());
	}

	@Test
	public void aPickUpTurnsIntoItsPowerAndItsHintHoldsTheRun() {
		host = toLevel(0);
		host.until(3, 100);
		for (int i = 0; i < 300 && GameHost.state() == 3; i++) {
			AddedShape icon = onScreen(PowerIcon.class);
			// Steers to the icon's centre while one is on screen, otherwise to the middle at 120,
			// until the state leaves 3 or 300 frames pass.
			steerTo(host, icon == null ? 120 : icon.getX() + icon.getAdditionalX() + icon.getShape().getWidth() / 2);
			host.frames(1);
		}
		assertEquals("the hint shows", 17, GameHost.state());
		// The pick-up must have put a PowerClusterBomb first in the holder and started the help.
		assertTrue(GameHost.game().zombiCarEngine.getPowersHolder().getPowersHolder().elementAt(0) instanceof PowerClusterBomb);
		assertTrue(GameHost.game().zombiCarEngine.getHelp().isActive());
		assertEquals("the picked icon left the road", null, onScreen(PowerIcon.class));

		// While the hint shows, five frames leave camY unchanged; once it ends within 60 frames
		// the road moves again.
		int camY = ZombieRoadrashEngine.camY;
		host.frames(5);
		assertEquals("the run holds while the hint shows", camY, ZombieRoadrashEngine.camY);
		assertTrue(host.until(3, 60));
		assertFalse(GameHost.game().zombiCarEngine.getHelp().isActive());
		host.frames(2);
		assertTrue(ZombieRoadrashEngine.camY > camY);
	}

	@Test
	public void eachRocketTubeAimsFromItsOwnSpot() {
		host = toLevel(0);
		host.until(3, 100);
		host.tilt(5);
		host.frames(5);
		// A tilt of 5 for five frames turns the car off 90, so the rocket's aim depends on the
		// angle.
		assertTrue("the car leans", car().getTheta() != 90);
		RocketLamber gun = new RocketLamber(0, BulletGenerator.BULLLET_TYPE_1, 10);
		gun.addBulletToFire();
		// Index 1 is the right tube: its final x must be its own x plus that x times Util.cos of
		// the car's angle shifted right 12 bits, which a rocket aimed from a shared spot would not
		// match.
		Rocket right = (Rocket) gun.getRocketHolder().elementAt(1);
		assertEquals(right.getX() + ((Util.cos(car().getTheta()) * right.getX()) >> 12),
				GameHost.<LineWalker> field(right, "lineWalker").getFinalX());
	}

	@Test
	public void zombiesAndAnAllyResetForReuseStartAfresh() {
		host = toLevel(0);
		host.until(3, 100);
		ZombiBat bat = new ZombiBat(2, 100);
		AddedShape batAt = placed(bat, 100, 200);
		// NOS on for one meet ends the bat's sweeps; after reset one meet must move it 10 px, from
		// 100 to 90.
		Constant.IS_NOS_POWER_ACTIVE = true;
		meet(bat, batAt, 0); // NOS ends its sweeps
		Constant.IS_NOS_POWER_ACTIVE = false;
		bat.reset();
		meet(bat, batAt, 0);
		assertEquals("the bat sweeps again", 90, batAt.getX());

		ZombiBonnetOnCar bonnet = new ZombiBonnetOnCar(0, 100);
		// Placed 20 px above the car: 70 meets put it on the bonnet past its wait, and after reset
		// 10 meets put it on again; a meet with the car 100 px aside must then return null.
		AddedShape bonnetAt = placed(bonnet, car().getX(), car().getY() - 20);
		for (int i = 0; i < 70; i++) {
			meet(bonnet, bonnetAt, 0); // jumps on and holds past its wait
		}
		bonnet.reset();
		for (int i = 0; i < 10; i++) {
			meet(bonnet, bonnetAt, 0);
		}
		assertEquals("on again, it waits before it can be shaken off", null, meet(bonnet, bonnetAt, 100));

		ZombiHanger hanger = new ZombiHanger(0, 100);
		// After reset the hanger keeps its placed x of 10 on the first meet instead of being moved
		// beside the car.
		AddedShape hangerAt = placed(hanger, 10, 0);
		hanger.reset();
		meet(hanger, hangerAt, 0);
		assertEquals("the hanger walks, not pinned beside the car", 10, hangerAt.getX());

		AlliesMan ally = new AlliesMan(Constant.ALLIES_MAN_HEATH);
		AddedShape allyAt = placed(ally, 0, 0);
		ally.reset(); // rides the car
		// The jetpack ends the ride; up to 100 paints let the ally play out until its private
		// isDie is set.
		Constant.IS_JETPACK_POWER = true;
		meet(ally, allyAt, 0); // the jetpack ends the ride
		Constant.IS_JETPACK_POWER = false;
		Canvas canvas = new Canvas(Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888));
		for (int i = 0; i < 100 && !GameHost.<Boolean> field(ally, "isDie"); i++) {
			ally.paint(canvas, 0, 0, new Paint());
		}
		assertTrue(GameHost.<Boolean> field(ally, "isDie"));
		// After reset one meet must put the ally back at the car's centre, with health one below
		// ALLIES_MAN_HEATH.
		ally.reset();
		meet(ally, allyAt, 0);
		assertEquals("the ally rides again", car().getX() + car().getWidth() / 2, allyAt.getX());
		assertEquals(Constant.ALLIES_MAN_HEATH - 1, (int) GameHost.<Integer> field(ally, "health"));
	}

	@Test
	public void theHordeRisesAMoveForEachSpeedStepLost() {
		host = toLevel(0);
		host.until(3, 100);
		ZombiChasingToCar horde = new ZombiChasingToCar();
		horde.load(GameHost.game().zombiCarEngine.getGtZombiCarCot());
		horde.reset();
		for (int i = 0; i < 200; i++) {
			// 200 updates at a speed three steps of SPEED_1 >> 14 below the entry speed; the horde
			// must rise from the bottom by at least three of its movingHeight.
			horde.update(Constant.SPEED_ENTERING_ZOMBIES_ON_SCREEN - 3 * (Constant.SPEED_1 >> 14));
		}
		int risen = Constant.HEIGHT - GameHost.<Integer> field(horde, "y");
		assertTrue("risen " + risen, risen >= 3 * GameHost.<Integer> field(horde, "movingHeight"));

		int scale = Constant.SPEED_1;
		Constant.SPEED_1 = 12288; // as ported for a screen three quarters of the design height
		try {
			horde.reset(); // as the loading sets it up: its step is one speed unit there
		} finally {
			Constant.SPEED_1 = scale;
		}
		// At 12288 a shift of SPEED_1 by 14 gives 0, yet the reset horde's step must stay above
		// zero for it to rise at all.
		assertTrue(GameHost.<Integer> field(horde, "movingHeight") > 0);
	}
}
