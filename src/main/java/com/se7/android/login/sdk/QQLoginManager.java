/*
 * Runs QQ login. login() creates the Tencent instance if needed and starts authorization with the
 * "all" scope. QQLoginListener then fetches the profile, and QQUserInfoListener reports to
 * callback. The package-private fields are shared with those listeners.
 */
package com.se7.android.login.sdk;

import android.app.Activity;

import com.tencent.connect.UserInfo;
import com.tencent.tauth.Tencent;

public final class QQLoginManager {
	Activity activity;
	LoginCallback callback;
	public Tencent tencent;
	UserInfo userInfo;
	
	/**调用Tencent.createInstance()时，需要传入自己的appId*/
	public static String APP_ID = "YOUR_QQ_APP_ID"; 
	
	public QQLoginManager(Activity activity, LoginCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}
	
	/**
	 * 开始QQ登录流程
	 */
	public final void login() {
		// Created only once. APP_ID is read only at that point, so changing it later does not
		// affect an instance that already exists.
		if (tencent == null) {
			tencent = Tencent.createInstance(APP_ID, activity);
		}
		QQLoginListener qqAuthorizeListener = new QQLoginListener(this);
		tencent.login(activity, "all", qqAuthorizeListener);
	}
	
	/**
	 * 注销
	 */
	public final void logout() {
		if (tencent == null) {
			tencent = Tencent.createInstance(APP_ID, activity);
		}
		tencent.logout(activity);
	}
}
