/*
 * Checks connectivity through the context held by AppHolder, so AppHolder.init must have run
 * before the first call.
 */
package com.jf.lib.net.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jf.lib.base.AppHolder;

/**
 * 网络状态工具类
 */
public class NetworkUtils {

    /**
     * 是否有可用的网络连接
     */
    public static boolean isConnected() {
        // getContext() is null before AppHolder.init, and this call would then fail.
        ConnectivityManager manager = (ConnectivityManager) AppHolder.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network, or one that exists but is not yet connected, both count as offline.
        return info != null && info.isConnected();
    }
}
