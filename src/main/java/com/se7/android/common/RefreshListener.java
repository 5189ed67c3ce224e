/*
 * ActionListener with one onRefresh callback; RefreshNotifier calls every registered instance in
 * turn.
 */
package com.se7.android.common;

/**
 * Called through MyApplication.notifyRefresh (RefreshNotifier), which a failed unfollow calls.
 */
public interface RefreshListener extends ActionListener {
	void onRefresh();
}
