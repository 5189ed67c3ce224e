/*
 * On a long press of a history row, shows an action dialog listing the adapter's menu items and
 * hands the choice, with the row's key and position, to a DeleteOptionListener.
 */
package com.se7.android.ui.adapter;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.se7.android.R;
import com.se7.android.ui.widget.ActionDialog;

import java.util.Arrays;

final class HistoryLongClickListener implements View.OnLongClickListener {
	final PlayHistoryAdapter adapter;

	HistoryLongClickListener(PlayHistoryAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final boolean onLongClick(View v) {
		// Both tags are set by the adapter in getView, and a missing position tag would throw on
		// unboxing.
		int position = (Integer) v.getTag(R.id.tag_second);
		String groupKey = (String) v.getTag(R.id.tag_first);
		ActionDialog dialog = new ActionDialog(adapter.context);
		dialog.show();

		TextView title = (TextView) dialog.findViewById(R.id.action_title);
		title.setText("选择要执行的操作");
		ListView actionsListView = (ListView) dialog.findViewById(R.id.as_list);
		actionsListView.setAdapter(new StringListAdapter(adapter.context, Arrays.asList(adapter.menuItems)));
		actionsListView.setOnItemClickListener(new DeleteOptionListener(this, groupKey, position, dialog));

		// The long press is consumed, so no normal click fires on release.
		return true;
	}
}
