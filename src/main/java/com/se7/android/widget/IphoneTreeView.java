/*
 * Keeps a pinned header view over an expandable list in sync with scrolling and handles taps on
 * it. onMeasure sizes the header, onLayout and onScroll call updateHeader to place it from the
 * adapter's header state, and dispatchDraw paints it after the rows. Each touch goes to
 * handleHeaderTouch first; a down then up within the header's bounds collapses, expands or selects
 * the group of the first visible row instead of reaching the list. Group clicks are also routed
 * through the adapter's expand state and flags.
 */
package com.se7.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * Expandable list that draws headerView over its top, placed according to the adapter's
 * getHeaderState(). The adapter must implement IphoneTreeHeaderAdapter.
 */
public class IphoneTreeView extends ExpandableListView implements AbsListView.OnScrollListener, ExpandableListView.OnGroupClickListener {
    private View headerView;
    private boolean headerVisible;
    /**
     * Point of the last down event, compared with the up point.
     */
    private float downX;
    private float downY;
    private int headerWidth;
    private int headerHeight;
    private IphoneTreeHeaderAdapter groupAdapter;
    /**
     * -1 matches no header state, so the first layout with an adapter re-lays the header.
     */
    private int lastGroupState = -1;

    public IphoneTreeView(Context context) {
        super(context);
        setupListeners();
    }

    public IphoneTreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupListeners();
    }

    public IphoneTreeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupListeners();
    }

    @Override
    public void setAdapter(ExpandableListAdapter expandableListAdapter) {
        super.setAdapter(expandableListAdapter);
        // An adapter that does not implement IphoneTreeHeaderAdapter throws ClassCastException here.
        this.groupAdapter = ((IphoneTreeHeaderAdapter) expandableListAdapter);
    }

    /**
     * The view pinned over the top of the list; it is measured with the list and drawn by hand.
     */
    public void setHeaderView(View view) {
        this.headerView = view;
        // Default params fill the list's width and wrap the header's height.
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT));
        }
        requestLayout();
    }

    /**
     * The list acts as its own scroll and group-click listener; setting another listener replaces
     * this one.
     */
    private void setupListeners() {
        setOnScrollListener(this);
        setOnGroupClickListener(this);
    }

	/**
	 * Returns true to claim the event for the header. A down counts only inside the header's
	 * rectangle from the top-left corner; an up must also move no more than the header's size.
	 * Example: header 1080 by 120, down at (100,50), up at (140,60) is a header tap. Other actions
	 * return false.
	 */
	private boolean handleHeaderTouch(MotionEvent event) {
		if (headerVisible) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = event.getX();
				downY = event.getY();
				return (downX <= headerWidth) && (downY <= headerHeight);
			case MotionEvent.ACTION_UP:
				float currentX = event.getX();
				float currentY = event.getY();
				float updownX = Math.abs(currentX - downX);
				float updownY = Math.abs(currentY - downY);
				boolean onHeader = (currentX <= headerWidth)
						&& (currentY <= headerHeight);
				boolean lessThanOneHeader = (updownX <= headerWidth)
						&& (updownY <= headerHeight);
				if (onHeader && lessThanOneHeader) {
					if (headerView != null) {
						long pos = IphoneTreeView.this.getExpandableListPosition(getFirstVisiblePosition());
						int groupPos = ExpandableListView.getPackedPositionGroup(pos);
						// State 1 collapses and any other state expands, each only when
						// shouldToggleGroup allows.
						if (groupAdapter.getGroupExpandState() == 1) {
							if (groupAdapter.shouldToggleGroup())
								collapseGroup(groupPos);
						} else {
							if (groupAdapter.shouldToggleGroup())
								expandGroup(groupPos);
						}
						if (groupAdapter.shouldSelectOnHeaderClick()) {
							setSelectedGroup(groupPos);
						}
					}
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Needs a header, an adapter and at least one group. State 0 hides the header, 1 pins it at
	 * the top and 2 pushes it up by the first row; other states leave it unchanged.
	 */
	private void updateHeader() {
		if ((headerView != null) && (groupAdapter != null)
				&& (((ExpandableListAdapter) groupAdapter).getGroupCount() != 0)) {
			int headerPosY = 0;
			switch (groupAdapter.getHeaderState()) {
			case 0:
				headerVisible = false;
				return;
			case 1: {
				if (this.headerView.getTop() != headerPosY)
					this.headerView.layout(0, headerPosY, this.headerWidth,
							headerHeight + headerPosY);
				this.headerVisible = true;
				return;
			}
			case 2: {
				// When the first row's bottom is above the header's height, the header moves up to
				// end there. Example: header 120 high, row bottom 80, header top -40.
				View firstChild = getChildAt(0);
				int bottom = firstChild.getBottom();
				int itemHeight = this.headerView.getHeight();
				if (bottom < itemHeight) {
					headerPosY = bottom - itemHeight;
				} else {
					headerPosY = 0;
				}
				if (this.headerView.getTop() != headerPosY) {
					this.headerView.layout(0, headerPosY, headerWidth,
							headerHeight + headerPosY);
				}
				this.headerVisible = true;
				break;
			}
			}
		}
	}

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the rows so it covers them.
        if (this.headerVisible) {
            drawChild(canvas, this.headerView, getDrawingTime());
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A claimed touch also reaches the header's own onTouchEvent, and the list never sees it.
        if (handleHeaderTouch(ev)) {
            headerView.onTouchEvent(ev);
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View clickedView,
			int groupPosition, long id) {
		// Returning true marks the click handled, so expanding or collapsing happens only here
		// under the adapter's flags.
		if (groupAdapter.getGroupExpandState() == 0) {
			if (groupAdapter.shouldToggleGroup())
				parent.expandGroup(groupPosition);
			if (groupAdapter.shouldSelectOnExpand())
				parent.setSelectedGroup(groupPosition);
		} else if (groupAdapter.getGroupExpandState() == 1) {
			if (groupAdapter.shouldToggleGroup()) {
				parent.collapseGroup(groupPosition);
			}
		}
		return true;
	}
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        long pos = IphoneTreeView.this
				.getExpandableListPosition(getFirstVisiblePosition());
        ExpandableListView.getPackedPositionGroup(pos);
    	ExpandableListView.getPackedPositionChild(pos);
        int groupState = groupAdapter != null ? groupAdapter.getHeaderState() : lastGroupState;
        if ((headerView != null) && (groupAdapter != null)) {
            // On a change of header state, the header is reset to the top before updateHeader
            // places it.
            if (groupState != lastGroupState) {
                this.lastGroupState = groupState;
                headerView.layout(0, 0, headerWidth, headerHeight);
            }
        }
        updateHeader();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView != null) {
            // Measured with the list's own specs; its size is both its layout box and its tap
            // area.
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
            headerWidth = headerView.getMeasuredWidth();
            headerHeight = headerView.getMeasuredHeight();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    	long pos = IphoneTreeView.this
				.getExpandableListPosition(firstVisibleItem);
		ExpandableListView.getPackedPositionGroup(pos);
		ExpandableListView.getPackedPositionChild(pos);
    	// The header is re-placed on every scroll so the push-up follows the rows.
    	updateHeader();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The header receives every event here, then handleHeaderTouch decides whether the list
        // also handles it.
        if (headerView != null) {
            headerView.onTouchEvent(ev);
        }
        return (handleHeaderTouch(ev)) ? true : super.onTouchEvent(ev);
    }
}
