/*
 * Holds two response callbacks that each build a ResourceInfo from a map. ResourceInfoCallback
 * stores it on PlayActivity and sends handler code 9 on success or 8 on failure, which PlayHandler
 * turns into loading episodes or a toast. DetailInfoCallback stores it on DetailActivity, sets the
 * play info's site to the resource's default site, then requests the last play with a
 * PlayHistoryCallBack.
 */
package com.se7.android.ui.activity;

import com.se7.android.AppLog;
import com.se7.android.apiconnetor.NewApiConnClient;
import com.se7.android.apiconnetor.http.DataCallBack;
import com.se7.android.data.domain.ResourceInfo;

import java.util.Map;

final class ResourceInfoCallback extends DataCallBack {
    final PlayActivity playActivity;

    ResourceInfoCallback(PlayActivity playActivity) {
        this.playActivity = playActivity;
    }

    @Override // com.se7.android.apiconnetor.http.DataCallBack
    protected final void assembly(Object obj) {
        Map map = (Map) obj;
        // A null map sends neither 8 nor 9, so none of PlayHandler's follow-up steps run.
        if (map != null) {
            this.playActivity.resourceInfo = new ResourceInfo();
            this.playActivity.resourceInfo.assembly(map);
            this.playActivity.handler.sendEmptyMessage(9);
        }
    }

    @Override // com.se7.android.apiconnetor.http.DataCallBack
    protected final void fail(String str, String str2) {
        AppLog.logError(str2, str);
        this.playActivity.handler.sendEmptyMessage(8);
    }
}

/**
 * Loads resource info for DetailActivity, then asks for the user's last play of it.
 */
final class DetailInfoCallback extends DataCallBack {

	final DetailActivity detailActivity;
	DetailInfoCallback(DetailActivity activity) {
		detailActivity = activity;
	}

	protected final void assembly(Object obj) {
		Map<?, ?> mp = (Map) obj;
		if (mp != null) {
			ResourceInfo resourceInfo = new ResourceInfo();
			resourceInfo.assembly(mp);
			// It is assigned before the next line, which reads the default site back through
			// detailActivity.resourceInfo.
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
