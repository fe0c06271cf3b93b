/*
 * Turns a PineConeDialog.Builder into a laid-out dialog in two steps, which the dialog constructor
 * runs in order. getLayoutResId chooses the layout before inflation, and bindViews then fills the
 * inflated layout. bindViews applies the cancel flags and fills the custom, title, subtitle and
 * promote sections only for options that are set. It then shows two, one or no buttons depending
 * on which button texts are non-empty, and finally sizes the window width from the screen.
 */
package com.jf.woyo.ui.view.dialog;

import android.content.Context;
import android.graphics.Point;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jf.woyo.R;

public class PineConeDialogHelper {

    public static int getLayoutResId(PineConeDialog.Builder builder) {
        // Priority is custom view, then subtitle, then promote text, then the basic layout. For
        // example, a Builder with both a subtitle and promote text gets the subtitle layout.
        int layoutId = R.layout.dialog_pinecone_basic;
        if (builder.customView != null) {
            layoutId = R.layout.dialog_pinecone_custom;
        } else if (!TextUtils.isEmpty(builder.subTitle)) {
            layoutId = R.layout.dialog_pinecone_subtitle;
        } else if (!TextUtils.isEmpty(builder.promoteText)) {
            layoutId = R.layout.dialog_pinecone_promote;
        }

        return layoutId;
    }

    public static void bindViews(final PineConeDialog dialog) {
        final PineConeDialog.Builder builder = dialog.builder;
        dialog.setCancelable(builder.cancelable);
        dialog.setCanceledOnTouchOutside(builder.canceledOnTouchOutside);

        if (builder.customView != null) {
            dialog.customLayout = (FrameLayout) dialog.findViewById(R.id.dialog_custom_layout);
            // A view can have only one parent, so addView throws if the custom view is still
            // attached elsewhere. A Builder holding a custom view therefore cannot create a second
            // dialog until the view is removed from the first.
            dialog.customLayout.addView(builder.customView);
        }

        if (!TextUtils.isEmpty(builder.title)) {
            dialog.titleView = (TextView) dialog.findViewById(R.id.dialog_title);
            dialog.titleView.setText(builder.title);
        }

        // A subtitle is bound when the subtitle layout is in use or a title is also set.
        if (!TextUtils.isEmpty(builder.subTitle)
                && (builder.customView == null || !TextUtils.isEmpty(builder.title))) {
            dialog.subTitleView = (TextView) dialog.findViewById(R.id.dialog_sub_title);
            dialog.subTitleView.setText(builder.subTitle);
        }

        if (!TextUtils.isEmpty(builder.promoteText)) {
            dialog.promoteText = (TextView) dialog.findViewById(R.id.dialog_promote_tv);
            dialog.promoteIcon = (ImageView) dialog.findViewById(R.id.dialog_promote_iv);
            dialog.promoteText.setText(builder.promoteText);
            dialog.promoteIcon.setImageResource(builder.promoteIconRes);
        }

        // The branch chosen below uses these views, so the inflated layout must contain the ids
        // that branch touches.
        dialog.actionButtonsLayout = dialog.findViewById(R.id.dialog_action_buttons_layout);
        dialog.positiveButton = (Button) dialog.findViewById(R.id.dialog_positive_bt);
        dialog.negativeButton = (Button) dialog.findViewById(R.id.dialog_negative_bt);
        dialog.verticalDivider = dialog.findViewById(R.id.dialog_bt_vertical_line);
        dialog.horizontalDivider = dialog.findViewById(R.id.dialog_bt_horizontal_line);
        // There are four cases. No texts hides the whole button row; one text hides the other
        // button and the vertical divider; both texts show both buttons. In every handler a set
        // listener replaces the default dismiss, so that listener must dismiss the dialog itself
        // if it should close.
        if (TextUtils.isEmpty(builder.negativeText) && TextUtils.isEmpty(builder.positiveText)) {
            dialog.actionButtonsLayout.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(builder.negativeText) && !TextUtils.isEmpty(builder.positiveText)) {
            dialog.verticalDivider.setVisibility(View.GONE);
            dialog.negativeButton.setVisibility(View.GONE);
            dialog.positiveButton.setText(builder.positiveText);
            dialog.positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (builder.positiveListener != null) {
                        builder.positiveListener.onClick(dialog);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        } else if (TextUtils.isEmpty(builder.positiveText) && !TextUtils.isEmpty(builder.negativeText)) {
            dialog.verticalDivider.setVisibility(View.GONE);
            dialog.positiveButton.setVisibility(View.GONE);
            dialog.negativeButton.setText(builder.negativeText);
            dialog.negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (builder.negativeListener != null) {
                        builder.negativeListener.onClick(dialog);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        } else {
            dialog.negativeButton.setText(builder.negativeText);
            dialog.positiveButton.setText(builder.positiveText);
            dialog.negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (builder.negativeListener != null) {
                        builder.negativeListener.onClick(dialog);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            dialog.positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (builder.positiveListener != null) {
                        builder.positiveListener.onClick(dialog);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }

        if (builder.horizontalMargin > 0) {
            // The cast needs the divider's parent to be a ConstraintLayout. The margins are
            // changed on the divider's existing params object.
            ConstraintLayout.LayoutParams layoutParams =
                    (ConstraintLayout.LayoutParams) dialog.horizontalDivider.getLayoutParams();
            layoutParams.leftMargin = builder.horizontalMargin;
            layoutParams.rightMargin = builder.horizontalMargin;
        }

        Display display = dialog.getWindow().getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        int screenWidth = point.x;
        Context context = builder.context;
        int horizontalMargin = context.getResources()
                .getDimensionPixelOffset(R.dimen.pinecone_dialog_horizontal_margin);
        int maxWidth = context.getResources()
                .getDimensionPixelOffset(R.dimen.pinecone_dialog_max_width);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Copying the current attributes first keeps the window's other settings, so only the
        // width changes.
        params.copyFrom(dialog.getWindow().getAttributes());
        // Width is the screen width minus the margin on both sides, capped at the max width. With
        // margin 48 and max 900, a 1080 px screen gives min(984, 900) = 900, while a 720 px screen
        // gives 624.
        params.width = Math.min(screenWidth - 2 * horizontalMargin, maxWidth);
        dialog.getWindow().setAttributes(params);
    }
}
