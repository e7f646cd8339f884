/*
 * Shows the win screen: a coin text, a victory effect and a row of three star effects whose lit
 * count follows the challenge gallery's medal type. load creates the victory effect, reads the
 * layout and hooks up the buttons, and reset is then called to fill the coin text and rebuild the
 * stars. paint draws the container, then the victory effect, and only once that effect is over the
 * stars, lighting them one after another. Button 3 switches to menu music and goes to the loading
 * menu, and button 4 goes to GAME_LOAD_RESET; both then unload. Button 5 calls
 * RateUsAndExit.rateUs and leaves the screen open.
 */
package com.garlevel.menu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.ERect;
import com.garlevel.effectengine.Effect;
import com.garlevel.gtantra.GTantra;
import com.garlevel.helper.SoundManager;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.ImageControl;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.rateusandexit.RateUsAndExit;
import com.brivovia.zombieroadrash.Constant;
import com.brivovia.zombieroadrash.ZombieRoadrashCanvas;
import com.brivovia.zombieroadrash.ZombieRoadrashEngine;
import com.brivovia.zombieroadrash.ZombieRoadrashMidlet;

import java.util.Vector;

public class MenuWin {

    public static int STAR_COUNT;
    Effect effectVectory;
    /**
     * Height of effect shape 2582; paint uses half of it to centre the victory effect vertically
     * and the full height to place the star row.
     */
    int heightVectory;
    Vector stars = new Vector();
    /**
     * Y position of container control 1, read in load, which anchors both the victory effect and
     * the stars.
     */
    int yVectory;
    private ScrollableContainer menuWinContainer;

    @SuppressWarnings("unchecked")
	public void reset() {
        // Control 8 shows the coins earned from Constant.XP_AMOUNT, and the container is realigned
        // after the text is set.
        TextControl txtCoin = (TextControl) Util.findControl(menuWinContainer, 8);
        txtCoin.setText("Earned " + Constant.XP_AMOUNT + " Coins");
        Util.reallignContainer(menuWinContainer);
        // Old stars are removed so a repeated reset does not add a second row.
        stars.removeAllElements();
        ERect eRect = com.garlevel.effectengine.Util.findShape(ZombieRoadrashEngine.getInstance().getEffectGroupPowersEffect(), 2583);
        int starWidth = eRect.getHeight();
        // Stars are spaced two star widths apart, and the first starts two widths left of centre.
        // For example, with WIDTH 480 and starWidth 40 the x values are 160, 240 and 320, so the
        // middle star sits on the centre line.
        int xStar = (Constant.WIDTH >> 1) - (starWidth << 1);
        for (int i = 0; i < 3; i++) {
            Star star = new Star(xStar);
            xStar += (starWidth << 1);
            // The medal type is turned into an int through string concatenation. Star i may light
            // only when i is below it, so medal type 2 lets stars 0 and 1 light and medal type 0
            // lets none light.
            if (i < Integer.parseInt("" + ZombieRoadrashCanvas.getInstance().getChallengesMenu().gallaryScreen.getMedalType())) {
                star.setIsBothStarActive(true);
            }
            if (i == 0) {
                // Only the first star starts active; paint activates the later ones.
                star.setIsActive(true);
            }
            stars.addElement(star);
        }
    }

