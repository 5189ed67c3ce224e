/*
 * Retry click handler for the live match list: reaches the activity through the callback's
 * liveActivity field, then calls loadWorldCup again.
 */
package com.se7.android.ui.activity;

import android.view.View;

import com.se7.android.MyApplication;

final class LiveRetryClickListener implements View.OnClickListener {

	
	final LiveMatchCallBack liveCallBack;
	LiveRetryClickListener(LiveMatchCallBack callBack) {
		liveCallBack = callBack;
	}

	public final void onClick(View view) {
		// Restores the plain loading view, replacing the retry message, before reloading.
		liveCallBack.liveActivity.listView.setEmptyView(MyApplication.getInstance().showEmpty(liveCallBack.liveActivity.emptyView));
		liveCallBack.liveActivity.loadWorldCup();
	}
}
