/*
 * Background task started by ClearCacheConfirmListener: doInBackground deletes the app caches,
 * waits one second and returns true, and onPostExecute then hides the load dialog the listener
 * showed, reaching the activity through the listener's field.
 */
package com.se7.android.ui.activity;

import android.os.AsyncTask;

import com.se7.android.util.AppHelper;

final class ClearCacheTask extends AsyncTask<Void, Integer, Boolean> {

	final ClearCacheConfirmListener confirmListener;

	ClearCacheTask(ClearCacheConfirmListener listener) {
		confirmListener = listener;
	}

	private static Boolean clearAllCache() {
		AppHelper.deleteAllCachSize();

		try {
			Thread.sleep(1000L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		return true;
	}

	protected final Boolean doInBackground(Void[] params) {
		return clearAllCache();
	}

	protected final void onPostExecute(Boolean result) {
		confirmListener.settingsActivity.hideLoadDialog();
		super.onPostExecute(result);
	}
}
