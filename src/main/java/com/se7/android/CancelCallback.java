package com.se7.android;

import android.widget.Toast;

import com.se7.android.apiconnetor.http.DataCallBack;
import com.se7.android.data.domain.WatchResourceInfo;
import com.se7.android.widget.ToastHelper;

final class CancelCallback extends DataCallBack {
	final MyApplication application;
	final WatchResourceInfo resource;

	CancelCallback(MyApplication application, WatchResourceInfo r) {
		this.application = application;
		resource = r;
	}

	@Override
	protected final void assembly(Object responseData) {
		MyApplication.getInstance().post(new CancelSuccessTask(this));
	}

	@Override
	protected final void fail(String errorCode, String errorMsg) {
		// Unlike FollowCallback, failure is handled here directly rather than posted.
		// notifyRefresh makes RefreshListeners reload on the main handler.
		application.notifyRefresh();
		ToastHelper.showToast("取消失败", Toast.LENGTH_SHORT);
	}
}
