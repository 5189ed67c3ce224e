/*
 * Builds one TextView tab per adapter page in setViewPager, then keeps the tab highlight and the
 * scroll position in step with page changes. It takes the pager's page change listener slot for
 * itself, so other code listens through setOnPageChangeListener, which may be called before or
 * after setViewPager.
 */
package com.se7.android.widget.viewpagerindicator;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A strip of text tabs, one per page title of the pager's adapter. It is the pager's page change
 * listener: it marks the current tab, passes every page event on to the listener given to
 * setOnPageChangeListener, and a tapped tab switches the pager to its page.
 */
public class TabPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /**
     * Text color of the current tab; COLOR_NORMAL colors all the others.
     */
    private static final int COLOR_SELECTED = 0xff1e90ff;
    private static final int COLOR_NORMAL = 0xff333333;

    private final LinearLayout tabLayout;
    private ViewPager pager;
    private ViewPager.OnPageChangeListener listener;

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabLayout = new LinearLayout(context);
        tabLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The single child that HorizontalScrollView allows; it wraps the tabs' total width so the
        // strip can scroll.
        addView(tabLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager view) {
        pager = view;
        // Replaces any listener set on the pager earlier.
        pager.setOnPageChangeListener(this);
        // Rebuilding from scratch lets setViewPager be called again after the adapter changes.
        tabLayout.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // 12 dp in pixels: at density 2 that is 24 px on each side.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            // Copied into a final local for the click listener.
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(index);
                }
            });
            tabLayout.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Highlights the pager's current page at once, before any page event arrives.
        selectTab(pager.getCurrentItem());
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener l) {
        listener = l;
    }

    /**
     * Marks only the matching tab; an out-of-range position unmarks them all and skips the scroll.
     */
    private void selectTab(int position) {
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            TextView tab = (TextView) tabLayout.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
        }
        View tab = tabLayout.getChildAt(position);
        if (tab != null) {
            // Centers the tab: a tab with left 500 and width 200 in a 1000 px strip scrolls to 500
            // - 400 = 100; negative targets are clamped by the scroll view.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Each event is forwarded only when a listener is set.
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The tabs are updated before the outside listener hears of the page.
        selectTab(position);
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
