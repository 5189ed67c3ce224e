/*
 * Data callback for LiveResourceActivity's match list. On success it builds a fresh list of Match
 * objects from the response, hands it to the adapter and ends the list refresh. On failure it ends
 * the refresh, empties the list and sets an empty view whose text depends on the error code.
 */
package com.se7.android.ui.activity;

import com.se7.android.MyApplication;
import com.se7.android.R;
import com.se7.android.apiconnetor.http.DataCallBack;
import com.se7.android.data.domain.Match;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class LiveMatchCallBack extends DataCallBack {

	final LiveResourceActivity liveActivity;
	
	LiveMatchCallBack(LiveResourceActivity activity) {
		super();
		liveActivity = activity;
	}

	protected final void assembly(Object obj) {
		// The response must be a List of Maps, and each map fills one Match.
		List<?> list = (List<?>)obj;
		// A new list replaces matches, so the adapter sees only this load's entries.
		liveActivity.matches = new ArrayList<Match>();
		Iterator<?> iterator = list.iterator();
		while(iterator.hasNext()) {
			Map<?, ?> mp = (Map<?, ?>)iterator.next();
			Match m = new Match();
			m.assembly(mp);
			liveActivity.matches.add(m);
		}
		liveActivity.liveAdapter.setMatches(liveActivity.matches);
		liveActivity.listView.stopRefresh();
	}

	protected final void fail(String code, String message) {
		 // The refresh is stopped first, so the spinner ends on every failure code.
		 liveActivity.listView.stopRefresh();
		 liveActivity.matches.clear();
		 liveActivity.liveAdapter.setMatches(liveActivity.matches);
		 // Code "106" shows the empty-data hint with no retry. Other codes show retry_later and
		 // make the retry button reload.
		 if(code.equals("106")) {
			 liveActivity.listView.setEmptyView(MyApplication.getInstance().showEmptyWithIcon(liveActivity.emptyView, R.drawable.data_null, R.string.hint_data_empty));
		 } else {
			 liveActivity.listView.setEmptyView(MyApplication.getInstance().showEmptyWithIcon(liveActivity.emptyView, R.drawable.data_null, R.string.retry_later));
			 liveActivity.findViewById(R.id.emptyRetry).setOnClickListener(new LiveRetryClickListener(this));
		 }
	}

}
