/*
 * Loads GTantra frame data from text and from shipped .GT assets, then reads back frame sizes and
 * collision rects. The tests also check the static global resize percentage and asset paths given
 * with or without a leading slash. They confirm, by playing the shipped attack animations through
 * GAnim, that those animations reach specific frames. Because the resize percentage is static, the
 * @After method puts it back to 0.
 */
package com.garlevel.gtantra;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GTantraTest {

	/**
	 * Frame 0 is 30x50 with two rects and frame 1 is 20x10 with one. Each rect line gives its
	 * frame id and then the four values that getCollisionRect returns.
	 */
	private static final String DATA = "# test\n"
			+ "frame 0 0 0 30 50 -15 -25\n"
			+ "rect 0 -14 24 1 1\n"
			+ "rect 0 13 24 2 3\n"
			+ "frame 1 31 0 20 10 0 0\n"
			+ "rect 1 4 2 12 6\n";

	@After
	public void noResize() {
		// The percentage is static and applies to later loads, so leaving it set would scale every
		// test that follows.
		GTantra.setResizeGlobalPercentage(0);
	}

	private static GTantra load(String text) {
		GTantra gt = new GTantra();
		gt.Load(text.getBytes(StandardCharsets.UTF_8), true);
		return gt;
	}

	@Test
	public void collisionRectsAndSizesReadBack() {
		GTantra gt = load(DATA);
		int[] out = new int[4];
		// The passed array is filled and returned itself. The third argument picks the frame's
		// rect in file order, so 1 is the second rect line for frame 0.
		assertSame(out, gt.getCollisionRect(0, out, 1));
		assertArrayEquals(new int[] { 13, 24, 2, 3 }, out);
		assertArrayEquals(new int[] { -14, 24, 1, 1 }, gt.getCollisionRect(0, out, 0));
		assertArrayEquals(new int[] { 4, 2, 12, 6 }, gt.getCollisionRect(1, out, 0));
		assertEquals(30, gt.getFrameWidth(0));
		assertEquals(10, gt.getFrameHeight(1));
	}

	@Test
	public void globalResizeScalesWhatLoadsAfterIt() {
		GTantra.setResizeGlobalPercentage(50);
		GTantra gt = load(DATA);
		// At 50 percent, values are halved with the remainder dropped: 30 becomes 15, and the rect
		// 13, 24, 2, 3 becomes 6, 12, 1, 1.
		assertEquals(15, gt.getFrameWidth(0));
		assertArrayEquals(new int[] { 6, 12, 1, 1 }, gt.getCollisionRect(0, new int[4], 1));
	}

	@Test
	public void assetPathsWithAndWithoutSlashAreRead() {
		Context context = RuntimeEnvironment.getApplication();
		// Both path forms must give the same bytes.
		byte[] withSlash = GTantra.getFileByteData("/hud.GT", context);
		assertNotNull(withSlash);
		assertArrayEquals(withSlash, GTantra.getFileByteData("hud.GT", context));
	}

	/** The bat fires and the thrower throws only when their animations show these frames. */
	@Test
	public void shippedAttackAnimationsReachTheirFiringFrames() {
		assertTrue(framesShown("/zombi_bat.GT", 1).contains(7));
		assertTrue(framesShown("/zombi_carthrower.GT", 1).contains(4));
		assertTrue(framesShown("/zombi_carthrower.GT", 3).contains(4));
	}

	private static List<Integer> framesShown(String file, int animId) {
		GTantra gt = new GTantra();
		gt.Load(GTantra.getFileByteData(file, RuntimeEnvironment.getApplication()), true);
		final List<Integer> frames = new ArrayList<Integer>();
		GAnim anim = new GAnim(gt, animId);
		anim.setAnimListener(new GAnimListener() {
			@Override
			public void animationOver(GAnim a) {
			}

			@Override
			public void frameChanged(GAnim a) {
				frames.add(a.getCurrentFrame());
			}
		});
		Canvas canvas = new Canvas(Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888));
		// Allows up to 100 renders, and the animation must have ended by then. Only frame changes
		// are recorded, so the frame shown before the first change is not in the list.
		for (int i = 0; i < 100 && !anim.isAnimationOver(); i++) {
			anim.render(canvas, 120, 160, 0, false);
		}
		assertTrue(anim.isAnimationOver());
		return frames;
	}
}
