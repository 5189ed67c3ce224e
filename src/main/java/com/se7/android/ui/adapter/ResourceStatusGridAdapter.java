/*
 * Grid adapter whose every list row shows up to three resources side by side: getGroup supplies
 * the resources for a row, each cell shows name, status, poster and a followed marker, and cell
 * clicks come back to this adapter as the listener.
 */
package com.se7.android.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.se7.android.R;
import com.se7.android.data.domain.ResourceInfo;
import com.se7.android.data.domain.WatchResourceInfo;
import com.se7.android.util.AppHelper;

public final class ResourceStatusGridAdapter extends BaseResourceAdapter implements View.OnClickListener {

	public ResourceStatusGridAdapter(Context context) {
		super(context);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			// The row layout must have at least three RelativeLayout children. Their holders are
			// stored as the row's tag so recycled rows skip the lookups.
			LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.grid_item_container_2, null);
			ResourceItemHolder[] holder = new ResourceItemHolder[3];
			for (int i = 0; i < 3; i++) {
				holder[i] = new ResourceItemHolder();
				holder[i].layout = (RelativeLayout) layout.getChildAt(i);
				holder[i].poster = (ImageView) holder[i].layout.findViewById(R.id.img_poster);
				holder[i].followIcon = (ImageView) holder[i].layout.findViewById(R.id.item_focus);
				holder[i].titleView = (TextView) holder[i].layout.findViewById(R.id.txt_name);
				holder[i].scoreView = (TextView) holder[i].layout.findViewById(R.id.txt_score);
			}
			layout.setTag(holder);
			convertView = layout;
		}

		// Recycled rows always carry the three-holder array set above, since every row this
		// adapter returns is built there.
		ResourceItemHolder[] holder = (ResourceItemHolder[]) convertView.getTag();
		ResourceInfo[] array = getGroup(position);

		// Example: a row whose group has 2 entries shows cells 0 and 1 and hides cell 2; an empty
		// group hides all three.
		int count = array.length;
		// Three cells are always drawn. Entries past the third are ignored. Missing cells are set
		// INVISIBLE rather than GONE, so the remaining cells keep their positions.
		for (int i = 0; i < 3; i++) {

			if (i >= count) {
				// A hidden cell keeps its old tag and listener, but an INVISIBLE view receives no
				// touches.
				holder[i].layout.setVisibility(View.INVISIBLE);
			} else {
				holder[i].layout.setVisibility(View.VISIBLE);
				holder[i].titleView.setText(array[i].getName());
				holder[i].scoreView.setText(AppHelper.getString(array[i].getStatus2()));

				// Follow state is looked up for each cell on every bind, with a new
				// WatchResourceInfo each time.
				WatchResourceInfo bll = new WatchResourceInfo(context);
				boolean isFollowed = bll.isFollow(array[i].getGroupKey());
				if (isFollowed) {
					holder[i].followIcon.setVisibility(View.VISIBLE);
				} else {
					holder[i].followIcon.setVisibility(View.GONE);
				}

				// Rebinding on every call replaces any poster left from the row's previous use.
				imageLoader.display(holder[i].poster, array[i].getImageHDSmall());
				// BaseResourceAdapter.onClick reads this group key to open the detail screen.
				holder[i].layout.setTag(R.id.tag_first, array[i].getGroupKey());
				// The same adapter instance serves as listener for every cell; the tag set above
				// tells the cells apart.
				holder[i].layout.setOnClickListener(this);
			}

		}
		return convertView;
	}

}
