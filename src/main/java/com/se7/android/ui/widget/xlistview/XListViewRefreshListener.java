/*
 * Called once XListView enters its refreshing state; stopRefresh ends that state.
 */
package com.se7.android.ui.widget.xlistview;

/**
 * Called by XListView when the list is pulled down and released.
 */
public interface XListViewRefreshListener {

	void onRefresh();
}
