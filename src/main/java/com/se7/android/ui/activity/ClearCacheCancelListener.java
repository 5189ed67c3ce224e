/*
 * Negative-button listener for the clear-cache confirmation dialog, built with the settings
 * activity that owns the dialog.
 */
package com.se7.android.ui.activity;

import android.content.DialogInterface;

final class ClearCacheCancelListener implements DialogInterface.OnClickListener {


	final MainSettingsActivity settingsActivity;

	ClearCacheCancelListener(MainSettingsActivity settings) {
		settingsActivity = settings;
	}

	/**
	 * Cancel only dismisses the confirm dialog; nothing is cleared.
	 */
	public final void onClick(DialogInterface dialogInterface, int which) {
		dialogInterface.dismiss();
	}
}
