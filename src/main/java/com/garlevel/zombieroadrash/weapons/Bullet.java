/*
 * Moves a projectile one step along a LineWalker path per update and draws it with an effect from
 * the powers group. It marks itself collided when it leaves the screen or overlaps a zombie, which
 * then takes its damage. isIsCollied reports that state, and reset only clears the flag without
 * moving the bullet.
 */
package com.garlevel.zombieroadrash.weapons;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.ERect;
import com.garlevel.effectengine.Effect;
import com.garlevel.effectengine.Util;
import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.model.CustomShape;
import com.garlevel.util.LineWalker;
import com.garlevel.zombieroadrash.cars.HeroCar;
import com.garlevel.zombis.Zombi;
import com.garlevel.zombis.ZombiBat;
import com.brivovia.zombieroadrash.Constant;
import com.brivovia.zombieroadrash.ZombieRoadrashEngine;

public class Bullet {

    private int x, y;
    private final int damage;
    private final int speed_bullet;

    private boolean isCollied = false;
    private LineWalker lineWalker;
    private Effect effectBullet;
    private int widthBullet;
    private int heightBullet;

    /**
     * The hit box takes its size from shape 2473 of the powers group; if loading throws, both
     * sizes stay 0.
     */
    public Bullet(int x, int y, int damage, int speed_bullet, LineWalker lineWalker) {
        this.damage = damage;
        this.speed_bullet = speed_bullet;
        this.lineWalker = lineWalker;
        try {
            effectBullet = ZombieRoadrashEngine.getInstance().getEffectGroupPowersEffect().createEffect(17);
            effectBullet.reset();

            ERect eRect = Util.findShape(ZombieRoadrashEngine.getInstance().getEffectGroupPowersEffect(), 2473);

            widthBullet = eRect.getWidth();
            heightBullet = eRect.getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.x = x;
        this.y = y;
    }

    public void reset() {
        isCollied = false;
    }

    public void paint(Canvas g, Paint paintObject) {
        effectBullet.paint(g, x, y, true, HeroCar.getHeroCarTheth(), 0, 0, 0, paintObject);
    }

    public void update() {
        lineWalker.update(speed_bullet);
        x = lineWalker.getX();
        y = lineWalker.getY();

        // Leaving the 0..WIDTH by 0..HEIGHT area ends the bullet without checking for hits.
        if (y < 0 || x < 0 || x > Constant.WIDTH || y > Constant.HEIGHT) {
            setIsCollied(true);
        } else {

            // The scan does not stop at a hit, so one step can damage several overlapping zombies;
            // bats and zombies that already collided are skipped.
            for (int i = RunnerManager.getManager().getOnScreenObjects().size() - 1; i >= 0; i--) {
                AddedShape objectZombis = (AddedShape) RunnerManager.getManager().getOnScreenObjects().elementAt(i);

                if (objectZombis.getShape() instanceof CustomShape) {

                    if (objectZombis.getShape() instanceof Zombi) {
                        Zombi zombi = (Zombi) objectZombis.getShape();

                        if (zombi instanceof ZombiBat || zombi.isIsCollitionOccured()) {
                            continue;
                        }

                        // The bullet box is centred on x, y: a 10 by 6 bullet at 50, 40 covers 45
                        // to 55 across and 37 to 43 down.
                        if (com.garlevel.util.Util.isRectCollision(objectZombis.getX() + objectZombis.getAdditionalX(), objectZombis.getY() + objectZombis.getAdditionalY(), objectZombis.getShape().getWidth(),
                                objectZombis.getShape().getHeight(), x - (getWidth() >> 1), y - (getheight() >> 1), getWidth(), getheight())) {
                            zombi.healthRemaning(damage);
                            setIsCollied(true);

                        }
                    }
                }
            }

        }
    }

    public void setIsCollied(boolean isCollied) {
        this.isCollied = isCollied;
    }

    public boolean isIsCollied() {
        return isCollied;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return widthBullet;
    }

    public int getheight() {
        return heightBullet;
    }

}
