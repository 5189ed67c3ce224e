/*
 * Loads a page in a WebView, polls until its body has text, then injects the resolver script,
 * which talks back through the caller's IJsCallback. The constructor configures the WebView. start
 * registers the "qise" and "check" interfaces and the clients, loads the page and starts the
 * Timer. PollTask, CheckContentRunnable and ContentLengthCallback share stopped, pollTimer and
 * webView with this class. A WebView created here is destroyed by releaseOwnedWebView, while one
 * passed in is only destroyed by destroyWebView.
 */
package com.se7.android.common.video;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.se7.android.util.AppHelper;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 视频播放页面的加载器,用来解析视频资源
 * 
 */
public final class VideoPageLoader {
	private Context context;

	// 外部传进来的webview不销毁
	boolean ownsWebView = false;

	WebView webView;

	IJsCallback jsCallback;

	boolean stopped = false;

	/**
	 * 待解析的页面
	 */
	private String pageUrl;

	long loadStartTime = 0;

	public VideoPageLoader(Context context, WebView webView, String url) {
		// A null webView means this loader creates, and later destroys, its own. An empty url
		// falls back to the bundled play page.
		ownsWebView = webView == null;
		if (webView == null) {
			webView = new WebView(context);
		}
		if (AppHelper.isEmpty(url)) {
			url = VideoConstants.PLAY_HTML_PATH;
		}
		this.webView = webView;
		this.context = context;
		this.pageUrl = url;
		pollTimer = new Timer();
		this.webView.getSettings().setJavaScriptEnabled(true);
		this.webView.getSettings().setDefaultTextEncodingName("UTF-8");
		this.webView.getSettings().setDomStorageEnabled(true);
		this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		this.webView.getSettings().setSupportMultipleWindows(true);
		this.webView.getSettings().setAllowFileAccess(true);
		this.webView.getSettings().setLoadWithOverviewMode(true);
		this.webView.getSettings().setUseWideViewPort(true);
		// An owned WebView never loads images. A borrowed one only blocks network images until
		// PageEventClient restores them when the page finishes.
		if (ownsWebView) {
			this.webView.getSettings().setLoadsImagesAutomatically(false);
		} else {
			this.webView.getSettings().setBlockNetworkImage(true);
		}
	}

	public void releaseOwnedWebView() {
		if (webView == null || !ownsWebView) {
			return;
		}
		// Assumes any parent is a RelativeLayout; another parent type throws ClassCastException.
		RelativeLayout parent = (RelativeLayout) webView.getParent();
		if (parent != null) {
			parent.removeView(webView);
		}
		webView.destroy();
		webView = null;
	}

	/**
	 * 解析成功:停止轮询,释放自己创建的webview
	 */
	public void onParseFinished() {
		// A cancelled Timer cannot schedule again, so the loader cannot restart after this.
		stopped = true;
		pollTimer.cancel();
		releaseOwnedWebView();
	}

	/**
	 * 解析失败:停止轮询,释放自己创建的webview
	 */
	public void onParseFailed() {
		onParseFinished();
	}

	// 用来查看网页BODY内容是否加载完毕,加载完毕,开始调用解析网页JS
	Timer pollTimer;
	private TimerTask pollTask = new PollTask(this);// 轮询任务
	private IHTMLContentCallback contentCallback = new ContentLengthCallback(this);// 内容长度回调

	// 开始执行
	public void start(IJsCallback jsCallback) {
		this.jsCallback = jsCallback;
		webView.addJavascriptInterface(this.jsCallback, "qise");
		webView.addJavascriptInterface(contentCallback, "check");
		webView.setWebChromeClient(new WebChromeClient());
		webView.setWebViewClient(new PageEventClient(this));
		// ----------------------------------------------------------------------------
		loadStartTime = System.currentTimeMillis();
		webView.loadUrl(pageUrl);
		// The first check runs after 500 ms, then every 200 ms until the timer is cancelled. start
		// must run only once per loader, because a TimerTask can be scheduled only once.
		pollTimer.schedule(pollTask, 500, 200);
	}

	public void destroyWebView() {
		if (webView != null) {
			RelativeLayout parent = (RelativeLayout) webView.getParent();
			if (parent != null) {
				parent.removeView(webView);
			}
			webView.destroy();
			webView = null;
		}
	}
}
