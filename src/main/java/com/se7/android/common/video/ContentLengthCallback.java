/*
 * Receives the body text length from the page and reacts to the first non-empty report. It stops
 * polling and posts the resolver script injection.
 */
package com.se7.android.common.video;

import android.webkit.JavascriptInterface;

import com.se7.android.MyApplication;

/**
 * 检查内容回调
 * 
 */
final class ContentLengthCallback implements IHTMLContentCallback {
	final VideoPageLoader page;

	ContentLengthCallback(VideoPageLoader page) {
		this.page = page;
	}

	@Override
	@JavascriptInterface
	public final void processContent(int length) {
		// A length of 0 means the body has no text yet. The stopped flag prevents a second
		// injection when several queued checks report.
		if (length > 0 && !page.stopped) {
			page.stopped = true;// 停止计时器
			page.pollTimer.cancel();
			MyApplication.getInstance().post(new ExecuteJsRunnable(this));
		}
	}
}
