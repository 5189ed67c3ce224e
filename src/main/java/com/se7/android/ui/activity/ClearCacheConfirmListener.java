/*
 * Positive-button handler of the clear-cache dialog: it shows the settings activity's load dialog,
 * starts a ClearCacheTask, which hides that dialog when done, and dismisses the confirm dialog.
 */
package com.se7.android.ui.activity;

import android.content.DialogInterface;

final class ClearCacheConfirmListener implements DialogInterface.OnClickListener {

	final MainSettingsActivity settingsActivity;

	ClearCacheConfirmListener(MainSettingsActivity settings) {
		this.settingsActivity = settings;
	}

	public final void onClick(DialogInterface dialogInterface, int which) {
		settingsActivity.showLoadDialog();
		new ClearCacheTask(this).execute();
		dialogInterface.dismiss();
	}
}
