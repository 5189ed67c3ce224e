/*
 * Starts RemotePushService when a broadcast arrives, but only if the device has a network and a
 * user is logged in.
 */
package com.se7.android.push.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.se7.android.login.LoginManager;
import com.se7.android.push.service.RemotePushService;
import com.se7.android.util.NetWork;

/**
 * 后台推送消息的广播
 */
public class RemotePushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Both checks must pass, so offline or logged-out broadcasts leave the service as it is.
        if (NetWork.isNetworkAvailable(context)) {
            if (LoginManager.getInstance(context).isLogined()) {
                // 启动RemotePushService
                Intent serviceIntent = new Intent();
                serviceIntent.setClass(context, RemotePushService.class);
                context.startService(serviceIntent);
            }
        }
    }


}
