/*
 * Flow layout that places children left to right and starts a new row when the next one would pass
 * the width. onMeasure repeats onLayout's arithmetic to find the total height, measuring each
 * child with no limit, and onLayout places children from those measured sizes. Items are 15 plus
 * horizontalSpacing apart and rows 15 apart; each row's y comes from the current child's own
 * height.
 */
package com.se7.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class LineBreakLayout extends ViewGroup {

    private int horizontalSpacing = 20;

    public LineBreakLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineBreakLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int row = 0;
        int count = getChildCount();
        int width = r - l;

        int positionX = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                int measuredWidth = child.getMeasuredWidth();
                int measuredHeight = child.getMeasuredHeight();
                // The first child ends at its own width; each later one adds the gap before it.
                if (i == 0) {
                    positionX += measuredWidth;
                } else {
                    positionX = positionX + measuredWidth + 15 + horizontalSpacing;
                }
                // Bottom of the current row. Example with height 40: row 0 ends at 55, row 1 at
                // 110.
                int mHeight = (15 + measuredHeight) * row + 15 + measuredHeight;
                // A child that would pass the width starts the next row at x 0.
                if (positionX > width) {
                    row++;
                    positionX = measuredWidth;
                    mHeight = (15 + measuredHeight) * row + 15 + measuredHeight;
                }
                child.layout(positionX - measuredWidth,
                        mHeight - measuredHeight, positionX, mHeight);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int measuredWidth = 0;
        int measuredHeight = 0;
        int row = 0;
        int count = getChildCount();
        int itemWidth;
        int itemHeight;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                // Passing the mode constant as the spec gives size 0 with no limit, so each child
                // takes its natural size.
                child.measure(MeasureSpec.UNSPECIFIED,
                        MeasureSpec.UNSPECIFIED);
                itemWidth = child.getMeasuredWidth() + 15 + horizontalSpacing;
                itemHeight = child.getMeasuredHeight() + 15;
                measuredWidth += itemWidth;
                measuredHeight = row * itemHeight + itemHeight;

                // The row's width less the last gap is what onLayout places. For example, with
                // width 250 and children 100×40, the third child reaches 370 and wraps, making the
                // height 2 × 55 = 110.
                if (measuredWidth - 15 - horizontalSpacing > width) {
                    row++;
                    measuredHeight = row * itemHeight + itemHeight;
                    measuredWidth = itemWidth;
                }
            }
        }

        // Width always comes from the spec; only the height depends on the rows.
        setMeasuredDimension(width, measuredHeight);
    }
}
