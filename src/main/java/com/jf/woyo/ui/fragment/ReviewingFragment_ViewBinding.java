/*
 * Routes clicks on the refresh button to ReviewingFragment.onViewClicked, which forwards them to
 * the registered RetryListener.
 */
package com.jf.woyo.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.woyo.R;

public class ReviewingFragment_ViewBinding implements Unbinder {
    private ReviewingFragment target;

    private View refreshReviewBt;

    public ReviewingFragment_ViewBinding(final ReviewingFragment target, View source) {
        this.target = target;

        refreshReviewBt = Utils.findRequiredView(source, R.id.refresh_review_bt, "method 'onViewClicked'");
        // Debouncing keeps a fast double tap from calling onRetry twice.
        refreshReviewBt.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Throws on a second unbind call; the listener captured the constructor parameter, so it
        // is detached below on its own.
        target = null;


        refreshReviewBt.setOnClickListener(null);
        refreshReviewBt = null;
    }
}
