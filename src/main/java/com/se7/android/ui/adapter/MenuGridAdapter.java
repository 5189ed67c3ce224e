/*
 * Shows one titled filter grid per UIDataMenu, each backed by a FilterMenuAdapter that shares this
 * adapter's Handler and conditions map. getView builds a holder only on first inflation. On every
 * call it sets a new FilterMenuAdapter for the position, so redrawing a row starts that grid's
 * selection again from the value in conditions.
 */
package com.se7.android.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.se7.android.R;
import com.se7.android.domain.UIDataMenu;
import com.se7.android.widget.GrapeGridview;

import java.util.List;
import java.util.Map;

public final class MenuGridAdapter extends BaseAdapter {

	private List<UIDataMenu> menus;
	private Map<String, Object> filters;
	private Context context;
	private Handler handler;

	public MenuGridAdapter(List<UIDataMenu> data, Context context,
			Handler handler, Map<String, Object> conditions) {
		this.menus = data;
		this.filters = conditions;
		this.context = context;
		this.handler = handler;
	}

	@Override
	public int getCount() {
		return menus.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem returns null and ids are 0; rows are found by position only.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// This empty holder is filled only when inflating; for a recycled view it is replaced by
		// the one in the tag.
		MenuGridHolder holder = new MenuGridHolder();
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.hot_search_header_grid, null);
			holder.gridView = (GrapeGridview) convertView
					.findViewById(R.id.filter_grid_view);
			holder.gridView.setVerticalScrollBarEnabled(false);
			holder.title = (TextView) convertView
					.findViewById(R.id.filter_title);
			convertView.setTag(holder);
		}
		holder = (MenuGridHolder) convertView.getTag();
		FilterMenuAdapter adapter = new FilterMenuAdapter(menus.get(position),
				context, handler, filters);
		holder.gridView.setAdapter(adapter);
		holder.title.setText(menus.get(position).getShow());
		return convertView;
	}

}
