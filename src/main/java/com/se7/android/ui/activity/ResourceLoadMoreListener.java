package com.se7.android.ui.activity;

import com.se7.android.ui.widget.xlistview.OnLoadMoreListener;

/**
 * Fired by the list at its end. Calls the same loader as refresh and navigation.
 */
final class ResourceLoadMoreListener implements OnLoadMoreListener {
    final ResourceActivity resourceActivity;

    ResourceLoadMoreListener(ResourceActivity resourceActivity) {
        this.resourceActivity = resourceActivity;
    }

    @Override // com.se7.android.ui.widget.xlistview.OnLoadMoreListener
    public final void onLoadMore() {
        // lastPageLoaded is set once a short page shows there are no more pages.
        if (!this.resourceActivity.lastPageLoaded)
            this.resourceActivity.loadResources();
    }
}
