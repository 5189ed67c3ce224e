/*
 * Shows the episodes of one group in a GridView. newInstance assigns groupName and host straight
 * onto the new fragment, and initViews later reads host for the current sort and play UUID to
 * build an EpisodeSortAdapter. It then wires an EpisodeClickListener, which reads this fragment's
 * episodes, adapter and video host back when a cell is tapped.
 */
package com.se7.android.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.se7.android.MyApplication;
import com.se7.android.R;
import com.se7.android.ui.adapter.EpisodeSortAdapter;
import com.se7.android.ui.fragment.BaseResourceFragment;

/**
 * Grid of the episodes in one group. The episodes and the current selection come from the
 * host activity.
 */
public final class EpisodeGridFragment extends BaseResourceFragment {
    private GridView gridView;

    /**
     * groupName and host are inherited fields set here, and initViews needs host to be non-null.
     */
    public static EpisodeGridFragment newInstance(String groupName, ResourceBaseActivity episodeHost) {
        EpisodeGridFragment episodeGridFragment = new EpisodeGridFragment();
        episodeGridFragment.groupName = groupName;
        episodeGridFragment.host = episodeHost;
        return episodeGridFragment;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_episode;
    }

    @Override
    protected final void initViews(View view) {
        this.gridView = (GridView) view.findViewById(R.id.episodeGrid);
        // The GridView shows the view from MyApplication.showEmpty whenever its adapter has no
        // items.
        this.gridView.setEmptyView(MyApplication.showEmpty(view));
        // Kept in episodeAdapter so EpisodeClickListener can report the newly selected episode to
        // this adapter.
        this.episodeAdapter = new EpisodeSortAdapter(this.host, this.host.getCurrentSort(), this.host.getCurrentPlayUUID());
        this.gridView.setAdapter(this.episodeAdapter);
        this.gridView.setOnItemClickListener(new EpisodeClickListener(this));
    }

    /**
     * These lifecycle overrides only call the superclass and add no behaviour.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return super.onCreateView(layoutInflater, viewGroup, bundle);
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
