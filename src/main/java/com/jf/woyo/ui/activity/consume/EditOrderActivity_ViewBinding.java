/*
 * Links the order screen's fields to the views in its layout and routes taps on Next to the
 * activity's onClick. The one-argument constructor searches the window's decor view. The
 * two-argument constructor looks up each view by id, fails if a view is missing or has the wrong
 * type, and keeps the Next view so its listener can be removed later. unbind nulls the activity's
 * view fields and removes that listener.
 */
package com.jf.woyo.ui.activity.consume;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.woyo.R;
import com.jf.woyo.ui.view.DefaultTitleView;

public class EditOrderActivity_ViewBinding implements Unbinder {
    private EditOrderActivity target;
    private View viewTvNext;

    public EditOrderActivity_ViewBinding(EditOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EditOrderActivity_ViewBinding(final EditOrderActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", DefaultTitleView.class);
        target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mTvStoreName'", TextView.class);
        target.mEtPayment = Utils.findRequiredViewAsType(source, R.id.et_input_payment, "field 'mEtPayment'", EditText.class);
        target.mTvCardContainerTitle = Utils.findRequiredViewAsType(source, R.id.tv_card_container_title, "field 'mTvCardContainerTitle'", TextView.class);
        target.mLlCardContainer = Utils.findRequiredViewAsType(source, R.id.card_container, "field 'mLlCardContainer'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onClick'");
        target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
        viewTvNext = view;
        // The debouncing listener drops rapid repeat taps, so one tap cannot start two orders.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        EditOrderActivity target = this.target;
        // The target is cleared first, so a second unbind fails here instead of working on stale
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleView = null;
        target.mTvStoreName = null;
        target.mEtPayment = null;
        target.mTvCardContainerTitle = null;
        target.mLlCardContainer = null;
        target.mTvNext = null;

        viewTvNext.setOnClickListener(null);
        viewTvNext = null;
    }
}
