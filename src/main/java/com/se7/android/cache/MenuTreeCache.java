/*
 * Menu tree cache: fetch asks the UI data structure service, stores the reply as JSON text in
 * SharedPreferences and passes that text to the callback; on failure the last stored text is
 * passed instead, and onFailed fires only when nothing was ever stored.
 */
package com.se7.android.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.se7.android.apiconnetor.NewApiConnClient;
import com.se7.android.apiconnetor.http.DataCallBack;

import java.util.List;
import java.util.Map;

/**
 * 菜单树缓存: fetches the menu tree and keeps its JSON text; the stored text stands in when the
 * request fails.
 */
public class MenuTreeCache {

	/**
	 * Package-visible so DataCacheManager.clearAll empties the same file.
	 */
	static final String PREFS_NAME = "user_list_cache";
	private static final String KEY = "menuTree";

	private final Context context;

	public MenuTreeCache(Context context) {
		this.context = context;
	}

	public void fetch(final QueryCacheCallback callback) {
		NewApiConnClient.getUIDataStructure(context, new DataCallBack<List<Map>>() {

			@Override
			protected void assembly(List<Map> data) {
				String text = JSON.toJSONString(data);
				// Saved with a blocking commit before the callback, so a read inside onLoaded
				// already returns this text.
				getPrefs().edit().putString(KEY, text).commit();
				callback.onLoaded(text);
			}

			@Override
			protected void fail(String code, String msg) {
				// code and msg are ignored; any failure with stored text reaches onLoaded, so
				// callers can't tell cached text from fresh.
				String text = read();
				if (text == null) {
					callback.onFailed();
				} else {
					callback.onLoaded(text);
				}
			}
		});
	}

	/**
	 * @return the stored text, null when none
	 */
	public String read() {
		return getPrefs().getString(KEY, null);
	}

	private SharedPreferences getPrefs() {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}
}
