package com.jf.woyo.ui.view.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 底部弹窗基类：从布局创建 PopupWindow，显示在窗口底部，显示期间可使背景变暗
 */
public abstract class BasePopup {

    private Activity activity;
    private PopupWindow popupWindow;

    /**
     * Called from the subclass constructors. The popup is full width and wraps its content;
     * onViewCreated runs last, so a subclass can change the size there.
     */
    protected void create(Activity activity, int layoutRes) {
        this.activity = activity;
        View root = LayoutInflater.from(activity).inflate(layoutRes, null);
        popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back, an outside tap and dismiss() all end here, so the background is always restored.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (shouldDim()) {
                    setBackgroundAlpha(1f);
                }
            }
        });
        onViewCreated(activity, root);
    }

    public abstract void onViewCreated(Activity activity, View root);

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    /**
     * 是否在弹窗显示期间使背景变暗
     */
    public boolean shouldDim() {
        return true;
    }

    /**
     * Shows the popup at the bottom of the anchor's window.
     */
    public void showAtBottom(View anchor) {
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        if (shouldDim()) {
            setBackgroundAlpha(0.5f);
        }
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    private void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }
}
