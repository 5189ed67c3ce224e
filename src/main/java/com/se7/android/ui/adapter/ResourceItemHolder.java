/*
 * Groups the views of one resource item, so a caller can look them up once and keep them together.
 */
package com.se7.android.ui.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class ResourceItemHolder {
    /**
     * 海报
     */
    ImageView poster;
    /**
     * 已关注图标
     */
    ImageView followIcon;
    /**
     * 标题
     */
    TextView titleView;
    /**
     * 状态/评分
     */
    TextView scoreView;
    /**
     * 容器
     */
    RelativeLayout layout;
}
