/*
 * Binds the five view fields of CardFitEShopFragment to views looked up by id in the given root,
 * and clears them again on unbind.
 */
package com.jf.woyo.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.woyo.R;
import com.jf.woyo.ui.view.NetErrorView;
import com.jf.woyo.ui.view.SimpleEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CardFitEShopFragment_ViewBinding implements Unbinder {
    private CardFitEShopFragment target;

    /**
     * Each lookup requires a view with that id and type in source; the quoted field name is used
     * in the failure message.
     */
    public CardFitEShopFragment_ViewBinding(CardFitEShopFragment target, View source) {
        this.target = target;

        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", SimpleEmptyView.class);
        target.mShopsRv = Utils.findRequiredViewAsType(source, R.id.shops_rv, "field 'mShopsRv'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mNetErrorView = Utils.findRequiredViewAsType(source, R.id.net_error_view, "field 'mNetErrorView'", NetErrorView.class);
        target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'", ImageView.class);
    }

    @Override
    public void unbind() {
        CardFitEShopFragment target = this.target;
        // unbind works only once; a second call throws because target has already been set to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the references lets the fragment outlive its view hierarchy without holding on
        // to it.
        target.mEmptyView = null;
        target.mShopsRv = null;
        target.mRefreshLayout = null;
        target.mNetErrorView = null;
        target.mIvLoading = null;
    }
}
