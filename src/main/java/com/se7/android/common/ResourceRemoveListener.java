/*
 * ActionListener told which WatchResourceInfo was removed, passed as the only argument.
 */
package com.se7.android.common;

import com.se7.android.data.domain.WatchResourceInfo;

public interface ResourceRemoveListener extends ActionListener {
	void onResourceRemoved(WatchResourceInfo resource);
}
