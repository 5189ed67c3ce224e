/*
 * ActionListener receiving the WatchResourceInfo that changed, through its single
 * onResourceUpdated method.
 */
package com.se7.android.common;

import com.se7.android.data.domain.WatchResourceInfo;

/**
 * Called after a follow succeeds.
 */
public interface ResourceUpdateListener extends ActionListener {
	void onResourceUpdated(WatchResourceInfo resource);
}
