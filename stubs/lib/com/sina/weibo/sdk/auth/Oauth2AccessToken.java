// Stand-in for the Sina Weibo SDK token (com.sina.weibo.sdk.auth.Oauth2AccessToken), parsed from the authorization
// Bundle ("uid", "access_token", "expires_in" in seconds from now).
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

public class Oauth2AccessToken {

	private String uid;
	private String token;
	private long expiresTime;

	public static Oauth2AccessToken parseAccessToken(Bundle bundle) {
		Oauth2AccessToken t = new Oauth2AccessToken();
		if (bundle != null) {
			t.uid = bundle.getString("uid");
			t.token = bundle.getString("access_token");
			String expiresIn = bundle.getString("expires_in");
			if (!TextUtils.isEmpty(expiresIn) && !"0".equals(expiresIn)) {
				t.expiresTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
			}
		}
		return t;
	}

	/** A token that is set and not expired. */
	public boolean isSessionValid() {
		return !TextUtils.isEmpty(token) && expiresTime != 0 && System.currentTimeMillis() < expiresTime;
	}

	public String getUid() {
		return uid;
	}

	public String getToken() {
		return token;
	}

	/** Expiry as epoch milliseconds; 0 when none was given. */
	public long getExpiresTime() {
		return expiresTime;
	}
}
