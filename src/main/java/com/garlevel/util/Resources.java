/*
 * Picks an asset folder that matches the screen size, then locates, loads and scales bitmaps from
 * the app's assets. init must run first: it stores the Context that every asset and orientation
 * lookup reads, measures the display, and through getResolutionInfo fixes resDirectory, resValue
 * and the CONSIDERED sizes that later scaling divides by. getBasePath chooses which folder a file
 * is read from, createImage decodes it, and loadResizeImage decides from that folder whether and
 * how much to scale. The singleton instance also keeps a string-keyed table of bitmaps.
 */
package com.garlevel.util;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.WindowManager;

import com.garlevel.gtantra.GTantra;

import java.io.InputStream;
import java.util.Hashtable;

public class Resources {

	static byte counter;

	private static Resources instance;

	public static final byte RES_LDPI = 0;
	public static final byte RES_MDPI = 1;
	public static final byte RES_HDPI = 2;
	public static final byte RES_XDPI = 3;

	public static final byte RESIZE_NONE = 0;
	public static final byte RESIZE_ONLY_WIDTH = 1;
	public static final byte RESIZE_ONLY_HEIGHT = 2;
	public static final byte RESIZE_BOTH = 3;

	/**
	 * Bounds per tier, index-aligned with resNames and imagesTakenFromArtist; it has one row fewer
	 * than resNames, so the last name is reached only when no row fits.
	 */
	private static int resInfo[][] = { { 240, 400 }, { 360, 640 }, { 640, 1024 }, { 1000, 1500 }, { 2000, 1500 } };// Sequence
																													// should
																													// be
																													// same
																													// as
																													// resNames
																													// for
																													// ldpi,mdpi...
																													// etc
	private static int imagesTakenFromArtist[][] = { { 240, 320 }, { 320, 480 }, { 480, 800 }, { 800, 1280 }, { 800, 1280 }, { 800, 1280 } };

	private static String resNames[] = { "lres", "mres", "hres", "xres", "xhres", "xlarges" };

	public static int ACTUL_IMAGE_HEIGHT_RESOLUTION, ACTUL_IMAGE_WIDTH_RESOLUTION;

	public static int CONSIDERED_IMAGE_HEIGHT_RESOLUTION, CONSIDERED_IMAGE_WIDTH_RESOLUTION;

	private static String resDirectory;

	public static Context context;

	private Hashtable images = new Hashtable();

	private static int resValue;
	
	/**
	 * Percent of the loaded size used by loadResizeImage's fallback scaling; 0 turns that scaling
	 * off.
	 */
	public static int resizePercent = 0;

	public static void setResizePercent(int resizePercent) {
		Resources.resizePercent = resizePercent;
	}

	public static void init(Context con) {
		context = con;
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		int width = display.getWidth(); // deprecated
		int height = display.getHeight(); // deprecated
		ACTUL_IMAGE_WIDTH_RESOLUTION = width;
		ACTUL_IMAGE_HEIGHT_RESOLUTION = height;
		resDirectory = getResolutionInfo();
		System.out.println("resDirectory: " + resDirectory);

		
		
		// hres and mres shrink assets to 70% and 45%, while xhres and xlarges enlarge them to 150%
		// and 200%; lres and xres keep resizePercent at 0. The effect engine gets the same change
		// as an offset from 100, e.g. 70 becomes -30.
		if (resDirectory.equals("hres")) {
			Resources.setResizePercent(70);
			GTantra.setResizeGlobalPercentage(70);
			com.garlevel.effectengine.Util.setResizePercent(-30);
		}//end of hres
		if (resDirectory.equals("mres")) {
			Resources.setResizePercent(45);
			GTantra.setResizeGlobalPercentage(45);
			com.garlevel.effectengine.Util.setResizePercent(-55);
		}//end of mres
		else if(resDirectory.equals("xhres")){
			Resources.setResizePercent(150);
			GTantra.setResizeGlobalPercentage(150);
			com.garlevel.effectengine.Util.setResizePercent(50);
		}
		if(resDirectory.equals("xlarges")){
			Resources.setResizePercent(200);
			GTantra.setResizeGlobalPercentage(200);
			com.garlevel.effectengine.Util.setResizePercent(100);
		}
		//end of all resolutions
	}

	public synchronized static Resources getInstance() {
		if (instance == null)
			instance = new Resources();
		return instance;
	}

