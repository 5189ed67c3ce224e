/*
 * Keeps a filter row's label view; FilterMenuAdapter stores it as the row's tag.
 */
package com.se7.android.ui.adapter;

import android.widget.TextView;

final class FilterHolder {
	TextView label;
}
