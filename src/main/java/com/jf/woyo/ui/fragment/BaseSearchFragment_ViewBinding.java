/*
 * Looks up the empty view, refresh layout and result list by id and assigns them into
 * BaseSearchFragment's fields; unbind clears them again.
 */
package com.jf.woyo.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.woyo.R;
import com.jf.woyo.ui.view.SimpleEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BaseSearchFragment_ViewBinding implements Unbinder {

    private BaseSearchFragment target;

    public BaseSearchFragment_ViewBinding(BaseSearchFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted name appears in that error.
        target.mEmptyView = Utils
                .findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'",
                        SimpleEmptyView.class);
        target.mRefreshLayout = Utils
                .findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'",
                        SmartRefreshLayout.class);
        target.mRvResultList = Utils
                .findRequiredViewAsType(source, R.id.rv_result_list, "field 'mRvResultList'",
                        RecyclerView.class);
    }

    @Override
    public void unbind() {
        BaseSearchFragment target = this.target;
        // A second unbind throws, because target is cleared before the fields are nulled.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mEmptyView = null;
        target.mRefreshLayout = null;
        target.mRvResultList = null;
    }
}
