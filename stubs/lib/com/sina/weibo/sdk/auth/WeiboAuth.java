// Stand-in for the Sina Weibo SDK authorization settings (com.sina.weibo.sdk.auth.WeiboAuth). It also holds the
// stand-in Weibo account that SsoHandler.authorize signs in and that users/show answers for (public, so a test can
// set it), and the outcome of the next authorization.
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class WeiboAuth {

	public static final int COMPLETE = 0;
	public static final int CANCEL = 1;
	public static final int ERROR = 2;

	/** The stand-in Weibo account (uid must be numeric); expiresIn is in seconds, 0 or less gives an invalid session. */
	public static String accountUid = "1850000001";
	public static String accountToken = "weibo-standin-access-token";
	public static long accountExpiresIn = 157679999L;
	public static String accountScreenName = "微博用户";
	public static String accountName = "weibo_standin";
	public static String accountAvatarUrl = "http://tp1.sinaimg.example/standin/180/avatar.jpg";

	/** The outcome of the next authorization, then back to COMPLETE. */
	public static int nextAuthorize = COMPLETE;

	public WeiboAuth(Context context, String appKey, String redirectUrl, String scope) {
	}
}
