/*
 * Reloads the watch history when the error empty view is tapped, by calling loadRecords on the
 * fragment held by its WatchHistoryCallback.
 */
package com.se7.android.ui.fragment;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {

    ReloadClickListener(WatchHistoryCallback callback) {this.callback = callback;}

    final WatchHistoryCallback callback;

    @Override
    public final void onClick(View view) {
        callback.fragment.loadRecords();
    }
}
