/*
 * Uses the same row logic as the sort-number episode list, but it inflates episode_list_item2 and
 * shows the episode title, preceded by one space. markPlayed runs on the episode before the
 * background and text color are fetched from the base adapter.
 */
package com.se7.android.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.se7.android.R;
import com.se7.android.common.ViewHolder;
import com.se7.android.data.domain.Episode;

/**
 * 显示标题的剧集列表适配器
 * 
 */
public final class EpisodeTitleAdapter extends BaseEpisodeAdapter {

	/**
	 * The selected sort and uuid are passed on unchanged to the base adapter.
	 */
	public EpisodeTitleAdapter(Context context, int selectedSort,
			String selectedUuid) {
		super(context, selectedSort, selectedUuid);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.episode_list_item2, null);
		}
		// The title view reuses the episode_item_sort id, so episode_list_item2 must define a
		// TextView with that id.
		TextView episodeTitle = (TextView) ViewHolder.findCachedView(convertView,
				R.id.episode_item_sort);
		Episode episode = getEpisode(position);
		// 标记已经被播放过的剧集
		markPlayed(episode);
		episodeTitle.setText(" " + episode.getTitle());
		episodeTitle.setBackgroundDrawable(getBackground(episode));
		episodeTitle.setTextColor(getTextColor(episode));
		return convertView;
	}
}
