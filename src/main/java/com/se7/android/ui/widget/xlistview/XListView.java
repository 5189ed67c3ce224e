/*
 * Extends ListView with touch-driven pull-to-refresh and scroll-driven load-more. A drag from the
 * top grows the header; releasing it far enough calls startRefresh and the refresh listener, and
 * the owner ends the refresh with stopRefresh. Reaching the footer sets loadingMore and posts one
 * onLoadMore; stopLoadMore re-arms it, and disableLoadMore turns it off until the next
 * stopRefresh. The flags refreshing, loadingMore and loadMoreEnabled decide which of these can
 * start.
 */
package com.se7.android.ui.widget.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with a pull-to-refresh header and a load-more footer. It always holds exactly one
 * header view, so adapter position n is list position n + 1.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	/** Pull distance (px) past which a release refreshes. */
	private static final int REFRESH_DISTANCE = 60;

	private TextView headerText;
	private TextView footerText;
	private XListViewRefreshListener refreshListener;
	private OnLoadMoreListener loadMoreListener;
	private boolean refreshing = false;
	private boolean loadingMore = false;
	private boolean loadMoreEnabled = true;
	/**
	 * -1 means no down position is recorded; it is reset after every release.
	 */
	private float downY = -1;

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		LinearLayout header = new LinearLayout(context);
		headerText = new TextView(context);
		headerText.setGravity(Gravity.CENTER);
		// A height of 0 keeps the header collapsed until a pull or startRefresh sets a height.
		header.addView(headerText, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0));
		// Added as not selectable, so taps on the header are not item clicks.
		addHeaderView(header, null, false);

		LinearLayout footer = new LinearLayout(context);
		footerText = new TextView(context);
		footerText.setGravity(Gravity.CENTER);
		footerText.setPadding(0, 20, 0, 20);
		footerText.setText("加载更多");
		// Hidden until a load-more listener is set.
		footerText.setVisibility(View.GONE);
		footer.addView(footerText, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		addFooterView(footer, null, false);

		// The list listens to its own scrolling; a later setOnScrollListener call from outside
		// would replace this listener and stop load-more.
		super.setOnScrollListener(this);
	}

	public void setRefreshListener(XListViewRefreshListener listener) {
		refreshListener = listener;
	}

	public void setOnLoadMoreListener(OnLoadMoreListener listener) {
		loadMoreListener = listener;
		// Shows the footer as soon as a listener exists, if loading is still enabled.
		updateFooter();
	}

	/** Shows the header in its refreshing state (the caller loads). */
	public void startRefresh() {
		refreshing = true;
		setHeaderHeight(REFRESH_DISTANCE);
		headerText.setText("正在刷新…");
	}

	/** Hides the header; a fresh result set arms the footer again. */
	public void stopRefresh() {
		refreshing = false;
		setHeaderHeight(0);
		// A refresh restarts the result set, so the footer works again even after disableLoadMore.
		loadMoreEnabled = true;
		updateFooter();
	}

	public void stopLoadMore() {
		loadingMore = false;
		updateFooter();
	}

	/** No more pages: the footer stops asking. */
	public void disableLoadMore() {
		loadMoreEnabled = false;
		loadingMore = false;
		updateFooter();
	}

	private void setHeaderHeight(int height) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerText
				.getLayoutParams();
		// Negative heights are clamped to 0.
		lp.height = Math.max(0, height);
		headerText.setLayoutParams(lp);
	}

	private void updateFooter() {
		if (loadMoreListener == null || !loadMoreEnabled) {
			footerText.setVisibility(View.GONE);
		} else {
			footerText.setVisibility(View.VISIBLE);
			footerText.setText(loadingMore ? "正在加载…" : "加载更多");
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// A move with no recorded down starts the pull from here.
			if (downY < 0) {
				downY = ev.getY();
			}
			// Half the finger's travel, so the header grows at half speed: a 150 px drag gives 75,
			// which is past REFRESH_DISTANCE, so the text asks the user to release.
			float pulled = (ev.getY() - downY) / 2;
			// The header grows only when no refresh is running, the list is at its top and the
			// pull is downward.
			if (!refreshing && getFirstVisiblePosition() == 0 && pulled > 0) {
				setHeaderHeight((int) pulled);
				headerText.setText(pulled > REFRESH_DISTANCE ? "松开刷新" : "下拉刷新");
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Uses the same half-travel measure as the move; with no recorded down it is 0 and
			// cannot trigger a refresh.
			float distance = downY < 0 ? 0 : (ev.getY() - downY) / 2;
			downY = -1;
			if (!refreshing) {
				if (getFirstVisiblePosition() == 0 && distance > REFRESH_DISTANCE
						&& refreshListener != null) {
					startRefresh();
					refreshListener.onRefresh();
				} else {
					// A short pull, or one that did not start at the top, collapses the header
					// again.
					setHeaderHeight(0);
				}
			}
			break;
		default:
			break;
		}
		// Always passed on, so the list still scrolls.
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	/**
	 * totalItemCount counts the header and footer: with 3 rows it is 5, above the 2 extra views,
	 * and a first position of 0 plus 5 visible reaches 5, so the next page is requested.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// The footer is in sight and the list holds data: ask for the next page once.
		if (loadMoreListener != null && loadMoreEnabled && !loadingMore
				&& totalItemCount > getHeaderViewsCount() + getFooterViewsCount()
				&& firstVisibleItem + visibleItemCount >= totalItemCount) {
			// Set before the post so that following scroll callbacks do not ask again until
			// stopLoadMore or disableLoadMore.
			loadingMore = true;
			updateFooter();
			// Posted so the listener runs after this scroll callback has returned.
			post(new Runnable() {
				@Override
				public void run() {
					// Checked again because the listener can be set to null before the post runs.
					if (loadMoreListener != null) {
						loadMoreListener.onLoadMore();
					}
				}
			});
		}
	}
}
