package com.garlevel.gtantra;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashMap;

/**
 * The game's font. Its .GT file holds a TrueType font, written once to a cache file and used as
 * the typeface. Only the characters of charSeq are drawn (others are skipped); a space advances by
 * the space width. Colour 0 draws this font in white, colour 1 draws the palette font in yellow,
 * both with a dark outline so text stays readable on any background.
 *
 * Anchors: 1 left, 2 right, 16 horizontal centre; 4 top, 8 bottom, 64 or 256 vertical centre;
 * 0 is top-left. drawPage centres each line across its box, and with 64 or 256 the block down it.
 */
public class GFont {

	/** Pixel size at the 240x320 design size. */
	private static final int TEXT_SIZE = 12;
	private static final int COLOR_MAIN = 0xFFFFFFFF;
	private static final int COLOR_PAL = 0xFFFFD200;
	private static final int COLOR_OUTLINE = 0xFF000000;
	private static final int VCENTER = 64 | 256;

	private static HashMap<String, Typeface> typefaces = new HashMap<String, Typeface>();

	private String charSeq;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint outline = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int fontHeight;
	private int ascent;
	private int spaceWidth;
	private int color;
	private GFont palFont;
	private int[] vowels = new int[0];

	/** With resize set, the size follows GTantra's global resize percentage. */
	public GFont(byte[] gtData, String charSeq, boolean resize) {
		this.charSeq = charSeq;
		int size = TEXT_SIZE;
		if (resize && GTantra.getResizeGlobalPercentage() != 0) {
			size = size * GTantra.getResizeGlobalPercentage() / 100;
		}
		Typeface typeface = loadTypeface(gtData);
		paint.setTypeface(typeface);
		paint.setTextSize(size);
		outline.setTypeface(typeface);
		outline.setTextSize(size);
		outline.setStyle(Paint.Style.STROKE);
		outline.setStrokeWidth(2);
		outline.setColor(COLOR_OUTLINE);
		Paint.FontMetricsInt fm = paint.getFontMetricsInt();
		ascent = -fm.ascent;
		fontHeight = fm.descent - fm.ascent;
		spaceWidth = Math.round(paint.measureText(" "));
	}

	private static synchronized Typeface loadTypeface(byte[] data) {
		String key = data.length + ":" + Arrays.hashCode(data);
		Typeface typeface = typefaces.get(key);
		if (typeface == null) {
			try {
				File file = File.createTempFile("gfont", ".ttf");
				file.deleteOnExit();
				FileOutputStream out = new FileOutputStream(file);
				out.write(data);
				out.close();
				typeface = Typeface.createFromFile(file);
			} catch (Exception e) {
				e.printStackTrace();
				typeface = Typeface.DEFAULT;
			}
			typefaces.put(key, typeface);
		}
		return typeface;
	}

	/** 0 selects the main colour, 1 the palette font's colour. */
	public void setColor(int color) {
		this.color = color;
	}

	public void setPalFont(GFont palFont) {
		this.palFont = palFont;
	}

	public GFont getPalFont() {
		return palFont;
	}

	/** Code points drawn as marks over the previous character, with no advance of their own. */
	public void setVowels(int[] vowels) {
		this.vowels = vowels;
	}

	public void setSpaceCharactorWidth(int width) {
		spaceWidth = width;
	}

	public int getFontHeight() {
		return fontHeight;
	}

	public int getCharHeight(char c) {
		return fontHeight;
	}

	public int getStringHeight(String s) {
		return fontHeight;
	}

	public int getCharWidth(char c) {
		if (c == ' ') {
			return spaceWidth;
		}
		if (isVowel(c) || charSeq.indexOf(c) < 0) {
			return 0;
		}
		return Math.round(paint.measureText(String.valueOf(c)));
	}

	public int getStringWidth(String s) {
		int width = 0;
		for (int i = 0; i < s.length(); i++) {
			width += getCharWidth(s.charAt(i));
		}
		return width;
	}

	private boolean isVowel(char c) {
		for (int i = 0; i < vowels.length; i++) {
			if (vowels[i] == c) {
				return true;
			}
		}
		return false;
	}

	public void drawString(Canvas g, String s, int x, int y, int anchor, Paint p) {
		int width = getStringWidth(s);
		if ((anchor & 16) != 0) {
			x -= width >> 1;
		} else if ((anchor & 2) != 0) {
			x -= width;
		}
		if ((anchor & 8) != 0) {
			y -= fontHeight;
		} else if ((anchor & VCENTER) != 0) {
			y -= fontHeight >> 1;
		}
		GFont look = this;
		int fill = COLOR_MAIN;
		if (color == 1) {
			fill = COLOR_PAL;
			if (palFont != null) {
				look = palFont;
			}
		}
		look.paint.setColor(fill);
		int baseline = y + ascent;
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			int advance = getCharWidth(c);
			if (c != ' ' && charSeq.indexOf(c) >= 0) {
				String glyph = String.valueOf(c);
				g.drawText(glyph, x, baseline, look.outline);
				g.drawText(glyph, x, baseline, look.paint);
			}
			x += advance;
		}
	}

	/** Word-wraps text to width pixels; the callers pass maxLines -1, no limit. */
	public String[] getBoxString(String text, int width, int maxLines) {
		return new LineEnumeration(this, text, width).wrapText(text, width);
	}

	/** Wraps text to the box width and draws it in the box (x, y, w, h). */
	public void drawPage(Canvas g, String text, int x, int y, int w, int h, int anchor, Paint p) {
		drawPage(g, getBoxString(text, w, -1), x, y, w, h, anchor, p);
	}

	/** Draws lines one font height apart, centred across the box (x, y, w, h) by anchor. */
	public void drawPage(Canvas g, String[] lines, int x, int y, int w, int h, int anchor, Paint p) {
		if ((anchor & VCENTER) != 0) {
			y += (h - lines.length * fontHeight) >> 1;
		}
		for (int i = 0; i < lines.length; i++) {
			drawString(g, lines[i], x + ((w - getStringWidth(lines[i])) >> 1), y + i * fontHeight, 0, p);
		}
	}
}
