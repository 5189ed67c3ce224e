// Stand-in for the QQ open SDK entry point (com.tencent.tauth.Tencent). There is no QQ app or server: login completes
// on the main looper with the stand-in account below (public, so a test can set it), or cancels / fails once when a
// test sets nextLogin. shareToQQ records the Bundle it is handed in SHARED and answers onComplete.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Tencent {

	public static final int COMPLETE = 0;
	public static final int CANCEL = 1;
	public static final int ERROR = 2;

	/** The stand-in QQ account a login signs in. */
	public static String accountOpenId = "5A0B5C1D2E3F40516273849A5B6C7D8E";
	public static String accountToken = "qq-standin-access-token";
	public static String accountNickname = "QQ用户";
	public static String accountAvatarUrl = "http://qzapp.qlogo.example/qzapp/standin/100";

	/** The outcome of the next login (then back to COMPLETE), and of the next profile request. */
	public static int nextLogin = COMPLETE;
	public static int nextUserInfo = COMPLETE;

	/** Every Bundle handed to shareToQQ, in order. */
	public static final List<Bundle> SHARED = new CopyOnWriteArrayList<Bundle>();

	private final String appId;
	private String openId;
	private String accessToken;

	private Tencent(String appId) {
		this.appId = appId;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	public int login(Activity activity, String scope, final IUiListener listener) {
		final int outcome = nextLogin;
		nextLogin = COMPLETE;
		post(new Runnable() {
			@Override
			public void run() {
				if (outcome == CANCEL) {
					listener.onCancel();
				} else if (outcome == ERROR) {
					listener.onError(new UiError(-1, "login failed", null));
				} else {
					openId = accountOpenId;
					accessToken = accountToken;
					JSONObject json = new JSONObject();
					try {
						json.put("ret", 0);
						json.put("openid", openId);
						json.put("access_token", accessToken);
						json.put("expires_in", 7776000);
					} catch (JSONException e) {
						throw new IllegalStateException(e);
					}
					listener.onComplete(json);
				}
			}
		});
		return 0;
	}

	public void logout(Context context) {
		openId = null;
		accessToken = null;
	}

	/** The stand-in's login answers by itself, so a forwarded activity result carries nothing for it. */
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public QQToken getQQToken() {
		return new QQToken(appId, openId, accessToken);
	}

	public String getOpenId() {
		return openId;
	}

	public void shareToQQ(Activity activity, Bundle params, final IUiListener listener) {
		SHARED.add(new Bundle(params));
		post(new Runnable() {
			@Override
			public void run() {
				JSONObject json = new JSONObject();
				try {
					json.put("ret", 0);
				} catch (JSONException e) {
					throw new IllegalStateException(e);
				}
				listener.onComplete(json);
			}
		});
	}

	/** Delivers an SDK answer on the main looper, as the SDK does. */
	public static void post(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}
}
