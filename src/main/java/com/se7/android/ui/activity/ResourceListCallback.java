/*
 * Receives one page of resources for ResourceActivity. A page is turned into ResourceInfo objects,
 * regrouped into rows by ResourceInfo.refactorData2, appended to resourceGroups and given to the
 * adapter, and pageIndex then advances. A failure shows a network-error view with retry, or for
 * code "106" a no-resource view or the end of paging. Responses for a list that has since been
 * replaced are dropped.
 */
package com.se7.android.ui.activity;

import com.se7.android.MyApplication;
import com.se7.android.R;
import com.se7.android.apiconnetor.http.DataCallBack;
import com.se7.android.data.domain.ResourceInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ResourceListCallback extends DataCallBack {
    final ResourceActivity resourceActivity;
    // the groups this load fills; a later setupCategory or refresh replaces them
    private final List<ResourceInfo[]> groups;

    ResourceListCallback(ResourceActivity resourceActivity) {
        this.resourceActivity = resourceActivity;
        // This captures the list object that is current when the request is made; later checks
        // compare identity, not contents.
        this.groups = resourceActivity.resourceGroups;
    }

    @Override // com.se7.android.apiconnetor.http.DataCallBack
    protected final void assembly(Object obj) {
        // This is a reference comparison: a refresh assigns a new ArrayList, so a response for the
        // old list fails this test and changes nothing.
        if (this.groups != this.resourceActivity.resourceGroups)
            return;
        List<Map<String, String>> list = (List) obj;
        ArrayList resources = new ArrayList();
        for (Map<String, String> map : list) {
            ResourceInfo resourceInfo = new ResourceInfo();
            resourceInfo.assembly(map);
            resources.add(resourceInfo);
        }
        this.resourceActivity.listView.stopRefresh();
        // a short page means there is nothing more to load
        if (resources.size() < 21) {
            // For example, a page of 21 or more items keeps load-more on, while a page of 20 sets
            // lastPageLoaded, which ResourceLoadMoreListener then checks.
            this.resourceActivity.lastPageLoaded = true;
            this.resourceActivity.listView.disableLoadMore();
        }
        ArrayList rows = ResourceInfo.refactorData2(resources);
        // pageIndex rises only after a page succeeds, so fail's first-page check still sees 1
        // until a page has loaded.
        this.resourceActivity.pageIndex++;
        this.resourceActivity.resourceGroups.addAll(rows);
        this.resourceActivity.resultAdapter.setGroups(this.resourceActivity.resourceGroups);
        this.resourceActivity.listView.stopLoadMore();
    }

    @Override // com.se7.android.apiconnetor.http.DataCallBack
    protected final void fail(String str, String str2) {
        if (this.groups != this.resourceActivity.resourceGroups)
            return;
        this.resourceActivity.listView.stopLoadMore();
        // Any code other than "106" clears the list, including pages already loaded, and wires a
        // retry button that calls loadResources again.
        if (!str.equals("106")) {
            this.resourceActivity.resourceGroups.clear();
            this.resourceActivity.resultAdapter.setGroups(this.resourceActivity.resourceGroups);
            this.resourceActivity.listView.setEmptyView(MyApplication.showEmptyWithIcon(this.resourceActivity.findViewById(R.id.index_result_layout), R.drawable.icon_invalid_resource_list, R.string.error_network));
            this.resourceActivity.findViewById(R.id.index_result_layout).findViewById(R.id.emptyRetry).setOnClickListener(new ResourceRetryClickListener(this));
            return;
        }
        if (this.resourceActivity.pageIndex == 1) {
            this.resourceActivity.resourceGroups.clear();
            this.resourceActivity.resultAdapter.setGroups(this.resourceActivity.resourceGroups);
            this.resourceActivity.listView.setEmptyView(MyApplication.showEmptyWithIcon(this.resourceActivity.findViewById(R.id.index_result_layout), R.drawable.icon_invalid_resource_list, R.string.noresource));
            return;
        }
        // A "106" after the first page keeps the loaded rows and only stops further load-more.
        this.resourceActivity.listView.disableLoadMore();
    }
}
