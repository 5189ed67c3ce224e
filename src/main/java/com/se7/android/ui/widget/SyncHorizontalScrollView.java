/*
 * Keeps two edge indicator images in step with the horizontal scroll. bindViews must run first: it
 * stores the views and the screen width, and until then onScrollChanged only scrolls.
 */
package com.se7.android.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

/**
 * The tab strip's scroll view. It shows the left image while the strip is scrolled away from its
 * start and the right image while more of the strip lies beyond the screen's right edge.
 */
public class SyncHorizontalScrollView extends HorizontalScrollView {

	private View container;
	private ImageView leftImage;
	private ImageView rightImage;
	private int screenWidth;

	public SyncHorizontalScrollView(Context context) {
		super(context);
	}

	public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void bindViews(View container, ImageView leftImage,
			ImageView rightImage, Activity activity) {
		this.container = container;
		this.leftImage = leftImage;
		this.rightImage = rightImage;
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Read once, when the views are bound.
		this.screenWidth = dm.widthPixels;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// An unbound view, or one with no child, has nothing to measure.
		if (container == null || getChildCount() == 0) {
			return;
		}
		leftImage.setVisibility(l > 0 ? View.VISIBLE : View.GONE);
		// Content width minus the scroll offset is how much lies to the right of the screen's left
		// edge: 1500 px of content on a 1080 px screen shows the image at offset 0 and hides it at
		// 420, where 1080 is not above 1080.
		rightImage.setVisibility(getChildAt(0).getWidth() - l > screenWidth ? View.VISIBLE
				: View.GONE);
	}
}
