/*
 * Empty interface: declares no methods, so implementing it requires nothing.
 */
package com.se7.android.widget;

public interface ScrollStateListener {
}
