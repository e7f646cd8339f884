package com.garlevel.util;

import android.graphics.Bitmap;

/**
 * An image named once and loaded when first needed. Type Resources.RESIZE_BOTH scales it to
 * the screen; any other type loads it at its own size.
 */
public class ImageLoadInfo {

	private final String fileName;
	private final byte resizeType;
	private Bitmap image;

	public ImageLoadInfo(String fileName, byte resizeType) {
		this.fileName = fileName;
		this.resizeType = resizeType;
	}

	public void loadImage() {
		if (image == null) {
			if (resizeType == Resources.RESIZE_BOTH) {
				image = Resources.loadResizeImage(fileName, Resources.ACTUL_IMAGE_WIDTH_RESOLUTION,
						Resources.ACTUL_IMAGE_HEIGHT_RESOLUTION);
			} else {
				image = Resources.loadResizeImage(fileName, -1, -1);
			}
			// level shapes look their images up by file name
			Resources.getInstance().setImage(fileName, image);
		}
	}

	/**
	 * Drops the reference only. The bitmap is not recycled, because callers keep handing it on
	 * (menus put it in ResourceManager slots, Credits into its ScrollableBox) before clearing.
	 */
	public void clear() {
		image = null;
		Resources.getInstance().setImage(fileName, null);
	}

	public Bitmap getImage() {
		loadImage();
		return image;
	}

	public int getWidth() {
		return getImage().getWidth();
	}

	public int getHeight() {
		return getImage().getHeight();
	}
}
