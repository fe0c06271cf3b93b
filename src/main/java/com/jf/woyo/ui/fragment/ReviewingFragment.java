/*
 * Shows a button whose click is passed to a RetryListener that the host registers with
 * setRetryListener; the fragment itself does nothing else.
 */
package com.jf.woyo.ui.fragment;

import android.os.Bundle;

import butterknife.OnClick;

import com.jf.woyo.R;

public class ReviewingFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_processing_reviewing;
    }

    /**
     * Not saved in the arguments; it holds only what the host sets after creating the fragment.
     */
    private RetryListener retryListener;

    public void setRetryListener(RetryListener retryListener) {
        this.retryListener = retryListener;
    }

    public static ReviewingFragment newInstance() {
        return new ReviewingFragment();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @OnClick(R.id.refresh_review_bt)
    public void onViewClicked() {
        // A click with no listener registered does nothing.
        if (retryListener != null) {
            retryListener.onRetry();
        }
    }

    public interface RetryListener {
        void onRetry();
    }
}
