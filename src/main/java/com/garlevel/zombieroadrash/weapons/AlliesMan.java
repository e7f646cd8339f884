/*
 * Runs an ally that rides along at the camera centre, loses health while riding, can jump to a
 * point in view, and shoots zombies inside a circle around it. The runner calls checkCollision
 * each frame. Unless the jetpack power is on, that calls update, which moves the shape, turns the
 * ally one step through eight directions, locks a target and deals damage. paint then picks one
 * picture from the same flags: health, isCollitionOccured, isJump and state. effectLoad fills the
 * engine's health-finish group, and the constructor creates its effect from that group.
 */
package com.garlevel.zombieroadrash.weapons;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.effectengine.Util;
import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GAnimGroup;
import com.garlevel.gtantra.GTantra;
import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.model.CustomShape;
import com.garlevel.util.LineWalker;
import com.garlevel.zombis.Zombi;
import com.garlevel.zombis.ZombiBat;
import com.brivovia.zombieroadrash.Constant;
import com.brivovia.zombieroadrash.Help;
import com.brivovia.zombieroadrash.ZombieRoadrashEngine;
import com.brivovia.zombieroadrash.ZombieRoadrashMidlet;

public class AlliesMan extends CustomShape {

    /**
     * Degrees per direction sector, set by load to 360 divided by the eight walk entries, which
     * gives 45.
     */
    private int division_angles;
    /**
     * Eight direction indices; paint turns direction i into animation 2*i for attacking and 2*i+1
     * for searching.
     */
    private int[] alliesAnimWalk = new int[] { 0, 1, 2, 3, 4, 5, 6, 7 };
    /**
     * Current direction index, copied from gunManCurrentAngle while a target is locked.
     */
    public int IdanimGunMan = alliesAnimWalk[0];
    private GAnim animGunManDie;
    private GAnim animGunManJumpStart;
    private GAnim animGunManJumpEnd;
    private GAnim animGunManFinisHealth;
    private static final int STATE_FIND_ZOMBIS = 0;
    private static final int STATE_ATTACK = 1;
    private int state = STATE_FIND_ZOMBIS;
    /**
     * True while zombiShape holds a target; findZombi scans only when this is false.
     */
    public boolean lock = false;

    /**
     * Radius of the attack circle; static, so port's rescaling applies to every ally at once.
     */
    private static int radiusLineOfAttaking = 100;
    private int damage = 20;
    private GAnimGroup animGroup;
    /**
     * Set on a counted contact with the car; paint then plays the death animation and hides the
     * shape.
     */
    protected boolean isCollitionOccured = false;

    private GTantra gtGunMan;
    private boolean isJump = false;
    /**
     * Distance moved along the jump line per update, rescaled to screen height by port.
     */
    private static int SPEED_OF_JUMP = 15;
    /**
     * Null until a jump starts; once set, update cannot start another jump and steps the existing
     * one instead.
     */
    private LineWalker lineWalker;
    private AddedShape zombiShape;
    /**
     * While true the shape is pinned to the camera's horizontal centre and loses one health point
     * per update.
     */
    private boolean isStandOnCar = false;

    protected Effect effectShadow;
    private Effect effectHealthFinish;
    private int health;

    /**
     * Once true, update does nothing.
     */
    private boolean isDie = false;

