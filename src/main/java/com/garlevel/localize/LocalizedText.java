/*
 * Loads the language strip and the English game text into vectors, builds the flag font and the
 * softkey font pair, and sets up a touch language-selection screen. Choosing a language swaps the
 * loaded text and fonts for that language. The static isLoaded flag means only a constructor that
 * runs while it is false does this setup, so the text, fonts and screen belong to that first
 * instance. Input and paint calls are forwarded to the screen's container. A language choice
 * cleans the container up and switches the game to the splash screen.
 */
package com.garlevel.localize;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GFont;
import com.garlevel.gtantra.GTantra;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.util.Resources;
import com.brivovia.zombieroadrash.Constant;
import com.brivovia.zombieroadrash.ZombieRoadrashCanvas;
import com.brivovia.zombieroadrash.ZombieRoadrashMidlet;

import java.util.Vector;

public class LocalizedText {

    public static final int ENGLISH = 0;
    public static final int SPANISH = 1;
    public static final int THAI = 2;
    public static final int RUSSIAN = 3;
    public static final int AMERICAN_SPANISH = 4;
    /**
     * Holds the lang_all entries, read in English. getInitialText indexes into it, so an id
     * outside its size throws ArrayIndexOutOfBoundsException.
     */
    Vector initalText = new Vector();
    /**
     * Shared game text for the current language. It is static so other classes can read it, and
     * each language choice reloads it through loadTextLocalized.
     */
    public static Vector gameTextLocalize = new Vector();

    int languageSelected;

    Vector vector;
    public static LoadTextLocalized loadTextLocalized;
    /**
     * Set true once setup finishes. While it stays true, later constructors skip all loading.
     */
    public static boolean isLoaded;
    GFont gFontFlag;
    ScrollableContainer container;

    /**
     * A later instance skips this block, so its initalText stays empty and vector, gFontFlag and
     * the language screen's container stay null.
     */
    public LocalizedText() {
        if (!isLoaded) {
            vector = new Vector();
            loadTextLocalized = new LoadTextLocalized();
            // The strip must be loaded before the flag font below, because that font takes its
            // character set from an entry of initalText.
            loadTextLocalized.loadText(initalText, "lang_all", ENGLISH);
            gFontFlag = new GFont(GTantra.getFileByteData("/flagfont.GT", ZombieRoadrashMidlet.getMidlet()),
                    getInitialText(LangAll.LAGUAGE_FONT_STRIP), true);
            setLanguageSelected(ENGLISH);
            loadTextLocalized.loadText(gameTextLocalize, "alllangtext", ENGLISH);
            // The softkey font is a white font with a palette font read from a second file.
            // Constant.GFONT points at the same object, so both names draw with this fixed glyph
            // set until a language is picked.
            Constant.GFONT_SOFTKEY = new GFont(GTantra.getFileByteData("/softkeyfont_white.GT",ZombieRoadrashMidlet.getMidlet()), "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789!@#$%^&*()_+:-\\?,.~<>\u00e2\u20ac\u2122", true);
    		Constant.GFONT_SOFTKEY.setPalFont(new GFont(GTantra.getFileByteData("/softkeyfont_back.GT",ZombieRoadrashMidlet.getMidlet()), "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789!@#$%^&*()_+:-\\?,.~<>\u00e2\u20ac\u2122", true));
    		Constant.GFONT = Constant.GFONT_SOFTKEY;
            // Runs after gFontFlag exists, because loadScreen registers it as font resource 3 for
            // the selection screen.
            loadScreen();
            isLoaded = true;
        }
    }

    public int getLanguageSelected() {
        return languageSelected;
    }

    public void setLanguageSelected(int languageSelected) {
        this.languageSelected = languageSelected;
    }

    public Vector getVector() {
        return vector;
    }

    public String getInitialText(int id) {
        return (String) initalText.elementAt(id);
    }

