/*
 * Handles the positive button of NetworkChangeReceiver's non-Wi-Fi warning: a click only dismisses
 * the dialog, so PlayActivity stays open, unlike with FinishClickListener.
 */
package com.se7.android.ui.activity;

import android.content.DialogInterface;

final class ContinueClickListener implements DialogInterface.OnClickListener {
    final NetworkChangeReceiver receiver;

    ContinueClickListener(NetworkChangeReceiver networkChangeReceiver) {
        this.receiver = networkChangeReceiver;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
