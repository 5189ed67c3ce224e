/*
 * Lists hot search terms by rank and implements the item click listener that puts a tapped term
 * into the SearchActivity search box. getView numbers each row from 1 and colors ranks 1 to 3 red,
 * orange and blue, with the rest gray. It also stores the term's name as the row's tag under
 * main_search_list. onItemClick reads that tag back and calls fillSearchBox only when the tag is
 * present.
 */
package com.se7.android.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.se7.android.R;
import com.se7.android.common.ViewHolder;
import com.se7.android.data.domain.HotSearchResource;
import com.se7.android.ui.activity.SearchActivity;

import java.util.List;

public final class HotSearchAdapter extends BaseAdapter implements
		AdapterView.OnItemClickListener {

	private LayoutInflater inflater;
	private SearchActivity activity;
	private List<HotSearchResource> resources;

	public HotSearchAdapter(SearchActivity activity,
			List<HotSearchResource> resources) {
		this.resources = resources;
		this.activity = activity;
		inflater = LayoutInflater.from(this.activity);
	}

	private HotSearchResource getResource(int position) {
		return resources.get(position);
	}

	@Override
	public int getCount() {
		return resources.size();
	}

	@Override
	public Object getItem(int position) {
		return getResource(position);
	}

	@Override
	public long getItemId(int position) {
		// Every item id is 0; clicks are resolved through the row tag, not the id.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.hot_search_list_item, null);
		}
		TextView rankTxt = (TextView) ViewHolder.findCachedView(convertView,
				R.id.main_hot_top_item);
		TextView resourceTxt = (TextView) ViewHolder.findCachedView(convertView,
				R.id.name_view);
		// The sum is taken before the string join, so position 0 shows 1, not 01.
		rankTxt.setText(position + 1 + "");
		switch (position) {
		case 0:
			rankTxt.setTextColor(this.activity.getResources().getColor(
					R.color.search_item_red_color));
			break;
		case 1:
			rankTxt.setTextColor(this.activity.getResources().getColor(
					R.color.search_item_orange_color));
			break;
		case 2:
			rankTxt.setTextColor(this.activity.getResources().getColor(
					R.color.search_item_blue_color));
			break;
		default:
			rankTxt.setTextColor(this.activity.getResources().getColor(
					R.color.search_item_gray_color));
		}
		HotSearchResource resource = getResource(position);
		resourceTxt.setText(resource.getName());
		// Reused rows get this tag overwritten with the new name, so a click always gives the name
		// now shown.
		convertView.setTag(R.id.main_search_list, resource.getName());
		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String resource = (String) view.getTag(R.id.main_search_list);
		if (resource != null) {
			this.activity.fillSearchBox(resource);
		}
	}

}
