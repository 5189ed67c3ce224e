package com.se7.android;

import android.widget.Toast;

import com.se7.android.common.ResourceUpdateListener;
import com.se7.android.widget.ToastHelper;

import java.util.Iterator;

final class FollowSuccessTask implements Runnable {
	final FollowCallback callback;

	FollowSuccessTask(FollowCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {
		// Any earlier row of the same group key is replaced, and the resource is saved before
		// ResourceUpdateListeners are called. Each listener receives the same resource object.
		callback.resource.deleteByGroupKey();
		callback.resource.save();
		ToastHelper.showToast("关注成功", Toast.LENGTH_SHORT);
		Iterator<ResourceUpdateListener> iterator = callback.application.getListeners(ResourceUpdateListener.class).iterator();
		while (iterator.hasNext()) {
			ResourceUpdateListener updateListener = iterator.next();
			updateListener.onResourceUpdated(callback.resource);
		}
	}
}
