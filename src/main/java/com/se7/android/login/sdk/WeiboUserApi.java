/*
 * Calls Weibo user endpoints. URLS maps a small integer index to each endpoint. showUser uses
 * index 0, the users/show endpoint, and sends a GET through sendRequest.
 */
package com.se7.android.login.sdk;

import android.util.SparseArray;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;

public final class WeiboUserApi extends BaseWeiboRequest {
	// 请求URL
	private static final SparseArray<String> URLS;
	static {
		URLS = new SparseArray<String>();
		URLS.put(0, "https://api.weibo.com/2/users/show.json");
		URLS.put(1, "https://api.weibo.com/2/users/domain_show.json");
		URLS.put(2, "https://api.weibo.com/2/users/counts.json");
	}


	public WeiboUserApi(Oauth2AccessToken accessToken) {
		super(accessToken);
	}

		
	public final void showUser(long uid, RequestListener listener) {
		WeiboParameters params = new WeiboParameters();
		// Only the uid is set here; sendRequest adds the access token.
		params.put("uid", uid);
		this.sendRequest(URLS.get(0), params, "GET", listener);
	}

}
