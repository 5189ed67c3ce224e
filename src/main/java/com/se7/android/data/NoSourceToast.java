/*
 * Runnable posted by EpisodeManager that shows a short toast saying the current episode has no
 * valid play source; the manager it holds is not used.
 */
package com.se7.android.data;

import android.widget.Toast;

import com.se7.android.widget.ToastHelper;

final class NoSourceToast implements Runnable {
    final EpisodeManager manager;
    NoSourceToast(EpisodeManager episodeManager) {
        this.manager = episodeManager;
    }
    @Override
    public final void run() {
        ToastHelper.showToast("当集内容没有有效播放源", Toast.LENGTH_SHORT);
    }
}
