/*
 * Completes a getResource request. A failure goes once through the bridge's errorCallback with a
 * prefixed message. A successful body is posted as a ScriptRunnable for the page function named by
 * callbackName.
 */
package com.se7.android.common.video;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.se7.android.MyApplication;

final class ResourceCallback extends RequestCallBack<String> {
	ResourceCallback(JsBridge jsBridge, String callback) {
		bridge = jsBridge;
		callbackName = callback;
	}

	final JsBridge bridge;
	final String callbackName;

	@Override
	public final void onFailure(HttpException error, String msg) {
		String message = "getResource:::::onFailure:" + msg;
		bridge.errorCallback(message);
	}

	@Override
	public final void onSuccess(ResponseInfo<String> response) {
		MyApplication.getInstance().post(new ScriptRunnable(this, response.result));
	}
}
