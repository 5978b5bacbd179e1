/*
 * Checks whether a string is a mobile number.
 */
package com.dalreto.yuedao.common.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 输入校验。
 */
public class ValidateUtils {

    /**
     * 中国大陆手机号：1 开头，第二位 3 到 9，共 11 位数字。
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private ValidateUtils() {
    }

    /**
     * 是否是手机号；null 和空串都不是。
     */
    public static boolean isMobileNO(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            return false;
        }
        // matches requires the whole string to fit: "13912345678" passes, and "12345678901" fails
        // on its second digit.
        return MOBILE.matcher(mobile).matches();
    }
}
