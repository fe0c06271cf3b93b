/*
 * Converts dp to pixels and reports the screen size from the system-wide display metrics, so none
 * of the methods needs a Context.
 */
package com.jf.lib.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * 屏幕尺寸与单位换算
 */
public class DensityUtils {

    /**
     * dp转px
     */
    public static int dp2px(int dp) {
        // applyDimension returns a float that the cast truncates, so 3 dp at density 1.5 gives 4.5
        // and returns 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getDisplayMetrics());
    }

    /**
     * 屏幕宽度（px）
     */
    public static int getScreenWidth() {
        return getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕高度（px）
     */
    public static int getScreenHeight() {
        return getDisplayMetrics().heightPixels;
    }

    private static DisplayMetrics getDisplayMetrics() {
        return Resources.getSystem().getDisplayMetrics();
    }
}
