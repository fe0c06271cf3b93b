/*
 * Routes clicks on the exit button to ReviewFailFragment.onViewClicked. The button is looked up by
 * id, and the lookup fails if it is missing.
 */
package com.jf.woyo.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.woyo.R;

public class ReviewFailFragment_ViewBinding implements Unbinder {
    private ReviewFailFragment target;

    private View exitBt;

    public ReviewFailFragment_ViewBinding(final ReviewFailFragment target, View source) {
        this.target = target;

        exitBt = Utils.findRequiredView(source, R.id.exit_bt, "method 'onViewClicked'");
        // DebouncingOnClickListener drops further clicks that arrive right after one has been
        // handled, so a quick double tap cannot call onViewClicked twice.
        exitBt.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // Throws on a second unbind call. Clearing the field does not affect the listener, which
        // captured the constructor parameter, so the listener is detached separately below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        // Detaching the listener keeps the view from holding a reference to the fragment after
        // unbinding.
        exitBt.setOnClickListener(null);
        exitBt = null;
    }
}
