/*
 * Lazily created singleton that wipes the SharedPreferences file MenuTreeCache writes to.
 */
package com.se7.android.cache;

import android.content.Context;

/**
 * Clears the cached query data.
 */
public class DataCacheManager {

	private static DataCacheManager instance;

	private final Context context;

	private DataCacheManager(Context context) {
		this.context = context;
	}

	public static DataCacheManager getInstance(Context context) {
		if (instance == null) {
			// Keeps the application context, not the caller's, so no Activity is held by the
			// static field; contexts passed by later callers are ignored.
			instance = new DataCacheManager(context.getApplicationContext());
		}
		return instance;
	}

	public void clearAll() {
		// commit writes synchronously and blocks until the cleared file is saved.
		context.getSharedPreferences(MenuTreeCache.PREFS_NAME, Context.MODE_PRIVATE).edit().clear().commit();
	}
}
