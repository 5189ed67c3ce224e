/*
 * Callback for a follow request started by MyApplication.follow. Both outcomes are posted to the
 * main handler: success as FollowSuccessTask, which reads this callback's application and
 * resource, and failure as FollowFailTask.
 */
package com.se7.android;

import com.se7.android.apiconnetor.http.DataCallBack;
import com.se7.android.data.domain.WatchResourceInfo;

final class FollowCallback extends DataCallBack {
	final MyApplication application;
	final WatchResourceInfo resource;

	FollowCallback(MyApplication application, WatchResourceInfo r) {
		this.application = application;
		resource = r;
	}

	@Override
	protected final void assembly(Object responseData) {
		MyApplication.getInstance().post(new FollowSuccessTask(this));
	}

	@Override
	protected final void fail(String errorCode, String ErrorMsg) {
		AppLog.logError(ErrorMsg, errorCode);
		MyApplication.getInstance().post(new FollowFailTask(this));
	}
}
