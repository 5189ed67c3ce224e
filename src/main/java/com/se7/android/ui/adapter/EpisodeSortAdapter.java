/*
 * Draws each episode of the base episode adapter as one cell showing its sort number, inflating
 * episode_list_item only when no recycled view is given. For each row it calls markPlayed before
 * it sets the text, background and text color from the base adapter's helpers.
 */
package com.se7.android.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.se7.android.R;
import com.se7.android.common.ViewHolder;
import com.se7.android.data.domain.Episode;

public final class EpisodeSortAdapter extends BaseEpisodeAdapter {

	public EpisodeSortAdapter(Context context, int selectedSort,
			String selectedUuid) {
		super(context, selectedSort, selectedUuid);
	}

	/**
	 * 根据index获取每一个剧集的详情
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.episode_list_item, null);
		}
		TextView episodeSort = (TextView) ViewHolder.findCachedView(convertView,
				R.id.episode_item_sort);
		// 获取剧集详情
		Episode episode = getEpisode(position);
		// 标记已经被播放过的剧集
		markPlayed(episode);
		// Concatenating an empty string turns the sort value into text for setText, whatever type
		// getSort returns.
		episodeSort.setText(episode.getSort() + "");
		episodeSort.setBackgroundDrawable(getBackground(episode));
		episodeSort.setTextColor(getTextColor(episode));
		return convertView;
	}
}
