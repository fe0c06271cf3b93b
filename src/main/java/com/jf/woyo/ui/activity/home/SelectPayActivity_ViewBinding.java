/*
 * Connects SelectPayActivity's annotated fields and its click handler to views in the layout. The
 * constructor finds each required view by id and casts it to the field's type. Clicks on the card
 * row, the pay button and the notice icon go to onViewClicked() through a debouncing listener.
 * unbind() may be called only once; it nulls the fields and removes the three click listeners.
 */
package com.jf.woyo.ui.activity.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.woyo.R;
import com.jf.woyo.ui.view.DefaultTitleView;

public class SelectPayActivity_ViewBinding implements Unbinder {
  private SelectPayActivity target;

  /**
   * The click target views are kept so that unbind() can remove their listeners.
   */
  private View viewCardContainer;

  private View viewPay;

  private View viewNotice;

  public SelectPayActivity_ViewBinding(SelectPayActivity target) {
    // Binds against the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SelectPayActivity_ViewBinding(final SelectPayActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", DefaultTitleView.class);
    target.mTotalPayment = Utils.findRequiredViewAsType(source, R.id.pay_money_tv, "field 'mTotalPayment'", TextView.class);
    // The card row is both a field and a click target, so it is found once and then cast
    // separately.
    view = Utils.findRequiredView(source, R.id.ll_card_container, "field 'mCardContainer' and method 'onViewClicked'");
    target.mCardContainer = Utils.castView(view, R.id.ll_card_container, "field 'mCardContainer'", LinearLayout.class);
    viewCardContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvCardState = Utils.findRequiredViewAsType(source, R.id.iv_item_state, "field 'mIvCardState'", ImageView.class);
    target.mIvBankCardLogo = Utils.findRequiredViewAsType(source, R.id.bankcard_iv, "field 'mIvBankCardLogo'", ImageView.class);
    target.mTvBankCardName = Utils.findRequiredViewAsType(source, R.id.bankcard_name_tv, "field 'mTvBankCardName'", TextView.class);
    target.mTvBankCardNumber = Utils.findRequiredViewAsType(source, R.id.bankcard_number_tv, "field 'mTvBankCardNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay, "field 'mBtnRepay' and method 'onViewClicked'");
    target.mBtnRepay = Utils.castView(view, R.id.pay, "field 'mBtnRepay'", Button.class);
    viewPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The notice icon has no field and is wired only for clicks.
    view = Utils.findRequiredView(source, R.id.iv_notice, "method 'onViewClicked'");
    viewNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SelectPayActivity target = this.target;
    // A second call to unbind() throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mTotalPayment = null;
    target.mCardContainer = null;
    target.mIvCardState = null;
    target.mIvBankCardLogo = null;
    target.mTvBankCardName = null;
    target.mTvBankCardNumber = null;
    target.mBtnRepay = null;

    viewCardContainer.setOnClickListener(null);
    viewCardContainer = null;
    viewPay.setOnClickListener(null);
    viewPay = null;
    viewNotice.setOnClickListener(null);
    viewNotice = null;
  }
}
