/*
 * Shows the watch list, one row per WatchResourceInfo with cover, name, progress, score and update
 * time, and opens the detail screen for a tapped row. getView stores the row's group key as a tag
 * under main_watch_list_layout. onItemClick reads it back and passes it to openDetailActivity, so
 * the context must be a MainActivity. setWatchResources only swaps the list reference, so the list
 * redraws only once notifyDataSetChanged is called.
 */
package com.se7.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.se7.android.R;
import com.se7.android.common.ImageLoadCallBack;
import com.se7.android.common.ViewHolder;
import com.se7.android.data.domain.WatchResourceInfo;
import com.se7.android.ui.activity.MainActivity;
import com.se7.android.util.AppHelper;
import com.se7.android.util.QSBitmapUtils;

import java.util.ArrayList;
import java.util.List;

public final class WatchResourceAdapter extends BaseAdapter implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private Context context;
	private LayoutInflater inflater;
	private QSBitmapUtils imageLoader;
	private ImageLoadCallBack helper;
	private List<WatchResourceInfo> watchResources = new ArrayList<WatchResourceInfo>();

	public WatchResourceAdapter(Context context) {
		this.context = context;
		// Each adapter instance creates its own image loader, with icon_loading as both the
		// loading image and the failure image.
		imageLoader = new QSBitmapUtils(this.context);
		helper = new ImageLoadCallBack();
		imageLoader.configDefaultLoadFailedImage(R.drawable.icon_loading);
		imageLoader.configDefaultLoadingImage(R.drawable.icon_loading);
		imageLoader.configThreadPoolSize(3);
		inflater = LayoutInflater.from(this.context);
	}

	private WatchResourceInfo getInfo(int position) {
		return watchResources.get(position);
	}

	public void setWatchResources(List<WatchResourceInfo> infos) {
		watchResources = infos;
	}

	@Override
	public int getCount() {
		return watchResources.size();
	}

	@Override
	public Object getItem(int position) {
		return getInfo(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.watchlist_item, null);
		}

		ImageView coverView = (ImageView) ViewHolder.findCachedView(convertView,
				R.id.cover_view);
		TextView nameView = (TextView) ViewHolder.findCachedView(convertView,
				R.id.name_view);
		TextView seen_count_view = (TextView) ViewHolder.findCachedView(convertView,
				R.id.seen_count_view);
		TextView score_view = (TextView) ViewHolder.findCachedView(convertView,
				R.id.score_view);
		TextView addtime_view = (TextView) ViewHolder.findCachedView(convertView,
				R.id.addtime_view);
		WatchResourceInfo info = getInfo(position);
		convertView.setTag(R.id.main_watch_list_layout, info.getGroupKey());
		nameView.setText(info.getName());
		// Films show their resource type, blank when it is empty. Other items show progress, so
		// lastPlay 5 gives 看到 5, and 0 or below gives 开始观看.
		if (info.isFilmCategory()) {
			seen_count_view
					.setText(AppHelper.isEmpty(info.getResourceType()) ? "" : info.getResourceType());
		} else {
			seen_count_view.setText(info.getLastPlay() > 0 ? "看到 "+info.getLastPlay() : "开始观看");
		}
		// Both branches set the drawables so that a recycled row cannot keep the new icon from an
		// earlier item; a getRead of 0 shows icon_new to the right of the name.
		if(info.getRead() == 0){
			nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_new, 0);
		}else{
			nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		}

		score_view.setText(info.isFilmCategory() ? info.getScoreValue() : info.getStatus2());
		// Visibility is set in both branches for the same reason; an update time of 0 or less
		// hides the view.
		if (info.getUpdate_at() > 0) {
			addtime_view.setVisibility(View.VISIBLE);
			addtime_view.setText(AppHelper.getUpdateTime(info.getUpdate_at()));
		} else {
			addtime_view.setVisibility(View.GONE);
		}
		imageLoader.display(coverView,info.getImageHDSmall());
		return convertView;
	}

	/**
	 * This override only forwards to the base class.
	 */
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String groupKey = (String) view.getTag(R.id.main_watch_list_layout);
		if (groupKey != null) {
			((MainActivity) context).openDetailActivity(groupKey);
		}
	}

}
