/*
 * Turns an auto-complete response, a list of string maps, into ResourceInfo objects and shows them
 * in SearchActivity.resultList through a new SearchResultAdapter, which also handles row clicks;
 * failures are only logged.
 */
package com.se7.android.ui.activity;

import com.se7.android.AppLog;
import com.se7.android.apiconnetor.http.DataCallBack;
import com.se7.android.data.domain.ResourceInfo;
import com.se7.android.ui.adapter.SearchResultAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class AutoCompleteCallback extends DataCallBack {
    final SearchActivity searchActivity;

    AutoCompleteCallback(SearchActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override // com.se7.android.apiconnetor.http.DataCallBack
    protected final void assembly(Object obj) {
        List<Map<String, String>> list = (List) obj;
        // A null or empty list returns before any adapter is built, so resultList keeps whatever
        // adapter it already had.
        if (list == null || list.size() <= 0) {
            return;
        }
        ArrayList resources = new ArrayList();
        for (Map<String, String> map : list) {
            ResourceInfo resourceInfo = new ResourceInfo();
            resourceInfo.assembly(map);
            resources.add(resourceInfo);
        }
        SearchResultAdapter searchResultAdapter = new SearchResultAdapter(this.searchActivity, resources);
        this.searchActivity.resultList.setAdapter(searchResultAdapter);
        // The same adapter object is the click listener, so clicks resolve against the exact list
        // being shown.
        this.searchActivity.resultList.setOnItemClickListener(searchResultAdapter);
    }

    @Override // com.se7.android.apiconnetor.http.DataCallBack
    protected final void fail(String str, String str2) {
        AppLog.logError(str2, str);
    }
}
