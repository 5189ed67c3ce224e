/*
 * Listens for connectivity broadcasts for PlayActivity. When the Wi-Fi warning setting is on and a
 * working network that is not Wi-Fi is in use, it shows a confirm dialog: one button only closes
 * it, and the other closes it and finishes the activity.
 */
package com.se7.android.ui.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.se7.android.util.NetWork;

final class NetworkChangeReceiver extends BroadcastReceiver {
    final PlayActivity playActivity;

    NetworkChangeReceiver(PlayActivity playActivity) {
        this.playActivity = playActivity;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        // All four conditions must hold, so losing the network entirely, or connecting over Wi-Fi,
        // shows no dialog.
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION) && MainSettingsActivity.isWifiWarningEnabled()
                && !NetWork.NetworkIsWifi(this.playActivity) && NetWork.isNetworkAvailable(this.playActivity)) {
            new AlertDialog.Builder(this.playActivity).setTitle("提示").setMessage("你目前不是使用Wi-Fi接入网络，可能会消耗比较大的网络流量，确定使用吗？").setPositiveButton("确定", new ContinueClickListener(this)).setNegativeButton("取消", new FinishClickListener(this)).show();
        }
    }
}
