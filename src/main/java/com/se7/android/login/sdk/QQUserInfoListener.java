/*
 * Handles the QQ profile response. It builds a ThirdPartySource from the nickname, avatar URL and
 * the session's openId, and passes it to the login callback. Any failure is reported as an error.
 */
package com.se7.android.login.sdk;

import android.text.Html;
import android.text.Spanned;

import com.se7.android.login.LoginManager;
import com.se7.android.login.ThirdPartySource;
import com.se7.android.util.DataFormatUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

final class QQUserInfoListener implements IUiListener {
	final QQLoginManager outer;

	QQUserInfoListener(QQLoginManager qqLoginManager) {
		outer = qqLoginManager;
	}

	@Override
	public final void onCancel() {
		outer.callback.onCancel();
	}

	@Override
	public final void onComplete(Object response) {
		// Assumes the SDK delivers a JSONObject. A response of any other type throws a
		// ClassCastException here, which is not caught.
		JSONObject jsonObject = (JSONObject) response;
		try {
			// Html.fromHtml turns HTML entities in the nickname into plain characters, so "&amp;"
			// becomes "&". The raw nickname is still passed as the last argument.
			Spanned fromHtml= Html.fromHtml(jsonObject.getString("nickname"));
			ThirdPartySource tps=new ThirdPartySource(DataFormatUtil.formatString(fromHtml),  
        			jsonObject.getString("figureurl_qq_2"), 
        			outer.tencent.getOpenId(),
        			LoginManager.SOURCE_TYPE_TENCENT, jsonObject.getString("nickname"));
			outer.callback.onSuccess(tps);
		} catch (JSONException e) {
			e.printStackTrace();
			outer.callback.onError();
		}
	}

	@Override
	public final void onError(UiError arg0) {
		outer.callback.onError();
	}

}
