/*
 * Handles a tab check on HotResourceActivity's tab group: it slides the indicator from its last
 * left edge to the checked tab, recolours the tabs, scrolls the tab strip and moves the pager to
 * the matching page. indicatorLeft and currentTab carry the state from one call to the next.
 */
package com.se7.android.ui.activity;

import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.se7.android.R;

final class TabCheckedChangeListener implements
		RadioGroup.OnCheckedChangeListener {

	final HotResourceActivity hotActivity;
	TabCheckedChangeListener(HotResourceActivity activity) {
		hotActivity = activity;
	}

	public final void onCheckedChanged(RadioGroup radioGroup, final int currentIndex) {
		  // The checked id is used as a child index, so the tab buttons' ids must equal their
		  // positions in the group.
		  if(hotActivity.getTabGroup().getChildAt(currentIndex) != null) {
				// The move runs from indicatorLeft to the new tab's left edge, and fillAfter keeps
				// the indicator there until the next move.
				TranslateAnimation animation = new TranslateAnimation(hotActivity.indicatorLeft, ((RadioButton)hotActivity.getTabGroup().getChildAt(currentIndex)).getLeft(), 0.0F, 0.0F);
				animation.setInterpolator(new LinearInterpolator());
				animation.setDuration(100L);
				animation.setFillAfter(true);
				// A new tab turns the old one light blue and the new one white; checking the
				// current tab again only sets it white.
				if(hotActivity.currentTab != currentIndex) {
					((RadioButton)hotActivity.getTabGroup().getChildAt(hotActivity.currentTab)).setTextColor(hotActivity.getResources().getColor(R.color.light_blue));
					((RadioButton)hotActivity.getTabGroup().getChildAt(currentIndex)).setTextColor(hotActivity.getResources().getColor(R.color.white));
					hotActivity.currentTab = currentIndex;
					hotActivity.tabIndicatorFirst.startAnimation(animation);
					hotActivity.indicatorLeft = ((RadioButton)hotActivity.getTabGroup().getChildAt(currentIndex)).getLeft();
					// tabLeft stays 0 for the first two tabs, so the strip scrolls to minus tab
					// 1's left; later tabs scroll so the tab lands where tab 1 sits, e.g. left 300
					// with tab 1 at 100 scrolls to 200.
					int tabLeft = 0;
					if(currentIndex > 1) {
						tabLeft = ((RadioButton)hotActivity.getTabGroup().getChildAt(currentIndex)).getLeft();
					}

					hotActivity.tabScrollView.smoothScrollTo(tabLeft - ((RadioButton)hotActivity.getTabGroup().getChildAt(1)).getLeft(), 0);
				} else {
					((RadioButton)hotActivity.getTabGroup().getChildAt(hotActivity.currentTab)).setTextColor(hotActivity.getResources().getColor(R.color.white));
					hotActivity.tabIndicatorFirst.startAnimation(animation);
					hotActivity.indicatorLeft = ((RadioButton)hotActivity.getTabGroup().getChildAt(currentIndex)).getLeft();
					int tabLeft = 0;
					if(currentIndex > 1) {
						tabLeft = ((RadioButton)hotActivity.getTabGroup().getChildAt(currentIndex)).getLeft();
					}

					hotActivity.tabScrollView.smoothScrollTo(tabLeft - ((RadioButton)hotActivity.getTabGroup().getChildAt(1)).getLeft(), 0);
				}

				hotActivity.viewPager.setCurrentItem(currentIndex);
			}
	}
}
