/*
 * Turns one server response into HotResourceInfo rows for HotResourceFragment and updates its
 * items, adapter, pageIndex and list footer; fail either just ends loading when rows are already
 * shown or puts up an empty view, with a retry for network errors.
 */
package com.se7.android.ui.fragment;

import android.view.View;

import com.se7.android.AppLog;
import com.se7.android.MyApplication;
import com.se7.android.R;
import com.se7.android.apiconnetor.http.DataCallBack;
import com.se7.android.common.Constants;
import com.se7.android.data.domain.HotResourceInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Adds one page of hot resources, two per row, to the fragment's list. Paged as in
 * ResourceListCallback: pageIndex advances on success, and a short page ends the paging.
 */
final class HotResourceCallback extends DataCallBack<List<Map>> {
    /**
     * The owner whose items, adapter, listView and pageIndex this callback changes directly.
     */
    final HotResourceFragment fragment;

    HotResourceCallback(HotResourceFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.se7.android.apiconnetor.http.DataCallBack
    protected final void assembly(List<Map> list) {
        // Each map fills one info through that info's own assembly.
        ArrayList<HotResourceInfo> infos = new ArrayList<HotResourceInfo>();
        for (Map map : list) {
            HotResourceInfo info = new HotResourceInfo();
            info.assembly(map);
            infos.add(info);
        }
        // a refresh starts the list again from its first page
        if (this.fragment.pageIndex == 1) {
            this.fragment.items.clear();
        }
        // A page shorter than PAGE_SIZE, including an empty one, means no page follows, so
        // load-more is turned off.
        if (infos.size() < HotResourceFragment.PAGE_SIZE) {
            this.fragment.listView.disableLoadMore();
        }
        this.fragment.items.addAll(HotResourceInfo.refactorData(infos, 2));
        this.fragment.adapter.setRows(this.fragment.items);
        // Advanced only on success, so a failed page is requested again on the next load.
        this.fragment.pageIndex++;
        // After disableLoadMore the footer stays hidden; otherwise this moves it from its loading
        // text back to ready.
        this.fragment.listView.stopLoadMore();
    }

    @Override // com.se7.android.apiconnetor.http.DataCallBack
    protected final void fail(String code, String msg) {
        AppLog.logError(msg, code);
        // The loading state ends before either branch below runs.
        this.fragment.listView.stopLoadMore();
        // "106" on a later page means the ranking has no more pages; the rows already shown stay.
        if (!this.fragment.items.isEmpty()) {
            if ("106".equals(code)) {
                this.fragment.listView.disableLoadMore();
            }
            return;
        }
        // With no rows, the empty view says "no resource" for 106 and "network error" for any
        // other code.
        this.fragment.listView.setEmptyView(MyApplication.showEmptyWithIcon(this.fragment.getView(),
                R.drawable.icon_invalid_resource_list,
                "106".equals(code) ? R.string.noresource : R.string.error_network));
        // Only the network case offers a retry.
        if (!"106".equals(code)) {
            this.fragment.getView().findViewById(R.id.emptyRetry).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The plain empty view comes back before reloading, so the retry button does
                    // not stay on screen during the load.
                    fragment.listView.setEmptyView(MyApplication.showEmpty(fragment.getView()));
                    fragment.loadData(Constants.LoadDataType.LOAD);
                }
            });
        }
    }
}
