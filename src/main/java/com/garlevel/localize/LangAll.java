/*
 * Integer constants, with three language entries at 0 to 2 followed by ids 3 to 9 for a font
 * strip, five flags and a language-select entry.
 */
package com.garlevel.localize;

public interface LangAll {

	public static final int SPANISH = 0;
	public static final int Thai = 1;
	public static final int Russian = 2;
	public static final int LAGUAGE_FONT_STRIP = 3;
	public static final int ENGLISH_FLAG = 4;
	public static final int SPANISH_FLAG = 5;
	public static final int THAI_FLAG = 6;
	public static final int RUSSIAN_FLAG = 7;
	public static final int LATIN_AMERICA_FLAG = 8;
	public static final int SELECT_LANGUAGE = 9;
	
}
