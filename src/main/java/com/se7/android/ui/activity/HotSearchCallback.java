/*
 * Builds the hot-search list for SearchActivity from a response list of string maps. Each map
 * becomes a HotSearchResource made with the activity's context, and the resulting HotSearchAdapter
 * is stored on the activity and set as both the adapter and the click listener of resultList.
 * Failures are only logged.
 */
package com.se7.android.ui.activity;

import com.se7.android.AppLog;
import com.se7.android.apiconnetor.http.DataCallBack;
import com.se7.android.data.domain.HotSearchResource;
import com.se7.android.ui.adapter.HotSearchAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class HotSearchCallback extends DataCallBack {
    final SearchActivity searchActivity;

    HotSearchCallback(SearchActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override // com.se7.android.apiconnetor.http.DataCallBack
    protected final void assembly(Object obj) {
        List<Map<String, String>> list = (List) obj;
        // With null or empty data hotSearchAdapter stays null, so the next showHotSearch call
        // requests the list again.
        if (list == null || list.size() <= 0) {
            return;
        }
        ArrayList hotSearches = new ArrayList();
        for (Map<String, String> map : list) {
            HotSearchResource hotSearchResource = new HotSearchResource(this.searchActivity.context);
            hotSearchResource.assembly(map);
            hotSearches.add(hotSearchResource);
        }
        // Stored on the activity so that showHotSearch can reuse it without sending another
        // request.
        this.searchActivity.hotSearchAdapter = new HotSearchAdapter(this.searchActivity, hotSearches);
        this.searchActivity.resultList.setAdapter(this.searchActivity.hotSearchAdapter);
        this.searchActivity.resultList.setOnItemClickListener(this.searchActivity.hotSearchAdapter);
    }

    @Override // com.se7.android.apiconnetor.http.DataCallBack
    protected final void fail(String str, String str2) {
        AppLog.logError(str2, str);
    }
}
