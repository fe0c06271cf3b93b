// Stand-in for KProgressHUD (com.kaopiz:kprogresshud, not served by any registry): a modal progress dialog
// with a spinner on a rounded dark panel and an optional label.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class KProgressHUD {
    /**
     * Only the spinning style exists in this stub, so the spinner is always indeterminate; the
     * KProgressHUD library also offers pie, annular and bar styles that show determinate progress.
     */
    public enum Style {
        SPIN_INDETERMINATE
    }

    private final Context context;
    private Style style = Style.SPIN_INDETERMINATE;
    private boolean cancellable = false;
    private String label;
    private Dialog dialog;
    private TextView labelText;

    private KProgressHUD(Context context) {
        this.context = context;
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    public KProgressHUD setStyle(Style style) {
        this.style = style;
        return this;
    }

    /** 是否允许按返回键取消 */
    public KProgressHUD setCancellable(boolean cancellable) {
        this.cancellable = cancellable;
        if (dialog != null) {
            dialog.setCancelable(cancellable);
        }
        return this;
    }

    public KProgressHUD setLabel(String label) {
        this.label = label;
        if (labelText != null) {
            updateLabel();
        }
        return this;
    }

    public KProgressHUD show() {
        if (!isShowing()) {
            if (dialog == null) {
                dialog = buildDialog();
            }
            dialog.show();
        }
        return this;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void updateLabel() {
        labelText.setText(label);
        labelText.setVisibility(label == null ? View.GONE : View.VISIBLE);
    }

    private Dialog buildDialog() {
        Dialog hud = new Dialog(context);
        hud.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        int padding = Helper.dpToPixel(20, context);
        panel.setPadding(padding, padding, padding, padding);
        panel.setMinimumWidth(Helper.dpToPixel(100, context));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#B0000000"));
        background.setCornerRadius(Helper.dpToPixel(10, context));
        panel.setBackgroundDrawable(background);

        // SPIN_INDETERMINATE: 不确定进度的旋转图标
        ProgressBar spinner = new ProgressBar(context);
        spinner.setIndeterminate(style == Style.SPIN_INDETERMINATE);
        int size = Helper.dpToPixel(40, context);
        panel.addView(spinner, new LinearLayout.LayoutParams(size, size));

        labelText = new TextView(context);
        labelText.setTextColor(Color.WHITE);
        labelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        labelParams.topMargin = Helper.dpToPixel(8, context);
        panel.addView(labelText, labelParams);
        updateLabel();

        hud.setContentView(panel);
        Window window = hud.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.CENTER);
        }
        hud.setCancelable(cancellable);
        hud.setCanceledOnTouchOutside(false);
        return hud;
    }
}
