/*
 * Switches ResourceActivity to the category chosen in the action bar: it stores the index in
 * currentIndex, calls setupCategory, shows the plain empty view and starts loadResources.
 */
package com.se7.android.ui.activity;

import android.support.v7.app.ActionBar;

import com.se7.android.MyApplication;
import com.se7.android.R;

final class ResourceNavigationListener implements ActionBar.OnNavigationListener {
    final ResourceActivity resourceActivity;
    /**
     * -1 matches no navigation position, so the first position reported, 0 or above, always loads.
     */
    private int selected = -1;

    ResourceNavigationListener(ResourceActivity resourceActivity) {
        this.resourceActivity = resourceActivity;
    }

    @Override // android.support.v7.app.ActionBar.OnNavigationListener
    public final boolean onNavigationItemSelected(int i, long j) {
        // The spinner reports the selection again at its first layout; a category loads once.
        if (i == this.selected)
            return true;
        this.selected = i;
        this.resourceActivity.currentIndex = i;
        this.resourceActivity.setupCategory();
        this.resourceActivity.listView.setEmptyView(MyApplication.showEmpty(this.resourceActivity.findViewById(R.id.index_result_layout)));
        this.resourceActivity.loadResources();
        return true;
    }
}
