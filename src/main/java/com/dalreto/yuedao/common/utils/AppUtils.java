/*
 * Reads this app's versionName from the package manager and turns a failed lookup into
 * SystemException.
 */
package com.dalreto.yuedao.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.dalreto.yuedao.common.exception.SystemException;

/**
 * 读取本应用的安装信息。
 */
public class AppUtils {

    private AppUtils() {
    }

    /**
     * 清单里的 versionName；包信息读不到时抛出 SystemException。
     */
    public static String getAppVersionName(Context context) throws SystemException {
        try {
            // Flag 0 asks for no optional package details; versionName may be null if the manifest
            // sets none.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new SystemException(e);
        }
    }
}
