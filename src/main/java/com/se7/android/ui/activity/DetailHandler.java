/*
 * Handler for DetailActivity that acts only on messages whose what is 3 and ignores all others.
 */
package com.se7.android.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class DetailHandler extends Handler {

	final DetailActivity detailActivity;
	DetailHandler(DetailActivity activity) {
		detailActivity = activity;
	}

	public final void handleMessage(Message msg) {
		switch (msg.what) {
		// Message 3 fills the resource header, swaps the detail layout for the header layout, then
		// shows the detail fragment.
		case 3:
			DetailActivity.showResourceHeader(detailActivity);
			detailActivity.detailLayout.setVisibility(View.GONE);
			detailActivity.headerLayout.setVisibility(View.VISIBLE);
			DetailActivity.showDetailFragment(detailActivity);
		}
	}
}
