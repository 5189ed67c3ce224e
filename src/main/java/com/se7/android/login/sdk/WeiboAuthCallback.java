/*
 * Handles the Weibo authorization result. The token is parsed from the returned Bundle. A valid
 * token is saved to SharedPreferences and the flow goes on to fetch the user's profile. An invalid
 * token, a cancel or an SDK exception each end the flow through the login callback.
 */
package com.se7.android.login.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

final class WeiboAuthCallback implements WeiboAuthListener {
	final WeiboLoginManager outer;

	WeiboAuthCallback(WeiboLoginManager weiboLoginManager) {
		outer = weiboLoginManager;
	}

	@Override
	public final void onCancel() {
		outer.callback.onCancel();
	}

	@Override
	public final void onComplete(Bundle bundle) {
		outer.accessToken = Oauth2AccessToken.parseAccessToken(bundle);
		// Only a valid session is persisted and continues to the profile fetch; an invalid one
		// reports an error.
		if (outer.accessToken.isSessionValid()) {
			// 保存请求回来的授权信息到sharedpreferences里
			if (outer.activity != null && outer.accessToken != null) {
				SharedPreferences pref = outer.activity.getSharedPreferences("com_weibo_sdk_android", Context.MODE_APPEND);
				SharedPreferences.Editor editor = pref.edit();
				editor.putString("uid", outer.accessToken.getUid());
				editor.putString("access_token", outer.accessToken.getToken());
				editor.putLong("expires_in", outer.accessToken.getExpiresTime());
				// commit() writes synchronously, so the saved token is on disk before the profile
				// request starts.
				editor.commit();
			}
			// Must follow the assignment of outer.accessToken above, because fetchUserInfo reads
			// the uid and token from that field.
			outer.fetchUserInfo();
		} else {
			outer.callback.onError();
		}
	}

	@Override
	public final void onWeiboException(WeiboException arg0) {
		outer.callback.onError();
	}

}
