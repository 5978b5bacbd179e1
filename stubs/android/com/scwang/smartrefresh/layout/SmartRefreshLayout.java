// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no package registry serves.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.core.view.ScrollingView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A vertical layout of header, content (the child from XML) and footer. The header and footer
 * come from the static creators and stay hidden until a pull shows them. Pulling the content down
 * from its top past the trigger distance and releasing refreshes; pulling it up from its bottom,
 * or scrolling it to the bottom with auto load-more on, loads more (only once a load-more
 * listener is set). A refresh or load runs until the app calls finishRefresh()/finishLoadMore().
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private static final int DRAG_NONE = 0;
    private static final int DRAG_HEADER = 1;
    private static final int DRAG_FOOTER = 2;

    private static DefaultRefreshHeaderCreator headerCreator;
    private static DefaultRefreshFooterCreator footerCreator;

    private final RefreshHeader header;
    private final RefreshFooter footer;
    private final int touchSlop;
    private View scrollable;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing;
    private boolean loading;
    private boolean disableContentWhenRefresh;
    private boolean disableContentWhenLoading;
    private boolean enableLoadMoreWhenContentNotFull = true;
    private boolean enableAutoLoadMore = true;
    private boolean enableFooterFollowWhenLoadFinished;
    private float headerHeight = 100;
    private float footerHeight = 60;
    private float headerTriggerRate = 1;
    private float footerTriggerRate = 1;
    private float downY;
    private int dragMode = DRAG_NONE;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Both creators must be set before any layout is inflated, or this throws, whereas the
        // library falls back to its own default header and footer.
        header = headerCreator.createRefreshHeader(context, this);
        footer = footerCreator.createRefreshFooter(context, this);
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        footerCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first XML child is used, and it is taken as the content, while the library also
        // accepts a header and footer declared as XML children around it.
        View content = getChildAt(0);
        LayoutParams params = (LayoutParams) content.getLayoutParams();
        params.height = 0;
        params.weight = 1;
        addView((View) header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView((View) footer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        ((View) header).setVisibility(GONE);
        ((View) footer).setVisibility(GONE);
        // Content with no scrolling view inside (a plain container) is itself the scroll target.
        View found = findScrollable(content);
        scrollable = found != null ? found : content;
        scrollable.setOnScrollChangeListener((View.OnScrollChangeListener) (v, x, y, oldX, oldY) -> {
            if (enableAutoLoadMore && !scrollable.canScrollVertically(1)
                    && scrollable.canScrollVertically(-1)) {
                startLoadMore();
            }
        });
    }

    /** The content itself when it scrolls, else the first scrolling view inside it, else null. */
    private static View findScrollable(View view) {
        if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** Runs on the next main-loop turn, so a listener set right after this call is the one called. */
    @Override
    public void autoRefresh() {
        post(this::startRefresh);
    }

    @Override
    public void finishRefresh() {
        // The header closes at once here; the library closes it with an animation after a short
        // delay, and finishLoadMore below does the same for the footer.
        refreshing = false;
        ((View) header).setVisibility(GONE);
    }

    @Override
    public void finishLoadMore() {
        loading = false;
        ((View) footer).setVisibility(GONE);
    }

    private void startRefresh() {
        if (refreshing || loading) {
            return;
        }
        refreshing = true;
        showPart((View) header, dp(headerHeight));
        header.onStateChanged(RefreshHeader.REFRESHING);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        if (refreshing || loading || loadMoreListener == null) {
            return;
        }
        loading = true;
        showPart((View) footer, dp(footerHeight));
        footer.onStateChanged(RefreshFooter.LOADING);
        loadMoreListener.onLoadMore(this);
    }

    private boolean contentBlocked() {
        return (refreshing && disableContentWhenRefresh) || (loading && disableContentWhenLoading);
    }

    private boolean canPullUp() {
        return loadMoreListener != null && !scrollable.canScrollVertically(1)
                && (enableLoadMoreWhenContentNotFull || scrollable.canScrollVertically(-1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (contentBlocked()) {
            return true;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragMode = DRAG_NONE;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing && !loading) {
            float dy = ev.getY() - downY;
            if (dy > touchSlop && !scrollable.canScrollVertically(-1)) {
                dragMode = DRAG_HEADER;
            } else if (dy < -touchSlop && canPullUp()) {
                dragMode = DRAG_FOOTER;
            }
        }
        return dragMode != DRAG_NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (contentBlocked()) {
            return true;
        }
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragMode = DRAG_NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == DRAG_NONE && !refreshing && !loading) {
                    dragMode = dy > 0 ? DRAG_HEADER : (canPullUp() ? DRAG_FOOTER : DRAG_NONE);
                }
                if (dragMode == DRAG_HEADER) {
                    // The header grows by exactly the finger's travel, with no damping, unlike the
                    // library, which by default moves the header less than the finger.
                    showPart((View) header, (int) Math.max(dy, 0));
                    header.onStateChanged(dy >= dp(headerHeight) * headerTriggerRate
                            ? RefreshHeader.RELEASE : RefreshHeader.PULLING);
                } else if (dragMode == DRAG_FOOTER) {
                    showPart((View) footer, (int) Math.max(-dy, 0));
                    footer.onStateChanged(-dy >= dp(footerHeight) * footerTriggerRate
                            ? RefreshFooter.RELEASE : RefreshFooter.PULLING);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragMode == DRAG_HEADER) {
                    ((View) header).setVisibility(GONE);
                    if (dy >= dp(headerHeight) * headerTriggerRate) {
                        startRefresh();
                    }
                } else if (dragMode == DRAG_FOOTER) {
                    ((View) footer).setVisibility(GONE);
                    if (-dy >= dp(footerHeight) * footerTriggerRate) {
                        startLoadMore();
                    }
                }
                dragMode = DRAG_NONE;
                return true;
            default:
                return true;
        }
    }

    private void showPart(View part, int height) {
        ViewGroup.LayoutParams params = part.getLayoutParams();
        params.height = height;
        part.setLayoutParams(params);
        part.setVisibility(VISIBLE);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void setDisableContentWhenRefresh(boolean disable) {
        disableContentWhenRefresh = disable;
    }

    @Override
    public void setDisableContentWhenLoading(boolean disable) {
        disableContentWhenLoading = disable;
    }

    @Override
    public void setEnableLoadMoreWhenContentNotFull(boolean enable) {
        enableLoadMoreWhenContentNotFull = enable;
    }

    @Override
    public void setEnableAutoLoadMore(boolean enable) {
        enableAutoLoadMore = enable;
    }

    @Override
    public void setEnableFooterFollowWhenLoadFinished(boolean enable) {
        enableFooterFollowWhenLoadFinished = enable;
    }

    @Override
    public void setHeaderHeight(float dp) {
        headerHeight = dp;
    }

    @Override
    public void setFooterHeight(float dp) {
        footerHeight = dp;
    }

    @Override
    public void setHeaderTriggerRate(float rate) {
        headerTriggerRate = rate;
    }

    @Override
    public void setFooterTriggerRate(float rate) {
        footerTriggerRate = rate;
    }
}
