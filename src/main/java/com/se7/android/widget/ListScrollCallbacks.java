package com.se7.android.widget;

/**
 * Queries about visible positions and scroll ability that a list answers.
 */
public interface ListScrollCallbacks {

    int getFirstPosition();

    int getLastPosition();

    boolean canScrollLeft();

    boolean canScrollRight();

    boolean isEmpty();

    /** Whether a group expanded by a click is also selected. */
    boolean shouldSelectOnExpand();
}
