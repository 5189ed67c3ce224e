/*
 * Click handler for the share dialog's list: the clicked position picks a ShareHelper target on
 * the settings activity, then the dialog is dismissed.
 */
package com.se7.android.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.se7.android.ui.widget.ActionDialog;

final class ShareItemClickListener implements
		AdapterView.OnItemClickListener {

	final MainSettingsActivity settingsActivity;

    ShareItemClickListener(MainSettingsActivity settings, ActionDialog shareDialog) {
		settingsActivity = settings;
		dialog = shareDialog;
	}
	/**
	 * The dialog to close after every click, including positions past 4, which share nothing.
	 */
	final ActionDialog dialog;

	public final void onItemClick(AdapterView<?> adapterView,
                                  View view, int position, long id) {
		// Positions follow shareNames: 0 Weibo, 1 QQ, 2 WeChat moments (true), 3 WeChat friend
		// (false), 4 other. The dialog closes after any choice.
		if (position == 0) {
			settingsActivity.shareHelper.shareToWeibo();
		} else if (position == 1) {
			settingsActivity.shareHelper
					.shareToQq();
		} else if (position == 2) {
			settingsActivity.shareHelper
					.shareToWeChat(true);
		} else if (position == 3) {
			settingsActivity.shareHelper
					.shareToWeChat(false);
		} else if (position == 4) {
			settingsActivity.shareHelper.shareByChooser();
		}

		dialog.dismiss();
	}
}
