/*
 * Adapts Tencent's IUiListener. Cancel and error go straight to the manager's LoginCallback.
 * Completion calls the onLoginSuccess hook, which does nothing here, and the response object is
 * ignored.
 */
package com.se7.android.login.sdk;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class QQLoginListenerBase implements IUiListener {
	final QQLoginManager outer;

	QQLoginListenerBase(QQLoginManager qqLoginManager) {
		outer = qqLoginManager;

	}

	protected void onLoginSuccess() {
	}

	@Override
	public void onCancel() {
		outer.callback.onCancel();
		
	}

	@Override
	public void onComplete(Object arg0) {
		onLoginSuccess();
	}

	@Override
	public void onError(UiError arg0) {
		outer.callback.onError();
		
	}

}
