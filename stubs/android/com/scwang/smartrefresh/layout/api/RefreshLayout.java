// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no package registry serves.
package com.scwang.smartrefresh.layout.api;

/**
 * The refresh layout as its listeners and the default header creator see it.
 */
public interface RefreshLayout {

    /**
     * Returns nothing here, while in the library this method and the setters below return the
     * layout for chaining.
     */
    void finishRefresh();

    void finishLoadMore();

    /** Starts a refresh as if the user had pulled, calling the refresh listener. */
    void autoRefresh();

    /** Content taps and scrolls are swallowed while a refresh runs. */
    void setDisableContentWhenRefresh(boolean disable);

    /** Content taps and scrolls are swallowed while a load-more runs. */
    void setDisableContentWhenLoading(boolean disable);

    /** Pull-up load-more also works when the content is too short to scroll. */
    void setEnableLoadMoreWhenContentNotFull(boolean enable);

    /** Scrolling the content to its bottom starts a load-more without a pull. */
    void setEnableAutoLoadMore(boolean enable);

    /** Kept as given; it only matters for the no-more-data state, which the app never sets. */
    void setEnableFooterFollowWhenLoadFinished(boolean enable);

    /** Header height in dp. */
    void setHeaderHeight(float dp);

    /** Footer height in dp. */
    void setFooterHeight(float dp);

    /** A pull of this share of the header height, released, starts a refresh. */
    void setHeaderTriggerRate(float rate);

    /** A pull of this share of the footer height, released, starts a load-more. */
    void setFooterTriggerRate(float rate);
}
