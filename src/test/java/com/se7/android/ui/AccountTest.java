/*
 * Tests the account screen against a loopback ApiServer. Each test starts from a fresh
 * LoginManager holding a temporary user whose id is kept in tempUid. openMain loads the menu tree
 * and builds MainActivity. openAccount clicks the drawer's user header and builds AccountActivity
 * from the recorded intent. signIn clicks a sign-in button and waits for that screen to finish.
 * The third-party result is chosen through Tencent.nextLogin, and outcomes are read from the
 * server's user records, LoginManager's current user and the drawer's name text.
 */
package com.se7.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.se7.android.MyApplication;
import com.se7.android.R;
import com.se7.android.TestSupport;

import com.se7.android.login.LoginManager;
import com.se7.android.login.OnLoginFailListener;
import com.se7.android.login.UserInfo;
import com.se7.android.push.service.RemotePushService;
import com.se7.android.ui.activity.AccountActivity;
import com.se7.android.ui.activity.MainActivity;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.tencent.tauth.Tencent;

import stubserver.ApiServer;
import stubserver.State;

/** The account screen: QQ / Weibo sign-in, binding to the temporary user, logout. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	private ApiServer server;
	/**
	 * The id of the temporary user made in setUp, which the sign-ins are expected to bind to.
	 */
	private int tempUid;

	@Before
	public void setUp() {
		server = ApiServer.start();
		LoginManager.destory();
		manager().tempLogin();
		TestSupport.waitFor("a temporary user", () -> manager().isLogined());
		tempUid = user().getId();
	}

	@After
	public void tearDown() {
		// Restores the default sign-in result, so a test that sets CANCEL or ERROR does not affect
		// the next test.
		Tencent.nextLogin = Tencent.COMPLETE;
		server.stop();
	}

	private static LoginManager manager() {
		return LoginManager.getInstance(RuntimeEnvironment.getApplication());
	}

	private static UserInfo user() {
		return manager().getUserInfo();
	}

	private MainActivity openMain() {
		// The menu tree is loaded first because MainActivity's lists read it.
		TestSupport.loadMenuTree();
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** The account screen as the drawer's user header opens it. */
	private static AccountActivity openAccount(MainActivity main) {
		main.findViewById(R.id.user_lay).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(AccountActivity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(AccountActivity.class, next).setup().get();
	}

	private static String drawerName(MainActivity main) {
		return ((TextView) main.findViewById(R.id.user_name_off)).getText().toString();
	}

	private static void signIn(AccountActivity account, int button) {
		account.findViewById(button).performClick();
		// The account screen finishing marks the sign-in as complete.
		TestSupport.waitFor("the account screen closes", account::isFinishing);
	}

	@Test
	public void qqSignInBindsTemporaryUserLogoutMakesAnotherAndSecondSignInFindsIt() {
		MainActivity main = openMain();
		signIn(openAccount(main), R.id.tencent_login_button);
		// The third-party account is bound onto the temporary user's server record instead of
		// creating a new user, with the open id stored as idStr.
		State.User bound = server.state().users.get(tempUid);
		assertEquals(1, bound.thirdAccount.size());
		assertEquals(Tencent.accountOpenId, bound.thirdAccount.get(0).getString("idStr"));
		assertEquals(tempUid, (int) user().getId());
		assertEquals(Tencent.accountNickname, drawerName(main));

		AccountActivity account = openAccount(main);
		assertEquals(View.VISIBLE, account.findViewById(R.id.user_account_panel).getVisibility());
		account.findViewById(R.id.account_logout_button).performClick();
		// Logout makes a new temporary user. The wait ends once LoginManager holds a user whose id
		// differs from tempUid.
		TestSupport.waitFor("a new temporary user", () -> user() != null && user().getId() != tempUid);
		assertTrue(user().getThirdAccount().isEmpty());
		assertEquals(main.getString(R.string.click_login), drawerName(main));
		assertEquals(View.VISIBLE, account.findViewById(R.id.user_login_panel).getVisibility());
		assertEquals(View.GONE, account.findViewById(R.id.login_progress_bar).getVisibility());
		// Logging out also stops the push service.
		assertEquals(RemotePushService.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());

		// Signing in again with the same account finds the user bound earlier. The id returns to
		// tempUid even though a different temporary user was current.
		signIn(account, R.id.tencent_login_button);
		assertEquals(tempUid, (int) user().getId());
		assertEquals(Tencent.accountNickname, drawerName(main));
	}

	@Test
	public void weiboSignInShowsItsName() {
		MainActivity main = openMain();
		signIn(openAccount(main), R.id.sina_login_button);
		assertEquals(WeiboAuth.accountUid, server.state().users.get(tempUid).thirdAccount.get(0).getString("idStr"));
		assertEquals(WeiboAuth.accountScreenName, drawerName(main));
	}

	@Test
	public void cancelledOrFailedSignInLeavesTheScreenAsItWas() {
		AccountActivity account = openAccount(openMain());
		// The next sign-in reports a cancel, which must show its toast and hide the progress bar
		// without closing the screen.
		Tencent.nextLogin = Tencent.CANCEL;
		account.findViewById(R.id.tencent_login_button).performClick();
		TestSupport.waitFor("cancel toast", () -> "关联取消！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.GONE, account.findViewById(R.id.login_progress_bar).getVisibility());

		Tencent.nextLogin = Tencent.ERROR;
		account.findViewById(R.id.tencent_login_button).performClick();
		TestSupport.waitFor("error toast", () -> "关联出错！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.GONE, account.findViewById(R.id.login_progress_bar).getVisibility());
		assertEquals(View.VISIBLE, account.findViewById(R.id.user_login_panel).getVisibility());
		assertFalse(account.isFinishing());
		// Neither the cancelled nor the failed sign-in sent a USER_LOGIN request.
		assertNull(server.last("USER_LOGIN"));
		assertTrue(user().getThirdAccount().isEmpty());

		// the server can't be reached for the login itself
		server.stop();
		// Clears the earlier toast, whose text is the same as the expected one, so the wait below
		// cannot end on the old toast.
		ShadowToast.reset();
		Tencent.nextLogin = Tencent.COMPLETE;
		account.findViewById(R.id.tencent_login_button).performClick();
		TestSupport.waitFor("error toast", () -> "关联出错！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.GONE, account.findViewById(R.id.login_progress_bar).getVisibility());
		assertFalse(account.isFinishing());
	}

	@Test
	public void failedTemporaryLoginTellsTheFailListeners() {
		final boolean[] failed = new boolean[1];
		MyApplication.getInstance().addListener(OnLoginFailListener.class, () -> failed[0] = true);
		// Both the current and the stored temporary user are cleared, so tempLogin has to reach
		// the server, which is stopped just below.
		manager().cleanUserInfo();
		manager().clearTempUserInfo();
		server.stop();
		manager().tempLogin();
		TestSupport.waitFor("onLoginFail", () -> failed[0]);
		// After the failure no user is set.
		assertNull(user());
		manager().logout();
	}
}
