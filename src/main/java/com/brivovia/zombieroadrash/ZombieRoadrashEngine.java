/*
 * Runs one play session of a vertically scrolling road game. It owns the sprite sheets, hero car,
 * HUD, powers, bullets, chasing zombie and three lists of short-lived objects: blasts on hurdles,
 * fire bombs and thrown zombie cars. The caller drives load() one step per call, then reset() or
 * resetBreak() resets each subsystem and feeds the level data from /zombilevel.rd to
 * RunnerManager. Each frame, update() advances every part, moves camY and passes the camera window
 * and hero box to RunnerManager, which reports collisions and screen entries back through the
 * listener callbacks here. paint() then draws everything in a fixed back-to-front order. The
 * static instance and camY let other classes reach this state.
 */
package com.brivovia.zombieroadrash;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.EffectGroup;
import com.garlevel.effectengine.Util;
import com.garlevel.fire.ExternalBlasts;
import com.garlevel.fire.IFireListener;
import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.helper.CustomCanvas;
import com.garlevel.helper.SoundManager;
import com.garlevel.localize.AllLangText;
import com.garlevel.localize.LocalizedText;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.runner.RunnerListener;
import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.model.CustomShape;
import com.garlevel.util.ImageLoadInfo;
import com.garlevel.zombieroadrash.adaptor.CustomEventListener;
import com.garlevel.zombieroadrash.background.BackgraundVertical;
import com.garlevel.zombieroadrash.background.BgPartVertical;
import com.garlevel.zombieroadrash.background.LayerVertical;
import com.garlevel.zombieroadrash.cars.Car;
import com.garlevel.zombieroadrash.cars.HeroCar;
import com.garlevel.zombieroadrash.powers.PowerClusterBomb;
import com.garlevel.zombieroadrash.powers.PowerCutter;
import com.garlevel.zombieroadrash.powers.PowerElectricShockWave;
import com.garlevel.zombieroadrash.powers.PowerJetPack;
import com.garlevel.zombieroadrash.powers.PowerNos;
import com.garlevel.zombieroadrash.powers.PowerRepair;
import com.garlevel.zombieroadrash.powers.PowerSheild;
import com.garlevel.zombieroadrash.powers.PowerWifiWave;
import com.garlevel.zombieroadrash.powers.PowersHolder;
import com.garlevel.zombieroadrash.weapons.BulletGenerator;
import com.garlevel.zombis.ZombiCar;
import com.garlevel.zombis.ZombiChasingToCar;
import com.garlevel.zombis.ZombiDog;

import java.io.ByteArrayInputStream;
import java.util.Vector;

