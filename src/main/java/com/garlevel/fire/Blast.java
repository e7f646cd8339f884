/*
 * Plays a burst of several copies of one animation at random points inside a rectangle, each copy
 * starting after its own random delay. crateBlast must run before paintBlast or isBunkerBlastOver,
 * because it allocates the arrays they read. paintBlast starts the shared clock on its first call,
 * and isBunkerBlastOver reports when every copy has finished.
 */
package com.garlevel.fire;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GTantra;
import com.garlevel.util.Util;

public class Blast {

	private GAnim[] gAnimBlast;

	private int animIDBlast;
	
	private GTantra gTantraBlast;
	
	private int blastCount;
	
	private int randomX[];
	private int randomY[];
	private boolean isBlast[];
	
	private long holdTime = 0;
	
	private long randomTime[];
	
	public Blast(GTantra _gTantraBlast,int _animIDBlast) {
		this.gTantraBlast = _gTantraBlast;
		this.animIDBlast = _animIDBlast;
	}
	
	
	public void crateBlast(int _blastCount,int _x,int _y,int width,int height)
	{
		// A nonzero holdTime means an earlier burst was painted; clearing it makes the new delays
		// count from the next first paint.
		if(holdTime != 0)
		{
			reset();
		}
		
		this.blastCount = _blastCount;
		gAnimBlast = new GAnim[this.blastCount];
		randomX = new int[this.blastCount];
		randomY = new int[this.blastCount];
		randomTime = new long[this.blastCount];
		isBlast = new boolean[this.blastCount];
		for (int i = 0; i < this.blastCount; i++) {
			gAnimBlast[i] = new GAnim(gTantraBlast, animIDBlast);
			// Offsets are drawn from 0 to width-5, so _x=100 and width=50 puts copies at about x
			// 100 to 145.
			randomX[i] = Util.getRandomNumber(0, width -5) + _x;
			randomY[i] = Util.getRandomNumber(0, height -5) + _y;
			// Delay in milliseconds after the first paint, between one and four seconds.
			randomTime[i] = Util.getRandomNumber(1000, 4000);
		}
	}
	
	public void paintBlast(Canvas g, Paint paintObject) {
		if(holdTime == 0)
		{
			holdTime = System.currentTimeMillis();
		}
		for (int i = 0; i < blastCount; i++) {
			// Once a copy is triggered it stays true, so it keeps rendering until its animation
			// ends.
			if(System.currentTimeMillis() - holdTime > randomTime[i])
			{
				isBlast[i] = true;
			}
			if(isBlast[i])
			if (!gAnimBlast[i].isAnimationOver()) {
				gAnimBlast[i].render(g, randomX[i], randomY[i], 0, false);
			}
		}
	}
	
	
	public boolean isBunkerBlastOver() {
		for (int i = 0; i < gAnimBlast.length; i++) {
			if (!gAnimBlast[i].isAnimationOver()) {
				return false;
			}
		}
		return true;
	}
	
	
	
	private void reset()
	{
		holdTime = 0;
	}
	
	

}
