package com.se7.android.ui.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Records filter choices for ResourceActivity.
 */
final class FilterHandler extends Handler {
    final ResourceActivity resourceActivity;

    FilterHandler(ResourceActivity resourceActivity) {
        this.resourceActivity = resourceActivity;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        // Code 101 carries FILTER_KEY and FILTER_VALUE in its data, and that pair is put into
        // filterValues. Other codes are ignored.
        switch (message.what) {
            case 101:
                String string = message.getData().getString("FILTER_KEY");
                String string2 = message.getData().getString("FILTER_VALUE");
                this.resourceActivity.filterValues.put(string, string2);
                return;
            default:
                return;
        }
    }
}
