package com.se7.android.ui.activity;

import java.util.TimerTask;

/**
 * 延迟一定时间的回调方法
 * 
 */
final class DelayedCallbackTask extends TimerTask {
    private final LoadingCallback callback;

    DelayedCallbackTask(LoadingCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Runs on the Timer's background thread, so the next step is handed to the UI thread.
        callback.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.activity.checkLoginAndEnter();
            }
        });
    }
}
