/*
 * Applies episode-load messages to a BaseResourceFragment by code: 0 stops the load-more
 * indicator, 1 appends a page, 2 sets play progresses and 3 replaces the whole list. Codes 1 and 3
 * also update the EpisodeManager singleton. Every case that touches the adapter returns early
 * while the adapter is null.
 */
package com.se7.android.ui.fragment;

import android.os.Handler;
import android.os.Message;

import com.se7.android.data.EpisodeManager;
import com.se7.android.data.domain.Episode;
import com.se7.android.data.domain.PlayProgress;

import java.util.List;

final class ListUpdateHandler extends Handler {

    ListUpdateHandler(BaseResourceFragment fragment) {this.fragment = fragment;}

    final BaseResourceFragment fragment;

    @Override
    @SuppressWarnings("unchecked")
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // The list view may not exist yet, so a failure that arrives before the views are
                // created is ignored.
                if (fragment.listView != null) {
                    fragment.listView.stopLoadMore();
                }
                break;
            case 1:
                List<Episode> episodes = (List<Episode>) msg.obj;
                // The appended page ends the footer's loading; an empty one means there are no more
                // pages.
                if (fragment.listView != null) {
                    if (episodes == null || episodes.isEmpty()) {
                        fragment.listView.disableLoadMore();
                    } else {
                        fragment.listView.stopLoadMore();
                    }
                }
                // EpisodeManager gets the page before the null and adapter check, so it is
                // updated even when the fragment cannot show the page yet.
                EpisodeManager.getInstance().addEpisodes(episodes);
                // return leaves handleMessage just as break would, so the fragment's list and the
                // adapter stay unchanged.
                if (episodes == null || fragment.episodeAdapter == null) return;
                // fragment.episodes must already be non-null for this append.
                fragment.episodes.addAll(episodes);                            //把新获取的剧集数据并入原有列表
                fragment.episodeAdapter.addEpisodes(episodes);
                break;
            case 2:
                List<PlayProgress> progresses = (List<PlayProgress>) msg.obj;
                if (progresses == null || fragment.episodeAdapter == null) return;
                // The new progresses replace the old ones rather than being merged with them.
                fragment.progresses = progresses;
                fragment.episodeAdapter.setPlayProgresses(fragment.progresses);
                break;
            case 3:
                List<Episode> episodes2 = (List<Episode>) msg.obj;
                // Unlike code 1, this case leaves the list view's load-more footer as it is.
                EpisodeManager.getInstance().setEpisodes(episodes2);
                if (episodes2 == null || fragment.episodeAdapter == null) return;
                // The fragment takes the new list in place of its old one, so earlier appended
                // pages are gone.
                fragment.episodes = episodes2;
                fragment.episodeAdapter.setEpisodes(fragment.episodes);
                break;
            default:
                break;
        }
    }
}
