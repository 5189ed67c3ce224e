/*
 * Plays the tapped episode of a BaseResourceFragment's list. The tap marks the episode played,
 * prepares every registered VideoPlayer and pauses the host's playback. It then hands the episode
 * and the whole list to EpisodeManager, highlights the episode in the adapter, and plays the
 * PlayDTO that EpisodeManager builds.
 */
package com.se7.android.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.se7.android.MyApplication;
import com.se7.android.common.video.VideoPlayer;
import com.se7.android.data.EpisodeManager;
import com.se7.android.data.domain.Episode;
import com.se7.android.data.dto.PlayDTO;

import java.util.List;

final class EpisodeClickListener implements AdapterView.OnItemClickListener {

    EpisodeClickListener(BaseResourceFragment fragment) {this.fragment = fragment;}

    final BaseResourceFragment fragment;

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List<Episode> episodes = fragment.getEpisodes();
        // Positions are one ahead of the list: position 1 maps to episodes.get(0), and position 0
        // would throw IndexOutOfBoundsException.
        final Episode episode = episodes.get(position - 1);
        episode.setPlayed(true);
        for (VideoPlayer player : MyApplication.getInstance().getListeners(VideoPlayer.class)) {
            player.prepare();
        }
        fragment.videoHost.pause();
        EpisodeManager.getInstance().setCurrentEpisode(episode);
        EpisodeManager.getInstance().setEpisodes(episodes);
        // The selection is keyed by the episode's sort and the host's current play UUID, not by
        // list position.
        fragment.episodeAdapter.setSelection(episode.getSort(), fragment.host.getCurrentPlayUUID());
        // buildPlayDTO is passed only the current site, so it runs after the current episode and
        // the list are set.
        PlayDTO playDTO = EpisodeManager.getInstance().buildPlayDTO(fragment.host.getCurrentSite());
        fragment.videoHost.play(playDTO);
    }
}
