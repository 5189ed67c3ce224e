/*
 * Title and grid views of one MenuGridAdapter row, kept as the row's tag.
 */
package com.se7.android.ui.adapter;

import android.widget.TextView;

import com.se7.android.widget.GrapeGridview;

final class MenuGridHolder {
	TextView title;
	GrapeGridview gridView;
}
