/*
 * Runs SearchActivity's search when the keyboard's search action fires, and reports the event as
 * consumed only in that case, so other actions keep their default handling.
 */
package com.se7.android.ui.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {

	final SearchActivity searchActivity;
	
	SearchEditorActionListener(SearchActivity activity) {
		searchActivity = activity;
	}

	@Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
	   boolean handled = false;
	   if(actionId == EditorInfo.IME_ACTION_SEARCH){
           searchActivity.search();
	      handled = true;
	   }
	
	   return handled;
    }
	
}
