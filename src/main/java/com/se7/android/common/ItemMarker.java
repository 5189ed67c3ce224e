package com.se7.android.common;

/**
 * Marker for objects passed to MyApplication.register.
 */
public interface ItemMarker {
}
