/*
 * Shows and hides the soft keyboard. showKeyboard makes the field focusable, gives it focus and
 * asks the activity window to show input. The hide methods pass a view's window token to
 * InputMethodManager.
 */
package com.jf.woyo.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtil {

    public static void showKeyboard(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // This sets the soft-input mode on the whole activity window, so it is not tied to this
        // one field.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    public static void hideKeyboard(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static void hideKeyboardFromFocus(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        View view = activity.getCurrentFocus();
        if (view == null) {
            // 当前无焦点时从占位view上获取IBinder对象
            view = activity.findViewById(android.R.id.content).getRootView();
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        // Focus is cleared after hiding so the focused field does not keep focus.
        view.clearFocus();
    }
}
