/*
 * Shows resources three to a row. Each row view holds three cells, and getGroup from the base
 * class supplies the resources for the given row position. A cell shows the poster, name, score
 * and a followed marker. Clicking a cell calls this adapter as its click listener, with the
 * resource's group key tagged on the cell under tag_first.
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

public final class ResourceGridAdapter extends BaseResourceAdapter
        implements View.OnClickListener {

	public ResourceGridAdapter(Context context) {
	    super(context);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_resource_row, null);
            // Cell views are looked up only when the row is inflated and kept as an array in the
            // row's tag. The layout's first three children must be RelativeLayout cells.
            GridItemHolder[] holders = new GridItemHolder[3];
            for (int j = 0; j < 3; j++) {
                holders[j] = new GridItemHolder();
                holders[j].layout = (RelativeLayout) ((LinearLayout) convertView).getChildAt(j);
                holders[j].poster = (ImageView)
                        holders[j].layout.findViewById(R.id.poster_view);
                holders[j].followIcon = (ImageView)
                        holders[j].layout.findViewById(R.id.follow_icon);
                holders[j].titleView = (TextView)
                        holders[j].layout.findViewById(R.id.title_view);
                holders[j].scoreView = (TextView)
                        holders[j].layout.findViewById(R.id.episode_title_view);
            }
            convertView.setTag(holders);
        }

        final GridItemHolder[] holder = (GridItemHolder[]) convertView.getTag();
        final ResourceInfo[] infoArray = getGroup(position);
        int len = infoArray.length;
        for (int i = 0; i < 3; i++) {
            // Cells without a resource become INVISIBLE rather than GONE, so they still take their
            // space. A last row with two resources shows cells 0 and 1 and hides cell 2.
            if (i >= len) {
                holder[i].layout.setVisibility(View.INVISIBLE);
                continue;
            }

            holder[i].layout.setVisibility(View.VISIBLE);
            holder[i].titleView.setText(infoArray[i].getName());
            String score = AppHelper.isEmpty(infoArray[i].getScore()) ? "" : infoArray[i].getScore() + " 分";
            holder[i].scoreView.setText(score);

            WatchResourceInfo follow = new WatchResourceInfo(context);
            boolean ifFollow = follow.isFollow(infoArray[i].getGroupKey());
            // The followed marker is visible only for resources that WatchResourceInfo reports as
            // followed.
            holder[i].followIcon.setVisibility(ifFollow ? View.VISIBLE : View.GONE);
            imageLoader.display(holder[i].poster, infoArray[i].getImageHDSmall());
			holder[i].layout.setTag(R.id.tag_first, infoArray[i].getGroupKey());
            holder[i].layout.setOnClickListener(this);
        }
        return convertView;
    }
}
