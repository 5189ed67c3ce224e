/*
 * Defers jsCallback.executeJs through MyApplication.post, out of the JavaScript interface callback
 * thread.
 */
package com.se7.android.common.video;

final class ExecuteJsRunnable implements Runnable {
	ExecuteJsRunnable(ContentLengthCallback callback) {
		this.callback = callback;
	}

	final ContentLengthCallback callback;

	@Override
	public final void run() {
		callback.page.jsCallback.executeJs(callback.page.webView);
	}
}
