/*
 * Retry button of PlayHandler's fetch-failure alert; a click passes PlayActivity.playData to play
 * again, the same data the failed attempt used.
 */
package com.se7.android.ui.activity;

import android.content.DialogInterface;

final class RetryClickListener implements DialogInterface.OnClickListener {
    final PlayHandler handler;

    RetryClickListener(PlayHandler playHandler) {
        this.handler = playHandler;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.handler.playActivity.play(this.handler.playActivity.playData);
    }
}
