/*
 * ActionListener with one argument-free onLoadMore callback, kept in the application's listener
 * lists.
 */
package com.se7.android.common;

/**
 * Called after play progress is saved, so the play history reloads.
 */
public interface LoadMoreListener extends ActionListener {
	void onLoadMore();
}
