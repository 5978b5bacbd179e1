// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no package registry serves.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

/**
 * Builds the header of every new layout; the returned header must be a View.
 */
public interface DefaultRefreshHeaderCreator {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
