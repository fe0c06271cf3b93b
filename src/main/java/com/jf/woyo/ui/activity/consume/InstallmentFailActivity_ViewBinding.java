/*
 * Links the failure screen's title view and routes taps on the exit view to the activity's
 * no-argument onClick. The one-argument constructor searches the window's decor view, and each
 * view looked up by id must be present with the right type. The exit view is kept so unbind can
 * remove its listener after nulling the title field; unbinding twice throws IllegalStateException.
 */
package com.jf.woyo.ui.activity.consume;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.woyo.R;
import com.jf.woyo.ui.view.DefaultTitleView;

public class InstallmentFailActivity_ViewBinding implements Unbinder {
    private InstallmentFailActivity target;
    private View viewTvExit;

    public InstallmentFailActivity_ViewBinding(InstallmentFailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public InstallmentFailActivity_ViewBinding(final InstallmentFailActivity target, View source) {
        this.target = target;

        View view;
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", DefaultTitleView.class);
        // The exit view is not stored in a field of the activity; it is bound only for its click
        // handler.
        view = Utils.findRequiredView(source, R.id.tv_exit, "method 'onClick'");
        viewTvExit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        InstallmentFailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;

        viewTvExit.setOnClickListener(null);
        viewTvExit = null;
    }
}
