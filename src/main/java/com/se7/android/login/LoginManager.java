/*
 * Keeps one shared login manager that caches the current UserInfo, calls the server through
 * NewApiConnClient and reports results to listeners held by MyApplication. tempLogin reuses a temp
 * user stored in a file on external storage, or asks the server to find or create one under a
 * random nickname. thirdPartyLogin signs in with a "source_idStr" key and hands the account to
 * bind when the server fails with code "101". Every success path ends in onAuthorized, which saves
 * the user and posts OnLoginedListener callbacks; failures post OnLoginFailListener callbacks
 * instead.
 */
package com.se7.android.login;

import android.content.Context;

import com.se7.android.AppLog;
import com.se7.android.MyApplication;
import com.se7.android.apiconnetor.NewApiConnClient;
import com.se7.android.apiconnetor.http.DataCallBack;
import com.se7.android.data.domain.DBDomain;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class LoginManager implements OnAuthorizedListener {
	public static final int BIND = 1;
	public static final int BIND_CANCEL = 2;
	public static String SOURCE_TYPE_TENCENT = "TENCENT";
	public static String SOURCE_TYPE_SINA = "SINA";
	/**
	 * The single instance; destory clears it, so the next getInstance builds a fresh manager.
	 */
	private static LoginManager login;
	public String TAG = this.getClass().getName();
	private Context mContext;
	/**
	 * Cached current user; null means no stored login, and getUserInfo refills it from preferences
	 * on demand.
	 */
	UserInfo mUserInfo;

	private LoginManager(Context context) {
		// Only the application context is kept, so the long-lived singleton never holds on to a
		// shorter-lived context.
		this.mContext = context.getApplicationContext();
		if (mUserInfo == null) {
			mUserInfo = UserInfo.getUserInfo();
		}
		// Registers with MyApplication, the same object whose getListeners and post deliver the
		// login callbacks.
		MyApplication.getInstance().register(this);
	}

	private String createNickname() {
		// A random UUID string, e.g. 36 hyphenated hex characters, serves as the nickname when
		// asking the server for a new temp user.
		return UUID.randomUUID().toString();
	}

	public synchronized static void destory() {
		// Only drops the static reference; a later getInstance constructs and registers a new
		// manager.
		login = null;
	}

	public static synchronized LoginManager getInstance(Context context) {
		if (login == null) {
			login = new LoginManager(context);
		}
		return login;
	}

	public synchronized void bind(ThirdPartySource source) {
		// 用户未登录
		if (!isLogined()) {
			return;
		}
		NewApiConnClient.addAndBind(mContext, source,
				new DataCallBack<Object>() {

					@Override
					protected void assembly(Object report) {
						// The temp file is deleted, the account is merged into the current user,
						// replacing one with the same idStr, and onAuthorized saves and announces
						// it.
						clearTempUserInfo();
						mUserInfo.addThirdAccount(source);
						onAuthorized(mUserInfo);

					}

					@Override
					protected void fail(String code, String msg) {
						AppLog.logError(msg, code);
						notifyLoginFail();
					}
				});
	}

	public void cleanUserInfo() {
		// Removes the preference entry and drops the cache, so isLogined turns false until a user
		// is saved again.
		UserInfo.clearUserInfo(mUserInfo);
		mUserInfo = null;
	}

	public boolean clearTempUserInfo() {
		return UserInfo.clearTempUserInfo();
	}

	public UserInfo getTempUserInfo() {
		return UserInfo.getTempUserInfo();
	}

	/**
	 * 获得当前用户
	 */
	public UserInfo getUserInfo() {
		if (mUserInfo == null) {
			mUserInfo = UserInfo.getUserInfo();
		}
		return mUserInfo;
	}

	/**
	 * 判断是否已经登录
	 */
	public boolean isLogined() {
		// Only the preference-stored user counts; a temp user kept in the file alone does not make
		// this true.
		return getUserInfo() != null;
	}

	public synchronized void logout() {
		// Runs only for users with at least one third-party account: it drops the local database,
		// clears the stored user, then tempLogin restores a temp identity.
		if (getUserInfo() != null && mUserInfo.getThirdAccount() != null
				&& mUserInfo.getThirdAccount().size() > 0) {
			DBDomain db = new DBDomain(mContext);
			db.dropDB();
			// 清除用户信息
			cleanUserInfo();
			// 重新获取临时用户
			tempLogin();

		}

	}

	@Override
	public void onAuthorized(UserInfo userInfo) {
		// A user without a nickname is not saved, but listeners are still told of success.
		if (userInfo != null && userInfo.getNickname() != null) {
			saveUserInfo(userInfo);
		}
		// 通知所有的监听者，登录成功
		MyApplication.getInstance().post(new Runnable() {

			@Override
			public void run() {
				for (OnLoginedListener listener : MyApplication.getInstance()
						.getListeners(OnLoginedListener.class)) {
					listener.onLogined();
				}

			}
		});

	}

	public boolean saveTempUserInfo(UserInfo userInfo) {
		return UserInfo.saveTempUserInfo(userInfo);
	}

	public boolean saveUserInfo(UserInfo userInfo) {
		// The cache is replaced only when the preference write succeeds, keeping memory and
		// storage in step.
		boolean success = false;
		if (UserInfo.saveUserInfo(userInfo)) {
			success = true;
			mUserInfo = userInfo;
		}
		return success;
	}

	/*
	 * 查询用户的第三方信息
	 */
	public synchronized void searchThirdPartyUser() {

		NewApiConnClient.searchTUser(mContext, new DataCallBack<List<Map>>() {

			@Override
			protected void assembly(List<Map> data) {
				// An empty or null answer leaves the existing accounts untouched.
				if (data == null || data.size() <= 0) {
					return;

				}
				List<ThirdPartySource> thirdPartys = new ArrayList<ThirdPartySource>();
				for (Map map : data) {
					ThirdPartySource p = new ThirdPartySource();
					p.assembly(map);
					thirdPartys.add(p);

				}
				// The server list replaces the local list wholesale and is written back to
				// preferences.
				if (mUserInfo.getThirdAccount() != null) {
					mUserInfo.getThirdAccount().clear();
				}
				for (ThirdPartySource p : thirdPartys) {
					mUserInfo.addThirdAccount(p);
				}
				UserInfo.saveUserInfo(mUserInfo);

			}

			@Override
			protected void fail(String code, String msg) {
				AppLog.logError(msg, code);

			}
		});

	}

	/**
	 * 通知所有的监听者，登录失败
	 */
	private void notifyLoginFail() {
		MyApplication.getInstance().post(new Runnable() {

			@Override
			public void run() {
				for (OnLoginFailListener listener : MyApplication.getInstance()
						.getListeners(OnLoginFailListener.class)) {
					listener.onLoginFail();
				}

			}
		});
	}

	public synchronized void tempLogin() {
		UserInfo u = getTempUserInfo();
		// A stored temp user with a nickname skips the server call entirely.
		if (u == null || u.getNickname() == null) {
		} else {
			onAuthorized(u);
			return;
		}

		NewApiConnClient.searchOrCreateUser(mContext, createNickname(),
				new DataCallBack<Map>() {

					@Override
					protected void assembly(Map data) {
						// Null data ends the flow with neither a success nor a failure
						// notification.
						if (data != null) {
							UserInfo u = new UserInfo();
							u.assembly(data);
							saveTempUserInfo(u);
							onAuthorized(u);

						}
					}

					@Override
					protected void fail(String code, String msg) {
						AppLog.logError(msg, code);
						notifyLoginFail();
					}
				});

	}

	/**
	 * 第三方登录，失败码为101时将第三方账号绑定到当前用户
	 * 
	 * @param source
	 *            第三方账号
	 */
	public synchronized void thirdPartyLogin(final ThirdPartySource source) {
		// The login key joins source and idStr, e.g. "SINA" and "123" give "SINA_123".
		NewApiConnClient.tUserLogin(mContext,
				source.getSource() + "_" + source.getIdStr(),
				new DataCallBack<Map>() {

					// 登录成功
					@Override
					protected void assembly(Map data) {
						UserInfo user = new UserInfo();
						user.assembly(data);
						// Without a nickname the answer is dropped silently.
						if (user.getNickname() != null) {
							user.addThirdAccount(source);
							onAuthorized(user);
						}

					}

					// 登录失败
					@Override
					protected void fail(String code, String msg) {
						// Code "101" goes to bind, which does nothing unless a user is already
						// logged in.
						if (code.equals("101")) {
							bind(source);

						} else {
							AppLog.logError(msg, code);
							notifyLoginFail();
						}

					}

				});
	}

}
