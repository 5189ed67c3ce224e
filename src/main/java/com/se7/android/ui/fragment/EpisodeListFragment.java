/*
 * Paged episode list for one label of a resource. getLayoutId names the layout, and initViews
 * wires the XListView, its empty view, an EpisodeAdapter seeded with the host's current sort and
 * play UUID, and an EpisodeClickListener. Reaching the end of the list calls onLoadMore, which
 * moves to the next page and loads it in LOAD mode, so ListLoadCallback sends it with code 1 and
 * ListUpdateHandler appends it.
 */
package com.se7.android.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.se7.android.MyApplication;
import com.se7.android.R;
import com.se7.android.common.Constants;
import com.se7.android.ui.activity.ResourceBaseActivity;
import com.se7.android.ui.adapter.EpisodeAdapter;
import com.se7.android.ui.widget.xlistview.OnLoadMoreListener;
import com.se7.android.ui.widget.xlistview.XListView;

public final class EpisodeListFragment extends BaseResourceFragment implements
        OnLoadMoreListener {

    /**
     * groupName and host are set as fields, not as arguments, so this factory is the only place
     * the fragment gets groupName; onAttach sets host again.
     */
    public static EpisodeListFragment newInstance(String groupName, ResourceBaseActivity host) {
        EpisodeListFragment fragment = new EpisodeListFragment();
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
        listView.setOnLoadMoreListener(this);
        // The empty view comes from MyApplication.showEmpty, built on this fragment's root view.
        listView.setEmptyView(MyApplication.getInstance().showEmpty(v));
        // The adapter also takes the page selections. Until this runs, ListUpdateHandler hands
        // loaded pages only to EpisodeManager.
        episodeAdapter = new EpisodeAdapter(getActivity(), host.getCurrentSort(), host.getCurrentPlayUUID());
        listView.setAdapter(episodeAdapter);
        listView.setOnItemClickListener(new EpisodeClickListener(this));
    }

    @Override
    public final void onLoadMore() {
        // page is advanced before the request, so the load sees the new page number.
        page++;
        loadEpisodes(Constants.LoadDataType.LOAD);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
