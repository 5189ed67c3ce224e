/*
 * Callback for play-history delete requests; its success and failure handlers are both empty, so
 * results are dropped.
 */
package com.se7.android.ui.adapter;

import com.se7.android.apiconnetor.http.DataCallBack;

final class DeleteCallback extends DataCallBack {
	final PlayHistoryAdapter adapter;

	DeleteCallback(PlayHistoryAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	protected final void assembly(Object obj) {

	}

	@Override
	protected final void fail(String errorCode, String msg) {

	}
}
