/*
 * Two fixed detail tabs: the info fragment at position 0 and the summary fragment at position 1,
 * both created when the adapter is built.
 */
package com.se7.android.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.se7.android.ui.fragment.BaseFragment;
import com.se7.android.ui.fragment.DetailInfoFragment;
import com.se7.android.ui.fragment.DetailSummaryFragment;

import java.util.ArrayList;
import java.util.List;

public final class TabPagerAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> tabs = new ArrayList<BaseFragment>();

    public TabPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        tabs.add(new DetailInfoFragment());
        tabs.add(new DetailSummaryFragment());
    }

    @Override
    public final int getCount() {
        return tabs.size();
    }

    @Override
    public final Fragment getItem(int index) {
        return tabs.get(index);
    }

    @Override
    public final long getItemId(int position) {
        // FragmentPagerAdapter tags each fragment with this id and reuses an attached fragment
        // with the same tag instead of calling getItem again.
        return position;
    }
}
