/*
 * Subclasses GridLayoutManager only to refuse vertical scrolling; the constructor passes span
 * count, orientation and reversal through unchanged.
 */
package com.dalreto.yuedao.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid that lays out every row at its full height. A wrap_content RecyclerView using it measures
 * all of its items, and it never scrolls by itself, so the screen or list around it does the
 * scrolling (picture grids inside list rows and forms).
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        // Returning false makes the RecyclerView leave vertical drags to its parent.
        return false;
    }
}
