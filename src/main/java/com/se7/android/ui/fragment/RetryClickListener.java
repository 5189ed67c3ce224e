/*
 * Reloads the history through the callback's fragment; PlayHistoryCallback.fail attaches it to the
 * retry button.
 */
package com.se7.android.ui.fragment;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
  final PlayHistoryCallback callback;

  RetryClickListener(PlayHistoryCallback playHistoryCallback) {
    callback = playHistoryCallback;
  }

  @Override
  public void onClick(View v) {
    callback.owner.loadHistory();
  }
}
