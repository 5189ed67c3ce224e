// Stand-in for the WeChat SDK factory (com.tencent.mm.sdk.openapi.WXAPIFactory). There is no WeChat app: the API it
// makes records each registered app id in REGISTERED and each request handed to sendReq in SENT (for tests to read)
// and reports the request as sent.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class WXAPIFactory {

	public static final List<String> REGISTERED = new CopyOnWriteArrayList<String>();
	public static final List<BaseReq> SENT = new CopyOnWriteArrayList<BaseReq>();

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String id) {
				REGISTERED.add(id);
				return true;
			}

			@Override
			public boolean sendReq(BaseReq req) {
				SENT.add(req);
				return true;
			}
		};
	}
}
