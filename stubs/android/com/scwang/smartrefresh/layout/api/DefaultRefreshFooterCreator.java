// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no package registry serves.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

/**
 * Builds the footer of every new layout; the returned footer must be a View.
 */
public interface DefaultRefreshFooterCreator {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
