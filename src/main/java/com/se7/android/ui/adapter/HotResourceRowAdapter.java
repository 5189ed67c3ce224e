/*
 * Shows hot resources two per list row: each list item is an array of HotResourceInfo, and each
 * row view has two cells. On first inflation getView builds a holder for each of the first two
 * children of the row's LinearLayout and keeps the pair as the view's tag. Binding then fills one
 * cell per array element. A tapped cell passes its stored group key to openDetailActivity, so the
 * context must be a MainSettingsActivity. setRows swaps the list and redraws.
 */
package com.se7.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.se7.android.MyApplication;
import com.se7.android.R;
import com.se7.android.data.domain.HotResourceInfo;
import com.se7.android.data.domain.WatchResourceInfo;
import com.se7.android.ui.activity.MainSettingsActivity;
import com.se7.android.util.AppHelper;
import com.se7.android.util.QSBitmapUtils;

import java.util.ArrayList;
import java.util.List;

public final class HotResourceRowAdapter extends BaseAdapter implements
		View.OnClickListener {

	protected Context context;
	protected LayoutInflater inflater;
	protected QSBitmapUtils imageLoader;
	protected List<HotResourceInfo[]> rows = new ArrayList<HotResourceInfo[]>();

	public HotResourceRowAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		imageLoader = MyApplication.getInstance().getBitmapUtils();
		imageLoader.configDefaultLoadFailedImage(R.drawable.icon_loading);
		imageLoader.configDefaultLoadingImage(R.drawable.icon_loading);
		imageLoader.configThreadPoolSize(3);
	}

	private HotResourceInfo[] getRow(int position) {
		return rows.get(position);
	}

	public void setRows(List<HotResourceInfo[]> infos) {
		rows = infos;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return rows.size();
	}

	@Override
	public Object getItem(int position) {
		return getRow(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.hot_resource_list_row,
					null);
			HotResourceHolder[] holders = new HotResourceHolder[2];
			for (int i = 0; i < 2; i++) {
				holders[i] = new HotResourceHolder();
				// The row layout's first two children must be RelativeLayouts, or these casts
				// throw ClassCastException.
				holders[i].root = (RelativeLayout) ((LinearLayout) convertView)
						.getChildAt(i);
				holders[i].cover = (ImageView) holders[i].root
						.findViewById(R.id.cover_view);
				holders[i].followFlag = (ImageView) holders[i].root
						.findViewById(R.id.hot_follow_flag_view);
				holders[i].title = (TextView) holders[i].root
						.findViewById(R.id.name_view);
				holders[i].followCount = (TextView) holders[i].root
						.findViewById(R.id.hot_follow_count_view);
				holders[i].increaseCount = (TextView) holders[i].root
						.findViewById(R.id.hot_increase_view);
				holders[i].category = (TextView) holders[i].root
						.findViewById(R.id.category_view);
			}
			convertView.setTag(holders);
		}

		HotResourceHolder[] holders = (HotResourceHolder[]) convertView
				.getTag();
		HotResourceInfo[] infos = getRow(position);
		int infosCount = infos.length;
		// This is fixed at two to match the holders, so array elements past the second are not
		// shown. For a one-element array, cell 0 is filled and cell 1 is set INVISIBLE, which
		// still keeps its space in the row.
		int holdersCount = 2;
		for (int i = 0; i < holdersCount; i++) {

			if (i >= infosCount) {
				holders[i].root.setVisibility(View.INVISIBLE);
				continue;
			} else
				holders[i].root.setVisibility(View.VISIBLE);

			holders[i].title.setText(infos[i].getName());
			// A follow number that AppHelper.isEmpty reports as empty is shown as "0".
			holders[i]
					.followCount
					.setText(AppHelper.isEmpty(infos[i].getFollowNumber()) ? "0"
							: infos[i].getFollowNumber() + "");
			// The increase count always carries a plus sign, giving +0 when the number is empty.
			holders[i]
					.increaseCount
					.setText("+"
							+ (AppHelper.isEmpty(infos[i]
									.getIncreaseNumber()) ? "0" : infos[i]
									.getIncreaseNumber()));
			// Follow state is checked for each cell through a new WatchResourceInfo built from the
			// context.
			boolean follow = new WatchResourceInfo(context).isFollow(infos[i].getGroupKey());
			holders[i].followFlag
					.setVisibility(follow ? View.VISIBLE
							: View.GONE);
			imageLoader.display(holders[i].cover,infos[i].getImageHDBig());
			// The group key is stored under the main_watch_list_layout tag key, where onClick
			// reads it back.
			holders[i].root.setTag(R.id.main_watch_list_layout,
					infos[i].getGroupKey());
			holders[i].root.setOnClickListener(this);
			holders[i].category.setText(MyApplication.getInstance().getShowByCategory(infos[i].getCategory()));
		}
		return convertView;
	}

	@Override
	public void onClick(View v) {
		String groupKey = (String) v.getTag(R.id.main_watch_list_layout);
		((MainSettingsActivity) context).openDetailActivity(groupKey);
	}

}
