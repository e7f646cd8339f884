package com.garlevel.facebook;

import com.facebook.android.Facebook;

/**
 * The shared Facebook object, made by the canvas and by FbShear.
 */
public class Utility {

	public static Facebook mFacebook;
}