public class ZombieRoadrashEngine extends CustomCanvas implements
        CustomEventListener, RunnerListener {

    public static int state = -1;
    private HeroCar heroCar;

    /**
     * Static and shared between engines. setGtCarHero fills it from outside; this class never
     * loads it and only unloads it in unload().
     */
    private static GTantra gtCarHero;
    public GTantra gtEffect;
    public GTantra gtZombiAllDirection;
    public GTantra gtAlliesMan;
    public GTantra gtZombiDog;
    public GTantra gtZombiBonetOnCarAndHanger;
    public GTantra gtZombiBat;
    public GTantra gtZombiCarThrower;
    public GTantra gtZombiBig;
    private GTantra gtCutter;
    private GTantra gtZombiCarCot;
    public GTantra gtZombiDraggerAndLady;
    /**
     * Set once the end marker shape enters the screen. While true, updateSpeed does nothing, so
     * the road, camY and the speed stay frozen.
     */
    private boolean end = false;
    /**
     * EffectHolder items. update() moves them at car speed and removes finished ones; paint()
     * draws them above the hero car.
     */
    private Vector blastOnHurdal;
    /**
     * ExternalBlasts items added through addExternalBlast. Each frame's paint() hands them the
     * list itself.
     */
    private Vector fireBomb;
    /**
     * ZombiCar items added through addZombiCar. update() drops each one once it reports isExit().
     */
    private Vector carThrowing;
    private BulletGenerator bulletGenerator;
    private ZombiChasingToCar zombiChasingToCar;
    private Hud hud;

    private PowersHolder powersHolder;

    /**
     * Vertical scroll position of the camera. It grows by the car speed each playing frame and is
     * passed to RunnerManager.update as the top of the visible window.
     */
    public static int camY = 0;
    BackgraundVertical background;

    /**
     * Holds the most recently constructed engine; getInstance returns it.
     */
    private static ZombieRoadrashEngine instance;

    /**
     * Step index shared by load() and resetBreak(); -1 means idle. Both methods put it back to -1
     * when they finish, so they must not run interleaved, or one would pick up at the other's
     * step.
     */
    public int loadUnloadCounter = -1;
    private HelpIndication helpIndication;
    private Help help;
    /**
     * Loaded lazily and shared by every power and by the hurdle blast effect; see
     * getEffectGroupPowersEffect.
     */
    static private EffectGroup effectGroupPowersEffect;
    static private EffectGroup effectsGroupHealthFinish;

    /**
     * Registers itself as its own event listener and becomes the static instance. help and
     * helpIndication are built here rather than in load() because reset() and paint() use them on
     * every run.
     */
    public ZombieRoadrashEngine(Object LSK, Object RSK) {
        super(LSK, RSK);
        this.setListener(this);
        instance = this;

        help = new Help(Constant.GFONT_SOFTKEY);
        helpIndication = new HelpIndication(Constant.GFONT_SOFTKEY);

    }

    public static ZombieRoadrashEngine getInstance() {
        return instance;
    }

    // Loads one step per call; returns true once every step is done.
    public boolean load() {
        // The counter is incremented before the switch, so the first call runs step 0. Eleven
        // calls, steps 0 to 10, complete the load.
        loadUnloadCounter++;
        switch (loadUnloadCounter) {
        case 0:
            loadLevelImg();
            Constant.IMG_END.loadImage();
            powersHolder = new PowersHolder();
            break;
        case 1:
            hud = new Hud();
            hud.load();
            gtZombiCarCot = new GTantra();
            gtZombiCarCot.Load(GTantra.getFileByteData("/zombi_car_cot.GT",
                    ZombieRoadrashMidlet.getMidlet()), true);

            break;
        case 2:
            gtCutter = new GTantra();
            gtCutter.Load(GTantra.getFileByteData("/cutter.GT",
                    ZombieRoadrashMidlet.getMidlet()), true);

            break;
        case 3:
            zombiChasingToCar = new ZombiChasingToCar();
            // The chasing zombie needs gtZombiCarCot, which step 1 loads, so the order of these
            // steps matters.
            zombiChasingToCar.load(gtZombiCarCot);
            bulletGenerator = new BulletGenerator();
            bulletGenerator.load();

            break;
        case 4:
            // An existing hero car, whether from setHeroCar or an earlier load, is reused and only
            // reloaded.
            if (heroCar == null) {
                heroCar = new HeroCar();
            }
            heroCar.load();
            gtZombiAllDirection = new GTantra();
            gtZombiAllDirection.Load(GTantra.getFileByteData(
                    "/zombi_all_direction.GT",
                    ZombieRoadrashMidlet.getMidlet()), true);

            break;
        case 5:
            gtZombiDog = new GTantra();
            gtZombiDog.Load(GTantra.getFileByteData("/zombi_dog.GT",
                    ZombieRoadrashMidlet.getMidlet()), true);
            gtZombiBonetOnCarAndHanger = new GTantra();
            gtZombiBonetOnCarAndHanger.Load(GTantra.getFileByteData(
                    "/zombi_bonet_and_hanger.GT",
                    ZombieRoadrashMidlet.getMidlet()), true);
            break;
        case 6:
            gtAlliesMan = new GTantra();
            gtAlliesMan.Load(GTantra.getFileByteData("/gun_man.GT",
                    ZombieRoadrashMidlet.getMidlet()), true);

            gtEffect = new GTantra();
            gtEffect.Load(GTantra.getFileByteData("/effect.GT",
                    ZombieRoadrashMidlet.getMidlet()), true);

            break;
        case 7:
            gtZombiBat = new GTantra();
            gtZombiBat.Load(GTantra.getFileByteData("/zombi_bat.GT",
                    ZombieRoadrashMidlet.getMidlet()), true);
            gtZombiCarThrower = new GTantra();
            gtZombiCarThrower.Load(GTantra.getFileByteData(
                    "/zombi_carthrower.GT",
                    ZombieRoadrashMidlet.getMidlet()), true);
            break;
        case 8:
            gtZombiDraggerAndLady = new GTantra();
            gtZombiDraggerAndLady.Load(GTantra.getFileByteData(
                    "/zombi_dragger_and_lady.GT",
                    ZombieRoadrashMidlet.getMidlet()), true);

            gtZombiBig = new GTantra();
            gtZombiBig.Load(GTantra.getFileByteData("/zombi_big.GT",
                    ZombieRoadrashMidlet.getMidlet()), true);

            break;
        case 9:
            fireBomb = new Vector();
            carThrowing = new Vector();
            blastOnHurdal = new Vector();
            break;

        case 10:
            ImageLoadInfo imgRoad = Constant.IMG_ROADBG_0;
            // Picks one of four road images by level. For example, level 6 gives 6 % 4 = 2 and
            // uses IMG_ROADBG_2. A negative id gives a negative remainder, matches no case and
            // keeps the preset IMG_ROADBG_0.
            switch (Constant.CURRENT_LEVEL_ID % 4) {

            case 0:
                imgRoad = Constant.IMG_ROADBG_0;
                break;
            case 1:
                imgRoad = Constant.IMG_ROADBG_1;
                break;
            case 2:
                imgRoad = Constant.IMG_ROADBG_2;
                break;
            case 3:
                imgRoad = Constant.IMG_ROADBG_3;
                break;
            }
            LayerVertical[] LayerVerticals = new LayerVertical[1];
            LayerVerticals[0] = new LayerVertical(imgRoad, null);
            BgPartVertical[] bgPartVerticals = new BgPartVertical[1];
            bgPartVerticals[0] = new BgPartVertical(LayerVerticals[0]);
            background = BackgraundVertical.getInstance(bgPartVerticals);
            background.load();
            // If these images fail to load or the listener registration throws, the error is
            // printed and the step still reports completion below.
            try {
                Constant.IMG_COIN_HUD.loadImage();
                Constant.IMG_KM.loadImage();
                // Without this registration, collisions and screen entries from RunnerManager
                // would not reach shapeCollisionOcurrent and shapeEnteredInScreen.
                RunnerManager.getManager().setListener(this);

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Resetting the counter lets the next load(), or a later resetBreak(), start again
            // from step 0.
            loadUnloadCounter = -1;
            return true;
        }

        return false;
    }

    /**
     * Loads the effect group only while the static is null, so repeated calls are cheap. If
     * loading throws, the field stays null and the next getEffectGroupPowersEffect call tries
     * again.
     */
    public static void powersEffectLoad() {
        try {
            if (effectGroupPowersEffect == null) {
                effectGroupPowersEffect = Util.loadEffect(GTantra
                        .getFileByteData("/powers_effect.effect",
                                ZombieRoadrashMidlet.getMidlet()));
                effectGroupPowersEffect.port(Constant.PORT_EFFECT_SIZE,
                        Constant.PORT_EFFECT_SIZE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Releases everything inside one try block, so if any release throws, every release after it
     * is skipped silently, including the level images. gtCarHero is unloaded but still referenced,
     * heroCar and blastOnHurdal are kept, and load() must run again before reset().
     */
    public void unload() {
        try {
            if (gtCarHero != null) {
                gtCarHero.unload();
            }
            powersHolder = null;
            zombiChasingToCar.unload();
            Constant.IMG_COIN_HUD.clear();
            Constant.IMG_KM.clear();
            hud.unload();
            gtEffect.unload();
            gtZombiDog.unload();
            gtZombiCarThrower.unload();
            gtZombiBat.unload();
            gtCutter.unload();
            if (background != null) {
                background.unload();
            }

            gtZombiBonetOnCarAndHanger.unload();
            gtAlliesMan.unload();
            gtZombiCarCot.unload();
            gtZombiAllDirection.unload();
            heroCar.unload();
            gtZombiDraggerAndLady.unload();
            gtZombiBig.unload();

            Constant.IMG_END.clear();
            ResourceManager.getInstance().clear();
            // Empties RunnerManager's shape list so shapes from this session are not carried into
            // the next level load.
            RunnerManager.getManager().getShapeList().removeAllElements();

            if (bulletGenerator != null) {
                bulletGenerator.unload();
            }
            bulletGenerator = null;
            fireBomb = null;

            carThrowing = null;
            unloadLevelImg();
        } catch (Exception e) {

        }
        System.gc();
    }

    /**
     * Needs a completed load(), because it dereferences heroCar, hud, background and the lists
     * created in load steps 4 to 10.
     */
    public void reset() {
        camY = 0;

        // The speed is stored as fixed point with 14 fractional bits, as the << 14 shows. The run
        // starts two whole units below SPEED_ENTERING_ZOMBIES_ON_SCREEN; a value of 10 there, for
        // example, gives 8 << 14 = 131072.
        Constant
                .setSPEED_GAME((Constant.SPEED_ENTERING_ZOMBIES_ON_SCREEN - 2) << 14);
        end = false;
        heroCar.reset();
        help.reset();
        hud.reset();
        background.reset();
        carThrowing.removeAllElements();
        fireBomb.removeAllElements();
        bulletGenerator.reset();
        zombiChasingToCar.reset();
        powersHolder.reset();

        try {
            // Level mode loads the generator's current level from the data file. Quick play
            // instead calls quickPlayload, which takes Constant.SHAPE_IDS_VISIBLE_OFF. The file is
            // read afresh on every reset.
            if (ZombieRoadrashCanvas.getInstance().levelGenerator
                    .isInLevelMode()) {

                RunnerManager.getManager().loadLevel(
                        ZombieRoadrashCanvas.getInstance().levelGenerator
                                .getCurrentLevel(),
                        new ByteArrayInputStream(
                                GTantra.getFileByteData("/zombilevel.rd",
                                        ZombieRoadrashMidlet.getMidlet())));

            } else {
                ZombiChasingToCar.counterWaitTime = 2;

                RunnerManager.getManager().quickPlayload(
                        0,
                        Constant.SHAPE_IDS_VISIBLE_OFF,
                        new ByteArrayInputStream(
                                GTantra.getFileByteData("/zombilevel.rd",
                                        ZombieRoadrashMidlet.getMidlet())));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Level 0 shows a turning hint unless accelerometer control is on; the text depends on
        // touch or key input. It is placed a quarter of the screen height above the bottom, for
        // example at y = 480 - 120 = 360 on a 480-pixel screen.
        if (Constant.CURRENT_LEVEL_ID == 0) {
            ZombiChasingToCar.counterWaitTime = 2;
            if (!Constant.IS_ACCELEROMETOR_MODE) {
                if (!ZombieRoadrashCanvas.isTouchMode()) {
                    helpIndication
                            .init(90, (String) LocalizedText.gameTextLocalize
                                    .elementAt(AllLangText.TEXT_ID_PRESS_LEFT_KEY_TO_TURN_CAR),
                                    Constant.HELP_INDICATION_X, Constant.HEIGHT
                                            - (Constant.HEIGHT >> 2), HelpIndication.LEFT_PRESSED);
                } else {
                    helpIndication
                            .init(90, (String) LocalizedText.gameTextLocalize
                                    .elementAt(AllLangText.TEXT_ID_TAP_LEFT_SIDE_TO_TURN_CAR),
                                    Constant.HELP_INDICATION_X, Constant.HEIGHT
                                            - (Constant.HEIGHT >> 2), HelpIndication.LEFT_PRESSED);
                }
            }

        }
    }

    // Same as reset(), spread over several calls; returns true once done.
    public boolean resetBreak() {
        // Runs the same work as reset() across 15 calls, steps 0 to 14. Steps 12 and 13 do nothing
        // and only add two frames before completion. As in reset(), blastOnHurdal is not cleared.
        loadUnloadCounter++;
        switch (loadUnloadCounter) {
        case 0:
            camY = 0;
            help.reset();
            break;
        case 1:
            Constant
                    .setSPEED_GAME((Constant.SPEED_ENTERING_ZOMBIES_ON_SCREEN - 2) << 14);
            break;
        case 2:
            end = false;
            break;
        case 3:
            heroCar.reset();
            break;
        case 4:
            hud.reset();
            break;
        case 5:
            background.reset();
            break;
        case 6:
            carThrowing.removeAllElements();
            break;
        case 7:
            fireBomb.removeAllElements();
            break;
        case 8:
            bulletGenerator.reset();
            break;
        case 9:
            zombiChasingToCar.reset();
            break;
        case 10:

            powersHolder.reset();

            try {
                if (ZombieRoadrashCanvas.getInstance().levelGenerator
                        .isInLevelMode()) {

                    RunnerManager
                            .getManager()
                            .loadLevel(
                                    ZombieRoadrashCanvas.getInstance().levelGenerator
                                            .getCurrentLevel(),
                                    new ByteArrayInputStream(GTantra
                                            .getFileByteData("/zombilevel.rd",
                                                    ZombieRoadrashMidlet
                                                            .getMidlet())));

                } else {
                    ZombiChasingToCar.counterWaitTime = 2;

                    RunnerManager
                            .getManager()
                            .quickPlayload(
                                    0,
                                    Constant.SHAPE_IDS_VISIBLE_OFF,
                                    new ByteArrayInputStream(GTantra
                                            .getFileByteData("/zombilevel.rd",
                                                    ZombieRoadrashMidlet
                                                            .getMidlet())));

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            break;
        case 11:

            if (Constant.CURRENT_LEVEL_ID == 0) {
                ZombiChasingToCar.counterWaitTime = 2;

                if (!Constant.IS_ACCELEROMETOR_MODE) {
                    if (!ZombieRoadrashCanvas.isTouchMode()) {
                        helpIndication.init(90,
                                (String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TEXT_ID_PRESS_LEFT_KEY_TO_TURN_CAR),
                                Constant.HELP_INDICATION_X, Constant.HEIGHT
                                        - (Constant.HEIGHT >> 2), HelpIndication.LEFT_PRESSED);
                    } else {
                        helpIndication.init(90,
                                (String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TEXT_ID_TAP_LEFT_SIDE_TO_TURN_CAR),
                                Constant.HELP_INDICATION_X, Constant.HEIGHT
                                        - (Constant.HEIGHT >> 2), HelpIndication.LEFT_PRESSED);
                    }
                }

            }
            break;

        case 12:

            break;
        case 13:

            break;
        case 14:
            // Returning to -1 lets load() or another resetBreak() start from step 0.
            loadUnloadCounter = -1;
            return true;
        }

        return false;

    }

    /**
     * Fills the screen white first, then draws layers back to front. The order fixes what covers
     * what: the hero car normally sits below the hurdle blasts, custom shapes, fire bombs and
     * thrown cars. Any exception is printed and cuts the frame short at that point.
     */
    protected void paint(Canvas g, Paint paintObject) {
        try {
            paintObject.setColor(0xFFFFFFFF);
            GraphicsUtil.fillRect(0, 0, Constant.WIDTH, Constant.HEIGHT, g,
                    paintObject);

            paintObject.setColor(0);

            background.paint(g, paintObject);
            RunnerManager.getManager().paintImage(g, paintObject);
          
            
            bulletGenerator.paint(g, paintObject);
            // While the jetpack is active the car is drawn later, above the obstacles. While the
            // cutter is active without the jetpack, this method does not draw it at all.
            if (!Constant.IS_JETPACK_POWER && !Constant.IS_CUTTER_POWER) {
                heroCar.paint(g, paintObject);
            }
            int i;

            // Drawn from last to first, so the newest items end up underneath the older ones.
            for (i = blastOnHurdal.size() - 1; i >= 0; i--) {
                EffectHolder fe = (EffectHolder) blastOnHurdal.elementAt(i);
                fe.paint(g, paintObject);
            }
            RunnerManager.getManager().paintCustom(g, paintObject);
            // Each blast gets the list itself, and walking backwards keeps the index valid if a
            // blast removes itself while painting.
            for (i = fireBomb.size() - 1; i >= 0; i--) {
                ExternalBlasts blast = (ExternalBlasts) fireBomb.elementAt(i);
                blast.paint(g, fireBomb, heroCar, paintObject);
            }

            for (i = carThrowing.size() - 1; i >= 0; i--) {

                ZombiCar zombiCar = (ZombiCar) carThrowing.elementAt(i);

                zombiCar.paint(g, paintObject);
            }

         
            if(Constant.IS_JETPACK_POWER)
            {
                heroCar.paint(g, paintObject);
            }
            
                powersHolder.paint(g, paintObject);
            

            hud.paint(g, paintObject);

            // The fire button is drawn only in level mode; in quick play it is not drawn.
            if (ZombieRoadrashCanvas.getInstance().levelGenerator
                    .isInLevelMode()) {
                bulletGenerator.paintFireButton(g, paintObject);
            }
            zombiChasingToCar.paint(g, paintObject);

            help.paint(g, paintObject);

            helpIndication.paint(g, paintObject);
        } catch (Exception e) {
            System.out.println("in game Engine Paint error==========");
            e.printStackTrace();
        }
    }

    /**
     * Advances the game one frame. Distance is counted only in quick play, and speed and scroll
     * change only in the GAME_PLAY state. RunnerManager is updated last so it sees the final camY
     * and hero position.
     */
    public void update() {
        heroCar.update();
        if (!ZombieRoadrashCanvas.getInstance().levelGenerator.isInLevelMode()) {
            Constant.distanceCoverd();
        }
        powersHolder.update();

        zombiChasingToCar.update(Constant.getSPEED_GAME());
        bulletGenerator.update();
        if (ZombieRoadrashCanvas.getInstance().getGameState() == Constant.GAME_PLAY) {
            updateSpeed();
        }
        int i;

        for (i = 0; i < carThrowing.size(); i++) {

            ZombiCar zombiCar = (ZombiCar) carThrowing.elementAt(i);
            zombiCar.update();
            if (zombiCar.isExit()) {
                // The index is decremented after a removal so the element that slides into slot i
                // is not skipped. The blast loop below does the same.
                carThrowing.removeElementAt(i--);
            }
        }

        for (i = 0; i < blastOnHurdal.size(); i++) {
            EffectHolder blast = (EffectHolder) blastOnHurdal.elementAt(i);
            blast.update(Constant.getSpeedCar());
            if (blast.isExit()) {
                blastOnHurdal.removeElementAt(i--);
            }
        }
        // Passes the visible window (x 0, top camY, screen size) and the hero's bounding box.
        // RunnerManager uses these to place shapes and to detect the collisions it reports back.
        RunnerManager.getManager().update(
                0,
                camY,
                Constant.WIDTH,
                Constant.HEIGHT,heroCar.getX(),heroCar.getY()
                        ,heroCar.getWidth(),heroCar.getHeight());

    }

    /**
     * Adjusts the fixed-point speed once per frame. The car speeds up while its health is at least
     * 0 and its whole width lies between CAR_ON_SIDE_MIN_X and CAR_ON_SIDE_MAX_X; otherwise it
     * slows down, as after a side crash. For example, if SPEED_1 were 16384 and WAIT_TIME_SPEEP_UP
     * 32, the speed would rise by 512 per frame, one whole unit every 32 frames.
     */
    private void updateSpeed() {
        if (!end) {
            background.update(Constant.getSpeedCar());

            if (Car.getHealth() >= 0
                    && Constant.CAR_ON_SIDE_MAX_X >= heroCar.getX()
                            + heroCar.getWidth()
                    && Constant.CAR_ON_SIDE_MIN_X <= heroCar.getX()) {
                Constant
                        .setSPEED_GAME(Constant.getSpeedGame_14()
                                + (Constant.SPEED_1 / Constant.WAIT_TIME_SPEEP_UP));
            } else {
                Constant
                        .setSPEED_GAME(Constant.getSpeedGame_14()
                                - (Constant.SPEED_1 / Constant.WAIT_TIME_SPEEP_DOWN_SIDE_CRASH));
            }

            // The camera moves by the speed after this frame's change, so acceleration shows up in
            // the scroll at once.
            camY += Constant.getSpeedCar();

            if (!Constant.IS_NOS_POWER_ACTIVE && !Constant.IS_JETPACK_POWER) {

                // Without NOS or jetpack, a speed below the minimum snaps up to it. A speed more
                // than one whole unit above the maximum falls by half of SPEED_1 per frame, and
                // one within a unit above it snaps to it. For example, with a maximum of 12, a
                // speed of 15 steps down by halves until its whole part reaches 13, then snaps to
                // 12. This lets a power-boosted speed ease back instead of dropping at once.
                if (Constant.getSPEED_GAME() < Constant.SPEED_GAME_MIN) {

                    Constant.setSPEED_GAME(Constant.SPEED_GAME_MIN << 14);

                } else if (Constant.getSPEED_GAME() > Constant.SPEED_GAME_MAX) {
                    if (Constant.getSPEED_GAME() > (Constant.SPEED_GAME_MAX + 1)) {
                    	                        Constant.setSPEED_GAME((Constant.getSpeedGame_14() - (Constant.SPEED_1>>1)));
                    } else {
                        Constant.setSPEED_GAME(Constant.SPEED_GAME_MAX << 14);
                    }

                }

            } else {
                // With NOS or jetpack active, the speed climbs by half of SPEED_1 per frame until
                // its whole part reaches SPEED_GAME_NOS, then stays pinned there.
                if (Constant.getSPEED_GAME() < Constant.SPEED_GAME_NOS) {
                	                    Constant.setSPEED_GAME((Constant.getSpeedGame_14() + (Constant.SPEED_1>>1))); 
                } else {
                    Constant.setSPEED_GAME(Constant.SPEED_GAME_NOS << 14);
                }
            }

           

        }
    }

    public void pointerDragged(int x, int y) {
        heroCar.pointerDragged(x, y);
    }

    /**
     * The fire button gets first claim on a press; only an unclaimed press steers the car. The
     * help indication always sees the press.
     */
    protected void pointerPressed(int x, int y) {
        if (!bulletGenerator.pointerPressed(x, y)) {
            heroCar.pointerPressed(x, y);
        }
        helpIndication.pointerPressed(x, y);
    }

    /**
     * Every release goes to all three handlers, so a press that began on the fire button is still
     * ended for each of them.
     */
    protected void pointerReleased(int x, int y) {
        bulletGenerator.pointerReleased(x, y);
        heroCar.pointerReleased(x, y);
        helpIndication.pointerReleased(x, y);

    }

    public void listenMenu(int selectedItem) {

    }

    /**
     * Both soft keys open the in-game menu during play, using the level-mode menu when a level is
     * loaded. In any other state they are ignored.
     */
    public void listenSoftKeys(int softkeyIndex) {
        if (softkeyIndex == Constant.LSK_VALUE) {
            if (ZombieRoadrashCanvas.getInstance().getGameState() == Constant.GAME_PLAY) {
                if (ZombieRoadrashCanvas.getInstance().levelGenerator
                        .isInLevelMode()) {
                    ZombieRoadrashCanvas.getInstance().setGameState(Constant.GAME_INGAME_MENU_LEVEL);
                } else {
                    ZombieRoadrashCanvas.getInstance().setGameState(Constant.GAME_INGAME_MENU);
                }
            }
        } else if (softkeyIndex == Constant.RSK_VALUE) {
            if (ZombieRoadrashCanvas.getInstance().getGameState() == Constant.GAME_PLAY) {
                if (ZombieRoadrashCanvas.getInstance().levelGenerator
                        .isInLevelMode()) {
                    ZombieRoadrashCanvas.getInstance().setGameState(Constant.GAME_INGAME_MENU_LEVEL);
                } else {
                    ZombieRoadrashCanvas.getInstance().setGameState(Constant.GAME_INGAME_MENU);
                }
            }
        }
    }

    public void itemClicked(int itemId) {

    }

    public void levelOver() {
        System.out.println(" level completed========================       ");
    }

    /**
     * The whole handler is skipped while the jetpack is active, so nothing is picked up and
     * nothing causes damage. A power pickup is removed from the on-screen objects so it fires only
     * once, then added to the powers holder. The jetpack clears the current powers first.
     */
    public void shapeCollisionOcurrent(AddedShape addedShape) {
        if (!Constant.IS_JETPACK_POWER) {
            if (addedShape.getShape() instanceof CustomShape) {
                switch (((CustomShape) addedShape.getShape()).getClassId()) 
                {
                case Constant.POWER_CUSTOM_SHAPE_CLUSTOR_BOMB:
                {
                    
                    RunnerManager.getManager().getOnScreenObjects().removeElement(addedShape);
                    getPowersHolder().addPower(new PowerClusterBomb(getEffectGroupPowersEffect(),true));
                    break;
                }
                
                case Constant.POWER_CUSTOM_SHAPE_CUTTER:
                {
                    RunnerManager.getManager().getOnScreenObjects().removeElement(addedShape);
                    getPowersHolder().addPower(new PowerCutter(getEffectGroupPowersEffect()));
                    break;
                }
                
                    
                case Constant.POWER_CUSTOM_SHAPE_BIJLI:
                {
                    RunnerManager.getManager().getOnScreenObjects().removeElement(addedShape);
                    getPowersHolder().addPower(new PowerElectricShockWave(getEffectGroupPowersEffect()));
                    break;
                }
                    
                case Constant.POWER_CUSTOM_SHAPE_NOS:
                {
                    RunnerManager.getManager().getOnScreenObjects().removeElement(addedShape);
                    getPowersHolder().addPower(new PowerNos(getEffectGroupPowersEffect()));
                    break;
                }
                
                case Constant.POWER_CUSTOM_SHAPE_REPAIRE:
                {
                    RunnerManager.getManager().getOnScreenObjects().removeElement(addedShape);
                    getPowersHolder().addPower(new PowerRepair(getEffectGroupPowersEffect()));
                    break;
                }
                
                case Constant.POWER_CUSTOM_SHAPE_SHEILD:
                {
                    RunnerManager.getManager().getOnScreenObjects().removeElement(addedShape);
                    getPowersHolder().addPower(new PowerSheild(getEffectGroupPowersEffect()));
                    break;
                }
                
                case Constant.POWER_CUSTOM_SHAPE_WIFI_WAVE:
                {
                    RunnerManager.getManager().getOnScreenObjects().removeElement(addedShape);
                    getPowersHolder().addPower(new PowerWifiWave(getEffectGroupPowersEffect()));
                    break;
                }
                
                case Constant.POWER_CUSTOM_SHAPE_JETPACK:
                {
                    getPowersHolder().reset();
                    RunnerManager.getManager().getOnScreenObjects().removeElement(addedShape);
                    getPowersHolder().addPower(new PowerJetPack(getEffectGroupPowersEffect()));
                    break;
                }
                
                    default:
                        break;
                }

            }
            // Shape ids 41 to 60 count as hurdles. They always slow the car, pass the damage
            // constant to Car.setHealth, play a blast centred on the shape and are removed, even
            // with a shield or NOS active. For example, x 100, additional x 0 and width 40 put the
            // blast at x 120. If the sound or effect throws, the blast is skipped but the shape is
            // still removed.
            if (addedShape.getShape().getId() > 40
                    && addedShape.getShape().getId() < 61) {

                Constant.setSPEED_GAME(Constant.getSpeedGame_14()
                        - Constant.DAMAGE_SPEED_BY_SIMPLE_ZOMBI_BIG);
                Car.setHealth(Constant.DAMAGE_HEALTH_BY_ZOMBI_BAT);
                try {

                    SoundManager.getInstance().playSound(SoundManager.SOUND_BLAST_HURD);
                    blastOnHurdal.addElement(new EffectHolder(
                            getEffectGroupPowersEffect().createEffect(Constant.EFFECT_BLAST_ON_HURDAL),
                            addedShape.getX() + addedShape.getAdditionalX()
                                    + (addedShape.getShape().getWidth() >> 1),
                            addedShape.getY() + addedShape.getAdditionalY()
                                    + (addedShape.getShape().getHeight() >> 1)));

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                RunnerManager.getManager().getOnScreenObjects()
                        .removeElement(addedShape);

            } else if (!Constant.IS_SHEILD_POWER_ACTIVE
                    && !Constant.IS_NOS_POWER_ACTIVE) {
                // Other zombie shapes slow the car only when neither shield nor NOS is active, and
                // they stay on screen.
                if (addedShape.getShape() instanceof CustomShape) {
                    switch (((CustomShape) addedShape.getShape()).getClassId()) {
                    case Constant.CUSTOM_SHAPE_ZOMBI_RUN_OPPOSIT_DIRECTION:
                    case Constant.CUSTOM_SHAPE_ZOMBI_RUN_IN_DIRECTION:
                    case Constant.CUSTOM_SHAPE_ZOMBI_STUDING:
                    case Constant.CUSTOM_SHAPE_ZOMBI_BANG_ON:
                    case Constant.CUSTOM_SHAPE_ZOMBI_BIG:
                    case Constant.CUSTOM_SHAPE_ZOMBI_HANGER:
                    case Constant.CUSTOM_SHAPE_ZOMBI_FLYING:
                    case Constant.CUSTOM_SHAPE_ZOMBI_CAR_THROWER:
                        Constant.setSPEED_GAME(Constant.getSpeedGame_14()
                                - Constant.DAMAGE_SPEED_BY_SIMPLE_ZOMBI_BIG);
                        break;

                    case Constant.CUSTOM_SHAPE_ZOMBI_DOG:
                        // A dog that is chasing does not slow the car. A shape with the dog class
                        // id that is not a ZombiDog falls through to the ordinary slowdown.
                        if (addedShape.getShape() instanceof ZombiDog) {
                            ZombiDog zombiDog = (ZombiDog) addedShape
                                    .getShape();
                            if (!zombiDog.isChasing()) {

                                Constant
                                        .setSPEED_GAME(Constant.getSpeedGame_14()
                                                - Constant.DAMAGE_SPEED_BY_SIMPLE_ZOMBI_BIG);
                            }
                            break;
                        }
                        Constant.setSPEED_GAME(Constant.getSpeedGame_14()
                                - Constant.DAMAGE_SPEED_BY_SIMPLE_ZOMBI_BIG);
                        break;
                    default:
                        break;
                    }
                }

            }
        }
    }

    public void shapeRemovedFromScreen(AddedShape addedShape) {
    }

    /**
     * Only the end marker matters here. The !end guard makes the farewell cluster bomb and the
     * camY jump by the end image height happen once. Setting end then freezes updateSpeed.
     */
    public void shapeEnteredInScreen(AddedShape addedShape) {
        if (addedShape.getShape().getId() == Constant.SHAPE_ID_END) {
            try {
                if (!end) {
                    System.out
                            .println("------------------ END ---------------------");
                    getPowersHolder()
                            .addPower(new PowerClusterBomb(getEffectGroupPowersEffect(),false));
                    camY += Constant.IMG_END.getHeight();
                }
                end = true;

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * The shot counter lives on each parent, so every parent is limited on its own. A bomb offered
     * at the limit is dropped and never painted.
     */
    public void addExternalBlast(ExternalBlasts bomb, IFireListener parent) {
        // A maximum of 3 accepts shots counted 0 to 2, which is three blasts at a time per parent.
        if (parent.getFireShot() < parent.getMaxAllowedFire()) {
            bomb.setParent(parent);
            fireBomb.addElement(bomb);
            parent.setFireShot(parent.getFireShot() + 1);
        }

    }

    public GTantra getGtZombiAllDirection() {
        return gtZombiAllDirection;
    }

    public GTantra getGtZombiDog() {
        return gtZombiDog;
    }

    public GTantra getGtZombiBonetOnCarAndHanger() {
        return gtZombiBonetOnCarAndHanger;
    }

    public GTantra getGtAlliesMan() {
        return gtAlliesMan;
    }

    public GTantra getGtEffect() {
        return gtEffect;
    }

    public static GTantra getGtCarHero() {
        return gtCarHero;
    }

    public static void setGtCarHero(GTantra selectedCarGTantra) {
        gtCarHero = selectedCarGTantra;
    }

    public HeroCar getHeroCar() {
        return heroCar;
    }

    public void setHeroCar(HeroCar heroCar) {
        this.heroCar = heroCar;
    }

    public GTantra getGtZombiBat() {
        return gtZombiBat;
    }

    public GTantra getGtZombiCarThrower() {
        return gtZombiCarThrower;
    }

    /**
     * carThrowing exists only from load step 9 until unload() sets it to null, so calls outside
     * that window throw NullPointerException.
     */
    public void addZombiCar(ZombiCar zombiCar) {
        this.carThrowing.addElement(zombiCar);
    }

    public BulletGenerator getBulletGenerator() {

        return bulletGenerator;
    }

    public boolean isEnd() {
        return end;
    }

    public GTantra getGtZombiCarCot() {

        return gtZombiCarCot;
    }

    public GTantra getGtZombiDraggerAndLady() {

        return gtZombiDraggerAndLady;
    }

    public GTantra getGtZombiBig() {
        return gtZombiBig;
    }

    public static EffectGroup getEffectsGroupHealthFinish() {
        return effectsGroupHealthFinish;
    }

    public static void setEffectsGroupHealthFinish(
            EffectGroup effectsGroupHealthFinish) {
        ZombieRoadrashEngine.effectsGroupHealthFinish = effectsGroupHealthFinish;
    }
    
    /**
     * Loads the group on first use, so callers never have to call powersEffectLoad first. It can
     * still return null if loading failed.
     */
    public static EffectGroup getEffectGroupPowersEffect() 
    {
        if(effectGroupPowersEffect == null)
        {
            powersEffectLoad();
        }
        return effectGroupPowersEffect;
    }

    public PowersHolder getPowersHolder() {
        return powersHolder;
    }

    public GTantra getGtCutter() {
        return gtCutter;
    }

    /**
     * Returns the live list rather than a copy. Effects added through it are updated and painted
     * each frame and removed once they exit.
     */
    public Vector getBlastOnHurdal() {
        return blastOnHurdal;
    }

    public Help getHelp() {
        return help;
    }

    /**
     * XP is counted in both modes, but the HUD coin effect is started only in level mode.
     */
    public void addMovingCoin() {

        if (ZombieRoadrashCanvas.getInstance().levelGenerator.isInLevelMode()) {
            hud.setIsEffectCoin(true);
        }

        Constant.XP_AMOUNT++;
    }

    /**
     * load step 0 calls this. It must stay in step with unloadLevelImg: an image added to one list
     * but not the other is either never loaded or never released.
     */
    public void loadLevelImg() {
        Constant.IMG_RD_BLOOD1.loadImage();
        Constant.IMG_RD_BLOOD2.loadImage();
        Constant.IMG_RD_BOX_1.loadImage();
        Constant.IMG_RD_BOX_2.loadImage();
        Constant.IMG_RD_BUSH_2.loadImage();
        Constant.IMG_RD_BUSH_3.loadImage();
        Constant.IMG_RD_DAMAGECAR_3.loadImage();
        Constant.IMG_RD_DAMAGECAR_4.loadImage();
        Constant.IMG_RD_DAMAGECAR_5.loadImage();
        Constant.IMG_RD_DEVIDER_1.loadImage();
        Constant.IMG_RD_DEVIDER_2.loadImage();
        Constant.IMG_RD_DEVIDER_4.loadImage();
        Constant.IMG_RD_DEVIDER_LINE.loadImage();
        Constant.IMG_RD_DHIGARA_1.loadImage();
        Constant.IMG_RD_DHIGARA_LINE.loadImage();
        Constant.IMG_RD_DRUM_LINE.loadImage();
        Constant.IMG_RD_KHADDA.loadImage();
        Constant.IMG_RD_KHADDA_1.loadImage();
        Constant.IMG_RD_LOG_2.loadImage();
        Constant.IMG_RD_LOG_3.loadImage();
        Constant.IMG_RD_LOG_4.loadImage();
        Constant.IMG_RD_PETROL_PUMP.loadImage();
        Constant.IMG_RD_POTA_1.loadImage();
        Constant.IMG_RD_SKULL_8.loadImage();
        Constant.IMG_RD_SMTREE_1.loadImage();
        Constant.IMG_RD_STONE_1.loadImage();
        Constant.IMG_RD_STONE_2.loadImage();
        Constant.IMG_RD_STONE_3.loadImage();
        Constant.IMG_RD_STONE_5.loadImage();
        Constant.IMG_RD_STONE_6.loadImage();
        Constant.IMG_RD_STONE_8.loadImage();
        Constant.IMG_RD_TREE_1.loadImage();
        Constant.IMG_RD_TREE_2.loadImage();
        Constant.IMG_RD_TREE_3.loadImage();
        Constant.IMG_RD_TREE_4.loadImage();
        Constant.IMG_RD_TREE_5.loadImage();
        Constant.IMG_RD_TURNING_ROAD.loadImage();
        Constant.IMG_RD_CRACK.loadImage();
        Constant.IMG_RD_ZEBRA_CROSING.loadImage();
        Constant.IMG_RD_POLICE.loadImage();
        Constant.IMG_RD_TANK.loadImage();
        Constant.IMG_POWERUP_BG.loadImage();
        Constant.IMG_POWER_BIJLI.loadImage();
        Constant.IMG_POWER_CLUSTOR_BOMB.loadImage();
        Constant.IMG_POWER_CUTTER.loadImage();
        Constant.IMG_POWER_JETPACK.loadImage();
        Constant.IMG_POWER_NOS.loadImage();
        Constant.IMG_POWER_REPAIRE.loadImage();
        Constant.IMG_POWER_SHEILD.loadImage();
        Constant.IMG_POWER_WIFI_WAVE.loadImage();
    }

    /**
     * unload() calls this last, so an exception earlier in unload() leaves these images loaded.
     */
    public void unloadLevelImg() {
        Constant.IMG_RD_BLOOD1.clear();
        Constant.IMG_RD_BLOOD2.clear();
        Constant.IMG_RD_BOX_1.clear();
        Constant.IMG_RD_BOX_2.clear();
        Constant.IMG_RD_BUSH_2.clear();
        Constant.IMG_RD_BUSH_3.clear();
        Constant.IMG_RD_DAMAGECAR_3.clear();
        Constant.IMG_RD_DAMAGECAR_4.clear();
        Constant.IMG_RD_DAMAGECAR_5.clear();
        Constant.IMG_RD_DEVIDER_1.clear();
        Constant.IMG_RD_DEVIDER_2.clear();
        Constant.IMG_RD_DEVIDER_4.clear();
        Constant.IMG_RD_DEVIDER_LINE.clear();
        Constant.IMG_RD_DHIGARA_1.clear();
        Constant.IMG_RD_DHIGARA_LINE.clear();
        Constant.IMG_RD_DRUM_LINE.clear();
        Constant.IMG_RD_KHADDA.clear();
        Constant.IMG_RD_KHADDA_1.clear();
        Constant.IMG_RD_LOG_2.clear();
        Constant.IMG_RD_LOG_3.clear();
        Constant.IMG_RD_LOG_4.clear();
        Constant.IMG_RD_PETROL_PUMP.clear();
        Constant.IMG_RD_POTA_1.clear();
        Constant.IMG_RD_SKULL_8.clear();
        Constant.IMG_RD_SMTREE_1.clear();
        Constant.IMG_RD_STONE_1.clear();
        Constant.IMG_RD_STONE_2.clear();
        Constant.IMG_RD_STONE_3.clear();
        Constant.IMG_RD_STONE_5.clear();
        Constant.IMG_RD_STONE_6.clear();
        Constant.IMG_RD_STONE_8.clear();
        Constant.IMG_RD_TREE_1.clear();
        Constant.IMG_RD_TREE_2.clear();
        Constant.IMG_RD_TREE_3.clear();
        Constant.IMG_RD_TREE_4.clear();
        Constant.IMG_RD_TREE_5.clear();
        Constant.IMG_RD_TURNING_ROAD.clear();
        Constant.IMG_RD_CRACK.clear();
        Constant.IMG_RD_ZEBRA_CROSING.clear();
        Constant.IMG_RD_POLICE.clear();
        Constant.IMG_RD_TANK.clear();
        Constant.IMG_POWERUP_BG.clear();
        Constant.IMG_POWER_BIJLI.clear();
        Constant.IMG_POWER_CLUSTOR_BOMB.clear();
        Constant.IMG_POWER_CUTTER.clear();
        Constant.IMG_POWER_JETPACK.clear();
        Constant.IMG_POWER_NOS.clear();
        Constant.IMG_POWER_REPAIRE.clear();
        Constant.IMG_POWER_SHEILD.clear();
        Constant.IMG_POWER_WIFI_WAVE.clear();
    }
}
