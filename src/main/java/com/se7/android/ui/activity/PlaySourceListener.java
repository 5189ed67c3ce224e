/*
 * On success, stores the received episode list in PlayActivity.dataRepository and makes current
 * the episode found by playData's sort and play UUID; onFailure does nothing.
 */
package com.se7.android.ui.activity;

import com.se7.android.data.DataListener;

import java.util.List;

final class PlaySourceListener implements DataListener {
    final PlayActivity playActivity;

    PlaySourceListener(PlayActivity playActivity) {
        this.playActivity = playActivity;
    }

    @Override // com.se7.android.data.DataListener
    public final void onFailure() {
    }

    @Override // com.se7.android.data.DataListener
    public final void onSuccess(Object obj) {
        this.playActivity.dataRepository.setEpisodes((List) obj);
        this.playActivity.dataRepository.setCurrentEpisode(this.playActivity.dataRepository.findEpisode(this.playActivity.playData.getSort(), this.playActivity.playData.getPlayUUID()));
    }
}
