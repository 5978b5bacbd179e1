// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no package registry serves.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

/**
 * A spinner beside a title line with the state text. The texts are static so an app can replace
 * them before use.
 */
public class ClassicsFooter extends LinearLayout implements RefreshFooter {
    public static String REFRESH_FOOTER_PULLING = "上拉加载更多";
    public static String REFRESH_FOOTER_RELEASE = "释放立即加载";
    public static String REFRESH_FOOTER_REFRESHING = "正在刷新...";
    public static String REFRESH_FOOTER_LOADING = "正在加载...";
    public static String REFRESH_FOOTER_FINISH = "加载完成";
    public static String REFRESH_FOOTER_FAILED = "加载失败";
    public static String REFRESH_FOOTER_NOTHING = "没有更多数据了";

    private final ProgressBar progress;
    private final TextView title;

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        progress = new ProgressBar(context);
        progress.setVisibility(View.INVISIBLE);
        addView(progress, new LayoutParams(dp(20), dp(20)));
        title = new TextView(context);
        addView(title);
        onStateChanged(PULLING);
    }

    /**
     * Only the pulling, release and loading texts ever appear in this stub. The library also shows
     * the finish, failed and no-more-data texts, and an arrow while pulling, which this stub
     * lacks.
     */
    @Override
    public void onStateChanged(int state) {
        if (state == LOADING) {
            title.setText(REFRESH_FOOTER_LOADING);
        } else {
            title.setText(state == RELEASE ? REFRESH_FOOTER_RELEASE : REFRESH_FOOTER_PULLING);
        }
        progress.setVisibility(state == LOADING ? View.VISIBLE : View.INVISIBLE);
    }

    /** Sizes are in dp, as in the library. */
    public void setTextSizeTitle(float size) {
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    public void setDrawableSize(float size) {
        LayoutParams params = (LayoutParams) progress.getLayoutParams();
        params.width = dp(size);
        params.height = dp(size);
        progress.setLayoutParams(params);
    }

    public void setDrawableMarginRight(float margin) {
        LayoutParams params = (LayoutParams) progress.getLayoutParams();
        params.rightMargin = dp(margin);
        progress.setLayoutParams(params);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
