/*
 * Connects the bank card entry screen's fields to views in its layout. It also routes taps on the
 * photo button, the next-step button and the notice text to the activity's takePhoto, nextStep and
 * checkSupportedBanks methods. All binding happens once, in the constructor. unbind reverses it by
 * clearing every bound field and detaching the three click listeners, and it works only once per
 * instance.
 */
package com.jf.woyo.ui.activity.auth;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.woyo.R;
import com.jf.woyo.ui.view.ClearableEditText;
import com.jf.woyo.ui.view.DefaultTitleView;

public class BankCardAuthEntryActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which treats the null as its already-unbound
   * marker.
   */
  private BankCardAuthEntryActivity target;

  /**
   * These three views are kept only so unbind can detach their click listeners; the activity's own
   * fields are cleared separately.
   */
  private View takePhotoBankcardView;

  private View nextStepView;

  private View noticeView;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content can be
   * found.
   */
  public BankCardAuthEntryActivity_ViewBinding(BankCardAuthEntryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BankCardAuthEntryActivity_ViewBinding(final BankCardAuthEntryActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, if the id is absent or has the wrong
    // type. A layout change that drops one of these views therefore breaks the screen at creation
    // rather than later.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", DefaultTitleView.class);
    target.mBankCardNameEt = Utils.findRequiredViewAsType(source, R.id.bank_card_name_et, "field 'mBankCardNameEt'", ClearableEditText.class);
    target.mBankCardIdcardNumberEt = Utils.findRequiredViewAsType(source, R.id.bank_card_idcard_number_et, "field 'mBankCardIdcardNumberEt'", ClearableEditText.class);
    target.mBankCardPhoneNumberEt = Utils.findRequiredViewAsType(source, R.id.bank_card_phone_number_et, "field 'mBankCardPhoneNumberEt'", ClearableEditText.class);
    target.bankCardNumberTv = Utils.findRequiredViewAsType(source, R.id.bank_card_number_tv, "field 'bankCardNumberTv'", TextView.class);
    // The view is looked up once as a plain View so the same object can both be cast into the
    // field and receive the listener.
    view = Utils.findRequiredView(source, R.id.take_photo_bankcard_bt, "field 'mTakePhotoBankcardBt' and method 'takePhoto'");
    target.mTakePhotoBankcardBt = Utils.castView(view, R.id.take_photo_bankcard_bt, "field 'mTakePhotoBankcardBt'", FrameLayout.class);
    takePhotoBankcardView = view;
    // The debouncing listener ignores a second tap that arrives before it re-enables, so a quick
    // double press calls takePhoto once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePhoto();
      }
    });
    target.mBankCardNumberEt = Utils.findRequiredViewAsType(source, R.id.bank_card_number_et, "field 'mBankCardNumberEt'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.next_step_bt, "field 'mNextStepBt' and method 'nextStep'");
    target.mNextStepBt = Utils.castView(view, R.id.next_step_bt, "field 'mNextStepBt'", Button.class);
    nextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextStep();
      }
    });
    view = Utils.findRequiredView(source, R.id.notice_tv, "field 'mNotice' and method 'checkSupportedBanks'");
    target.mNotice = Utils.castView(view, R.id.notice_tv, "field 'mNotice'", TextView.class);
    noticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkSupportedBanks();
      }
    });
  }

  @Override
  public void unbind() {
    BankCardAuthEntryActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mBankCardNameEt = null;
    target.mBankCardIdcardNumberEt = null;
    target.mBankCardPhoneNumberEt = null;
    target.bankCardNumberTv = null;
    target.mTakePhotoBankcardBt = null;
    target.mBankCardNumberEt = null;
    target.mNextStepBt = null;
    target.mNotice = null;

    // Removing the listeners stops late clicks from calling into an activity whose view fields
    // have been released.
    takePhotoBankcardView.setOnClickListener(null);
    takePhotoBankcardView = null;
    nextStepView.setOnClickListener(null);
    nextStepView = null;
    noticeView.setOnClickListener(null);
    noticeView = null;
  }
}
