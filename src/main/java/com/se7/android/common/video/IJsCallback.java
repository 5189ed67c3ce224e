/*
 * Methods that page script calls on the object exposed as "qise". The exception is executeJs,
 * which native code calls to inject the resolver script.
 */
package com.se7.android.common.video;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * 内核js接口调用回调者
 * 
 */
public interface IJsCallback {

	@JavascriptInterface
	void getResource(String url, String callback);

	@JavascriptInterface
	void executeJs(WebView webView);

	@JavascriptInterface
	void loading(String url);

	@JavascriptInterface
	void successCallback(String url);

	@JavascriptInterface
	void errorCallback(String url);

	@JavascriptInterface
	void loadJsError();

}
