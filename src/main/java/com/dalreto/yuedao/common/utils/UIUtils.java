/*
 * Toast and activity-start helpers; the overloads without a Bundle pass null, which skips adding
 * extras.
 */
package com.dalreto.yuedao.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

/**
 * 界面工具：提示和页面跳转。
 */
public class UIUtils {

    private UIUtils() {
    }

    /**
     * 短时提示。
     */
    public static void showToast(Context context, String msg) {
        // Must run on a thread with a Looper, normally the main thread.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void startActivity(Context context, Class<?> cls) {
        startActivity(context, cls, null);
    }

    /**
     * bundle 不为 null 时作为 extras 放进 Intent。context 不是 Activity 时新开任务栈。
     */
    public static void startActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context such as the application context; an Activity context starts it in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivityForResult(Activity activity, Class<?> cls, int requestCode) {
        startActivityForResult(activity, cls, null, requestCode);
    }

    /**
     * 结果回到 activity 的 onActivityResult，requestCode 原样带回。
     */
    public static void startActivityForResult(Activity activity, Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Takes an Activity rather than a Context because only an Activity can receive the result.
        activity.startActivityForResult(intent, requestCode);
    }
}
