/*
 * Posted by CancelCallback through MyApplication.post once a cancel-follow request succeeds. It
 * deletes the stored rows for the resource's group key, shows a toast, then passes the resource to
 * each WatchResourceListener.
 */
package com.se7.android;

import android.widget.Toast;

import com.se7.android.common.WatchResourceListener;
import com.se7.android.widget.ToastHelper;

import java.util.Iterator;

final class CancelSuccessTask implements Runnable {
	final CancelCallback callback;

	CancelSuccessTask(CancelCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {
		callback.resource.deleteByGroupKey();
		ToastHelper.showToast("取消成功", Toast.LENGTH_SHORT);
		Iterator<WatchResourceListener> iterator = callback.application.getListeners(WatchResourceListener.class).iterator();
		while (iterator.hasNext()) {
			WatchResourceListener listener = iterator.next();
			listener.onWatchResource(callback.resource);
		}
	}
}
