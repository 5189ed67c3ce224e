/*
 * Holds the AccountActivity it acts on and reads that activity's progressBar field directly, so
 * the field must be assigned before this runs.
 */
package com.se7.android.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.se7.android.widget.ToastHelper;

/**
 * Shows the "link cancelled" toast and hides the account screen's progress bar. It touches views,
 * so it must run on the UI thread.
 */
final class AccountCancelRunnable implements Runnable {
    final AccountActivity activity;

    AccountCancelRunnable(AccountActivity accountActivity) {
        this.activity = accountActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ToastHelper.showToast("关联取消！", Toast.LENGTH_SHORT);
        this.activity.progressBar.setVisibility(View.GONE);
    }
}
