/*
 * Receives the user after a successful authorization; LoginManager implements it.
 */
package com.se7.android.login;

import com.se7.android.common.ItemMarker;

public interface OnAuthorizedListener extends ItemMarker {
	public void onAuthorized(UserInfo userInfo);

}
