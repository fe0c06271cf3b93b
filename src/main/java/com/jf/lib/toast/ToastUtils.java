/*
 * Shows messages through one static Toast centered on the screen. Every overload ends in
 * showToast(Context, CharSequence, int). The first call creates the Toast from its context; later
 * calls only change the text and show it again, so a new message replaces the one on screen.
 */
package com.jf.lib.toast;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {

    private static Toast toast;

    /**
     * 显示Toast
     */
    public static void showToast(Context ctx, int resId) {
        showToast(ctx, ctx.getResources().getText(resId), Toast.LENGTH_SHORT);
    }

    /**
     * 显示Toast
     */
    public static void showToast(Context ctx, int resId, int duration) {
        showToast(ctx, ctx.getResources().getText(resId), duration);
    }

    /**
     * 显示Toast
     */
    public static void showToast(Context ctx, CharSequence text) {
        showToast(ctx, text, Toast.LENGTH_SHORT);
    }

    /**
     * 显示Toast
     */
    public static void showToast(Context ctx, CharSequence text, int duration) {

        String toastMsg = text != null ? text.toString() : "";

        // Null or empty text falls back to a fixed message asking the user to check the network.
        if (TextUtils.isEmpty(toastMsg)) {
            text = "请检查您的网络！";
        }

        // The ctx and duration of later calls are not applied; the Toast keeps those from when it
        // was created.
        if (toast == null) {
            toast = Toast.makeText(ctx, text, duration);
        } else {
            toast.setText(text);
        }

        toast.setGravity(Gravity.CENTER, 0, 0);

        toast.show();
    }


}
