/*
 * XListView calls it once, then waits for stopLoadMore before asking again.
 */
package com.se7.android.ui.widget.xlistview;

/**
 * Called by XListView when the list is scrolled to its end.
 */
public interface OnLoadMoreListener {

	void onLoadMore();
}
