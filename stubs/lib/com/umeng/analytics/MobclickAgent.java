// Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent): nothing is sent anywhere; each call is
// logged with android.util.Log and recorded in EVENTS ("event:<id>", "resume:<context class>", "pause:<context class>")
// for tests to read.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MobclickAgent {

	private static final String TAG = "MobclickAgent";

	public static final List<String> EVENTS = new CopyOnWriteArrayList<String>();

	public static void onEvent(Context context, String eventId) {
		record("event:" + eventId);
	}

	public static void onResume(Context context) {
		record("resume:" + context.getClass().getName());
	}

	public static void onPause(Context context) {
		record("pause:" + context.getClass().getName());
	}

	private static void record(String entry) {
		EVENTS.add(entry);
		Log.i(TAG, entry);
	}
}
