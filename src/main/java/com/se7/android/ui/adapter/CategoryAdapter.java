/*
 * Adapter for the category menu: each UIDataStructure in the given list becomes one row showing
 * its display text and an icon chosen from its category string. The list is kept by reference, not
 * copied.
 */
package com.se7.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.se7.android.R;
import com.se7.android.common.ViewHolder;
import com.se7.android.domain.UIDataStructure;

import java.util.List;

/**
 * 栏目列表的适配器
 */
public final class CategoryAdapter extends BaseAdapter {
	private List<UIDataStructure> items;
	private LayoutInflater inflater;
	private Context context;

	public CategoryAdapter(Context context, List<UIDataStructure> items) {
		this.items = items;
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
	}

	private UIDataStructure getItemAt(int position) {
		return items.get(position);
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public final long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			// A recycled row is reused as is, and a new one is inflated without a parent.
			convertView = inflater.inflate(R.layout.category_item, null);
		}

		ImageView titleImg = (ImageView) ViewHolder.findCachedView(convertView, R.id.menu_icon);
		TextView titleText = (TextView) ViewHolder.findCachedView(convertView, R.id.menu_title);

		UIDataStructure uiData = this.getItemAt(position);
		titleText.setText(uiData.getShow());
		// Category must not be null, since equals is called on it.
		String category = uiData.getCategory();

		// Known names map to their own icons, e.g. "film" gives ic_menu_film; any other value,
		// including a different case such as "Film", falls back to ic_menu_animation.
		if (category.equals("tv"))
			titleImg.setImageResource(R.drawable.ic_menu_video);
		else if (category.equals("animation"))
			titleImg.setImageResource(R.drawable.ic_menu_comic);
		else if (category.equals("variety"))
			titleImg.setImageResource(R.drawable.ic_menu_show);
		else if (category.equals("game"))
			titleImg.setImageResource(R.drawable.ic_menu_game);
		else if (category.equals("original"))
			titleImg.setImageResource(R.drawable.ic_menu_self_media);
		else if (category.equals("documentary"))
			titleImg.setImageResource(R.drawable.ic_menu_documentary);
		else if (category.equals("film"))
			titleImg.setImageResource(R.drawable.ic_menu_film);
		else
			titleImg.setImageResource(R.drawable.ic_menu_animation);

		return convertView;
	}

}
