package com.garlevel.gtantra;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.garlevel.util.Resources;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

/**
 * Sprite container read from a .GT file. A .GT file is UTF-8 text, one record per line; blank
 * lines and lines starting with '#' are skipped, ids may come in any order:
 * <pre>
 * image NAME                 the sprite sheet PNG, loaded with Resources.createImage(NAME)
 * frame ID SX SY W H OX OY   frame ID is the sheet region (SX,SY,W,H), drawn with its top-left at
 *                            (x + OX, y + OY) for the draw point (x,y)
 * rect ID X Y W H            appends a collision rect to frame ID, relative to the draw point
 * anim ID F[:T] F[:T] ...    animation ID shows frame F for T renders each (T defaults to 1)
 * </pre>
 */
public class GTantra {

	/** Percent applied to everything loaded after it is set; 0 means no scaling. */
	private static int resizeGlobalPercentage = 0;

	private Bitmap image;
	/** Per frame: {sx, sy, w, h, ox, oy, drawn w, drawn h}; null for ids not in the file. */
	private int[][] frames = new int[0][];
	private int[][][] rects = new int[0][][];
	private int[][] animFrames = new int[0][];
	private int[][] animTicks = new int[0][];

	private final Rect src = new Rect();
	private final Rect dst = new Rect();

	public static void setResizeGlobalPercentage(int percent) {
		resizeGlobalPercentage = percent;
	}

	static int getResizeGlobalPercentage() {
		return resizeGlobalPercentage;
	}

	/**
	 * Reads a whole asset. A leading '/' is dropped and the rest is opened as-is from the assets
	 * root, so "/hud.GT" and "lang_all" both work. Returns null when the asset cannot be read.
	 */
	public static byte[] getFileByteData(String path, Context context) {
		if (path.startsWith("/")) {
			path = path.substring(1);
		}
		try {
			InputStream in = context.getAssets().open(path);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			in.close();
			return out.toByteArray();
		} catch (Exception e) {
			System.out.println("Problem loading asset: " + path);
			return null;
		}
	}

	/**
	 * Parses .GT data (format above). With resize set, sizes, offsets and rects are scaled by the
	 * global resize percentage.
	 */
	public void Load(byte[] data, boolean resize) {
		int percent = resize ? resizeGlobalPercentage : 0;
		Vector<String[]> frameLines = new Vector<String[]>();
		Vector<String[]> rectLines = new Vector<String[]>();
		Vector<String[]> animLines = new Vector<String[]>();
		int frameCount = 0;
		int animCount = 0;
		for (String line : new String(data, StandardCharsets.UTF_8).split("\n")) {
			line = line.trim();
			if (line.length() == 0 || line.startsWith("#")) {
				continue;
			}
			String[] t = line.split("\\s+");
			if (t[0].equals("image")) {
				image = Resources.createImage(t[1]);
			} else if (t[0].equals("frame")) {
				frameLines.add(t);
				frameCount = Math.max(frameCount, Integer.parseInt(t[1]) + 1);
			} else if (t[0].equals("rect")) {
				rectLines.add(t);
			} else if (t[0].equals("anim")) {
				animLines.add(t);
				animCount = Math.max(animCount, Integer.parseInt(t[1]) + 1);
			}
		}

		frames = new int[frameCount][];
		rects = new int[frameCount][][];
		for (String[] t : frameLines) {
			int[] f = new int[8];
			for (int i = 0; i < 6; i++) {
				f[i] = Integer.parseInt(t[i + 2]);
			}
			f[4] = scale(f[4], percent);
			f[5] = scale(f[5], percent);
			f[6] = scale(f[2], percent);
			f[7] = scale(f[3], percent);
			int id = Integer.parseInt(t[1]);
			frames[id] = f;
			rects[id] = new int[0][];
		}
		for (String[] t : rectLines) {
			int id = Integer.parseInt(t[1]);
			int[] r = new int[4];
			for (int i = 0; i < 4; i++) {
				r[i] = scale(Integer.parseInt(t[i + 2]), percent);
			}
			int[][] old = rects[id];
			int[][] grown = new int[old.length + 1][];
			System.arraycopy(old, 0, grown, 0, old.length);
			grown[old.length] = r;
			rects[id] = grown;
		}

		animFrames = new int[animCount][];
		animTicks = new int[animCount][];
		for (String[] t : animLines) {
			int id = Integer.parseInt(t[1]);
			int n = t.length - 2;
			animFrames[id] = new int[n];
			animTicks[id] = new int[n];
			for (int i = 0; i < n; i++) {
				String[] ft = t[i + 2].split(":");
				animFrames[id][i] = Integer.parseInt(ft[0]);
				animTicks[id][i] = ft.length > 1 ? Integer.parseInt(ft[1]) : 1;
			}
		}
	}

	private static int scale(int value, int percent) {
		return percent == 0 ? value : value * percent / 100;
	}

	/** Draws frame frameId with the draw point at (x,y). Nothing is drawn without an image. */
	public void DrawFrame(Canvas g, int frameId, int x, int y, int flags) {
		int[] f = frames[frameId];
		if (image == null) {
			return;
		}
		src.set(f[0], f[1], f[0] + f[2], f[1] + f[3]);
		dst.set(x + f[4], y + f[5], x + f[4] + f[6], y + f[5] + f[7]);
		g.drawBitmap(image, src, dst, null);
	}

	public int getFrameWidth(int frameId) {
		return frames[frameId][6];
	}

	public int getFrameHeight(int frameId) {
		return frames[frameId][7];
	}

	/** A frame is a single sheet region, so its module is the frame itself. */
	public int getSingleModuleFrameWidth(int frameId) {
		return getFrameWidth(frameId);
	}

	public int getSingleModuleFrameHeight(int frameId) {
		return getFrameHeight(frameId);
	}

	/** Fills out with {x, y, w, h} of collision rect index of frame frameId and returns it. */
	public int[] getCollisionRect(int frameId, int[] out, int index) {
		System.arraycopy(rects[frameId][index], 0, out, 0, 4);
		return out;
	}

	/** Drops the sheet; frame data stays, but nothing is drawn any more. */
	public void unload() {
		image = null;
	}

	int getAnimCount() {
		return animFrames.length;
	}

	int getAnimLength(int animId) {
		return animFrames[animId].length;
	}

	int getAnimFrame(int animId, int index) {
		return animFrames[animId][index];
	}

	int getAnimTicks(int animId, int index) {
		return animTicks[animId][index];
	}
}
