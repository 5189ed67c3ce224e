/*
 * Supplies DetailTabsFragment's pager with one episode fragment per label. The constructor creates
 * every fragment at once and appends it to the tabs fragment's pages list. getCount and getItem
 * then read that list by position, so the pager and the tabs fragment share it.
 */
package com.se7.android.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.se7.android.ui.activity.EpisodeGridFragment;

final class EpisodePagerAdapter extends FragmentPagerAdapter {

    public EpisodePagerAdapter(DetailTabsFragment tabsFragment, FragmentManager fm) {
        super(fm);
        this.tabsFragment = tabsFragment;
        // Appends to pages, which DetailTabsFragment creates empty in onCreate.
        for (String group : tabsFragment.episodeLabels) {
            // The film category is checked first and gets FilmEpisodeListFragment. Otherwise a number
            // type gets the grid, and anything else gets EpisodeListFragment.
            BaseResourceFragment fragment = tabsFragment.resourceInfo.isFilmCategory() ?
                    FilmEpisodeListFragment.newInstance(group, tabsFragment.host) :
                    tabsFragment.resourceInfo.isNumberType() ?
                            EpisodeGridFragment.newInstance(group, tabsFragment.host) :
                            EpisodeListFragment.newInstance(group, tabsFragment.host);

            tabsFragment.pages.add(fragment);
        }
    }

    @Override
    public final int getCount() {
        return tabsFragment.pages.size();
    }

    @Override
    public final String getPageTitle(int position) {
        // Every tab of a film-category resource is titled "列表"; other resources use their own
        // label.
        return tabsFragment.resourceInfo != null && tabsFragment.resourceInfo.isFilmCategory() ? "列表" : tabsFragment.episodeLabels.get(position);
    }

    @Override
    public final Fragment getItem(int arg0) {
        return tabsFragment.pages.get(arg0);
    }

    @Override
    public final long getItemId(int id) {
        // FragmentPagerAdapter builds each fragment's tag from this id, so a position whose
        // fragment is already in the FragmentManager reuses it instead of calling getItem.
        return id;
    }

    final DetailTabsFragment tabsFragment;
}
