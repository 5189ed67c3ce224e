/*
 * Shows the options of one UIDataMenu as labels and reports the chosen option to a Handler. The
 * filter key is the menu's own value, and the starting selection is the value stored under that
 * key in the conditions map. A click restores the old label's color, highlights the new one and
 * sends message 101 with FILTER_KEY and FILTER_VALUE. getView clicks the label whose value equals
 * filterValue, so drawing the list sends that message too.
 */
package com.se7.android.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.se7.android.R;
import com.se7.android.domain.UIDataMenu;

import java.util.List;
import java.util.Map;

public final class FilterMenuAdapter extends BaseAdapter implements
		View.OnClickListener {
	private List<UIDataMenu> menus;
	private String filterKey;
	private String filterValue;
	private Context context;
	private Handler handler;
	/**
	 * -1 means nothing is selected yet, so the first click on any position passes the check in
	 * onClick.
	 */
	private int selectedPosition = -1;
	private TextView selectedView;

	public FilterMenuAdapter(UIDataMenu data, Context context,
			Handler handler, Map<String, Object> conditions) {
		this.menus = data.getMenu();
		this.filterKey = data.getValue();
		this.context = context;
		this.handler = handler;
		this.filterValue = (String) conditions.get(this.filterKey);
	}

	@Override
	public int getCount() {
		return menus.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FilterHolder holder = new FilterHolder();
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.filter_menu_item, null);
			holder.label = (TextView) convertView
					.findViewById(R.id.filter_label_item);
			convertView.setTag(holder);
		}
		holder = (FilterHolder) convertView.getTag();
		holder.label.setTextColor(context.getResources().getColor(
				R.color.gridview_filter_item));
		holder.label.setText(menus.get(position).getShow());
		// The row position is kept in the label's tag so onClick can look up the menu entry.
		holder.label.setTag(Integer.valueOf(position));
		holder.label.setOnClickListener(this);
		if (filterValue.equals(menus.get(position).getValue())) {
			holder.label.performClick();
			holder.label.setTextColor(context.getResources().getColor(
					R.color.gridview_filter_selected_label));
		}
		return convertView;
	}

	@Override
	public void onClick(View v) {
		// Repeat clicks on the selected position are ignored, so redrawing the selected row does
		// not send the message again.
		if (selectedPosition != ((Integer) v.getTag()).intValue()) {
			selectedPosition = (Integer) v.getTag();
			if (selectedView != null) {
				selectedView.setTextColor(context.getResources().getColor(
						R.color.gridview_filter_item));
			}
			((TextView) v).setTextColor(context.getResources().getColor(
					R.color.gridview_filter_selected_label));
			selectedView = (TextView) v;
			Message msg = new Message();
			msg.what = 101;
			Bundle data = new Bundle();
			filterValue = menus.get((Integer) v.getTag())
					.getValue();
			data.putSerializable("FILTER_KEY", filterKey);
			data.putSerializable("FILTER_VALUE", filterValue);
			msg.setData(data);
			handler.sendMessage(msg);
		}
	}
}
