/*
 * Fills SaleActivity's title and empty-view fields from the layout by id and clears them on
 * unbind. A missing or mistyped view makes the constructor throw, and a second unbind throws
 * IllegalStateException.
 */
package com.jf.woyo.ui.activity.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.woyo.R;
import com.jf.woyo.ui.view.DefaultTitleView;
import com.jf.woyo.ui.view.SimpleEmptyView;

public class SaleActivity_ViewBinding implements Unbinder {

    private SaleActivity target;

    public SaleActivity_ViewBinding(SaleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SaleActivity_ViewBinding(SaleActivity target, View source) {
        this.target = target;

        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", DefaultTitleView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", SimpleEmptyView.class);
    }

    @Override
    public void unbind() {
        SaleActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first is what lets a repeated unbind be detected.
        this.target = null;

        target.mTitleView = null;
        target.mEmptyView = null;
    }
}
