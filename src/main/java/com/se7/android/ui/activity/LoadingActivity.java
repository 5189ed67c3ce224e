/*
 * onCreate closes every stacked activity, syncs feedback, and starts the server time and menu tree
 * requests. Their results go to separate callback classes. checkLoginAndEnter either uploads user
 * behavior and opens MainActivity, or starts a temporary login whose result returns through
 * onLogined or onLoginFail. Those two listeners are registered only between onResume and onPause,
 * so this activity is not registered to get a result while it is paused.
 */
package com.se7.android.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.se7.android.ActivityStack;
import com.se7.android.MyApplication;
import com.se7.android.R;
import com.se7.android.apiconnetor.NewApiConnClient;
import com.se7.android.cache.MenuTreeCache;
import com.se7.android.login.LoginManager;
import com.se7.android.login.OnLoginFailListener;
import com.se7.android.login.OnLoginedListener;
import com.se7.android.util.AppHelper;
import com.se7.android.widget.ToastHelper;
import com.umeng.fb.FeedbackAgent;

/**
 * Launch screen. It closes the other activities, syncs feedback, server time and the menu tree,
 * then opens the main screen once logged in.
 */
public class LoadingActivity extends Activity implements OnLoginFailListener,
		OnLoginedListener {

	/**
	 * onLogined calls this again, so the isLogined check is repeated after each login result.
	 */
	final void checkLoginAndEnter() {
		if (LoginManager.getInstance(this).isLogined()) {

			NewApiConnClient.sendUserBehavior(this,
					new LoadingDataCallback(this));
			AppHelper.gotoActivity(this, MainActivity.class, null);
			// finish removes the loading screen from the back stack once MainActivity has been
			// started.
			this.finish();
		} else {
			LoginManager.getInstance(this).tempLogin();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ActivityStack.finishAll();
		new FeedbackAgent(this).sync();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loading);
		NewApiConnClient.syncServerTime(this, new ServerTimeCallBack(this));
		new MenuTreeCache(this).fetch(new LoadingCallback(this));
	}

	@Override
	public void onLoginFail() {
		// A failed login closes both this screen and the app through appExit.
		ToastHelper.showToast("无法登录,请检查网络", Toast.LENGTH_SHORT);
		this.finish();
		AppHelper.appExit(this);
	}

	@Override
	public void onLogined() {
		this.checkLoginAndEnter();
	}

	@Override
	public void onPause() {
		MyApplication.getInstance().removeListener(OnLoginedListener.class,
				this);
		MyApplication.getInstance().removeListener(OnLoginFailListener.class,
				this);
		super.onPause();
	}

	@Override
	public void onResume() {
		MyApplication.getInstance().addListener(OnLoginedListener.class, this);
		MyApplication.getInstance().addListener(OnLoginFailListener.class, this);
		super.onResume();
	}

}
