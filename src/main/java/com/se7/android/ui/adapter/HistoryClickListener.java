/*
 * Opens the detail screen for a history row using the group key stored under tag_first; rows
 * without a key are ignored, and context must be a MainActivity.
 */
package com.se7.android.ui.adapter;

import android.view.View;

import com.se7.android.R;
import com.se7.android.ui.activity.MainActivity;

import java.io.Serializable;

final class HistoryClickListener implements View.OnClickListener {
	final PlayHistoryAdapter adapter;

	HistoryClickListener(PlayHistoryAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		Object groupKey = v.getTag(R.id.tag_first);
		if (null != groupKey)
			((MainActivity) adapter.context).openDetailActivity((Serializable) groupKey);
	}
}
