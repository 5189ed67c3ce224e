/*
 * Base list adapter whose rows are arrays of ResourceInfo. Subclasses supply getView, while this
 * class holds the group list, inflater and image loader. setGroups swaps the list and refreshes
 * the view, and onClick turns a tapped view's tag_first key into a detail screen.
 */
package com.se7.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

import com.se7.android.MyApplication;
import com.se7.android.R;
import com.se7.android.data.domain.ResourceInfo;
import com.se7.android.ui.activity.MainSettingsActivity;
import com.se7.android.util.QSBitmapUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseResourceAdapter extends BaseAdapter implements View.OnClickListener {

	/**
	 * Each entry is one row, and setGroups replaces this reference rather than copying entries.
	 */
	protected List<ResourceInfo[]> groups = new ArrayList<ResourceInfo[]>();
	protected LayoutInflater inflater;
	protected QSBitmapUtils imageLoader;
	protected Context context;

	public BaseResourceAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		imageLoader = MyApplication.getInstance().getBitmapUtils();
		// Loading and failed states share one placeholder drawable, and downloads run on three
		// threads.
		imageLoader.configDefaultLoadFailedImage(R.drawable.load_failed_home);
		imageLoader.configDefaultLoadingImage(R.drawable.load_failed_home);
		imageLoader.configThreadPoolSize(3);
	}

	public final void setGroups(List<ResourceInfo[]> groups) {
		this.groups = groups;
		notifyDataSetChanged();
	}

	public final ResourceInfo[] getGroup(int position) {
		return this.groups.get(position);
	}

	@Override
	public int getCount() {
		return groups.size();
	}

	@Override
	public Object getItem(int position) {
		return getGroup(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public void onClick(View v) {
		// The view must carry a String under tag_first and context must be a MainSettingsActivity,
		// or the casts throw.
		String groupKey = (String) v.getTag(R.id.tag_first);
		((MainSettingsActivity) context).openDetailActivity(groupKey);
	}
}
