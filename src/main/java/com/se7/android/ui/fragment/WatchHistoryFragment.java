/*
 * Lists the watch history inside MainActivity. onCreateView builds the list, the adapter and a
 * template record for table access, starts the first load and registers with MyApplication for
 * login, watch, update and remove events; onDestroy unregisters them. loadRecords asks
 * NewApiConnClient for page 1 with 300 items, and WatchHistoryCallback fills records. Each event
 * also edits that list in place and then pushes it to the adapter.
 */
package com.se7.android.ui.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.se7.android.MyApplication;
import com.se7.android.R;
import com.se7.android.apiconnetor.NewApiConnClient;
import com.se7.android.common.WatchResourceListener;
import com.se7.android.common.ResourceUpdateListener;
import com.se7.android.common.ResourceRemoveListener;
import com.se7.android.data.domain.WatchResourceInfo;
import com.se7.android.login.OnLoginedListener;
import com.se7.android.ui.activity.MainActivity;
import com.se7.android.ui.adapter.WatchResourceAdapter;
import com.se7.android.ui.widget.xlistview.XListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class WatchHistoryFragment extends BaseFragment implements
        WatchResourceListener, ResourceUpdateListener, ResourceRemoveListener, OnLoginedListener {

    XListView listView;
    WatchResourceAdapter adapter;
    MainActivity activity;
    WatchResourceInfo templateInfo;
    View rootView;
    /**
     * The shown code clears, refills and edits this list but never reassigns it, so the callback
     * and the event handlers all work on the same object.
     */
    List<WatchResourceInfo> records = new ArrayList<WatchResourceInfo>();

    public final void loadRecords() {
        // The refresh indicator starts before the request; the callback stops it on both success
        // and failure.
        listView.startRefresh();
        listView.setEmptyView(MyApplication.getInstance().showEmpty(rootView));
        // Only page 1 with up to 300 records is requested, and no load-more listener is set on
        // this list.
        NewApiConnClient.getWatchResource(activity, 1, 300, new WatchHistoryCallback(this));
    }

    @Override
    public final void onWatchResource(WatchResourceInfo resource) {
        // Only the first record with a matching group key is removed. With no match, the list is
        // unchanged, but the adapter is still refreshed.
        int deleteIndex = -1;
        for (int i = 0; i < records.size(); i++) {
            if (records.get(i).getGroupKey().equals(resource.getGroupKey())) {
                deleteIndex = i;
                break;
            }
        }
        if (deleteIndex != -1) records.remove(deleteIndex);
        adapter.setWatchResources(records);
        adapter.notifyDataSetChanged();
    }

    protected final void saveRecords(List<WatchResourceInfo> records) {
        AsyncTask<Object, Void, Void> saveTask = new SaveRecordsTask(this, records);
        // An empty list starts no task, so the stored table keeps its contents.
        if (records.size() > 0) saveTask.execute();
    }

    @Override
    public final void onResourceUpdated(WatchResourceInfo resource) {
        // The resource is added without checking its group key, so a key already in the list
        // appears twice.
        records.add(resource);
        Collections.sort(records);
        adapter.setWatchResources(records);
        adapter.notifyDataSetChanged();
        if (records.size() == 0)
            listView.setEmptyView(MyApplication.getInstance().showEmptyWithIcon(rootView, R.drawable.icon_watch_history_empty, R.string.watch_history_default_title));
    }

    @Override
    public final void onResourceRemoved(WatchResourceInfo resource) {
        // A remove event keeps the matching record and sets its read flag to 1; only the first
        // match is changed.
        int updateIndex = -1;
        for (int i = 0; i < records.size(); i++) {
            if (records.get(i).getGroupKey().equals(resource.getGroupKey())) {
                updateIndex = i;
                break;
            }
        }
        if (updateIndex != -1) records.get(updateIndex).setRead(1);
        adapter.setWatchResources(records);
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_watch_history, container, false);
        activity = (MainActivity) (getActivity());
        listView = (XListView) rootView.findViewById(R.id.lv_watched_resource);
        listView.setRefreshListener(new WatchHistoryRefreshListener(this));
        adapter = new WatchResourceAdapter(activity);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(adapter);
        // templateInfo is used here only for table operations, the drops in SaveRecordsTask and
        // WatchHistoryCallback.
        templateInfo = new WatchResourceInfo(activity);
        loadRecords();

        // These registrations last until onDestroy removes them.
        MyApplication.getInstance().addListener(OnLoginedListener.class, this);
        MyApplication.getInstance().addListener(WatchResourceListener.class, this);
        MyApplication.getInstance().addListener(ResourceUpdateListener.class, this);
        MyApplication.getInstance().addListener(ResourceRemoveListener.class, this);
        return rootView;
    }

    @Override
    public final void onDestroy() {
        MyApplication.getInstance().removeListener(OnLoginedListener.class, this);
        MyApplication.getInstance().removeListener(WatchResourceListener.class, this);
        MyApplication.getInstance().removeListener(ResourceUpdateListener.class, this);
        MyApplication.getInstance().removeListener(ResourceRemoveListener.class, this);
        super.onDestroy();
    }

    /**
     * A login event puts back the plain empty view in place of a login-sign or error view and
     * reloads the history.
     */
    @Override
    public final void onLogined() {
        listView.setEmptyView(MyApplication.getInstance().showEmpty(rootView));
        loadRecords();
    }
}
