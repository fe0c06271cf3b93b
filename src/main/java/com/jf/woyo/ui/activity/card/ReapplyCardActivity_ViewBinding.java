/*
 * Binds the title view of ReapplyCardActivity from a view tree and clears it again on unbind. The
 * one-argument constructor uses the activity's decor view as that tree.
 */
package com.jf.woyo.ui.activity.card;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.woyo.R;
import com.jf.woyo.ui.view.DefaultTitleView;

public class ReapplyCardActivity_ViewBinding implements Unbinder {
    private ReapplyCardActivity target;

    public ReapplyCardActivity_ViewBinding(ReapplyCardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ReapplyCardActivity_ViewBinding(ReapplyCardActivity target, View source) {
        this.target = target;

        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", DefaultTitleView.class);
    }

    @Override
    public void unbind() {
        ReapplyCardActivity target = this.target;
        // A second unbind throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleView = null;
    }
}
