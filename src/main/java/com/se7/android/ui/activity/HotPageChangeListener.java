/*
 * Keeps HotResourceActivity's tab strip in step with its pager: when a page is selected, the radio
 * button at the same index is clicked.
 */
package com.se7.android.ui.activity;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

final class HotPageChangeListener implements ViewPager.OnPageChangeListener {

	final HotResourceActivity hotActivity;

	HotPageChangeListener(HotResourceActivity activity) {
		hotActivity = activity;
	}

	public final void onPageScrollStateChanged(int state) {
	}

	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	public final void onPageSelected(int position) {
		// The null and child-count checks make a page index past the last tab do nothing;
		// performClick checks the button, which fires the group's check listener.
		if(hotActivity.getTabGroup() != null && hotActivity.getTabGroup().getChildCount() > position) {
			((RadioButton)hotActivity.getTabGroup().getChildAt(position)).performClick();
		}
	}
	
}
