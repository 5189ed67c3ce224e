/*
 * Base for resource screens built on the settings drawer activity: onCreate reads the ResourceInfo
 * passed in the intent under the ResourceInfo key, and subclasses must report the current sort,
 * play UUID and site.
 */
package com.se7.android.ui.activity;

import android.os.Bundle;

import com.se7.android.MyApplication;
import com.se7.android.common.PageSelectListener;
import com.se7.android.common.video.PlayControl;
import com.se7.android.data.domain.ResourceInfo;

public abstract class ResourceBaseActivity extends MainSettingsActivity implements PlayControl{

    protected ResourceInfo resourceInfo;

    /**
     * 通知状态监听者
     *
     * @param status
     * @param strStatus
     */
    protected static void notifyStatusListeners(int status,
                                                String strStatus) {
        // Passes the same status and text to each PageSelectListener registered with the
        // application; with none registered it does nothing.
        for (PageSelectListener listener : MyApplication.getInstance()
                .getListeners(PageSelectListener.class)) {
            listener.onPageSelected(status, strStatus);
        }
    }

    public abstract int getCurrentSort();

    public abstract String getCurrentPlayUUID();

    public abstract String getCurrentSite();

    public ResourceInfo getResourceInfo() {
        return resourceInfo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read after super.onCreate; it is null when the intent carries no such extra.
        resourceInfo = (ResourceInfo) getIntent()
                .getSerializableExtra("ResourceInfo");
    }

}
