/*
 * Attaches SetPayPasswordActivity's annotated fields to views found under a root view, and routes
 * clicks on the finish button to onViewClicked. unbind reverses both steps and may be called only
 * once.
 */
package com.jf.woyo.ui.activity.auth;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.woyo.R;
import com.jf.woyo.ui.view.ClearableEditText;
import com.jf.woyo.ui.view.DefaultTitleView;

public class SetPayPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind; a null value marks the binding as already released.
     */
    private SetPayPasswordActivity target;

    /**
     * Keeps the finish button so unbind can detach its click listener.
     */
    private View view2131296461;

    public SetPayPasswordActivity_ViewBinding(SetPayPasswordActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public SetPayPasswordActivity_ViewBinding(final SetPayPasswordActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", DefaultTitleView.class);
        target.mPsdEt1 = Utils.findRequiredViewAsType(source, R.id.psdEt1, "field 'mPsdEt1'", ClearableEditText.class);
        target.mPsdEt2 = Utils.findRequiredViewAsType(source, R.id.psdEt2, "field 'mPsdEt2'", ClearableEditText.class);
        view = Utils.findRequiredView(source, R.id.finish, "field 'mFinish' and method 'onViewClicked'");
        target.mFinish = Utils.castView(view, R.id.finish, "field 'mFinish'", Button.class);
        view2131296461 = view;
        // The debouncing listener filters rapid repeat clicks before calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SetPayPasswordActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleView = null;
        target.mPsdEt1 = null;
        target.mPsdEt2 = null;
        target.mFinish = null;

        view2131296461.setOnClickListener(null);
        view2131296461 = null;
    }
}
