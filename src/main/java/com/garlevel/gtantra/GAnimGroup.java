package com.garlevel.gtantra;

/**
 * One GAnim per animation of a GTantra; getAnim hands back the same instance every time.
 */
public class GAnimGroup {

	private GAnim[] anims;

	public GAnimGroup(GTantra gt) {
		anims = new GAnim[gt.getAnimCount()];
		for (int i = 0; i < anims.length; i++) {
			anims[i] = new GAnim(gt, i);
		}
	}

	public GAnim getAnim(int animId) {
		return anims[animId];
	}
}
