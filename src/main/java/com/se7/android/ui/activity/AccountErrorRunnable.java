package com.se7.android.ui.activity;

import android.widget.Toast;

import com.se7.android.widget.ToastHelper;

final class AccountErrorRunnable implements Runnable {

    final AccountActivity accountActivity;


    AccountErrorRunnable(AccountActivity activity) {
        this.accountActivity = activity;
    }

    /**
     * Shows the link-failure toast and hides the progress bar; 8 is View.GONE.
     */
    public final void run() {
        ToastHelper.showToast("关联出错！", Toast.LENGTH_SHORT);
        this.accountActivity.progressBar.setVisibility(8);
    }
}
