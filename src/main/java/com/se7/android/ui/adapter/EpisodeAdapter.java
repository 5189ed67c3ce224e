/*
 * Shows each episode as a single text row whose background and text color come from the base
 * class's selected, played or plain styles.
 */
package com.se7.android.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.se7.android.R;
import com.se7.android.common.ViewHolder;
import com.se7.android.data.domain.Episode;

public final class EpisodeAdapter extends BaseEpisodeAdapter {

  public EpisodeAdapter(Context context, int selectedSort, String selectedUUID) {
    super(context, selectedSort, selectedUUID);
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.item_episode, null);
    }
    TextView episodeTitleView = (TextView) ViewHolder.findCachedView(convertView, R.id.episode_title_view);
    final Episode episode = getEpisode(position);
    // Runs before the style calls so that a matching play progress already marks the row as
    // played. For sort 3 titled "Pilot", the text reads " 3   Pilot".
    markPlayed(episode);
    episodeTitleView.setText(" " + episode.getSort() + "   " + episode.getTitle());
    episodeTitleView.setBackgroundDrawable(getBackground(episode));
    episodeTitleView.setTextColor(getTextColor(episode));
    return convertView;
  }
}