	private static String getResolutionInfo() {
		// Tier i is skipped only when the display exceeds its bounds in both orientations. Example
		// 720x1280: 240x400, 360x640 and 640x1024 are skipped, 1000x1500 fits, so the result is
		// xres with index 3.
		for (int i = 0; i < resInfo.length; i++) {
			// Sequence of ResName is same as Sequence of resInfo height and
			// width
			// ex: 320*480-->mres
			// 480*800-->hres
			if ((ACTUL_IMAGE_WIDTH_RESOLUTION > resInfo[i][0] || ACTUL_IMAGE_HEIGHT_RESOLUTION > resInfo[i][1]) && (ACTUL_IMAGE_WIDTH_RESOLUTION > resInfo[i][1] || ACTUL_IMAGE_HEIGHT_RESOLUTION > resInfo[i][0])) {
				continue;
			}
			// The artist's reference size is swapped in landscape so the CONSIDERED width matches
			// the screen's width.
			if (!isPortrait()) {
				CONSIDERED_IMAGE_WIDTH_RESOLUTION = imagesTakenFromArtist[i][1];
				CONSIDERED_IMAGE_HEIGHT_RESOLUTION = imagesTakenFromArtist[i][0];
			} else {
				CONSIDERED_IMAGE_WIDTH_RESOLUTION = imagesTakenFromArtist[i][0];
				CONSIDERED_IMAGE_HEIGHT_RESOLUTION = imagesTakenFromArtist[i][1];
			}
			resValue = i;

			return resNames[i];
		}

		// No tier fits, so the last name and reference size are used, with index 5.
		int i = resNames.length - 1;
		if (!isPortrait()) {
			CONSIDERED_IMAGE_WIDTH_RESOLUTION = imagesTakenFromArtist[i][1];
			CONSIDERED_IMAGE_HEIGHT_RESOLUTION = imagesTakenFromArtist[i][0];
		} else {
			CONSIDERED_IMAGE_WIDTH_RESOLUTION = imagesTakenFromArtist[i][0];
			CONSIDERED_IMAGE_HEIGHT_RESOLUTION = imagesTakenFromArtist[i][1];
		}
		resValue = resNames.length - 1;
		return resNames[resNames.length - 1];
	}

	// can be used by other objects so as to check the current resolution and
	// use the elements of current resolution.
	// eg - check for the mres and use the image of mres resolution form the
	// "res/mres" folder
	public static int getResValue() {
		return resValue;
	}

	// Creates the bitmap by reading it from Assets folder. It looks to the
	// resolution folder that matches the device resolution
	// and gets the bitmap by forming the path of the image based on the
	// resolution
	public static Bitmap createImage(String name) {

		InputStream is = null;
		Bitmap img = null;
		// Asset paths are relative, so a leading slash is removed.
		if (name.startsWith("/"))
			name = name.substring(1, name.length());
		try {
			is = context.getAssets().open(getBasePath(name) + name);
			Drawable d = Drawable.createFromStream(is, null);
			img = ((BitmapDrawable) d).getBitmap();

		} catch (Exception e) {
			// Any failure, including a drawable that is not a BitmapDrawable, yields null after
			// logging.
			System.out.println("Problem loading asset image:  " + name);
		} finally {
			try {
				if (is != null)
					is.close();
			} catch (Exception e) {
			}
		}
		return img;
	}

	public static String getBasePath(String name) {
		String rootPath = null;
		// The folder is named as width x height seen in portrait, e.g. 720x1280 for either
		// orientation of that screen.
		if (isPortrait()) {
			rootPath = ACTUL_IMAGE_WIDTH_RESOLUTION + "x" + ACTUL_IMAGE_HEIGHT_RESOLUTION;
		} else {
			rootPath = ACTUL_IMAGE_HEIGHT_RESOLUTION + "x" + ACTUL_IMAGE_WIDTH_RESOLUTION;

		}
		// Lookup order: the exact-size folder, then the resolution folder, then all, then lower
		// tiers; the returned path ends with a slash.
		if (checkFilePresent(name, rootPath)) {
			rootPath += "/";
		} else {
			if (checkFilePresent(name, resDirectory)) {
				rootPath = resDirectory + "/";
			}
			else if (checkFilePresent(name, "all")) {
				rootPath = "all/";
			} else {
				// fall back to the lower resolution folders
				int tempResValue = resValue - 1;
				// Lower tiers are searched down to index 1, so lres is never a fallback; hres and
				// mres start from xres, so they also look upward. If nothing is found, the method
				// throws.
				if (resDirectory.equalsIgnoreCase("hres") || resDirectory.equalsIgnoreCase("mres")) {
					tempResValue = 3;
				}
				for (int rValue = tempResValue; rValue > 0; rValue--) {
					if (checkFilePresent(name, resNames[rValue])) {
						return resNames[rValue] + "/";
					}
				}
				throw new RuntimeException("File " + name + " not present in asset");
			}
		}
		return rootPath;
	}

	private static boolean checkFilePresent(String path, String resPath) {
		try {
			return assetExists(path, resPath);
		} catch (Exception e) {
			return false;
		}
	}

