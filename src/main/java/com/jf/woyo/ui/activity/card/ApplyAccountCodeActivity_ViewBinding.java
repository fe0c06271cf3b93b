/*
 * Binds the views of ApplyAccountCodeActivity into its fields and sends clicks on the resend link
 * and the verify button to onViewClicked(View), which tells them apart by id. Every lookup is
 * required, so a layout without any of these ids fails in the constructor. unbind() nulls the
 * fields, detaches both listeners and throws on a second call.
 */
package com.jf.woyo.ui.activity.card;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.woyo.R;
import com.jf.woyo.ui.view.DefaultTitleView;

public class ApplyAccountCodeActivity_ViewBinding implements Unbinder {
    private ApplyAccountCodeActivity target;

    /**
     * The two clickable views are kept here so unbind() can detach their listeners without a
     * second lookup.
     */
    private View view2131296779;
    private View view2131297127;

    public ApplyAccountCodeActivity_ViewBinding(ApplyAccountCodeActivity target) {
        // The decor view serves as the root, so the whole activity window is searched.
        this(target, target.getWindow().getDecorView());
    }

    public ApplyAccountCodeActivity_ViewBinding(final ApplyAccountCodeActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", DefaultTitleView.class);
        target.mPhoneNum = Utils.findRequiredViewAsType(source, R.id.phone_auth_number, "field 'mPhoneNum'", TextView.class);
        target.mCountDownTv = Utils.findRequiredViewAsType(source, R.id.count_down_tv, "field 'mCountDownTv'", TextView.class);
        // A single lookup serves both the field and the click binding, and castView then checks
        // that the view is a TextView.
        view = Utils.findRequiredView(source, R.id.reget_code_tv, "field 'mRegetCodeTv' and method 'onViewClicked'");
        target.mRegetCodeTv = Utils.castView(view, R.id.reget_code_tv, "field 'mRegetCodeTv'", TextView.class);
        view2131296779 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'mCodeEt'", EditText.class);
        target.codeLayout = Utils.findRequiredViewAsType(source, R.id.code_layout, "field 'codeLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.verify_code_bt, "field 'mVerifyCodeBt' and method 'onViewClicked'");
        target.mVerifyCodeBt = Utils.castView(view, R.id.verify_code_bt, "field 'mVerifyCodeBt'", Button.class);
        view2131297127 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ApplyAccountCodeActivity target = this.target;
        // The target is cleared before any field is nulled, so a repeated call fails at this
        // check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleView = null;
        target.mPhoneNum = null;
        target.mCountDownTv = null;
        target.mRegetCodeTv = null;
        target.mCodeEt = null;
        target.codeLayout = null;
        target.mVerifyCodeBt = null;

        // The listeners are removed so the views no longer reach the activity through the
        // anonymous listener classes.
        view2131296779.setOnClickListener(null);
        view2131296779 = null;
        view2131297127.setOnClickListener(null);
        view2131297127 = null;
    }
}
