/*
 * Switches playback to a tapped episode in the grid: it marks the episode played, calls prepare on
 * each registered VideoPlayer, pauses the current video, stores the episode and list in
 * EpisodeManager, moves the grid selection and plays a PlayDTO built for the host's current site.
 */
package com.se7.android.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.se7.android.MyApplication;
import com.se7.android.common.video.VideoPlayer;
import com.se7.android.data.EpisodeManager;
import com.se7.android.data.domain.Episode;
import com.se7.android.data.dto.PlayDTO;

import java.util.Iterator;
import java.util.List;

final class EpisodeClickListener implements AdapterView.OnItemClickListener {
    final EpisodeGridFragment episodeFragment;

    EpisodeClickListener(EpisodeGridFragment episodeGridFragment) {
        this.episodeFragment = episodeGridFragment;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        List<Episode> episodes = this.episodeFragment.getEpisodes();
        // The click position indexes getEpisodes() directly, so the grid adapter must list
        // episodes in that same order.
        Episode episode = episodes.get(i);
        episode.setPlayed(true);
        Iterator it = MyApplication.getInstance().getListeners(VideoPlayer.class).iterator();
        while (it.hasNext()) {
            ((VideoPlayer) it.next()).prepare();
        }
        this.episodeFragment.videoHost.pause();
        EpisodeManager.getInstance().setCurrentEpisode(episode);
        EpisodeManager.getInstance().setEpisodes(episodes);
        // The selection is keyed by the episode's sort value and the host's current play UUID, the
        // same pair of inputs EpisodeGridFragment gives the adapter when it builds it.
        this.episodeFragment.episodeAdapter.setSelection(episode.getSort(), this.episodeFragment.host.getCurrentPlayUUID());
        PlayDTO playDTO = EpisodeManager.getInstance().buildPlayDTO(this.episodeFragment.host.getCurrentSite());
        this.episodeFragment.videoHost.play(playDTO);
    }
}
