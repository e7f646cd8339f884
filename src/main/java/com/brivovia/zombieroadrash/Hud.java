/*
 * Draws the in-race heads-up display: a black backing strip, a red and green car health bar, a
 * colored speedometer arc with a numeric speed, a coin or distance counter, a rising "new high
 * score" banner and a coin pickup effect. The sprite sheet is loaded once and shared statically,
 * and its collision rectangles give the position of every element. load() must run before reset()
 * and paint(): reset() reads rectangles from the sheet, and paint() uses the font and effect that
 * load() creates.
 */
package com.brivovia.zombieroadrash;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.gtantra.GFont;
import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.localize.AllLangText;
import com.garlevel.localize.LocalizedText;
import com.garlevel.zombieroadrash.cars.Car;

public class Hud {

    private static GTantra gtHud;
    public static int[] posCoin = new int[4];
    private int[] posCarDamage = new int[4];
    private int[] posSpeedoMeter = new int[4];

    /**
     * Pixels the high score banner rises per frame; load() replaces the default 10 with a value
     * scaled to the screen height.
     */
    private static int SPEED_MOVING_NEW_HIGH_SCORE = 10;

    private GFont fontSpeed;

    private boolean isEffectCoin = false;
    Effect effectCoin;

    public void load() {
        SPEED_MOVING_NEW_HIGH_SCORE = Constant.portSingleValueOnHeight(10);

        getGtHud();

        fontSpeed = new GFont(GTantra.getFileByteData("/fontnumber.GT", ZombieRoadrashMidlet.getMidlet()), "0123456789" , true);

        // If the effect cannot be created, the exception is printed and loading continues.
        try {
            effectCoin = ZombieRoadrashEngine.getEffectGroupPowersEffect().createEffect(Constant.EFFECT_ON_COIN);
            effectCoin.reset();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the sheet on first call only, and fills posCoin from its collision data at that
     * moment.
     */
    public static GTantra getGtHud() {
        if (gtHud == null) {
            gtHud = new GTantra();
            gtHud.Load(GTantra.getFileByteData("/hud.GT", ZombieRoadrashMidlet.getMidlet()),true);
            posCoin = gtHud.getCollisionRect(2, posCoin, 0);
        }
        return gtHud;
    }

    /**
     * A zero width means posCoin has not been filled yet, so this loads the sheet first.
     */
    public static int[] getPosCoin() {
        if(posCoin[2] == 0) {
            getGtHud();
        }
        return posCoin;
    }

    /**
     * Only the font is dropped; the sprite sheet stays cached in the static field.
     */
    public void unload() {
        fontSpeed = null;
    }


    /**
     * Called at the start of each run: clears the distance score, the banner pause counter and the
     * coin effect, re-reads the three rectangles and puts the banner back at the bottom edge.
     */
    public void reset() {
        Constant.KM_SCORE = 0;
        couterWait = 0;
        effectCoin.reset();
        posCoin = gtHud.getCollisionRect(0, posCoin, 0);
        posCarDamage = gtHud.getCollisionRect(1, posCarDamage, 0);
        posSpeedoMeter = gtHud.getCollisionRect(1, posSpeedoMeter, 1);

        yMoveNewHighScore = Constant.HEIGHT;
    }

    /**
     * Current top of the high score banner; it moves upward from Constant.HEIGHT and is drawn only
     * while above zero.
     */
    private int yMoveNewHighScore = Constant.HEIGHT;
    private int couterWait = 0;

    public void paint(Canvas g, Paint p) {
        // The right-hand frame is aligned to the right edge of the screen.
        int xFrame = Constant.WIDTH - gtHud.getFrameWidth(1);

        p.setColor(0xFF000000);
        GraphicsUtil.fillRect(0, 0, gtHud.getFrameWidth(0) << 1, gtHud.getFrameHeight(0), g, p);

        // Bar and arc are filled before the frames are drawn so the frame art lies on top of them.
        paintCarDamageBar(g, p, xFrame);
        paintSpeedoMeater(g, p, xFrame);

        gtHud.DrawFrame(g, 0, 0, 0, 0);
        gtHud.DrawFrame(g, 1, xFrame, 0, 0);


        // During the 1-2-3 countdown the speedometer reads 0 whatever the current speed.
        if (ZombieRoadrashCanvas.getInstance().getGameState()==Constant.GAME_1_2_3_RUN) {
            fontSpeed.drawString(g, ""+ 0, posSpeedoMeter[0] + (posSpeedoMeter[2] >> 1) + xFrame - (fontSpeed.getStringWidth(""+0) >> 1), posSpeedoMeter[1] + (posSpeedoMeter[3] >> 1) - (fontSpeed.getFontHeight() >> 1), 0, p);
        } else {
            // The raw speed loses its low 11 bits, is scaled by 2^14 and divided by SPEED_1,
            // giving an integer; for a raw 81920 that is 40, then 655360 before the division.
            String speed = ""+ (((Constant.getSpeedGame_14() >> 11) << 14) / Constant.SPEED_1);
            fontSpeed.drawString(g, speed, posSpeedoMeter[0] + (posSpeedoMeter[2] >> 1) + xFrame - (fontSpeed.getStringWidth(speed) >> 1), posSpeedoMeter[1] + (posSpeedoMeter[3] >> 1) - (fontSpeed.getFontHeight() >> 1), 0, p);
        }
        // The font color is set each frame because the banner below switches it to 0.
        Constant.GFONT_SOFTKEY.setColor(1);



        // Level mode shows the coin total; endless play shows the distance with two decimals.
        if(ZombieRoadrashCanvas.getInstance().levelGenerator.isInLevelMode()) {
            Constant.GFONT_SOFTKEY.drawString(g, Constant.XP_AMOUNT + "", posCoin[0] + (posCoin[2] >> 1) - (Constant.GFONT_SOFTKEY.getStringWidth(Constant.XP_AMOUNT+ "") >> 1), posCoin[1] + (posCoin[3] >> 1) - (Constant.GFONT_SOFTKEY.getFontHeight() >> 1), 0, p);
            GraphicsUtil.drawBitmap(g, Constant.IMG_COIN_HUD.getImage(), 0, 0, 0);
        } else {
            Constant.GFONT_SOFTKEY.drawString(g, String.format("%.02f", Constant.KM_SCORE), posCoin[0] + (posCoin[2] >> 1) - (Constant.GFONT_SOFTKEY.getStringWidth(String.format("%.02f", Constant.KM_SCORE)) >> 1), posCoin[1] + (posCoin[3] >> 1) - (Constant.GFONT_SOFTKEY.getFontHeight() >> 1), 0, p);
            GraphicsUtil.drawBitmap(g, Constant.IMG_KM.getImage(), 0, 0, 0);



            // The banner appears only when a nonzero stored high score has been passed and stops
            // once it leaves the top.
            if(Constant.HIGH_SCORE<Constant.KM_SCORE && yMoveNewHighScore>0 && Constant.HIGH_SCORE!=0) {
                // At a quarter of the screen height the banner holds for 11 frames while
                // couterWait counts 0 to 11, then keeps rising; with HEIGHT 800 it stops at y 200.
                if(((Constant.HEIGHT>>2)>=yMoveNewHighScore && couterWait<=10)) {
                    couterWait++;
                } else {
                    yMoveNewHighScore-=SPEED_MOVING_NEW_HIGH_SCORE;
                }
                Constant.GFONT_SOFTKEY.setColor(0);
                Constant.GFONT_SOFTKEY.drawString(g, (String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TEXT_ID_NEWHIGHSCORE), (Constant.WIDTH>>1) - (Constant.GFONT_SOFTKEY.getStringWidth((String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TEXT_ID_NEWHIGHSCORE)) >> 1), yMoveNewHighScore, 0, p);
            }

        }


        // Once started through setIsEffectCoin(true), the effect plays at the counter's centre
        // until it ends, then is rewound and switched off.
        if(isEffectCoin) {
            effectCoin.paint(g, posCoin[0] + (posCoin[2] >> 1), posCoin[1] + (posCoin[3] >> 1), false, p);

            if(effectCoin.isEffectOver()) {
                effectCoin.reset();
                isEffectCoin = false;
            }
        }

    }

    private void paintCarDamageBar(Canvas g, Paint p, int x) {
        p.setColor(0xFFFF0000);
        GraphicsUtil.fillRect(posCarDamage[0] + x, posCarDamage[1], posCarDamage[2] - 1, posCarDamage[3], g, p);

        // Green width is proportional to remaining health: 50 of 100 health on a 120-pixel bar
        // gives 60.
        int widthOfHelth = (Car.getHealth() * posCarDamage[2]) / AbilitiesOfCharecterManagement.getOriganelHealthTypeOfCar();

        p.setColor(0xFF00FF00);
        GraphicsUtil.fillRect(posCarDamage[0] + x, posCarDamage[1], widthOfHelth - 1, posCarDamage[3], g, p);
    }

     /**
      * Raw speed per degree of arc, chosen so the nitro speed spans 265 degrees; it reads
      * SPEED_GAME_NOS when the Hud is constructed.
      */
     int incresSpeep = (Constant.SPEED_GAME_NOS<<14) / 265;
    private void paintSpeedoMeater(Canvas g, Paint p, int x) {
        // Every arc starts at 145 degrees. The three backgrounds mark the nitro, maximum and
        // zombie-entry ranges, and later arcs cover earlier ones where they overlap.
        int angale = (Constant.getSpeedGame_14()) / incresSpeep;


        p.setColor(0xFF002533);
        GraphicsUtil.fillArc(g, x + posSpeedoMeter[0], posSpeedoMeter[1], posSpeedoMeter[2], posSpeedoMeter[3], 145, (Constant.SPEED_GAME_NOS<<14) / incresSpeep, p);

        p.setColor(0xFF003E00);
        GraphicsUtil.fillArc(g, x + posSpeedoMeter[0], posSpeedoMeter[1], posSpeedoMeter[2], posSpeedoMeter[3], 145, (Constant.SPEED_GAME_MAX<<14) / incresSpeep, p);

        p.setColor(0xFF5A0000);
        GraphicsUtil.fillArc(g, x + posSpeedoMeter[0], posSpeedoMeter[1], posSpeedoMeter[2], posSpeedoMeter[3], 145, ((Constant.SPEED_ENTERING_ZOMBIES_ON_SCREEN - 1)<<14) / incresSpeep, p);

        // Red below the zombie entry speed, green up to maximum speed, cyan beyond it.
        if (angale < ((Constant.SPEED_ENTERING_ZOMBIES_ON_SCREEN - 1)<<14) / incresSpeep) {
            p.setColor(0xFFFF0000);
        } else if (angale < (Constant.SPEED_GAME_MAX<<14) / incresSpeep) {
            p.setColor(0xFF11FF11);
        } else {
            p.setColor(0xFF00FFFF);
        }

        GraphicsUtil.fillArc(g, x + posSpeedoMeter[0], posSpeedoMeter[1], posSpeedoMeter[2], posSpeedoMeter[3], 145, angale, p);
    }

    public boolean isIsEffectCoin() {
        return isEffectCoin;
    }

    public void setIsEffectCoin(boolean isEffectCoin) {
        this.isEffectCoin = isEffectCoin;
    }

}