    private void loadScreen() {
        // Fills font slot 3 and image slots 0, 1, 2, 4 and 5 before the container is built; image
        // slot 3 is not set here.
        ResourceManager.getInstance().setFontResource(3, gFontFlag);
        ResourceManager.getInstance().setImageResource(0, loadImage("en.png"));
        ResourceManager.getInstance().setImageResource(1, loadImage("spain.png"));
        ResourceManager.getInstance().setImageResource(2, loadImage("thai.png"));
        ResourceManager.getInstance().setImageResource(4, loadImage("ru.png"));
        ResourceManager.getInstance().setImageResource(5, loadImage("spanish_american.png"));

        try {
            container = Util.loadContainer(GTantra.getFileByteData("/lang_selection.menuex", ZombieRoadrashMidlet.getMidlet()),
                    Constant.MASTER_VERSION_WIDTH, Constant.MASTER_VERSION_HEIGHT, Constant.WIDTH, Constant.HEIGHT, Constant.ISTOUCH);

            // Text controls 4, 7, 10, 13 and 19 get their captions from the strip entries for the
            // five flags.
            TextControl tx = (TextControl) Util.findControl(container, 4);
            tx.setText(getInitialText(LangAll.ENGLISH_FLAG));
            tx = (TextControl) Util.findControl(container, 7);
            tx.setText(getInitialText(LangAll.SPANISH_FLAG));
            tx = (TextControl) Util.findControl(container, 10);
            tx.setText(getInitialText(LangAll.THAI_FLAG));
            tx = (TextControl) Util.findControl(container, 13);
            tx.setText(getInitialText(LangAll.RUSSIAN_FLAG));
            tx = (TextControl) Util.findControl(container, 19);
            tx.setText(getInitialText(LangAll.LATIN_AMERICA_FLAG));

            Util.reallignContainer(container);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        container.setEventManager(new EventManager() {
            @Override
            public void event(Event event) {
                // Only event id 4 leads to a language change, and the source control's id picks
                // the language.
                if (event.getEventId() == 4) {
                    languageSelected(event.getSource().getId());
                }
            }
        });
    }

    /**
     * Maps a control id to a language: 2 is English, 5 or 17 is Spanish, 8 is Thai and 11 is
     * Russian. Any other id does nothing and leaves the screen active. Each case cleans up the
     * container first, then sets the language, reloads gameTextLocalize, rebuilds the softkey font
     * pair and moves to the splash screen.
     */
    public void languageSelected(int id) {
        switch (id) {
            case 2:
                container.cleanup();
                setLanguageSelected(LocalizedText.ENGLISH);
                System.out.println("in english===");
                loadTextLocalized.loadText(gameTextLocalize, "alllangtext", ENGLISH);
                Constant.GFONT_SOFTKEY = new GFont(GTantra.getFileByteData("/softkeyfont_white.GT",ZombieRoadrashMidlet.getMidlet()), "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789!@#$%^&*()_+:-\\?,.~<>\u00e2\u20ac\u2122", true);
        		Constant.GFONT_SOFTKEY.setPalFont(new GFont(GTantra.getFileByteData("/softkeyfont_back.GT",ZombieRoadrashMidlet.getMidlet()), "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789!@#$%^&*()_+:-\\?,.~<>\u00e2\u20ac\u2122", true));
        		Constant.GFONT = Constant.GFONT_SOFTKEY;
                ZombieRoadrashCanvas.getInstance().setGameState(Constant.GAME_SPLASH_SCREEN);
                break;
            case 5:
            case 17:
                container.cleanup();
                setLanguageSelected(LocalizedText.SPANISH);
                loadTextLocalized.loadText(gameTextLocalize, "alllangtext", SPANISH);
                // Unlike English, the Spanish, Thai and Russian fonts take their character set
                // from that language's strip entry.
                Constant.GFONT_SOFTKEY = new GFont(GTantra.getFileByteData("/softkeyfontspanish_white.GT",ZombieRoadrashMidlet.getMidlet()), getInitialText(LangAll.SPANISH), true);
        		Constant.GFONT_SOFTKEY.setPalFont(new GFont(GTantra.getFileByteData("/softkeyfontspanish_black.GT",ZombieRoadrashMidlet.getMidlet()), getInitialText(LangAll.SPANISH), true));
        		Constant.GFONT = Constant.GFONT_SOFTKEY;
                System.out.println("in spanish===");
                ZombieRoadrashCanvas.getInstance().setGameState(Constant.GAME_SPLASH_SCREEN);
                break;
            case 8:
                container.cleanup();
                setLanguageSelected(LocalizedText.THAI);
                loadTextLocalized.loadText(gameTextLocalize, "alllangtext", THAI);
                // The same id table goes to setVowels on both the white font and its palette font,
                // so the two are set up alike.
                final int[] vowelsId = {3636,3660,3657,3637,3656,3635,3655,3640,3639,3633,3641,3638,3659,3658};
                Constant.GFONT_SOFTKEY = new GFont(GTantra.getFileByteData("/softkeyfontthai_white.GT",ZombieRoadrashMidlet.getMidlet()), getInitialText(LangAll.Thai), true);
        		Constant.GFONT_SOFTKEY.setPalFont(new GFont(GTantra.getFileByteData("/softkeyfontthai_black.GT",ZombieRoadrashMidlet.getMidlet()), getInitialText(LangAll.Thai), true));
        		Constant.GFONT_SOFTKEY.setVowels(vowelsId);
        		Constant.GFONT_SOFTKEY.getPalFont().setVowels(vowelsId);
        		Constant.GFONT = Constant.GFONT_SOFTKEY;
                System.out.println("in thai===");
                ZombieRoadrashCanvas.getInstance().setGameState(Constant.GAME_SPLASH_SCREEN);
                break;
            case 11:
                container.cleanup();
                setLanguageSelected(LocalizedText.RUSSIAN);
                loadTextLocalized.loadText(gameTextLocalize, "alllangtext", RUSSIAN);
                Constant.GFONT_SOFTKEY = new GFont(GTantra.getFileByteData("/softkeyfontrussian_white.GT",ZombieRoadrashMidlet.getMidlet()), getInitialText(LangAll.Russian), true);
        		Constant.GFONT_SOFTKEY.setPalFont(new GFont(GTantra.getFileByteData("/softkeyfontrussian_black.GT",ZombieRoadrashMidlet.getMidlet()), getInitialText(LangAll.Russian), true));
        		Constant.GFONT = Constant.GFONT_SOFTKEY;
                System.out.println("in rushian===");
                ZombieRoadrashCanvas.getInstance().setGameState(Constant.GAME_SPLASH_SCREEN);
                break;
        }
    }

    /**
     * Input and paint calls go straight to the container, so they need the instance whose
     * container was built by loadScreen.
     */
    public void pointerPressed(int x, int y) {
        container.pointerPressed(x, y);
    }

    public void pointerReleased(int x, int y) {
        container.pointerReleased(x, y);
    }

    public void pointerDragged(int x, int y) {
        container.pointerDragged(x, y);
    }

    public void keyReleased(int keycode, int gameKey) {
        container.keyReleased(keycode, gameKey);
    }

    public void paint(Canvas g, Paint paintObject) {
        container.paintUI(g, paintObject);
    }

    /**
     * Prefixes a slash to the path. If Resources.createImage throws, it prints the stack trace and
     * returns null.
     */
    public Bitmap loadImage(String path) {
        Bitmap image = null;
        try {
            image = Resources.createImage("/" + path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return image;
    }

    /**
     * Same pattern for a font: it builds a GFont from the file bytes and the given character set,
     * or returns null if that fails.
     */
    public GFont loadGFont(String path, String sentence) {
        GFont gfont = null;
        try {
            gfont = new GFont(GTantra.getFileByteData("/" + path, ZombieRoadrashMidlet.getMidlet()), sentence, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return gfont;
    }

}
