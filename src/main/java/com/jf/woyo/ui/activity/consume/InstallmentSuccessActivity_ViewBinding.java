/*
 * Links the success screen's title, amount, installment info and card name views and routes taps
 * on the complete and check-detail views to the activity's single onClick, which switches on the
 * view id. The one-argument constructor searches the window's decor view, and each view looked up
 * by id must be present with the right type. Both clickable views are kept in fields so unbind can
 * remove their listeners after nulling the activity's fields.
 */
package com.jf.woyo.ui.activity.consume;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.woyo.R;
import com.jf.woyo.ui.view.DefaultTitleView;

public class InstallmentSuccessActivity_ViewBinding implements Unbinder {
    private InstallmentSuccessActivity target;
    private View viewTvComplete;
    private View viewTvCheckDetail;

    public InstallmentSuccessActivity_ViewBinding(InstallmentSuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public InstallmentSuccessActivity_ViewBinding(final InstallmentSuccessActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", DefaultTitleView.class);
        target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
        target.mTvInstallmentInfo = Utils.findRequiredViewAsType(source, R.id.tv_installment_info, "field 'mTvInstallmentInfo'", TextView.class);
        target.mTvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'mTvCardName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_complete, "method 'onClick'");
        viewTvComplete = view;
        // Both click listeners pass the tapped view so the shared onClick can tell the two buttons
        // apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_check_detail, "method 'onClick'");
        viewTvCheckDetail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        InstallmentSuccessActivity target = this.target;
        // Calling unbind a second time throws here, because the target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleView = null;
        target.mTvAmount = null;
        target.mTvInstallmentInfo = null;
        target.mTvCardName = null;

        viewTvComplete.setOnClickListener(null);
        viewTvComplete = null;
        viewTvCheckDetail.setOnClickListener(null);
        viewTvCheckDetail = null;
    }
}
