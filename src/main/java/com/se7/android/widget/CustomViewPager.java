/*
 * ViewPager whose touch interception can be switched off by a flag, so that children keep every
 * touch event while swiping is disabled.
 */
package com.se7.android.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {

        private boolean swipeDisabled = false;

        public CustomViewPager(Context context, AttributeSet attrs) {
                super(context, attrs);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
                // Returning false leaves the gesture with the children, so no page swipe can
                // start.
                if (swipeDisabled) {
                        return false;
                }
                return super.onInterceptTouchEvent(ev);
        }
}
