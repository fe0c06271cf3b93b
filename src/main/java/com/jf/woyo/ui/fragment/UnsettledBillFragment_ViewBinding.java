/*
 * Assigns UnsettledBillFragment's refresh layout and bill list fields from the inflated view,
 * checking that each id exists with the expected type, and unbind sets them to null again. No
 * click listeners are bound, and a second unbind throws because target is already cleared.
 */
package com.jf.woyo.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.woyo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UnsettledBillFragment_ViewBinding implements Unbinder {
  private UnsettledBillFragment target;

  public UnsettledBillFragment_ViewBinding(UnsettledBillFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRvBillList = Utils.findRequiredViewAsType(source, R.id.rv_bill_list, "field 'mRvBillList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UnsettledBillFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRvBillList = null;
  }
}
