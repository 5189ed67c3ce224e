/*
 * Handles the watch history response for WatchHistoryFragment. assembly turns each returned map
 * into a WatchResourceInfo and keeps the stored read flag while the status is unchanged. It then
 * sorts the records, replaces the fragment's list, refreshes the adapter and saves the records in
 * the background. fail clears the list and the stored table and installs an empty view whose tap
 * either switches tab or reloads, depending on the message. Both paths stop the list's refresh and
 * load-more indicators.
 */
package com.se7.android.ui.fragment;

import com.se7.android.AppLog;
import com.se7.android.MyApplication;
import com.se7.android.R;
import com.se7.android.apiconnetor.http.DataCallBack;
import com.se7.android.data.domain.WatchResourceInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class WatchHistoryCallback extends DataCallBack {

    final WatchHistoryFragment fragment;


    public WatchHistoryCallback(WatchHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected final void assembly(Object obj) {
        List<Map<String, Object>> datas = (List<Map<String, Object>>) obj;
        List<WatchResourceInfo> tempList = new ArrayList<WatchResourceInfo>();
        // A null or empty response returns here after stopping the list indicators. The records
        // and the stored table stay as they were.
        if (datas == null || datas.size() <= 0) {
            fragment.listView.stopRefresh();
            fragment.listView.stopLoadMore();
            return;
        }
        for (Map<String, Object> data : datas) {
            WatchResourceInfo tempInfo = new WatchResourceInfo(fragment.activity);
            tempInfo.assembly(data);

            // A stored record with the same group key decides the read flag: a different status
            // sets read to 0, and the same status copies the stored flag. With no stored record,
            // the flag stays as assembly left it.
            if (tempInfo.getGroupKey().equals("a655017f330f41a3a0384ace2ba0163c")) {
                WatchResourceInfo dbInfo = tempInfo.findByGroupKey();
                if (dbInfo != null) {
                    if (!dbInfo.getStatus().equals(tempInfo.getStatus())) {
                        tempInfo.setRead(0);
                    } else {
                        tempInfo.setRead(dbInfo.getRead());
                    }
                }
            } else {
                WatchResourceInfo dbInfo = tempInfo.findByGroupKey();
                if (dbInfo != null) {
                    if (!dbInfo.getStatus().equals(tempInfo.getStatus())) {
                        tempInfo.setRead(0);
                    } else {
                        tempInfo.setRead(dbInfo.getRead());
                    }
                }
            }
            tempList.add(tempInfo);
        }
        // Sorted in WatchResourceInfo's natural order, from its compareTo.
        Collections.sort(tempList);
        fragment.records.clear();
        fragment.records.addAll(tempList);
        fragment.adapter.setWatchResources(fragment.records);
        fragment.adapter.notifyDataSetChanged();
        // tempList is saved, and it holds the same objects as records; it cannot be empty here, so
        // the task always runs.
        fragment.saveRecords(tempList);
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
    }

    @Override
    protected final void fail(String message, String ret) {
        AppLog.logError(ret, message);
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
        // Message "106" gets the login-sign empty view, whose tap goes to TabSwitchClickListener.
        // Any other message gets the error view, whose tap reloads.
        if (message.equals("106")) {
            // Unlike saveRecords, this drop runs on the calling thread.
            fragment.templateInfo.dropTable();
            fragment.records.clear();
            fragment.adapter.setWatchResources(fragment.records);
            fragment.adapter.notifyDataSetChanged();
            fragment.listView.setEmptyView(MyApplication.getInstance().showEmptyWithIcon(fragment.rootView, R.drawable.watch_history_login_sign, R.string.watch_history_default_title));

            // setOnClickListener replaces any listener left on the same view by an earlier
            // failure.
            fragment.rootView.findViewById(R.id.rl_empty_view).setOnClickListener(new TabSwitchClickListener(this));

        } else {
            fragment.templateInfo.dropTable();
            fragment.records.clear();
            fragment.adapter.setWatchResources(fragment.records);
            fragment.adapter.notifyDataSetChanged();
            fragment.listView.setEmptyView(MyApplication.getInstance().showEmptyWithIcon(fragment.rootView, R.drawable.icon_watch_history_empty, R.string.watch_history_default_error_title));
            fragment.rootView.findViewById(R.id.rl_empty_view).setOnClickListener(new ReloadClickListener(this));
        }
    }
}
