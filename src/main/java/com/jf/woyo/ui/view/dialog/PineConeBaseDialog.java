package com.jf.woyo.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jf.woyo.R;

/**
 * PineCone 对话框基类，提供按屏幕宽度限定内容宽度的 setDialogView
 */
public class PineConeBaseDialog extends Dialog {

    public PineConeBaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Sets the content view with the dialog width: the screen width minus the horizontal margin on
     * each side, capped at the maximum width. The height wraps the content.
     */
    public void setDialogView(View view) {
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        int horizontalMargin = getContext().getResources()
                .getDimensionPixelOffset(R.dimen.pinecone_dialog_horizontal_margin);
        int maxWidth = getContext().getResources()
                .getDimensionPixelOffset(R.dimen.pinecone_dialog_max_width);
        int width = Math.min(screenWidth - 2 * horizontalMargin, maxWidth);
        setContentView(view, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
