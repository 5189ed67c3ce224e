// Stand-in for the QQ open SDK profile API (com.tencent.connect.UserInfo). getUserInfo answers on the main looper
// with the stand-in account's profile (ret 0, "nickname", "figureurl_qq_2", set in Tencent), or fails when the token
// has no signed-in session or a test set Tencent.nextUserInfo to ERROR (once).
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {

	private final QQToken token;

	public UserInfo(Context context, QQToken token) {
		this.token = token;
	}

	public void getUserInfo(final IUiListener listener) {
		final int outcome = Tencent.nextUserInfo;
		Tencent.nextUserInfo = Tencent.COMPLETE;
		Tencent.post(new Runnable() {
			@Override
			public void run() {
				if (outcome == Tencent.CANCEL) {
					listener.onCancel();
				} else if (outcome == Tencent.ERROR || token == null || token.getOpenId() == null
						|| token.getAccessToken() == null) {
					listener.onError(new UiError(100030, "no valid session", null));
				} else {
					JSONObject json = new JSONObject();
					try {
						json.put("ret", 0);
						json.put("msg", "");
						json.put("nickname", Tencent.accountNickname);
						json.put("figureurl_qq_2", Tencent.accountAvatarUrl);
					} catch (JSONException e) {
						throw new IllegalStateException(e);
					}
					listener.onComplete(json);
				}
			}
		});
	}
}
