/*
 * Looks up the four views of an EShopFragment layout inside the given root and stores them on the
 * fragment's fields, and unbind later clears those fields. The constructor can only run once the
 * layout exists, and unbind may run only once.
 */
package com.jf.woyo.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.woyo.R;
import com.jf.woyo.ui.view.NetErrorView;
import com.jf.woyo.ui.view.SimpleEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EShopFragment_ViewBinding implements Unbinder {
  private EShopFragment target;

  public EShopFragment_ViewBinding(EShopFragment target, View source) {
    this.target = target;

    // Each ButterKnife lookup throws if the id is missing from source or the view is not of the
    // stated class, so a layout mismatch fails here and the message names the field.
    target.mShopsRv = Utils.findRequiredViewAsType(source, R.id.shops_rv, "field 'mShopsRv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", SimpleEmptyView.class);
    target.mNetErrorView = Utils.findRequiredViewAsType(source, R.id.net_error_view, "field 'mNetErrorView'", NetErrorView.class);
  }

  @Override
  public void unbind() {
    EShopFragment target = this.target;
    // A second unbind call fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShopsRv = null;
    target.mRefreshLayout = null;
    target.mEmptyView = null;
    target.mNetErrorView = null;
  }
}
