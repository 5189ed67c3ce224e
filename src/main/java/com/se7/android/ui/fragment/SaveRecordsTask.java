/*
 * Rewrites the stored watch history on a background thread. The table is dropped through the
 * fragment's templateInfo, and then each record is saved with its own save call.
 */
package com.se7.android.ui.fragment;

import android.os.AsyncTask;

import com.se7.android.data.domain.WatchResourceInfo;

import java.util.List;

final class SaveRecordsTask extends AsyncTask<Object, Void, Void> {

    final WatchHistoryFragment fragment;
    final List<WatchResourceInfo> records;

    SaveRecordsTask(WatchHistoryFragment fragment, List<WatchResourceInfo> records) {
        this.fragment = fragment;
        this.records = records;
    }

    @Override
    protected final Void doInBackground(Object[] objects) {
        // The drop must come first, because a drop after the saves would delete the records just
        // written.
        fragment.templateInfo.dropTable();
        for (WatchResourceInfo info : records) {
            info.save();
        }
        return null;
    }
}
