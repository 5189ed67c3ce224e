/*
 * Restarts ResourceActivity's list from page 1: it hides the filter panel, installs a fresh empty
 * resourceGroups in the adapter, clears lastPageLoaded and loads again.
 */
package com.se7.android.ui.activity;

import android.view.View;

import com.se7.android.MyApplication;
import com.se7.android.R;

import java.util.ArrayList;

final class ResourceRefreshClickListener implements View.OnClickListener {
    final ResourceActivity resourceActivity;

    ResourceRefreshClickListener(ResourceActivity resourceActivity) {
        this.resourceActivity = resourceActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.resourceActivity.pageIndex = 1;
        this.resourceActivity.filterPanel.setVisibility(View.GONE);
        // A new list rather than clear(): ResourceListCallback compares list identity, so
        // responses still in flight for the old list are ignored.
        this.resourceActivity.resourceGroups = new ArrayList();
        this.resourceActivity.resultAdapter.setGroups(this.resourceActivity.resourceGroups);
        // ResourceListCallback sets lastPageLoaded after a short page, so it is cleared here to
        // allow loading again.
        this.resourceActivity.lastPageLoaded = false;
        this.resourceActivity.loadResources();
        this.resourceActivity.listView.setEmptyView(MyApplication.showEmpty(this.resourceActivity.findViewById(R.id.index_result_layout)));
    }
}
