/*
 * Child views of one cell in a hot-resource row; HotResourceRowAdapter keeps two per row view.
 */
package com.se7.android.ui.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class HotResourceHolder {
	RelativeLayout root;
	ImageView cover;
	ImageView followFlag;
	TextView title;
	TextView followCount;
	TextView increaseCount;
	TextView category;
}
