/*
 * Caches the views of one cell in a three-cell ResourceGridAdapter row.
 */
package com.se7.android.ui.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class GridItemHolder {
    RelativeLayout layout;
    ImageView poster;
    ImageView followIcon;
    TextView titleView;
    TextView scoreView;
}
