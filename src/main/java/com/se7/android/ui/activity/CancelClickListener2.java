package com.se7.android.ui.activity;

import android.content.DialogInterface;

final class CancelClickListener2 implements DialogInterface.OnClickListener {


	final MainSettingsActivity settingsActivity;

	CancelClickListener2(MainSettingsActivity settings) {
		settingsActivity = settings;
	}

	/**
	 * Cancel only dismisses the confirm dialog; nothing is cleared.
	 */
	public final void onClick(DialogInterface dialogInterface, int which) {
		dialogInterface.dismiss();
	}
}
