/*
 * Runs on the Timer thread and hands each tick to MyApplication.post as a CheckContentRunnable, so
 * the WebView is not touched from the timer thread.
 */
package com.se7.android.common.video;

import com.se7.android.MyApplication;

import java.util.TimerTask;

/**
 * 用来看页面是否加载完毕的任务
 * 
 */
final class PollTask extends TimerTask {
	PollTask(VideoPageLoader page) {
		this.page = page;
	}

	final VideoPageLoader page;

	@Override
	public final void run() {
		MyApplication.getInstance().post(new CheckContentRunnable(this));
	}

}