    public void load() {
        Constant.IMG_MENU.loadImage();
        ResourceManager.getInstance().setFontResource(0, Constant.GFONT_SOFTKEY);
        ResourceManager.getInstance().setImageResource(0, Constant.IMG_BUTTON_SMALL_BG.getImage());
        ResourceManager.getInstance().setImageResource(1, Constant.IMG_BUTTON_SMALL_BG_SELECT.getImage());
        ResourceManager.getInstance().setImageResource(2, Constant.IMG_MENU.getImage());

        ResourceManager.getInstance().setImageResource(3, ZombieRoadrashCanvas.getInstance().loadImage("i_replay.png"));
        ResourceManager.getInstance().setImageResource(4, ZombieRoadrashCanvas.getInstance().loadImage("i_next1.png"));
        ResourceManager.getInstance().setImageResource(5, Constant.IMG_COIN.getImage());

        try {
            effectVectory = null;
            // The victory effect comes from the powers effect group and is reset so it plays from
            // its start.
            effectVectory = ZombieRoadrashEngine.getInstance().getEffectGroupPowersEffect().createEffect(Constant.EFFECT_VETORY);
            effectVectory.reset();
            ERect eRect = com.garlevel.effectengine.Util.findShape(ZombieRoadrashEngine.getInstance().getEffectGroupPowersEffect(), 2582);
            heightVectory = eRect.getHeight();
            menuWinContainer = Util.loadContainer(GTantra.getFileByteData("/menuwin.menuex", ZombieRoadrashMidlet.getMidlet()), Constant.MASTER_VERSION_WIDTH, Constant.MASTER_VERSION_HEIGHT, Constant.WIDTH, Constant.HEIGHT, Constant.ISTOUCH);
            ScrollableContainer containerVectory = (ScrollableContainer) Util.findControl(menuWinContainer, 1);
            yVectory = containerVectory.getY();

            // From level id 29 upward, control 5 is hidden and containers 0 and 2 get different
            // default selections.
            if (Constant.CURRENT_LEVEL_ID >= 29) {
                ((ImageControl) Util.findControl(menuWinContainer, 5)).setVisible(false);
                ((ScrollableContainer) Util.findControl(menuWinContainer, 0)).setDefaultSelection(2);
                ((ScrollableContainer) Util.findControl(menuWinContainer, 2)).setDefaultSelection(3);

            }

            menuWinContainer.setEventManager(new EventManager() {
                @Override
                public void event(Event event) {
                    // The flag is cleared for every event, before the event id is checked.
                    BuyAmmno.clickOnCancle = false;
                    if (event.getEventId() == 0) {
                        switch (event.getSource().getId()) {
                            case 3:{
                           		BuyAmmno.clickOnCancle = false;
								// Both the car background music and the current sound are stopped
								// before the menu music starts looping.
								SoundManager.getInstance().stopSound(SoundManager.SOUND_ZOMBI_CAR_BG_MUSIC);
								SoundManager.getInstance().stopSound();
						   	    SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_BG, true);
                                ZombieRoadrashCanvas.getInstance().setGameState(Constant.GAME_LOADING_MENU);
                                MenuWin.this.unload();
                            	}
                            break;
                            case 4:{
                           		BuyAmmno.clickOnCancle = false;
                           		// The canvas load counter is set to 0 before GAME_LOAD_RESET is
                           		// entered.
                           		ZombieRoadrashCanvas.getInstance().loadUnloadCounter = 0;
                           		ZombieRoadrashCanvas.getInstance().setGameState(Constant.GAME_LOAD_RESET);
                           		MenuWin.this.unload();
                            	}
                            break;
                           
                            case 5:{
                            	BuyAmmno.clickOnCancle = false;
								RateUsAndExit.rateUs();
								}
							break;
                            }
                        }
                    }
                });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * After this call, paint would fail on the null effect, so it must not be called again until
     * load has run.
     */
    public void unload() {
        effectVectory = null;
        Constant.IMG_MENU.clear();
        menuWinContainer.cleanup();
        ResourceManager.getInstance().clear();
    }

    public void paint(Canvas g, Paint paintObject) {
        menuWinContainer.paintUI(g, paintObject);
      
        // The victory effect is drawn centred at half the screen width and at yVectory plus half
        // its shape height.
        effectVectory.paint(g, Constant.WIDTH >> 1, yVectory + (heightVectory >> 1), false, paintObject);
        if (effectVectory.isEffectOver()) {
            for (int index = 0; index < stars.size(); index++) {
                Star star = (Star) stars.elementAt(index);
                star.paint(g, paintObject);
                // A star's counter counts the frames in which it drew its lit effect. Once the
                // counter passes the medal type, the next star is activated if it is still
                // inactive and its index is below the medal type. With medal type 2, star 0
                // reaches a count of 3 on its third lit frame, which activates star 1; star 2 is
                // never activated because 2 > 2 is false.
                if (star.getNextStarCounter() > Integer.parseInt("" + ZombieRoadrashCanvas.getInstance().getChallengesMenu().gallaryScreen.getMedalType())) {
                    if (index + 1 < stars.size() && !((Star) stars.elementAt(index + 1)).isActive()) {
                        if ((Integer.parseInt("" + ZombieRoadrashCanvas.getInstance().getChallengesMenu().gallaryScreen.getMedalType()) > (index + 1))) {
                            ((Star) stars.elementAt(index + 1)).setIsActive(true);
                        }
                    }
                }
            }
        }
    }

    public void pointerPressed(int x, int y) {
        menuWinContainer.pointerPressed(x, y);
    }

    public void pointerReleased(int x, int y) {
        menuWinContainer.pointerReleased(x, y);
    }

    public void pointerDragged(int x, int y) {
        menuWinContainer.pointerDragged(x, y);
    }

    /**
     * Key input is forwarded to the container, just like touch input.
     */
    public void keyPressed(int keyCode, int gameKey) {
        menuWinContainer.keyPressed(keyCode, gameKey);
    }

    public void keyReleased(int keyCode, int gameKey) {
        menuWinContainer.keyReleased(keyCode, gameKey);
    }

    /**
     * One star slot. It always draws its dark effect, and draws the lit effect on top only when
     * both flags are set, counting each such frame. All stars share the y value yVectory plus
     * heightVectory.
     */
    private class Star {

        private Effect effectStar;
        private Effect effectStarBlack;
        private int x;
        private boolean isBothStarActive = false;
        private boolean isActive;
        private int nextStarCounter;

        public Star(int x) {
            this.x = x;
            try {
                // Both effects are created and reset here. If creation throws, the exception is
                // only printed and paint would then hit a null effect.
                effectStar = ZombieRoadrashEngine.getInstance().getEffectGroupPowersEffect().createEffect(Constant.EFFECT_STAR);
                effectStar.reset();
                effectStarBlack = ZombieRoadrashEngine.getInstance().getEffectGroupPowersEffect().createEffect(Constant.EFFECT_STAR_BLACK);
                effectStarBlack.reset();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        public void paint(Canvas g, Paint paintObject) {
            effectStarBlack.paint(g, x, MenuWin.this.yVectory + MenuWin.this.heightVectory, false, paintObject);
            if (isActive && isBothStarActive) {
                effectStar.paint(g, x, MenuWin.this.yVectory + MenuWin.this.heightVectory, false, paintObject);
                nextStarCounter++;
            }
        }

        public boolean isActive() {
            return isActive;
        }

        public void setIsActive(boolean isActive) {
            this.isActive = isActive;
        }

        public int getNextStarCounter() {
            return nextStarCounter;
        }

        public void setIsBothStarActive(boolean isBothStarActive) {
            this.isBothStarActive = isBothStarActive;
        }
    }
}
