/*
 * ActionListener told of a page selection with an int status and its string form.
 */
package com.se7.android.common;

public interface PageSelectListener extends ActionListener {
	void onPageSelected(int status, String strStatus);
}
