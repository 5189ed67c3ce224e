/*
 * Shows search results for SearchActivity. A non-empty response becomes ResourceInfo items in a
 * FollowListAdapter under the suggest title, and the box's text watcher is attached again. An
 * empty or null response changes nothing on screen. On failure, code "106" hides the header and
 * shows a no-resource view, while any other code shows a network-error view whose retry button
 * runs search again.
 */
package com.se7.android.ui.activity;

import android.view.View;

import com.se7.android.AppLog;
import com.se7.android.MyApplication;
import com.se7.android.R;
import com.se7.android.apiconnetor.http.DataCallBack;
import com.se7.android.data.domain.ResourceInfo;
import com.se7.android.ui.adapter.FollowListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class SearchResultCallback extends DataCallBack {
    final SearchActivity searchActivity;

    SearchResultCallback(SearchActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override // com.se7.android.apiconnetor.http.DataCallBack
    protected final void assembly(Object obj) {
        List<Map<String, String>> list = (List) obj;
        ArrayList resources = new ArrayList();
        // With no results the watcher is not reattached, so after a fillSearchBox search typing
        // fetches no suggestions until a later search returns something.
        if (list != null && list.size() > 0) {
            for (Map<String, String> map : list) {
                ResourceInfo resourceInfo = new ResourceInfo();
                resourceInfo.assembly(map);
                resources.add(resourceInfo);
            }
            this.searchActivity.hotSearchLayout.setVisibility(View.VISIBLE);
            // The header used by hot search is reused here and now carries the search_suggest
            // title.
            this.searchActivity.hotSearchTitle.setText(R.string.search_suggest);
            FollowListAdapter followListAdapter = new FollowListAdapter(this.searchActivity, resources);
            this.searchActivity.resultList.setAdapter(followListAdapter);
            this.searchActivity.resultList.setOnItemClickListener(followListAdapter);
            // Adds back the watcher that fillSearchBox removed, so typing fetches suggestions
            // again; removed first so a search with the watcher still on does not add a second.
            this.searchActivity.searchInput.removeTextChangedListener(this.searchActivity.textWatcher);
            this.searchActivity.searchInput.addTextChangedListener(this.searchActivity.textWatcher);
        }
    }

    @Override // com.se7.android.apiconnetor.http.DataCallBack
    protected final void fail(String str, String str2) {
        AppLog.logError(str2, str);
        // For any code other than "106" the header keeps its current state, and an empty adapter
        // replaces the list before the network-error view is set.
        if (!str.equals("106")) {
            FollowListAdapter followListAdapter = new FollowListAdapter(this.searchActivity, new ArrayList());
            this.searchActivity.resultList.setAdapter(followListAdapter);
            this.searchActivity.resultList.setEmptyView(MyApplication.showEmptyWithIcon(this.searchActivity.findViewById(R.id.search_result_layout), R.drawable.icon_invalid_resource_list, R.string.error_network));
            // emptyRetry is looked up under search_result_layout after the error view has been set
            // there.
            this.searchActivity.findViewById(R.id.search_result_layout).findViewById(R.id.emptyRetry).setOnClickListener(new SearchRetryClickListener(this));
            return;
        }
        // Code "106" hides the header and shows an empty adapter with the no-resource view, and no
        // retry button is wired.
        this.searchActivity.hotSearchLayout.setVisibility(View.GONE);
        FollowListAdapter followListAdapter2 = new FollowListAdapter(this.searchActivity, new ArrayList());
        this.searchActivity.resultList.setAdapter(followListAdapter2);
        this.searchActivity.resultList.setEmptyView(MyApplication.showEmptyWithIcon(this.searchActivity.findViewById(R.id.search_result_layout), R.drawable.icon_invalid_resource_list, R.string.noresource));
    }
}
