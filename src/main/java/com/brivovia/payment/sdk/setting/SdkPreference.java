package com.brivovia.payment.sdk.setting;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivovia.payment.sdk.SharedVars;

/**
 * SDK settings kept on the device. Needs SharedVars.context, which DexLoader requires anyway.
 */
public class SdkPreference {

    private static final String PREFS_NAME = "payment_sdk";
    private static final String KEY_RESOURCE_DIR = "resource_dir";

    /**
     * The directory a dispatcher released its resources into; empty when there is none.
     */
    public static String getResourceDir() {
        return prefs().getString(KEY_RESOURCE_DIR, "");
    }

    public static void setResourceDir(String dir) {
        prefs().edit().putString(KEY_RESOURCE_DIR, dir).apply();
    }

    private static SharedPreferences prefs() {
        return SharedVars.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
