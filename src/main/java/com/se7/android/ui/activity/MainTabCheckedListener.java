/*
 * Reacts to a tab being checked by treating checkedId as the child index in the tab group,
 * recoloring tabs, sliding the cursor image, scrolling the tab strip and switching the view pager
 * to the same index. It reads and writes selectedIndex and cursorLeft on MainActivity, so both
 * must hold the state of the last handled tab.
 */
package com.se7.android.ui.activity;

import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.se7.android.R;

/**
 * 主界面中的标签选中状态监听器
 * 
 */
final class MainTabCheckedListener implements RadioGroup.OnCheckedChangeListener {
    private final MainActivity activity;

    MainTabCheckedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Nothing happens unless the group has a child at index checkedId.
        if (activity.getTabGroup().getChildAt(checkedId) != null) {

            // 创建一个移动效果的动画，表现线条的移动。
            TranslateAnimation animation = new TranslateAnimation(activity.cursorLeft,
                    ((RadioButton) activity.getTabGroup().getChildAt(checkedId)).getLeft(), 0, 0);
            animation.setInterpolator(new LinearInterpolator());
            animation.setDuration(100);
            // FillAfter keeps the cursor at the new tab's left edge after the 100 ms slide from
            // cursorLeft.
            animation.setFillAfter(true);

            // On a new tab, the old tab turns white_like and the new one yellow; choosing the
            // current tab again only re-colors it yellow and replays the same slide.
            if (activity.selectedIndex != checkedId) {
                ((RadioButton) activity.getTabGroup().getChildAt(activity.selectedIndex)).setTextColor(activity
                        .getResources().getColor(R.color.white_like));
                ((RadioButton) activity.getTabGroup().getChildAt(checkedId)).setTextColor(activity
                        .getResources().getColor(R.color.yellow));
                activity.selectedIndex = checkedId;
                activity.cursorImage.startAnimation(animation);
                // cursorLeft holds a left offset in pixels, the start x of the next slide.
                activity.cursorLeft = ((RadioButton) activity.getTabGroup().getChildAt(checkedId)).getLeft();
                // Scroll target is the checked tab's left edge minus the third child's left edge,
                // or 0 minus that edge for index 0 or 1; for example, tab 4 at 400 px and child 2
                // at 200 px give x = 200. The group needs at least three children here.
                activity.tabScrollView.smoothScrollTo((checkedId > 1 ? ((RadioButton) activity.getTabGroup()
                        .getChildAt(checkedId)).getLeft() : 0) - ((RadioButton) activity.getTabGroup().getChildAt(2)).getLeft(),
                        0);
            } else {
                ((RadioButton) activity.getTabGroup().getChildAt(activity.selectedIndex)).setTextColor(activity
                        .getResources().getColor(R.color.yellow));
                activity.cursorImage.startAnimation(animation);
                activity.cursorLeft = ((RadioButton) activity.getTabGroup().getChildAt(checkedId)).getLeft();
                activity.tabScrollView.smoothScrollTo((checkedId > 1 ? ((RadioButton) activity.getTabGroup()
                        .getChildAt(checkedId)).getLeft() : 0) - ((RadioButton) activity.getTabGroup().getChildAt(2)).getLeft(),
                        0);
            }
            // Moving the pager last keeps the page in step with the tab that was just highlighted.
            activity.viewPager.setCurrentItem(checkedId);
        }
    }
}
