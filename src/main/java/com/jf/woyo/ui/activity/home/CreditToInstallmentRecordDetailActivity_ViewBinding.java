/*
 * Connects CreditToInstallmentRecordDetailActivity's annotated fields and its click handler to
 * views in a given view tree. The constructor looks up each required id, checks its type and
 * stores it in the matching activity field. It also installs a debouncing listener on
 * tv_check_detail that forwards to onClick(). unbind() reverses this exactly once: it nulls every
 * field, detaches the listener and drops the activity reference.
 */
package com.jf.woyo.ui.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.woyo.R;
import com.jf.woyo.ui.view.DefaultTitleView;

/**
 * The reference to target is the only link back to the activity, and unbind() clears it.
 */
public class CreditToInstallmentRecordDetailActivity_ViewBinding implements Unbinder {
  private CreditToInstallmentRecordDetailActivity target;

  /**
   * Kept only so that unbind() can remove the click listener it installed.
   */
  private View checkDetailView;

  public CreditToInstallmentRecordDetailActivity_ViewBinding(
      CreditToInstallmentRecordDetailActivity target) {
    // The one-argument form searches the whole window by using the decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  public CreditToInstallmentRecordDetailActivity_ViewBinding(
      final CreditToInstallmentRecordDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // the wrong type, so the layout must contain every one of these ids.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", DefaultTitleView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'content'", ScrollView.class);
    target.tvInstallmentInfoItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_installment_info_item_title, "field 'tvInstallmentInfoItemTitle'", TextView.class);
    target.tvInstallmentAmount = Utils.findRequiredViewAsType(source, R.id.tv_installment_amount, "field 'tvInstallmentAmount'", TextView.class);
    target.tvInstallmentOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_installment_order_number, "field 'tvInstallmentOrderNumber'", TextView.class);
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
    target.tvInstallmentTime = Utils.findRequiredViewAsType(source, R.id.tv_installment_time, "field 'tvInstallmentTime'", TextView.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
    target.tvOriginalCreditPaymentBillItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_original_credit_payment_bill_item_title, "field 'tvOriginalCreditPaymentBillItemTitle'", TextView.class);
    target.tvOriginalCreditBillNumber = Utils.findRequiredViewAsType(source, R.id.tv_original_credit_bill_number, "field 'tvOriginalCreditBillNumber'", TextView.class);
    target.tvBillValue = Utils.findRequiredViewAsType(source, R.id.tv_bill_value, "field 'tvBillValue'", TextView.class);
    target.tvBillSettledTime = Utils.findRequiredViewAsType(source, R.id.tv_bill_settled_time, "field 'tvBillSettledTime'", TextView.class);
    target.dividerLine = Utils.findRequiredView(source, R.id.divider_line, "field 'dividerLine'");
    // This view is looked up once and serves both the field and the click handler, so the
    // description names both of them.
    view = Utils.findRequiredView(source, R.id.tv_check_detail, "field 'tvCheckDetail' and method 'onClick'");
    target.tvCheckDetail = Utils.castView(view, R.id.tv_check_detail, "field 'tvCheckDetail'", TextView.class);
    checkDetailView = view;
    // DebouncingOnClickListener drops taps that arrive while an earlier one is still pending, so a
    // quick double tap calls onClick() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvPrinciple = Utils.findRequiredViewAsType(source, R.id.tv_principle, "field 'tvPrinciple'", TextView.class);
    target.tvTotalCommission = Utils.findRequiredViewAsType(source, R.id.tv_total_commission, "field 'tvTotalCommission'", TextView.class);
    target.tvTotalRepayment = Utils.findRequiredViewAsType(source, R.id.tv_total_repayment, "field 'tvTotalRepayment'", TextView.class);
    target.llInstallmentInfo = Utils.findRequiredViewAsType(source, R.id.ll_installment_info, "field 'llInstallmentInfo'", LinearLayout.class);
    target.llInstallmentItemContainer = Utils.findRequiredViewAsType(source, R.id.ll_installment_item_container, "field 'llInstallmentItemContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CreditToInstallmentRecordDetailActivity target = this.target;
    // A second call fails here instead of dereferencing the already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.content = null;
    target.tvInstallmentInfoItemTitle = null;
    target.tvInstallmentAmount = null;
    target.tvInstallmentOrderNumber = null;
    target.tvCardName = null;
    target.tvInstallmentTime = null;
    target.ivState = null;
    target.tvOriginalCreditPaymentBillItemTitle = null;
    target.tvOriginalCreditBillNumber = null;
    target.tvBillValue = null;
    target.tvBillSettledTime = null;
    target.dividerLine = null;
    target.tvCheckDetail = null;
    target.tvPrinciple = null;
    target.tvTotalCommission = null;
    target.tvTotalRepayment = null;
    target.llInstallmentInfo = null;
    target.llInstallmentItemContainer = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    checkDetailView.setOnClickListener(null);
    checkDetailView = null;
  }
}
