/*
 * Keeps DetailActivity's tab group and view pager in step both ways: a selected page checks its
 * tab, and a checked tab selects its page, both through the shared tabIds array.
 */
package com.se7.android.ui.activity;

import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

final class DetailPageChangeListener implements ViewPager.OnPageChangeListener,
		RadioGroup.OnCheckedChangeListener {

	final DetailActivity detailActivity;

	DetailPageChangeListener(DetailActivity activity) {
		detailActivity = activity;
	}

	public final void onPageScrollStateChanged(int state) {
	}

	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	public final void onPageSelected(int position) {
		// position indexes tabIds directly, so the pager must have no more pages than tabIds has
		// entries.
		detailActivity.tabGroup.check(DetailActivity.tabIds[position]);
	}

	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		// A tapped tab shows its page: tabIds holds the tab of each page in page order.
		for (int i = 0; i < DetailActivity.tabIds.length; i++) {
			if (DetailActivity.tabIds[i] == checkedId) {
				detailActivity.viewPager.setCurrentItem(i);
			}
		}
	}
}
