/*
 * Calls the page function callbackName with the downloaded text inserted verbatim as its argument,
 * so the response must be a valid JavaScript expression.
 */
package com.se7.android.common.video;

final class ScriptRunnable implements Runnable {
	ScriptRunnable(ResourceCallback callback, String script) {
		this.callback = callback;
		this.script = script;
	}

	final ResourceCallback callback;
	final String script;

	@Override
	public final void run() {
		callback.bridge.webView.loadUrl(VideoConstants.JAVASCRIPT_USER_SCRIPT + callback.callbackName + "(" + script + ");");
	}
}
