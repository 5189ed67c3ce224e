/*
 * Horizontal adapter-backed list that creates only the child views covering its width and recycles
 * views that scroll off either edge. scrollBy and fling change currentScrollX or start the
 * Scroller, then request a layout. onLayout does the rest: it applies scroller progress, clamps to
 * minScrollX and maxScrollX, removes off-screen children, fills new ones from the adapter on both
 * sides and shifts everything by the change since lastScrollX. When flag 4 is set in layoutFlags
 * (set by getValidPosition), the next layout instead rebuilds around selectedPosition. While the
 * scroller is unfinished, each layout posts another RequestLayoutRunnable.
 */
package com.se7.android.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.Queue;

public class HorizontalListView extends AdapterView {
  public boolean enabled = true;
  protected ListAdapter adapter;
  /**
   * Adapter position of the next item to add on the left; -1 means item 0 is already placed.
   */
  int leftViewIndex = -1;
  /**
   * Adapter position of the next item to add on the right, one past the last child.
   */
  private int rightViewIndex = 0;
  /**
   * Scroll target; onLayout moves children by lastScrollX minus this value.
   */
  protected int currentScrollX;
  protected int lastScrollX;
  protected Scroller scroller;
  private GestureDetector gestureDetector;
  /**
   * These bounds stay unbounded until an end item has been laid out; fillListRight and
   * fillListLeft set them.
   */
  private int maxScrollX = Integer.MAX_VALUE;
  private int minScrollX = Integer.MIN_VALUE;
  /**
   * x of the first child; offsetChildren lays all children out from here.
   */
  private int leftOffset = 0;
  /**
   * Views removed in onLayout are offered here and polled as convertView for adapter.getView; poll
   * gives null when the queue is empty.
   */
  private Queue<View> recycler = new LinkedList<>();
  boolean adapterChanged = false;

  /** Marks the adapter's data as changed; the next layout rebuilds the children. */
  final void onDataChanged() {
    adapterChanged = true;
  }

  private int firstVisiblePosition = 0;
  private int selectedPosition;
  private int selectedOffset;
  private boolean layoutRequested;
  private ScrollStateListener scrollCallback;
  private int scrollState;
  private DataSetObserver adapterObserver = new AdapterDataObserver(this);
  private int savedPosition = -1;
  /**
   * Bit 4 asks the next layout to rebuild around selectedPosition; bit 8 asks it to restore
   * savedPosition.
   */
  int layoutFlags = 0;
  private boolean touchReleased;
  private View anchorView;
  AdapterView.OnItemClickListener onItemClickListener;
  AdapterView.OnItemLongClickListener onItemLongClickListener;
  AdapterView.OnItemSelectedListener onItemSelectedListener;
  private GestureDetector.OnGestureListener gestureListener = new HorizontalGestureListener(this);

  public HorizontalListView(Context context, AttributeSet attributeset)
  {
    super(context, attributeset);
    reset();
  }

  /**
   * Sums measured widths of the first count children; a count of 0 gives 0.
   */
  private int getChildrenWidth(int count)
  {
    int width = 0;
    for (int k = 0; k < count; k++) {
      width += getChildAt(k).getMeasuredWidth();
    }
    return width;
  }

  /**
   * Returns position if it is in range (touch mode) or, outside touch mode, the first enabled item
   * at or after it; -1 otherwise. Example out of touch mode: items 3 and 4 disabled, item 5
   * enabled, position 3 gives 5.
   */
  private int getValidPosition(int position, int offset)
  {
    int validPosition = -1;
    if ((adapter != null) && (position >= 0) && (position < adapter.getCount()))
    {
      if (!isInTouchMode())
      {
        if ((adapter != null) && (!isInTouchMode()))
        {
          int count = adapter.getCount();
          if (!adapter.areAllItemsEnabled())
          {
            // advance to the first enabled item
            for (position = Math.max(0, position); (position < count) && (!adapter.isEnabled(position)); position++) {}
            if ((position < 0) || (position >= count))
              position = -1;
          }
          else if ((position < 0) || (position >= count))
          {
            position = -1;
          }
        }
        else
        {
          position = -1;
        }
        validPosition = position;
      }
      else
      {
        validPosition = position;
      }
      // A valid result becomes the selection at paddingLeft plus offset, and flag 4 makes the next
      // onLayout rebuild around it.
      if (validPosition >= 0)
      {
        layoutFlags = (0x4 | layoutFlags);
        selectedPosition = validPosition;
        selectedOffset = (getPaddingLeft() + offset);
      }
    }
    return validPosition;
  }

