/*
 * Moves a car that is thrown across the road. It slides along a caller-supplied line to its
 * landing x while scrolling down at road speed, then plays its drop animation. Once it has landed
 * and finished dropping, overlap with the hero car spawns a blast effect and flags the car to
 * exit. It also exits when it scrolls below the screen. The constructor rewinds the animations
 * passed to it, so they can be reused between thrown cars.
 */
package com.garlevel.zombis;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GTantra;
import com.garlevel.util.LineWalker;
import com.garlevel.util.Util;
import com.brivovia.zombieroadrash.Constant;
import com.brivovia.zombieroadrash.EffectHolder;
import com.brivovia.zombieroadrash.ZombieRoadrashEngine;

public class ZombiCar {

	private int x, y;
	private boolean isExit;
	private GAnim animCarDown, animCarBlast, animCarDownShadow;
	/**
	 * The size of this frame in the sheet is used as the car's width and height.
	 */
	private static final int FRAME_ID_OF_CAR = 17;
	/**
	 * Static and shared; each constructor rescales it from 15 through `port()`.
	 */
	private static int SPEED_THROW = 15;
	private LineWalker lineWalker;
	private GTantra gtZombiCar; 
	
	public ZombiCar(LineWalker lineWalker, GAnim animCarDown, GAnim animCarDownShadow, GAnim animCarBlast, GTantra gtZombiCar) {
		this.lineWalker = lineWalker;
		port();
		
		// Starts at the walker's current point.
		this.x = this.lineWalker.getX();
		this.y = this.lineWalker.getY();
		this.gtZombiCar = gtZombiCar;
		this.animCarDown = animCarDown;
		this.animCarBlast = animCarBlast;
		this.animCarDownShadow = animCarDownShadow;
		this.animCarDown.reset();
		this.animCarBlast.reset();
		this.animCarDownShadow.reset();
	}
	
	public static void port(){
		SPEED_THROW = Constant.portSingleValueOnHeight(15);
	}
	
	
	public void paint(Canvas g,  Paint paintObject) {
		// Drawn at the horizontal center and bottom edge of the car's box.
		animCarDown.render(g, x + (getWidth() >> 1), y + getHeight(), 0, false);
		if(!animCarDown.isAnimationOver()){
			// The shadow is drawn without advancing its frames, and only while the drop plays.
			animCarDownShadow.renderWithoutUpdate(g, x + (getWidth() >> 1), y + getHeight(), 0, false);
		}
	}
	
	public void update(){
		// Only x follows the walker; y always grows by the car speed, so with a speed of 10 the
		// car drops 10 px per update, even mid-throw.
		if(!lineWalker.isOver()){
			lineWalker.update(SPEED_THROW);
			x = lineWalker.getX();
		}
		
		y += Constant.getSpeedCar();
		
			// Hits count only after landing and after the drop animation finishes.
			if(lineWalker.isOver() && animCarDown.isAnimationOver()){
					if(Util.isRectCollision(x, y, getWidth(), getHeight(),
							ZombieRoadrashEngine.getInstance().getHeroCar().getX(),
							ZombieRoadrashEngine.getInstance().getHeroCar().getY(),
							ZombieRoadrashEngine.getInstance().getHeroCar().getWidth(),
							ZombieRoadrashEngine.getInstance().getHeroCar().getHeight())){
						// If creating the blast effect throws, the trace is printed and the car
						// still exits.
						try{
							ZombieRoadrashEngine.getInstance().getBlastOnHurdal().addElement(
									new EffectHolder(ZombieRoadrashEngine.getEffectGroupPowersEffect()
											.createEffect(Constant.EFFECT_BLAST_ON_HURDAL),x + (getWidth() >> 1)
											, y + (getHeight() >> 1)) );
							
							
						}catch (Exception e) {
							e.printStackTrace();
						}
						
							isExit = true;
					}
				}
			
			// Exits once its top edge passes below the screen height.
			if(y > Constant.HEIGHT){
				isExit = true;
			}
	}



	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getWidth() {
		return gtZombiCar.getFrameWidth(FRAME_ID_OF_CAR);
	}

	public int getHeight() {
		return gtZombiCar.getFrameHeight(FRAME_ID_OF_CAR);
	}

	public boolean isExit() {
		return isExit;
	}

}
