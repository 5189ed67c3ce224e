/*
 * Handles the negative button of NetworkChangeReceiver's non-Wi-Fi warning: it dismisses the
 * dialog first, then finishes the PlayActivity the receiver was created for.
 */
package com.se7.android.ui.activity;

import android.content.DialogInterface;

final class FinishClickListener implements DialogInterface.OnClickListener {
    final NetworkChangeReceiver receiver;

    FinishClickListener(NetworkChangeReceiver networkChangeReceiver) {
        this.receiver = networkChangeReceiver;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        this.receiver.playActivity.finish();
    }
}
