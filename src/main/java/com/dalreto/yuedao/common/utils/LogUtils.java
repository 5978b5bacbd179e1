/*
 * Debug-only logging: every method first checks Common.isDebug and otherwise returns without
 * touching Log.
 */
package com.dalreto.yuedao.common.utils;

import android.util.Log;

import com.dalreto.yuedao.common.Common;

import java.util.List;

/**
 * 日志工具，只有 Common.init 传入 debug 为 true 时才输出。
 */
public class LogUtils {

    private LogUtils() {
    }

    /**
     * format 按 String.format 的规则填入 args。
     */
    public static void d(String tag, String format, Object... args) {
        // Formatting happens inside the check, so release builds skip the cost of String.format.
        if (Common.isDebug()) {
            Log.d(tag, String.format(format, args));
        }
    }

    /**
     * msg 为 null 时输出 "null"。
     */
    public static void e(String tag, String msg) {
        if (Common.isDebug()) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, Throwable throwable) {
        if (Common.isDebug()) {
            // getMessage can be null, in which case String.valueOf gives "null"; passing the
            // throwable also logs its stack trace.
            Log.e(tag, String.valueOf(throwable.getMessage()), throwable);
        }
    }

    /**
     * 逐行输出列表，每行带下标；列表为 null 时输出 "null"。
     */
    public static void listD(String tag, List<?> list) {
        if (!Common.isDebug()) {
            return;
        }
        if (list == null) {
            Log.d(tag, "null");
            return;
        }
        // Example: ["a", "b"] logs "size : 2", "[0] a" and "[1] b".
        Log.d(tag, "size : " + list.size());
        for (int i = 0; i < list.size(); i++) {
            Log.d(tag, "[" + i + "] " + list.get(i));
        }
    }
}
