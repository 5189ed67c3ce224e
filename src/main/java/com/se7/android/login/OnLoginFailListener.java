/*
 * Notified through LoginManager when temp login, third-party login or binding fails.
 */
package com.se7.android.login;

import com.se7.android.common.ActionListener;

public interface OnLoginFailListener extends ActionListener {
	void onLoginFail();
}
