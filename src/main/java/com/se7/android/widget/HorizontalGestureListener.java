/*
 * Turns gestures reported by a GestureDetector into actions on a HorizontalListView. A down stops
 * any scroll, and scroll and fling pass only their horizontal value on. Taps and long presses are
 * hit-tested against the visible children in screen coordinates. The hit child is reported to the
 * list's listeners with its adapter position and id, read from the list's leftViewIndex and
 * adapter fields.
 */
package com.se7.android.widget;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

final class HorizontalGestureListener extends GestureDetector.SimpleOnGestureListener {
    final HorizontalListView listView;

    HorizontalGestureListener(final HorizontalListView listView) {
        super();
        this.listView = listView;
    }

    /**
     * Both sides of the test are in screen coordinates, so the list's own offset on screen does
     * not matter. Rect.contains excludes the right and bottom edges: a child at screen x 100 with
     * width 50 holds raw x 149 but not 150.
     */
    private static boolean isEventInView(final MotionEvent e, final View child) {
        final Rect viewRect = new Rect();
        final int[] childPosition = new int[2];

        child.getLocationOnScreen(childPosition);

        final int left = childPosition[0];
        final int right = left + child.getWidth();
        final int top = childPosition[1];
        final int bottom = top + child.getHeight();

        viewRect.set(left, top, right, bottom);

        return viewRect.contains((int) e.getRawX(), (int) e.getRawY());
    }

    @Override
    public final boolean onDown(final MotionEvent e) {
        // The result of stopScroll is returned as this gesture's onDown result.
        return this.listView.stopScroll();
    }

    @Override
    public final boolean onFling(final MotionEvent e1, final MotionEvent e2,
            final float velocityX, final float velocityY) {
        // Only the horizontal velocity is used; vertical flings are ignored.
        return this.listView.fling(velocityX);
    }

    @Override
    public final void onLongPress(final MotionEvent e) {
        // The child count is read once, before the loop.
        final int childCount = this.listView.getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View child = this.listView.getChildAt(i);

            // Child i is adapter position leftViewIndex + 1 + i. Only the first child containing the
            // point is used.
            if (!isEventInView(e, child)) {
                continue;
            }

            if (this.listView.onItemLongClickListener != null) {
                this.listView.onItemLongClickListener.onItemLongClick(this.listView, child,
                        this.listView.leftViewIndex + 1 + i,
                        this.listView.adapter.getItemId(i + (this.listView.leftViewIndex + 1)));
            }

            break;
        }
    }

    @Override
    public final boolean onScroll(final MotionEvent e1, final MotionEvent e2,
            final float distanceX, final float distanceY) {
        // distanceX is the previous x minus the current one, so it is positive when the finger
        // moves left; vertical movement is ignored.
        return this.listView.scrollBy(distanceX);
    }

    /**
     * Example: with leftViewIndex -1, a tap on child 2 reports position 2. The click and the
     * selection listeners both fire for the same child, and at most one child is reported.
     */
    @Override
    public final boolean onSingleTapConfirmed(final MotionEvent e) {
        for (int i = 0; i < this.listView.getChildCount(); i++) {
            final View child = this.listView.getChildAt(i);

            if (!isEventInView(e, child)) {
                continue;
            }

            if (this.listView.onItemClickListener != null) {
                this.listView.onItemClickListener.onItemClick(this.listView, child,
                        this.listView.leftViewIndex + 1 + i,
                        this.listView.adapter.getItemId(this.listView.leftViewIndex + 1 + i));
            }

            if (this.listView.onItemSelectedListener != null) {
                this.listView.onItemSelectedListener.onItemSelected(this.listView, child,
                        this.listView.leftViewIndex + 1 + i,
                        this.listView.adapter.getItemId(this.listView.leftViewIndex + 1 + i));
            }

            break;
        }

        // Returns true even when no child was hit.
        return true;
    }
}
