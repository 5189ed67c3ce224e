/*
 * Receives the result of a third-party login: a ThirdPartySource on success, or an error or a
 * cancel.
 */
package com.se7.android.login.sdk;

import com.se7.android.login.ThirdPartySource;

/**
 * 用第三方账户登录后的通用回调接口
 */
public interface LoginCallback {
	void onSuccess(ThirdPartySource tps);
	void onError();
	void onCancel();
}
