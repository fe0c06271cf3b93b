// Stand-in for ImmersionBar (com.gyf.barlibrary:barlibrary 2.x, not served by any registry): applies the
// status-bar colour (or a transparent status bar), dark status-bar icons, fitsSystemWindows on the content and
// the keyboard resize mode to the Activity's window when init() is called.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {
    private Activity activity;
    private Integer statusBarColorRes;
    private boolean transparentStatusBar = false;
    private boolean darkFont = false;
    private Boolean fitsSystemWindows;
    private boolean keyboardEnable = false;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.getActivity());
    }

    /** 内容是否留出状态栏的空间 */
    public ImmersionBar fitsSystemWindows(boolean fits) {
        fitsSystemWindows = fits;
        return this;
    }

    /** 状态栏颜色（颜色资源 id） */
    public ImmersionBar statusBarColor(int colorRes) {
        statusBarColorRes = colorRes;
        transparentStatusBar = false;
        return this;
    }

    /** 状态栏图标与文字是否为深色 */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        darkFont = isDarkFont;
        return this;
    }

    /** 软键盘弹出时窗口随之调整大小 */
    public ImmersionBar keyboardEnable(boolean enable) {
        keyboardEnable = enable;
        return this;
    }

    /** 透明状态栏，内容延伸到状态栏下 */
    public ImmersionBar transparentStatusBar() {
        transparentStatusBar = true;
        statusBarColorRes = null;
        return this;
    }

    public void init() {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        int uiFlags = decorView.getSystemUiVisibility();
        // From API 21 the colour goes straight onto the window. Below API 21 only
        // transparentStatusBar() takes effect, as a translucent bar, and a statusBarColor is
        // dropped, whereas the library paints a coloured view under a translucent bar.
        if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (transparentStatusBar) {
                window.setStatusBarColor(Color.TRANSPARENT);
                uiFlags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            } else {
                if (statusBarColorRes != null) {
                    window.setStatusBarColor(ContextCompat.getColor(activity, statusBarColorRes));
                }
                uiFlags &= ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            }
        } else if (transparentStatusBar) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= 23) {
            if (darkFont) {
                uiFlags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                uiFlags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        }
        decorView.setSystemUiVisibility(uiFlags);

        if (fitsSystemWindows != null) {
            ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
            if (content != null && content.getChildCount() > 0) {
                content.getChildAt(0).setFitsSystemWindows(fitsSystemWindows);
                ViewCompat.requestApplyInsets(content.getChildAt(0));
            }
        }
        // This only sets adjustResize. The library also watches the layout and pads the content by
        // the keyboard's height, which adjustResize alone does not do once content is laid out
        // under a transparent status bar.
        if (keyboardEnable) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    /** 释放对 Activity 的引用，之后的 init() 不再生效 */
    public void destroy() {
        activity = null;
    }
}
