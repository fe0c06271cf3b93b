/*
 * Shows an indeterminate progress spinner as the whole content of a themed dialog, padded by 16 dp
 * on each side.
 */
package com.jf.lib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;

/**
 * 加载中对话框：居中显示一个转圈的ProgressBar，外观由传入的主题（如R.style.CustomDialog）决定
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProgressBar progressBar = new ProgressBar(getContext());
        progressBar.setIndeterminate(true);
        // Converted from dp, e.g. a density of 2.0 gives 32 px of padding.
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        progressBar.setPadding(padding, padding, padding, padding);
        setContentView(progressBar);
    }
}
