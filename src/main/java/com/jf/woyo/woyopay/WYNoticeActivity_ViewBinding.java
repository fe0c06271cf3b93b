/*
 * Binds the title, empty view, result text and action button of WYNoticeActivity, and routes taps
 * on the action button to its onClick. The button view is kept in actionButtonView so that unbind
 * can detach the listener, leaving no path from the view back to the activity. unbind also nulls
 * the four fields and throws if it is called a second time.
 */
package com.jf.woyo.woyopay;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.woyo.R;
import com.jf.woyo.ui.view.DefaultTitleView;
import com.jf.woyo.ui.view.SimpleEmptyView;

public class WYNoticeActivity_ViewBinding implements Unbinder {
    private WYNoticeActivity target;

    private View actionButtonView;

    public WYNoticeActivity_ViewBinding(WYNoticeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WYNoticeActivity_ViewBinding(final WYNoticeActivity target, View source) {
        this.target = target;

        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", DefaultTitleView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", SimpleEmptyView.class);
        target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
        View view;
        // The error message names both the field and the method, since this one lookup serves
        // both.
        view = Utils.findRequiredView(source, R.id.tv_action_btn, "field 'mTvActionBtn' and method 'onClick'");
        target.mTvActionBtn = Utils.castView(view, R.id.tv_action_btn, "field 'mTvActionBtn'", TextView.class);
        actionButtonView = view;
        // ButterKnife's DebouncingOnClickListener ignores further taps until the main thread has
        // moved past the first one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        WYNoticeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleView = null;
        target.mEmptyView = null;
        target.mTvResult = null;
        target.mTvActionBtn = null;

        actionButtonView.setOnClickListener(null);
        actionButtonView = null;
    }
}
