/*
 * Runnable that makes the given AccountActivity's progress bar visible; AccountErrorRunnable hides
 * it again on failure.
 */
package com.se7.android.ui.activity;

import android.view.View;

final class AccountProgressRunnable implements Runnable {

    final AccountActivity accountActivity;

    AccountProgressRunnable(AccountActivity activity) {
        this.accountActivity = activity;
    }

    public final void run() {
        this.accountActivity.progressBar.setVisibility(View.VISIBLE);
    }
}
