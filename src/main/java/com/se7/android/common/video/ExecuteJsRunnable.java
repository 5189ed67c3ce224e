package com.se7.android.common.video;

final class ExecuteJsRunnable implements Runnable {
	ExecuteJsRunnable(ContentLengthCallback c) {
		callback = c;
	}

	final ContentLengthCallback callback;

	@Override
	public final void run() {
		callback.page.jsCallback.executeJs(callback.page.webView);
	}
}
