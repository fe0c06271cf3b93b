/*
 * Wires ShopFragment's five view fields from the inflated layout and attaches no click listeners.
 * Each lookup fails at once, naming the field, if the id is missing or the view has another type;
 * unbind() nulls the fields and throws if it is called twice.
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

public class ShopFragment_ViewBinding implements Unbinder {
  private ShopFragment target;

  public ShopFragment_ViewBinding(ShopFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.shops_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", SimpleEmptyView.class);
    // Looked up as a plain View, so no type check is made.
    target.mShopContainer = Utils.findRequiredView(source, R.id.shop_container, "field 'mShopContainer'");
    target.mNetErrorView = Utils.findRequiredViewAsType(source, R.id.net_error_view, "field 'mNetErrorView'", NetErrorView.class);
  }

  @Override
  public void unbind() {
    ShopFragment target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mShopContainer = null;
    target.mNetErrorView = null;
  }
}
