/*
 * When the timer fires, clears MainActivity.exitPending; this runs on the Timer's background
 * thread, not the UI thread.
 */
package com.se7.android.ui.activity;

import java.util.TimerTask;

/**
 * 主界面的计时器任务
 * 
 */
final class MainActivityTimerTask extends TimerTask {
    private final MainActivity activity;

    MainActivityTimerTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.exitPending = false;
    }
}
