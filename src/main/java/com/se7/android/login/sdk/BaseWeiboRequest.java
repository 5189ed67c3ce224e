/*
 * The base for Weibo API calls made with an OAuth2 token. Subclasses build WeiboParameters and
 * call sendRequest. sendRequest checks the arguments, attaches the token as access_token and hands
 * the request to the SDK's AsyncWeiboRunner.
 */
package com.se7.android.login.sdk;

import android.text.TextUtils;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.AsyncWeiboRunner;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;
import com.sina.weibo.sdk.utils.LogUtil;

public abstract class BaseWeiboRequest {
	private static final String TAG = BaseWeiboRequest.class.getName();

	protected Oauth2AccessToken accessToken;

	public BaseWeiboRequest(Oauth2AccessToken accessToken) {
		this.accessToken = accessToken;
	}

	/**
	 * 发送异步http请求到sina
	 * 
	 * @param requestUrl
	 * @param params
	 * @param httpMethod
	 * @param listener
	 */
	protected final void sendRequest(String requestUrl, WeiboParameters params,
			String httpMethod, RequestListener listener) {
		// If any argument is missing, the error is only logged and the listener is never called,
		// so a caller waiting on it gets no result.
		if (accessToken == null || TextUtils.isEmpty(requestUrl)
				|| params == null || TextUtils.isEmpty(httpMethod)
				|| listener == null) {
			LogUtil.e(TAG, "Argument error!");
			return;
		}
		// Writes into the caller's params object.
		params.put("access_token", accessToken.getToken());
		AsyncWeiboRunner.requestAsync(requestUrl, params, httpMethod, listener);
	}
}
