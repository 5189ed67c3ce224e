// Stand-in for the WeChat SDK API (com.tencent.mm.sdk.openapi.IWXAPI), made by WXAPIFactory.
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
	boolean registerApp(String appId);

	boolean sendReq(BaseReq req);
}
