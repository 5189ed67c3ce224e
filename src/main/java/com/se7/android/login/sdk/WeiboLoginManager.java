/*
 * Runs Weibo login through SSO. login() clears the old token, creates WeiboAuth and SsoHandler if
 * needed, and starts authorization with a WeiboAuthCallback. The host Activity must pass its
 * activity results to handleAuthResult so the SSO response reaches that callback. A valid token
 * then leads to fetchUserInfo, which queries the user through WeiboUserApi and reports through
 * WeiboUserInfoCallback.
 */
package com.se7.android.login.sdk;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

public final class WeiboLoginManager {
	private WeiboAuth weiboAuth;

	private SsoHandler ssoHandler;

	Activity activity;
	LoginCallback callback;

	Oauth2AccessToken accessToken;

	public WeiboLoginManager(Activity activity, LoginCallback callback) {
		super();
		this.activity = activity;
		this.callback = callback;
	}

	/**
	 * 开始微博登录流程
	 */
	public final void login() {
		// Clears any earlier session so an old token cannot be used by this attempt.
		accessToken = null;
		if (weiboAuth == null) {
			weiboAuth = new WeiboAuth(activity, "YOUR_WEIBO_APP_KEY", "http://www.app.example/connect/sinaCallBack",
					"email,direct_messages_read,direct_messages_write,"
							+ "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
							+ "follow_app_official_microblog,invitation_write");
		}
		if (ssoHandler == null) {
			ssoHandler = new SsoHandler(activity, weiboAuth);
		}
		ssoHandler.authorize(new WeiboAuthCallback(this));
	}

	/**
	 * 将登录授权activity返回的数据在这里做处理
	 * 
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	public final void handleAuthResult(int requestCode, int resultCode, Intent data) {
		// If login() has not been called yet, there is no handler and the result is ignored.
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	/**
	 * 利用微博返回的token获取获取用户信息
	 */
	public final void fetchUserInfo() {
		WeiboUserApi weiboUserApi = new WeiboUserApi(accessToken);
		// Needs a valid accessToken, so it is called only from WeiboAuthCallback. A uid that is
		// not numeric throws a NumberFormatException from Long.valueOf.
		weiboUserApi.showUser(Long.valueOf(accessToken.getUid()), new WeiboUserInfoCallback(this));
	}
}
