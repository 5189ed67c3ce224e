/*
 * Shows one page of a film's episode titles: newInstance stores the group name and host activity
 * in inherited fields, and getLayoutId and initViews supply the layout and wire up the list.
 */
package com.se7.android.ui.fragment;

import android.view.View;

import com.se7.android.MyApplication;
import com.se7.android.R;
import com.se7.android.ui.activity.ResourceBaseActivity;
import com.se7.android.ui.adapter.EpisodeTitleAdapter;
import com.se7.android.ui.widget.xlistview.XListView;

/**
 * The episode list of a film: one page, each row showing the episode's title.
 */
public final class FilmEpisodeListFragment extends BaseResourceFragment {

    public static FilmEpisodeListFragment newInstance(String groupName, ResourceBaseActivity host) {
        FilmEpisodeListFragment fragment = new FilmEpisodeListFragment();
        fragment.groupName = groupName;
        fragment.host = host;
        return fragment;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_detail_list;
    }

    @Override
    protected final void initViews(View v) {
        listView = (XListView) v.findViewById(R.id.lv_episodes);
        // The loading empty view is set before the adapter, so it shows for as long as the list
        // has no rows.
        listView.setEmptyView(MyApplication.showEmpty(v));
        // The adapter gets the host's current sort and play UUID when it is created.
        episodeAdapter = new EpisodeTitleAdapter(getActivity(), host.getCurrentSort(), host.getCurrentPlayUUID());
        listView.setAdapter(episodeAdapter);
        // Item clicks go to EpisodeClickListener, which receives this fragment.
        listView.setOnItemClickListener(new EpisodeClickListener(this));
    }
}
