/*
 * Listener for DetailActivity's site spinner that makes the chosen site current in both playInfo
 * and the site adapter.
 */
package com.se7.android.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.se7.android.util.AppHelper;

final class SiteSelectedListener implements
		AdapterView.OnItemSelectedListener {
	
	final DetailActivity detailActivity;
	SiteSelectedListener(DetailActivity activity) {
		detailActivity = activity;
	}

	public final void onItemSelected(AdapterView<?> adapterView,
			View view, int position, long id) {
		// position indexes siteList, so the spinner must show that same list.
		String selectedSite = detailActivity.siteList.get(position);
		// The change applies only once sortRequested is set, and only for a non-empty site that
		// differs from the current one; reselecting the current site does nothing.
		if (detailActivity.sortRequested && !AppHelper.isEmpty(selectedSite)
				&& !selectedSite.equals(detailActivity.playInfo.getSite())) {
			detailActivity.siteAdapter.setSelected(selectedSite);
			detailActivity.playInfo.setSite(selectedSite);
		}

	}

	public final void onNothingSelected(AdapterView<?> adapterView) {
	}
}
