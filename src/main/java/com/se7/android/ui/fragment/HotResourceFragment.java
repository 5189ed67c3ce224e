/*
 * Shows a paged list of hot recommended resources for one category id. onCreate reads categoryId
 * from the arguments. onCreateView sets up the XListView and row adapter and makes a REFRESH
 * request for page 1. Every request goes to NewApiConnClient.getHotRecommend with pageIndex and
 * PAGE_SIZE, and the answer goes to a HotResourceCallback holding this fragment; load-more
 * requests take the same path in LOAD mode.
 */
package com.se7.android.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.se7.android.MyApplication;
import com.se7.android.R;
import com.se7.android.apiconnetor.NewApiConnClient;
import com.se7.android.common.Constants;
import com.se7.android.data.domain.HotResourceInfo;
import com.se7.android.ui.activity.HotResourceActivity;
import com.se7.android.ui.adapter.HotResourceRowAdapter;
import com.se7.android.ui.widget.xlistview.OnLoadMoreListener;
import com.se7.android.ui.widget.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * @fileName HotResourceFragment.java
 * @description hot Resource
 */
public final class HotResourceFragment extends BaseFragment implements OnLoadMoreListener {

    /**
     * categoryId goes in the arguments and activity is the host, so a fragment the system
     * recreates gets both in onCreate.
     */
    public static HotResourceFragment newInstance(int type, HotResourceActivity activity) {
        HotResourceFragment fragment = new HotResourceFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("categoryId", type);
        fragment.setArguments(arguments);
        fragment.activity = activity;
        return fragment;
    }

    @Override
    public final void onLoadMore() {
        // Loading more sends the current pageIndex, which HotResourceCallback advances after each page.
        loadData(Constants.LoadDataType.LOAD);
    }

    XListView listView;
    HotResourceRowAdapter adapter;

    List<HotResourceInfo[]> items;

    private int categoryId;
    private HotResourceActivity activity;

    /**
     * The page number starts at 1, and a REFRESH sets it back to 1.
     */
    int pageIndex = 1;
    /**
     * Static and not final, so a change applies to every instance.
     */
    static int PAGE_SIZE = 20;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without newInstance there are no arguments, and getArguments() returns null, so this
        // call throws NullPointerException.
        categoryId = getArguments().getInt("categoryId");
        // Replaces the activity set by newInstance with the attached one, which must be a
        // HotResourceActivity.
        activity = (HotResourceActivity) getActivity();
    }

    final void loadData(Constants.LoadDataType loadType) {
        // LOAD keeps pageIndex as it is: if the callback has moved it to 2, load-more asks for
        // page 2 with 20 items.
        if (loadType == Constants.LoadDataType.REFRESH) pageIndex = 1;
        NewApiConnClient.getHotRecommend(activity, categoryId, pageIndex, PAGE_SIZE, new HotResourceCallback(this));
    }

    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hot_resource, null);
        // items starts out as a new empty list each time the view is created.
        items = new ArrayList<HotResourceInfo[]>();
        adapter = new HotResourceRowAdapter(activity);
        listView = (XListView) view.findViewById(R.id.lv_hot_recommend);
        listView.setEmptyView(MyApplication.getInstance().showEmpty(view));
        listView.setOnLoadMoreListener(this);
        listView.setAdapter(adapter);

        // Each view creation starts with a REFRESH, which requests page 1.
        loadData(Constants.LoadDataType.REFRESH);
        return view;
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
