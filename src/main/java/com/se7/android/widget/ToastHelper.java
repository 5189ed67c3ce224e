/*
 * Shows toasts through MyApplication.appContext, so callers need no Context of their own; the
 * resource overload resolves the string and uses Toast.LENGTH_LONG.
 */
package com.se7.android.widget;

import android.widget.Toast;

import com.se7.android.MyApplication;

public final class ToastHelper {
    public static void showToast(final int resId) {
        showToast(MyApplication.appContext.getString(resId), Toast.LENGTH_LONG);
    }

    public static void showToast(final String tip, final int duration) {
        Toast.makeText(MyApplication.appContext, tip, duration).show();
    }

}
