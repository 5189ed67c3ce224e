// Stand-in for the Sina Weibo SDK single sign-on (com.sina.weibo.sdk.auth.sso.SsoHandler). There is no Weibo app or
// server: authorize answers on the main looper with the stand-in account of WeiboAuth (uid, access_token,
// expires_in), or cancels / fails when a test set WeiboAuth.nextAuthorize.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

public class SsoHandler {

	public SsoHandler(Activity activity, WeiboAuth weiboAuth) {
	}

	public void authorize(final WeiboAuthListener listener) {
		final int outcome = WeiboAuth.nextAuthorize;
		WeiboAuth.nextAuthorize = WeiboAuth.COMPLETE;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (outcome == WeiboAuth.CANCEL) {
					listener.onCancel();
				} else if (outcome == WeiboAuth.ERROR) {
					listener.onWeiboException(new WeiboException("authorize failed"));
				} else {
					Bundle values = new Bundle();
					values.putString("uid", WeiboAuth.accountUid);
					values.putString("access_token", WeiboAuth.accountToken);
					values.putString("expires_in", String.valueOf(WeiboAuth.accountExpiresIn));
					listener.onComplete(values);
				}
			}
		});
	}

	/** No Weibo app is started, so there is no activity result to take; authorize answers by itself. */
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
