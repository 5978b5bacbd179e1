/*
 * Holds process-wide settings written once by init. The Application, the package name and the
 * debug flag sit in static fields, and the getters read them back unchanged.
 */
package com.dalreto.yuedao.common;

import android.app.Application;
import android.content.Context;

/**
 * 公共模块的全局配置。MApplication.onCreate 调用 init 之后，工具类才能取到应用上下文和调试开关。
 */
public final class Common {

    private static Application sApplication;
    private static String sPackageName;
    private static boolean sDebug;

    /**
     * Private constructor, because the class only holds static state.
     */
    private Common() {
    }

    /**
     * 保存应用实例、包名和调试开关；debug 为 false 时 LogUtils 不输出日志。
     */
    public static void init(Application application, String packageName, boolean debug) {
        sApplication = application;
        sPackageName = packageName;
        // A later call to init overwrites all three values.
        sDebug = debug;
    }

    /**
     * 应用上下文，init 之前为 null。
     */
    public static Context getContext() {
        return sApplication.getApplicationContext();
    }

    public static String getPackageName() {
        return sPackageName;
    }

    public static boolean isDebug() {
        return sDebug;
    }
}
