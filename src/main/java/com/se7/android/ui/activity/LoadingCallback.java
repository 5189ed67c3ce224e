package com.se7.android.ui.activity;

import android.widget.Toast;

import com.se7.android.MyApplication;
import com.se7.android.cache.QueryCacheCallback;
import com.se7.android.util.NetWork;
import com.se7.android.widget.ToastHelper;

import java.util.Timer;

/**
 * 读取缓存后的回调
 * 
 */
final class LoadingCallback implements QueryCacheCallback {
    final LoadingActivity activity;

    LoadingCallback(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed() {
        // Picks the toast by network availability; onLoaded also sends parse errors here,
        // so they show the online-case message.
        if (!NetWork.isNetworkAvailable(activity)) {
            ToastHelper.showToast("\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5", Toast.LENGTH_SHORT);
        } else {
            ToastHelper.showToast("\u65e0\u6cd5\u8fde\u63a5\u670d\u52a1\u5668", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onLoaded(Object data) {
        String content = (String) data;
        try {
            MyApplication.getInstance().parseStructures(content);
            // Entry waits 2000 ms on a new Timer thread; DelayedCallbackTask hands checkLoginAndEnter
            // to the UI thread.
            new Timer().schedule(new DelayedCallbackTask(this), 2000L);
        } catch (Exception e) {
            onFailed();
        }
    }
}
