/*
 * Drawer toggle for MainSettingsActivity that rebuilds the options menu each time the drawer
 * finishes opening or closing, so the action bar can match the drawer state.
 */
package com.se7.android.ui.activity;

import android.app.Activity;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.se7.android.R;

final class DrawerToggle extends ActionBarDrawerToggle {

	final MainSettingsActivity settingsActivity;

	DrawerToggle(MainSettingsActivity settings, Activity activity,
			DrawerLayout layout) {
		// The two string resources are the accessibility descriptions for the open and closed
		// drawer.
		super(activity, layout, R.string.drawer_open,
				R.string.drawer_close);
		settingsActivity = settings;
	}

	@Override
	public final void onDrawerClosed(View view) {
		super.onDrawerClosed(view);
		settingsActivity.invalidateOptionsMenu();
	}

	@Override
	public final void onDrawerOpened(View view) {
		super.onDrawerOpened(view);
		settingsActivity.invalidateOptionsMenu();
	}
}
