/*
 * ActionListener receiving the affected WatchResourceInfo through its single onWatchResource
 * method.
 */
package com.se7.android.common;

import com.se7.android.data.domain.WatchResourceInfo;

/**
 * Called after an unfollow succeeds.
 */
public interface WatchResourceListener extends ActionListener {
	void onWatchResource(WatchResourceInfo resource);
}
