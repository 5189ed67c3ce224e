package com.se7.android;

import android.util.Log;

public final class AppLog {
	/**
	 * 拼接错误信息与错误码
	 */
	public static void logError(String msg, String code) {
		String errorMsg = msg + ",code:" + code;
	}

	/**
	 * 打印异常信息
	 * 
	 * @param tag
	 *           类名
	 * @param msg
	 *            消息
	 * @param throwable
	 *            异常
	 */
	public static void logException(String tag, String msg, Throwable throwable) {
		// Logs only when tag, message and throwable are all non-null; otherwise nothing is
		// written.
		if (tag != null && msg != null && throwable != null) {
			Log.e(tag, msg, throwable);
		}
	}
}
