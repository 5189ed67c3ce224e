/*
 * Receives the result of a data request for the loading screen; failures are written to the error
 * log with the description first, then the message.
 */
package com.se7.android.ui.activity;

import com.se7.android.AppLog;
import com.se7.android.apiconnetor.http.DataCallBack;

import java.util.Map;

final class LoadingDataCallback extends DataCallBack {
    final LoadingActivity activity;

    LoadingDataCallback(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void assembly(Object data) {
        Map m = (Map) data;
        m.toString();
    }

    @Override
    protected void fail(String message, String description) {
        AppLog.logError(description, message);
    }
}
