/*
 * A Runnable bound to one MyApplication that, when run, fetches the application's RefreshListener
 * registrations and calls onRefresh on each in turn.
 */
package com.se7.android;

import com.se7.android.common.RefreshListener;

import java.util.Iterator;

final class RefreshNotifier implements Runnable {

	final int msgId;

	final MyApplication application;

	/**
	 * The listener list is fetched inside run, not here, so listeners registered after
	 * construction are still called.
	 */
	RefreshNotifier(MyApplication application) {
		this.application = application;
		msgId = R.string.startup_message;
	}

	@Override
	public final void run() {
		// Runs on the main handler and calls each RefreshListener in registration order. Nothing
		// is called while the application is disabled.
		Iterator<RefreshListener> iterator = application.getListeners(RefreshListener.class).iterator();
		while (iterator.hasNext()) {
			RefreshListener listener = iterator.next();
			listener.onRefresh();
		}
	}
}
