/*
 * A screen with a single exit button that closes the host activity; it does no setup of its own.
 */
package com.jf.woyo.ui.fragment;

import android.os.Bundle;

import butterknife.OnClick;

import com.jf.woyo.R;

public class ReviewFailFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_review_fail;
    }

    public static ReviewFailFragment newInstance() {
        return new ReviewFailFragment();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @OnClick(R.id.exit_bt)
    public void onViewClicked() {
        activity.finish();
    }
}
