/*
 * Holds the application context in a static field for library code that has no context passed in;
 * it is null until init runs.
 */
package com.jf.lib.base;

import android.app.Application;
import android.content.Context;

/**
 * 持有Application上下文，供lib中不便传入Context的地方使用
 */
public class AppHolder {

    private static Context context;

    /**
     * 在Application.onCreate中调用
     */
    public static void init(Application application) {
        // The application context lives as long as the process, so storing it statically pins no
        // activity in memory.
        context = application.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
