/*
 * Converts dp to pixels with the screen's density.
 */
package com.dalreto.yuedao.common.utils;

import android.content.Context;

/**
 * 尺寸换算。
 */
public class DisplayUtils {

    private DisplayUtils() {
    }

    /**
     * dp 换算成像素，四舍五入。
     */
    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5
        // + 0.5 = 28.
        return (int) (dp * density + 0.5f);
    }
}
