/*
 * Supplies threads to MyApplication's single background executor; every thread gets the same name,
 * minimum priority and daemon status.
 */
package com.se7.android;

import java.util.concurrent.ThreadFactory;

final class BackgroundThreadFactory implements ThreadFactory {

	final MyApplication application;

	BackgroundThreadFactory(MyApplication application) {
		this.application = application;
	}

	@Override
	public final Thread newThread(Runnable r) {
		Thread thread = new Thread(r, "Background executor service");
		thread.setPriority(Thread.MIN_PRIORITY);
		thread.setDaemon(true);
		return thread;
	}
}
