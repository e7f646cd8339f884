/*
 * Loads effect files from the app assets into EffectGroups ported by LRES, paints effects on a
 * 240x320 bitmap and reads the colour of one probe pixel to tell which frame is showing. Effect 28
 * of powers_effect starts on a red frame and ends on a green one, so red means "at the start" and
 * green means "on the last frame". The tests cover a single play that ends and holds its last
 * frame, looping, the independence of each createEffect result, paintFrame outside the frame
 * range, port and resize scaling, and the presence of the ids the game uses. Resources.context is
 * set before each test because load goes through it.
 */
package com.garlevel.effectengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.garlevel.util.Resources;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectTest {

	/** Port percent the game uses for effects on its 240x320 screen (Constant.PORT_EFFECT_SIZE, lres). */
	private static final int LRES = -70;

	/**
	 * Matches the game's 240x320 screen, so the effect is ported just as the game ports it.
	 */
	private final Bitmap screen = Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888);
	private final Canvas canvas = new Canvas(screen);
	private EffectGroup powers;

	@Before
	public void loadPowers() throws Exception {
		// Set before any effect is loaded, so Resources has an application context during loading.
		Resources.context = RuntimeEnvironment.getApplication();
		powers = load("powers_effect.effect");
	}

	private static EffectGroup load(String asset) throws Exception {
		InputStream in = RuntimeEnvironment.getApplication().getAssets().open(asset);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		// read returns -1 at end of stream, which ends the copy. The whole asset is collected
		// before it is parsed.
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		EffectGroup group = Util.loadEffect(out.toByteArray());
		// Both axes take the same -70 percent the game applies.
		group.port(LRES, LRES);
		return group;
	}

	/** Clears the screen, paints once at its centre and gives the pixel 32 px left of it (beside the digit). */
	private int paintOnce(Effect effect, boolean loop) {
		screen.eraseColor(Color.TRANSPARENT);
		effect.paint(canvas, 120, 160, loop, null);
		// Paints at the centre (120, 160) and samples (88, 160), which is 32 px to the left of it.
		return screen.getPixel(88, 160);
	}

	private static boolean isRed(int pixel) {
		// Red needs near-opaque alpha and a red channel over twice the green. For example, red 200
		// and green 40 qualifies because 200 > 80. isGreen is the mirror test.
		return Color.alpha(pixel) > 200 && Color.red(pixel) > 2 * Color.green(pixel);
	}

	private static boolean isGreen(int pixel) {
		return Color.alpha(pixel) > 200 && Color.green(pixel) > 2 * Color.red(pixel);
	}

	@Test
	public void countdownPlaysOnceAndStaysOnGo() {
		Effect countdown = powers.createEffect(28);
		assertTrue(isRed(paintOnce(countdown, false)));
		assertFalse(countdown.isEffectOver());

		int paints = 1;
		// The 300-paint cap keeps an effect that never ends from hanging the test.
		while (!countdown.isEffectOver() && paints < 300) {
			paintOnce(countdown, false);
			paints++;
		}
		assertTrue(countdown.isEffectOver());
		// Thirty more paints after the end still show green and keep isEffectOver true, so a
		// finished one-shot holds its last frame.
		for (int i = 0; i < 30; i++) {
			assertTrue(isGreen(paintOnce(countdown, false)));
			assertTrue(countdown.isEffectOver());
		}

		// reset clears the over flag and returns playback to the first, red frame.
		countdown.reset();
		assertFalse(countdown.isEffectOver());
		assertTrue(isRed(paintOnce(countdown, false)));
	}

	@Test
	public void loopedPlayStartsAgainAndNeverEnds() {
		Effect countdown = powers.createEffect(28);
		boolean seenGo = false, backToStart = false;
		// seenGo latches on the first green pixel. backToStart needs a red pixel after that, which
		// proves the loop wrapped around. Throughout, isEffectOver must stay false.
		for (int i = 0; i < 300 && !backToStart; i++) {
			int pixel = paintOnce(countdown, true);
			seenGo |= isGreen(pixel);
			backToStart = seenGo && isRed(pixel);
			assertFalse(countdown.isEffectOver());
		}
		assertTrue(backToStart);
	}

	@Test
	public void createEffectGivesIndependentPlayers() {
		Effect first = powers.createEffect(28);
		Effect second = powers.createEffect(28);
		// Playing one instance to its end must leave the other at its first frame, so the two do
		// not share playback state.
		while (!first.isEffectOver()) {
			paintOnce(first, false);
		}
		assertFalse(second.isEffectOver());
		assertTrue(isRed(paintOnce(second, false)));
		assertTrue(isGreen(paintOnce(first, false)));
	}

	@Test
	public void paintFrameDrawsTheAskedFrameHeldInRangeWithoutPlaying() {
		Effect countdown = powers.createEffect(28);
		screen.eraseColor(Color.TRANSPARENT);
		// Asking for getMaxFrame draws the green last frame. Asking for -1 falls below the range
		// and draws the red first frame.
		countdown.paintFrame(canvas, 120, 160, false, 0, 0, 0, 0, countdown.getMaxFrame(), null);
		assertTrue(isGreen(screen.getPixel(88, 160)));
		countdown.paintFrame(canvas, 120, 160, false, 0, 0, 0, 0, -1, null);
		assertTrue(isRed(screen.getPixel(88, 160)));
		// paintFrame does not advance playback, so the next normal paint still shows the first
		// frame.
		assertFalse(countdown.isEffectOver());
		assertTrue(isRed(paintOnce(countdown, false)));
	}

	@Test
	public void portAndResizeScaleFramesAndRects() {
		// A one-effect text file whose shape 5 is 100 wide and 40 high.
		String text = "effect 1\nframe 1 fx_count_go.png -50 -50 100 100\nrect 5 100 40\n";
		EffectGroup plain = Util.loadEffect(text.getBytes(StandardCharsets.UTF_8));
		EffectGroup ported = Util.loadEffect(text.getBytes(StandardCharsets.UTF_8));
		// Porting by (-50, 50) halves the width and adds half to the height: 100 becomes 50, and
		// 40 becomes 60.
		ported.port(-50, 50);
		assertEquals(100, Util.findShape(plain, 5).getWidth());
		assertEquals(50, Util.findShape(ported, 5).getWidth());
		assertEquals(60, Util.findShape(ported, 5).getHeight());

		// 40 px right of the centre is inside the 100 px disk, outside the 50 px wide ported one
		screen.eraseColor(Color.TRANSPARENT);
		plain.createEffect(1).paint(canvas, 120, 160, false, null);
		assertTrue(isGreen(screen.getPixel(160, 160)));
		screen.eraseColor(Color.TRANSPARENT);
		ported.createEffect(1).paint(canvas, 120, 160, false, null);
		assertEquals(0, Color.alpha(screen.getPixel(160, 160)));

		// Resize applies at load time: at 50 percent the same 100-wide shape loads as 150. The
		// finally block restores 0, so loads in later tests are not scaled, as the next assert
		// confirms.
		Util.setResizePercent(50);
		try {
			assertEquals(150, Util.findShape(Util.loadEffect(text.getBytes(StandardCharsets.UTF_8)), 5).getWidth());
		} finally {
			Util.setResizePercent(0);
		}
		assertEquals(100, Util.findShape(Util.loadEffect(text.getBytes(StandardCharsets.UTF_8)), 5).getWidth());
	}

	@Test
	public void effectFilesHoldWhatTheGameUses() throws Exception {
		// Every id here must give an effect.
		int[] used = { 0, 1, 2, 3, 4, 5, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28 };
		for (int id : used) {
			assertNotNull(powers.createEffect(id));
		}
		// one-shots whose end the game waits for
		int[] ending = { 1, 4, 5, 8, 15, 16, 18, 19, 23, 24, 28 };
		for (int id : ending) {
			assertEnds(powers.createEffect(id));
		}
		assertEnds(load("allies_effect.effect").createEffect(0));
		assertNotNull(load("zombi_car_cot.effect").createEffect(0));
		assertTrue(powers.createEffect(7).getMaxFrame() >= 2);
		// These shape ids must be in the powers group with a positive height.
		for (int id : new int[] { 1687, 2473, 2582, 2583, 2627 }) {
			assertTrue(Util.findShape(powers, id).getHeight() > 0);
		}
	}

	private void assertEnds(Effect effect) {
		// Allows up to 150 paints for the effect to finish before asserting that it did.
		for (int i = 0; i < 150 && !effect.isEffectOver(); i++) {
			effect.paint(canvas, 120, 160, false, null);
		}
		assertTrue(effect.isEffectOver());
	}
}
