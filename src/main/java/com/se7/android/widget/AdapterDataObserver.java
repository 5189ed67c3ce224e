/*
 * Forwards adapter data notifications to a HorizontalListView: a change runs onDataChanged under
 * the view's lock, an invalidation resets it, and both then redraw and re-lay out.
 */
package com.se7.android.widget;

import android.database.DataSetObserver;

final class AdapterDataObserver extends DataSetObserver {
    final HorizontalListView listView;

    AdapterDataObserver(final HorizontalListView listView) {
        super();

        this.listView = listView;
    }

    @Override
    public final void onChanged() {
        synchronized (this.listView) {
            this.listView.onDataChanged();
        }

        // Redraw and layout are requested only after the lock is released.
        this.listView.invalidate();
        this.listView.requestLayout();
    }

    @Override
    public final void onInvalidated() {
        this.listView.resetAndRelayout();
        this.listView.invalidate();
        this.listView.requestLayout();
    }
}
