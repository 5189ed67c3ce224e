/*
 * Handles the cancel button of the alert PlayHandler shows when fetching a video fails; a click
 * only dismisses the dialog and starts no retry.
 */
package com.se7.android.ui.activity;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    final PlayHandler handler;

    CancelClickListener(PlayHandler playHandler) {
        this.handler = playHandler;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
