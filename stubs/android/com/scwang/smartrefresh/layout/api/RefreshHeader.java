// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no package registry serves.
package com.scwang.smartrefresh.layout.api;

/**
 * A header view; the layout tells it which state to show.
 */
public interface RefreshHeader {
    /** Pulled, not yet far enough to refresh on release. */
    int PULLING = 0;
    /** Pulled far enough: releasing starts a refresh. */
    int RELEASE = 1;
    /** The refresh listener is running. */
    int REFRESHING = 2;

    /**
     * In the library, onStateChanged takes the layout and the old and new RefreshState values
     * instead of an int.
     */
    void onStateChanged(int state);
}
