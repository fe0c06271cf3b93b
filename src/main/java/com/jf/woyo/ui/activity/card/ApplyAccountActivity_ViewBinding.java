/*
 * Binds the title view of ApplyAccountActivity and connects the apply button to its no-argument
 * onViewClicked(). unbind() clears both and throws if it is called a second time.
 */
package com.jf.woyo.ui.activity.card;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.woyo.R;
import com.jf.woyo.ui.view.DefaultTitleView;

public class ApplyAccountActivity_ViewBinding implements Unbinder {
    private ApplyAccountActivity target;

    /**
     * Kept only so unbind() can detach the apply button's listener, because the activity has no
     * field for that button.
     */
    private View view2131296298;

    public ApplyAccountActivity_ViewBinding(ApplyAccountActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ApplyAccountActivity_ViewBinding(final ApplyAccountActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", DefaultTitleView.class);
        // The button is looked up only for its click, so no cast is made.
        view = Utils.findRequiredView(source, R.id.apply_account_bt, "method 'onViewClicked'");
        view2131296298 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ApplyAccountActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleView = null;

        view2131296298.setOnClickListener(null);
        view2131296298 = null;
    }
}
