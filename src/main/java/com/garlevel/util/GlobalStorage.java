package com.garlevel.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Named values kept on the device across starts. Booleans and integers come back as the same
 * boxed types; anything else comes back as its text.
 */
public class GlobalStorage {

	private static GlobalStorage instance;

	public static GlobalStorage getInstance() {
		if (instance == null) {
			instance = new GlobalStorage();
		}
		return instance;
	}

	private SharedPreferences prefs() {
		return GameActivity.getInstance().getSharedPreferences("globalstorage", Context.MODE_PRIVATE);
	}

	/** null when the key was never stored. */
	public Object getValue(String key) {
		return prefs().getAll().get(key);
	}

	public void addValue(String key, Object value) {
		SharedPreferences.Editor editor = prefs().edit();
		if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else {
			editor.putString(key, String.valueOf(value));
		}
		editor.commit();
	}
}
