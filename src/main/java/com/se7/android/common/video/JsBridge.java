/*
 * Native side of the "qise" interface. executeJs injects a remote script into the page, and that
 * script calls back to request resources and report progress, success or failure. Each report
 * becomes a Handler message whose what code marks its kind: 0 error, 1 loading, 2 success, 4
 * script load error. getResource fetches a URL, and ResourceCallback passes the body back through
 * ScriptRunnable, which reuses the webView stored here.
 */
package com.se7.android.common.video;

import android.content.Context;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONException;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.se7.android.MyApplication;

/**
 * 解析工具类
 * 
 */
final public class JsBridge implements IJsCallback {
	private Context context;
	private Handler handler;
	WebView webView;
	/**
	 * These flags make the success report, the error report and the resource request each happen
	 * at most once per bridge, and they are never reset.
	 */
	private boolean successReported = false;
	private boolean errorReported = false;
	private boolean resourceRequested = false;

	public JsBridge(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	private void sendMessage(Object data, int what) {
		MyApplication.getInstance().sendObjectMessage(handler, data, what);
	}

	/**
	 * js错误回调
	 */
	@Override
	@JavascriptInterface
	public final void errorCallback(String result) {
		if (!errorReported) {
			errorReported = true;
			sendMessage(result, 0);
		}
	}

	/**
	 * 解析js
	 */
	@Override
	@JavascriptInterface
	public final void executeJs(WebView webView) {
		if (webView == null) {
			return;
		}
		this.webView = webView;

		StringBuffer buf = new StringBuffer();
		buf.append("var resConfig = {device:\"android\"};");
		buf.append("var newscript = document.createElement(\"script\");");
		// Appending the startup time as a query string gives the script URL a new value on each
		// app launch.
		buf.append("newscript.src=\"" + VideoConstants.JS_CALLBACK_URI + "?" + MyApplication.getInstance().getStartupTime()
				+ "\";");
		buf.append("document.body.appendChild(newscript)");
		this.webView.loadUrl(VideoConstants.JAVASCRIPT_USER_SCRIPT + buf.toString());
	}

	/**
	 * 获取视频
	 */
	@Override
	@JavascriptInterface
	public final void getResource(String url, String callback) {
		if (resourceRequested) {
			return;
		}
		resourceRequested = true;

		try {
			new HttpUtils().send(HttpMethod.GET, url, new ResourceCallback(this, callback));
		} catch (JSONException e) {
			// ignored
		} catch (Exception e) {
			// ignored
		}
	}

	/**
	 * 解析失败
	 */
	@Override
	@JavascriptInterface
	public final void loadJsError() {
		sendMessage(null, 4);
	}

	/**
	 * 正在搜索
	 */
	@Override
	@JavascriptInterface
	public final void loading(String json) {
		sendMessage(json, 1);
	}

	/**
	 * 解析成功
	 */
	@Override
	@JavascriptInterface
	public final void successCallback(String url) {
		if (!successReported) {
			successReported = true;
			sendMessage(url, 2);// 结束查找
		}
	}

}
