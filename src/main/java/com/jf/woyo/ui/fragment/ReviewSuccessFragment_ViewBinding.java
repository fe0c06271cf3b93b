/*
 * Connects a ReviewSuccessFragment to its layout. The constructor looks up two text views and four
 * clickable views by id and sends every click to the fragment's single onViewClicked(View), which
 * switches on the view's id. unbind reverses all of this and can be called only once.
 */
package com.jf.woyo.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.woyo.R;

public class ReviewSuccessFragment_ViewBinding implements Unbinder {
    private ReviewSuccessFragment target;

    private View gopayNowBt;
    private View exitBt;
    private View tvFirstAgreement;
    private View tvSecondAgreement;

    public ReviewSuccessFragment_ViewBinding(final ReviewSuccessFragment target, View source) {
        this.target = target;

        target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'mTvNotice'", TextView.class);
        target.mTvCreditLine = Utils.findRequiredViewAsType(source, R.id.tv_credit_line, "field 'mTvCreditLine'", TextView.class);
        // The pay button is needed both as a typed field and as a click source, so it is found
        // once, cast to Button for the field, and kept as a plain view for detaching its listener
        // later.
        View view = Utils.findRequiredView(source, R.id.gopay_now_bt, "field 'mGoPayNow' and method 'onViewClicked'");
        target.mGoPayNow = Utils.castView(view, R.id.gopay_now_bt, "field 'mGoPayNow'", Button.class);
        gopayNowBt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through so that the switch in onViewClicked can tell
                // which button was pressed.
                target.onViewClicked(p0);
            }
        });
        // The exit button and the two agreement views are bound for clicks only and are not stored
        // on the fragment.
        exitBt = Utils.findRequiredView(source, R.id.exit_bt, "method 'onViewClicked'");
        exitBt.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        tvFirstAgreement = Utils.findRequiredView(source, R.id.tv_first_agreement, "method 'onViewClicked'");
        tvFirstAgreement.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        tvSecondAgreement = Utils.findRequiredView(source, R.id.tv_second_agreement, "method 'onViewClicked'");
        tvSecondAgreement.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ReviewSuccessFragment target = this.target;
        // A second unbind throws. The local copy lets the fragment's fields be cleared after the
        // member reference is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvNotice = null;
        target.mTvCreditLine = null;
        target.mGoPayNow = null;

        // Each of the four listeners is removed so that none of the views keeps a reference to the
        // fragment.
        gopayNowBt.setOnClickListener(null);
        gopayNowBt = null;
        exitBt.setOnClickListener(null);
        exitBt = null;
        tvFirstAgreement.setOnClickListener(null);
        tvFirstAgreement = null;
        tvSecondAgreement.setOnClickListener(null);
        tvSecondAgreement = null;
    }
}
