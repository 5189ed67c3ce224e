/*
 * Base receiver for push broadcasts: it turns the JSON text carried in the CONTENT extra into a
 * PushMessage and passes it to the subclass.
 */
package com.se7.android.push.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.se7.android.push.PushMessage;

public abstract class PushMessageReceiver extends BroadcastReceiver {
	private static final String TAG = "PushMessageReceiver";

	public static String RECIVE_MSG = "com.se7.android.push.RECEIVE_MSG";

	public static final String CONTENT = "CONTENT";

	@Override
	public void onReceive(Context context, Intent intent) {
		String content = intent.getStringExtra(CONTENT);
		// Intents without a CONTENT extra are ignored; otherwise fastjson parses the whole string
		// into a PushMessage.
		if (content != null) {
            onReceiveMessage(context, JSONObject.parseObject(content, PushMessage.class));
		}
	}

	public abstract void onReceiveMessage(Context context, PushMessage pushMsg);

}
