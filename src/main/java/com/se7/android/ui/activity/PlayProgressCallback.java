/*
 * When a play-progress request succeeds, records the same PlayProgress under PlayActivity's
 * episodeLabel in EpisodeManager and calls onLoadMore on every registered LoadMoreListener.
 * Failures are only logged.
 */
package com.se7.android.ui.activity;

import com.se7.android.AppLog;
import com.se7.android.MyApplication;
import com.se7.android.apiconnetor.http.DataCallBack;
import com.se7.android.common.LoadMoreListener;
import com.se7.android.data.EpisodeManager;
import com.se7.android.data.domain.PlayProgress;

import java.util.Iterator;

final class PlayProgressCallback extends DataCallBack {
    final PlayActivity playActivity;
    final PlayProgress progress;

    PlayProgressCallback(PlayActivity playActivity, PlayProgress playProgress) {
        this.playActivity = playActivity;
        this.progress = playProgress;
    }

    @Override // com.se7.android.apiconnetor.http.DataCallBack
    protected final void assembly(Object obj) {
        EpisodeManager.getInstance();
        // Progress is stored only in the success path, so a failed request leaves EpisodeManager
        // unchanged and notifies no listener.
        EpisodeManager.addPlayProgress(this.playActivity.episodeLabel, this.progress);
        Iterator it = MyApplication.getInstance().getListeners(LoadMoreListener.class).iterator();
        while (it.hasNext()) {
            ((LoadMoreListener) it.next()).onLoadMore();
        }
    }

    @Override // com.se7.android.apiconnetor.http.DataCallBack
    protected final void fail(String str, String str2) {
        AppLog.logError(str2, str);
    }
}
