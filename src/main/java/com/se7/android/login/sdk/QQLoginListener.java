/*
 * After QQ authorization completes, creates a UserInfo for the session's QQ token and asks for the
 * profile. QQUserInfoListener turns that profile into the login result. Cancel and error are
 * handled by the base class.
 */
package com.se7.android.login.sdk;

import com.tencent.connect.UserInfo;

final class QQLoginListener extends QQLoginListenerBase {
	final QQLoginManager outer;

	QQLoginListener(QQLoginManager qqLoginManager) {
		super(qqLoginManager);
		outer = qqLoginManager;
	}

	@Override
	protected final void onLoginSuccess() {
		QQUserInfoListener qqUserInfoListener = new QQUserInfoListener(outer);
		
		outer.userInfo = new UserInfo(outer.activity, outer.tencent.getQQToken());
		outer.userInfo.getUserInfo(qqUserInfoListener);
	}

}
