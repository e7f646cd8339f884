/*
 * Base for road zombies: keeps speed, health, a death flag, a lock flag and a shadow effect, while
 * subclasses set x and y during paint and drive motion and collision. healthRemaning subtracts
 * damage. When health reaches zero or below, it marks the zombie dead, plays one of the death
 * sounds at random and adds a moving coin through the engine.
 */
package com.garlevel.zombis;

import com.garlevel.bijliline.IBijliLockListenar;
import com.garlevel.effectengine.Effect;
import com.garlevel.helper.SoundManager;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.model.CustomShape;
import com.garlevel.util.Util;
import com.garlevel.zombieroadrash.weapons.IZombiLocked;
import com.brivovia.zombieroadrash.Constant;
import com.brivovia.zombieroadrash.ZombieRoadrashEngine;

public abstract class Zombi extends CustomShape implements IZombiLocked,IBijliLockListenar {

	
	protected int x, y;
	protected boolean isCollitionOccured = false;
	protected boolean isLock = false;
	protected int speed;
	protected int health;
	protected Effect effectShadow;
	
	public Zombi(int _speed, int _health) {
		speed = _speed;
		health = _health;
		
		// If creating the shadow effect throws, the trace is printed and effectShadow is left
		// null.
		try {
			effectShadow = ZombieRoadrashEngine.getEffectGroupPowersEffect().createEffect(Constant.EFFECT_SHADOW);
			effectShadow.reset();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Moves the shape down by speed pixels per call.
	 */
	protected void setZombiSpeed(AddedShape addedShape) {
		addedShape.setY(addedShape.getY()+speed);
	}

	public int getHealth() {
		return health;
	}

	public void healthRemaning(int damage) {
		health = health - damage;
		// The check runs on every call, so a hit on a zombie whose health is already at or below
		// zero plays a sound and adds a coin again.
		if(health<=0){
			isCollitionOccured = true;
			
			int soundNo = Util.getRandomNumber(0, 4);
			// Results 1 and 2 both play SOUND_ZOMBIE_DIE_3. Any result above 2 plays SOUND_ZOMBIE_DIE_BIG.
			switch (soundNo) {
			case 0:
				SoundManager.getInstance().playSound(SoundManager.SOUND_ZOMBIE_DIE_2);
				break;
			case 1:
				SoundManager.getInstance().playSound(SoundManager.SOUND_ZOMBIE_DIE_3);
				break;
			case 2:
				SoundManager.getInstance().playSound(SoundManager.SOUND_ZOMBIE_DIE_3);
				break;
			default:
				SoundManager.getInstance().playSound(SoundManager.SOUND_ZOMBIE_DIE_BIG);
				break;
			}
			ZombieRoadrashEngine.getInstance().addMovingCoin();
		}
	}

	public boolean isIsCollitionOccured() {
		return isCollitionOccured;
	}

	public boolean isLock() {
		return isLock;
	}

	public void setIsLock(boolean isLock) {
		this.isLock = isLock;
	}

	@Override
	public int getY() {
		return y;
	}

	@Override
	public int getX() {
		return x;
	}
	
	/**
	 * Reads the same flag as isIsCollitionOccured.
	 */
	public boolean isDie() {
		return isCollitionOccured;
	}
}
