/*
 * Looks up the title view in the activity's window or in a given root view and assigns it to the
 * activity's field; unbind clears that field and rejects a second call.
 */
package com.jf.woyo.ui.activity.card;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.woyo.R;
import com.jf.woyo.ui.view.DefaultTitleView;

public class ApplyCardActivity_ViewBinding implements Unbinder {
    private ApplyCardActivity target;

    public ApplyCardActivity_ViewBinding(ApplyCardActivity target) {
        // Uses the window's decor view as the root, so the layout must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    public ApplyCardActivity_ViewBinding(ApplyCardActivity target, View source) {
        this.target = target;

        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", DefaultTitleView.class);
    }

    @Override
    public void unbind() {
        ApplyCardActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleView = null;
    }
}
