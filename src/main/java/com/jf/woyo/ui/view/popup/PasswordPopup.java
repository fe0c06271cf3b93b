/*
 * Collects a six-digit payment password from an on-screen keypad and hands it to PasswordListener
 * once all six digits are entered. onViewCreated builds six square dot cells and a three-column
 * keypad over keypadKeys. Each key press edits the input buffer and fills or clears the matching
 * dot. showAtBottom clears both, so each opening starts empty.
 */
package com.jf.woyo.ui.view.popup;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jf.lib.util.DensityUtils;
import com.jf.woyo.R;
import com.jf.woyo.ui.adapter.SoftKeyBoardAdapter;

import java.util.Arrays;

/**
 * 输入六位支付密码的弹窗
 */
public class PasswordPopup extends BasePopup implements BaseQuickAdapter.OnItemClickListener {

    private PasswordListener listener;

    /**
     * Click positions index this array directly, so its order must match the adapter's items row
     * by row, with an inert blank key and undo in the bottom row.
     */
    private final String[] keypadKeys = {
            "1", "2", "3",
            "4", "5", "6",
            "7", "8", "9",
            "0", "", "undo"
    };

    private LinearLayout dotContainer;

    /**
     * Holds at most six digits, and its length equals the number of filled dots.
     */
    private StringBuilder input = new StringBuilder();

    public PasswordPopup(Activity context) {
        create(context, R.layout.popup_input_password);
    }

    @Override
    public void onViewCreated(Activity activity, View view) {
        dotContainer = view.findViewById(R.id.ll_password_container);
        TextView forgetPwd = view.findViewById(R.id.tv_forgot_password);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        forgetPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onForgotPassword();
                }
            }
        });

        // Each cell is square, with a side equal to the screen width minus the left padding taken
        // twice, divided by six. A 1080 px width with 30 px padding gives 170 px.
        for (int i = 0; i < 6; i++) {
            View itemView = LayoutInflater.from(activity).inflate(R.layout.item_password, dotContainer, false);
            dotContainer.addView(itemView);

            LinearLayout.LayoutParams containerParams = (LinearLayout.LayoutParams) itemView.getLayoutParams();
            containerParams.width = (DensityUtils.getScreenWidth() - dotContainer.getPaddingLeft() * 2) / 6;
            containerParams.height = containerParams.width;
            itemView.setLayoutParams(containerParams);

            if (i == 5) {
                itemView.setBackground(activity.getResources().getDrawable(R.drawable.bg_item_password));
            } else {
                itemView.setBackground(activity.getResources().getDrawable(R.drawable.bg_item_password_stroked_left_top_bottom));
            }
        }

        RecyclerView keyList = view.findViewById(R.id.rv_key_list);
        keyList.setLayoutManager(new GridLayoutManager(activity, 3));
        SoftKeyBoardAdapter softKeyBoardAdapter = new SoftKeyBoardAdapter(Arrays.asList(keypadKeys));
        softKeyBoardAdapter.setOnItemClickListener(this);
        keyList.setAdapter(softKeyBoardAdapter);
    }

    @Override
    public void showAtBottom(View anchor) {
        super.showAtBottom(anchor);
        // Clearing after showing wipes any digits left from the last completed entry.
        clearInput();
    }

    private void clearInput() {
        // Dots are cast to ImageView here and in onItemClick, so the root of the item_password
        // layout must be an ImageView.
        if (input.length() > 0) {
            for (int i = 0; i < dotContainer.getChildCount(); i++) {
                ((ImageView) dotContainer.getChildAt(i)).setImageResource(0);
            }
            input.delete(0, input.length());
        }
    }

    public void setListener(PasswordListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Undo on an empty buffer does nothing. Otherwise the dot at index length minus one is
        // cleared before its digit is removed.
        if ("undo".equals(keypadKeys[position])) {
            if (input.length() > 0) {
                ImageView dot = (ImageView) dotContainer.getChildAt(input.length() - 1);
                dot.setImageResource(0);
                input.deleteCharAt(input.length() - 1);
            }
        } else if (!TextUtils.isEmpty(keypadKeys[position]) && input.length() < 6) {
            input.append(keypadKeys[position]);
            ImageView dot = (ImageView) dotContainer.getChildAt(input.length() - 1);
            dot.setImageResource(R.drawable.ic_password_inputed);

            // On the sixth digit the listener gets the string and then the popup closes. The
            // buffer stays filled until the next showAtBottom.
            if (input.length() == 6) {
                if (listener != null) {
                    listener.onPasswordComplete(input.toString());
                }
                dismiss();
            }
        }
    }

    public interface PasswordListener {

        void onPasswordComplete(String password);

        void onForgotPassword();
    }
}
