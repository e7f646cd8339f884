package com.garlevel.gtantra;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Static drawing helpers. Anchors: 0 top-left, 80 (16 | 64) centred.
 */
public class GraphicsUtil {

	/** Rotates the region by 90 degrees clockwise, so its width and height swap. */
	private static final int TRANS_ROT90 = 1;

	public static void fillRect(float x, float y, float w, float h, Canvas g, Paint p) {
		Paint.Style style = p.getStyle();
		p.setStyle(Paint.Style.FILL);
		g.drawRect(x, y, x + w, y + h, p);
		p.setStyle(style);
	}

	public static void drawRect(float x, float y, float w, float h, Canvas g, Paint p) {
		Paint.Style style = p.getStyle();
		p.setStyle(Paint.Style.STROKE);
		g.drawRect(x, y, x + w, y + h, p);
		p.setStyle(style);
	}

	public static void drawLine(float x1, float y1, float x2, float y2, Canvas g, Paint p) {
		g.drawLine(x1, y1, x2, y2, p);
	}

	/** Fills the pie of the ellipse in box (x,y,w,h) from startAngle over arcAngle degrees. */
	public static void fillArc(Canvas g, int x, int y, int w, int h, int startAngle, int arcAngle, Paint p) {
		Paint.Style style = p.getStyle();
		p.setStyle(Paint.Style.FILL);
		g.drawArc(new RectF(x, y, x + w, y + h), startAngle, arcAngle, true, p);
		p.setStyle(style);
	}

	public static void drawBitmap(Canvas g, Bitmap img, float x, float y, int anchor) {
		if (anchor != 0) {
			x -= img.getWidth() >> 1;
			y -= img.getHeight() >> 1;
		}
		g.drawBitmap(img, x, y, null);
	}

	/** Draws the region (sx,sy,sw,sh) of img, rotated when transform is TRANS_ROT90. */
	public static void drawRegion(Canvas g, Bitmap img, int sx, int sy, int sw, int sh, int transform, int x, int y, int anchor) {
		Bitmap region = Bitmap.createBitmap(img, sx, sy, sw, sh);
		if (transform == TRANS_ROT90) {
			Matrix rotate = new Matrix();
			rotate.postRotate(90);
			region = Bitmap.createBitmap(region, 0, 0, sw, sh, rotate, true);
		}
		drawBitmap(g, region, x, y, anchor);
	}

	public static int getRescaleIamgeWidth(Bitmap img, int percent) {
		return img.getWidth() * percent / 100;
	}

	public static int getRescaleIamgeHeight(Bitmap img, int percent) {
		return img.getHeight() * percent / 100;
	}

	/** Draws img scaled to percent with its top-left at (x,y). */
	public static void paintRescaleIamge(Canvas g, Bitmap img, int x, int y, int percent, Paint p) {
		Rect dst = new Rect(x, y, x + getRescaleIamgeWidth(img, percent), y + getRescaleIamgeHeight(img, percent));
		g.drawBitmap(img, null, dst, null);
	}
}
