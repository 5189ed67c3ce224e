/*
 * Callback for DetailActivity's play-history request. A history with a non-empty site is copied
 * into the activity's playInfo, and the site spinner moves to that site. Message 3 then goes to
 * the activity's handler either way; fail logs the error and sends the same message.
 */
package com.se7.android.ui.activity;

import com.se7.android.AppLog;
import com.se7.android.MyApplication;
import com.se7.android.apiconnetor.http.DataCallBack;
import com.se7.android.data.domain.PlayHistory;
import com.se7.android.util.AppHelper;

import java.util.ArrayList;
import java.util.Map;

final class PlayHistoryCallBack extends DataCallBack {

    final DetailInfoCallback infoCallBack;
    
    PlayHistoryCallBack(DetailInfoCallback callBack) {
    	super();
    	infoCallBack = callBack;
    }
    
    protected final void assembly(Object obj) {
	   Map<?, ?> map = (Map)obj;
	   // A null response map goes straight to message 3 and leaves playInfo as it was.
	   if(map != null) {
           PlayHistory history = new PlayHistory(infoCallBack.detailActivity);
		   history.assembly(map);
		   if(!AppHelper.isEmpty(history.getSite())) {
			   infoCallBack.detailActivity.playInfo.setSite(history.getSite());
			   infoCallBack.detailActivity.playInfo.setSort(history.getSort());
			   infoCallBack.detailActivity.playInfo.setUrl(history.getUrl() );
			   infoCallBack.detailActivity.playInfo.setTitle(history.getTitle());
			   infoCallBack.detailActivity.playInfo.setPlayUUID(history.getPlayUUID());
			   // siteList is replaced by the resource's sites, or by an empty list when
			   // resourceInfo is null, in which case the loop below selects nothing.
			   infoCallBack.detailActivity.siteList = infoCallBack.detailActivity.resourceInfo != null?infoCallBack.detailActivity.resourceInfo.getSite():new ArrayList<String>();
			   for(int i = 0; i < infoCallBack.detailActivity.siteList.size(); ++i) {
				   // Every matching index is selected, so with duplicate site names the last match
				   // wins.
				   if(infoCallBack.detailActivity.siteList.get(i).equals(history.getSite())) {
					   infoCallBack.detailActivity.siteSpinner.setSelection(i);
				   }
			   }
		   }
	   }

	   // Message 3 is sent in every case, including a null map, an empty history or a failure
	   // (fail), so the loaded page is always shown.
	   MyApplication.sendObjectMessage(infoCallBack.detailActivity.handler, null, 3);
    }

    protected final void fail(String code, String message) {
	   // Logs message and code, then sends message 3 just as assembly does.
	   AppLog.logError(message, code);
	   MyApplication.sendObjectMessage(infoCallBack.detailActivity.handler, null, 3);
    }
}
