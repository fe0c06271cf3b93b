/*
 * Lazily created singleton over the private "jf_home_cache" preferences file, built from the
 * application instance, storing string values by key.
 */
package com.jf.woyo.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.jf.woyo.application.MyApplication;

/**
 * 首页列表（banner、卡片、商户、电商）的 JSON 缓存，网络失败时用于展示
 */
public class HomeCache {
    private static HomeCache instance;
    private static SharedPreferences prefs;

    public static HomeCache getInstance() {
        if (instance == null) {
            instance = new HomeCache(MyApplication.getInstance());
        }
        return instance;
    }

    private HomeCache(Context context) {
        prefs = context.getSharedPreferences("jf_home_cache", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        // A key never written reads as the empty string, so a missing entry cannot be told apart
        // from a stored empty string.
        return prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }
}
