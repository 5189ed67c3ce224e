/*
 * Turns the users/show response into a ThirdPartySource. It uses screen_name as the display name,
 * avatar_large, the token's uid, the Sina source type and name, then reports success. SDK
 * exceptions are reported as errors.
 */
package com.se7.android.login.sdk;

import com.alibaba.fastjson.JSONObject;
import com.se7.android.login.LoginManager;
import com.se7.android.login.ThirdPartySource;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

final class WeiboUserInfoCallback implements RequestListener {
	final WeiboLoginManager outer;

	WeiboUserInfoCallback(WeiboLoginManager weiboLoginManager) {
		outer = weiboLoginManager;
	}
	
	@Override
	public void onWeiboException(WeiboException arg0) {
		outer.callback.onError();
	}

	@Override
	public void onComplete(String response) {
		// A response that is not valid JSON throws from parseObject and is not caught, so no
		// callback runs. Missing keys come back as null from getString.
		JSONObject jsonObject = JSONObject.parseObject(response);
		ThirdPartySource tps = new ThirdPartySource(jsonObject.getString("screen_name"), 
				jsonObject.getString("avatar_large"), 
				outer.accessToken.getUid(), 
				LoginManager.SOURCE_TYPE_SINA, 
				jsonObject.getString("name"));
		
		outer.callback.onSuccess(tps);
	}
	
}