  /**
   * Index -1 appends and 0 prepends; a child without params gets wrap-content width and
   * match-parent height.
   */
  private void addAndMeasureChild(View view, int index)
  {
    LayoutParams layoutparams = view.getLayoutParams();
    if (layoutparams == null)
    {
      layoutparams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }
    // The true argument suppresses a layout request, since this runs inside onLayout.
    addViewInLayout(view, index, layoutparams, true);
    // The child height comes from this view's height minus vertical padding.
    int heightSpec = ViewGroup.getChildMeasureSpec(MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY), getPaddingTop() + getPaddingBottom(), layoutparams.height);
    int widthSpec;
    // MATCH_PARENT takes exactly the list's width, WRAP_CONTENT lets the child choose its width,
    // and any other value is a fixed pixel width.
    if (layoutparams.width == LayoutParams.MATCH_PARENT)
      widthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
    else if (layoutparams.width == LayoutParams.WRAP_CONTENT)
      widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    else
      widthSpec = MeasureSpec.makeMeasureSpec(layoutparams.width, MeasureSpec.EXACTLY);
    view.measure(widthSpec, heightSpec);
  }

  /**
   * Returns to scroll 0 with no bounds; the new Scroller drops any running fling. The gesture
   * detector is not created in the layout editor.
   */
  private synchronized void reset()
  {
    leftViewIndex = -1;
    rightViewIndex = 0;
    leftOffset = 0;
    lastScrollX = 0;
    currentScrollX = 0;
    firstVisiblePosition = 0;
    selectedPosition = 0;
    selectedOffset = 0;
    maxScrollX = Integer.MAX_VALUE;
    minScrollX = Integer.MIN_VALUE;
    scroller = new Scroller(getContext());
    if (!isInEditMode())
      gestureDetector = new GestureDetector(getContext(), gestureListener);
  }

  /**
   * Moves leftOffset by dx and lays all children edge to edge from there, top-aligned at y = 0.
   */
  private void offsetChildren(int dx)
  {
    if (getChildCount() > 0)
    {
      leftOffset = (dx + leftOffset);
      int left = leftOffset;
      for (int k = 0; k < getChildCount(); k++)
      {
        View child = getChildAt(k);
        int width = child.getMeasuredWidth();
        child.layout(left, 0, left + width, child.getMeasuredHeight());
        left += width;
      }
    }
  }

  /**
   * maxScrollX is the scroll value that puts the last item's right edge on the view's right edge.
   * For example, edge 1500, lastScrollX 0 and width 1080 give 420.
   */
  private void fillListRight(int rightEdge, int dx)
  {
    if (rightViewIndex >= adapter.getCount())
    {
      maxScrollX = (rightEdge + lastScrollX - getWidth());
    }
    // Adds items while the right edge, after the pending shift dx, is still short of the view's
    // width.
    while ((rightEdge + dx < getWidth()) && (rightViewIndex < adapter.getCount()))
    {
      View child = adapter.getView(rightViewIndex, recycler.poll(), this);
      addAndMeasureChild(child, -1);
      rightEdge += child.getMeasuredWidth();
      if (rightViewIndex == -1 + adapter.getCount())
        maxScrollX = (rightEdge + lastScrollX - getWidth());
      rightViewIndex = (1 + rightViewIndex);
    }
    // Content narrower than the view gives a negative bound, held at 0 so it cannot scroll right.
    if (maxScrollX < 0)
      maxScrollX = 0;
  }

  /**
   * Makes selectedPosition the only placed item, with neighbours on both sides still to fill, and
   * clears scroll and bounds; it does not remove children.
   */
  private synchronized void resetToSelection()
  {
    leftViewIndex = (-1 + selectedPosition);
    rightViewIndex = (1 + selectedPosition);
    firstVisiblePosition = selectedPosition;
    leftOffset = 0;
    lastScrollX = 0;
    currentScrollX = 0;
    maxScrollX = Integer.MAX_VALUE;
    minScrollX = Integer.MIN_VALUE;
    if (!isInEditMode())
      gestureDetector = new GestureDetector(getContext(), gestureListener);
  }

  /**
   * Records the state only when a callback is set.
   */
  private void setScrollState(int state)
  {
    if ((scrollCallback != null) && (state != scrollState))
    {
      scrollState = state;
    }
  }

  /**
   * Prepends items while the left edge plus dx is still right of 0; each one moves leftOffset left
   * by its width so the existing children keep their place. minScrollX is the scroll value that
   * puts item 0's left edge at 0: with lastScrollX 0 and item 0 ending at -120 it is -120, and
   * positive values are held at 0.
   */
  private void fillListLeft(int leftEdge, int dx)
  {
    if (leftViewIndex < 0)
      minScrollX = (leftEdge + lastScrollX);
    while ((leftEdge + dx > 0) && (leftViewIndex >= 0))
    {
      View child = adapter.getView(leftViewIndex, recycler.poll(), this);
      addAndMeasureChild(child, 0);
      leftEdge -= child.getMeasuredWidth();
      if (leftViewIndex == 0)
        minScrollX = (leftEdge + lastScrollX);
      leftViewIndex = (-1 + leftViewIndex);
      leftOffset -= child.getMeasuredWidth();
    }
    if (minScrollX > 0)
      minScrollX = 0;
    firstVisiblePosition = (1 + leftViewIndex);
  }

  /**
   * Full restart from item 0; the removed children are not offered to the recycler.
   */
  final synchronized void resetAndRelayout()
  {
    reset();
    removeAllViewsInLayout();
    requestLayout();
  }

  /**
   * True only when every bit of flag is set in flags.
   */
  private static boolean hasFlag(int flags, int flag)
  {
    return (flags & flag) == flag;
  }

  /**
   * Halts the fling where it is; true marks the event consumed.
   */
  protected final boolean stopScroll()
  {
    scroller.forceFinished(true);
    setScrollState(OnScrollListener.SCROLL_STATE_IDLE);
    return true;
  }

  /**
   * Velocity is negated so a leftward fling raises the scroll value; the scroller is bounded by
   * minScrollX and maxScrollX, and the requested layout reads its position.
   */
  protected final boolean fling(float velocityX)
  {
    synchronized (this)
    {
      setScrollState(OnScrollListener.SCROLL_STATE_FLING);
      scroller.fling(currentScrollX, 0, (int)-velocityX, 0, minScrollX, maxScrollX, 0, 0);
      scroller.computeScrollOffset();
    }
    requestLayout();
    return true;
  }

  /**
   * Positive distances move the content left; clamping waits for onLayout.
   */
  protected final boolean scrollBy(float distanceX)
  {
    synchronized (this)
    {
      setScrollState(OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
      currentScrollX = ((int)distanceX + currentScrollX);
    }
    requestLayout();
    return true;
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent motionevent)
  {
    // The non-short-circuit | lets the gesture detector see every event, even ones a child
    // consumed.
    boolean handled = super.dispatchTouchEvent(motionevent) | gestureDetector.onTouchEvent(motionevent);
    touchReleased = ((motionevent.getAction() == MotionEvent.ACTION_CANCEL) || (motionevent.getAction() == MotionEvent.ACTION_UP));
    return handled;
  }

  @Override
  public Adapter getAdapter()
  {
    return adapter;
  }

  @Override
  public int getFirstVisiblePosition()
  {
    return firstVisiblePosition;
  }

  /**
   * Assumes children run contiguously from firstVisiblePosition; with no children it gives one
   * less than the first.
   */
  @Override
  public int getLastVisiblePosition()
  {
    return -1 + (firstVisiblePosition + getChildCount());
  }

  /**
   * Gives null when the selection is not among the current children.
   */
  @Override
  public View getSelectedView()
  {
    return getChildAt(selectedPosition - getFirstVisiblePosition());
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    if (adapter == null)
      return;

    // Clears bit 8 alone (-9 is ~8) and, after a layout request, reselects savedPosition at the
    // anchor's left edge.
    if (hasFlag(layoutFlags, 8)) {
      layoutFlags &= -9;
      if (layoutRequested)
      {
        firstVisiblePosition = savedPosition;
        getValidPosition(savedPosition, anchorView == null ? 0 : anchorView.getLeft());
      }
    }

    if (layoutRequested)
      layoutRequested = false;

    // With a pending selection the list rebuilds around it; otherwise all children go and the old
    // scroll is kept, so the fill below refills from item 0 and shifts left by that amount.
    // Example: old scroll 400 adds items until their right edge passes 400 plus the width, then
    // moves them 400 left.
    if (adapterChanged)
    {
      if (hasFlag(layoutFlags, 4)) {
        resetToSelection();
      } else {
        int scrollX = lastScrollX;
        reset();
        removeAllViewsInLayout();
        currentScrollX = scrollX;
      }
      adapterChanged = false;
    }
    // True while the scroller is animating; its current x becomes the scroll target.
    if (scroller.computeScrollOffset())
      currentScrollX = scroller.getCurrX();

    // Clamping also ends a fling at a bound.
    if (currentScrollX <= minScrollX)
    {
      currentScrollX = minScrollX;
      scroller.forceFinished(true);
    }

    if (currentScrollX >= maxScrollX)
    {
      currentScrollX = maxScrollX;
      scroller.forceFinished(true);
    }

    if (!hasFlag(layoutFlags, 4)) {
      // Example: lastScrollX 100 and currentScrollX 130 give dx -30, moving every child 30 left.
      int dx = lastScrollX - currentScrollX;

      // recycle children that scrolled past the left edge
      for (View child = getChildAt(0); (child != null) && (child.getRight() + dx <= 0); child = getChildAt(0))
      {
        // The gone child's width moves leftOffset right, so the remaining children stay put before
        // the shift.
        leftOffset = (child.getMeasuredWidth() + leftOffset);
        recycler.offer(child);
        removeViewInLayout(child);
        leftViewIndex = (1 + leftViewIndex);
      }

      // recycle children that scrolled past the right edge
      while (true)
      {
        View child = getChildAt(getChildCount() - 1);
        if ((child == null) || (child.getLeft() + dx < getWidth()))
          break;
        recycler.offer(child);
        removeViewInLayout(child);
        rightViewIndex -= 1;
      }

      View lastChild = getChildAt(getChildCount() - 1);
      // Fill starts from the unshifted edges and takes dx into account; an empty list starts both
      // sides at 0.
      fillListRight(lastChild != null ? lastChild.getRight() : 0, dx);
      View firstChild = getChildAt(0);
      fillListLeft(firstChild != null ? firstChild.getLeft() : 0, dx);
      offsetChildren(dx);
      // Both bounds 0 means there is no room to scroll either way, so the scroll is held and any
      // fling stopped.
      if ((minScrollX == 0) && (maxScrollX == 0))
      {
        currentScrollX = lastScrollX;
        if (!scroller.isFinished()) {
          scroller.forceFinished(true);
        }
      }
    }
    else
    {
      // Rebuilds with the selected item at selectedOffset, or at 0 if it would cross either edge.
      // Example with width 1000: a 200-wide last item at 700 leaves 100 free, so it moves to 800;
      // if the items to its left total only 500, the overflow of 300 brings it back to 500 so item
      // 0 starts at 0.
      removeAllViewsInLayout();
      resetToSelection();
      int position = selectedPosition;
      int offset = selectedOffset;
      View view = adapter.getView(position, recycler.poll(), this);
      if (view != null)
      {
        addAndMeasureChild(view, -1);
        if (view != null)
        {
          int viewRight = view.getMeasuredWidth() + offset;
          if ((view.getMeasuredWidth() + offset < 0) || (viewRight > getMeasuredWidth()))
          {
            selectedOffset = 0;
            viewRight = view.getMeasuredWidth();
            offset = 0;
          }
          fillListRight(viewRight, 0);
          int freeSpace = getMeasuredWidth() - getChildrenWidth(getChildCount()) - offset;
          int childCount = getChildCount();
          if (freeSpace > 0)
          {
            offset += freeSpace;
            selectedOffset = (freeSpace + selectedOffset);
          }
          fillListLeft(offset, 0);
          // The children added on the left are the first ones, so this sums only their widths.
          int overflow = offset - getChildrenWidth(getChildCount() - childCount);
          if (overflow > 0)
            selectedOffset -= overflow;
        }
      }
      offsetChildren(selectedOffset);
      // Keeps a running fling's end inside the new bounds.
      if (scroller.computeScrollOffset())
      {
        int max = Math.max(Math.min(scroller.getFinalX(), maxScrollX), minScrollX);
        scroller.setFinalX(max);
      }
      // Clears bit 4 (-5 is ~4) so later layouts scroll normally.
      layoutFlags &= -5;
    }

    // Stores the applied scroll so the next layout's dx is relative to it.
    lastScrollX = currentScrollX;
    if (!scroller.isFinished()) {
      post(new RequestLayoutRunnable(this));
    }
    else
    {
      if ((scrollCallback != null) && (scrollState != OnScrollListener.SCROLL_STATE_IDLE))
      {
        getFirstVisiblePosition();
        getLastVisiblePosition();
        adapter.getCount();
      }
      setScrollState(OnScrollListener.SCROLL_STATE_IDLE);
    }
  }

  @Override
  public void requestLayout()
  {
    // Read by the flag 8 step of onLayout.
    layoutRequested = true;
    super.requestLayout();
  }

  /**
   * Moves the data observer from the old adapter to the new one; adapterChanged makes the next
   * layout drop the old children.
   */
  @Override
  public void setAdapter(Adapter newAdapter)
  {
    ListAdapter listAdapter = (ListAdapter)newAdapter;
    if (adapter != null)
      adapter.unregisterDataSetObserver(adapterObserver);
    adapter = listAdapter;
    adapter.registerDataSetObserver(adapterObserver);
    adapterChanged = true;
    requestLayout();
  }

  @Override
  public void setOnItemClickListener(AdapterView.OnItemClickListener listener)
  {
    onItemClickListener = listener;
  }

  @Override
  public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener)
  {
    onItemLongClickListener = listener;
  }

  @Override
  public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener)
  {
    onItemSelectedListener = listener;
  }

  @Override
  public void setSelection(int position)
  {
    // An invalid position leaves selection and layout unchanged.
    if (getValidPosition(position, 0) >= 0)
      requestLayout();
  }
}
