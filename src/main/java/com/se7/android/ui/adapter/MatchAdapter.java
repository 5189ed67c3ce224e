/*
 * Shows live matches grouped by date, with a header row before each new date. groupByDate rebuilds
 * the list: it marks each real match with tag false and inserts a synthetic Match with tag true
 * that carries the date and week. getView chooses the group layout or the match layout from that
 * flag. Tapping a match row builds a PlayDTO from the match's first URL entry and opens
 * PlayActivity with type live, showing a toast if any step throws.
 */
package com.se7.android.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.se7.android.MyApplication;
import com.se7.android.R;
import com.se7.android.common.ViewHolder;
import com.se7.android.data.domain.Match;
import com.se7.android.data.dto.PlayDTO;
import com.se7.android.ui.activity.PlayActivity;
import com.se7.android.util.AppHelper;
import com.se7.android.widget.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public final class MatchAdapter extends BaseAdapter implements View.OnClickListener {
	private Context context;
	private String lastDate = "";
	private LayoutInflater inflater;
	private List<Match> matches;

	public MatchAdapter(Context context) {
		this(context, new ArrayList<Match>());
	}

	private MatchAdapter(Context context, List<Match> data) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		matches = groupByDate(data);
	}

	private Match getMatch(int position) {
		return matches.get(position);
	}

	/**
	 * 在每个新日期的比赛前插入一个日期分组行
	 */
	private static List<Match> groupByDate(List<Match> data) {
		// A header is added only when the date differs from the previous match, so only adjacent
		// matches share one header. Dates A, A, B, A give header A, A, A, header B, B, header A,
		// A.
		String lastDate = "";
		List<Match> newData = new ArrayList<Match>();
		for (Match match : data) {
			// The caller's Match objects are changed in place to mark them as real matches.
			match.setTag(false);
			if (!lastDate.equals(match.getDate())) {
				Match cell = new Match();
				cell.setTag(true);
				cell.setDate(match.getDate());
				cell.setWeek(match.getWeek());
				lastDate = match.getDate();
				newData.add(cell);
			}
			newData.add(match);
		}
		return newData;
	}

	public void setMatches(List<Match> matches) {
		this.matches.clear();
		// A null argument becomes an empty list, so the adapter shows no rows.
		matches = (matches == null ? new ArrayList<Match>() : matches);
		this.matches = groupByDate(matches);
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return matches.size();
	}

	@Override
	public Object getItem(int position) {
		return getMatch(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Match cell = getMatch(position);
		// A new view is inflated on every call and convertView is never reused, so a recycled
		// header view never ends up showing a match.
		View v = inflater.inflate(
				cell.isTag() ? R.layout.livecast_list_group_row
						: R.layout.livecast_list_row, null);
		if (cell.isTag()) {
			TextView weekView = (TextView) ViewHolder.findCachedView(v,
					R.id.livecast_match_week);
			TextView dateView = (TextView) ViewHolder.findCachedView(v,
					R.id.livecast_match_date);
			weekView.setText(cell.getWeek());
			dateView.setText(cell.getDate());
		} else {
			RelativeLayout node = (RelativeLayout) ViewHolder.findCachedView(v, R.id.item_node);
			TextView timeView = (TextView) ViewHolder.findCachedView(v,
					R.id.livecast_match_time);
			TextView nameView = (TextView) ViewHolder.findCachedView(v,
					R.id.livecast_match_name);
			TextView matchView = (TextView) ViewHolder.findCachedView(v,
					R.id.livecast_match_match);
			ImageButton playBtn = (ImageButton) ViewHolder.findCachedView(v,
					R.id.play_button);
			node.setOnClickListener(this);
			node.setTag(R.id.main_search_list, cell);
			timeView.setText(cell.getTime());
			nameView.setText(cell.getName());
			if (!AppHelper.isEmpty(cell.getHome())
					&& !AppHelper.isEmpty(cell.getGuest())) {
				matchView.setText(cell.getHome() + " - " + cell.getGuest());
				matchView.setVisibility(View.VISIBLE);
			} else {
				matchView.setText("");
				matchView.setVisibility(View.GONE);
			}
			// getStartTime is scaled by 1000L to compare with the millisecond clock. The play icon
			// shows once the current time plus getPlayTime passes the start; otherwise the
			// forbidden icon shows.
			if (System.currentTimeMillis()
					+ MyApplication.getInstance().getPlayTime() > cell
						.getStartTime() * 1000L) {
				playBtn.setImageResource(R.drawable.icon_play);
			} else {
				playBtn.setImageResource(R.drawable.icon_play_forbidden);
			}
		}
		return v;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.item_node:
			Match cell = ((v.getTag(R.id.main_search_list) == null) ? null
					: (Match) v.getTag(R.id.main_search_list));
			if (cell != null) {
				PlayDTO dto = new PlayDTO();
				// Home and guest are joined with VS and no spaces.
				dto.setTitle(cell.getHome() + "VS" + cell.getGuest());
				List<Match.Url> urls = cell.getUrlMap();
				// A null or empty URL list throws on get(0) and is caught, so the user sees the
				// toast instead of a crash.
				try {
					dto.setUrl(urls.get(0).getUrl());
					dto.setSite(urls.get(0).getName());
					Bundle data = new Bundle();
					data.putSerializable("PlayDTO", dto);
					// The whole URL list goes in as the single element of the urls list.
					ArrayList urlList = new ArrayList();
					urlList.add(urls);
					data.putParcelableArrayList("urls", urlList);
					data.putString("type", "live");
					AppHelper.gotoActivity(context, PlayActivity.class, data);
				} catch (Exception e) {
					ToastHelper.showToast("暂时无法播放", Toast.LENGTH_LONG);
				}
			}
			break;
		default:
			break;
		}
	}
}
