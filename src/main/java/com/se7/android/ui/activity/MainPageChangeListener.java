/*
 * Keeps the tab bar in step with swipes: when a page is selected, the radio button at the same
 * child index is clicked, which checks it and starts the tab-change handling.
 */
package com.se7.android.ui.activity;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

/**
 * 主界面中的翻页消息监听器，用于监听翻页事件
 * 
 */
final class MainPageChangeListener implements ViewPager.OnPageChangeListener {
    private final MainActivity activity;

    MainPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Clicks only when the tab group exists and has a child at this position; with 3 tabs,
        // position 3 is ignored.
        if (activity.getTabGroup() != null && activity.getTabGroup().getChildCount() > position) {
            ((RadioButton) activity.getTabGroup().getChildAt(position)).performClick();
        }
    }
}
