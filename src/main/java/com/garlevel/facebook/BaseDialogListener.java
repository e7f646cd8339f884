package com.garlevel.facebook;

import com.facebook.android.Facebook;

/**
 * Base of the game's Facebook dialog listeners.
 */
public abstract class BaseDialogListener implements Facebook.DialogListener {
}
