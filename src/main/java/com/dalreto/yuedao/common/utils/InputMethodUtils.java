/*
 * Closes the soft keyboard for an activity's window.
 */
package com.dalreto.yuedao.common.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘工具。
 */
public class InputMethodUtils {

    private InputMethodUtils() {
    }

    /**
     * 收起当前焦点视图弹出的软键盘；没有焦点视图时用窗口的根视图。
     */
    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        // Any view in the window gives the same window token, so the decor view serves when
        // nothing has focus.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 hides the keyboard whether it was shown implicitly or explicitly.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
