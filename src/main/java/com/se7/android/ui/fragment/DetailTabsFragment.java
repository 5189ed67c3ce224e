/*
 * Hosts a tabbed ViewPager with one episode page per episode label of a resource. onCreate takes
 * the ResourceInfo from the ResourceBaseActivity host and creates the empty pages list.
 * EpisodePagerAdapter fills that list from episodeLabels when onCreateView builds it. The pager
 * opens on the page that holds the host's current sort, and each time scrolling reports a new page
 * index, that page is told to refresh its data. The player-state button pauses playback through
 * the host, which must also implement PlayControl.
 */
package com.se7.android.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.se7.android.R;
import com.se7.android.common.video.PlayControl;
import com.se7.android.data.domain.ResourceInfo;
import com.se7.android.ui.activity.ResourceBaseActivity;
import com.se7.android.widget.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * @fileName DetailTabsFragment.java
 * @description resource episodes
 */
public final class DetailTabsFragment extends BaseFragment implements
        ViewPager.OnPageChangeListener, View.OnClickListener {

    private LinearLayout tabContainer;
    private LinearLayout toggleButton;
    private ViewPager pager;

    /**
     * These are package-private so that EpisodePagerAdapter can read host, resourceInfo,
     * episodeLabels and pages in its constructor.
     */
    ResourceBaseActivity host;
    ResourceInfo resourceInfo;
    List<String> episodeLabels;
    List<BaseResourceFragment> pages;

    /**
     * Starting at -1 makes the first scroll report for any index, including 0, refresh that page.
     */
    int currentPage = -1;

    private PlayControl videoHost;

    @Override
    public final void onAttach(Activity activity) {
        // The activity must implement PlayControl, or this cast throws.
        videoHost = (PlayControl) activity;
        super.onAttach(activity);
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_player_state:
                videoHost.pause();
                break;
            default:
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is the activity passed to onAttach, so it must be a ResourceBaseActivity as well as
        // a PlayControl.
        host = (ResourceBaseActivity) getActivity();
        resourceInfo = host.getResourceInfo();
        pages = new ArrayList<BaseResourceFragment>();
    }

    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View tabsView = inflater.inflate(R.layout.fragment_detail_tabs, null);
        // Must be set before the adapter is built, because the adapter's constructor iterates
        // these labels.
        episodeLabels = resourceInfo.getEpisodeLabels();
        int currentSort = host.getCurrentSort();
        EpisodePagerAdapter adapter = new EpisodePagerAdapter(this, getChildFragmentManager());
        tabContainer = (LinearLayout) tabsView.findViewById(R.id.layout_tab_indecator);
        toggleButton = (LinearLayout) tabsView.findViewById(R.id.btn_player_state);
        toggleButton.setOnClickListener(this);

        pager = (ViewPager) tabsView.findViewById(R.id.vp_resource_tab_container);
        pager.setAdapter(adapter);
        pager.setOffscreenPageLimit(1);
        TabPageIndicator indicator = (TabPageIndicator) tabsView.findViewById(R.id.indicator);
        indicator.setViewPager(pager);

        // The index of the label that holds the current sort. smoothScroll is false, so the pager
        // jumps there without animation.
        int pageIndex = resourceInfo.getIndexBySort(currentSort);
        pager.setCurrentItem(pageIndex, false);
        indicator.setOnPageChangeListener(this);
        return tabsView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    public final void onPageScrollStateChanged(int state) {
    }

    public final void onPageScrolled(int index, float arg1, int arg2) {
        // onPageScrolled fires many times during one drag, and this guard limits refreshData to
        // once per new index.
        if (currentPage == index) return;
        currentPage = index;
        // pages holds one fragment per label, so the index must be below the label count.
        BaseResourceFragment page = pages.get(index);
        page.refreshData();
    }

    public final void onPageSelected(int arg0) {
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
