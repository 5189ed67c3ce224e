/*
 * Holds the shared stack of open activities. BaseActivity fills it on create and drains it on
 * destroy, and CrashHandler calls finishAll.
 */
package com.se7.android;

import android.app.Activity;

import java.util.Stack;

public final class ActivityStack {
	/** Activity管理堆栈 */
	public static Stack<Activity> activityStack;

	/**
	 * 关闭所有的活动
	 */
	public static void finishAll() {
		Activity activity;
		while (true) {
			activity = (activityStack == null || activityStack.empty()) ? null : activityStack.lastElement();
			if (activity == null) {
				return;
			}
			// Each activity is removed before finish, so the loop reaches the next one without
			// waiting for onDestroy.
			removeActivity(activity);
			activity.finish();
		}
	}

	/**
	 * 移除活动
	 * @param activity 活动对象
	 */
	public static void removeActivity(Activity activity) {
		if (activity != null) {
			activityStack.remove(activity);
		}
	}
}
