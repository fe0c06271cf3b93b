/*
 * Binds MeFragment's five view fields from a root view and routes clicks on nine views to the
 * fragment's onViewClicked through debouncing listeners. The nine ids match the fragment's
 * @OnClick list, so each click reaches a case of its switch. unbind nulls the fields, detaches
 * every listener and throws if it is called a second time.
 */
package com.jf.woyo.ui.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.woyo.R;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and this is the marker the second-call check uses.
   */
  private MeFragment target;

  /**
   * Each reference exists only so unbind can clear that view's listener.
   */
  private View msgBtRef;
  private View virtualCardLayoutRef;
  private View bankCardLayoutRef;
  private View repaymentLayoutRef;
  private View safeLayoutRef;
  private View historyLayoutRef;
  private View helpCenterLayoutRef;
  private View authLayoutRef;
  private View settingLayoutRef;

  public MeFragment_ViewBinding(final MeFragment fragment, View source) {
    this.target = fragment;

    View view;
    // msg_bt is both a field and a click target, so it is found once and then cast to ImageButton.
    view = Utils.findRequiredView(source, R.id.msg_bt, "field 'mMsgBt' and method 'onViewClicked'");
    fragment.mMsgBt = Utils.castView(view, R.id.msg_bt, "field 'mMsgBt'", ImageButton.class);
    msgBtRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    // A missing id or a wrong view type makes findRequiredViewAsType fail here, naming the field
    // in the message.
    fragment.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.username_tv, "field 'mUsernameTv'", TextView.class);
    fragment.mVcardNumberTv = Utils.findRequiredViewAsType(source, R.id.vcard_number_tv, "field 'mVcardNumberTv'", TextView.class);
    fragment.mBankCardTv = Utils.findRequiredViewAsType(source, R.id.bank_card_tv, "field 'mBankCardTv'", TextView.class);
    fragment.mMoneyReturnTv = Utils.findRequiredViewAsType(source, R.id.money_return_tv, "field 'mMoneyReturnTv'", TextView.class);
    // The layout rows from here on have a click binding only and no fragment field.
    view = Utils.findRequiredView(source, R.id.ll_virtual_card_layout, "method 'onViewClicked'");
    virtualCardLayoutRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bank_card_layout, "method 'onViewClicked'");
    bankCardLayoutRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_repayment_layout, "method 'onViewClicked'");
    repaymentLayoutRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.safe_layout, "method 'onViewClicked'");
    safeLayoutRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.history_layout, "method 'onViewClicked'");
    historyLayoutRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_center_layout, "method 'onViewClicked'");
    helpCenterLayoutRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.auth_layout, "method 'onViewClicked'");
    authLayoutRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_layout, "method 'onViewClicked'");
    settingLayoutRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MeFragment target = this.target;
    // Checking and clearing target first means a repeated unbind fails before touching the
    // already-null references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are released here, so MeFragment must not touch them after
    // unbind.
    target.mMsgBt = null;
    target.mUsernameTv = null;
    target.mVcardNumberTv = null;
    target.mBankCardTv = null;
    target.mMoneyReturnTv = null;

    // Removing the listeners drops the captured fragment from views that may outlive this binding.
    msgBtRef.setOnClickListener(null);
    msgBtRef = null;
    virtualCardLayoutRef.setOnClickListener(null);
    virtualCardLayoutRef = null;
    bankCardLayoutRef.setOnClickListener(null);
    bankCardLayoutRef = null;
    repaymentLayoutRef.setOnClickListener(null);
    repaymentLayoutRef = null;
    safeLayoutRef.setOnClickListener(null);
    safeLayoutRef = null;
    historyLayoutRef.setOnClickListener(null);
    historyLayoutRef = null;
    helpCenterLayoutRef.setOnClickListener(null);
    helpCenterLayoutRef = null;
    authLayoutRef.setOnClickListener(null);
    authLayoutRef = null;
    settingLayoutRef.setOnClickListener(null);
    settingLayoutRef = null;
  }
}
