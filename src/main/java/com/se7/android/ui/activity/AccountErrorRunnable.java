/*
 * Runnable that reports a failed account link on the given AccountActivity: it shows a short
 * toast, then hides that activity's progress bar.
 */
package com.se7.android.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.se7.android.widget.ToastHelper;

final class AccountErrorRunnable implements Runnable {

    final AccountActivity accountActivity;


    AccountErrorRunnable(AccountActivity activity) {
        this.accountActivity = activity;
    }

    /**
     * Shows the link-failure toast and hides the progress bar.
     */
    public final void run() {
        ToastHelper.showToast("关联出错！", Toast.LENGTH_SHORT);
        this.accountActivity.progressBar.setVisibility(View.GONE);
    }
}
