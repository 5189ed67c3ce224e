/*
 * Runnable that only calls requestLayout on the list, so the request can be posted to run later.
 */
package com.se7.android.widget;

final class RequestLayoutRunnable implements Runnable {
    final HorizontalListView listView;

    RequestLayoutRunnable(final HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public final void run() {
        this.listView.requestLayout();
    }
}
