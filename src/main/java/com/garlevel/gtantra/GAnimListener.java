package com.garlevel.gtantra;

public interface GAnimListener {

	/** Called when an animation reaches its end, and at each loop end of a looped one. */
	public void animationOver(GAnim anim);

	/** Called each time the animation moves on to another of its frames. */
	public void frameChanged(GAnim anim);
}
