/*
 * Connects BillDetailActivity's annotated fields and click handler to its inflated layout. The
 * constructor looks up every field by id, failing with an exception when a required view is
 * missing or has the wrong type, and attaches debouncing listeners that forward three views'
 * clicks to the activity's onClick. unbind reverses this: it nulls every view field on the
 * activity and detaches the listeners, and may be called only once per binding.
 */
package com.jf.woyo.ui.activity.home;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.woyo.R;
import com.jf.woyo.ui.view.DefaultTitleView;

public class BillDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private BillDetailActivity target;

  /**
   * Kept only so unbind can remove the listeners; the repayment records view has no field on the
   * activity, so this is its only reference.
   */
  private View accountedRecordsNumberView;
  private View repaymentRecordsView;
  private View installmentRepayView;

  public BillDetailActivity_ViewBinding(BillDetailActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  public BillDetailActivity_ViewBinding(final BillDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup uses the ids declared by the activity's annotations; a missing view aborts
    // binding with the quoted field name in the error.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", DefaultTitleView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'mContent'", ScrollView.class);
    target.mTvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'mTvCardName'", TextView.class);
    target.mTvBillPeriod = Utils.findRequiredViewAsType(source, R.id.tv_bill_period, "field 'mTvBillPeriod'", TextView.class);
    target.mTvAmountType = Utils.findRequiredViewAsType(source, R.id.tv_amount_type, "field 'mTvAmountType'", TextView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    target.mTvBillState = Utils.findRequiredViewAsType(source, R.id.tv_bill_state, "field 'mTvBillState'", TextView.class);
    target.mTvInterest = Utils.findRequiredViewAsType(source, R.id.tv_interest_info, "field 'mTvInterest'", TextView.class);
    target.mTvFine = Utils.findRequiredViewAsType(source, R.id.tv_fine_info, "field 'mTvFine'", TextView.class);
    target.mTvAccountedAmount = Utils.findRequiredViewAsType(source, R.id.tv_accounted_amount, "field 'mTvAccountedAmount'", TextView.class);
    // This view is both a field and a click target, so it is found untyped first, cast for the
    // field, and then given the listener.
    view = Utils.findRequiredView(source, R.id.tv_accounted_records_number, "field 'mTvAccountedRecordsNumber' and method 'onClick'");
    target.mTvAccountedRecordsNumber = Utils.castView(view, R.id.tv_accounted_records_number, "field 'mTvAccountedRecordsNumber'", TextView.class);
    accountedRecordsNumberView = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so a quick double
    // tap starts the next screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvRepaidAmount = Utils.findRequiredViewAsType(source, R.id.tv_repaid_amount, "field 'mTvRepaidAmount'", TextView.class);
    target.mTvBillNumber = Utils.findRequiredViewAsType(source, R.id.tv_bill_number, "field 'mTvBillNumber'", TextView.class);
    target.mTvBillRelatedCard = Utils.findRequiredViewAsType(source, R.id.tv_bill_related_card, "field 'mTvBillRelatedCard'", TextView.class);
    target.mTvAccountingPeriod = Utils.findRequiredViewAsType(source, R.id.tv_accounting_period, "field 'mTvAccountingPeriod'", TextView.class);
    target.mTvBillSettledDay = Utils.findRequiredViewAsType(source, R.id.tv_bill_settled_day, "field 'mTvBillSettledDay'", TextView.class);
    target.mTvRepaymentDeadline = Utils.findRequiredViewAsType(source, R.id.tv_repayment_deadline, "field 'mTvRepaymentDeadline'", TextView.class);
    target.mTvBalanceDate = Utils.findRequiredViewAsType(source, R.id.tv_balance_date, "field 'mTvBalanceDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_installment_repay, "field 'mTvInstallmentRepay' and method 'onClick'");
    target.mTvInstallmentRepay = Utils.castView(view, R.id.tv_installment_repay, "field 'mTvInstallmentRepay'", TextView.class);
    installmentRepayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mItemAccountingPeriod = Utils.findRequiredViewAsType(source, R.id.item_accounting_period, "field 'mItemAccountingPeriod'", RelativeLayout.class);
    target.mItemBalanceDate = Utils.findRequiredViewAsType(source, R.id.item_balance_date, "field 'mItemBalanceDate'", RelativeLayout.class);
    // Bound for its click only; the message names the method because there is no field to
    // describe.
    view = Utils.findRequiredView(source, R.id.tv_repayment_records, "method 'onClick'");
    repaymentRecordsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BillDetailActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mContent = null;
    target.mTvCardName = null;
    target.mTvBillPeriod = null;
    target.mTvAmountType = null;
    target.mTvAmount = null;
    target.mTvBillState = null;
    target.mTvInterest = null;
    target.mTvFine = null;
    target.mTvAccountedAmount = null;
    target.mTvAccountedRecordsNumber = null;
    target.mTvRepaidAmount = null;
    target.mTvBillNumber = null;
    target.mTvBillRelatedCard = null;
    target.mTvAccountingPeriod = null;
    target.mTvBillSettledDay = null;
    target.mTvRepaymentDeadline = null;
    target.mTvBalanceDate = null;
    target.mTvInstallmentRepay = null;
    target.mItemAccountingPeriod = null;
    target.mItemBalanceDate = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer keep it reachable.
    accountedRecordsNumberView.setOnClickListener(null);
    accountedRecordsNumberView = null;
    installmentRepayView.setOnClickListener(null);
    installmentRepayView = null;
    repaymentRecordsView.setOnClickListener(null);
    repaymentRecordsView = null;
  }
}
