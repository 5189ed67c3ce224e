/*
 * Static helper that caches child views by id in a SparseArray stored as the row view's tag.
 */
package com.se7.android.common;

import android.util.SparseArray;
import android.view.View;

/**
 * Per-row view cache kept in the row's tag.
 */
public class ViewHolder {

	@SuppressWarnings("unchecked")
	public static View findCachedView(View convertView, int id) {
		// The tag must be empty or a SparseArray set here; any other tag throws
		// ClassCastException.
		SparseArray<View> views = (SparseArray<View>) convertView.getTag();
		if (views == null) {
			views = new SparseArray<View>();
			convertView.setTag(views);
		}
		View child = views.get(id);
		// An id that findViewById can't find caches null, so that lookup repeats on every call.
		if (child == null) {
			child = convertView.findViewById(id);
			views.put(id, child);
		}
		return child;
	}
}
