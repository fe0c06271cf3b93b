/*
 * Wires SettledBillFragment's six view fields from the inflated layout and sends clicks on
 * tv_select_all and tv_repay to onClickPaymentAction through DebouncingOnClickListener. unbind()
 * nulls the fields and detaches both listeners, and may be called only once per binding.
 */
package com.jf.woyo.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.woyo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SettledBillFragment_ViewBinding implements Unbinder {
  private SettledBillFragment target;

  /**
   * Kept so that unbind can remove this view's click listener.
   */
  private View view2131297077;

  private View view2131297056;

  public SettledBillFragment_ViewBinding(final SettledBillFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in the message.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRvBillList = Utils.findRequiredViewAsType(source, R.id.rv_bill_list, "field 'mRvBillList'", RecyclerView.class);
    target.mPaymentLayout = Utils.findRequiredViewAsType(source, R.id.rl_payment_layout, "field 'mPaymentLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'mTvSelectAll' and method 'onClickPaymentAction'");
    target.mTvSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'mTvSelectAll'", TextView.class);
    view2131297077 = view;
    // DebouncingOnClickListener ignores a rapid repeat click, so two fast taps on repay start only
    // one payment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPaymentAction(p0);
      }
    });
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_repay, "field 'mTvRepay' and method 'onClickPaymentAction'");
    target.mTvRepay = Utils.castView(view, R.id.tv_repay, "field 'mTvRepay'", TextView.class);
    view2131297056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPaymentAction(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettledBillFragment target = this.target;
    // A second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRvBillList = null;
    target.mPaymentLayout = null;
    target.mTvSelectAll = null;
    target.mTvTotal = null;
    target.mTvRepay = null;

    // Detaching the listeners stops the views from still calling into the fragment after unbind.
    view2131297077.setOnClickListener(null);
    view2131297077 = null;
    view2131297056.setOnClickListener(null);
    view2131297056 = null;
  }
}
