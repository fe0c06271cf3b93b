/*
 * Finds the title, the card list, the empty-view ViewStub and the network-error view of
 * MyBankcardsActivity by id and sets them on the activity; unbind sets all four back to null.
 */
package com.jf.woyo.ui.activity.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.woyo.R;
import com.jf.woyo.ui.view.DefaultTitleView;
import com.jf.woyo.ui.view.NetErrorView;

public class MyBankcardsActivity_ViewBinding implements Unbinder {
  private MyBankcardsActivity target;

  public MyBankcardsActivity_ViewBinding(MyBankcardsActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public MyBankcardsActivity_ViewBinding(MyBankcardsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, so all four ids must
    // exist in the layout.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", DefaultTitleView.class);
    target.mBankcardRv = Utils.findRequiredViewAsType(source, R.id.bankcard_rv, "field 'mBankcardRv'", RecyclerView.class);
    // Only the stub is bound here; the activity inflates it itself later.
    target.mViewstubEmptyView = Utils.findRequiredViewAsType(source, R.id.viewstub_empty_view, "field 'mViewstubEmptyView'", ViewStub.class);
    target.mNetErrorView = Utils.findRequiredViewAsType(source, R.id.net_error_view, "field 'mNetErrorView'", NetErrorView.class);
  }

  @Override
  public void unbind() {
    MyBankcardsActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mBankcardRv = null;
    target.mViewstubEmptyView = null;
    target.mNetErrorView = null;
  }
}
