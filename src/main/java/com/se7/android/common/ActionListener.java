package com.se7.android.common;

/**
 * Marker for listeners kept by MyApplication.addListener / getListeners / removeListener.
 */
public interface ActionListener {
}
