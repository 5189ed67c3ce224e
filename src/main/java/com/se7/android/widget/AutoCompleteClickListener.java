/*
 * On a click while the field has focus, refilters suggestions with the current text and opens the
 * drop-down; clicks on an unfocused field do nothing here.
 */
package com.se7.android.widget;

import android.view.View;

final class AutoCompleteClickListener implements View.OnClickListener {
    final MyAutoCompleteTextView textView;

    AutoCompleteClickListener(final MyAutoCompleteTextView textView) {
        this.textView = textView;
    }

    @Override
    public final void onClick(final View v) {
        if (this.textView.isFocused()) {
            this.textView.filterText(this.textView.getText());
            this.textView.showDropDown();
        }
    }
}
