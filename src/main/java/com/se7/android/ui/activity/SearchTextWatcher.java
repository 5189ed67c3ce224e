/*
 * Watches SearchActivity's input: each change passes the text to onSearchTextChanged, and
 * afterwards the left search icon is swapped for a right clear button once text appears, and
 * swapped back when the text is emptied.
 */
package com.se7.android.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.se7.android.R;

final class SearchTextWatcher implements TextWatcher {

    final SearchActivity searchActivity;
    /**
     * True while the search icon shows. It starts true, so drawables are swapped only when the
     * text flips between empty and non-empty, not on every keystroke.
     */
    private boolean searchIconShown;


    SearchTextWatcher(SearchActivity activity) {
        super();
        this.searchActivity = activity;
        this.searchIconShown = true;
    }

    public final void afterTextChanged(Editable editable) {
        if(TextUtils.isEmpty(editable)) {
            if(!this.searchIconShown) {
                this.searchActivity.searchInput.setCompoundDrawablesWithIntrinsicBounds(this.searchActivity.getResources().getDrawable(R.drawable.search_icon), null, null, null);
                this.searchIconShown = true;
            }
        } else if(this.searchIconShown) {
            this.searchActivity.searchInput.setCompoundDrawablesWithIntrinsicBounds(null, null, this.searchActivity.getResources().getDrawable(R.drawable.search_clearbutton_selector), null);
            this.searchIconShown = false;
        }

    }

    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
        searchActivity.onSearchTextChanged(sequence.toString());
    }
}