    /**
     * If creating either effect throws, the exception is only printed and that field stays null.
     */
    public AlliesMan(int health) {
        try {
            this.effectShadow = ZombieRoadrashEngine.getEffectGroupPowersEffect().createEffect(Constant.EFFECT_SHADOW);
            effectShadow.reset();
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.health = health;
        gtGunMan = ZombieRoadrashEngine.getInstance().getGtAlliesMan();
        animGunManDie = new GAnim(ZombieRoadrashEngine.getInstance().getGtEffect(), 1);
        animGunManFinisHealth = new GAnim(gtGunMan, 17);
        // Rescales the shared static sizes each time an ally is built.
        port();
        load();
        try {

            effectHealthFinish = ZombieRoadrashEngine.getEffectsGroupHealthFinish().createEffect(0);
            effectHealthFinish.reset();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Converts the base values 15 and 100 into screen units; the latest call holds for every
     * instance.
     */
    public static void port() {
        SPEED_OF_JUMP = Constant.portSingleValueOnHeight(15);
        radiusLineOfAttaking = Constant.portSingleValueOnWidth(100);

    }

    public void load() {
        division_angles = 360 / alliesAnimWalk.length;
        animGroup = new GAnimGroup(gtGunMan);

    }

    /**
     * Loads the group only while the engine holds none, so repeated calls reuse the first load.
     */
    public static void effectLoad() {
        try {

            if (ZombieRoadrashEngine.getEffectsGroupHealthFinish() == null) {
                ZombieRoadrashEngine.setEffectsGroupHealthFinish(Util.loadEffect(GTantra.getFileByteData("/allies_effect.effect", ZombieRoadrashMidlet.getMidlet())));
                ZombieRoadrashEngine.getEffectsGroupHealthFinish().port(Constant.PORT_EFFECT_SIZE, Constant.PORT_EFFECT_SIZE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases the animation group, sprite set and current target reference.
     */
    public void unload() {
        animGroup = null;
        zombiShape = null;
        gtGunMan = null;
    }

    @Override
    public void reset() {
        effectHealthFinish.reset();
        state = STATE_FIND_ZOMBIS;
        gunManCurrentAngle = 1;
        IdanimGunMan = 1;
        lock = false;
        animGunManDie.reset();
        isCollitionOccured = false;
        isJump = false;
        // After reset the ally stands on the car again, with a new ride.
        isStandOnCar = true;
        health = Constant.ALLIES_MAN_HEATH;
        isDie = false;
        // Clearing the path lets update trigger a new jump.
        lineWalker = null;
    }

    @Override
    public void paint(Canvas g, int x, int y, Paint paintObject) {
        this.x = x;
        this.y = y + (getHeight() >> 1);

        // Below zero health the finish animation and effect play; once the effect ends, isDie
        // stops updates and nothing more is drawn.
        if (health < 0) {
            if (effectHealthFinish.isEffectOver()) {
                isDie = true;

            } else {
                animGunManFinisHealth.render(g, this.x, this.y, 0, false);
                effectHealthFinish.paint(g, this.x, this.y, false, paintObject);
            }

        } else {

            // The death animation plays once, then the shape is hidden.
            if (isCollitionOccured) {
                animGunManDie.render(g, this.x, this.y, 0, false);
                if (animGunManDie.isAnimationOver()) {
                    animGunManDie.reset();
                    isCollitionOccured = true;
                    setIsVisible(false);
                }

            } else if (isJump) {

                // The start animation shows while moving along the path; after setZombiBangOnSpeed
                // swaps in the end animation, its end finishes the jump and puts the ally back on
                // the car.
                if (animGunManJumpStart != null) {
                    animGunManJumpStart.render(g, this.x, this.y, 0, false);
                } else if (animGunManJumpEnd != null) {
                    animGunManJumpEnd.render(g, this.x, this.y, 0, false);
                    if (animGunManJumpEnd.isAnimationOver()) {
                        isJump = false;
                        isStandOnCar = true;
                    }
                }
            } else {
                // The shadow goes a quarter height below centre and is drawn before the pose, so
                // the pose covers it.
                effectShadow.paint(g, this.x, this.y + (getHeight() >> 2), false, paintObject);
                switch (state) {
                    case STATE_FIND_ZOMBIS:
                        // For example, direction 3 draws animation 7 while searching and 6 while
                        // attacking.
                        animGroup.getAnim(IdanimGunMan * 2 + 1).render(g, this.x, this.y, 0, true);
                        break;

                    case STATE_ATTACK:
                        animGroup.getAnim(IdanimGunMan * 2).render(g, this.x, this.y, 0, true);
                        break;

                }

            }

            // Bar measured against the full ALLIES_MAN_HEATH value; drawn in each branch except
            // the health-finish one.
            com.garlevel.util.Util.drawHelthBar(g, this.x, this.y, getWidth(), getHeight() >> 1, health, Constant.ALLIES_MAN_HEATH, paintObject);
        }
    }

    public void update(int locX, int locY, int camWidth, int camHeight, AddedShape addedShape) {
        if (!isDie) {
            if (isStandOnCar) {
                // Starting from full health H, riding drops health below zero after H+1 updates,
                // and the return then skips targeting for that frame.
                health -= 1;
                // The shape moves up by the car speed each update, and X is pinned to the camera's
                // horizontal centre.
                addedShape.setY(addedShape.getY() - Constant.getSpeedCar());
                addedShape.setX(locX + (camWidth >> 1));
                if (health < 0) {
                    return;
                }
            } else {
                if (isJump) {
                    addedShape.setY(addedShape.getY() - Constant.getSpeedCar());
                }

                // A jump starts at most once per path: the shape's lower point must be below a
                // quarter of the camera height and within the attack radius of the car centre
                // horizontally.
                if (lineWalker == null && (addedShape.getY() + addedShape.getAdditionalY()) > locY + (camHeight >> 2)
                        && radiusLineOfAttaking > Math.abs(ZombieRoadrashEngine.getInstance().getHeroCar().getxCenterOfCar() - addedShape.getX())) {
                    ZombieRoadrashEngine.getInstance().getHelp().init(gtGunMan, 0, Constant.STR_POWER_ALISE, Help.ALIGN_CENTER, Help.MOVE_FROM_RIGHT_TO_LEFT);

                    isJump = true;
                    // A shape left of the camera's left edge gets animation 18, else 20; the end
                    // animation follows as 19 or 21.
                    if (addedShape.getX() < locX) {
                        animGunManJumpStart = new GAnim(gtGunMan, 18);
                    } else {
                        animGunManJumpStart = new GAnim(gtGunMan, 20);
                    }
                    lineWalker = new LineWalker();
                    lineWalker.init(addedShape.getX(), addedShape.getY() + addedShape.getAdditionalY(), locX + (camWidth >> 1), locY + (camHeight >> 2));

                } else if (lineWalker == null) {
                    // Before any jump the shape moves down by the inherited speed each update.
                    setZombiSpeed(addedShape);
                } else {
                    setZombiBangOnSpeed(locX, locY, camWidth, camHeight, addedShape);
                }
            }

            setMMGDirection();
            findZombi();
            // Both states drop the target as soon as it has collided, turned invisible or left the
            // circle, and fall back to searching.
            switch (state) {
                case STATE_FIND_ZOMBIS:
                    if (lock) {
                        if (zombiShape != null) {

                            Zombi zombi = (Zombi) zombiShape.getShape();
                            int xZombi, yZombi;
                            xZombi = zombiShape.getX() + zombiShape.getAdditionalX();
                            yZombi = zombiShape.getY() + zombiShape.getAdditionalY();

                            if (zombi.isIsCollitionOccured() || !zombiShape.isIsVisible() || !com.garlevel.util.Util.isCollisionCircleWithRectangle(x, y, radiusLineOfAttaking, xZombi, yZombi)) {
                                lock = false;
                                zombiShape = null;
                                setState(STATE_FIND_ZOMBIS);
                                break;
                            }
                            gunManTargetAngle = findMMGTrgetedDiractionAngleInsideCircle(x, y, xZombi, yZombi);
                            IdanimGunMan = gunManCurrentAngle;
                            // Attack begins only once the turn reaches the target direction, which
                            // may take several updates.
                            if (gunManCurrentAngle == gunManTargetAngle) {
                                setState(STATE_ATTACK);
                            }

                        }
                    }
                    break;

                case STATE_ATTACK:
                    if (lock) {
                        if (zombiShape != null) {

                            Zombi zombi = (Zombi) zombiShape.getShape();
                            int xZombi, yZombi;
                            xZombi = zombiShape.getX() + zombiShape.getAdditionalX();
                            yZombi = zombiShape.getY() + zombiShape.getAdditionalY();

                            if (zombi.isIsCollitionOccured() || !zombiShape.isIsVisible() || !com.garlevel.util.Util.isCollisionCircleWithRectangle(x, y, radiusLineOfAttaking, xZombi, yZombi)) {
                                lock = false;
                                zombiShape = null;
                                setState(STATE_FIND_ZOMBIS);
                                break;
                            }
                            gunManTargetAngle = findMMGTrgetedDiractionAngleInsideCircle(x, y, xZombi, yZombi);
                            IdanimGunMan = gunManCurrentAngle;

                            // Damage of 20 lands on every update spent attacking.
                            zombi.healthRemaning(damage);

                        }
                    }
                    break;

                default:
                    break;
            }

        }
    }

    protected void setZombiSpeed(AddedShape addedShape) {
        addedShape.setY(addedShape.getY() + speed);
    }

    /**
     * Steps along the path only while the start animation exists. After each step the walker is
     * re-initialised from the new position toward the camera point, which follows camera movement.
     * When the walker is over, the end animation replaces the start one, so later calls do
     * nothing.
     */
    private void setZombiBangOnSpeed(int locX, int locY, int camWidth, int camHeight, AddedShape addedShape) {

        if (animGunManJumpStart != null) {
            lineWalker.update(SPEED_OF_JUMP);
            addedShape.setX(lineWalker.getX());
            addedShape.setY(lineWalker.getY() - addedShape.getAdditionalY());
            if (lineWalker.isOver()) {
                if (animGunManJumpStart.getAnimId() == 18) {
                    animGunManJumpEnd = new GAnim(gtGunMan, 19);

                } else {
                    animGunManJumpEnd = new GAnim(gtGunMan, 21);
                }
                animGunManJumpStart = null;

            } else {
                lineWalker.init(addedShape.getX(), addedShape.getY() + addedShape.getAdditionalY(), locX + (camWidth >> 1), locY + (camHeight >> 2));

            }

        }

    }

    @Override
    public int getHeight() {
        // Size always comes from frame 8 of the ally sprites, whatever animation is playing.
        return ZombieRoadrashEngine.getInstance().getGtAlliesMan().getFrameHeight(8);
    }

    @Override
    public int getWidth() {
        return ZombieRoadrashEngine.getInstance().getGtAlliesMan().getFrameWidth(8);
    }

    // Maps the angle towards the target onto one of the direction animations
    public int findMMGTrgetedDiractionAngleInsideCircle(int x1, int y1, int x2, int y2) {
        // Shifting by 23 centres the 45-degree sectors. For angle 100: 77 / 45 = 1, plus 1 gives
        // 2. Angle 10 gives -13 and is clamped to 0; angle 350 gives 327 / 45 = 7 and wraps to 0.
        int targetAngle = com.garlevel.util.Util.getAngle(x1, y1, x2, y2) - 23;
        if (targetAngle < 0) {

            targetAngle = 0;
        } else if (targetAngle / division_angles >= alliesAnimWalk.length - 1) {
            targetAngle = 0;
        } else {
            targetAngle = targetAngle / division_angles + 1;
        }

        return targetAngle;
    }

    @Override
    public AddedShape checkCollision(int locX, int locY, int camWidth, int camHeight, AddedShape addedShape) {

        if (Constant.IS_JETPACK_POWER) {
            if (isStandOnCar) {
                health = -1;
            }
            addedShape = null;
        } else {
            update(locX, locY, camWidth, camHeight, addedShape);

            if (!com.garlevel.util.Util.isRectCollisionCar(ZombieRoadrashEngine.getInstance().getHeroCar().getPointsCorners()[0], ZombieRoadrashEngine.getInstance().getHeroCar().getPointsCorners()[1],
                    ZombieRoadrashEngine.getInstance().getHeroCar().getPointsCorners()[2], ZombieRoadrashEngine.getInstance().getHeroCar().getPointsCorners()[3], x, y, getWidth(), getHeight())) {
                addedShape = null;
            } else {
                if (isJump || isStandOnCar) {
                    // Touching the car mid-jump ends the jump at once: the end animation is chosen
                    // and Y snaps to the path's final point.
                    if (!isCollitionOccured && animGunManJumpStart != null) {
                        if (animGunManJumpStart.getAnimId() == 18) {
                            animGunManJumpEnd = new GAnim(gtGunMan, 19);
                        } else {
                            animGunManJumpEnd = new GAnim(gtGunMan, 21);
                        }
                        addedShape.setY(lineWalker.getFinalY() - addedShape.getAdditionalY());
                        animGunManJumpStart = null;
                    }

                    // Contact while jumping or riding is ignored if the shape already collided or
                    // its span overlaps CAR_MOVING_MIN_X to CAR_MOVING_MAX_X.
                    if (addedShape.isCollisionOccured() || (addedShape.getX() + getWidth() > Constant.CAR_MOVING_MIN_X && addedShape.getX() < Constant.CAR_MOVING_MAX_X)) {
                        addedShape = null;
                    } else {
                        isStandOnCar = false;
                        isCollitionOccured = true;
                    }

                } else {
                    isStandOnCar = false;
                    isCollitionOccured = true;
                }
            }

        }

        return addedShape;
    }

    private int x;
    private int y;

    private int gunManTargetAngle;
    private int gunManCurrentAngle;

    private void setMMGDirection() {

        // Moves the current index one step toward the target within eight directions, once per
        // update.
        gunManCurrentAngle = com.garlevel.util.Util.getNextFrame(gunManCurrentAngle, gunManTargetAngle, alliesAnimWalk.length);

    }

    /**
     * Scans on-screen objects from the end and skips bats, allies, zombies that already collided
     * and anything outside the circle. The loop never breaks, so every match takes one hit, and
     * the last match found, at the lowest index, stays locked.
     */
    private void findZombi() {
        if (!lock) {
            for (int i = RunnerManager.getManager().getOnScreenObjects().size() - 1; i >= 0; i--) {
                AddedShape objectZombis = (AddedShape) RunnerManager.getManager().getOnScreenObjects().elementAt(i);

                if (objectZombis.getShape() instanceof CustomShape && !(objectZombis.getShape() instanceof AlliesMan)) {

                    if (objectZombis.getShape() instanceof Zombi) {
                        Zombi zombiObj = (Zombi) objectZombis.getShape();

                        if (zombiObj instanceof ZombiBat || zombiObj.isIsCollitionOccured()
                                || !com.garlevel.util.Util.isCollisionCircleWithRectangle(x, y, radiusLineOfAttaking, objectZombis.getX() + objectZombis.getAdditionalX(), objectZombis.getY() + objectZombis.getAdditionalY())) {
                            continue;
                        }
                        zombiObj.healthRemaning(damage);
                        zombiShape = objectZombis;
                        setState(STATE_FIND_ZOMBIS);
                        lock = true;

                    }
                }
            }

        }
    }

    public void setState(int state) {
        this.state = state;
    }

}
