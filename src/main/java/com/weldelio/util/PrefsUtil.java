/*
 * Static access to the private "DHotel" SharedPreferences through the application context; every
 * call looks the preferences up again.
 */
package com.weldelio.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.weldelio.DHotelApplication;

public final class PrefsUtil {
	private static SharedPreferences getPrefs() {
		return DHotelApplication.getAppContext().getSharedPreferences("DHotel", Context.MODE_PRIVATE);
	}

	public static int getInt(String key) {
		return getPrefs().getInt(key, 0);
	}

	public static String getString(String key, String defValue) {
		return getPrefs().getString(key, defValue);
	}

	public static void putValue(String key, Object value) {
		SharedPreferences.Editor editor = getPrefs().edit();
		// Integers are stored as ints, and anything else, including null, as its String.valueOf
		// text; for example, true becomes "true" and null becomes "null".
		if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else {
			editor.putString(key, String.valueOf(value));
		}
		// commit writes synchronously before returning, so a read right after sees the value.
		editor.commit();
	}

	public static void remove(String key) {
		getPrefs().edit().remove(key).commit();
	}
}
