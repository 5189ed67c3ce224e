/*
 * Posted to the main handler when a follow request fails; it only shows a short failure toast.
 */
package com.se7.android;

import android.widget.Toast;

import com.se7.android.widget.ToastHelper;

final class FollowFailTask implements Runnable {
	final FollowCallback callback;

	FollowFailTask(FollowCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {
		ToastHelper.showToast("关注失败", Toast.LENGTH_SHORT);
	}
}
