/*
 * Reads the shipped text files through LoadTextLocalized, both one entry by id and a whole file
 * into a Vector. A missing file gives an error text and adds nothing to the Vector. The last test
 * checks that each text uses only characters its font can draw: game texts against the softkey
 * set, and language-screen texts against the font strip stored in lang_all. setUp builds the
 * activity first so the loader has assets to read.
 */
package com.garlevel.localize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brivovia.zombieroadrash.ZombieRoadrashMidlet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Vector;

/** Reads the shipped text files (src/main/assets/lang_all and alllangtext). */
@RunWith(RobolectricTestRunner.class)
public class LoadTextLocalizedTest {

	/** The character set LocalizedText gives the softkey font, which draws the game texts. */
	private static final String SOFTKEY_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789!@#$%^&*()_+:-\\?,.~<>\u00e2\u20ac\u2122";

	/**
	 * A new loader for each test.
	 */
	private LoadTextLocalized loader;

	@Before
	public void setUp() {
		// Constructing the activity makes it GameActivity.getInstance(), whose assets are read.
		Robolectric.buildActivity(ZombieRoadrashMidlet.class).get();
		loader = new LoadTextLocalized();
	}

	@Test
	public void loadsOneTextById() {
		assertEquals("Cluster Bomb", loader.loadText("alllangtext", AllLangText.TEXT_ID_CLUSTER_BOMB, LocalizedText.ENGLISH));
		assertEquals("Loading...", loader.loadText("alllangtext", AllLangText.TEXT_ID_LOADING, LocalizedText.ENGLISH));
		assertEquals("Never", loader.loadText("alllangtext", AllLangText.TEXT_ID_NEVER, LocalizedText.ENGLISH));
		// The font strip stored in lang_all equals the softkey character set above.
		assertEquals(SOFTKEY_CHARS, loader.loadText("lang_all", LangAll.LAGUAGE_FONT_STRIP, LocalizedText.ENGLISH));
	}

	@Test
	public void loadsWholeListInIdOrder() {
		Vector texts = new Vector();
		loader.loadText(texts, "alllangtext", LocalizedText.ENGLISH);
		// The file holds 59 texts. Each list position matches a single load with the same id, so
		// list index and id are the same.
		assertEquals(59, texts.size());
		for (int id = 0; id < texts.size(); id++) {
			assertEquals("id " + id, loader.loadText("alllangtext", id, LocalizedText.ENGLISH), texts.elementAt(id));
		}
		assertEquals("Allies: Helps you to Obliterate zombies", texts.elementAt(AllLangText.TEXT_ID_ALLIES_HELP));

		Vector initial = new Vector();
		loader.loadText(initial, "lang_all", LocalizedText.ENGLISH);
		// lang_all holds 10 entries.
		assertEquals(10, initial.size());
		assertEquals("Select Language", initial.elementAt(LangAll.SELECT_LANGUAGE));
	}

	@Test
	public void missingFileGivesErrorTextAndAddsNothing() {
		// A missing file makes a single load return this error text.
		assertEquals("Error while loading text", loader.loadText("no_such_text", 0, LocalizedText.ENGLISH));
		Vector texts = new Vector();
		loader.loadText(texts, "no_such_text", LocalizedText.ENGLISH);
		assertEquals(0, texts.size());
	}

	/** A character outside a font's set would not be drawn. */
	@Test
	public void textsUseOnlyTheirFontsCharacters() {
		Vector texts = new Vector();
		loader.loadText(texts, "alllangtext", LocalizedText.ENGLISH);
		Vector initial = new Vector();
		loader.loadText(initial, "lang_all", LocalizedText.ENGLISH);
		for (Object text : texts) {
			assertTrue((String) text, onlyFrom((String) text, SOFTKEY_CHARS));
		}
		// Checks the ids from ENGLISH_FLAG to SELECT_LANGUAGE against the strip read from the same
		// file.
		for (int id = LangAll.ENGLISH_FLAG; id <= LangAll.SELECT_LANGUAGE; id++) {
			assertTrue((String) initial.elementAt(id), onlyFrom((String) initial.elementAt(id), (String) initial.elementAt(LangAll.LAGUAGE_FONT_STRIP)));
		}
	}

	private static boolean onlyFrom(String text, String chars) {
		for (int i = 0; i < text.length(); i++) {
			// Spaces pass even though neither set contains one, since GFont gives the space a
			// width of its own.
			if (text.charAt(i) != ' ' && chars.indexOf(text.charAt(i)) < 0) {
				return false;
			}
		}
		return true;
	}
}
