/*
 * Lazily created singleton over the private "jf_system" preferences file. It reads and writes
 * string and boolean values by key, and each write is applied asynchronously.
 */
package com.jf.woyo.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 设备级配置（设备UUID、引导页标记、客服电话、地点搜索历史等）
 * 与 UserPreferences 分开存放，退出登录时不会被清除
 */
public class SystemPrefs {
    private static SystemPrefs instance;
    private static SharedPreferences prefs;

    /**
     * The context is used only on the first call; later calls return the existing instance
     * whatever context they pass.
     */
    public static SystemPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new SystemPrefs(context);
        }
        return instance;
    }

    private SystemPrefs(Context context) {
        prefs = context.getSharedPreferences("jf_system", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public boolean getBoolean(String key) {
        // A flag never written reads false, so an unset marker looks the same as one stored as
        // false.
        return prefs.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }
}
