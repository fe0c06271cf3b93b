/*
 * Shows a bottom popup with a single non-cyclic wheel and reports the chosen index when confirm is
 * tapped. onViewCreated finds the wheel and wires confirm, so setItems needs it to have run. The
 * index given to the listener points into the list passed to setItems.
 */
package com.jf.woyo.ui.view.popup;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.jf.lib.pickerview.adapter.ArrayWheelAdapter;
import com.jf.lib.pickerview.lib.WheelView;
import com.jf.woyo.R;

import java.util.ArrayList;

/**
 * 底部滚轮选择弹窗
 */
public class WheelPopup extends BasePopup {

    private WheelSelectListener listener;
    private WheelView wheelView;

    public WheelPopup(Activity context) {
        create(context, R.layout.layout_bottom_wheel_option);
    }

    public void setListener(WheelSelectListener listener) {
        this.listener = listener;
    }

    public void setItems(ArrayList<?> items) {
        wheelView.setAdapter(new ArrayWheelAdapter<>(items));
    }

    @Override
    public void onViewCreated(Activity activity, View view) {
        TextView confirm = view.findViewById(R.id.tv_confirm);
        wheelView = view.findViewById(R.id.wheel_view);
        wheelView.setCyclic(false);
        wheelView.setCentralItemAsInitSelected(true);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the listener runs, and the wheel's current item is
                // read after dismissing.
                dismiss();
                if (listener != null) {
                    listener.onItemSelected(v, wheelView.getCurrentItem());
                }
            }
        });
    }

    public interface WheelSelectListener {

        void onItemSelected(View view, int position);
    }
}
