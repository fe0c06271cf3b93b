/*
 * Sets up process-wide services. A static block installs the default SmartRefreshLayout header and
 * footer when the class loads. attachBaseContext installs MultiDex, and onCreate records the
 * singleton and then starts AppHolder and crash reporting. getInstance returns null until onCreate
 * has run, so code such as the TransformData constructor must not run earlier.
 */
package com.jf.woyo.application;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.jf.lib.base.AppHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.bugly.crashreport.CrashReport;

public class MyApplication extends Application {
    public static boolean enabled = true;

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    static {
        //设置全局的默认样式
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                ClassicsHeader header = new ClassicsHeader(context);
                // Every default header is built without the last-refresh time line; footers get a
                // drawable size of 20.
                header.setEnableLastTime(false);
                return header;
            }
        });

        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context).setDrawableSize(20.0F);
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppHolder.init(this);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install has to run here, before onCreate and before classes are loaded from
        // secondary dex files; otherwise those classes cannot be found on platforms without native
        // multidex.
        MultiDex.install(this);
    }
}
