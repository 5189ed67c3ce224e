/*
 * Handles a choice in a history row's long-press dialog: option 0 deletes that row's record, and
 * option 1 deletes every record. Each path sends the keys to the server through the adapter,
 * updates the shared static history list, refreshes the list and closes the dialog.
 */
package com.se7.android.ui.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.se7.android.MyApplication;
import com.se7.android.R;
import com.se7.android.data.domain.PlayHistory;
import com.se7.android.ui.widget.ActionDialog;

import java.util.ArrayList;

final class DeleteOptionListener implements AdapterView.OnItemClickListener {
	final HistoryLongClickListener parentListener;
	final String groupKey;
	final int position;
	final ActionDialog dialog;

	DeleteOptionListener(HistoryLongClickListener parentListener, String groupKey, int position, ActionDialog dialog) {
		this.parentListener = parentListener;
		this.groupKey = groupKey;
		this.position = position;
		this.dialog = dialog;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int itemPos, long itemId) {
		ArrayList<String> dlist = new ArrayList<String>();
		if (itemPos == 0) {
			dlist.add(groupKey);
			parentListener.adapter.deleteRecords(dlist);
			// Removes by the position captured at bind time, then recomputes the group headers
			// because every later index shifts down by one.
			PlayHistoryAdapter.histories.remove(position);
			parentListener.adapter.computeDateGroups();
			parentListener.adapter.notifyDataSetChanged();
			// When the last row goes, the empty view is shown and its retry button gets no
			// handler.
			if (PlayHistoryAdapter.histories.size() == 0) {
				parentListener.adapter.listView.setEmptyView(MyApplication.getInstance().showEmptyWithIcon(parentListener.adapter.emptyView,
						R.drawable.icon_empty_history, R.string.nothing));
				View retryButton = parentListener.adapter.emptyView.findViewById(R.id.emptyRetry);
				retryButton.setOnClickListener(null);
			}
			dialog.cancel();
		} else if (itemPos == 1) {
			for (PlayHistory history : PlayHistoryAdapter.histories) {
				dlist.add(history.getGroupKey());
			}
			parentListener.adapter.deleteRecords(dlist);
			// Group indices are not recomputed here because no rows remain to use them.
			PlayHistoryAdapter.histories.clear();
			parentListener.adapter.notifyDataSetChanged();
			parentListener.adapter.listView.setEmptyView(MyApplication.getInstance().showEmptyWithIcon(parentListener.adapter.emptyView,
					R.drawable.icon_empty_history, R.string.nothing));
			View retryButton = parentListener.adapter.emptyView.findViewById(R.id.emptyRetry);
			retryButton.setOnClickListener(null);
			dialog.cancel();
		}
	}
}
