/*
 * Notified through LoginManager after every successful authorization, temp logins included.
 */
package com.se7.android.login;

import com.se7.android.common.ActionListener;

public interface OnLoginedListener extends ActionListener {

	void onLogined();
}
