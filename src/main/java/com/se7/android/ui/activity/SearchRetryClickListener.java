package com.se7.android.ui.activity;

import android.view.View;

/**
 * Retry runs search(), which searches the current box text again. It does nothing when
 * the box is empty.
 */
final class SearchRetryClickListener implements View.OnClickListener {
    final SearchResultCallback searchResultCallback;

    SearchRetryClickListener(SearchResultCallback searchResultCallback) {
        this.searchResultCallback = searchResultCallback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.searchResultCallback.searchActivity.search();
    }
}
