/*
 * Keeps every navigation inside the loader's WebView. For a WebView passed in by the caller, it
 * turns network images back on once a page finishes, undoing the block set by the VideoPageLoader
 * constructor.
 */
package com.se7.android.common.video;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 处理页面时间的客户端
 * 
 */
final class PageEventClient extends WebViewClient {
	PageEventClient(VideoPageLoader page) {
		this.page = page;
	}

	final VideoPageLoader page;

	@Override
	public final void onLoadResource(WebView view, String url) {
		super.onLoadResource(view, url);
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		if (!page.ownsWebView) {
			page.webView.getSettings().setBlockNetworkImage(false);
		}
	}

	@Override
	public final void onPageStarted(WebView webView, String url, Bitmap favicon) {
		super.onPageStarted(webView, url, favicon);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		page.webView.loadUrl(url);
		return true;
	}
}
