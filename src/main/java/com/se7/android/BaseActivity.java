/*
 * Base for screens. On create, each activity pushes itself onto ActivityStack (creating the stack
 * on first use), takes the MyApplication singleton and builds two loading dialogs. On destroy it
 * dismisses them and removes itself. Pause and resume are reported to MobclickAgent. The show and
 * hide methods need onCreate to have run, because the dialogs are null before it.
 */
package com.se7.android;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

import com.se7.android.util.AppHelper;
import com.se7.android.util.DialogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.Stack;

public abstract class BaseActivity extends ActionBarActivity {

	/** 自定义Dialog */
	protected Dialog customDialog;

	private Dialog loadDialog;

	private Dialog fetchDialog;

	private MyApplication app;

	public final void hideLoadDialog() {
		// hide keeps the dialog so show can reuse it; only onDestroy dismisses it.
		if (loadDialog.isShowing()) {
			loadDialog.hide();
		}
	}

	public final void showLoadDialog() {
		loadDialog.show();
	}

	public final void hideFetchDialog() {
		if (fetchDialog.isShowing()) {
			fetchDialog.hide();
		}
	}

	public final void showFetchDialog() {
		fetchDialog.show();
	}

	public final MyApplication getApp() {
		return app;
	}

	@Override
	public void finalize() throws Throwable {
		super.finalize();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 如果Activity管理堆栈为空，则创建一个堆栈
		if (ActivityStack.activityStack == null) {
			ActivityStack.activityStack = new Stack<Activity>();
		}
		ActivityStack.activityStack.add(this);

		AppHelper.memoryUsageAnalysisReports();

		app = MyApplication.getInstance();
		// 加载对话框
		loadDialog = DialogUtil.getLoadDialog(this);
		fetchDialog = DialogUtil.getLoadDialog(this, "正在获取视频资源...");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (customDialog != null) {
			customDialog.cancel();
		}

		// Both dialogs are dismissed so their windows do not outlive the activity; customDialog is
		// optional and may be null.
		loadDialog.dismiss();
		fetchDialog.dismiss();
		ActivityStack.removeActivity(this);
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}
}
