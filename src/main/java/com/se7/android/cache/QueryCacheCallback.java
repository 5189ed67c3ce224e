/*
 * Result callback for MenuTreeCache.fetch: either text through onLoaded or onFailed.
 */
package com.se7.android.cache;

/**
 * 读取缓存后的回调
 */
public interface QueryCacheCallback {
	void onFailed();

	/**
	 * @param data the cached JSON text
	 */
	void onLoaded(Object data);
}
