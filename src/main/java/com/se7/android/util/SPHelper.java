/*
 * Wraps one private preferences file; every getter reads it afresh, and every put or remove is
 * written with commit.
 */
package com.se7.android.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.se7.android.MyApplication;

/**
 * SharedPreferences helper on MyApplication.appContext, one prefs file.
 */
public class SPHelper {

	private static final String PREFS_NAME = "se7_prefs";

	private static SharedPreferences getPrefs() {
		// Looked up on each call; MyApplication.appContext must be set before the first use.
		return MyApplication.appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * @return null when absent
	 */
	public static String getStringValue(String key) {
		return getPrefs().getString(key, null);
	}

	public static boolean putStringValue(String key, String value) {
		// commit writes synchronously and returns whether the write succeeded.
		return getPrefs().edit().putString(key, value).commit();
	}

	public static boolean removeValue(String key) {
		return getPrefs().edit().remove(key).commit();
	}

	public static boolean getBooleanValue(String key) {
		// An absent key reads as false.
		return getBooleanValue(key, false);
	}

	public static boolean getBooleanValue(String key, boolean defValue) {
		return getPrefs().getBoolean(key, defValue);
	}

	public static boolean putBooleanValue(String key, boolean value) {
		return getPrefs().edit().putBoolean(key, value).commit();
	}

	/**
	 * @return 0 when absent
	 */
	public static long getLongValue(String key) {
		return getPrefs().getLong(key, 0);
	}

	public static boolean putLongValue(String key, long value) {
		return getPrefs().edit().putLong(key, value).commit();
	}
}
