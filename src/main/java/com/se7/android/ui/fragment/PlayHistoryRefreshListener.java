/*
 * Reloads the play history when the list is pulled to refresh; PlayHistoryCallback stops the
 * refresh header on both success and failure.
 */
package com.se7.android.ui.fragment;

import android.text.format.DateUtils;

import com.se7.android.ui.widget.xlistview.XListViewRefreshListener;

final class PlayHistoryRefreshListener implements XListViewRefreshListener {
  final PlayHistoryFragment owner;

  PlayHistoryRefreshListener(PlayHistoryFragment _playHistoryFragment) {
    owner = _playHistoryFragment;
  }

  @Override
  public void onRefresh() {
    // 把参数时间用flags格式化成 12月1日 12:00的形式。
    DateUtils.formatDateTime(owner.activity, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
      | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
    owner.loadHistory();
  }
}
