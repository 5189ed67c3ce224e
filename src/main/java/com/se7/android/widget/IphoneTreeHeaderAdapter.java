/*
 * Declares the queries IphoneTreeView makes of its adapter: two int codes for header placement and
 * click direction, and booleans for toggling, selection and emptiness.
 */
package com.se7.android.widget;

/**
 * What IphoneTreeView asks its adapter about the pinned group header and group clicks.
 */
public interface IphoneTreeHeaderAdapter {

    /** 0 hides the header, 1 pins it at the top, 2 lets the next group push it up. */
    int getHeaderState();

    /** 0 when a click expands the group, 1 when it collapses it. */
    int getGroupExpandState();

    boolean shouldToggleGroup();

    boolean shouldSelectOnHeaderClick();

    boolean isEmpty();

    /** Whether a group expanded by a click is also selected. */
    boolean shouldSelectOnExpand();
}
