package com.se7.android.ui.fragment;

import android.view.View;

final class TabSwitchClickListener implements View.OnClickListener {

    final WatchHistoryCallback callback;

    TabSwitchClickListener(WatchHistoryCallback callback) {this.callback = callback;}

    @Override
    public final void onClick(View view) {
        // Calls check(2) on what MainActivity.refreshUserHeader returns. Reached from the
        // login-sign empty view.
        callback.fragment.activity.refreshUserHeader().check(2);
    }
}
