package com.garlevel.gtantra;

import java.util.Vector;

/**
 * Breaks text into lines that fit a pixel width in a font: words are kept whole where they fit,
 * '\n' starts a new line, and a word wider than the width is cut where it overflows.
 */
public class LineEnumeration {

	private GFont font;

	/** text and width are the ones later passed to wrapText. */
	public LineEnumeration(GFont font, String text, int width) {
		this.font = font;
	}

	public String[] wrapText(String text, int width) {
		Vector<String> lines = new Vector<String>();
		String[] paragraphs = text.split("\n", -1);
		for (int p = 0; p < paragraphs.length; p++) {
			String line = "";
			String[] words = paragraphs[p].split(" ");
			for (int i = 0; i < words.length; i++) {
				String word = words[i];
				if (word.length() == 0) {
					continue;
				}
				String joined = line.length() == 0 ? word : line + " " + word;
				if (font.getStringWidth(joined) <= width) {
					line = joined;
					continue;
				}
				if (line.length() > 0) {
					lines.add(line);
				}
				while (word.length() > 1 && font.getStringWidth(word) > width) {
					int n = 1;
					while (n < word.length() - 1 && font.getStringWidth(word.substring(0, n + 1)) <= width) {
						n++;
					}
					lines.add(word.substring(0, n));
					word = word.substring(n);
				}
				line = word;
			}
			lines.add(line);
		}
		return lines.toArray(new String[lines.size()]);
	}
}
