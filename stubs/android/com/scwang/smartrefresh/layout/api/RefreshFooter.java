// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no package registry serves.
package com.scwang.smartrefresh.layout.api;

/**
 * A footer view; the layout tells it which state to show.
 */
public interface RefreshFooter {
    /** Pulled up, not yet far enough to load on release. */
    int PULLING = 0;
    /** Pulled far enough: releasing starts a load-more. */
    int RELEASE = 1;
    /** The load-more listener is running. */
    int LOADING = 2;

    /**
     * In the library, onStateChanged takes the layout and the old and new RefreshState values
     * instead of an int.
     */
    void onStateChanged(int state);
}
