/*
 * Listener with a single onDismiss callback, registered through the ItemMarker marker.
 */
package com.se7.android.common;

/**
 * Called from MyApplication.onLowMemory for registered objects.
 */
public interface DismissListener extends ItemMarker {
	void onDismiss();
}
