package com.se7.android.data;

import android.widget.Toast;

import com.se7.android.widget.ToastHelper;

/**
 * Posted when the chosen site had no url and playback fell back to the episode's first issue. The
 * siteName field holds the requested site's name.
 */
final class SwitchSourceToast implements Runnable {
    final EpisodeManager manager;

    final String siteName;
    final String defaultSiteName;

    SwitchSourceToast(EpisodeManager episodeManager, String siteName, String defSiteName) {
        this.manager = episodeManager;

        this.siteName = siteName;
        this.defaultSiteName = defSiteName;
    }

    @Override
    public final void run() {
        ToastHelper.showToast(siteName + "没有这集的资源，已为你切换为" + defaultSiteName, Toast.LENGTH_SHORT);
    }
}
