/*
 * AutoCompleteTextView that filters with no minimum text length and opens its drop-down on focus,
 * filtering on whatever text is present.
 */
package com.se7.android.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

public class MyAutoCompleteTextView extends AutoCompleteTextView {

	public MyAutoCompleteTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupClickListener();
	}

	public MyAutoCompleteTextView(Context context, AttributeSet attrs,
                                  int defStyle) {
		super(context, attrs, defStyle);
		setupClickListener();
	}

	private void setupClickListener() {
		setOnClickListener(new AutoCompleteClickListener(this));
	}

	@Override
	public boolean enoughToFilter() {
		return true;
	}

	/** Filters the suggestions on the given text. */
	public void filterText(CharSequence text) {
		// Key code 0 because no key press triggers this.
		performFiltering(text, 0);
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction,
                                  Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		if (focused) {
			// Refilters on the current text before showing, so the list matches what is typed.
			performFiltering(getText(), 0);
			showDropDown();
		}
	}
}
