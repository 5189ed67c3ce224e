/*
 * Records filter choices for ResourceActivity: a message with code 101 carries FILTER_KEY and
 * FILTER_VALUE in its data Bundle, and both are stored in filterValues; every other code is
 * ignored.
 */
package com.se7.android.ui.activity;

import android.os.Handler;
import android.os.Message;

final class FilterHandler extends Handler {
    final ResourceActivity resourceActivity;

    FilterHandler(ResourceActivity resourceActivity) {
        this.resourceActivity = resourceActivity;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 101:
                // Both values are read from the Bundle by these exact key names, and
                // Bundle.getString returns null for a key that is missing.
                String filterKey = message.getData().getString("FILTER_KEY");
                String filterValue = message.getData().getString("FILTER_VALUE");
                this.resourceActivity.filterValues.put(filterKey, filterValue);
                return;
            default:
                return;
        }
    }
}
