package com.se7.android.ui.activity;

import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.se7.android.util.AppHelper;

final class SearchClearTouchListener implements View.OnTouchListener {

    final SearchActivity searchActivity;

    SearchClearTouchListener(SearchActivity activity) {
        this.searchActivity = activity;
    }

    public final boolean onTouch(View view, MotionEvent event) {
        boolean handled = false;
        switch(event.getAction()) {
            default:
                break;
            case MotionEvent.ACTION_UP:
                // a tap on the clear icon at the right edge empties the input
                if((int) event.getX() > view.getWidth() - AppHelper.dip2px(52.0F) && !TextUtils.isEmpty(this.searchActivity.searchInput.getText())) {
                    this.searchActivity.searchInput.setText("");
                    // The forwarded touch runs with input type TYPE_NULL, and the saved type
                    // is restored right after.
                    int inputType = this.searchActivity.searchInput.getInputType();
                    this.searchActivity.searchInput.setInputType(InputType.TYPE_NULL);
                    this.searchActivity.searchInput.onTouchEvent(event);
                    this.searchActivity.searchInput.setInputType(inputType);
                    // True only when the text was cleared; otherwise the view handles the touch
                    // itself.
                    handled = true;
                }
        }

        return handled;
    }
}
