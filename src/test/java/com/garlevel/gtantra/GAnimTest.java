/*
 * Plays a GAnim over a GTantra that setUp loads from text and records each listener callback in
 * calls. Anim 0 lists frame 0, then frame 1 with ":2", then frame 2, and the setup comment reads
 * ":2" as two renders on that frame. The tests show how render advances frames, reports each frame
 * change and reports the end, both when played once and when looped. They also show that
 * renderWithoutUpdate leaves the frame alone.
 */
package com.garlevel.gtantra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GAnimTest {

	private GTantra gt;
	private Canvas canvas;
	private final List<String> calls = new ArrayList<String>();

	@Before
	public void setUp() {
		gt = new GTantra();
		// anim 0 shows frame 0 once, frame 1 for two renders, then frame 2
		gt.Load(("frame 0 0 0 4 4 0 0\nframe 1 0 0 4 4 0 0\nframe 2 0 0 4 4 0 0\n"
				+ "anim 0 0 1:2 2\n").getBytes(StandardCharsets.UTF_8), true);
		canvas = new Canvas(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
	}

	private GAnim listened() {
		// Each call builds a new player on anim 0 whose listener writes into the shared calls
		// list.
		GAnim anim = new GAnim(gt, 0);
		anim.setAnimListener(new GAnimListener() {
			@Override
			public void animationOver(GAnim a) {
				calls.add("over");
			}

			@Override
			public void frameChanged(GAnim a) {
				calls.add("frame " + a.getCurrentFrame());
			}
		});
		return anim;
	}

	@Test
	public void playedOnceEndsOnItsLastFrameAndTellsTheListenerOnce() {
		GAnim anim = listened();
		// Renders 1 to 3 show frame 0, frame 1 twice, and then frame 2. The animation is not over
		// yet.
		for (int i = 0; i < 3; i++) {
			anim.render(canvas, 0, 0, 0, false);
			assertFalse(anim.isAnimationOver());
		}
		// The fourth render passes the last frame, so the animation is over.
		anim.render(canvas, 0, 0, 0, false);
		assertTrue(anim.isAnimationOver());
		// A further render stays on frame 2 and does not report "over" a second time.
		anim.render(canvas, 0, 0, 0, false);
		assertEquals(2, anim.getCurrentFrame());
		assertEquals(List.of("frame 1", "frame 2", "over"), calls);

		anim.reset();
		assertFalse(anim.isAnimationOver());
		assertEquals(0, anim.getCurrentFrameIndex());
	}

	@Test
	public void loopedNeverEndsAndReportsEachLoopEnd() {
		GAnim anim = listened();
		// Eight renders make two loops. Each loop ends with "over" and the same render goes back
		// to frame 0, while isAnimationOver stays false.
		for (int i = 0; i < 8; i++) {
			anim.render(canvas, 0, 0, 0, true);
			assertFalse(anim.isAnimationOver());
		}
		assertEquals(List.of("frame 1", "frame 2", "over", "frame 0", "frame 1", "frame 2", "over", "frame 0"), calls);
	}

	@Test
	public void renderWithoutUpdateHoldsTheFrame() {
		GAnim anim = listened();
		anim.render(canvas, 0, 0, 0, false);
		for (int i = 0; i < 5; i++) {
			anim.renderWithoutUpdate(canvas, 0, 0, 0, false);
		}
		// After one render the frame is 1. Five renders without update neither move it nor call
		// the listener.
		assertEquals(1, anim.getCurrentFrame());
		assertEquals(List.of("frame 1"), calls);
	}
}
