/*
 * Links the layout's views to CashierActivity: each annotated field is looked up as a required
 * view of the expected type and assigned, and the pay button gets a debouncing listener that calls
 * the activity's onClick. unbind reverses this by clearing the fields and the listener.
 */
package com.jf.woyo.ui.activity.consume;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.woyo.R;
import com.jf.woyo.ui.view.DefaultTitleView;
import com.zhy.view.flowlayout.FlowLayout;

public class CashierActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null here means the bindings are already gone.
   */
  private CashierActivity target;

  /**
   * Holds the pay button so that unbind can remove its listener.
   */
  private View view2131297039;

  public CashierActivity_ViewBinding(CashierActivity target) {
    // Uses the window's decor view as the root for looking up the views.
    this(target, target.getWindow().getDecorView());
  }

  public CashierActivity_ViewBinding(final CashierActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if a view is missing or has the wrong type; the quoted text
    // names the field in that error.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", DefaultTitleView.class);
    target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mTvStoreName'", TextView.class);
    target.mTvConsumption = Utils.findRequiredViewAsType(source, R.id.tv_consumption, "field 'mTvConsumption'", TextView.class);
    target.mTvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'mTvCardName'", TextView.class);
    target.mInstallmentInfoItem = Utils.findRequiredViewAsType(source, R.id.item_installment_info, "field 'mInstallmentInfoItem'", RelativeLayout.class);
    target.mTvTotalRepayment = Utils.findRequiredViewAsType(source, R.id.tv_total_repayment, "field 'mTvTotalRepayment'", TextView.class);
    target.mTvTotalServiceFee = Utils.findRequiredViewAsType(source, R.id.tv_total_service_fee, "field 'mTvTotalServiceFee'", TextView.class);
    target.mInstallmentMethodContainer = Utils.findRequiredViewAsType(source, R.id.installment_method_container, "field 'mInstallmentMethodContainer'", FlowLayout.class);
    target.mTvPayment = Utils.findRequiredViewAsType(source, R.id.tv_payment, "field 'mTvPayment'", TextView.class);
    target.mIvInterestFree = Utils.findRequiredViewAsType(source, R.id.iv_interest_free, "field 'mIvInterestFree'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onClick'");
    view2131297039 = view;
    // DebouncingOnClickListener drops clicks that come too close together, so a double tap cannot
    // open the popup twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CashierActivity target = this.target;
    // A second call throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.mTvStoreName = null;
    target.mTvConsumption = null;
    target.mTvCardName = null;
    target.mInstallmentInfoItem = null;
    target.mTvTotalRepayment = null;
    target.mTvTotalServiceFee = null;
    target.mInstallmentMethodContainer = null;
    target.mTvPayment = null;
    target.mIvInterestFree = null;

    // Removing the listener drops its reference to the activity before the field is cleared.
    view2131297039.setOnClickListener(null);
    view2131297039 = null;
  }
}
