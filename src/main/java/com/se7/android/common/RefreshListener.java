package com.se7.android.common;

/**
 * Called after startup data arrives (StartupNotifier).
 */
public interface RefreshListener extends ActionListener {
	void onRefresh();
}
