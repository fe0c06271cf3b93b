/*
 * Changes ConfirmOrderPopup through three hooks. The constructor turns off focus and outside touch
 * on the inherited PopupWindow, shouldDismissOnConfirm returns false, and onRightClick calls the
 * stored callback after the parent's own handling.
 */
package com.jf.woyo.ui.view.popup;

import android.app.Activity;

/**
 * 确认订单弹窗：不抢焦点，点击外部不关闭，确认后保持显示，输入支付密码期间仍在（密码错误可重新确认支付）；
 * 标题栏关闭弹窗时回调 {@link Callback#onConfirm()}，由页面结束
 */
public class NotFocusablePopup extends ConfirmOrderPopup {

    private Callback callback;

    public NotFocusablePopup(Activity context) {
        super(context);
        getPopupWindow().setFocusable(false);
        getPopupWindow().setOutsideTouchable(false);
    }

    public void setCallback(Callback callback) {
        setListener(callback);
    }

    /**
     * Keeps the callback both in the parent, as its ConfirmOrderListener, and here for onConfirm;
     * setCallback routes through this method.
     */
    public void setListener(Callback callback) {
        super.setListener(callback);
        this.callback = callback;
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        if (callback != null) {
            callback.onConfirm();
        }
    }

    @Override
    public boolean shouldDismissOnConfirm() {
        return false;
    }

    public interface Callback extends ConfirmOrderListener {
        /**
         * 弹窗被关闭
         */
        void onConfirm();
    }
}
