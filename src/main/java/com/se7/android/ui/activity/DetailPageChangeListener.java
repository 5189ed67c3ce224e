package com.se7.android.ui.activity;

import android.support.v4.view.ViewPager;

final class DetailPageChangeListener implements ViewPager.OnPageChangeListener {

	final DetailActivity detailActivity;

	DetailPageChangeListener(DetailActivity activity) {
		detailActivity = activity;
	}

	public final void onPageScrollStateChanged(int state) {
	}

	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	public final void onPageSelected(int position) {
		// Keeps the tabs in step with paging; tabIds needs one entry per page or this throws.
		detailActivity.tabGroup.check(DetailActivity.tabIds[position]);
	}
}
