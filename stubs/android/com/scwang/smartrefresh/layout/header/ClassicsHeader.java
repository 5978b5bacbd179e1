// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no package registry serves.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A spinner beside a title line (the state text) and a time line (the last refresh, formatted
 * with REFRESH_HEADER_UPDATE). The texts are static so an app can replace them before use.
 */
public class ClassicsHeader extends LinearLayout implements RefreshHeader {
    public static String REFRESH_HEADER_PULLING = "下拉可以刷新";
    public static String REFRESH_HEADER_REFRESHING = "正在刷新...";
    public static String REFRESH_HEADER_LOADING = "正在加载...";
    public static String REFRESH_HEADER_RELEASE = "释放立即刷新";
    public static String REFRESH_HEADER_FINISH = "刷新完成";
    public static String REFRESH_HEADER_FAILED = "刷新失败";
    public static String REFRESH_HEADER_UPDATE = "上次更新 M-d HH:mm";

    private final ProgressBar progress;
    private final TextView title;
    private final TextView time;
    private Date lastUpdate = new Date();

    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        progress = new ProgressBar(context);
        progress.setVisibility(View.INVISIBLE);
        addView(progress, new LayoutParams(dp(20), dp(20)));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        title = new TextView(context);
        time = new TextView(context);
        texts.addView(title);
        texts.addView(time);
        addView(texts);
        onStateChanged(PULLING);
    }

    @Override
    public void onStateChanged(int state) {
        if (state == REFRESHING) {
            title.setText(REFRESH_HEADER_REFRESHING);
            lastUpdate = new Date();
        } else {
            title.setText(state == RELEASE ? REFRESH_HEADER_RELEASE : REFRESH_HEADER_PULLING);
        }
        progress.setVisibility(state == REFRESHING ? View.VISIBLE : View.INVISIBLE);
        time.setText(new SimpleDateFormat(REFRESH_HEADER_UPDATE).format(lastUpdate));
    }

    /** Sizes are in dp, as in the library. */
    public void setTextSizeTime(float size) {
        time.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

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
