package com.se7.android.ui.fragment;

import android.view.View;

final class TabSwitchClickListener implements View.OnClickListener {

    final WatchHistoryCallback callback;

    TabSwitchClickListener(WatchHistoryCallback callback) {this.callback = callback;}

    @Override
    public final void onClick(View view) {
        // Checks tab 2 (发现) in MainActivity's tab group. Reached from the login-sign empty view.
        callback.fragment.activity.getTabGroup().check(2);
    }
}
