/*
 * Asks the page for its body text length by calling the injected "check" interface. It only does
 * this while the loader still holds a WebView.
 */
package com.se7.android.common.video;

/**
 * 查看内容做出回应
 * 
 */
final class CheckContentRunnable implements Runnable {
	CheckContentRunnable(PollTask task) {
		this.task = task;
	}

	final PollTask task;

	@Override
	public final void run() {
		if (task.page.webView != null) {
			task.page.webView.loadUrl("javascript:window.check.processContent(document.getElementsByTagName('body')[0].innerText.length);");
		}
	}
}
