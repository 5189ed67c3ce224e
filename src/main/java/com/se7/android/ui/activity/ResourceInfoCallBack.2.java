package com.se7.android.ui.activity;

import com.se7.android.AppLog;
import com.se7.android.apiconnetor.NewApiConnClient;
import com.se7.android.apiconnetor.http.DataCallBack;
import com.se7.android.data.domain.ResourceInfo;

import java.util.Map;

final class ResourceInfoCallBack extends DataCallBack {

	final DetailActivity detailActivity;
	ResourceInfoCallBack(DetailActivity activity) {
		detailActivity = activity;
	}

	protected final void assembly(Object obj) {
		Map<?, ?> mp = (Map) obj;
		// A null map changes nothing and skips the history request. Otherwise the default site is
		// set first and the last-play lookup may override it.
		if (mp != null) {
			ResourceInfo resourceInfo = new ResourceInfo();
			resourceInfo.assembly(mp);
			detailActivity.resourceInfo = resourceInfo;
			detailActivity.playInfo.setSite(detailActivity.resourceInfo
					.getDefaultSite());
			NewApiConnClient.getLastPlay(detailActivity,
					detailActivity.groupKey, new PlayHistoryCallBack(this));
		}

	}

	protected final void fail(String code, String message) {
		AppLog.logError(message, code);
	}
}
