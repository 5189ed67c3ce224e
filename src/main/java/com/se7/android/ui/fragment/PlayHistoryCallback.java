/*
 * Turns the play-history response into PlayHistory objects for PlayHistoryFragment, or sets up an
 * empty or error view when the request fails.
 */
package com.se7.android.ui.fragment;

import android.view.View;

import com.se7.android.AppLog;
import com.se7.android.MyApplication;
import com.se7.android.R;
import com.se7.android.apiconnetor.http.DataCallBack;
import com.se7.android.data.domain.PlayHistory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class PlayHistoryCallback extends DataCallBack {
  final PlayHistoryFragment owner;

  PlayHistoryCallback(PlayHistoryFragment playHistoryFragment) {
    owner = playHistoryFragment;
  }

  @SuppressWarnings("unchecked")
  @Override
  protected void assembly(Object data) {
    // Each map in the response becomes one PlayHistory, built from the fragment's activity and
    // filled by assembly.
    List<Map> list = (List<Map>) data;
    List<PlayHistory> tmps = new ArrayList<PlayHistory>();
    // A null or empty list changes nothing, so the previous entries stay shown. The refresh
    // header is stopped on every path.
    owner.listView.stopRefresh();
    if (list != null && list.size() > 0) {
      for (Map map : list) {
        PlayHistory ph = new PlayHistory(owner.activity);
        ph.assembly(map);
        tmps.add(ph);
      }
      // Entries are sorted by PlayHistory's natural order before display.
      Collections.sort(tmps);
      owner.listContainer.setVisibility(View.VISIBLE);
      // The fragment's list is cleared and refilled in place, so the adapter and the delete
      // listener keep working on the same list object.
      owner.histories.clear();
      owner.histories.addAll(tmps);
      owner.adapter.setHistories(owner.histories);
      owner.adapter.notifyDataSetChanged();
    }
  }

  /**
   * Every failure stops the refresh header, hides the list container and empties the list.
   */
  @Override
  protected void fail(String message, String description) {
    AppLog.logError(description, message);
    owner.listView.stopRefresh();
    owner.listContainer.setVisibility(View.GONE);
    // Code 106 shows the empty-history view with no retry action; any other code shows the error
    // text and a retry button that reloads the history.
    if (message.equals("106")) {
      owner.histories.clear();
      owner.adapter.setHistories(owner.histories);
      owner.adapter.notifyDataSetChanged();
      owner.listView.setEmptyView(MyApplication.showEmptyWithIcon(owner.contentView, R.drawable.emptyview_collections,
        R.string.history_empty_string));
      owner.contentView.findViewById(R.id.emptyRetry).setOnClickListener(null);
    } else {
      owner.histories.clear();
      owner.adapter.setHistories(owner.histories);
      owner.adapter.notifyDataSetChanged();
      owner.listView.setEmptyView(MyApplication.showEmptyWithIcon(owner.contentView, R.drawable.emptyview_collections,
        R.string.history_error_string));
      owner.contentView.findViewById(R.id.emptyRetry).setOnClickListener(new RetryClickListener(PlayHistoryCallback.this));
    }

  }
}
