/*
 * Wraps one private SharedPreferences file. Reads go straight to the file, while put calls share
 * one lazily created editor that apply writes out and then drops, so values stay pending until
 * apply.
 */
package com.dalreto.yuedao.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalreto.yuedao.common.Common;

/**
 * SharedPreferences 的简单封装。from(name) 打开同名的私有文件；put 方法可以连写，
 * 最后调用 apply 一次写入。
 */
public class PreferenceUtils {

    private final SharedPreferences mPreferences;
    /**
     * Shared by all put calls since the last apply; null when nothing is pending.
     */
    private SharedPreferences.Editor mEditor;

    private PreferenceUtils(SharedPreferences preferences) {
        mPreferences = preferences;
    }

    public static PreferenceUtils from(String fileName) {
        return new PreferenceUtils(Common.getContext().getSharedPreferences(fileName, Context.MODE_PRIVATE));
    }

    /**
     * 没有存过时返回 null。
     */
    public String getString(String key) {
        return mPreferences.getString(key, null);
    }

    /**
     * 没有存过时返回 0。
     */
    public int getInt(String key) {
        // A stored 0 and a missing key both give 0.
        return mPreferences.getInt(key, 0);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }

    public PreferenceUtils putString(String key, String value) {
        editor().putString(key, value);
        return this;
    }

    public PreferenceUtils putInt(String key, int value) {
        editor().putInt(key, value);
        return this;
    }

    public PreferenceUtils putBoolean(String key, boolean value) {
        editor().putBoolean(key, value);
        return this;
    }

    /**
     * 写入此前 put 的所有值；没有 put 过时什么也不做。
     */
    public void apply() {
        if (mEditor != null) {
            mEditor.apply();
            // Dropping the editor makes the next put start a fresh one.
            mEditor = null;
        }
    }

    /**
     * 立即清空整个文件。
     */
    public void clear() {
        // Uses its own editor, so puts still pending in mEditor are not cleared and are written by
        // a later apply.
        mPreferences.edit().clear().apply();
    }

    private SharedPreferences.Editor editor() {
        if (mEditor == null) {
            // Created on the first put after construction or after apply.
            mEditor = mPreferences.edit();
        }
        return mEditor;
    }
}
