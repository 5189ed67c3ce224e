/*
 * TimerTask that passes a fixed timeout JSON message to playerListener.errorCallback; PlayHandler
 * compares against this exact text to skip the parse-error upload.
 */
package com.se7.android.ui.activity;

import java.util.TimerTask;

final class PlayTimeoutTask extends TimerTask {
    final PlayActivity playActivity;

    PlayTimeoutTask(PlayActivity playActivity) {
        this.playActivity = playActivity;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        this.playActivity.playerListener.errorCallback("{\"message\":\"获取资源超时！\"}");
    }
}
