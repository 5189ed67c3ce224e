/*
 * Shows the play history as a list with date headers, per-record progress text and a button that
 * starts playback. Records live in a static list shared by every instance and by the listeners in
 * this package. setHistories fills it, and computeDateGroups marks where the today, yesterday and
 * earlier headers go, which getView then reads. Each row's content view is tagged with its group
 * key and position so the click and long-click listeners can open details or offer deletion.
 */
package com.se7.android.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.se7.android.R;
import com.se7.android.apiconnetor.NewApiConnClient;
import com.se7.android.common.ViewHolder;
import com.se7.android.data.domain.PlayHistory;
import com.se7.android.data.domain.PlayProgress;
import com.se7.android.data.dto.PlayDTO;
import com.se7.android.ui.activity.PlayActivity;
import com.se7.android.util.AppHelper;

import java.util.ArrayList;
import java.util.List;

public final class PlayHistoryAdapter extends BaseAdapter implements View.OnClickListener {
	private LayoutInflater inflater;
	Context context;
	ListView listView;
	View emptyView;
	/**
	 * Static, so every adapter instance and DeleteOptionListener read and change the same list.
	 */
	static List<PlayHistory> histories = new ArrayList<PlayHistory>();
	private PlayProgress playProgress;
	/**
	 * The order matters: DeleteOptionListener treats index 0 as delete one and index 1 as clear
	 * all.
	 */
	String[] menuItems = new String[] { "删除该条记录", "清空所有记录" };
	/**
	 * First position of each date group, or -1 when that group has no records.
	 */
	private int todayIndex = -1, yesterdayIndex = -1, earlierIndex = -1;

	public PlayHistoryAdapter(Context context, ListView lv, View emptyView) {
		this.context = context;
		this.listView = lv;
		this.emptyView = emptyView;
		playProgress = new PlayProgress(context);
		this.inflater = LayoutInflater.from(this.context);
	}

	private static PlayHistory getHistory(int position) {
		return histories.get(position);
	}

	@Override
	public int getCount() {
		return histories.size();
	}

	@Override
	public Object getItem(int position) {
		return getHistory(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 判断历史记录位于哪个分组
	 */
	public void computeDateGroups() {
		todayIndex = -1;
		yesterdayIndex = -1;
		earlierIndex = -1;
		// Walking backwards leaves each index at the lowest position in its group, e.g. dates
		// today, today, yesterday, earlier give todayIndex 0, yesterdayIndex 2, earlierIndex 3.
		for (int i = histories.size() - 1; i >= 0; i--) {
			// update_at is scaled by 1000 as a long before the comparison; a time exactly at
			// today's zero hour lands in yesterday because the today test is strict.
			if (histories.get(i).getUpdate_at() * 1000L < AppHelper.getYesterdayZeroHourOfDay()) {
				earlierIndex = i;
			} else if (histories.get(i).getUpdate_at() * 1000L > AppHelper.getTodayZeroHourOfDay()) {
				todayIndex = i;
			} else {
				yesterdayIndex = i;
			}
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.history_item, null);
		}

		View dateLayout = ViewHolder.findCachedView(convertView, R.id.history_date_container);
		TextView dateView = (TextView) ViewHolder.findCachedView(convertView, R.id.txt_date);
		TextView nameView = (TextView) ViewHolder.findCachedView(convertView, R.id.txt_name);
		TextView titleView = (TextView) ViewHolder.findCachedView(convertView, R.id.txt_title);
		TextView progressTv = (TextView) ViewHolder.findCachedView(convertView, R.id.txt_progress);
		ImageButton deleteBtn = (ImageButton) ViewHolder.findCachedView(convertView, R.id.ibtn_delete);

		PlayHistory history = getHistory(position);

		// Every branch sets the header state, so a recycled row never keeps a header from its
		// previous position.
		if (position == todayIndex) {
			dateLayout.setVisibility(View.VISIBLE);
			dateView.setText("今天");
		} else if (position == yesterdayIndex) {
			dateLayout.setVisibility(View.VISIBLE);
			dateView.setText("昨天");
		} else if (position == earlierIndex) {
			dateLayout.setVisibility(View.VISIBLE);
			dateView.setText("更早");
		} else {
			dateLayout.setVisibility(View.GONE);
			dateView.setText("");
		}

		View container = ViewHolder.findCachedView(convertView, R.id.history_content_container);
		container.setTag(R.id.tag_first, history.getGroupKey());
		container.setTag(R.id.tag_second, position);
		// New listeners are created on each bind and reach this adapter through their field.
		container.setOnClickListener(new HistoryClickListener(this));
		container.setOnLongClickListener(new HistoryLongClickListener(this));

		convertView.setTag(R.id.tag_first, history.getGroupKey());
		nameView.setText(history.getName());

		// The title line is hidden when it is empty or identical to the name, so the same text
		// never shows twice.
		if (AppHelper.isEmpty(history.getTitle())) {
			titleView.setVisibility(View.GONE);
		} else {
			if (history.getTitle().equals(history.getName())) {
				titleView.setVisibility(View.GONE);
			} else {
				titleView.setVisibility(View.VISIBLE);
				titleView.setText(history.getTitle());
			}
		}

		playProgress.setPlayUUID(history.getPlayUUID());
		// A value of 0 or less shows the under-a-minute text; otherwise it is multiplied by 1000
		// and formatted.
		int lastPosition = playProgress.findLastPosByUUID();

		if (lastPosition > 0)
			progressTv.setText("观看至" + AppHelper.generateTime(lastPosition * 1000));
		else
			progressTv.setText("观看少于1分钟");

		// The record travels with the button so onClick can build a PlayDTO from it and start
		// PlayActivity.
		deleteBtn.setTag(R.id.tag_third, history);
		deleteBtn.setOnClickListener(this);

		return convertView;
	}

	public void deleteRecords(ArrayList<String> keys) {
		NewApiConnClient.deletePlayHistory(context, keys.toArray(new String[keys.size()]), new DeleteCallback(this));

	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	public void setHistories(List<PlayHistory> histories) {
		// Replaces the shared list for all instances and recomputes the headers; the list view is
		// not refreshed here.
		PlayHistoryAdapter.histories = histories;
		computeDateGroups();
	}

	@Override
	public void onClick(View v) {
		PlayHistory history = (PlayHistory) v.getTag(R.id.tag_third);
		if (null != history) {
			PlayDTO dto = new PlayDTO();
			dto.setTitle(history.getTitle());
			dto.setGroupKey(history.getGroupKey());
			dto.setPlayUUID(history.getPlayUUID());
			dto.setSite(history.getSite());
			dto.setSort(history.getSort());
			dto.setUrl(history.getUrl());
			Bundle bundle = new Bundle();
			bundle.putSerializable("PlayDTO", dto);
			AppHelper.gotoActivity(context, PlayActivity.class, bundle);
		}
	}

}
