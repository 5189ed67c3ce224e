/*
 * Display name and icon resource for a video source, filled in by MyApplication.getSourceItem.
 */
package com.se7.android;

public final class SourceItem {
	public String name;
	public int iconRes;
	
	final MyApplication application;
	
	public SourceItem(MyApplication application) {
		this.application = application;
	}
}
