package com.se7.android.ui.activity;

import com.se7.android.MyApplication;
import com.se7.android.apiconnetor.http.DataCallBack;
import com.se7.android.util.DataFormatUtil;

import java.util.Map;

final class ServerTimeCallBack extends DataCallBack {

	final LoadingActivity loadingActivity;
	
	ServerTimeCallBack(LoadingActivity activity) {
		super();
		loadingActivity = activity;
	}

	protected final void assembly(Object obj) {
		Map<?, ?> mp = (Map<?, ?>)obj;
		if(mp != null) {
			// Stores server minus local time, which readers add to local time. Local 1000500 and
			// server 1000000 store -500. A failure leaves the stored offset unchanged.
			long currentTimeMillis = System.currentTimeMillis();
			long serverTime = DataFormatUtil.formatLong(mp.get("time"));
			MyApplication.getInstance().setPlayTime(serverTime - currentTimeMillis);
		}
	}

	protected final void fail(String code, String message) {
	}

}
