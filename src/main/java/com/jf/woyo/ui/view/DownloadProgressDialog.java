/*
 * Builds a PineConeDialog whose body is an inflated download progress layout, then writes download
 * progress into that layout's bar and text. Callers set options, call create once to get the
 * dialog, and pass each new progress to updateProgress. updateProgress writes into the views that
 * create looked up, so calling it before create leaves it no views to write to.
 */
package com.jf.woyo.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jf.woyo.R;
import com.jf.woyo.ui.view.dialog.PineConeDialog;

public class DownloadProgressDialog {

    private Context context;

    private boolean cancelable;

    private ProgressBar progressBar;

    private TextView progressText;

    private PineConeDialog.NegativeClickListener cancelListener;

    public DownloadProgressDialog(Context context) {
        this.context = context;
    }

    public DownloadProgressDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public DownloadProgressDialog setCancelListener(PineConeDialog.NegativeClickListener listener) {
        this.cancelListener = listener;
        return this;
    }

    public PineConeDialog create() {
        PineConeDialog.Builder builder = new PineConeDialog.Builder(context);
        // The cancel-labelled negative button is added only when cancelable is false. With
        // cancelable true the dialog gets no button and cancelListener is never attached.
        if (!cancelable) {
            builder.setNegativeTextRes(R.string.cancel)
                    .setNegativeListener(cancelListener);
        }

        builder.setCanceledOnTouchOutside(false);
        builder.setCancelable(false); // BACK按键和触摸dialog之外都不能关闭dialog

        View customView = LayoutInflater.from(context).inflate(R.layout.dialog_dowload_progress, null);
        progressBar = customView.findViewById(R.id.download_pb);
        progressText = customView.findViewById(R.id.download_tv);
        builder.setCustomView(customView);

        return builder.create();
    }

    public void updateProgress(int progress, long downloadedBytes, long totalBytes) {
        progressBar.setProgress(progress);

        // Sizes are shown in mebibytes with one decimal: 1,572,864 bytes gives 1.5 and 5,242,880
        // gives 5.0.
        String downloaded = String.format("%.1f", toMegabytes(downloadedBytes));
        String total = String.format("%.1f", toMegabytes(totalBytes));
        progressText.setText(String.format(context.getString(R.string.downloaded), downloaded, total));
    }

    private double toMegabytes(long bytes) {
        double ret = bytes;
        return ret / 1024 / 1024;
    }

}
