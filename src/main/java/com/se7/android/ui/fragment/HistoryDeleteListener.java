/*
 * Handles the choice from the history long-press dialog: item 0 removes the entry at the pressed
 * position, item 1 clears the whole list.
 */
package com.se7.android.ui.fragment;

import android.content.DialogInterface;

final class HistoryDeleteListener implements DialogInterface.OnClickListener {
  final PlayHistoryFragment owner;
  final int position;

  HistoryDeleteListener(PlayHistoryFragment playHistoryFragment, int position) {
    owner = playHistoryFragment;
    this.position = position;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Both branches change the list in place, then hand it back to the adapter and redraw.
    if (which == 0) {
      owner.histories.remove(position);
      owner.adapter.setHistories(owner.histories);
      owner.adapter.notifyDataSetChanged();
    } else if (which == 1) {
      owner.histories.clear();
      owner.adapter.setHistories(owner.histories);
      owner.adapter.notifyDataSetChanged();

    }
  }
}
