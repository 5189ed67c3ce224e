/*
 * TimerTask that sets PlayActivity.exitPending back to false when it fires, on the timer's own
 * thread rather than the UI thread.
 */
package com.se7.android.ui.activity;

import java.util.TimerTask;

final class DelayedPlayTask extends TimerTask {
    final PlayActivity playActivity;

    DelayedPlayTask(PlayActivity playActivity) {
        this.playActivity = playActivity;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        this.playActivity.exitPending = false;
    }
}
