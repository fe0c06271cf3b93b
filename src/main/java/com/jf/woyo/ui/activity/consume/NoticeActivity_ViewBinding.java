/*
 * Connects NoticeActivity's annotated view fields to its layout and sends action-button clicks to
 * onClick. The one-argument constructor looks views up from the window's decor view, so the
 * content view must already be set. A missing view or a view of the wrong type makes the required
 * lookup throw instead of leaving a null field. unbind clears every field and the button's
 * listener, and a second unbind throws IllegalStateException.
 */
package com.jf.woyo.ui.activity.consume;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.woyo.R;
import com.jf.woyo.ui.view.DefaultTitleView;
import com.jf.woyo.ui.view.SimpleEmptyView;

public class NoticeActivity_ViewBinding implements Unbinder {
    private NoticeActivity target;

    /**
     * Kept so unbind can detach the listener from the same view it was attached to.
     */
    private View viewTvActionBtn;

    public NoticeActivity_ViewBinding(NoticeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NoticeActivity_ViewBinding(final NoticeActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", DefaultTitleView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", SimpleEmptyView.class);
        target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_action_btn, "field 'mTvActionBtn' and method 'onClick'");
        target.mTvActionBtn = Utils.castView(view, R.id.tv_action_btn, "field 'mTvActionBtn'", TextView.class);
        viewTvActionBtn = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not run
        // onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        NoticeActivity target = this.target;
        // Clearing target first makes any later call fail here instead of touching fields that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleView = null;
        target.mEmptyView = null;
        target.mTvResult = null;
        target.mTvActionBtn = null;

        viewTvActionBtn.setOnClickListener(null);
        viewTvActionBtn = null;
    }
}
