// Stand-in for the Sina Weibo SDK log helper (com.sina.weibo.sdk.utils.LogUtil): writes to android.util.Log.
package com.sina.weibo.sdk.utils;

import android.util.Log;

public class LogUtil {

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}
}
