// Stand-in for the Sina Weibo SDK asynchronous REST runner (com.sina.weibo.sdk.net.AsyncWeiboRunner). Nothing goes to
// the Weibo server: a users/show request answers, on a worker thread as the SDK does, with the profile JSON of the
// stand-in account in WeiboAuth (id, idstr, screen_name, name, avatar_large) when uid and access_token are that
// account's; any other request fails with a WeiboException.
package com.sina.weibo.sdk.net;

import com.alibaba.fastjson.JSONObject;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.exception.WeiboException;

public class AsyncWeiboRunner {

	public static void requestAsync(final String url, final WeiboParameters params, final String httpMethod,
			final RequestListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (!url.endsWith("/users/show.json") || !"GET".equals(httpMethod)) {
					listener.onWeiboException(new WeiboException("not served: " + httpMethod + " " + url));
				} else if (!WeiboAuth.accountToken.equals(params.get("access_token"))) {
					listener.onWeiboException(new WeiboException("21332 invalid_access_token"));
				} else if (!WeiboAuth.accountUid.equals(params.get("uid"))) {
					listener.onWeiboException(new WeiboException("20003 user does not exists"));
				} else {
					JSONObject user = new JSONObject();
					user.put("id", Long.valueOf(WeiboAuth.accountUid));
					user.put("idstr", WeiboAuth.accountUid);
					user.put("screen_name", WeiboAuth.accountScreenName);
					user.put("name", WeiboAuth.accountName);
					user.put("avatar_large", WeiboAuth.accountAvatarUrl);
					listener.onComplete(user.toJSONString());
				}
			}
		}, "AsyncWeiboRunner").start();
	}
}
