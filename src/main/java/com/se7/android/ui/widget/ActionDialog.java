/*
 * Builds a dialog with no window title around the dialog_action layout; callers fill it in after
 * construction.
 */
package com.se7.android.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.se7.android.R;

/**
 * A dialog with a title (action_title) and a list of actions (as_list) that the caller fills.
 */
public class ActionDialog extends Dialog {

	public ActionDialog(Context context) {
		super(context);
		// This must come before setContentView, since window features cannot be requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_action);
	}
}
