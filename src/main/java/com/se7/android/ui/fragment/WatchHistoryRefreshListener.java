/*
 * Pull-to-refresh on the watch history list reloads the records through the fragment's
 * loadRecords.
 */
package com.se7.android.ui.fragment;

import android.text.format.DateUtils;

import com.se7.android.ui.widget.xlistview.XListViewRefreshListener;

final class WatchHistoryRefreshListener implements XListViewRefreshListener {

    final WatchHistoryFragment fragment;

    public WatchHistoryRefreshListener(WatchHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        DateUtils.formatDateTime(fragment.activity, System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        fragment.loadRecords();
    }
}
