/*
 * Retry button that ResourceListCallback wires on its network-error view; a click swaps that view
 * for the plain empty view and calls loadResources again without resetting pageIndex, unlike a
 * refresh.
 */
package com.se7.android.ui.activity;

import android.view.View;

import com.se7.android.MyApplication;
import com.se7.android.R;

final class ResourceRetryClickListener implements View.OnClickListener {
    final ResourceListCallback listCallback;

    ResourceRetryClickListener(ResourceListCallback resourceListCallback) {
        this.listCallback = resourceListCallback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.listCallback.resourceActivity.listView.setEmptyView(MyApplication.showEmpty(this.listCallback.resourceActivity.findViewById(R.id.index_result_layout)));
        this.listCallback.resourceActivity.loadResources();
    }
}