	public static boolean assetExists(String path, String resPath) {
		boolean bAssetOk = false;
		try {
			// Opening the stream is the existence test; the stream is closed at once.
			InputStream is = context.getAssets().open(resPath + "/" + path);
			is.close();
			bAssetOk = true;
		} catch (final Exception e) {
		}
		return bAssetOk;
	}

	// loads image form asset folder and resizes with reference to the
	// resolution folder.

	public static Bitmap loadResizeImage(String path, int width, int hight) {
		Bitmap image = null;
		try {
			image = createImage(path);
			String rootPath = null;
			if (isPortrait()) {
				rootPath = ACTUL_IMAGE_WIDTH_RESOLUTION + "x" + ACTUL_IMAGE_HEIGHT_RESOLUTION;
			} else {
				rootPath = ACTUL_IMAGE_HEIGHT_RESOLUTION + "x" + ACTUL_IMAGE_WIDTH_RESOLUTION;

			}
			// Files from the exact-size or resolution folder are scaled only when both sizes are
			// given and differ from the image's size; -1 means keep that side.
			if (checkFilePresent(path, rootPath) || checkFilePresent(path, resDirectory)) {
				if (resDirectory.equalsIgnoreCase("xres") && path.equalsIgnoreCase("map.jpg")) {
					return image;
				}
				if (width != -1 && hight != -1) {
					if (image.getWidth() == width && image.getHeight() == hight) {
					} else {
						// Scales by requested size over reference size; e.g. a 100 px wide image
						// with width 720 and a CONSIDERED width of 480 gives 150.
						int width_ = 0;
						if (width == -1)
							width_ = image.getWidth();
						else
							width_ = image.getWidth() * width / CONSIDERED_IMAGE_WIDTH_RESOLUTION;
						int height_ = 0;

						if (hight == -1)
							height_ = image.getHeight();
						else
							height_ = image.getHeight() * hight / CONSIDERED_IMAGE_HEIGHT_RESOLUTION;
						image = Util.resizeImageWithTransperency(image, width_, height_);
					}
				}
			} else {
				int width_ = 0;
				if (width == -1)
					width_ = image.getWidth();
				else
					width_ = image.getWidth() * width / CONSIDERED_IMAGE_WIDTH_RESOLUTION;
				int height_ = 0;

				if (hight == -1)
					height_ = image.getHeight();
				else
					height_ = image.getHeight() * hight / CONSIDERED_IMAGE_HEIGHT_RESOLUTION;
				// If the scale leaves the size unchanged, or the request equals the reference
				// size, resizePercent is applied instead: 200x100 at 70 becomes 140x70, and the
				// original bitmap is recycled.
				if (image.getWidth() == width_ && image.getHeight() == height_ || (width == CONSIDERED_IMAGE_WIDTH_RESOLUTION && hight == CONSIDERED_IMAGE_HEIGHT_RESOLUTION)) {
					if (Resources.resizePercent != 0) {
						width_ = (image.getWidth() * resizePercent) / 100;
						height_ = (image.getHeight() * resizePercent) / 100;
						Bitmap img = image;
						image = Util.resizeImageWithTransperency(image, width_, height_);
						img.recycle();
					}
					return image;
				}
				image = Util.resizeImageWithTransperency(image, width_, height_);

			}
		} catch (Exception e) {
			// Any exception, including a null image from createImage, makes the method return
			// null.
			image = null;
			e.printStackTrace();
		}
		return image;
	}

	protected void setImage(String id, Bitmap image) {
		// A null image removes the entry, so the table never holds null.
		if (image == null)
			images.remove("" + id);
		else {
			images.put("" + id, image);
		}
	}

	public Bitmap getImageFromKey(String key) {
		// A missing key without an extension is retried with .png, so coin finds coin.png.
		key = (images.get(key) == null && key.indexOf(".") == -1) ? key + ".png" : key;
		return (Bitmap) images.get(key);
	}

	protected Bitmap getImage(String id) {
		return (Bitmap) images.get(id);
	}

	public Bitmap getImage(ImageLoadInfo id) {
		return id.getImage();
	}

	public static String getResDirectory() {
		return resDirectory;
	}

	public static boolean isPortrait() {
		boolean mStatus = false;
		switch (context.getResources().getConfiguration().orientation) {
		case Configuration.ORIENTATION_PORTRAIT:
			mStatus = true;
			break;
		case Configuration.ORIENTATION_LANDSCAPE:
			mStatus = false;
			break;
		// An undefined orientation falls back to the display's sizes, and a square screen counts
		// as portrait.
		default:
			Display disp = GameActivity.getInstance().getWindowManager().getDefaultDisplay();
			if (disp.getWidth() == disp.getHeight()) {
				mStatus = true;
			} else {
				mStatus = disp.getWidth() < disp.getHeight();
			}
			break;
		}
		return mStatus;
	}
}
