/*
 * Fills StagePlanActivity's two BindView fields by looking up their ids in the window's decor view
 * or a given root, failing if either is missing. unbind nulls them, and a second unbind throws
 * IllegalStateException.
 */
package com.jf.woyo.ui.activity.consume;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.woyo.R;
import com.jf.woyo.ui.view.DefaultTitleView;

public class StagePlanActivity_ViewBinding implements Unbinder {
    private StagePlanActivity target;

    public StagePlanActivity_ViewBinding(StagePlanActivity target) {
        // Without an explicit root, views are searched under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public StagePlanActivity_ViewBinding(StagePlanActivity target, View source) {
        this.target = target;

        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", DefaultTitleView.class);
        target.mStageRv = Utils.findRequiredViewAsType(source, R.id.stage_rv, "field 'mStageRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        StagePlanActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleView = null;
        target.mStageRv = null;
    }
}
